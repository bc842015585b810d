/*
 * Shows saved images full screen in a swipeable pager. open() packs the ImageInfo list and start
 * index into the intent, with a shared-element transition named "profile_image" from API 16.
 * onCreate reads them back, builds the pager from the paths and shows the current entry's caption
 * and time. images, pagerAdapter.paths and position form shared state: position indexes both
 * lists, which deleteCurrentImage keeps in step. The click, page-change and delayed-hide helpers
 * each receive the activity itself.
 */
package com.melnerio.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageFullViewActivity extends AppCompatActivity {
    ArrayList<ImageInfo> images = new ArrayList<>();
    ImagePagerAdapter pagerAdapter;
    TextView timeText, captionText;
    ExtendedViewPager viewPager;
    ImageView removeButton, shareButton, backButton;
    TextView selectedText;
    RelativeLayout actionBar, bottomPanel;
    /**
     * Index of the shown entry in both images and pagerAdapter.paths. showImageInfo reads it, so
     * it must stay below images.size().
     */
    int position;
    private final String screenName = "DrawImageScreen";

    public static void open(Activity activity, int pos, ArrayList<ImageInfo> paths, View sharedElement) {
        Intent intent = new Intent(activity, ImageFullViewActivity.class);
        // The list travels as a Serializable extra, so ImageInfo must be serializable, and
        // onCreate casts it back.
        intent.putExtra("image_path", paths);
        intent.putExtra("image_position", pos);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, "profile_image");
        // startActivity with an options Bundle exists from API 16, so older versions start without
        // the transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.startActivity(intent, options.toBundle());
        else
            activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Translucent status bars exist from API 19 (KITKAT).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        backButton = findViewById(R.id.im_back);
        removeButton = findViewById(R.id.imb_remove);
        shareButton = findViewById(R.id.imb_share);
        selectedText = findViewById(R.id.tv_selected);
        timeText = findViewById(R.id.tv_time);
        viewPager = findViewById(R.id.view_pager);
        captionText = findViewById(R.id.caption_text);
        actionBar = findViewById(R.id.action_bar);
        bottomPanel = findViewById(R.id.bottom_panel);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            images = (ArrayList<ImageInfo>) bundle.getSerializable("image_path");
            position = bundle.getInt("image_position");
            // The counter is 1-based, so position 0 of 5 images shows "1 of 5".
            selectedText.setText((position + 1) + " of " + images.size());
        }
        if (images.size() > 0) {
            // The pager adapter takes plain path strings, copied in the same order so their
            // indexes match images.
            ArrayList<String> paths = new ArrayList<>();
            for (ImageInfo info : images) {
                paths.add(info.getPath());
            }
            pagerAdapter = new ImagePagerAdapter(paths, new PagerItemClickListener(this));
            viewPager.setAdapter(pagerAdapter);
            // Set after setAdapter so the starting page exists to select.
            viewPager.setCurrentItem(position);
        }
        showImageInfo();
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        backButton.setOnClickListener(new CloseImageFullViewListener(this));
        removeButton.setOnClickListener(new DeleteImageClickListener(this));
        shareButton.setOnClickListener(new ShareImageClickListener(this));
        // Posts HideImageControlsRunnable to run 500 ms after setup finishes.
        new Handler().postDelayed(new HideImageControlsRunnable(this), 500);

    }


    /**
     * Removes the entry from both lists. Deleting the last item moves back one, e.g.
     * with 3 images at position 2 the new position is 1. When only one image is left, the screen
     * closes instead. The adapter is set again so the pager rebuilds its pages.
     */
    final void deleteCurrentImage() {
        if (images.size() > 1) {
            int next = position;
            if (position == images.size() - 1) {
                // next is worked out before the removal, while size() still counts the entry being
                // removed.
                next = position - 1;
            }
            images.remove(position);
            pagerAdapter.paths.remove(position);
            position = next;
            if (images.size() > 0) {
                selectedText.setText((position + 1) + " of " + images.size());
                showImageInfo();
                pagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(position);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Callers must set position within range first. The time text is ImageHelper.formatDate
     * applied to the entry's currentTime().
     */
    final void showImageInfo() {
        ImageInfo info = this.images.get(position);
        captionText.setText(info.getName());
        timeText.setText(ImageHelper.formatDate(info.currentTime()));
    }
}
