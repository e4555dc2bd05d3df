/*
 * Walks MainActivity through every bottom-navigation item and checks what each one puts on screen.
 * The static helpers select and content are shared with ContactsTest and MapTest.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.ui.fragment.ContactsFragment;
import it.lanvelor.brcgasequipment.ui.fragment.ProductsFragment;
import it.lanvelor.brcgasequipment.ui.fragment.StationsFragment;
import it.lanvelor.brcgasequipment.utility.NewsPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    /**
     * Setting the selected item fires the activity's listener. Idling afterwards runs the work it
     * posted, so the caller sees the section already switched.
     */
    static void select(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        shadowOf(main.getMainLooper()).idle();
    }

    /**
     * Null while news shows, because showSection empties this container for that section.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void theBottomNavigationOpensEachSection() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment stations = content(main);
        assertTrue(stations instanceof StationsFragment);
        waitFor("the station pins", () -> pins(main).size() == 4);

        select(main, R.id.nav_poi);
        // The service-points map reuses the station map's fragment instance and loads its own two
        // pins.
        assertSame(stations, content(main));
        waitFor("the service point pins", () -> pins(main).size() == 2);

        select(main, R.id.nav_news);
        ViewPager newsPager = (ViewPager) main.findViewById(R.id.newsPager);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, main.findViewById(R.id.newsArea).getVisibility());
        // News leaves the content container empty and shows the activity's own tab area.
        assertNull(content(main));
        assertTrue(newsPager.getAdapter() instanceof NewsPager);
        // One page for each of the two tabs added in onCreate.
        assertEquals(2, newsPager.getAdapter().getCount());
        tabs.getTabAt(1).select();
        // Selecting the second tab moves the pager to index 1, proving that the tab listener is
        // wired.
        assertEquals(1, newsPager.getCurrentItem());
        // Off the map, onPrepareOptionsMenu hides the city search.
        assertFalse(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.city_search).isVisible());

        select(main, R.id.nav_products);
        assertEquals(View.GONE, main.findViewById(R.id.newsArea).getVisibility());
        // Leaving news drops the pager's adapter and hides the news area again.
        assertNull(newsPager.getAdapter());
        assertTrue(content(main) instanceof ProductsFragment);

        select(main, R.id.nav_contacts);
        assertTrue(content(main) instanceof ContactsFragment);

        select(main, R.id.nav_stations);
        assertTrue(content(main) instanceof StationsFragment);
        // The news section had removed the map fragment, so this is a new StationsFragment, which
        // loads its four pins again.
        waitFor("the station pins", () -> pins(main).size() == 4);
    }
}
