package common.movies.app.core.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySplash;

/**
 * The splash interstitial's Audience Network listener: shows the ad once loaded, and opens the
 * main screen when the ad is dismissed or fails to load.
 */
public class SplashFacebookListener implements InterstitialAdListener {

    public final ActivitySplash activity;

    public SplashFacebookListener(ActivitySplash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.fbInterstitial.show();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        ActivitySplash.openMainActivity(activity);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ActivitySplash.openMainActivity(activity);
    }
}
