/*
 * Shows the movies of one category in a three-column grid; the launching intent's "Id" and "name"
 * extras choose the category. onCreate asks MovieViewModel to load movies with a query built from
 * the id and passes this activity as the LoadListener. Its callbacks toggle the progress bar,
 * reveal the list and report errors. Results arrive through the movies LiveData to observer, which
 * appends them to the adapter and shows the not-found layout only while the adapter is empty. The
 * adapter sits in a Kotlin not-null delegate read through getAdapter, so it must be set before the
 * first emission reaches the observer.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import code.sdk.init.AdInitializer;
import code.sdk.init.AnalyticsInitializer;
import code.sdk.init.AppLogSetup;
import app.movies.client.main.activity.adapter.MovieAdapter;
import app.movies.LoadListener;
import app.model.SpacingItemDecoration;
import app.movies.MovieData;
import app.movies.MovieViewModel;
import common.net.NetworkUtil;

import com.obbeza.freehdmovieshdo.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityGenre extends AppCompatActivity implements LoadListener {
    /**
     * Property metadata passed to the delegate's getValue and setValue; index 0 describes the
     * adapter.
     */
    public static final KProperty[] delegatedProperties;
    public HashMap viewCache;
    // Not-null delegate holding the adapter; reading it before it is set throws
    public final ReadWriteProperty<Object, MovieAdapter> adapterDelegate = Delegates.INSTANCE.notNull();
    /**
     * Read from the "Id" extra; if the extra is missing this is null and the query becomes
     * "&cat_id=null".
     */
    public String categoryId;
    public String categoryName;
    public MovieViewModel viewModel;
    /**
     * Each non-null emission is appended to the adapter's current items instead of replacing them,
     * so two emissions of 10 movies leave 20 items; a null emission is ignored. If items is null,
     * nothing is added but the adapter is still refreshed.
     */
    public final Observer<ArrayList<MovieData>> observer = new Observer<ArrayList<MovieData>>() {
        @Override
        public void onChanged(ArrayList<MovieData> list) {
            if (list != null) {
                MovieAdapter adapter = getAdapter();
                ArrayList<MovieData> items = adapter.items;
                if (items != null) {
                    items.addAll(list);
                }
                adapter.notifyDataSetChanged();
                LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.lyt_not_found);
                // Checked after the append, so the empty layout appears only when both the earlier
                // items and the new list are empty.
                if (getAdapter().getItemCount() == 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    static {
        // Describes a property named adapter whose getter is getAdapter; this is the metadata the
        // delegate receives on each access.
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(ActivityGenre.class, "adapter",
                "getAdapter()Lapp/movies/client/main/activity/adapter/MovieAdapter;", 0);
        Reflection.property1(adapterProperty);
        delegatedProperties = new KProperty[]{adapterProperty};
    }

    /**
     * Delegates.notNull throws IllegalStateException if this runs before onCreate stores the
     * adapter.
     */
    public final MovieAdapter getAdapter() {
        return this.adapterDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void hideLoading() {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the spinner, makes the grid visible whatever visibility the layout gave it.
     */
    @Override
    public void onComplete() {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.vertical_courses_list);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Without a connection a general message is shown. When connected, only a socket timeout gets
     * a toast and other errors pass silently.
     */
    @Override
    public void onError(Throwable e) {
        boolean internet = NetworkUtil.isNetworkAvailable(this);
        if (internet) {
            if (e instanceof SocketTimeoutException) {
                Toast.makeText(this, getResources().getString(R.string.timeout), Toast.LENGTH_SHORT).show();
            } else {
                return;
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up a view once and reuses it; an id with no view is stored as null and so is searched
     * again on each call.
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
        setContentView(R.layout.activity_genre);
        Intent intent = getIntent();
        // Both extras are read without defaults, and the name becomes the screen title.
        this.categoryId = intent.getStringExtra("Id");
        String stringExtra = intent.getStringExtra("name");
        this.categoryName = stringExtra;
        setTitle(stringExtra);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdInitializer.init(getApplicationContext());
        AnalyticsInitializer.init();
        AppLogSetup.init();


        this.viewModel = ViewModelProviders.of(this).get(MovieViewModel.class);
        // LiveData delivers to an observer bound to this activity only once the activity is
        // started, so the adapter stored later in onCreate exists before onChanged first calls
        // getAdapter.
        this.viewModel.movies.observe(this, this.observer);
        MovieViewModel movieViewModel = this.viewModel;
        // For example, an Id of "12" produces the query "&cat_id=12".
        String query = "&cat_id=" + this.categoryId;
        // Loading starts before the grid and adapter are set up; this still works because results
        // reach the adapter only through the observer.
        movieViewModel.loadMovies(query, this);
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.lyt_not_found);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).addItemDecoration(new SpacingItemDecoration(this, R.dimen.item_offset));
        // Fills the not-null delegate; from here on getAdapter returns this instance.
        this.adapterDelegate.setValue(this, delegatedProperties[0], new MovieAdapter(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.vertical_courses_list);
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow behaves like back, and every other item falls through to the default
        // handling.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
