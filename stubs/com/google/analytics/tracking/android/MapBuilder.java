/*
 * Stand-in for the Google Analytics v3 SDK's MapBuilder (analytics service, not served by any
 * registry): builds the hit's fields as a plain map.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> map = new HashMap<String, String>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label).set("&ev", String.valueOf(value));
    }

    public static MapBuilder createTiming(String category, Long intervalInMilliseconds, String name, String label) {
        return new MapBuilder().set("&t", "timing").set("&utc", category)
                .set("&utt", String.valueOf(intervalInMilliseconds)).set("&utv", name).set("&utl", label);
    }

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public MapBuilder set(String key, String value) {
        map.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}
