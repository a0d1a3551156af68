package com.obbeza.freehdmovieshdo.app;

import android.app.Application;

/**
 * The application class. appStatus carries the app's own status: "aktif" while the app is in
 * service, which lets the detail screen load posters.
 */
public class MyApplication extends Application {

    public static String appStatus = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appStatus = "aktif";
    }
}
