/*
 * Contract for one banner back end: start a load, attach result handling, and hand over the view
 * to add to a layout.
 */
package com.melnerio.adsdk;

import android.view.ViewGroup;

public interface BannerAd {
    void loadBanner();

    void attachListener();

    ViewGroup getView();
}
