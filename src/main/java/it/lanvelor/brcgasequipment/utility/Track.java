/*
 * Sends the current screen name to Firebase Analytics, passing null as the class override so the
 * Activity's own class is recorded; a null Activity is ignored.
 */
package it.lanvelor.brcgasequipment.utility;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Track {
    public static void screenName(Activity a, String label) {
        if (a != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(a);
            mFirebaseAnalytics.setCurrentScreen(a, label, null /* class override */);
        }
    }
    public static void event(Activity a, String label) {
    }
}
