/*
 * Checks the news section through Robolectric: `MainActivity` is opened on the news menu entry,
 * and the general and racing tabs are found among its fragments. Their cards are read from the
 * served news data. Tapping a card records an intent for the detail screen, and each detail test
 * builds that screen from an intent itself. Other tests serve an empty answer or stop the backend
 * to reach the no-content and error states. Loading is asynchronous, so a test polls with
 * `waitFor` before reading a list that may not be ready yet.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.ui.NewsDetailActivity;
import it.lanvelor.brcgasequipment.ui.fragment.GeneralNews;
import it.lanvelor.brcgasequipment.ui.fragment.RacingNews;
import it.lanvelor.brcgasequipment.utility.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestCase {

    private MainActivity main;

    /**
     * Finds the first fragment of the given class in the activity's fragment manager and returns
     * its root view. It fails the test with an `AssertionError` naming the class when no such tab
     * is attached.
     */
    private View tab(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Each call replaces `main` with a new activity, so the helpers below always read the screen
     * of the latest call.
     */
    private void openNews() {
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_news);
    }

    /**
     * Reads the `txtTitle` of every card in the tab's `lvNews` list, in list order, so a test can
     * compare a whole tab with one list.
     */
    private List<String> titles(Class<? extends Fragment> type) {
        List<String> titles = new ArrayList<>();
        for (View card : cards((RecyclerView) tab(type).findViewById(R.id.lvNews))) {
            titles.add(text(card, R.id.txtTitle));
        }
        return titles;
    }

    @Test
    public void generalAndRacingTabsSplitTheNewsAndACardOpensItsDetail() {
        openNews();
        // The default data is split between the two tabs, two news items in each, in the order
        // they are served.
        assertEquals(List.of("Nuovo kit GPL", "Incentivi metano"), titles(GeneralNews.class));
        assertEquals(List.of("Rally di Sanremo", "Campionato italiano rally"), titles(RacingNews.class));

        View card = ((RecyclerView) tab(GeneralNews.class).findViewById(R.id.lvNews)).getChildAt(0);
        assertEquals("Nuovo kit GPL", text(card, R.id.txtTitle));
        // The description appears to be built from two paragraphs joined with no space between
        // them, and it is trimmed before comparing because the view can hold trailing whitespace.
        assertEquals("Presentato il nuovo kit GPL.Disponibile da giugno.", text(card, R.id.txtDescription).trim());
        // An ISO timestamp such as 2019-05-10T10:00:00 is shown as day/month/year without leading
        // zeros.
        assertEquals("10/5/2019", text(card, R.id.txtDate));
        card.findViewById(R.id.cv).performClick();
        // Robolectric only records the started activity. The detail screen is then built by hand
        // from that same intent, so it receives exactly the extras the card sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("Nuovo kit GPL", text(root, R.id.txtTitleNews));
        assertEquals("10/5/2019", text(root, R.id.txtDateNews));
        assertTrue(text(root, R.id.txtDescriptionNews).startsWith("Presentato il nuovo kit GPL."));
        root.findViewById(R.id.linearApprofondisci).performClick();
        // The "approfondisci" row opens the news item's own link.
        assertEquals("http://news.example/kit-gpl", shadowOf(detail).getNextStartedActivity().getDataString());
        root.findViewById(R.id.imgBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aReusedCardKeepsNothingOfTheNewsBefore() throws Exception {
        // The second item has only an id and the rally flag, so every text it binds must be empty.
        serveData("news.json", "[{\"Id\": \"1\", \"DateForClient\": \"2019-05-10T10:00:00\", \"Name\": \"Nuovo kit GPL\","
                + " \"Description\": \"<p>Presentato.</p>\", \"isRally\": false}, {\"Id\": \"3\", \"isRally\": false}]");
        openNews();
        RecyclerView list = (RecyclerView) tab(GeneralNews.class).findViewById(R.id.lvNews);
        // The adapter is set only once the asynchronous load ends, so the test polls for it before
        // using it.
        waitFor("the list", () -> list.getAdapter() != null);
        // One holder is created and bound twice, which copies a recycled row. The second bind must
        // overwrite every field of the first item rather than leave them in place.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        for (int id : new int[]{R.id.txtTitle, R.id.txtDescription, R.id.txtDate}) {
            assertEquals("", text(holder.itemView, id));
        }
        // Both tabs read the same served file. Waiting for the racing adapter lets its load finish
        // inside this test.
        waitFor("the racing list", () -> ((RecyclerView) tab(RacingNews.class).findViewById(R.id.lvNews)).getAdapter() != null);
    }

    @Test
    public void aNewsWithoutLinkHidesTheRowAndAnUnreadableOneCloses() {
        // The detail screen reads the news item as a JSON string under `Constants.NEWS`. A name
        // with no link must hide the link row.
        Intent intent = new Intent().putExtra(Constants.NEWS, "{\"Name\":\"Incentivi metano\"}");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.linearApprofondisci).getVisibility());

        // A string that is not valid JSON makes the screen close at once and show the general
        // error toast.
        intent = new Intent().putExtra(Constants.NEWS, "{not json");
        detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAnswerShowsTheNoContentTexts() throws Exception {
        serveData("news.json", "[]");
        openNews();
        for (Class<? extends Fragment> type : List.of(GeneralNews.class, RacingNews.class)) {
            View tab = tab(type);
            // The no-content view appears only after the empty answer arrives, so each tab is
            // polled separately.
            waitFor("the no-content view", () -> tab.findViewById(R.id.noContentView).getVisibility() == View.VISIBLE);
            assertEquals(main.getString(R.string.no_news_title), text(tab, R.id.txtNoContentTitle));
            assertEquals(main.getString(R.string.no_news_description), text(tab, R.id.txtNoContentMessage));
            // For an empty answer the retry button stays hidden, unlike the error case below.
            assertEquals(View.GONE, tab.findViewById(R.id.btnError).getVisibility());
        }
    }

    @Test
    public void aFailedCallShowsTheErrorAndRetryLoadsAgain() throws Exception {
        // With the backend down, both tabs must reach the error state, with its own title and
        // message and a visible retry button.
        stopBackend();
        openNews();
        for (Class<? extends Fragment> type : List.of(GeneralNews.class, RacingNews.class)) {
            View tab = tab(type);
            waitFor("the retry button", () -> tab.findViewById(R.id.btnError).getVisibility() == View.VISIBLE);
            assertEquals(main.getString(R.string.error_news_title), text(tab, R.id.txtNoContentTitle));
            assertEquals(main.getString(R.string.error_news_detail), text(tab, R.id.txtNoContentMessage));
        }
        restartBackend();
        tab(RacingNews.class).findViewById(R.id.btnError).performClick();
        // The assertions follow the click with no waiting, so the reload is expected to have
        // hidden the error view and filled the list by then.
        assertEquals(View.GONE, tab(RacingNews.class).findViewById(R.id.noContentView).getVisibility());
        assertEquals(List.of("Rally di Sanremo", "Campionato italiano rally"), titles(RacingNews.class));
    }
}
