/*
 * Runs a search for the string passed in the "search" intent extra and shows the matching channels
 * in a three-column grid. onCreate prepares the grid and starts a SearchLoader only when a network
 * is available, appending the URI-encoded query to the search URL. The loader switches the screen
 * into its loading state through the static setLoading. It fetches JSON in the background and
 * turns each "GTEMPAT" element into a ChannelInfo added to channels. Afterwards it attaches a new
 * ChannelListAdapter and shows the not-found layout when nothing was parsed. The screen reuses the
 * activity_favorite layout.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;

import app.database.ApiUrls;

import app.model.ChannelInfo;
import app.model.SpacingItemDecoration;

import common.net.NetworkUtil;

import com.obbeza.freehdmovieshdo.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySearch extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ChannelListAdapter adapter;
    public ArrayList<ChannelInfo> channels;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;
    public String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        query = getIntent().getStringExtra("search");
        this.setTitle(query);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        channels = new ArrayList<>();
        notFoundLayout = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        // The grid has three items per row, and the spacing between cells comes from the
        // item_offset dimension.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        if (NetworkUtil.isNetworkAvailable(this)) {
            // Uri.encode escapes spaces and reserved characters so the query stays a single URL
            // value. For example, "star wars" is sent as "star%20wars".
            new SearchLoader().execute(ApiUrls.SEARCH_URL + Uri.encode(query));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Async Task to get API data
    public class SearchLoader extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides both the grid and the not-found layout so that only the progress bar shows
            // during the request.
            setLoading(ActivitySearch.this, true);
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on a background thread and may return null or an empty string, both of which
            // onPostExecute treats as no results.
            return NetworkUtil.getJson(params[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            setLoading(ActivitySearch.this, false);

            // check JSON data is empty or not
            if (response != null && response.length() != 0) {

                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray categoryArray = json.getJSONArray("GTEMPAT");

                    // Each field is read with getInt or getString, which throw JSONException when
                    // a key is missing. The exception ends the loop at that element, and the items
                    // added before it are kept and still shown.
                    for (int j = 0; j < categoryArray.length(); j++) {
                        JSONObject jsonObject = categoryArray.getJSONObject(j);
                        ChannelInfo objectItem = new ChannelInfo();
                        objectItem.channelId = jsonObject.getInt("id");
                        objectItem.title = jsonObject.getString("channel_title");
                        objectItem.quality = jsonObject.getString("channel_quality");
                        objectItem.thumbnail = jsonObject.getString("channel_thumbnail");
                        objectItem.url = jsonObject.getString("channel_url");
                        objectItem.subtitle = jsonObject.getString("channel_subtitle");
                        objectItem.description = jsonObject.getString("channel_desc");
                        objectItem.trailer = jsonObject.getString("channel_trailer");
                        objectItem.year = jsonObject.getString("year");
                        objectItem.embedUrl = jsonObject.getString("channel_urlembed");
                        objectItem.rating = jsonObject.getString("imdbrating");
                        objectItem.image = jsonObject.getString("image_tmdb");
                        objectItem.rated = jsonObject.getString("rated");
                        objectItem.runtime = jsonObject.getString("runtime");
                        objectItem.director = jsonObject.getString("director");
                        objectItem.stars = jsonObject.getString("stars");
                        objectItem.writer = jsonObject.getString("writer");
                        objectItem.country = jsonObject.getString("country");
                        objectItem.genre = jsonObject.getString("category_name");
                        objectItem.category = jsonObject.getString("cat_id");
                        channels.add(objectItem);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }

                // The adapter is built even after a partial parse failure, so whatever reached
                // channels is displayed.
                adapter = new ChannelListAdapter(ActivitySearch.this, channels);
                recyclerView.setAdapter(adapter);

                int adapterCount = adapter.getItemCount();
                // The not-found layout is decided here because setLoading(false) does not touch
                // it. With zero parsed items it shows; with, say, 12 items it stays hidden.
                notFoundLayout.setVisibility(adapterCount == 0 ? View.VISIBLE : View.GONE);

            } else {
                // A null or empty response shows the not-found layout over an empty grid.
                notFoundLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * The method is static and takes the activity explicitly so the inner loader can toggle the
     * views. Turning loading off reveals the grid but leaves the not-found layout for the caller
     * to set.
     */
    public static void setLoading(ActivitySearch search, boolean isLoading) {
        if (isLoading) {
            search.progressBar.setVisibility(View.VISIBLE);
            search.recyclerView.setVisibility(View.GONE);
            search.notFoundLayout.setVisibility(View.GONE);
        } else {
            search.progressBar.setVisibility(View.GONE);
            search.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
