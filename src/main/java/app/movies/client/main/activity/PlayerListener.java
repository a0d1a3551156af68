package app.movies.client.main.activity;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.obbeza.freehdmovieshdo.app.activity.ActivityPlayer;

/**
 * Shows the loading bar while the player buffers, and the error view when playback fails.
 */
public class PlayerListener implements Player.Listener {

    public final ActivityPlayer activity;

    public PlayerListener(ActivityPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            activity.loadingBar.setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The message of the first cause is more telling than the wrapper's own.
        String message = error.getCause() != null ? error.getCause().getMessage() : null;
        activity.loadingBar.setVisibility(View.GONE);
        activity.errorView.setText(message != null ? message : String.valueOf(error.getMessage()));
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
