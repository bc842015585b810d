package com.melnerio.photoeditor;

import android.view.View;

class PagerItemClickListener implements View.OnClickListener {

    final ImageFullViewActivity activity;

    PagerItemClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    /**
     * A top bar moved off its place means the bars are away: they slide back in. Otherwise they
     * slide away.
     */
    public void onClick(View view) {
        // The bottom panel and the action bar always move together, both decided from the action
        // bar's offset alone.
        boolean isShow = this.activity.actionBar.getTranslationY() != 0;
        ImageHelper.slideViewFromBottom(this.activity.bottomPanel, isShow);
        ImageHelper.slideViewFromTop(this.activity.actionBar, isShow);
    }
}
