// Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only the members the
// app calls. No ad service is reachable, so a load never fills and says so to its listener.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
