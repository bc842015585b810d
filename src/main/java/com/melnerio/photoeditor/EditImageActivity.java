/*
 * Hosts the photo editing screen. onCreate builds a PhotoEditor over photoEditorView, and every
 * edit then goes through that editor. Toolbar taps arrive in onClick and tool choices in
 * onToolSelected, while the brush, emoji and sticker panels call back into listener methods that
 * forward to the editor and update the usingToolImage indicator. Camera and gallery results come
 * back through onActivityResult, which clears added views before showing the new bitmap.
 * onBackPressed steps from the filter strip to the unsaved-edit, rating or exit dialogs, and the
 * ad broadcast receiver registered in onCreate is unregistered in onDestroy.
 */
package com.melnerio.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.transition.ChangeBounds;
import android.support.transition.TransitionManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.adsdk.AdController;
import com.melnerio.adsdk.AdDismissListener;
import com.melnerio.adsdk.AdPolicy;
import com.melnerio.adsdk.RemoteAdModeTask;
import com.melnerio.photoeditor.base.BaseActivity;
import com.melnerio.photoeditor.filters.FilterListener;
import com.melnerio.photoeditor.filters.FilterViewAdapter;
import com.melnerio.photoeditor.tools.EditingToolsAdapter;
import com.melnerio.photoeditor.tools.ToolSelectedListener;
import com.turtleslab.photoeditor.OnPhotoEditorListener;
import com.turtleslab.photoeditor.PhotoEditor;
import com.turtleslab.photoeditor.PhotoEditorBuilder;
import com.turtleslab.photoeditor.PhotoEditorView;
import com.turtleslab.photoeditor.PhotoFilter;
import com.turtleslab.photoeditor.SaveSettings;
import com.turtleslab.photoeditor.SaveSettingsBuilder;
import com.turtleslab.photoeditor.ViewType;

import java.util.Random;

