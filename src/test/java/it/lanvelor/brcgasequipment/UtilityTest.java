/*
 * Exercises the static helpers that the screens rely on, with known inputs and outputs. Several
 * tests change global state: the static `Vars` fields, Robolectric's screen qualifiers, the
 * default `Locale` and the network shadows. They reset or restore that state where later calls
 * could otherwise read it. The `ping` checks use the test backend and stop it at the end.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.model.LatLng;

import it.lanvelor.brcgasequipment.core.model.GeoInfo;
import it.lanvelor.brcgasequipment.utility.ConnectionDetector;
import it.lanvelor.brcgasequipment.utility.EntryUtils;
import it.lanvelor.brcgasequipment.utility.SharedHelper;
import it.lanvelor.brcgasequipment.utility.Utility;
import it.lanvelor.brcgasequipment.utility.Vars;

import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the screens rest on: dates, distances, prices, image widths by screen density,
 * preferences and the connection checks.
 */
public class UtilityTest extends AppTestCase {

    /**
     * Builds a `GeoInfo` whose coordinates are stored longitude first, the order that
     * `getGeneralDistance` reads.
     */
    private static GeoInfo lngLat(double longitude, double latitude) {
        GeoInfo geoInfo = new GeoInfo();
        geoInfo.setCoordinates(new double[]{longitude, latitude});
        return geoInfo;
    }

    @Test
    public void newsAndStationDatesFallBackToNd() {
        // News dates need the ISO form with 'T' and station dates need a space. Each helper
        // returns "ND" for the other form and for null, and drops leading zeros, for example
        // 2019-04-02 17:00:00 becomes 2/4/2019.
        assertEquals("10/5/2019", Utility.getListDateNews("2019-05-10T10:00:00"));
        assertEquals("ND", Utility.getListDateNews("2019-05-10 10:00:00"));
        assertEquals("ND", Utility.getListDateNews(null));
        assertEquals("2/4/2019", Utility.getStationDate("2019-04-02 17:00:00"));
        assertEquals("ND", Utility.getStationDate("2019-04-02T17:00:00"));
        // Builds a timestamp with the default zone's offset for 14:05. The formatted local time
        // must end in the Italian " 2019 alle 14.05", and the actual text is passed as the failure
        // message.
        String fivePastTwo = new DateTime(2019, 5, 10, 14, 5).toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        assertTrue(Utility.getFormattedLocalDateTime(fivePastTwo), Utility.getFormattedLocalDateTime(fivePastTwo).endsWith(" 2019 alle 14.05"));
    }

    @Test
    public void distancesReadLongitudeFirstInMetresKilometresAndBeyond() {
        LatLng here = new LatLng(44.70, 7.85);
        // A missing point on either side gives an empty string, not an error.
        assertEquals("", Utility.getGeneralDistance(null, lngLat(7.85, 44.70)));
        assertEquals("", Utility.getGeneralDistance(here, null));
        assertEquals("0.0 m.", Utility.getGeneralDistance(here, lngLat(7.85, 44.70)));
        // About 0.006° east and 0.001° south at latitude 44.7 is roughly 487 m. The pattern
        // therefore expects a three-digit metre value beginning with 4 and one decimal.
        assertTrue(Utility.getGeneralDistance(here, lngLat(7.856, 44.699)).matches("4\\d\\d\\.\\d m\\."));
        // About 0.185° east along the same latitude is roughly 15 km, so the unit changes from
        // metres to kilometres.
        assertEquals("15.0 Km", Utility.getGeneralDistance(here, lngLat(8.035, 44.70)));
        // Any point more than 100 km away is shown only as "100+ Km".
        assertEquals("100+ Km", Utility.getGeneralDistance(here, lngLat(9.19, 45.4642)));
    }

    @Test
    public void pricesHaveTwoDecimalsAndTheEuroSign() {
        // The price is rounded to two decimals and written with a decimal comma and a trailing
        // euro sign, so "0.719" becomes "0,72 €". An empty input gives an empty string.
        assertEquals("0,72 \u20ac", Utility.formatPrice("0.719"));
        assertEquals("", Utility.formatPrice(""));
        assertEquals("1234,50 \u20ac", Utility.getFormattedPrice(1234.5));
    }

