/*
 * Shows a list of MovieData in the same item_movie rows as the home rows, reusing
 * ChannelListAdapter's ViewHolder and its static show. Each bind first converts the MovieData with
 * toChannel, so this adapter's rows and DetailMovies intents take the same path as
 * ChannelListAdapter's.
 */
package app.movies.client.main.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeza.freehdmovieshdo.app.R;

import java.util.ArrayList;

import app.adapter.ChannelListAdapter;
import app.model.ChannelInfo;
import app.movies.MovieData;

/**
 * The list screens' adapter: shows each MovieData like a home row item, and a tap opens
 * DetailMovies the same way.
 */
public class MovieAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    public final Context context;
    /**
     * The owner fills or replaces this list. getItemCount dereferences it with no null check, so
     * it must stay non-null.
     */
    public ArrayList<MovieData> items = new ArrayList<>();

    public MovieAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ChannelListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelListAdapter.ViewHolder holder, int position) {
        // A new ChannelInfo is built on every bind; nothing is cached between binds.
        ChannelListAdapter.show(context, holder, toChannel(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static ChannelInfo toChannel(MovieData data) {
        ChannelInfo item = new ChannelInfo();
        // movieId must be a decimal integer string, or the bind throws NumberFormatException. For
        // example, "5" becomes 5 here, and detailIntent turns it back into "5" for the Id extra.
        item.channelId = Integer.parseInt(data.movieId);
        item.title = data.channelTitle;
        item.thumbnail = data.channelThumbnail;
        item.url = data.channelUrl;
        item.subtitle = data.channelSubtitle;
        item.embedUrl = data.channelEmbed;
        item.trailer = data.channelTrailer;
        item.description = data.channelDesc;
        item.year = data.year;
        item.rating = data.imdbRating;
        item.rated = data.rated;
        item.runtime = data.runtime;
        item.image = data.imageTmdb;
        item.quality = data.channelQuality;
        item.download = data.download;
        // The category name goes into genre and the id into category, which reaches DetailMovies
        // as Cat_Id. DetailTest sees a list such as "6,5" there.
        item.genre = data.categoryName;
        item.category = data.categoryId;
        item.director = data.director;
        item.writer = data.writer;
        // The cast is stored as stars and actors is not set, so detailIntent falls back to stars
        // for the Actors extra if ChannelInfo leaves actors null.
        item.stars = data.stars;
        item.country = data.country;
        return item;
    }
}
