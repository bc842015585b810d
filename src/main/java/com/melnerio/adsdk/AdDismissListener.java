/*
 * Callback run after an interstitial ad has been closed.
 */
package com.melnerio.adsdk;

public interface AdDismissListener {

    void onDismissed();
}
