/*
 * Lists recently added movies in a three-column grid, using the same layout as the category
 * screen. onCreate registers observer on the MovieViewModel's movies LiveData and requests the
 * "&latest" query. It passes this activity as the LoadListener that drives the progress bar,
 * reveals the list and reports errors. Each emission is appended to the adapter, and the not-found
 * layout appears only while the adapter is empty. The adapter is held in a Kotlin not-null
 * delegate read through getAdapter, so it has to be set before the observer first runs.
 */
package com.obbeza.freehdmovieshdo.app.activity;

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

public final class ActivityLatest extends AppCompatActivity implements LoadListener {
    /**
     * Metadata for the adapter property that the delegate's getValue and setValue receive; index 0
     * is the adapter.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * View id to View, filled lazily by findCachedViewById.
     */
    public HashMap viewCache;
    // Not-null delegate holding the adapter; reading it before it is set throws
    public final ReadWriteProperty<Object, MovieAdapter> adapterDelegate = Delegates.INSTANCE.notNull();
    /**
     * Obtained from ViewModelProviders in onCreate and scoped to this activity.
     */
    public MovieViewModel viewModel;
    /**
     * Non-null emissions are added to the end of the adapter's items, so results accumulate; for
     * example, 15 existing items plus a list of 5 give 20. A null emission does nothing, and a
     * null items list skips the append but still refreshes.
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
                // Evaluated after the append, so the empty layout shows only when nothing has been
                // received at all.
                if (getAdapter().getItemCount() == 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    static {
        // Builds the property description for adapter, with getAdapter as its getter, that the
        // delegate is handed on each read and write.
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(ActivityLatest.class, "adapter",
                "getAdapter()Lapp/movies/client/main/activity/adapter/MovieAdapter;", 0);
        Reflection.property1(adapterProperty);
        delegatedProperties = new KProperty[]{adapterProperty};
    }

    /**
     * Throws IllegalStateException when read before onCreate stores the adapter in the delegate.
     */
    public final MovieAdapter getAdapter() {
        return this.adapterDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void hideLoading() {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Unlike hideLoading, this also makes the grid visible, whatever visibility the layout
        // set.
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.vertical_courses_list);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Offline, a general message is shown. Online, only a socket timeout produces a toast and
     * other failures show nothing.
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
     * Returns the cached view when one is stored; otherwise it calls findViewById and stores the
     * result, including null, which misses again on the next call.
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
        // Uses activity_genre, so this screen depends on the same view ids as the category screen.
        setContentView(R.layout.activity_genre);
        // Fixed title; unlike the category screen, this one reads no intent extras.
        setTitle("Recently Added");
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
        // The observer is bound to this activity, and LiveData calls it only once the activity is
        // started. By then the adapter set below exists for getAdapter.
        this.viewModel.movies.observe(this, this.observer);
        // No category filter is added; the query text asks only for the latest items.
        this.viewModel.loadMovies("&latest", this);
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.lyt_not_found);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) findCachedViewById(R.id.vertical_courses_list)).addItemDecoration(new SpacingItemDecoration(this, R.dimen.item_offset));
        // From this point getAdapter returns this adapter instead of throwing.
        this.adapterDelegate.setValue(this, delegatedProperties[0], new MovieAdapter(this));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.vertical_courses_list);
        recyclerView.setAdapter(getAdapter());

        findViewById(R.id.adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow acts as back, and other items get the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
