// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): only the
// members the app calls. No ad service is reachable, so a load never fills and says so to its
// listener.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {

    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
