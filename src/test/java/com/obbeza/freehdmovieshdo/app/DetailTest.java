/*
 * Robolectric tests of the movie detail screen. Each test opens DetailMovies with the same intent
 * the list adapters build from a movie the harness's content server returns. setUp starts that
 * server and sets the static ActivitySplash.playStatus, which one test changes partway through.
 * The tests then check the shown fields, the My List round trip through ActivityFavorite, the
 * related row, the genre link, and the share, trailer and play intents.
 */
package com.obbeza.freehdmovieshdo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.obbeza.freehdmovieshdo.app.activity.ActivityFavorite;
import com.obbeza.freehdmovieshdo.app.activity.ActivityGenre;
import com.obbeza.freehdmovieshdo.app.activity.ActivityPlayer;
import com.obbeza.freehdmovieshdo.app.activity.ActivitySplash;
import com.obbeza.freehdmovieshdo.app.activity.DetailMovies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ChannelListAdapter;
import app.dashboard.RelatedFragment;
import app.movies.client.main.activity.adapter.MovieAdapter;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() throws Exception {
        AppHarness.server();
        // playStatus is static and one test changes it, so it is reset before every test.
        ActivitySplash.playStatus = "ada";
    }

    /** The detail screen of a served movie, opened as the list screens open it. */
    static DetailMovies open(String movieId) {
        // Finds the movie by id in the "search=" listing, converts it with toChannel and builds
        // the intent with detailIntent, just as a row tap does. get() throws if that id is not
        // returned.
        Intent intent = ChannelListAdapter.detailIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                MovieAdapter.toChannel(HomeTest.served("search=").stream().filter(m -> m.movieId.equals(movieId)).findFirst().get()));
        // setup() takes the activity through create, start and resume, so the views are filled
        // before any assertion.
        return Robolectric.buildActivity(DetailMovies.class, intent).setup().get();
    }

    @Test
    public void fieldsRuntimeAndPlotAreShown() throws Exception {
        DetailMovies detail = open("5");
        assertEquals("The Long Frost", detail.titleView.getText().toString());
        assertEquals("2h 36min", detail.runtimeView.getText().toString());
        assertEquals(View.VISIBLE, detail.playCard.getVisibility());
        // The plot starts collapsed at three lines; the more button lifts the limit and the less
        // button restores it.
        assertEquals(3, detail.plotView.getMaxLines());
        detail.moreTextButton.performClick();
        assertEquals(Integer.MAX_VALUE, detail.plotView.getMaxLines());
        detail.lessTextButton.performClick();
        assertEquals(3, detail.plotView.getMaxLines());

        // Changed before movie 8 opens, so the second screen is built under the other status.
        ActivitySplash.playStatus = "tidak";
        DetailMovies noRuntime = open("8");
        assertEquals("N/A", noRuntime.runtimeView.getText().toString());
        assertEquals(View.GONE, noRuntime.moreTextButton.getVisibility());
        // This screen's poster view holds a TextDrawable rather than a loaded image, and its text
        // is checked.
        assertEquals("A ", ((TextDrawable) noRuntime.posterView.getDrawable()).text);
    }

    @Test
    public void favouriteAddRemoveAndMyList() throws Exception {
        DetailMovies detail = open("7");
        // Adding to My List shows a toast and switches the icon to the check mark.
        detail.favouriteButton.performClick();
        assertEquals(detail.getString(R.string.mylist_add), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(detail.favouriteButton.getDrawable()).getCreatedFromResId());

        ActivityFavorite myList = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        RecyclerView list = myList.findViewById(R.id.vertical_courses_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, myList.findViewById(R.id.lyt_not_found).getVisibility());
        // The list must be measured and laid out before findViewHolderForAdapterPosition returns a
        // holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = shadowOf(myList).getNextStartedActivity();
        // The reopened intent comes from the My List row, so Cat_Id, title and cast checked
        // against the first screen show the stored entry kept the movie's data.
        assertEquals("6,5", again.getStringExtra("Cat_Id"));
        DetailMovies reopened = Robolectric.buildActivity(DetailMovies.class, again).setup().get();
        assertEquals("Saltwater Kings", reopened.titleView.getText().toString());
        assertEquals(detail.castView.getText().toString(), reopened.castView.getText().toString());

        // The click on the reopened screen removes the same entry, so a fresh My List shows its
        // empty view.
        reopened.favouriteButton.performClick();
        assertEquals(detail.getString(R.string.mylist_remove), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_add_black_24dp, shadowOf(reopened.favouriteButton.getDrawable()).getCreatedFromResId());
        myList = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        assertEquals(View.VISIBLE, myList.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void relatedRowListsServedMoviesAndOpensThem() throws Exception {
        DetailMovies detail = open("1");
        // The related fragment appears only after background work, so the main looper is run until
        // it is there.
        AppHarness.waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.Container) != null);
        RelatedFragment related = (RelatedFragment) detail.getSupportFragmentManager().findFragmentById(R.id.Container);
        // The expected size is the two category listings of movie 1 together, less two.
        assertEquals(HomeTest.served("&cat_id=5").size() + HomeTest.served("&cat_id=20").size() - 2, RelatedFragment.channels.size());
        related.recyclerView.measure(0, 0);
        related.recyclerView.layout(0, 0, 1080, 600);
        // The row must be laid out first; tapping row 0 must open the detail of
        // RelatedFragment.channels' first item.
        related.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RelatedFragment.channels.get(0).title, next.getStringExtra("Title"));
    }

    @Test
    public void genreLinkOpensThatGenre() {
        DetailMovies detail = open("1");
        assertEquals("Sci-Fi", detail.genre2View.getText().toString());
        // The genre2View click must open ActivityGenre with that genre's id and name as extras.
        detail.genre2View.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityGenre.class.getName(), next.getComponent().getClassName());
        assertEquals("20", next.getStringExtra("Id"));
        assertEquals("Sci-Fi", next.getStringExtra("name"));
    }

    @Test
    public void shareTrailerAndPlayIntents() {
        DetailMovies detail = open("1");
        // share and trailermovie are handlers called here directly with a null view.
        detail.share(null);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("The Iron Meridian"));
        detail.trailermovie(null);
        // The trailer intent is a search URL made from the title, with spaces percent-encoded,
        // followed by "+Trailer".
        assertEquals("https://www.youtube.com/results?search_query=The%20Iron%20Meridian+Trailer",
                shadowOf(detail).getNextStartedActivity().getData().toString());

        // Play hands ActivityPlayer the movie id as idmov and the media URL as furl, along with
        // the title and a subtitle extra.
        detail.playCard.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("idmov"));
        assertEquals("http://content-server.example/movies/media/1.webm", play.getStringExtra("furl"));
        assertEquals("The Iron Meridian", play.getStringExtra("Title"));
        assertNotNull(play.getStringExtra("Subtitle"));
    }
}
