/*
 * Runs the app end to end under Robolectric with native graphics on a 411x1400 dp screen. It calls
 * AppHarness.server() first, builds the activity named by the package's launch intent, and pumps
 * the main looper until that activity starts another, then builds MainActivity from that intent.
 * Once HomeFragment's progress bar is GONE and the looper has run a while longer, it prints the
 * title and each visible channel row through the recursive print, then draws the decor view into
 * target/home.png.
 */
package com.obbeza.freehdmovieshdo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbeza.freehdmovieshdo.app.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.adapter.ChannelListAdapter;
import app.dashboard.HomeFragment;
import app.model.ChannelInfo;

/**
 * The README's start command: launches the app as Android does, against the content server
 * stand-in, until the main screen shows its rows; prints them and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.server();
        // The launch intent names the activity Android opens first, and its class is loaded by
        // name, so the test follows the manifest rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.app.Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        Intent next;
        // Steps virtual time by 100 ms and sleeps 10 ms of real time so work on other threads can
        // post back before the next step; there is no limit, so this waits for as long as nothing
        // is started.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Built from the intent the first activity started, so any extras it put there reach
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppHarness.waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        // 100 more rounds of 20 ms virtual plus 20 ms real time (about 2 s of each) let work
        // posted after the progress bar hid finish before printing and drawing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        System.out.println("== " + main.getTitle());
        print(home.homeScroll);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist relative to the working directory, or the stream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }

    /** Prints each shown row: the title of its header, then its items. */
    static void print(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The items come from the adapter's channels list, not from the views on screen, so items
        // scrolled out of sight are printed too.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ChannelListAdapter) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // Labels the row with the first child of the list's parent when that child is a
            // TextView, and with "Featured" otherwise.
            String title = parent.getChildAt(0) instanceof TextView ? ((TextView) parent.getChildAt(0)).getText().toString() : "Featured";
            StringBuilder items = new StringBuilder();
            for (ChannelInfo item : ((ChannelListAdapter) ((RecyclerView) view).getAdapter()).channels) {
                // Builds the row as "title (year)" joined by " | ", e.g. "A (2001) | B (1999)"; an
                // empty list prints just "Title: ".
                items.append(items.length() == 0 ? "" : " | ").append(item.title).append(" (").append(item.year).append(")");
            }
            System.out.println(title + ": " + items);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
