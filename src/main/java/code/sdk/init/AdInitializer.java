package code.sdk.init;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDK (a stand-in here, see stubs/) before a screen loads its list.
 */
public class AdInitializer {

    public static void init(Context context) {
        MobileAds.initialize(context);
    }
}
