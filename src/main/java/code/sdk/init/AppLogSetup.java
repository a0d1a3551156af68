package code.sdk.init;

import android.util.Log;

/**
 * Sets up the app's logging once per process.
 */
public class AppLogSetup {

    public static boolean ready;

    public static void init() {
        if (!ready) {
            ready = true;
            Log.i("AppLog", "logging ready");
        }
    }
}
