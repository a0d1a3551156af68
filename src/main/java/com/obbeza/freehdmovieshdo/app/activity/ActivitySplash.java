/*
 * Shows a looping splash animation while it fetches a JSON config and copies its values into
 * public static fields that other screens read, such as playStatus in DetailMovies. With a network
 * connection, onCreate starts a 3-second timer and ConfigTask together. When the timer fires it
 * reads splashAdType, so the ad path is taken only if the config has already arrived; otherwise
 * MainActivity opens directly. Without a connection only a toast is shown, and neither the timer
 * nor the fetch is started.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.database.ApiUrls;
import common.movies.app.core.ui.SplashAdmobListener;
import common.movies.app.core.ui.SplashFacebookListener;
import common.net.NetworkUtil;

import com.facebook.ads.AdSettings;
import com.obbeza.freehdmovieshdo.app.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {

    // URL Config Apps
    public static String configUrl = "";

    // Ads Id
    public static String bannerAdId = "";
    /**
     * Holds either the AdMob or the Facebook interstitial id, whichever adsStatus selected in
     * ConfigTask; displayInterstitial passes it to that same network.
     */
    public static String interstitialAdId = "";

    // Get JSON Data Server
    public static String adsStatus = "";
    /**
     * These fields stay empty until ConfigTask parses a response. A missing key throws at that
     * point, so fields assigned before it keep their new values and later ones keep their old
     * values.
     */
    public static String messageBody = "";
    public static String positiveButtonText = "";
    public static String messageTitle = "";
    public static String packageName = "";
    public static String updateFront = "";
    public static String playStatus = "";
    public static String frontBanner = "";
    public static String frontUpdateText = "";
    public static String frontLogo = "";
    public static String token = "";

    /**
     * Only the value "ada" makes the splash show an interstitial instead of opening MainActivity
     * directly.
     */
    public static String splashAdType = "";
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;

    public ImageView splashImage;
    public Handler handler;

    /**
     * Starts MainActivity and finishes the splash, so Back leaves the app from the main screen.
     */
    public static void openMainActivity(ActivitySplash activitySplash) {
        activitySplash.startActivity(new Intent(activitySplash, MainActivity.class));
        activitySplash.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be set before ConfigTask is started below, because the task receives it as its URL.
        configUrl = ApiUrls.JSON_URL;

        splashImage = findViewById(R.id.image);

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animationsplash);
        anim.setInterpolator(new LinearInterpolator());
        // These calls replace the repeat count, interpolator and duration from the animation
        // resource: a linear 700 ms cycle repeated without end.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(700);
        splashImage.startAnimation(anim);

        if (NetworkUtil.isNetworkAvailable(ActivitySplash.this)) {

            // Kept in a field so onDestroy can cancel the pending navigation.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Read when the 3000 ms delay ends, not when the runnable is posted, so only a
                    // config that arrives within those 3 seconds can choose the ad branch.
                    if (splashAdType.equals("ada")) {
                        displayInterstitial();
                    } else {
                        openMainActivity(ActivitySplash.this);
                    }
                }
            }, 3000);
        } else {
            Toast.makeText(ActivitySplash.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

        if (NetworkUtil.isNetworkAvailable(ActivitySplash.this)) {
            // Runs alongside the timer; onPostExecute writes its results into the static fields on
            // the main thread.
            new ConfigTask().execute(new String[]{configUrl});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback, so the delayed runnable cannot open
            // MainActivity or load an ad after the splash is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * An adsStatus of "admob" selects AdMob; any other value, including the empty default, selects
     * Facebook. In both cases the ad is only requested here, with a listener that receives this
     * activity.
     */
    void displayInterstitial() {
        // Load the interstitial of the configured ad network
        if (adsStatus.equals("admob")) {
            admobInterstitial = new InterstitialAd(this);
            admobInterstitial.setAdUnitId(ActivitySplash.interstitialAdId);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstitial.loadAd(adRequest);
            admobInterstitial.setAdListener(new SplashAdmobListener(this));
        } else {
            fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), ActivitySplash.interstitialAdId);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

            com.facebook.ads.InterstitialAdListener listener = new SplashFacebookListener(this);

            // The Facebook listener is attached through the load config, so it is in place before
            // loadAd starts.
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = fbInterstitial.buildLoadAdConfig().withAdListener(listener).build();
            fbInterstitial.loadAd(config);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ConfigTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            // The first array element is the config URL passed by onCreate.
            return NetworkUtil.getJson(((String[]) arg0)[0]);
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            // A null or empty response leaves every static field unchanged.
            if (result != null && result.length() != 0) {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Ad network
                    adsStatus = mainJson.getString("ads_status");

                    // Message texts and app settings
                    messageTitle = mainJson.getString("judulpesan");
                    messageBody = mainJson.getString("isipesan");
                    packageName = mainJson.getString("paketname");
                    positiveButtonText = mainJson.getString("positivebut");
                    updateFront = mainJson.getString("updatedepan");
                    playStatus = mainJson.getString("playstatus");
                    token = mainJson.getString("tokenbox");

                    // Splash ads and front page
                    splashAdType = mainJson.getString("splashads");
                    frontBanner = mainJson.getString("bannerdepan");
                    frontUpdateText = mainJson.getString("textupdatedepan");
                    frontLogo = mainJson.getString("logodepan");

                    // Uses the same test as displayInterstitial, so the ids stored here belong to
                    // the network it will load.
                    if (adsStatus.equals("admob")) {
                        bannerAdId = mainJson.getString("banner_admob");
                        interstitialAdId = mainJson.getString("inter_admob");
                    } else {
                        bannerAdId = mainJson.getString("banner_fb");
                        interstitialAdId = mainJson.getString("inter_fb");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
