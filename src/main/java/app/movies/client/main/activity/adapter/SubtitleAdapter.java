package app.movies.client.main.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TextPair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.obbeza.freehdmovieshdo.app.R;
import com.obbeza.freehdmovieshdo.app.activity.ActivityPlayer;

import java.util.ArrayList;

/**
 * Lists the subtitles by title (the pair's key). A tap loads that subtitle (the pair's value, an
 * SRT URL) next to the playing video, keeps the position, plays on and closes the panel. The
 * context must be the ActivityPlayer that shows the list.
 */
public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<TextPair> subtitles;

    public SubtitleAdapter(Context context, ArrayList<TextPair> subtitles) {
        this.context = context;
        this.subtitles = subtitles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subtitle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextPair subtitle = subtitles.get(position);
        holder.titleView.setText(subtitle.key);
        holder.itemView.setOnClickListener(view -> loadSubtitle(subtitle.value));
    }

    @Override
    public int getItemCount() {
        return subtitles == null ? 0 : subtitles.size();
    }

    /** Plays the activity's media source merged with the SRT file at url. */
    public void loadSubtitle(String url) {
        ActivityPlayer activity = (ActivityPlayer) context;
        SimpleExoPlayer player = activity.player;
        String userAgent = Util.getUserAgent(activity, activity.getString(R.string.app_name));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, userAgent);
        // The default flag makes the track selector pick this text track without a language.
        MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(url),
                MimeTypes.APPLICATION_SUBRIP, null, C.SELECTION_FLAG_DEFAULT);
        MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subtitle, C.TIME_UNSET);
        MergingMediaSource mergedSource = new MergingMediaSource(activity.mediaSource, subtitleSource);
        long position = player.getCurrentPosition();
        player.setMediaSource(mergedSource, position);
        player.prepare();
        player.setPlayWhenReady(true);
        activity.subtitleLayout.setVisibility(View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.subtitle_title);
        }
    }
}
