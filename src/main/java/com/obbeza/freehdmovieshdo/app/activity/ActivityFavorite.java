/*
 * Loads the rows of the local favourite table into a three-column grid each time the screen
 * resumes, and shows an empty-state layout when there are none. onCreate prepares the database
 * helper and the RecyclerView's layout once. The platform then runs onResume after onCreate, and
 * onResume rereads the table and binds a fresh ChannelListAdapter, so favourites added or removed
 * on other screens appear when the user returns. findCachedViewById keeps looked-up views in a map
 * that both lifecycle methods share, and the toolbar's up arrow acts like the back button.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;
import app.model.ChannelInfo;
import app.model.SpacingItemDecoration;
import app.database.FavouriteDatabase;

import com.obbeza.freehdmovieshdo.app.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("Registered")
public final class ActivityFavorite extends AppCompatActivity {

    /**
     * Maps a view id to the View found for it; findCachedViewById creates the map on first use.
     */
    public HashMap viewCache;

    /**
     * Replaced with a new list on every resume, holding one ChannelInfo per row of the favourite
     * table in the order the query returns the rows.
     */
    public ArrayList<ChannelInfo> favorites;
    public ChannelListAdapter adapter;
    /**
     * Created in onCreate; onResume reads it without a null check and relies on the lifecycle
     * running onCreate first.
     */
    public FavouriteDatabase dbHelper;

    @Override
    public void onResume() {
        super.onResume();
        SQLiteOpenHelper helper = this.dbHelper;
        ArrayList<ChannelInfo> list = new ArrayList<>();
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        // The whole table is read with no ordering clause, so the grid order is whatever order
        // SQLite returns.
        Cursor cursor = writableDatabase.rawQuery("SELECT *  FROM favourite", null);
        // Map each stored favourite row to a ChannelInfo
        if (cursor.moveToFirst()) {
            do {
                ChannelInfo channelInfo = new ChannelInfo();
                // getColumnIndexOrThrow throws when a named column is absent, so renaming or
                // dropping any of these columns makes the screen fail here instead of leaving
                // fields empty.
                channelInfo.channelId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                channelInfo.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                channelInfo.quality = cursor.getString(cursor.getColumnIndexOrThrow("quality"));
                channelInfo.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                channelInfo.year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
                channelInfo.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                channelInfo.subtitle = cursor.getString(cursor.getColumnIndexOrThrow("subtitle"));
                channelInfo.genre = cursor.getString(cursor.getColumnIndexOrThrow("genre"));
                // The cat_id column fills the category field.
                channelInfo.category = cursor.getString(cursor.getColumnIndexOrThrow("cat_id"));
                channelInfo.country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
                channelInfo.actors = cursor.getString(cursor.getColumnIndexOrThrow("actors"));
                channelInfo.runtime = cursor.getString(cursor.getColumnIndexOrThrow("runtime"));
                channelInfo.writer = cursor.getString(cursor.getColumnIndexOrThrow("writer"));
                channelInfo.rated = cursor.getString(cursor.getColumnIndexOrThrow("rated"));
                channelInfo.rating = cursor.getString(cursor.getColumnIndexOrThrow("rating"));
                channelInfo.embedUrl = cursor.getString(cursor.getColumnIndexOrThrow("embed"));
                channelInfo.director = cursor.getString(cursor.getColumnIndexOrThrow("director"));
                channelInfo.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                list.add(channelInfo);
            } while (cursor.moveToNext());
        }
        // Cursor and database can be closed before the list reaches the adapter, because every
        // value has already been read out into the ChannelInfo objects.
        cursor.close();
        writableDatabase.close();
        favorites = list;

        ((ProgressBar) findCachedViewById(R.id.progressBar)).setVisibility(View.GONE);

        // A new adapter is built on each resume instead of updating the old one, so the grid
        // always matches the table as it was just read.
        adapter = new ChannelListAdapter(this, favorites);
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).setAdapter(adapter);

        // An empty table gives a count of zero, which reveals the not-found layout; any row hides
        // it again.
        if (adapter.getItemCount() == 0)
            ((LinearLayout) findCachedViewById(R.id.lyt_not_found)).setVisibility(View.VISIBLE);
        else
            ((LinearLayout) findCachedViewById(R.id.lyt_not_found)).setVisibility(View.GONE);
    }

    /**
     * Calls findViewById only when the map has no non-null entry for the id. A view that is not
     * found is stored as null, so it is looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(i, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setTitle("My List");
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check here, so the activity's theme has to
        // provide an action bar.
        supportActionBar.setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.dbHelper = new FavouriteDatabase(this);
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.vertical_courses_list);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).addItemDecoration(new SpacingItemDecoration(this, R.dimen.item_offset));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than the up arrow gets the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
