/*
 * Supplies a pager with one zoomable view per file path, built fresh when the pager asks for a
 * page and removed when the pager drops it; every page shares the one click listener.
 */
package com.melnerio.photoeditor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A zoomable page per saved file; a tap on a page goes to the click listener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    final ArrayList<String> paths;
    final PagerItemClickListener clickListener;

    public ImagePagerAdapter(ArrayList<String> paths, PagerItemClickListener clickListener) {
        this.paths = paths;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(container.getContext());
        // Decoded at about the screen's width, enough for a full-screen page.
        imageView.setImageBitmap(ImageHelper.decodeSampledBitmap(paths.get(position),
                container.getResources().getDisplayMetrics().widthPixels, false));
        imageView.setOnClickListener(clickListener);
        // A PagerAdapter must add the page to the container itself; the pager does not attach the
        // returned object.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object handed back by instantiateItem is the view itself, so it can be removed
        // directly, and isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
