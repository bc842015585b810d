/*
 * downloadConfig runs in the background and joins every response line with no separator.
 * onPostExecute passes the text to applyConfig, which sets AdPolicy.ratingMode only when the text
 * is non-empty and digits only. The broadcast then carries ratingMode whether or not it changed.
 */
package com.melnerio.adsdk;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.melnerio.photoeditor.BaseApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a rating mode over HTTP off the main thread and applies it on the main thread, then
 * broadcasts "ad_broadcast_value" whatever the outcome.
 */
public class RemoteAdModeTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        return downloadConfig(params);
    }

    @Override
    protected void onPostExecute(String text) {
        applyConfig(text);
        // The extra holds the current ratingMode, which keeps its earlier value when the text was
        // rejected.
        LocalBroadcastManager.getInstance(BaseApplication.getInstance().getAppContext()).sendBroadcast(new Intent("ad_broadcast_value").putExtra("ad_broadcast_value", AdPolicy.ratingMode));
    }

    protected String downloadConfig(String... params) {
        // Any exception while connecting or reading returns whatever text was built so far, which
        // may be empty.
        String text = "";
        try {
            // The system property remote.config.url, when set, replaces the built-in address.
            URL url = new URL(System.getProperty("remote.config.url", "http://config.example/photo_rate.txt"));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = urlConnection.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine drops line ends and the lines are joined as-is: "2" followed by a newline
            // gives "2", but "1" on two lines gives "11".
            while ((line = reader.readLine()) != null) {
                text += line;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    protected void applyConfig(String text) {
        super.onPostExecute(text);
        if (!TextUtils.isEmpty(text)) {
            // isDigitsOnly rejects signs and spaces such as "-1" or " 2". An all-digit value too
            // big for int, such as 9999999999, makes parseInt throw NumberFormatException on the
            // main thread.
            if (TextUtils.isDigitsOnly(text)) {
                Log.v("PICK_AD", "onPostExecute>>text:" + text);
                AdPolicy.ratingMode = Integer.parseInt(text);
            }
        }
    }
}
