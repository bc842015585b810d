// Plain stand-in for the ad service (Meta Audience Network), no network: just the members adsdk calls.
package com.facebook.ads;

/**
 * A load error with its message.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
