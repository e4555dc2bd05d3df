package it.lanvelor.brcgasequipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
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

    private List<View> openProducts() {
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_products);
        return cards((RecyclerView) main.findViewById(R.id.lvProducts));
    }

    private ProductDetailActivity open(View card) {
        card.findViewById(R.id.cv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private int toolbarAlpha(ProductDetailActivity detail) {
        return Color.alpha(((ColorDrawable) detail.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void theProductsOfTheDeviceLanguageAreListedAndTracked() {
        List<View> cards = openProducts();
        assertEquals(2, cards.size());
        assertEquals("Sequential LPG kit", text(cards.get(0), R.id.txtTitle));
        assertEquals("LPG systems", text(cards.get(0), R.id.txtCategory));
        assertEquals("A sequential injection system for petrol engines.", text(cards.get(0), R.id.txtDescription).trim());
        assertEquals("Pressure reducer", text(cards.get(1), R.id.txtTitle));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Prodotti")));
    }

    @Test
    public void aCardOpensItsDetailWithLinkScrollingAndBack() {
        ProductDetailActivity detail = open(openProducts().get(0));
        View root = detail.getWindow().getDecorView();
        assertEquals("Sequential LPG kit", text(root, R.id.txtTitleNews));
        assertEquals("LPG systems", text(root, R.id.txtDateNews));
        assertEquals(detail.getString(R.string.prodotto), text(root, R.id.txtTitle));
        root.findViewById(R.id.linearApprofondisci).performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://products.example/en/lpg-kit", browser.getDataString());

        assertEquals(0, toolbarAlpha(detail));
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
        ProductDetailActivity detail = open(openProducts().get(1));
        assertEquals(View.GONE, detail.findViewById(R.id.linearApprofondisci).getVisibility());
    }

    @Test
    public void anUnreadableProductShowsTheErrorAndCloses() {
        Intent intent = new Intent().putExtra(Constants.PRODUCT, "{not json");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.general_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noProductsShowTheNoContentTexts() throws Exception {
        serveData("products.json", "[]");
        main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.select(main, R.id.nav_products);
        waitFor("the no-content view", () -> main.findViewById(R.id.noContentView).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_product), text(main.findViewById(R.id.content), R.id.txtNoContentTitle));
        assertEquals(main.getString(R.string.no_product_description), text(main.findViewById(R.id.content), R.id.txtNoContentMessage));
    }
}
