// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): only the
// members the app calls. No ad service is reachable, so a load never fills and says so to its
// listener.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
