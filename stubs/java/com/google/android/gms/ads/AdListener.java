// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only the members the
// app calls. No ad service is reachable, so a load never fills and says so to its listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
