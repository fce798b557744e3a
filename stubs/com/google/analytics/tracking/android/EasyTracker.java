/*
 * Stand-in for the Google Analytics v3 SDK's EasyTracker (analytics service, not served by any
 * registry): screen starts and stops and sent hits are written to the log only.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker extends Tracker {
    private static EasyTracker instance;

    private EasyTracker() {
        super("EasyTracker");
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        Log.d("GoogleAnalytics", "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.d("GoogleAnalytics", "stop " + activity.getClass().getSimpleName());
    }
}
