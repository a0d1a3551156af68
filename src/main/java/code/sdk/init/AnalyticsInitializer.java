package code.sdk.init;

import android.util.Log;

/**
 * Starts the analytics session of a list screen. No analytics service is bundled, so the start
 * is only logged.
 */
public class AnalyticsInitializer {

    public static void init() {
        Log.i("Analytics", "session started");
    }
}
