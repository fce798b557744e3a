/*
 * Stand-in for the Google Analytics v3 SDK's GoogleAnalytics (analytics service, not served by
 * any registry): it hands out log-only trackers.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
