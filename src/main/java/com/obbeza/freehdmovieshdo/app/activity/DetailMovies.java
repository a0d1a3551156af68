/*
 * Shows one movie's details from the extras of the launching intent and lets the user play it,
 * open a genre, toggle it in a favourites table, share it or search for its trailer. onCreate
 * binds the views, fills the texts and formats the runtime. It picks either remote images or a
 * lettered placeholder, based on static state set elsewhere (ActivitySplash.playStatus and
 * MyApplication.appStatus). It then starts LoadRelatedTask, whose onPostExecute parses related
 * movies into relatedMovies and hands them to a RelatedFragment through a static field. The
 * favourite button reads and writes the "favourite" table of FavouriteDatabase directly on the
 * main thread.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import app.database.ApiUrls;
import app.database.FavouriteDatabase;
import app.model.ChannelInfo;
import app.dashboard.RelatedFragment;
import common.net.NetworkUtil;

import com.obbeza.freehdmovieshdo.app.MyApplication;
import com.obbeza.freehdmovieshdo.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailMovies extends AppCompatActivity {

    /**
     * genre1View to genre4View show up to four genres taken from the comma-separated Genre extra.
     */
    public TextView titleView, ratedView, ratingView, genre2View, genre3View, genre4View, genre5View, directorView, yearView, runtimeView, castView, plotView, genre1View;
    public ImageView coverView, posterView, favouriteButton, moreTextButton, lessTextButton;
    public FragmentManager fragmentManager;
    /**
     * Filled from intent extras in onCreate. getStringExtra returns null for a missing key, and
     * runtime, movieTitle, genre and categoryId are dereferenced unconditionally, so the launching
     * intent must supply them.
     */
    public String movieId, movieTitle, movieUrl, subtitle, embedUrl, description, year, imdbRating, runtime,
            rated, quality, downloadUrl, writer, genre, categoryId, director, country, actors, imageTmdb;
    public CardView playCard;
    public FavouriteDatabase favouritesHelper;
    public ArrayList<ChannelInfo> relatedMovies;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_movies);
        getSupportActionBar().hide();

        Intent detailMovies = getIntent();
        movieId = detailMovies.getStringExtra("Id");
        movieTitle = detailMovies.getStringExtra("Title");
        detailMovies.getStringExtra("Image");
        movieUrl = detailMovies.getStringExtra("URL");
        subtitle = detailMovies.getStringExtra("Subtitle");
        embedUrl = detailMovies.getStringExtra("EmbedURL");
        detailMovies.getStringExtra("Trailer");
        description = detailMovies.getStringExtra("Description");

        year = detailMovies.getStringExtra("Year");
        imdbRating = detailMovies.getStringExtra("IMDBRating");
        rated = detailMovies.getStringExtra("Rated");
        runtime = detailMovies.getStringExtra("Runtime");
        imageTmdb = detailMovies.getStringExtra("ImageTMDB");
        quality = detailMovies.getStringExtra("Quality");
        downloadUrl = detailMovies.getStringExtra("Download");
        genre = detailMovies.getStringExtra("Genre");
        categoryId = detailMovies.getStringExtra("Cat_Id");
        director = detailMovies.getStringExtra("Director");
        writer = detailMovies.getStringExtra("Writer");
        actors = detailMovies.getStringExtra("Actors");
        country = detailMovies.getStringExtra("Country");

        favouritesHelper = new FavouriteDatabase(getApplicationContext());

        posterView = findViewById(R.id.imagePoster);
        coverView = findViewById(R.id.image_view_activity_movie_cover);
        titleView = findViewById(R.id.movieTitle);
        ratedView = findViewById(R.id.rated);
        runtimeView = findViewById(R.id.runtime);
        yearView = findViewById(R.id.year);
        genre1View = findViewById(R.id.genre1);
        genre2View = findViewById(R.id.genre2);
        genre3View = findViewById(R.id.genre3);
        genre4View = findViewById(R.id.genre4);
        genre5View = findViewById(R.id.genre5);
        plotView = findViewById(R.id.txtPlot);
        moreTextButton = findViewById(R.id.moretext);
        lessTextButton = findViewById(R.id.lesstext);
        directorView = findViewById(R.id.director);
        castView = findViewById(R.id.cast);
        playCard = findViewById(R.id.play);
        favouriteButton = findViewById(R.id.image_favourite);
        ratingView = findViewById(R.id.rate);

        titleView.setText(movieTitle);
        yearView.setText(year);
        ratedView.setText(rated);
        castView.setText(actors);
        ratingView.setText(imdbRating);
        directorView.setText(director);
        plotView.setText(description);

        // The plot starts collapsed to three lines.
        plotView.setMaxLines(3);

        // The expand and collapse buttons are wired only when the plot exceeds 200 characters; a
        // 150-character plot simply hides the more button. The test counts characters, not
        // rendered lines.
        if (plotView != null && plotView.getText().length() > 200) {
            moreTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreTextButton.setVisibility(View.GONE);
                    lessTextButton.setVisibility(View.VISIBLE);
                    // Integer.MAX_VALUE lifts the line limit so the whole plot is shown.
                    plotView.setMaxLines(Integer.MAX_VALUE);
                }
            });

            lessTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreTextButton.setVisibility(View.VISIBLE);
                    lessTextButton.setVisibility(View.GONE);
                    plotView.setMaxLines(3);
                }
            });
        } else {
            moreTextButton.setVisibility(View.GONE);
        }

        // Any runtime other than the literal "N/A" keeps only its digits and is split into hours
        // and minutes: "142 min" becomes 142, shown as "2h 22min". A value with no digits leaves
        // an empty string, which makes parseInt throw NumberFormatException.
        if (runtime.equals("N/A")) {
            runtimeView.setText("N/A");
        } else {
            int min = Integer.parseInt(runtime.replaceAll("[^\\d]", ""));
            runtimeView.setText((min / 60) + "h " + (min % 60) + "min");
        }

        // Takes at most the first two characters of the title: "Avatar" gives "Av", which the
        // builder shows upper-cased as "AV". Titles of two or fewer characters are used whole.
        String prefix = movieTitle;
        if (prefix.length() > 2) {
            prefix = prefix.substring(0, 2);
        }

        // Placeholder drawable with the first letters of the title
        ColorGenerator generator = ColorGenerator.MATERIAL;
        TextDrawable.Builder mDrawableBuilder = (TextDrawable.Builder) TextDrawable.builder();
        mDrawableBuilder.toUpperCase();
        // A single placeholder with a random material colour serves both the poster and the cover,
        // so the two match.
        TextDrawable drawable2 = mDrawableBuilder.buildRect(prefix, generator.getRandomColor());

        // Remote images load only when both flags have these values; the TMDB path from the extras
        // is appended to the w500 base URL.
        if (ActivitySplash.playStatus.equals("ada") && MyApplication.appStatus.equals("aktif")) {
            Glide.with(DetailMovies.this)
                    .load("http://image.tmdb.org/t/p/w500" + imageTmdb)
                    .into(posterView);
        } else {
            posterView.setImageDrawable(drawable2);
        }

        if (ActivitySplash.playStatus.equals("ada") && MyApplication.appStatus.equals("aktif")) {
            Glide.with(DetailMovies.this)
                    .load("http://image.tmdb.org/t/p/w500" + imageTmdb)
                    .into(coverView);
        } else {
            coverView.setImageDrawable(drawable2);
        }

        // Visibility is set only under the same flags; otherwise the play card keeps whatever the
        // layout gives it. When the flags match, the card is hidden if both the direct and embed
        // URLs are empty strings.
        if (ActivitySplash.playStatus.equals("ada") && MyApplication.appStatus.equals("aktif")) {
            if (movieUrl.equals("") && embedUrl.equals("")) {
                playCard.setVisibility(View.GONE);
            } else {
                playCard.setVisibility(View.VISIBLE);
            }
        }

        // Passes the movie's play data to ActivityPlayer. The listener is attached even when the
        // card is hidden, because a view with GONE visibility receives no clicks.
        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailMovies.this, ActivityPlayer.class);
                intent.putExtra("idmov", movieId);
                intent.putExtra("furl", movieUrl);
                intent.putExtra("Embed", embedUrl);
                intent.putExtra("Title", movieTitle);
                intent.putExtra("ImageTMDB", imageTmdb);
                intent.putExtra("IMDBRating", imdbRating);
                intent.putExtra("Subtitle", subtitle);
                intent.putExtra("Rated", rated);
                intent.putExtra("Year", year);
                startActivity(intent);
            }
        });

        // Genres and category ids are parallel comma-separated lists matched by position. For
        // example, Genre "Action,Drama" with Cat_Id "3,7" makes the first chip open id 3 and the
        // second open id 7. Parts are not trimmed, and a shorter id list fails only when the chip
        // missing an id is clicked.
        final String[] bagianGenre = genre.split(",");
        final String[] idkategori = categoryId.split(",");

        // Base offset for the per-index checks below.
        int c = 0;

        // split always returns at least one element (an empty Genre gives one empty part), so this
        // branch covers exactly the single-genre case.
        if (bagianGenre.length <= c + 1) {
            genre1View.setVisibility(View.VISIBLE);
            genre1View.setText(bagianGenre[0]);
            genre1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent g1 = new Intent(DetailMovies.this, ActivityGenre.class);
                    g1.putExtra("Id", idkategori[0]);
                    g1.putExtra("name", bagianGenre[0]);
                    startActivity(g1);
                }
            });
        } else {
            // Each index fills at most one chip. Indices 4 and above match no check, so genres
            // beyond the fourth are dropped. The click listeners capture the final arrays and
            // index them with constants.
            for (int i = 0; i < bagianGenre.length; i++) {
                if (i == c) {
                    genre1View.setVisibility(View.VISIBLE);
                    genre1View.setText(bagianGenre[0]);
                    genre1View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent g1 = new Intent(DetailMovies.this, ActivityGenre.class);
                            g1.putExtra("Id", idkategori[0]);
                            g1.putExtra("name", bagianGenre[0]);
                            startActivity(g1);
                        }
                    });
                }

                if (i == c + 1) {
                    genre2View.setVisibility(View.VISIBLE);
                    genre2View.setText(bagianGenre[1]);
                    genre2View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent g2 = new Intent(DetailMovies.this, ActivityGenre.class);
                            g2.putExtra("Id", idkategori[1]);
                            g2.putExtra("name", bagianGenre[1]);
                            startActivity(g2);
                        }
                    });
                }

                if (i == c + 2) {
                    genre3View.setVisibility(View.VISIBLE);
                    genre3View.setText(bagianGenre[2]);
                    genre3View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent g3 = new Intent(DetailMovies.this, ActivityGenre.class);
                            g3.putExtra("Id", idkategori[2]);
                            g3.putExtra("name", bagianGenre[2]);
                            startActivity(g3);
                        }
                    });
                }

                if (i == c + 3) {
                    genre4View.setVisibility(View.VISIBLE);
                    genre4View.setText(bagianGenre[3]);
                    genre4View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent g4 = new Intent(DetailMovies.this, ActivityGenre.class);
                            g4.putExtra("Id", idkategori[3]);
                            g4.putExtra("name", bagianGenre[3]);
                            startActivity(g4);
                        }
                    });
                }
            }
        }

        // Kept for LoadRelatedTask.onPostExecute, which replaces the container with the related
        // fragment.
        fragmentManager = getSupportFragmentManager();
        // Created before the task starts, because onPostExecute appends to it.
        relatedMovies = new ArrayList<>();

        if (NetworkUtil.isNetworkAvailable(DetailMovies.this)) {
            // The movie id is appended to the channel API URL to request the movies related to
            // this one.
            new LoadRelatedTask().execute(new String[]{ApiUrls.CHANNEL_API_URL + movieId});
        }

        // The icon reflects the stored state at creation: a check when the movie is saved, an add
        // sign otherwise.
        if (favouritesHelper.isFavourite(movieId)) {
            favouriteButton.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            favouriteButton.setImageResource(R.drawable.ic_add_black_24dp);
        }

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int toastValue;

                ContentValues values = new ContentValues();

                // The database is queried on each click instead of caching a flag, so the toggle
                // always follows the stored row. The delete binds the id as a parameter and closes
                // the writable database afterwards.
                if (favouritesHelper.isFavourite(movieId)) {
                    SQLiteDatabase writableDatabase = favouritesHelper.getWritableDatabase();
                    writableDatabase.execSQL("DELETE FROM  favourite  WHERE id = ?", new Object[]{movieId});
                    writableDatabase.close();
                    favouriteButton.setImageResource(R.drawable.ic_add_black_24dp);
                    toastValue = R.string.mylist_remove;
                } else {
                    // These keys are the favourite table's column names. The image column stores
                    // the TMDB path, and runtime stores the raw extra rather than the formatted
                    // text.
                    values.put("id", movieId);
                    values.put("title", movieTitle);
                    values.put("year", year);
                    values.put("quality", quality);
                    values.put("url", movieUrl);
                    values.put("image", imageTmdb);
                    values.put("subtitle", subtitle);
                    values.put("embed", embedUrl);
                    values.put("runtime", runtime);
                    values.put("cat_id", categoryId);
                    values.put("actors", actors);
                    values.put("country", country);
                    values.put("rated", rated);
                    values.put("writer", writer);
                    values.put("rating", imdbRating);
                    values.put("director", director);
                    values.put("genre", genre);
                    values.put("description", description);
                    values.put("download", downloadUrl);

                    // Insert Row
                    favouritesHelper.getWritableDatabase().insert("favourite", null, values);
                    favouriteButton.setImageResource(R.drawable.ic_check_black_24dp);
                    toastValue = R.string.mylist_add;
                }
                // toastValue is assigned in both branches, selecting either the added or the
                // removed message.
                Toast.makeText(DetailMovies.this, getString(toastValue), Toast.LENGTH_SHORT).show();
            }
        });

    }

    //Share to Other Apps
    public void share(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The store link is built from this app's own package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Watch " + movieTitle + " in Movies Go. Install on Play Store now \n https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    //Search the trailer on YouTube
    public void trailermovie(View view) {
        // The title goes into the query encoded, with "+Trailer" appended: "Up" gives
        // search_query=Up+Trailer.
        String playMovies = "https://www.youtube.com/results?search_query=" + Uri.encode(movieTitle) + "+Trailer";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playMovies)));
    }

    /**
     * Fetches movies related to movieId and shows them in RelatedFragment.
     */
    public class LoadRelatedTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] params) {

            // Runs off the main thread; the first array element is the URL built in onCreate.
            return NetworkUtil.getJson(((String[]) params)[0]);
        }

        @Override
        public void onPostExecute(Object response) {

            super.onPostExecute(response);
            String resp = (String) response;

            // A null or empty response adds nothing, and no fragment is shown.
            if (resp != null && resp.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    // The expected shape is an object whose GTEMPAT array holds objects, each
                    // carrying a related array of movies.
                    JSONArray jsonArray = jsonObject.getJSONArray("GTEMPAT");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonTwo = jsonArray.getJSONObject(i);
                        JSONArray jsonChild = jsonTwo.getJSONArray("related");

                        if (jsonChild.length() != 0) {
                            for (int j = 0; j < jsonChild.length(); j++) {
                                JSONObject childObj = jsonChild.getJSONObject(j);

                                // Every key read below must exist. The first missing one throws
                                // JSONException and ends the parse, but movies already added are
                                // still shown. id is read as an int and the rest as strings.
                                ChannelInfo channelInfo = new ChannelInfo();
                                channelInfo.channelId = childObj.getInt("id");
                                channelInfo.title = childObj.getString("channel_title");
                                channelInfo.year = childObj.getString("year");
                                channelInfo.rating = childObj.getString("imdbrating");
                                channelInfo.rated = childObj.getString("rated");
                                channelInfo.runtime = childObj.getString("runtime");
                                channelInfo.quality = childObj.getString("channel_quality");
                                channelInfo.image = childObj.getString("image_tmdb");
                                channelInfo.thumbnail = childObj.getString("channel_thumbnail");
                                channelInfo.stars = childObj.getString("stars");
                                channelInfo.director = childObj.getString("director");
                                channelInfo.writer = childObj.getString("writer");
                                channelInfo.url = childObj.getString("channel_url");
                                channelInfo.subtitle = childObj.getString("channel_subtitle");
                                channelInfo.description = childObj.getString("channel_desc");
                                channelInfo.embedUrl = childObj.getString("channel_urlembed");
                                channelInfo.download = childObj.getString("download");
                                channelInfo.trailer = childObj.getString("channel_trailer");
                                channelInfo.country = childObj.getString("country");
                                channelInfo.genre = childObj.getString("category_name");
                                channelInfo.category = childObj.getString("cat_id");

                                relatedMovies.add(channelInfo);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (relatedMovies.isEmpty()) {
                    // nothing related to show
                    return;
                }
                ArrayList<ChannelInfo> myList = relatedMovies;
                RelatedFragment myFragment = new RelatedFragment();
                // The list reaches the fragment through a static field, set before the
                // transaction, not through fragment arguments.
                RelatedFragment.channels = myList;
                // commitAllowingStateLoss lets the commit go through even when the task returns
                // after the activity has saved its state; the change is then lost if that saved
                // state is restored.
                fragmentManager.beginTransaction().replace(R.id.Container, myFragment).commitAllowingStateLoss();
            }
        }

    }
}
