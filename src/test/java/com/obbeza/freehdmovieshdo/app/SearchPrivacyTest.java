/*
 * Robolectric tests cover searching from MainActivity's options menu, the privacy page and the
 * my-list menu entry, all against the harness content server. search submits a word in the menu's
 * SearchView and builds ActivitySearch from the intent that submission starts. It then waits until
 * the search's progress bar is GONE, so the results are in before the test reads them.
 */
package com.obbeza.freehdmovieshdo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeza.freehdmovieshdo.app.activity.ActivityFavorite;
import com.obbeza.freehdmovieshdo.app.activity.ActivityPrivacy;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySearch;
import com.obbeza.freehdmovieshdo.app.activity.DetailMovies;
import com.obbeza.freehdmovieshdo.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.model.ChannelInfo;

@RunWith(RobolectricTestRunner.class)
public class SearchPrivacyTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.server();
    }

    static ActivitySearch search(String word) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchView view = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, which is what makes MainActivity start the search
        // activity read back from its shadow.
        view.setQuery(word, true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        AppHarness.waitFor(() -> search.progressBar.getVisibility() == View.GONE);
        return search;
    }

    @Test
    public void searchListsMatchesAndOpensThem() throws Exception {
        ActivitySearch search = search("the");
        // The result count must equal the server answer for search=the, and every title must
        // contain "the", ignoring case.
        assertEquals(HomeTest.served("search=the").size(), search.channels.size());
        for (ChannelInfo item : search.channels) {
            assertTrue(item.title, item.title.toLowerCase().contains("the"));
        }
        assertEquals(View.GONE, search.notFoundLayout.getVisibility());
        // Laying the list out binds the view holder for position 0 so it can be clicked.
        search.recyclerView.measure(0, 0);
        search.recyclerView.layout(0, 0, 1080, 1920);
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailMovies.class.getName(), next.getComponent().getClassName());
        assertEquals(search.channels.get(0).title, next.getStringExtra("Title"));

        // A query with a space reaches the server whole.
        assertEquals(1, search("The Long").channels.size());
    }

    @Test
    public void searchWithoutMatchesShowsNotFound() throws Exception {
        // A word the stub data does not match yields no channels and shows the not-found layout.
        ActivitySearch search = search("zzqx");
        assertEquals(0, search.channels.size());
        assertEquals(View.VISIBLE, search.notFoundLayout.getVisibility());
    }

    @Test
    public void privacyPolicyIsShownAndUpGoesBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class, intent).setup().get();
        AppHarness.waitFor(() -> privacy.progressBar.getVisibility() == View.GONE);
        // The policy text is loaded into the WebView with loadDataWithBaseURL. The up item,
        // android.R.id.home, finishes the page.
        assertTrue(shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data.contains("collects no personal data"));
        privacy.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(privacy.isFinishing());

        // The my-list item opens ActivityFavorite.
        shadowOf(main).clickMenuItem(R.id.action_mylist);
        assertEquals(ActivityFavorite.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPolicyAnswerSaysNoData() throws Exception {
        // With the proxy port set to 1 the policy request fails, and once the progress bar is gone
        // the page toasts "No Data".
        System.setProperty("http.proxyPort", "1");
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        AppHarness.waitFor(() -> privacy.progressBar.getVisibility() == View.GONE);
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
    }
}
