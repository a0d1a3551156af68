/*
 * Binds ChannelInfo items into item_movie rows and turns a tapped item into a DetailMovies intent.
 * onCreateViewHolder inflates a row, and ViewHolder finds the poster and title views in it.
 * onBindViewHolder passes the item at that position to the static show, which fills the row and
 * sets a click listener built from detailIntent. show, detailIntent and ViewHolder are public and
 * static, so MovieAdapter reuses the same row and the same extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obbeza.freehdmovieshdo.app.R;
import com.obbeza.freehdmovieshdo.app.activity.DetailMovies;

import java.util.ArrayList;

import app.model.ChannelInfo;

/**
 * Poster and title of each movie; a tap opens DetailMovies with every extra it reads.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference and never changed or re-notified here; whoever edits the list must notify
     * the adapter.
     */
    public final ArrayList<ChannelInfo> channels;

    public ChannelListAdapter(Context context, ArrayList<ChannelInfo> channels) {
        this.context = context;
        this.channels = channels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        show(context, holder, channels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position and never
        // calls get on null.
        return channels == null ? 0 : channels.size();
    }

    public static void show(Context context, ViewHolder holder, ChannelInfo item) {
        holder.title.setText(item.title);
        // item.image is appended to a fixed image base URL, so it must hold a path such as the one
        // ImageTMDB carries.
        Glide.with(context).load("http://image.tmdb.org/t/p/w500" + item.image).into(holder.poster);
        // The lambda captures this item; rebinding a recycled holder replaces the listener, so a
        // tap always opens the item now shown.
        holder.itemView.setOnClickListener(view -> context.startActivity(detailIntent(context, item)));
    }

    public static Intent detailIntent(Context context, ChannelInfo item) {
        // Id is the int channelId turned into text. Image carries thumbnail, while ImageTMDB
        // carries the path the poster above loads.
        return new Intent(context, DetailMovies.class)
                .putExtra("Id", String.valueOf(item.channelId))
                .putExtra("Title", item.title)
                .putExtra("Image", item.thumbnail)
                .putExtra("URL", item.url)
                .putExtra("Subtitle", item.subtitle)
                .putExtra("EmbedURL", item.embedUrl)
                .putExtra("Trailer", item.trailer)
                .putExtra("Description", item.description)
                .putExtra("Year", item.year)
                .putExtra("IMDBRating", item.rating)
                .putExtra("Rated", item.rated)
                .putExtra("Runtime", item.runtime)
                .putExtra("ImageTMDB", item.image)
                .putExtra("Quality", item.quality)
                .putExtra("Download", item.download)
                .putExtra("Genre", item.genre)
                .putExtra("Cat_Id", item.category)
                .putExtra("Director", item.director)
                .putExtra("Writer", item.writer)
                // Server lists carry the cast as stars; My List keeps it as actors.
                .putExtra("Actors", item.actors != null ? item.actors : item.stars)
                .putExtra("Country", item.country);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind skips findViewById.
            poster = itemView.findViewById(R.id.poster);
            title = itemView.findViewById(R.id.title);
        }
    }
}
