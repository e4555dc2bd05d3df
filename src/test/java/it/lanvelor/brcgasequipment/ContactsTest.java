/*
 * Opens the contacts section of MainActivity and checks that the mail button and each link row
 * start the expected intents. It also checks that the mail tap is reported to analytics.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import it.lanvelor.brcgasequipment.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class ContactsTest extends AppTestCase {

    @Test
    public void theMailButtonAndEachRowOpenTheirApps() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waits for the first map's four pins before leaving it, so the map's request has been
        // answered first.
        waitFor("the station pins", () -> pins(main).size() == 4);
        MainActivityTest.select(main, R.id.nav_contacts);

        main.findViewById(R.id.btnSendMail).performClick();
        // Takes the next started intent off the shadow's queue, so each click is paired with
        // exactly its own intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.choose_client_mail), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real mail intent in EXTRA_INTENT, so the checks on scheme,
        // recipient, subject and body are made on that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("info@company.example", mail.getData().getSchemeSpecificPart());
        assertEquals(main.getString(R.string.mail_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.mail_body), mail.getStringExtra(Intent.EXTRA_TEXT));

        // The two arrays are read by the same index: the row at index i must open a URI whose host
        // is hosts[i].
        int[] rows = {R.id.relSite, R.id.relFacebook, R.id.relTwitter, R.id.relYoutube, R.id.relInstagram};
        String[] hosts = {"company.example", "www.facebook.com", "twitter.com", "www.youtube.com", "www.instagram.com"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent site = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(hosts[i], site.getData().getHost());
        }
        // Reads what the analytics library wrote to the log under its tag and expects a message
        // containing "Mail".
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Mail")));
    }
}
