/*
 * Base activity with shared helpers for runtime permissions, a blocking progress spinner and user
 * messages. Both permission methods check one permission. When it is missing, they start a request
 * under code 52 or 53. onRequestPermissionsResult then reports the first result for either code to
 * onPermissionResult, an empty hook for subclasses.
 */
package com.melnerio.photoeditor.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    /**
     * Returns the current grant state at once. A false return means a request was started, and its
     * outcome arrives later through onPermissionResult.
     */
    public boolean checkPermission(String permission) {
        final boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 52);
        }
        return granted;
    }

    /**
     * Same check as checkPermission, but it requests under code 53, which the result handler
     * treats the same way.
     */
    public boolean requestPermission(String permission) {
        final boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 53);
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 52:
            case 53:
                // Only the first entry is read, since each request here asks for a single
                // permission. An interrupted request has no entries and is not answered.
                if (grantResults.length == 0) break;
                boolean success = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                onPermissionResult(success, permissions[0]);
                break;
            default:
                break;
        }
    }

    /**
     * Empty by default; a subclass can override it to act on a grant or a denial.
     */
    public void onPermissionResult(boolean isSuccess, String permission) {
    }

    /**
     * Each call creates a new dialog and overwrites the field, so dismissProgressDialog can close
     * only the latest one.
     */
    protected void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so it stays on screen until dismissProgressDialog is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Safe to call before any dialog was shown; it then does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        // Uses a Snackbar on the content root when that view exists, and falls back to a Toast
        // otherwise.
        final View view = findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }
}
