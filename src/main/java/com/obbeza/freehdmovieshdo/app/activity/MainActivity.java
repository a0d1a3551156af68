/*
 * Main screen: it puts a HomeFragment into R.id.container and starts other screens from the
 * options menu. A submitted search query opens ActivitySearch with the query under the "search"
 * extra, My List opens ActivityFavorite, and the privacy item opens ActivityPrivacy.
 */
package com.obbeza.freehdmovieshdo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.dashboard.HomeFragment;

import com.obbeza.freehdmovieshdo.app.R;

/**
 * The main screen: hosts the home rows, and is where search, My List and the privacy policy start.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing HomeFragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search item's action view must be an androidx SearchView, or this cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                startActivity(new Intent(MainActivity.this, ActivitySearch.class).putExtra("search", query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView itself; only a submit starts a
                // search.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_mylist) {
            startActivity(new Intent(this, ActivityFavorite.class));
            return true;
        } else if (item.getItemId() == R.id.action_privacy) {
            startActivity(new Intent(this, ActivityPrivacy.class));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
