/*
 * Checks where the splash screen leads. It goes to the tutorial on a first launch and to the main
 * screen on later ones. When the served config reports another version it asks for an update, and
 * when the config call or the network fails it shows an alert. The splash works asynchronously, so
 * the helpers poll first for a recorded activity start and then for the latest alert dialog.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.ui.entry.SplashScreen;
import it.lanvelor.brcgasequipment.ui.entry.wizard.TutorialStartActivity;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.SharedHelper;
import it.lanvelor.brcgasequipment.utility.Vars;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashScreenTest extends AppTestCase {

    /**
     * `peekNextStartedActivity` leaves the intent in place while polling, and
     * `getNextStartedActivity` then removes it. A later call therefore sees only a newer start.
     */
    private Intent nextScreen(SplashScreen splash) {
        waitFor("the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Polls until some alert dialog exists and returns the latest one. A second call returns the
     * same dialog if no newer one was shown.
     */
    private AlertDialog alert() {
        waitFor("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstLaunchWithTheCurrentVersionGoesToTheTutorial() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // With no saved preference the launch counts as the first one, so the tutorial is started
        // and the splash finishes.
        assertEquals(TutorialStartActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesToTheMainScreen() {
        // A stored `FIRST_TIME` of false sends the app straight to the main screen.
        SharedHelper.setSharedPreferenceBoolean(RuntimeEnvironment.getApplication(), Constants.FIRST_TIME, false);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void anotherVersionAsksForTheUpdateAndOpensTheStore() throws Exception {
        // The config names version 2.1.0 as the Android version. A value different from the app's
        // own version must bring up the update message.
        serveData("config.json", "[{\"cd_option\":\"androidConf\",\"cd_value\":{\"cd_version\":\"2.1.0\"}}]");
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AlertDialog alert = alert();
        assertTrue(shadowOf(alert).getMessage().toString().contains("nuova versione"));
        // The negative button of this dialog opens the store link, which shows in the next
        // intent's data.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Vars.STORE_LINK, nextScreen(splash).getDataString());
    }

    @Test
    public void aServerErrorShowsTheServiceProblemAndOkCloses() throws Exception {
        // Serving null for the config leads to the same service-problem alert as an unreachable
        // backend.
        serveData("config.json", null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        AlertDialog alert = alert();
        assertTrue(shadowOf(alert).getMessage().toString().contains("problema con i nostri servizi"));
        // Here the negative button only closes the splash. Closing happens asynchronously, so the
        // test polls for it.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the splash to close", splash::isFinishing);
    }

    @Test
    public void anUnreachableBackendShowsTheServiceProblem() {
        stopBackend();
        Robolectric.setupActivity(SplashScreen.class);
        assertTrue(shadowOf(alert()).getMessage().toString().contains("problema con i nostri servizi"));
    }

    @Test
    public void noNetworkShowsTheNoInternetAlertAndOkCloses() {
        // Marks every known network as disconnected before the splash starts, so its connection
        // check fails before any request is made.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertTrue(shadowOf(alert()).getMessage().toString().contains("Nessuna connessione"));
        // `alert()` returns the same dialog again here, since no newer one has been shown.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the splash to close", splash::isFinishing);
    }
}
