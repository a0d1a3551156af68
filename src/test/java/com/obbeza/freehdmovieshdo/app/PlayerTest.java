/*
 * Robolectric tests start ActivityPlayer with a fixed set of extras and check several things: the
 * ExoPlayer media source it builds, the requests that reach the content server, and how its
 * buttons, tap gesture, subtitle panel, track dialog and back dialog act on the player. player
 * returns a controller without running the lifecycle, so a test can attach listeners before
 * playback starts; play runs the full setup. requested searches the server's recorded requests by
 * URI, and by the Cookie header when cookie is non-null.
 */
package com.obbeza.freehdmovieshdo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.obbeza.freehdmovieshdo.app.activity.ActivityPlayer;
import com.obbeza.freehdmovieshdo.app.activity.DetailMovies;
import com.obbeza.freehdmovieshdo.app.constan.MyTrackSelectionView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    static final String MEDIA = "http://content-server.example/movies/media/1.webm";
    static final String SUBTITLE = "http://content-server.example/movies/subtitle/1.srt";
    /**
     * Set from AppHarness.server() before each test and read by requested.
     */
    ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.server();
    }

    /**
     * Cookie is fixed at session=42 so the media request can be matched against it. The Title
     * extra becomes the key of the subtitle entry.
     */
    static ActivityController<ActivityPlayer> player(String url, String subtitle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPlayer.class)
                .putExtra("idmov", "1").putExtra("furl", url).putExtra("Title", "The Iron Meridian")
                .putExtra("Subtitle", subtitle).putExtra("Cookie", "session=42");
        return Robolectric.buildActivity(ActivityPlayer.class, intent);
    }

    static ActivityPlayer play(String url, String subtitle) {
        return player(url, subtitle).setup().get();
    }

    /**
     * With cookie null any request with this exact URI matches; otherwise its Cookie header must
     * equal cookie too.
     */
    boolean requested(String uri, String cookie) {
        return server.requests().stream().anyMatch(r -> r.uri.equals(uri) && (cookie == null || cookie.equals(r.headers.get("Cookie"))));
    }

    @Test
    public void sourceTypeFollowsThePath() {
        // The source type follows the URL path. An upper-case .MPD still gives DASH, .m3u8
        // followed by a query gives HLS, and .ism/Manifest gives SmoothStreaming. A plain file
        // gives a progressive source.
        assertTrue(play("http://content-server.example/v/A.MPD", "").mediaSource instanceof DashMediaSource);
        assertTrue(play("http://content-server.example/v/a.m3u8?t=1", "").mediaSource instanceof HlsMediaSource);
        assertTrue(play("http://content-server.example/x.ism/Manifest", "").mediaSource instanceof SsMediaSource);
        assertTrue(play(MEDIA, "").mediaSource instanceof ProgressiveMediaSource);
    }

    @Test
    public void playbackReachesReadyWithCookieAndCountsTheView() throws Exception {
        // Only onCreate has run, so the loading bar can be checked and a state listener attached
        // before start and resume begin playback.
        ActivityController<ActivityPlayer> controller = player(MEDIA, "").create();
        ActivityPlayer player = controller.get();
        assertEquals(View.VISIBLE, player.loadingBar.getVisibility());
        List<Integer> states = new ArrayList<>();
        player.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        controller.start().resume().visible();
        // Once READY is seen the loading bar is hidden, and the media request carried the Cookie
        // extra. A countshow request built from idmov 1 must also reach the server, with no cookie
        // required.
        AppHarness.waitFor(() -> states.contains(Player.STATE_READY));
        assertEquals(View.GONE, player.loadingBar.getVisibility());
        assertTrue(requested(MEDIA, "session=42"));
        AppHarness.waitFor(() -> requested("http://content-server.example/movies/countshow=1", null));

        // A media path the server lacks must end with the error view shown and the loading bar
        // hidden.
        ActivityPlayer missing = play("http://content-server.example/movies/media/404.webm", "");
        AppHarness.waitFor(() -> missing.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.loadingBar.getVisibility());
    }

    @Test
    public void pauseSeekAndTapActOnThePlayer() throws Exception {
        ActivityPlayer player = play(MEDIA, "");
        // Keeps the view from showing its controls by itself on each state change of the test.
        player.playerView.setControllerAutoShow(false);
        // Pause clears playWhenReady. Each forward click adds 10000 ms and rewind takes 10000 ms
        // off, so two forwards and one rewind leave start + 10000.
        player.pauseButton.performClick();
        assertFalse(player.player.getPlayWhenReady());
        long start = player.player.getCurrentPosition();
        player.forwardButton.performClick();
        player.forwardButton.performClick();
        assertEquals(start + 20000, player.player.getCurrentPosition());
        player.rewindButton.performClick();
        assertEquals(start + 10000, player.player.getCurrentPosition());

        // The player view hands touches to the gesture detector alone; a tap still toggles the controls.
        boolean shown = player.playerView.isControllerVisible();
        // A down and an up 50 ms apart at one point form a tap. Idling 500 ms lets the gesture
        // detector's delayed single-tap confirmation run before the controller state is compared
        // with its state before the tap.
        long now = SystemClock.uptimeMillis();
        player.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        player.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(!shown, player.playerView.isControllerVisible());
        assertEquals(shown ? View.GONE : View.VISIBLE, player.controlsRoot.getVisibility());
    }

    @Test
    public void subtitleIsListedAndChosen() throws Exception {
        // A subtitle URL yields exactly one entry, keyed by the title extra.
        ActivityPlayer player = play(MEDIA, SUBTITLE);
        assertEquals(1, player.subtitles.size());
        assertEquals("The Iron Meridian", player.subtitles.get(0).key);
        // Opening the subtitle panel pauses playback. Choosing the entry hides the panel, resumes,
        // and leads to a request for the subtitle file.
        player.subtitleButton.performClick();
        assertEquals(View.VISIBLE, player.subtitleLayout.getVisibility());
        assertFalse(player.player.getPlayWhenReady());
        player.subtitleList.measure(0, 0);
        player.subtitleList.layout(0, 0, 800, 400);
        player.subtitleList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, player.subtitleLayout.getVisibility());
        assertTrue(player.player.getPlayWhenReady());
        AppHarness.waitFor(() -> requested(SUBTITLE, null));

        // An empty subtitle extra makes the player toast "Subtitle not found" instead.
        play(MEDIA, "");
        assertEquals("Subtitle not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonChoosesTheVideoTrack() throws Exception {
        // Starting from the detail screen gives the player the intent DetailMovies builds for
        // movie 1. Waiting for a video format ensures the tracks are known before the dialog
        // opens.
        DetailMovies detail = DetailTest.open("1");
        detail.playCard.performClick();
        ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        AppHarness.waitFor(() -> player.player.getVideoFormat() != null);
        player.settingsButton.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view is a ScrollView whose first child is the track selection view. For
        // renderer 0 it lists one track, labelled first with its 320x240 size.
        MyTrackSelectionView view = (MyTrackSelectionView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals(0, view.rendererIndex);
        assertEquals(1, view.trackViews.size());
        assertTrue(view.trackViews.get(0).getText().toString().startsWith("320x240"));
        view.trackViews.get(0).performClick();
        // Choosing the track and pressing OK must leave a selection override that points at group
        // 0 of renderer 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrackGroupArray groups = player.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0);
        assertEquals(0, player.trackSelector.getParameters().getSelectionOverride(0, groups).groupIndex);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        ActivityPlayer player = play(MEDIA, "");
        // Back pauses and asks first. The negative button resumes and stays, while the positive
        // one finishes the activity and leaves the player idle.
        player.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(player.player.getPlayWhenReady());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.player.getPlayWhenReady());
        assertFalse(player.isFinishing());

        player.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());
    }
}
