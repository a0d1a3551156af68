package app.movies.client.main.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.obbeza.freehdmovieshdo.app.activity.ActivityPlayer;

/**
 * Gets every touch on the player view: a single tap shows or hides the controller, a double tap
 * on the left half of the screen seeks back 10 s and on the right half forward 10 s.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public static final int SEEK_MS = 10 * 1000;

    public final ActivityPlayer activity;
    public final SimpleExoPlayer player;

    public GestureListener(ActivityPlayer activity, SimpleExoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event lets the detector see the rest of the gesture.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (activity.playerView.isControllerVisible()) {
            activity.playerView.hideController();
        } else {
            activity.playerView.showController();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        long position = player.getCurrentPosition();
        if (e.getX() < activity.screenWidth / 2f) {
            player.seekTo(Math.max(0, position - SEEK_MS));
        } else {
            player.seekTo(position + SEEK_MS);
        }
        return true;
    }
}
