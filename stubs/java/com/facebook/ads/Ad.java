// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): only the
// members the app calls. No ad service is reachable, so a load never fills and says so to its
// listener.
package com.facebook.ads;

public interface Ad {
}
