/*
 * Stand-in for the Google Analytics v3 SDK's Tracker (analytics service, not served by any
 * registry): a sent hit is written to the log and nothing leaves the device.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.d("GoogleAnalytics", trackingId + " " + hit);
    }
}
