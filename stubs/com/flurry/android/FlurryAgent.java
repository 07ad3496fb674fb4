package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK, which is not to be had here. Analytics is a service of
 * its own: this records nothing and sends nothing.
 */
public final class FlurryAgent {

    public static void setPulseEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void logEvent(String eventName) {
    }

    public static void logEvent(String eventName, boolean timed) {
    }

    public static void endTimedEvent(String eventName) {
    }

    private FlurryAgent() {
    }
}
