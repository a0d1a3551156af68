/*
 * Shows a three-column grid of movies fetched through MovieViewModel with the "&mostwatch"
 * argument, and reacts to that load through the LoadListener callbacks. onCreate registers
 * listObserver on the view model's live list, starts the load with this activity as listener, then
 * builds the RecyclerView and stores a new MovieAdapter in the not-null delegate before attaching
 * it. Each list the observer receives is appended to the adapter's items, and the not-found layout
 * is shown only while the adapter is empty. showLoading, hideLoading and onComplete toggle the
 * progress bar and list, and onError picks a toast from network state and error type. View lookups
 * go through findCachedView, which keeps each found view by id in viewCache.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.content.res.Resources;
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

import app.movies.client.main.activity.adapter.MovieAdapter;
import app.movies.LoadListener;
import app.movies.MovieData;
import app.movies.MovieViewModel;
import common.net.NetworkUtil;
import app.model.SpacingItemDecoration;
import code.sdk.init.AdInitializer;
import code.sdk.init.AnalyticsInitializer;
import code.sdk.init.AppLogSetup;

import com.obbeza.freehdmovieshdo.app.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityMostWatch extends AppCompatActivity implements LoadListener {

    public MovieViewModel viewModel;
    /**
     * Created on the first findCachedView call and keyed by view id; a null result is stored too,
     * but because get then returns null again the lookup is simply repeated next time.
     */
    public HashMap viewCache;
    // Backing delegate for the adapter property
    public final ReadWriteProperty<Object, MovieAdapter> adapterDelegate = Delegates.INSTANCE.notNull();

    /**
     * Appends instead of replacing, so deliveries add up: lists of 10 and then 5 movies leave 15
     * items. A null delivery is ignored completely, leaving the grid and the not-found layout as
     * they were.
     */
    public final Observer<ArrayList<MovieData>> listObserver = new Observer<ArrayList<MovieData>>() {
        @Override
        public void onChanged(ArrayList<MovieData> moviesList) {
            if(moviesList!=null) {
                MovieAdapter movieAdapter = ActivityMostWatch.this.getAdapter();
                ArrayList items = movieAdapter.items;
                // If the adapter has no item list, nothing is added, but the refresh and the empty
                // check below still run.
                if (items != null) {
                    items.addAll(moviesList);
                }
                movieAdapter.notifyDataSetChanged();
                LinearLayout notFoundLayout;
                // The check uses the adapter's total count after appending, so an empty delivery
                // hides the not-found layout when earlier items are still shown.
                if (ActivityMostWatch.this.getAdapter().getItemCount() == 0) {
                    notFoundLayout = (LinearLayout) ActivityMostWatch.this.findCachedView(R.id.lyt_not_found);
                    notFoundLayout.setVisibility(View.VISIBLE);
                } else {
                    notFoundLayout = (LinearLayout) ActivityMostWatch.this.findCachedView(R.id.lyt_not_found);
                    notFoundLayout.setVisibility(View.GONE);
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_genre);
        this.setTitle("Most Watched");
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdInitializer.init(this.getApplicationContext());
        AnalyticsInitializer.init();
        AppLogSetup.init();
        // The view model is scoped to this activity, and the observer is tied to its lifecycle, so
        // updates reach listObserver only while the activity is started.
        viewModel = ViewModelProviders.of(this).get(MovieViewModel.class);
        viewModel.movies.observe(this, this.listObserver);

        // Passing this makes the activity receive showLoading, hideLoading, onComplete and onError
        // for this load.
        viewModel.loadMovies("&mostwatch",this);
        // findCachedView may return null here, hence the check; later lookups of this id in the
        // observer cast and use it without one.
        LinearLayout notFoundLayout = (LinearLayout)this.findCachedView(R.id.lyt_not_found);
        if(notFoundLayout !=null) {
            notFoundLayout.setVisibility(View.GONE);
        }

        ((RecyclerView)this.findCachedView(R.id.vertical_courses_list)).setHasFixedSize(true);
        ((RecyclerView)this.findCachedView(R.id.vertical_courses_list)).setLayoutManager(new GridLayoutManager(this, 3));
        SpacingItemDecoration decoration = new SpacingItemDecoration(this, R.dimen.item_offset);
        ((RecyclerView)this.findCachedView(R.id.vertical_courses_list)).addItemDecoration(decoration);
        MovieAdapter movieAdapter = new MovieAdapter(this);
        // The adapter is stored through the delegate under delegatedProperties[0], and
        // getAdapter reads it back with the same descriptor. Both must use the same index.
        adapterDelegate.setValue(this, delegatedProperties[0], movieAdapter);
        RecyclerView coursesList = (RecyclerView)this.findCachedView(R.id.vertical_courses_list);
        coursesList.setAdapter(this.getAdapter());


        this.findViewById(R.id.adView);

    }

    @Override
    public void hideLoading() {
        // Only hides the progress bar; the list is made visible in onComplete.
        ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        RecyclerView coursesList = (RecyclerView)this.findCachedView(R.id.vertical_courses_list);
        coursesList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable error) {
        Resources resources;
        int messageId;
        // Without a network the generic message string is shown for any error. With a network only
        // a SocketTimeoutException produces the timeout toast; every other error returns without
        // showing anything.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!(error instanceof SocketTimeoutException)) {
                return;
            }

            resources = this.getResources();
            messageId = R.string.timeout;
        } else {
            resources = this.getResources();
            messageId = R.string.message;
        }

        Toast.makeText(this, resources.getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        ProgressBar progressBar = (ProgressBar)this.findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The map is created lazily, so this works even before any other field is touched.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Delegates.notNull throws IllegalStateException if this runs before the value is set in
     * onCreate, so nothing may read the adapter before that point.
     */
    public final MovieAdapter getAdapter() {
        return adapterDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * One-element array. Index 0 describes the adapter property used by both the setter and
     * getAdapter.
     */
    public static final KProperty[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // The descriptor gives the delegate the property name "adapter", which the not-null
        // delegate uses in its error message.
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(ActivityMostWatch.class, "adapter",
                "getAdapter()Lapp/movies/client/main/activity/adapter/MovieAdapter;", 0);
        Reflection.property1(adapterProperty);
        properties[0] = adapterProperty;
        delegatedProperties = properties;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The action bar's up button, enabled in onCreate, behaves the same as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

}
