/*
 * Decides where the app goes at launch. If the device has a connection, it fetches the remote
 * Android configuration asynchronously and compares the first entry's version string with
 * BuildConfig.VERSION_NAME. A match routes to the tutorial or to the main screen, depending on a
 * stored first-launch flag. A mismatch shows a blocking update dialog. A failed or empty response,
 * or no connection, shows a dialog whose OK button closes the activity. Every dialog is kept in
 * the shared dialogVersion field so its OK handler can dismiss it.
 */
package it.lanvelor.brcgasequipment.ui.entry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import it.lanvelor.brcgasequipment.BuildConfig;
import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.client.RestClient;
import it.lanvelor.brcgasequipment.core.model.Config;
import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.ui.entry.wizard.TutorialStartActivity;
import it.lanvelor.brcgasequipment.utility.ConnectionDetector;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.EntryUtils;
import it.lanvelor.brcgasequipment.utility.SharedHelper;
import it.lanvelor.brcgasequipment.utility.Vars;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {
    /**
     * Read once in onCreate from shared preferences, defaulting to true so a fresh install with no
     * stored value sees the tutorial; Wizard5 stores false.
     */
    private boolean userFirstTime;
    /**
     * Holds whichever alert was built last; each OK handler dismisses through this field, so each
     * builder reassigns it before showing.
     */
    AlertDialog dialogVersion;
    private ConnectionDetector cd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Made visible one second after creation by a main-thread Handler; the null check covers a
        // layout without this frame.
        final FrameLayout frmLoading = this.findViewById(R.id.frmLoadingSplash);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                if (frmLoading != null) {
                    frmLoading.setVisibility(View.VISIBLE);
                }

            }
        }, 1000L);
        this.userFirstTime = SharedHelper.getSharedPreferenceBoolean(this, Constants.FIRST_TIME, true);
        EntryUtils entryUtils = new EntryUtils(this);
        entryUtils.getMetrict();
        this.cd = new ConnectionDetector(SplashScreen.this);
        // Without a connection the config request is never sent, and the alert only lets the user
        // close the splash.
        if (this.cd.isInternetConnected()) {
            getApplicationConfig();
        } else {
            this.buildNoInternetAlert();
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Used when the config call fails or returns no usable body; OK finishes the splash. The
     * isFinishing check stops a dialog being shown on an activity that is already closing, since
     * the network callback can arrive late.
     */
    public void buildWSProblemAlert() {
        if (!this.isFinishing()) {
            this.dialogVersion = (new AlertDialog.Builder(this)).setTitle("Attenzione").setMessage("Si è verificato un problema con i nostri servizi, riprova più tardi.").setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SplashScreen.this.dialogVersion.dismiss();
                    SplashScreen.this.finish();
                }
            }).show();
        }

    }

    /**
     * OK opens Vars.STORE_LINK with an ACTION_VIEW intent but does not finish, so the splash stays
     * behind it; onResume does nothing, so returning shows the splash without a new check.
     */
    public void buildNewVersionAlert() {
        if (!this.isFinishing()) {
            this.dialogVersion = (new AlertDialog.Builder(this)).setTitle("Attenzione").setMessage("E' disponibile una nuova versione dell'applicazione, aggiorna per poter proseguire.").setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SplashScreen.this.dialogVersion.dismiss();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Vars.STORE_LINK));
                    SplashScreen.this.startActivity(browserIntent);
                }
            }).show();
        }

    }

    /**
     * Same pattern as the service alert: there is no retry, and OK only closes the activity.
     */
    public void buildNoInternetAlert() {
        if (!this.isFinishing()) {
            this.dialogVersion = (new AlertDialog.Builder(this)).setTitle("Attenzione").setMessage("Nessuna connessione ad internet rilevata, verifica e riprova.").setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    SplashScreen.this.dialogVersion.dismiss();
                    SplashScreen.this.finish();
                }
            }).show();
        }

    }

    private void forceCrash() {
        throw new RuntimeException("Sup!?");
    }

    /**
     * Retrofit's enqueue runs the request off the main thread and delivers these callbacks on the
     * Android main thread, so they can show dialogs and start activities directly.
     */
    private void getApplicationConfig() {
        RestClient.INSTANCE.getRestClient().getAndroidConf().enqueue(new Callback<List<Config>>() {
            public void onResponse(Call<List<Config>> call, Response<List<Config>> response) {
                // A null response, a null body or an empty list are all treated like a network
                // failure; only the first Config in the list is used.
                if (response != null && response.body() != null && !response.body().isEmpty()) {
                    String versionName = response.body().get(0).getCd_value().getCd_version();
                    // Exact string comparison: for example, a server value of "1.2" against a
                    // build of "1.2.0" counts as a mismatch and blocks entry.
                    if (versionName.equals(BuildConfig.VERSION_NAME)) {
                        Log.d("SplashScreen", "Version ok, proceed!");
                        SplashScreen.this.handleQuitSplash();
                    } else {
                        SplashScreen.this.buildNewVersionAlert();
                        Log.d("SplashScreen", "Blocked, application need update!");
                    }
                } else {
                    SplashScreen.this.buildWSProblemAlert();
                    Log.d("SplashScreen", "Some error on application options!");
                }

            }

            public void onFailure(Call<List<Config>> call, Throwable t) {
                SplashScreen.this.buildWSProblemAlert();
                Log.d("SplashScreen", "Error getting config file");
            }
        });
    }

    /**
     * Picks the next screen from userFirstTime. The transition gives the new screen no enter
     * animation (0) and fades the splash out with splash_screen_fade.
     */
    private void handleQuitSplash() {
        if (this.userFirstTime) {
            this.startActivity(new Intent(this, TutorialStartActivity.class));
            this.finish();
        } else {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }

        this.overridePendingTransition(0, R.anim.splash_screen_fade);
        this.finish();
    }
}
