/*
 * Checks the products screen: the list for the device language, the detail screen built from a
 * card's intent, and a toolbar that fades in as the page scrolls. It also covers clearing of
 * reused cards, the error state with retry, and the empty state. `openProducts` sets `main`, and
 * `open` reads the intent that `main` recorded, so `open` must always follow `openProducts`.
 * Served data is swapped with `serveData` or `stopBackend`, and asynchronous loads are polled with
 * `waitFor`.
 */
package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import it.lanvelor.brcgasequipment.ui.MainActivity;
import it.lanvelor.brcgasequipment.ui.ProductDetailActivity;
import it.lanvelor.brcgasequipment.utility.Constants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ProductsTest extends AppTestCase {

    private MainActivity main;

    /**
     * Opens the main screen on the products entry and returns the list's cards at once. The
     * default data is expected to be there with no waiting.
     */
    private List<View> openProducts() {
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_products);
        return cards((RecyclerView) main.findViewById(R.id.lvProducts));
    }

    /**
     * Taps the card and checks that the recorded intent targets the detail screen. It then builds
     * that screen from the intent, because Robolectric does not start it by itself.
     */
    private ProductDetailActivity open(View card) {
        card.findViewById(R.id.cv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /**
     * The toolbar background is read as a `ColorDrawable`, and only its alpha is returned, from 0
     * for transparent to 255 for opaque.
     */
    private int toolbarAlpha(ProductDetailActivity detail) {
        return Color.alpha(((ColorDrawable) detail.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void theProductsOfTheDeviceLanguageAreListedAndTracked() {
        List<View> cards = openProducts();
        // Only two products are listed for the test device's English locale, which points to
        // filtering by the `locale` field.
        assertEquals(2, cards.size());
        assertEquals("Sequential LPG kit", text(cards.get(0), R.id.txtTitle));
        assertEquals("LPG systems", text(cards.get(0), R.id.txtCategory));
        assertEquals("A sequential injection system for petrol engines.", text(cards.get(0), R.id.txtDescription).trim());
        assertEquals("Pressure reducer", text(cards.get(1), R.id.txtTitle));
        // The screen view is logged under the analytics tag with the name "Prodotti", which
        // Robolectric's `ShadowLog` captures.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Prodotti")));
    }

    @Test
    public void aCardOpensItsDetailWithLinkScrollingAndBack() {
        ProductDetailActivity detail = open(openProducts().get(0));
        View root = detail.getWindow().getDecorView();
        // The detail layout reuses the news views: the product name goes into `txtTitleNews` and
        // the category into `txtDateNews`, while `txtTitle` holds the fixed "prodotto" label.
        assertEquals("Sequential LPG kit", text(root, R.id.txtTitleNews));
        assertEquals("LPG systems", text(root, R.id.txtDateNews));
        assertEquals(detail.getString(R.string.prodotto), text(root, R.id.txtTitle));
        root.findViewById(R.id.linearApprofondisci).performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://products.example/en/lpg-kit", browser.getDataString());

        // The toolbar is fully transparent at the top of the page.
        assertEquals(0, toolbarAlpha(detail));
        // The fade is tied to the height of the parallax image. At half that height the alpha is
        // about 255 / 2 = 127.5, so the test accepts 127 ± 1, and at the full height it reaches
        // 255.
        int height = detail.getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        ((ScrollView) detail.findViewById(R.id.scroll)).scrollTo(0, height / 2);
        assertEquals(127, toolbarAlpha(detail), 1);
        ((ScrollView) detail.findViewById(R.id.scroll)).scrollTo(0, height);
        assertEquals(255, toolbarAlpha(detail));

        root.findViewById(R.id.imgBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aProductWithoutLinkHidesTheRow() {
        // The second default product has no link, so its link row is hidden.
        ProductDetailActivity detail = open(openProducts().get(1));
        assertEquals(View.GONE, detail.findViewById(R.id.linearApprofondisci).getVisibility());
    }

    @Test
    public void anUnreadableProductShowsTheErrorAndCloses() {
        // Malformed JSON under `Constants.PRODUCT` closes the screen with the general error toast,
        // as for news.
        Intent intent = new Intent().putExtra(Constants.PRODUCT, "{not json");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReusedCardKeepsNothingOfTheProductBefore() throws Exception {
        // The second product has only a locale, so binding it must leave the picture and every
        // text empty.
        serveData("products.json", "[{\"locale\": \"en\", \"name\": \"Sequential LPG kit\", \"category\": \"LPG systems\","
                + " \"image\": \"placeholder\", \"description\": \"<p>A kit.</p>\"}, {\"locale\": \"en\"}]");
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_products);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.lvProducts);
        waitFor("the list", () -> list.getAdapter() != null);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        ImageView picture = (ImageView) holder.itemView.findViewById(R.id.imgMainImageProduct);
        // Gives the card an exact width of 480 px and a laid-out size before binding, so that the
        // first product's picture can load. The test waits for that picture to be drawn.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
        list.getAdapter().bindViewHolder(holder, 0);
        waitFor("the picture", () -> picture.getDrawable() != null);
        list.getAdapter().bindViewHolder(holder, 1);
        // Draining the main looper runs any work posted by the second bind before the picture is
        // checked. The earlier picture must then be cleared.
        shadowOf(main.getMainLooper()).idle();
        assertNull(picture.getDrawable());
        for (int id : new int[]{R.id.txtTitle, R.id.txtDescription, R.id.txtCategory}) {
            assertEquals("", text(holder.itemView, id));
        }
    }

    @Test
    public void aFailedCallShowsTheErrorAndRetryLoadsAgain() throws Exception {
        stopBackend();
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_products);
        View content = main.findViewById(R.id.content);
        waitFor("the retry button", () -> content.findViewById(R.id.btnError).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.error_products_title), text(content, R.id.txtNoContentTitle));
        // In the error state the loading view is hidden as well, leaving only the error texts and
        // the retry button.
        assertEquals(View.GONE, content.findViewById(R.id.loadingView).getVisibility());
        restartBackend();
        content.findViewById(R.id.btnError).performClick();
        assertEquals(View.GONE, content.findViewById(R.id.noContentView).getVisibility());
        // After the backend restarts, a retry without waiting must hide the error view and show
        // both default products.
        assertEquals(2, cards((RecyclerView) content.findViewById(R.id.lvProducts)).size());
    }

    @Test
    public void noProductsShowTheNoContentTexts() throws Exception {
        serveData("products.json", "[]");
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_products);
        // An empty array shows the no-content view with the product texts, and it is polled
        // because the load is asynchronous.
        waitFor("the no-content view", () -> main.findViewById(R.id.noContentView).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_product), text(main.findViewById(R.id.content), R.id.txtNoContentTitle));
        assertEquals(main.getString(R.string.no_product_description), text(main.findViewById(R.id.content), R.id.txtNoContentMessage));
    }
}
