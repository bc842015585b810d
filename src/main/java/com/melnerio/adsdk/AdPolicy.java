/*
 * Process-wide ad and rating settings plus time-based gates backed by AppPreferences.
 * shouldShowRating allows the rating prompt once per day-long window unless key_is_rating is set.
 * shouldShowButtonAd allows an ad once ten minutes have passed since recordButtonPress last stored
 * a time. addPoints and getTotalPoints keep a running points total. RemoteAdModeTask may replace
 * ratingMode at run time.
 */
package com.melnerio.adsdk;

import android.content.Context;
import android.util.Log;

import com.melnerio.photoeditor.BaseApplication;

public class AdPolicy {
    /**
     * 10 * 60 * 1000 = 600,000 ms.
     */
    private static final long TEN_MINUTE =  10 * 60 * 1000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 is computed in int and fits below Integer.MAX_VALUE before
     * it is widened to long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static int ratingMode = 1; // 1 = daily
    public static int adNetwork = 2; // 1 = admob | 2 = audience

    private static int counter = 0;
    public static boolean shouldShowRating(Context context) {
        if (AppPreferences.getInstance(context).getBoolean("key_is_rating")) return false;
        long curTime = System.currentTimeMillis();
        long lastUseTime = AppPreferences.getInstance(context).getLong("key_last_use");
        long diff = curTime - lastUseTime;
        boolean result;
        // A stored time of 0 means no time was ever stored. The first call records now and, in
        // daily mode, allows the prompt at once.
        if (lastUseTime == 0) {
            AppPreferences.getInstance(context).putLong("key_last_use", curTime);
            result = ratingMode == 1;
        } else {
            if (ratingMode == 1) {
                // The window counts from the last time the prompt was allowed, because a refused
                // call does not update the stored time. Example: stored 1,000 and now 86,401,000
                // give diff 86,400,000, so the result is true and the stored time is reset.
                if (diff >= ONE_DAY_MILLIS) {
                    AppPreferences.getInstance(context).putLong("key_last_use", curTime);
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    public static boolean isPremium(){
        return false;
    }


    public static boolean shouldShowButtonAd(Context context) {
        if (!isPremium()){
            long curTime = System.currentTimeMillis();
            long lastUseTime = AppPreferences.getInstance(context).getLong("key_last_press");
            long diff = curTime - lastUseTime;
            boolean result;
            Log.d("TIME_DIFFERNCE","isNeedToStarButtonAd>>lastUseTime:"+lastUseTime+":diff:"+diff);
            // Only reads the time; recordButtonPress writes it. Example: diff 599,999 gives false
            // and 600,000 gives true.
            if (lastUseTime == 0 || diff >= TEN_MINUTE) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }
        else return false;
    }

    public static void recordButtonPress() {
        // Uses the application context, so it can run from an ad callback that has no activity at
        // hand.
        Context context = BaseApplication.getInstance().getAppContext();
        AppPreferences.getInstance(context).putLong("key_last_press", System.currentTimeMillis());
    }
    /**
     * Adds 50 per call, starting from 0 when the key is absent. The re-read already sees the new
     * total, because apply() updates the in-memory preferences at once.
     */
    public static int addPoints(Context context){
        int pts = AppPreferences.getInstance(context).getInt("key_total_point");
        AppPreferences.getInstance(context).putInt("key_total_point",pts+50);
        return AppPreferences.getInstance(context).getInt("key_total_point");
    }

    public static int getTotalPoints(Context context){
        return AppPreferences.getInstance(context).getInt("key_total_point");
    }
}