    /** The bucket EntryUtils finds for a screen, and the picture widths it gives a cover and a thumbnail. */
    private String bucketAndWidths(String qualifiers) {
        // The density flags and `deviceRes` are static, so they are cleared before each screen,
        // leaving no bucket from an earlier call behind.
        Vars.deviceMdpi = Vars.deviceHdpi = Vars.deviceXhdpi = Vars.deviceXxhdpi = false;
        Vars.deviceRes = "nd";
        RuntimeEnvironment.setQualifiers(qualifiers);
        new EntryUtils(Robolectric.setupActivity(Activity.class)).getMetrict();
        // The image endpoint prefix is cut off, leaving only the name and the width parameter, for
        // example "kit?w=400".
        return Vars.deviceRes + " " + Utility.getCorrectImage("g", "kit").substring(BuildConfig.IMG_EP.length())
                + " " + Utility.getCorrectImage("p", "kit").substring(BuildConfig.IMG_EP.length());
    }

    @Test
    public void screenDensityPicksTheImageWidth() {
        assertEquals("mdpi kit?w=400 kit?w=100", bucketAndWidths("mdpi"));
        assertEquals("hdpi kit?w=400 kit?w=100", bucketAndWidths("hdpi"));
        assertEquals("xhdpi kit?w=500 kit?w=150", bucketAndWidths("xhdpi"));
        assertEquals("xxhdpi kit?w=650 kit?w=200", bucketAndWidths("xxhdpi"));
        // An xxxhdpi screen is treated as xxhdpi. An ldpi screen gets no bucket and stays "nd",
        // yet it still receives the largest widths.
        assertEquals("xxhdpi kit?w=650 kit?w=200", bucketAndWidths("xxxhdpi"));
        assertEquals("nd kit?w=650 kit?w=200", bucketAndWidths("ldpi"));
        // An empty or null image name gives null rather than a bare endpoint.
        assertNull(Utility.getCorrectImage("g", ""));
        assertNull(Utility.getCorrectImage("g", null));
    }

    @Test
    public void onlyItalianIsKeptAsTheDeviceLanguage() {
        Locale locale = Locale.getDefault();
        // The default `Locale` is global to the JVM, so it is restored in `finally` even when an
        // assertion fails.
        try {
            Locale.setDefault(Locale.ITALY);
            new EntryUtils(Robolectric.setupActivity(Activity.class)).getMetrict();
            assertEquals("it", Vars.deviceLang);
            // Any language other than Italian, German here, falls back to "en".
            Locale.setDefault(Locale.GERMANY);
            new EntryUtils(Robolectric.setupActivity(Activity.class)).getMetrict();
            assertEquals("en", Vars.deviceLang);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void minMaxRandomStringsAndPaymentUrls() {
        assertEquals(-2.5, Utility.getMinValue(new double[]{3, -2.5, 7}), 0);
        assertEquals(7, Utility.getMaxValue(new double[]{3, -2.5, 7}), 0);
        // The random strings are lowercase letters and digits, 20 and 5 characters long.
        assertTrue(Utility.getRandomString().matches("[a-z0-9]{20}"));
        assertTrue(Utility.get5LengthRandom().matches("[a-z0-9]{5}"));
        // A payment URL with "accept" in its path counts as success and one with "cancel" as
        // cancelled. Null counts as not cancelled.
        assertTrue(Utility.payPalSuccessPayment("https://pay.example/payment/accept/42"));
        assertFalse(Utility.payPalSuccessPayment("https://pay.example/payment/cancel/42"));
        assertTrue(Utility.payPalCancelledPayment("https://pay.example/payment/cancel/42"));
        assertFalse(Utility.payPalCancelledPayment(null));
    }

    @Test
    public void preferencesKeepEachTypeAndFallBackToTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("none", SharedHelper.getSharedPreferenceString(context, "name", "none"));
        SharedHelper.setSharedPreferenceString(context, "name", "");
        // An empty string that has been stored is returned as it is, so the default applies only
        // when the key is absent.
        assertEquals("", SharedHelper.getSharedPreferenceString(context, "name", "none"));
        SharedHelper.setSharedPreferenceInt(context, "count", 3);
        assertEquals(3, SharedHelper.getSharedPreferenceInt(context, "count", 0));
    }

    @Test
    public void connectionChecksFollowTheNetworkTheGpsAndTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectionDetector detector = new ConnectionDetector(context);
        // Robolectric starts with a connected network. Marking every network as disconnected makes
        // the check fail.
        assertTrue(detector.isInternetConnected());
        for (NetworkInfo info : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(detector.isInternetConnected());

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS check follows only whether the GPS provider is enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(detector.isGpsConnected());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(detector.isGpsConnected());

        // `ping` succeeds for a path the backend answers, fails for `/nothing`, and fails for any
        // path once the backend is stopped.
        assertTrue(ConnectionDetector.ping(backend.url("/news/"), 2000));
        assertFalse(ConnectionDetector.ping(backend.url("/nothing"), 2000));
        stopBackend();
        assertFalse(ConnectionDetector.ping(backend.url("/news/"), 2000));
    }
}