public class EditImageActivity extends BaseActivity implements View.OnClickListener, EmojiListener,
        PropertiesListener, FilterListener,
        StickerSelectionListener, ToolSelectedListener, OnPhotoEditorListener {

    private static final String TAG = EditImageActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult's switch, so
     * the two values must stay distinct.
     */
    private static final int CAMERA_REQUEST = 52;
    private static final int PICK_REQUEST = 53;
    ImageView usingToolImage;
    PhotoEditorView photoEditorView;
    PhotoEditor editor;
    Handler uiHandler;
    /**
     * showAdIfReady checks this for null, and while it is null the save button goes straight to
     * saveImage.
     */
    AdController interstitialAd;
    TextView earningText;
    private Typeface typeface;
    /**
     * Both adapters are given the activity, which implements ToolSelectedListener and
     * FilterListener, so tool and filter choices come back through onToolSelected and
     * onFilterSelected.
     */
    private EditingToolsAdapter toolAdapter = new EditingToolsAdapter(this);
    private FilterViewAdapter filterAdapter = new FilterViewAdapter(this);
    private EmojiBottomSheetFragment emojiPanel;
    private StickerDialogFragment stickerPanel;
    private PropertiesDialogFragment propertiesPanel;
    private RecyclerView constraintToolsList, filterList;
    private RelativeLayout rootLayout;
    /**
     * Mirrors whether filterList is shown, and onBackPressed reads it to close the filter strip
     * before doing anything else.
     */
    private boolean filterVisible;
    /**
     * Registered for the local "ad_broadcast_value" action in onCreate and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    private BroadcastReceiver receiver = new AdStatusReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        // Must run before the lists and the editor are set up below, because it is what assigns
        // constraintToolsList, filterList and photoEditorView.
        initViews();
        typeface = Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        propertiesPanel = new PropertiesDialogFragment();
        emojiPanel = new EmojiBottomSheetFragment();
        stickerPanel = new StickerDialogFragment();
        stickerPanel.setStickerSelectListener(this);
        emojiPanel.setEmojiListener(this);
        propertiesPanel.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        constraintToolsList.setLayoutManager(linearLayoutManager);
        constraintToolsList.setAdapter(toolAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);
        filterList.setAdapter(filterAdapter);
        // Built after initViews so photoEditorView is non-null, and every later callback assumes
        // editor is already set.
        editor = new PhotoEditorBuilder(this, photoEditorView).setPinchScalable(true).build();
        editor.setOnPhotoEditorListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("ad_broadcast_value"));
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it on AsyncTask's
        // default serial executor.
        new RemoteAdModeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Created here, and its pending callbacks are cleared in onDestroy.
        uiHandler = new Handler();
        // nextInt(5) yields 0 to 4, and loadBackground folds 0 into 1. Only bg_1 to bg_4 are
        // loaded, and bg_1 is picked 2 times in 5.
        loadBackground(new Random().nextInt(5));
        // String concatenation turns the point total into text for setText.
        earningText.setText("" + AdPolicy.getTotalPoints(this));
    }

    private void loadBackground(int backgroundNumber) {
        if (backgroundNumber == 0) backgroundNumber = 1;
        ImageHelper.loadImage("file:///android_asset/bg_" + backgroundNumber + ".jpg",
                photoEditorView.getSource(), R.drawable.background);
    }

    AdDismissListener adListener = new ActivityAdDismissListener(this);

    /**
     * Returns true only when an interstitial exists, AdPolicy allows a button ad and the ad
     * reports ready. The save button treats false as "save now".
     */
    private boolean showAdIfReady() {
        boolean showing = false;
        if (interstitialAd != null && AdPolicy.shouldShowButtonAd(this)) {
            if (interstitialAd.isReady(this)) {
                interstitialAd.showAd();
                showing = true;
            }
        }
        return showing;
    }

    /**
     * Caches views from activity_edit_image and routes every toolbar id to onClick. Each id wired
     * here needs a case there, or its taps do nothing.
     */
    private void initViews() {
        photoEditorView = findViewById(R.id.photoEditorView);
        usingToolImage = findViewById(R.id.imgUsingTool);
        constraintToolsList = findViewById(R.id.rvConstraintTools);
        filterList = findViewById(R.id.rvFilterView);
        rootLayout = findViewById(R.id.rootView);
        earningText = findViewById(R.id.earning_txt);

        (findViewById(R.id.imgUndo)).setOnClickListener(this);
        (findViewById(R.id.imgRedo)).setOnClickListener(this);
        (findViewById(R.id.imgCamera)).setOnClickListener(this);
        (findViewById(R.id.imgGallery)).setOnClickListener(this);
        (findViewById(R.id.imgSave)).setOnClickListener(this);
        (findViewById(R.id.imgClose)).setOnClickListener(this);
        (findViewById(R.id.imgBg)).setOnClickListener(this);
        (findViewById(R.id.imgHistory)).setOnClickListener(this);

        earningText.setOnClickListener(this);

        findViewById(R.id.imgRotate).setOnClickListener(this);
        findViewById(R.id.imgSettings).setOnClickListener(this);
    }

    @Override
    public void onEditTextRequested(View rootView, String colorCode, int numberOfAddedViews) {

        // Passes the listener's string and number straight to the text dialog, and hands rootView
        // to TextViewCallback, which receives the dialog's result.
        TextEditorDialogFragment.show(this, colorCode, numberOfAddedViews)
                .setOnTextEditorListener(new TextViewCallback(this, rootView));
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // This and the next three listener callbacks only log, and none of them changes any state.
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through with no effect.
        switch (view.getId()) {
            case R.id.imgClose:
                onBackPressed();
                break;
            case R.id.imgCamera:
                openCamera();
                break;
            case R.id.imgGallery:
                // When checkPermission returns false nothing happens here. onPermissionResult
                // calls pickImageFromGallery once a grant for READ_EXTERNAL_STORAGE is reported.
                if (checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) pickImageFromGallery();
                break;
            case R.id.imgBg:
                BackgroundPickerFragment.newInstance().show(getSupportFragmentManager(), "bg_dialog");
                break;
            case R.id.imgUndo:
                editor.undo();
                break;
            case R.id.imgRedo:
                editor.redo();
                break;
            case R.id.imgSave:
                // When an interstitial is shown, saveImage is not called from this branch.
                if (!showAdIfReady()) {
                    saveImage();
                }
                break;

            case R.id.imgHistory:
                startActivity(new Intent(this, PhotoViewActivity.class));
                break;
            case R.id.imgRotate:
                rotateImage();
                break;
            case R.id.earning_txt:
                ImageHelper.showMessageDialog(this, R.string.point_usages);
                break;
            case R.id.imgSettings:
                SettingsDialogFragment.newInstance(this).show(getSupportFragmentManager(), "");
                break;
        }
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_REQUEST);
    }

    private void openCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @SuppressLint("MissingPermission")
    final void saveImage() {
        // On a false return, onPermissionResult later calls saveImage again for any granted
        // permission other than READ_EXTERNAL_STORAGE.
        if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        // The catch block below dismisses this dialog and shows the message if building the
        // settings or calling saveAsFile throws.
        showProgressDialog("Saving...");
        try {
            SaveSettings saveSetting = new SaveSettingsBuilder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build();

            // The name is "Image-" followed by the current milliseconds, so two saves in the same
            // millisecond would get the same name.
            editor.saveAsFile(ImageHelper.getShapeFilePath("Image-" + System.currentTimeMillis()),
                    saveSetting, new ImageSaveCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            showMessage(e.getMessage());
        }

    }

    public void showBitmap(Bitmap bitmap) {
        photoEditorView
                .getSource()
                .setImageBitmap(bitmap);
    }

    private void rotateImage() {
        // Assumes the source shows a BitmapDrawable, since any other drawable type makes this cast
        // throw ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) photoEditorView.getSource().getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // A 90-degree matrix swaps the dimensions, so an 800x600 bitmap becomes 600x800.
        // filter=true smooths the resampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        photoEditorView.getSource().setImageBitmap(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the current image and added views
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST:
                    // Added views are cleared first so text, stickers and drawings from the
                    // previous picture do not sit on the new one.
                    editor.clearAllViews();
                    // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                    // bitmap in the "data" extra.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    showBitmap(photo);
                    break;
                case PICK_REQUEST:
                    try {

                        editor.clearAllViews();
                        Uri uri = data.getData();
                        // The picked URI is turned into a file path and decoded with 512 as the
                        // sample target. If this throws, the views are already cleared but the old
                        // image stays.
                        showBitmap(ImageHelper.decodeSampledBitmap(ImageHelper.getPathFromUri(uri, EditImageActivity.this), 512, true));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        editor.setOpacity(opacity);
        // Each brush property callback also resets the tool indicator to the brush icon.
        usingToolImage.setImageResource(R.drawable.ic_brush);
    }

    @Override
    public void onColorChanged(int color) {
        editor.setBrushColor(color);
        usingToolImage.setImageResource(R.drawable.ic_brush);
    }

    @Override
    public void onBrushSizeChanged(int width) {
        editor.setBrushSize(width);
        usingToolImage.setImageResource(R.drawable.ic_brush);
    }

    @Override
    public void onEmojiClick(String emoji) {
        editor.addEmoji(emoji);
        usingToolImage.setImageResource(R.drawable.ic_insert_emoticon);
    }

    @Override
    public void onStickerSelected(Bitmap sticker) {
        editor.addImage(sticker);
        // Stickers arrive as ready-made bitmaps and are added to the editor as image views.
        usingToolImage.setImageResource(R.drawable.ic_sticker);
    }

    @Override
    public void onPermissionResult(boolean isGranted, String permission) {
        // Denials are ignored. Any granted permission other than READ_EXTERNAL_STORAGE is taken as
        // the save request, so saveImage runs again.
        if (isGranted) {
            if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickImageFromGallery();
            } else {
                saveImage();
            }
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit the app");
        builder.setPositiveButton("Yes", new FinishOnClickListener(this));
        builder.setNegativeButton("Cancel", new DialogDismissClickListener(this));
        builder.create().show();
    }

    /**
     * Three-button dialog that onBackPressed shows only while the editor's cache is not empty.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to exit without saving image ?");
        builder.setPositiveButton("Save", new ActionOnClickListener(this));
        builder.setNegativeButton("Cancel", new DialogDismissListener(this));
        builder.setNeutralButton("Discard", new FinishClickListener(this));
        builder.create().show();
    }

    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        editor.setFilterEffect(photoFilter);
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        // BRUSH turns drawing mode on before opening the properties panel. ERASER and FILTER only
        // switch the editor or the strip and the icon, and TEXT, STICKER and EMOJI open their
        // dialogs without changing the icon.
        switch (toolType) {
            case BRUSH:
                editor.setBrushDrawingMode(true);
                usingToolImage.setImageResource(R.drawable.ic_brush);
                propertiesPanel.show(getSupportFragmentManager(), propertiesPanel.getTag());
                break;
            case TEXT:
                TextEditorDialogFragment.show(EditImageActivity.this).setOnTextEditorListener(new EditorTextCallback(EditImageActivity.this));
                break;
            case ERASER:
                editor.startEraser();
                usingToolImage.setImageResource(R.drawable.ic_eraser);
                break;
            case FILTER:
                usingToolImage.setImageResource(R.drawable.ic_photo_filter);
                setFilterVisible(true);
                break;
            case STICKER:
                stickerPanel.show(getSupportFragmentManager(), stickerPanel.getTag());
                break;
            case EMOJI:
                emojiPanel.show(getSupportFragmentManager(), emojiPanel.getTag());
                break;
        }
    }

    /**
     * Stores the flag for onBackPressed and toggles filterList between VISIBLE and GONE. A 350 ms
     * ChangeBounds transition with an overshooting interpolator animates the root layout's bounds
     * change.
     */
    void setFilterVisible(boolean filterVisible) {

        this.filterVisible = filterVisible;
        if (filterVisible) {
            filterList.setVisibility(View.VISIBLE);
        } else {
            filterList.setVisibility(View.GONE);
        }
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, transition);

    }

    @Override
    public void onBackPressed() {
        // The checks run in priority order: an open filter strip closes first, and
        // setImageResource(0) clears the indicator. Unsaved editor state then asks before leaving,
        // and only after that does the rating or plain exit dialog appear.
        if (filterVisible) {
            setFilterVisible(false);
            usingToolImage.setImageResource(0);
        } else if (!editor.isCacheEmpty()) {
            showDiscardDialog();
        } else if (AdPolicy.shouldShowRating(this)) {
            ImageHelper.showRateDialog(this, R.string.rate_app, new FinishActivityTask(this));
        } else {
            showExitDialog();
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before onCreate created the handler.
        // removeCallbacksAndMessages(null) drops every pending callback so none runs after the
        // activity is gone.
        if (uiHandler != null) uiHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
