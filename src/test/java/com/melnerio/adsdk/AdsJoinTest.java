/*
 * Runs the editor activity under Robolectric for each ad network and checks what follows the
 * remote ad-mode result: a banner in adView, a ready interstitial, a visible points counter, saves
 * that wait for the ad to close, and a rating mode taken only from an all-digit response. open
 * polls the main looper because that result arrives asynchronously. Storage write permission is
 * granted so that saves can reach external storage.
 */
package com.melnerio.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerio.photoeditor.EditImageActivity;
import com.melnerio.photoeditor.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsJoinTest {

    @Before
    @After
    public void reset() {
        AdPolicy.ratingMode = 1;
        AdPolicy.adNetwork = 2;
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the editor as the app does and waits until RemoteAdModeTask's broadcast has been received. */
    static EditImageActivity open(int network) throws InterruptedException {
        AdPolicy.adNetwork = network;
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        ViewGroup banner = activity.findViewById(R.id.adView);
        // Up to 250 rounds of idling plus a 20 ms sleep, about five seconds in all, before the
        // assertion below fails.
        for (int i = 0; i < 250 && banner.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, banner.getChildCount());
        // Advancing the looper clock by half a second runs main-thread tasks due within that time
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    static int savedFiles() {
        // Counts the files in the pic_shape folder on external storage; a missing folder counts as
        // zero.
        String[] names = new File(Environment.getExternalStorageDirectory(), "pic_shape").list();
        return names == null ? 0 : names.length;
    }

    @Test
    public void broadcastShowsBannerLoadsInterstitialAndPoints() throws Exception {
        // Indexed by network number, so 1 maps to the AdMob view class and 2 to the Audience
        // Network one; index 0 is unused.
        Class<?>[] banners = {null, com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class};
        for (int network : new int[]{2, 1}) {
            EditImageActivity activity = open(network);
            View banner = ((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0);
            assertTrue(banners[network].isInstance(banner));
            assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
            AdController ads = ReflectionHelpers.getField(activity, "interstitialAd");
            assertTrue(ads.isReady(activity));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.earning_txt).getVisibility());
        }
    }

    @Test
    public void saveShowsReadyAdAndSavesWhenItCloses() throws Exception {
        int saved = savedFiles();
        EditImageActivity activity = null;
        for (int network : new int[]{2, 1}) {
            activity = open(network);
            // The click shows the ready interstitial instead of saving. A file appears only after
            // the looper is idled and the ad closes.
            activity.findViewById(R.id.imgSave).performClick();
            assertEquals(saved, savedFiles());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(++saved, savedFiles());
        }
        // AdMob recorded the press on close: within ten minutes Save saves at once.
        activity.findViewById(R.id.imgSave).performClick();
        assertEquals(saved + 1, savedFiles());
        // Three saves at 50 points each give 150.
        assertEquals("150", ((TextView) activity.findViewById(R.id.earning_txt)).getText().toString());
    }

    @Test
    public void remoteConfigSetsRatingModeOnlyFromDigits() throws Exception {
        String[] body = {""};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes();
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String address = System.getProperty("remote.config.url");
        System.setProperty("remote.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/photo_rate.txt");
        try {
            // Each pair is a response body and the mode expected after it. A 0 is applied, while
            // an empty body or one containing a letter leaves the preset 7 untouched.
            String[][] cases = {{"0", "0"}, {"", "7"}, {"1a", "7"}};
            for (String[] c : cases) {
                AdPolicy.ratingMode = 7;
                body[0] = c[0];
                open(2);
                assertEquals(Integer.parseInt(c[1]), AdPolicy.ratingMode);
            }
            // With the server stopped, the request fails and the mode must still stay at 7.
            server.stop(0);
            open(2);
            assertEquals(7, AdPolicy.ratingMode);
        } finally {
            server.stop(0);
            // The server is stopped again here in case an assertion fails first, and the property
            // is restored for later tests.
            System.setProperty("remote.config.url", address);
        }
    }
}
