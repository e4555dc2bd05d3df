/*
 * Hosts every top-level section in one activity. The bottom navigation calls showSection, which
 * either swaps the fragment in R.id.content or, for news, empties it and shows the activity's own
 * tab and pager area. Both map sections share one StationsFragment, and its search type follows
 * the searchType field. After each switch the options menu is rebuilt, and both
 * onPrepareOptionsMenu and onOptionsItemSelected act only while the content is a StationsFragment.
 * A city typed in a dialog goes to the asynchronous Geocoder, comes back on the main thread and
 * reaches that fragment as a Place.
 */
package it.lanvelor.brcgasequipment.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.ui.fragment.ContactsFragment;
import it.lanvelor.brcgasequipment.ui.fragment.ProductsFragment;
import it.lanvelor.brcgasequipment.ui.fragment.StationsFragment;
import it.lanvelor.brcgasequipment.ui.interfaces.ICityPicked;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.NewsPager;

import java.util.List;

/**
 * Main screen. The bottom navigation moves between the stations map, the service-points map (the
 * same StationsFragment in its other search type), the two news tabs, the products and the
 * contacts. While the map shows, the menu sets the fuel filter and starts the city search.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the two news tabs. Their count is what NewsPager receives, so adding a tab here adds a
     * page.
     */
    private TabLayout tabLayout;
    private ViewPager newsPager;
    private View newsArea;
    /**
     * Created once in onCreate and reused for every city search. MapTest reads this field by its
     * name through reflection, so renaming it breaks that test.
     */
    private Geocoder geocoder;
    /**
     * Starts on stations and changes only in showSection when a map item is chosen. It therefore
     * keeps the last map type while other sections show, and searchCity and onPrepareOptionsMenu
     * read it.
     */
    private int searchType = Constants.SEARCH_STATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        geocoder = new Geocoder(this);

        newsArea = findViewById(R.id.newsArea);
        newsPager = findViewById(R.id.newsPager);
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_general));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_racing));
        // The two listeners keep tab and page in step in both directions: swiping moves the tab,
        // and tapping a tab moves the page.
        newsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(newsPager));

        BottomNavigationView bottomNavigation = findViewById(R.id.bottomNavigation);
        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showSection(item.getItemId());
                return true;
            }
        });
        // After recreation the fragment manager brings back the content fragment by itself, so the
        // first section is chosen only on a fresh start. MapTest's rotation test expects the
        // restored map to load its four pins again.
        if (savedInstanceState == null) {
            showSection(R.id.nav_stations);
        }
    }

    /**
     * The news tabs live in the activity's own pager, so their fragments are dropped (adapter set
     * to null) whenever another section shows. The content changes at once (commitNow), so the
     * menu prepared next already sees the section shown.
     */
    private void showSection(int itemId) {
        boolean news = itemId == R.id.nav_news;
        newsArea.setVisibility(news ? View.VISIBLE : View.GONE);
        // A new NewsPager is built each time news is chosen, and setting null on leaving drops the
        // news fragments. MainActivityTest checks for that null adapter.
        newsPager.setAdapter(news ? new NewsPager(getSupportFragmentManager(), tabLayout.getTabCount()) : null);

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment next = null;
        if (itemId == R.id.nav_stations || itemId == R.id.nav_poi) {
            // Example: choosing nav_poi sets SEARCH_POI. Any other map item, here only
            // nav_stations, sets SEARCH_STATION.
            searchType = itemId == R.id.nav_poi ? Constants.SEARCH_POI : Constants.SEARCH_STATION;
            // The map already shows, so the same fragment instance switches its search type in
            // place. MainActivityTest asserts that it is the same instance.
            if (current instanceof StationsFragment) {
                ((StationsFragment) current).changeSearchType(searchType);
            } else {
                StationsFragment stationsFragment = new StationsFragment();
                // The type is set on the new fragment before it is attached, through
                // changeSearchTypeOnly rather than the changeSearchType used on a live fragment.
                stationsFragment.changeSearchTypeOnly(searchType);
                next = stationsFragment;
            }
        } else if (itemId == R.id.nav_products) {
            next = new ProductsFragment();
        } else if (itemId == R.id.nav_contacts) {
            next = new ContactsFragment();
        }

        // Only the map, products and contacts items produce a fragment. For news the content is
        // removed instead, so R.id.content is empty. Example: going from stations to news removes
        // the StationsFragment, and going back to stations finds no current fragment and builds a
        // new one.
        if (next != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, next).commitNow();
        } else if (news && current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }
        // Makes onPrepareOptionsMenu run again, so the menu matches the section that commitNow has
        // just put in place.
        invalidateOptionsMenu();
    }

    /**
     * Returns null when the content is empty or holds any other fragment. The menu callbacks and
     * the geocoder callback rely on this to do nothing off the map.
     */
    private StationsFragment getStationsFragment() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        return current instanceof StationsFragment ? (StationsFragment) current : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The map menu is inflated once for every section; onPrepareOptionsMenu hides what does
        // not apply.
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    /**
     * The fuel filter redraws the last station list, so it shows only on the stations map.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Example: the service-points map shows the city search but not the filter group. The
        // news, products and contacts sections show neither.
        boolean map = getStationsFragment() != null;
        menu.setGroupVisible(R.id.group_filter, map && searchType == Constants.SEARCH_STATION);
        menu.findItem(R.id.city_search).setVisible(map);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        StationsFragment stationsFragment = getStationsFragment();
        // Off the map, every item, the filters included, is left to the default handling.
        if (stationsFragment == null) {
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        if (id == R.id.filter_all) {
            stationsFragment.updateFilterType(Constants.FILTER_ALL_STATIONS);
        } else if (id == R.id.filter_lpg) {
            stationsFragment.updateFilterType(Constants.FILTER_LPG);
        } else if (id == R.id.filter_methane) {
            stationsFragment.updateFilterType(Constants.FILTER_METHANE);
        } else if (id == R.id.city_search) {
            askCity();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Each of the four items handled above is consumed here, so the superclass never sees it.
        return true;
    }

    private void askCity() {
        // The field is built in code with no layout. Its text is read only when OK is pressed, and
        // cancel does nothing.
        final EditText edtCity = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.city_search).setView(edtCity)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming turns an input of only spaces, such as " ", into an empty name,
                        // which searchCity rejects.
                        searchCity(edtCity.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Looks the name up with the platform Geocoder and hands the first match to the map, in the
     * search type it shows. An empty name or no match only shows a toast.
     */
    private void searchCity(final String name) {
        // Example: " " arrives here as "", so the toast shows at once and the Geocoder is never
        // called.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.city_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks for at most one result. The listener form of the lookup reports through callbacks
        // that need not run on the main thread, so each callback moves its UI work there with
        // runOnUiThread.
        geocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(@NonNull final List<Address> addresses) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The fragment is looked up when the answer arrives, not when the question
                        // was asked. If the user has left the map by then, only the not-found
                        // toast shows.
                        ICityPicked cityPicked = getStationsFragment();
                        if (addresses.isEmpty() || cityPicked == null) {
                            Toast.makeText(MainActivity.this, R.string.city_not_found, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Address address = addresses.get(0);
                        // The Place carries the typed name and the first match's coordinates. The
                        // current searchType is passed as well, so on the service-points map the
                        // search is for service points.
                        cityPicked.onCityPick(Place.builder().setName(name)
                                .setLatLng(new LatLng(address.getLatitude(), address.getLongitude())).build(), searchType);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MainActivity.this, R.string.city_not_found, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
