/*
 * Keeps the full-view activity in step with its pager: on each page change it stores the new
 * index, rewrites the counter as position plus one of the total, and refreshes the image info.
 */
package com.melnerio.photoeditor;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ImageFullViewActivity activity;

    ImagePageChangeListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    /**
     * The counter is 1-based, as in onCreate.
     */
    @Override
    public void onPageSelected(int position) {
        this.activity.position = position;
        this.activity.selectedText.setText((position + 1) + " of " + this.activity.images.size());
        this.activity.showImageInfo();
    }
}
