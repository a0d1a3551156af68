package common.movies.app.core.ui;

import com.google.android.gms.ads.AdListener;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySplash;

/**
 * The splash interstitial's AdMob listener: shows the ad once loaded, and opens the main screen
 * when the ad is closed or fails to load.
 */
public class SplashAdmobListener extends AdListener {

    public final ActivitySplash activity;

    public SplashAdmobListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.admobInterstitial.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        ActivitySplash.openMainActivity(activity);
    }

    @Override
    public void onAdClosed() {
        ActivitySplash.openMainActivity(activity);
    }
}
