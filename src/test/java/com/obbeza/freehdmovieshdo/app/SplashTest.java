/*
 * Robolectric tests check that the splash screen reads the server config into ActivitySplash's
 * static fields and starts MainActivity after its delay. It must still do so when an interstitial
 * is configured but never fills, and it must only toast when offline. The fields are static and
 * outlive each test, so setUp clears adsStatus and splashAdType. launchAndWaitForConfig then
 * treats a non-empty adsStatus as the sign that the config has arrived.
 */
package com.obbeza.freehdmovieshdo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySplash;
import com.obbeza.freehdmovieshdo.app.activity.MainActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.server();
        ActivitySplash.adsStatus = "";
        ActivitySplash.splashAdType = "";
    }

    static ActivitySplash launchAndWaitForConfig() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        AppHarness.waitFor(() -> !ActivitySplash.adsStatus.isEmpty());
        return splash;
    }

    @Test
    public void configIsReadIntoTheFields() throws Exception {
        launchAndWaitForConfig();
        // Each expected value is the one the stub config served by the harness holds.
        assertEquals("admob", ActivitySplash.adsStatus);
        assertEquals("com.example.movies.update", ActivitySplash.packageName);
        assertEquals("ada", ActivitySplash.playStatus);
        assertEquals("tidak", ActivitySplash.splashAdType);
        assertEquals("ada", ActivitySplash.frontBanner);
        assertEquals("ca-app-pub-0000000000000000/2222222222", ActivitySplash.interstitialAdId);
        assertEquals("ca-app-pub-0000000000000000/1111111111", ActivitySplash.bannerAdId);
    }

    @Test
    public void mainActivityOpensAfterTheDelay() throws Exception {
        // The clock is read before setup so the first idle ends 2900 ms after onCreate. If setup
        // already moved it 400 ms, the idle is 2500 ms. Nothing has started by then, and
        // MainActivity must start within the next 1000 ms.
        long created = SystemClock.uptimeMillis();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Starting the window already moves the clock on; the delay counts from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900 - (SystemClock.uptimeMillis() - created)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void interstitialThatNeverFillsStillOpensMainActivity() throws Exception {
        for (String network : new String[]{"admob", "fb"}) {
            // For each network value, stubs/movies.json is copied with splashads set to "ada" and
            // ads_status set to that value. The copy is served from a new server started with port
            // 0, and http.proxyPort is pointed at the port it reports.
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/movies.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            data.getAsJsonObject("config").addProperty("splashads", "ada");
            data.getAsJsonObject("config").addProperty("ads_status", network);
            Path file = Files.createTempFile("movies", ".json");
            Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
            ContentServer adServer = ContentServer.start(0, file);
            System.setProperty("http.proxyPort", String.valueOf(adServer.port()));
            try {
                // Cleared again because the previous round set it, and launchAndWaitForConfig
                // waits for it to become non-empty.
                ActivitySplash.adsStatus = "";
                ActivitySplash splash = launchAndWaitForConfig();
                // The interstitial id must equal this value exactly when the network is "fb".
                assertEquals("000000000000000_222222222222222".equals(ActivitySplash.interstitialAdId), network.equals("fb"));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // After three seconds the interstitial object for that network exists, yet with no
                // ad filled the splash still starts MainActivity.
                assertNotNull(network.equals("admob") ? splash.admobInterstitial : splash.fbInterstitial);
                Intent next = shadowOf(splash).getNextStartedActivity();
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            } finally {
                // Stops the per-network server and calls AppHarness.server() again, as setUp does,
                // before the next round or test.
                adServer.stop();
                AppHarness.server();
            }
        }
    }

    @Test
    public void offlineShowsToastAndOpensNothing() throws Exception {
        // Offline, the splash toasts at once and starts nothing even after five seconds. adsStatus
        // stays empty, so no config was read.
        AppHarness.offline();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", ActivitySplash.adsStatus);
    }
}
