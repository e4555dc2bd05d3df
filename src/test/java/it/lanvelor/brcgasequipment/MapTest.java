/*
 * Tests both map sections through MainActivity: pins, the sliding detail panel, the fuel filter,
 * refreshes, city search and the location permission. Each test launches the activity and waits
 * for the four station pins. Where a test needs different data or a failing server, it uses
 * serveData or stopBackend from the base class, which restores both after the test. Pins are found
 * by their exact coordinates, and their selected state is read from the drawable resource each one
 * shows.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.lanvelor.brcgasequipment.ui.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stations and service-points map, as MainActivity shows it: the data of stubs/backend/data
 * has four stations and, in English, three service points within 50 km of the default centre.
 */
public class MapTest extends AppTestCase {

    /**
     * Set by launch, or by rotatingKeepsTheMap, before any helper below is used.
     */
    private MainActivity main;

    private void launch() {
        main = Robolectric.setupActivity(MainActivity.class);
        waitFor("the station pins", () -> pins(main).size() == 4);
    }

    /**
     * Reads the drawable resource id behind a pin, which tells its type and whether it is selected
     * apart.
     */
    private int icon(View pin) {
        return shadowOf(((ImageView) pin).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Lets the panel settle: the host draws no frames, so each frame's computeScroll is called here. */
    private SlidingUpPanelLayout.PanelState panel() {
        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) main.findViewById(R.id.sliding_layout);
        // 100 frames of 16 ms move the clock about 1.6 s, enough for the panel's slide to finish.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
        return layout.getPanelState();
    }

    /**
     * Places the device a few hundred metres from the Roero station. At 44.699, 7.856 it is about
     * 0.111 km north and 0.475 km east, so roughly 490 m away, which the detail writes in metres.
     */
    private static void placeDeviceNearBra() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(44.70);
        here.setLongitude(7.85);
        // The time of the simulated fix is set explicitly rather than left at its default.
        here.setTime(1);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * Gives null when the click starts no activity, which the Street View check relies on.
     */
    private Intent clicked(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void stationsLoadAroundTheCameraCentreWithOnePinEach() {
        launch();
        for (View pin : pins(main)) {
            assertEquals(R.drawable.pin_gplmetano_map, icon(pin));
        }
        assertEquals(View.VISIBLE, visibility(R.id.updateStationsFab));
        // Before any tap the panel is hidden and the refresh button shows.
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel());
    }

    @Test
    public void tappingAStationPinFillsThePanelAndTheMapHidesIt() {
        // The permission is granted before launch, so the distance is already known when a pin is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDeviceNearBra();
        launch();

        View roero = pinAt(main, 44.699, 7.856);
        roero.performClick();
        // Selecting a pin swaps it to the selected icon. The other pins keep theirs.
        assertEquals(R.drawable.selectedpin_gplmetano_map, icon(roero));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel());
        assertEquals(View.GONE, visibility(R.id.updateStationsFab));
        assertEquals("Stazione Roero", text(R.id.txtDetailTitle));
        // Metres with one decimal, matching the roughly 490 m worked out in placeDeviceNearBra.
        assertTrue(text(R.id.txtDetailTypeAndDistance), text(R.id.txtDetailTypeAndDistance).matches("Distributore GPL • \\d+\\.\\d m\\."));
        assertEquals("0.719", text(R.id.txtPrezzo));
        assertEquals("10/5/2019", text(R.id.txtDate));
        assertEquals(View.GONE, visibility(R.id.relAutostrada));
        // Station address parts joined with commas and line breaks. No zip appears here, unlike
        // the service-point address below.
        assertEquals("Via Roma 1,Bra,\nCN,Piemonte,\nItalia", text(R.id.txtAddress));
        assertEquals("7:00-19:00", text(R.id.ferial_solar));
        assertEquals("7:00-13:30", text(R.id.prefestivo_legal));
        assertEquals("Self service sempre attivo", text(R.id.txtNoteDetail));
        assertEquals("0172 000001", text(R.id.txtPhoneNumber));
        Intent dial = clicked(R.id.relPhone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("0172 000001", dial.getData().getSchemeSpecificPart());
        // Directions use a geo URI that queries the station's own coordinates.
        assertEquals("geo:0,0?q=44.699,7.856", clicked(R.id.btnDirections).getDataString());
        assertTrue(clicked(R.id.txtOpenStreetView).getDataString().contains("cbll=44.6991,7.8561"));

        // Marene is about 3.9 km south and 8.7 km west of the device, roughly 9.5 km away, so its
        // distance is written in kilometres.
        View marene = pinAt(main, 44.665, 7.74);
        marene.performClick();
        // Tapping another pin restores Roero's normal icon, so only one pin is selected at a time.
        assertEquals(R.drawable.pin_gplmetano_map, icon(roero));
        assertEquals(View.VISIBLE, visibility(R.id.relAutostrada));
        assertTrue(text(R.id.txtDetailTypeAndDistance), text(R.id.txtDetailTypeAndDistance).matches("Distributore metano • \\d+\\.0 Km"));
        assertEquals(View.GONE, visibility(R.id.txtNoteDetail));
        // This station starts no Street View activity when that view is tapped.
        assertNull(clicked(R.id.txtOpenStreetView));

        pinAt(main, 44.649, 7.878).performClick();
        // This station's data has no name, and the title shows its type text instead.
        assertEquals("Distributore GPL", text(R.id.txtDetailTitle));
        assertEquals(View.GONE, visibility(R.id.relPhone));
        // An opening-hours slot with no value shows "-".
        assertEquals("-", text(R.id.prefestivo_solar));
        // Tapping Roero again must show the phone and note rows that the previous station hid.
        // This checks that each detail resets its rows instead of keeping the last station's
        // visibility.
        roero.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.relPhone));
        assertEquals(View.VISIBLE, visibility(R.id.dividerPhone));
        assertEquals(View.VISIBLE, visibility(R.id.txtTitleNote));
        assertEquals("Self service sempre attivo", text(R.id.txtNoteDetail));

