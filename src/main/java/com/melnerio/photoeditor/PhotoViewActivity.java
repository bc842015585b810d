/*
 * Lists the files of the pic_shape folder on external storage in a three-column grid and supports
 * selecting and deleting them. onResume reloads every time the screen returns. loadPhotos rebuilds
 * photoPaths and photos, and RefreshAdapterRunnable then hands photos to the adapter. Selection
 * lives in the public static selectedPaths list, and updateSelectionUi switches the header between
 * the title and the selection count. Item taps open ImageFullViewActivity unless the adapter is in
 * selection mode.
 */
package com.melnerio.photoeditor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener, PhotoItemClickListener {
    /**
     * Static, so a selection outlives the activity until onClick or updateSelectionUi clears it.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    PhotoGalleryAdapter galleryAdapter;
    GridLayoutManager gridLayoutManager;
    int loadedCount;
    int lastScrollDy;
    boolean permissionDenied;
    ArrayList<String> photoPaths = new ArrayList<>();
    private TextView selectedCountText, titleText;
    private RecyclerView galleryRecycler;
    private ImageView deleteButton;
    private final String screenName = "PhotoList";
    private ArrayList<ImageInfo> photos = new ArrayList<>();
    /**
     * Holds the path only while exactly one item is selected, and is blank otherwise.
     */
    private String selectedPath = "";

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up folder changes made while another screen was in
        // front.
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_gallery_view);
        initViews();
    }


    private void initViews() {

        galleryRecycler = findViewById(R.id.gallery_recycler_view);
        // The 3 is the grid's column count.
        gridLayoutManager = new GridLayoutManager(this, 3);
        galleryRecycler.setLayoutManager(gridLayoutManager);
        // Content changes never resize the RecyclerView itself, which lets it skip relayout on
        // updates.
        galleryRecycler.setHasFixedSize(true);

        selectedCountText = findViewById(R.id.selected_count);
        titleText = findViewById(R.id.title_txt);
        deleteButton = findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(this);

        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new ClosePhotoViewListener(this));
        galleryRecycler.addOnScrollListener(new PhotoPageScrollListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                // Every selected path is removed from photos and deleted from disk before the list
                // is cleared. updateSelectionUi then hides the delete button because the selection
                // is empty.
                for (String path : selectedPaths) {
                    deletePhoto(path);
                }
                selectedPaths.clear();
                refreshAdapter();
                updateSelectionUi();
                break;
        }

    }

    /**
     * Drops every entry whose path matches, ignoring case, and deletes the file at once.
     */
    private void deletePhoto(String path) {
        int photosSize = photos.size();
        for (int i = 0; i < photosSize; i++) {
            ImageInfo info = photos.get(i);
            // Entries with a null path are skipped before the case-insensitive compare.
            if (info.getPath() != null && info.getPath().equalsIgnoreCase(path)) {
                photos.remove(info);
                // the list shrank, so step back to stay in range
                i--;
                photosSize--;
                File file = new File(path);
                file.delete();
                ImageHelper.scanMediaFile(this, path);
            }
        }


    }

    final void loadNextPage() {

        // findLastCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item is fully
        // visible, which gives a start of 0.
        int itemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        loadPhotos(itemPosition + 1, 10);
    }

    private void loadFirstPage() {
        loadPhotos(0, 10);
    }

    /**
     * Without write permission this only requests permissions, unless they were denied here
     * already, and returns; onRequestPermissionsResult reloads on grant. photoPaths and photos
     * are rebuilt on each call, so photos holds exactly the files in the folder.
     */
    private void loadPhotos(final int pageStart, int limit) {

        // Only WRITE_EXTERNAL_STORAGE is checked, though request code 111 also asks for
        // RECORD_AUDIO and READ_EXTERNAL_STORAGE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionDenied)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
            return;
        }
        photoPaths.clear();
        // A missing pic_shape folder leaves photoPaths empty, so the grid shows nothing.
        File file = new File(Environment.getExternalStorageDirectory(), "pic_shape");
        if (file.isDirectory()) {
            File[] sdCardFile = file.listFiles();
            for (int i = 0; i < sdCardFile.length; i++) {
                photoPaths.add(sdCardFile[i].getAbsolutePath());
            }
        }
        photos.clear();
        ImageHelper.addUniqueItems(photoPaths, photos);

        // When already on the UI thread, runOnUiThread runs the runnable at once.
        runOnUiThread(new RefreshAdapterRunnable(this));

    }

    /**
     * The first call creates and attaches the adapter. Later calls reuse it with the same photos
     * list and request a full redraw.
     */
    final void refreshAdapter() {
        if (galleryAdapter == null) {
            galleryAdapter = new PhotoGalleryAdapter(this, this);
            galleryAdapter.setItems(photos);
            galleryRecycler.setAdapter(galleryAdapter);
        } else {
            galleryAdapter.setItems(photos);
            galleryAdapter.notifyDataSetChanged();
        }

    }

    public void updateSelectionUi() {

        // With a selection, the count and delete button replace the title. Two or more selections
        // blank selectedPath.
        if (selectedPaths.size() > 0) {
            titleText.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.VISIBLE);
            selectedCountText.setText("" + selectedPaths.size());
            deleteButton.setVisibility(View.VISIBLE);
            if (selectedPaths.size() == 1) {
                selectedPath = selectedPaths.get(0);
            } else {
                selectedPath = "";
            }
        } else {
            titleText.setVisibility(View.VISIBLE);
            selectedPath = "";
            selectedPaths.clear();
            selectedCountText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClickWithName(int position, View view, String name) {
        // The button is shown first, but if selectedPaths is still empty, updateSelectionUi hides
        // it again.
        deleteButton.setVisibility(View.VISIBLE);
        updateSelectionUi();
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View view) {
        // While anything was selected before the tap, it updates the selection UI instead of
        // opening the full view.
        if (galleryAdapter.selectionMode) {
            updateSelectionUi();
            galleryAdapter.notifyDataSetChanged();
        } else
            ImageFullViewActivity.open(this, position, photos, view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the request made by
        // loadPhotos. A denial is kept, so the resume that follows the prompt doesn't ask again.
        if (requestCode == 111 && grantResults.length > 0)
            permissionDenied = grantResults[0] != PackageManager.PERMISSION_GRANTED;
        // A grant reloads straight away instead of waiting for the next resume.
        if (requestCode == 111 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFirstPage();
        }
    }
}
