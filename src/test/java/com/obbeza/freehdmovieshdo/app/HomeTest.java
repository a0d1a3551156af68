/*
 * Robolectric tests drive the home screen and the list screens it opens against the content server
 * from AppHarness.server(), and compare what each screen shows with what the same server returns
 * for the same query. served re-fetches a query through NetworkUtil and parses it with Gson, so
 * expected counts and items follow the stub data instead of being hard-coded. openMain and
 * openList build an activity and block in AppHarness.waitFor until its progress bar is GONE.
 * openList also lays out the RecyclerView. Later screens are reached by reading the next started
 * intent from a shadow and building the matching activity from it.
 */
package com.obbeza.freehdmovieshdo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obbeza.freehdmovieshdo.app.activity.ActivityGenre;
import com.obbeza.freehdmovieshdo.app.activity.ActivityLatest;
import com.obbeza.freehdmovieshdo.app.activity.ActivityMostWatch;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySplash;
import com.obbeza.freehdmovieshdo.app.activity.DetailMovies;
import com.obbeza.freehdmovieshdo.app.activity.MainActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ChannelListAdapter;
import app.dashboard.HomeFragment;
import app.model.ChannelInfo;
import app.movies.MovieData;
import app.movies.MovieResponse;
import app.movies.client.main.activity.adapter.MovieAdapter;
import common.net.NetworkUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.server();
        // frontBanner is static, so a value left by an earlier test in the same JVM would carry
        // over; the splash test sets it again through the real config.
        ActivitySplash.frontBanner = "";
    }

    /**
     * Runs MainActivity through its full lifecycle and takes the HomeFragment in R.id.container.
     * Waiting for a GONE progress bar marks the end of the home load, whether it succeeded or
     * failed.
     */
    static HomeFragment openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppHarness.waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        return home;
    }

    /**
     * Appends query after '?' on the endpoint the app uses and keeps only the movies list. For
     * example, served("&cat_id=5") gives the expected action row. Most callers pass a leading '&';
     * the search test passes "search=the" without one.
     */
    static ArrayList<MovieData> served(String query) {
        return new Gson().fromJson(NetworkUtil.getJson("http://content-server.example/movies/api/dif1.php?" + query), MovieResponse.class).movies;
    }

    /**
     * Measuring and laying the list out at 1080x1920 makes RecyclerView bind view holders; without
     * that, findViewHolderForAdapterPosition finds nothing to click.
     */
    static <T extends Activity> RecyclerView openList(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.vertical_courses_list);
        AppHarness.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void splashLeadsToHomeRowsFilledAndEmptyGenresHidden() throws Exception {
        // The real splash reads the config, then three seconds of main-looper time let its delayed
        // start fire, and MainActivity is built from the intent the splash started.
        ActivitySplash splash = SplashTest.launchAndWaitForConfig();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppHarness.waitFor(() -> home.progressBar.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, home.homeScroll.getVisibility());
        assertEquals(View.GONE, home.notFoundLayout.getVisibility());
        assertTrue(home.featuredList.getAdapter().getItemCount() > 0);
        // The latest row is capped at ten. A server answer of 14 movies expects 10 adapter items,
        // while an answer of 7 expects 7.
        assertEquals(served("&latest").size() > 10 ? 10 : served("&latest").size(), home.latestAdapter.getItemCount());
        // The action row is not capped. Each item must carry "Action" in its genre, "5" in its
        // category, and a title that is not a URL.
        assertEquals(served("&cat_id=5").size(), home.actionItems.size());
        for (ChannelInfo item : home.actionItems) {
            assertTrue(item.genre, item.genre.contains("Action"));
            assertTrue(item.category, item.category.contains("5"));
            assertFalse(item.title, item.title.startsWith("http"));
        }
        // Rows whose query returns movies stay visible and rows with none are hidden; with the
        // stub data the western and musical rows are expected to be empty.
        assertEquals(View.VISIBLE, home.actionLayout.getVisibility());
        assertEquals(View.VISIBLE, home.scifiLayout.getVisibility());
        assertEquals(View.GONE, home.westernLayout.getVisibility());
        assertEquals(View.GONE, home.musicalLayout.getVisibility());
        // The config said bannerdepan "ada": the update panel shows and opens the store listing.
        assertEquals(View.VISIBLE, home.updateAppLayout.getVisibility());
        // The store link is built from the packageName the splash read from the config.
        home.installButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.movies.update",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void viewRecreatedDuringTheLoadShowsEachRowOnce() throws Exception {
        // The paused executor holds every AsyncTask background step, so the fragment's view can be
        // detached and reattached before the load finishes; runAll then releases the work.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        background.runAll();
        AppHarness.waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        // Each row must show once: the action items match the served count, and the adapter holds
        // a list equal to actionItems rather than a doubled one.
        assertEquals(served("&cat_id=5").size(), home.actionItems.size());
        assertEquals(home.actionItems, ((ChannelListAdapter) home.actionList.getAdapter()).channels);
    }

    @Test
    public void failedHomeAnswerShowsNotFoundAndOfflineShowsMessage() throws Exception {
        // With the proxy port set to 1 the home request fails, and the not-found layout is
        // expected to replace the scroll view.
        System.setProperty("http.proxyPort", "1");
        HomeFragment home = openMain();
        assertEquals(View.VISIBLE, home.notFoundLayout.getVisibility());
        assertEquals(View.GONE, home.homeScroll.getVisibility());

        // After AppHarness.offline(), building a fresh MainActivity must toast R.string.message.
        AppHarness.offline();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(home.getString(R.string.message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headersOpenTheirListsFilledFromTheirQueries() throws Exception {
        HomeFragment home = openMain();
        // Each header click starts one activity, and the three intents are collected before any
        // list is opened. The sci-fi header passes Id "20", the category its list queries.
        home.newReleaseLayout.performClick();
        Intent latest = shadowOf(home.getActivity()).getNextStartedActivity();
        home.mostWatchLayout.performClick();
        Intent mostWatch = shadowOf(home.getActivity()).getNextStartedActivity();
        home.scifiLayout.performClick();
        Intent genre = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("20", genre.getStringExtra("Id"));

        // Each list's adapter items must equal the served answer for its own query, in the same
        // order.
        assertEquals(served("&latest"), ((MovieAdapter) openList(ActivityLatest.class, latest).getAdapter()).items);
        assertEquals(served("&mostwatch"), ((MovieAdapter) openList(ActivityMostWatch.class, mostWatch).getAdapter()).items);
        RecyclerView scifi = openList(ActivityGenre.class, genre);
        assertEquals(served("&cat_id=20"), ((MovieAdapter) scifi.getAdapter()).items);
        // Genre lists lay their items out in a three-column grid.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) scifi.getLayoutManager()).getSpanCount());
    }

    @Test
    public void itemsOpenDetailWithTheirOwnValues() throws Exception {
        HomeFragment home = openMain();
        // The action row is laid out at 1080x600 so position 0 has a view holder to click.
        home.actionList.measure(0, 0);
        home.actionList.layout(0, 0, 1080, 600);
        home.actionList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromRow = shadowOf(home.getActivity()).getNextStartedActivity();
        ChannelInfo first = home.actionItems.get(0);
        // A home row opens DetailMovies with channelId as a string in "Id" and the title in
        // "Title".
        assertEquals(DetailMovies.class.getName(), fromRow.getComponent().getClassName());
        assertEquals(String.valueOf(first.channelId), fromRow.getStringExtra("Id"));
        assertEquals(first.title, fromRow.getStringExtra("Title"));

        // A genre list built directly for Id 5 must pass seven extras taken from the first
        // cat_id=5 movie. DetailMovies then shows channelTitle as its title.
        RecyclerView list = openList(ActivityGenre.class, new Intent().putExtra("Id", "5").putExtra("name", "Action Movies"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromList = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        MovieData data = served("&cat_id=5").get(0);
        assertEquals(data.movieId, fromList.getStringExtra("Id"));
        assertEquals(data.channelTitle, fromList.getStringExtra("Title"));
        assertEquals(data.year, fromList.getStringExtra("Year"));
        assertEquals(data.runtime, fromList.getStringExtra("Runtime"));
        assertEquals(data.categoryName, fromList.getStringExtra("Genre"));
        assertEquals(data.categoryId, fromList.getStringExtra("Cat_Id"));
        assertEquals(data.stars, fromList.getStringExtra("Actors"));
        DetailMovies detail = Robolectric.buildActivity(DetailMovies.class, fromList).setup().get();
        assertEquals(data.channelTitle, detail.titleView.getText().toString());
    }

    @Test
    public void listErrorsAndEmptyAnswers() throws Exception {
        // The western category (Id 24) answers with no movies, so the not-found layout shows.
        RecyclerView western = openList(ActivityGenre.class, new Intent().putExtra("Id", "24").putExtra("name", "Western Movies"));
        ActivityGenre genre = (ActivityGenre) western.getContext();
        assertEquals(View.VISIBLE, genre.findViewById(R.id.lyt_not_found).getVisibility());

        // onError picks its toast from the exception and the network state. A plain IOException
        // while online shows none, and a SocketTimeoutException shows R.string.timeout. Any
        // IOException after AppHarness.offline() shows R.string.message.
        genre.onError(new IOException("refused"));
        assertNull(ShadowToast.getLatestToast());
        genre.onError(new SocketTimeoutException());
        assertEquals(genre.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
        AppHarness.offline();
        genre.onError(new IOException("offline"));
        assertEquals(genre.getString(R.string.message), ShadowToast.getTextOfLatestToast());
    }
}
