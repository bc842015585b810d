// Plain stand-in for the ad service (Meta Audience Network), no network: just the members adsdk calls.
package com.facebook.ads;

/**
 * An ad, as passed to the listener callbacks.
 */
public interface Ad {
}