        ((View) roero.getParent()).performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel());
        assertEquals(View.VISIBLE, visibility(R.id.updateStationsFab));
        for (View pin : pins(main)) {
            assertEquals(R.drawable.pin_gplmetano_map, icon(pin));
        }
    }

    @Test
    public void theFuelFilterRedrawsTheLastListWithoutARequest() {
        launch();
        // The server is stopped first, so a filter that sent a request could not draw any pin. The
        // counts below can only come from the list already loaded.
        stopBackend();
        shadowOf(main).clickMenuItem(R.id.filter_lpg);
        assertEquals(2, pins(main).size());
        pinAt(main, 44.699, 7.856);
        pinAt(main, 44.649, 7.878);
        shadowOf(main).clickMenuItem(R.id.filter_methane);
        assertEquals(2, pins(main).size());
        pinAt(main, 44.665, 7.74);
        shadowOf(main).clickMenuItem(R.id.filter_all);
        assertEquals(4, pins(main).size());
    }

    @Test
    public void refreshQueriesAgainAtTheCameraCentre() throws Exception {
        launch();
        // Tapping this pin and then closing the detail is what moves the camera here, as the
        // comment below states.
        pinAt(main, 44.7, 8.035).performClick();
        main.findViewById(R.id.imgCloseMiniDetail).performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel());
        assertEquals(R.drawable.pin_gplmetano_map, icon(pinAt(main, 44.7, 8.035)));
        // 45 km east of Alba, the camera centre now, and 57 km from the default centre
        serveData("stations.json", "[{\"type\":\"LPG\",\"name\":\"Nizza\",\"geoInfo\":{\"coordinates\":[8.6,44.7]}}]");
        main.findViewById(R.id.updateStationsFab).performClick();
        // The new answer replaces all four old pins with the single new one.
        waitFor("the new pin", () -> pins(main).size() == 1);
        pinAt(main, 44.7, 8.6);
    }

    @Test
    public void refreshReportsAnEmptyAnswerAndAFailure() throws Exception {
        launch();
        serveData("stations.json", "[]");
        main.findViewById(R.id.updateStationsFab).performClick();
        waitFor("the toast", () -> ShadowToast.showedToast(main.getString(R.string.no_point_found)));
        // An empty answer shows a toast but keeps the four pins already drawn.
        assertEquals(4, pins(main).size());
        stopBackend();
        main.findViewById(R.id.updateStationsFab).performClick();
        // With the server down the refresh reports an error. resetBackend brings the server back
        // after the test.
        waitFor("the toast", () -> ShadowToast.showedToast(main.getString(R.string.error_req)));
    }

    @Test
    public void servicePointsShowOnePinPerKnownTypeAndTheirDetail() {
        launch();
        MainActivityTest.select(main, R.id.nav_poi);
        // Only two pins show, one for each known type, as the test name states.
        waitFor("the service point pins", () -> pins(main).size() == 2);
        View workshop = pinAt(main, 44.66, 7.88);
        View gasService = pinAt(main, 44.695, 8.03);
        assertEquals(R.drawable.pin_carservice_map, icon(workshop));
        assertEquals(R.drawable.pin_gasservice_map, icon(gasService));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The fuel filter applies only to stations, so it is hidden here, while the city search
        // stays.
        assertFalse(menu.findItem(R.id.filter_lpg).isVisible());
        assertTrue(menu.findItem(R.id.city_search).isVisible());

        workshop.performClick();
        assertEquals(R.drawable.selectedpin_carservice_map, icon(workshop));
        assertEquals("Langhe Gas Workshop", text(R.id.txtDetailTitle));
        // The detail shows the type written as words, "CAR SERVICE", not as the raw value
        // "CAR_SERVICE".
        assertEquals("CAR SERVICE", text(R.id.txtDetailTypeAndDistance));
        // Station-only rows, such as the hours block and the price, are hidden for a service
        // point.
        assertEquals(View.GONE, visibility(R.id.linearStation));
        assertEquals(View.GONE, visibility(R.id.txtPrezzo));
        assertEquals("0172 111111", text(R.id.txtPhoneNumberPoi));
        // Service-point address: street name and civic number, then city, zip, province, region
        // and country.
        assertEquals("Corso Piave, 10,\nBra, 12042,CN,\nPiemonte,Italy", text(R.id.txtAddressPoi));
        // Trimmed because the note text may carry surrounding whitespace.
        assertEquals("Fitting and servicing of LPG and methane systems.", text(R.id.txtTitleNotePoi).trim());
        assertEquals("0172 111111", clicked(R.id.relPhonePoi).getData().getSchemeSpecificPart());
        assertEquals("geo:0,0?q=44.66,7.88", clicked(R.id.btnDirectionsPoi).getDataString());

        gasService.performClick();
        assertEquals(R.drawable.pin_carservice_map, icon(workshop));
        assertEquals(R.drawable.selectedpin_gasservice_map, icon(gasService));
        assertEquals("GAS SERVICE", text(R.id.txtDetailTypeAndDistance));
        // The gas service has no phone shown, so its row is hidden. Tapping the workshop again
        // below brings the divider back.
        assertEquals(View.GONE, visibility(R.id.relPhonePoi));
        workshop.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.dividerPhonePoi));
    }

    @Test
    public void switchingToServicePointsTakesTheStationPinsOff() throws Exception {
        launch();
        // Only the service-point file is emptied. The switch must then clear the four station pins
        // even though no new pin arrives.
        serveData("pois.json", "[]");
        MainActivityTest.select(main, R.id.nav_poi);
        waitFor("the toast", () -> ShadowToast.showedToast(main.getString(R.string.no_point_found)));
        assertEquals(0, pins(main).size());
    }

    @Test
    public void anAnswerAfterLeavingTheMapIsDropped() throws Exception {
        launch();
        serveData("stations.json", "[]");
        main.findViewById(R.id.updateStationsFab).performClick();
        // Sleeps until something is posted to the main looper, up to ten seconds, but does not run
        // it. The empty answer is therefore still pending when the section changes.
        for (int i = 0; i < 1000 && shadowOf(main.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        MainActivityTest.select(main, R.id.nav_products);
        // The pending answer runs after the map has gone and shows no toast. The wait for the
        // products list confirms that the app is still working.
        assertFalse(ShadowToast.showedToast(main.getString(R.string.no_point_found)));
        waitFor("the products", () -> ((RecyclerView) main.findViewById(R.id.lvProducts)).getAdapter() != null);
    }

    @Test
    public void rotatingKeepsTheMap() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate runs the activity again with saved state, so onCreate skips the first section
        // and keeps the restored fragment.
        controller.recreate();
        main = controller.get();
        waitFor("the station pins", () -> pins(main).size() == 4);
    }

    @Test
    public void aLocationGrantedFromThePromptShowsTheDistance() {
        placeDeviceNearBra();
        launch();
        // Here the permission is granted only after launch, through the request the activity made.
        // The distance must still appear once the result is delivered.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(main.getMainLooper()).idle();
        pinAt(main, 44.699, 7.856).performClick();
        assertTrue(text(R.id.txtDetailTypeAndDistance), text(R.id.txtDetailTypeAndDistance).matches("Distributore GPL • \\d+\\.\\d m\\."));
    }

    private void searchCity(String name, Address... found) {
        // Reads the activity's private Geocoder and sets the addresses its shadow returns. With no
        // addresses given, the lookup finds nothing.
        Geocoder geocoder = ReflectionHelpers.getField(main, "geocoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(found));
        shadowOf(main).clickMenuItem(R.id.city_search);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
    }

    private static Address city(double latitude, double longitude) {
        // Only the coordinates matter to the app; the locale is just what the constructor needs.
        Address address = new Address(Locale.ITALY);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Test
    public void aPickedCityMovesTheMapAndLoadsAroundIt() {
        launch();
        searchCity("Milano", city(45.4642, 9.19));
        waitFor("the pins of Milano", () -> pins(main).size() == 2);
        View centre = pinAt(main, 45.4642, 9.19);
        // A zero translation means the picked point sits at the map centre, so the camera moved to
        // Milano.
        assertEquals(0f, centre.getTranslationX(), 0.01f);
        assertEquals(0f, centre.getTranslationY(), 0.01f);
        pinAt(main, 45.485, 9.24);

        // The service-points map keeps the camera on Milano and finds one point there. A second
        // search, for Bra, then loads Bra's two points.
        MainActivityTest.select(main, R.id.nav_poi);
        waitFor("the service points of Milano", () -> pins(main).size() == 1);
        searchCity("Bra", city(44.70, 7.85));
        waitFor("the service points of Bra", () -> pins(main).size() == 2);
        assertEquals(R.drawable.pin_carservice_map, icon(pinAt(main, 44.66, 7.88)));
    }

    @Test
    public void anEmptyOrUnknownCityChangesNothing() {
        launch();
        float pollenzo = pinAt(main, 44.649, 7.878).getTranslationX();
        // " " is trimmed to empty, so the toast shows without any lookup, and the Milano address
        // set here is never used.
        searchCity(" ", city(45.4642, 9.19));
        assertEquals(main.getString(R.string.city_not_found), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // No address is given, so the lookup finds no match and the toast comes from the geocoder
        // callback, which is why the test waits for it.
        searchCity("Atlantide");
        waitFor("the toast", () -> ShadowToast.showedToast(main.getString(R.string.city_not_found)));
        assertEquals(4, pins(main).size());
        // The same translation for the Pollenzo pin shows that the camera did not move.
        assertEquals(pollenzo, pinAt(main, 44.649, 7.878).getTranslationX(), 0f);
    }
}
