/*
 * Checks AdPolicy's timing and scoring rules against the values it keeps in AppPreferences, under
 * Robolectric. Instead of waiting, each test moves stored timestamps back by hand, so a boundary
 * is probed one second short of the interval and exactly at it. Static policy fields and the
 * preferences singleton are reset before and after every test, so no test sees another's state.
 */
package com.melnerio.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdPolicyTest {
    private static final long DAY = 24 * 60 * 60 * 1000;
    private static final long TEN_MINUTES = 10 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @Before
    @After
    public void reset() {
        AdPolicy.ratingMode = 1;
        AdPolicy.adNetwork = 2;
        // Clearing the singleton by reflection makes getInstance build a new AppPreferences for
        // this test's application.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        prefs = AppPreferences.getInstance(context);
    }

    @Test
    public void ratingShowsOnFirstUseOnlyInDailyModeThenOnceADayUntilRated() {
        AdPolicy.ratingMode = 0;
        assertFalse(AdPolicy.shouldShowRating(context));
        // With ratingMode 0, even a last use a day back does not bring the prompt.
        prefs.putLong("key_last_use", prefs.getLong("key_last_use") - DAY);
        assertFalse(AdPolicy.shouldShowRating(context));

        AdPolicy.ratingMode = 1;
        // A stored 0 means a last use long ago, so daily mode shows the prompt. The call also
        // records the current time, which the next lines shift back by a day less one second, and
        // then by a full day.
        prefs.putLong("key_last_use", 0);
        assertTrue(AdPolicy.shouldShowRating(context));
        long shown = prefs.getLong("key_last_use");
        prefs.putLong("key_last_use", shown - DAY + 1000);
        assertFalse(AdPolicy.shouldShowRating(context));
        prefs.putLong("key_last_use", shown - DAY);
        assertTrue(AdPolicy.shouldShowRating(context));

        prefs.putLong("key_last_use", 0);
        // Once key_is_rating is set, the prompt stays off even with an old last use.
        prefs.putBoolean("key_is_rating", true);
        assertFalse(AdPolicy.shouldShowRating(context));
    }

    @Test
    public void buttonAdWaitsTenMinutesAfterAPress() {
        assertTrue(AdPolicy.shouldShowButtonAd(context));
        AdPolicy.recordButtonPress();
        long pressed = prefs.getLong("key_last_press");
        prefs.putLong("key_last_press", pressed - TEN_MINUTES + 1000);
        assertFalse(AdPolicy.shouldShowButtonAd(context));
        prefs.putLong("key_last_press", pressed - TEN_MINUTES);
        assertTrue(AdPolicy.shouldShowButtonAd(context));
    }

    @Test
    public void eachSaveAddsFiftyPoints() {
        // Points add up in storage: 50, then 100, and getTotalPoints reads the same total.
        assertEquals(50, AdPolicy.addPoints(context));
        assertEquals(100, AdPolicy.addPoints(context));
        assertEquals(100, AdPolicy.getTotalPoints(context));
    }

    @Test
    public void adManagerKeepsTheNetworkChosenWhenMade() {
        // Each AdManager picks its interstitial class from adNetwork when it is constructed: 1
        // gives AdMob and 2 gives Audience Network. Later changes to adNetwork do not swap that
        // class, but isEnabled and isAvailable read the current value, so 0 turns both off.
        AdPolicy.adNetwork = 1;
        AdManager adMob = new AdManager(null);
        AdPolicy.adNetwork = 2;
        AdManager audience = new AdManager(null);
        assertTrue(ReflectionHelpers.getField(adMob, "interstitialAd") instanceof AdMobInterstitial);
        assertTrue(ReflectionHelpers.getField(audience, "interstitialAd") instanceof AudienceNetworkInterstitial);
        assertTrue(adMob.isEnabled() && adMob.isAvailable());
        AdPolicy.adNetwork = 0;
        assertFalse(adMob.isEnabled() || adMob.isAvailable());
    }
}
