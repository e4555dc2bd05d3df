/*
 * Shows one product passed in as JSON text through the launching Intent, with a header image that
 * scrolls at half speed and a toolbar that fades in as the page scrolls. onCreate binds the views,
 * decodes the product and sets up a custom toolbar with a back button. It then fills the image,
 * title, category, description and an optional link section. Scrolling calls onScrollChanged,
 * which derives the toolbar alpha and image offset from the scroll position, and
 * onRestoreInstanceState replays that calculation. A product that cannot be decoded shows an error
 * toast and closes the screen.
 */
package it.lanvelor.brcgasequipment.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.core.model.Product;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.GlideApp;
import it.lanvelor.brcgasequipment.utility.Track;
import it.lanvelor.brcgasequipment.utility.Utility;

import java.io.IOException;

public class ProductDetailActivity extends AppCompatActivity implements ObservableScrollViewCallbacks {

    /**
     * Filled by ProductDetailActivity$$ViewBinder during ButterKnife.bind, so these fields stay
     * non-private.
     */
    @Bind(R.id.txtTitleNews)
    TextView txtTitleNews;
    @Bind(R.id.txtDateNews)
    TextView txtDateNews;
    @Bind(R.id.txtDescriptionNews)
    TextView txtDescriptionNews;

    @Bind(R.id.linearApprofondisci)
    LinearLayout linearApprofondisci;

    private TextView txtTitle;
    private ImageView imgRightIcon;

    /**
     * Header image view that onScrollChanged moves down by half the scroll offset.
     */
    private View mImageView;
    private View mToolbarView;
    private ObservableScrollView mScrollView;
    private int mParallaxImageHeight;

    private Product mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);

        Intent myIntent = getIntent();
        if(myIntent!=null) {
            // Expects the JSON that ProductsListAdapter writes under Constants.PRODUCT.
            String sProduct = myIntent.getStringExtra(Constants.PRODUCT);
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                mProduct = objectMapper.readValue(sProduct, Product.class);
            } catch (IOException e) {
                Toast.makeText(ProductDetailActivity.this,R.string.general_error,Toast.LENGTH_SHORT).show();
                // finish does not end onCreate, so the return keeps the code below from using an
                // unset mProduct.
                finish();
                return;
            }
        } else {
            Toast.makeText(ProductDetailActivity.this,R.string.general_error,Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // init toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            View mCustomView = getLayoutInflater().inflate(R.layout.abs_general, null);
            final ImageButton imgBack = mCustomView.findViewById(R.id.imgBack);
            imgBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.back_selector));

            txtTitle = mCustomView.findViewById(R.id.txtTitle);
            imgRightIcon = mCustomView.findViewById(R.id.imgRightIcon);
            imgRightIcon.setVisibility(View.VISIBLE);
            txtTitle.setText(R.string.prodotto);

            //listener for the back button
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.this.finish();
                }
            });

            actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            // setCustomView has attached the custom view to the Toolbar, so its parent can be cast
            // here; zero insets let it span the full width.
            Toolbar parent = (Toolbar) mCustomView.getParent();
            parent.setContentInsetsAbsolute(0, 0);

        }

        mImageView = findViewById(R.id.image);
        mToolbarView = toolbar;

        // Alpha 0 makes the toolbar start fully transparent, matching scroll position 0 in
        // onScrollChanged.
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.colorPrimary)));

        mScrollView = findViewById(R.id.scroll);
        mScrollView.setScrollViewCallbacks(this);

        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);

        //icon and cover image
        if (!TextUtils.isEmpty(mProduct.getImage())) {

            // The image view is loaded as an ImageView, so the layout must provide one under that
            // id.
            GlideApp.with(ProductDetailActivity.this)
                    .load(Utility.getCorrectImage("g",mProduct.getImage()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) mImageView);

        }

        //fill texts and trackscreen
        if (!TextUtils.isEmpty(mProduct.getName())) {
            // Only a non-empty name is tracked and shown; otherwise the layout's title text stays.
            Track.screenName(this, "Prodotto detail - " + mProduct.getName());
            txtTitleNews.setText(mProduct.getName());
        }

        if (mProduct.getDescription() != null && !mProduct.getDescription().isEmpty()) {
            // Unlike the list, which flattens the HTML to plain text, this keeps the formatting
            // produced by Html.fromHtml.
            txtDescriptionNews.setText(Html.fromHtml(mProduct.getDescription()));
        }

        if (!TextUtils.isEmpty(mProduct.getCategory())) {
            // The category is shown in the view bound as txtDateNews.
            txtDateNews.setText(mProduct.getCategory());
        }

        // Without a link the whole link section is removed; with one, a tap hands the URL to any
        // app that can view it.
        if (!TextUtils.isEmpty(mProduct.getExternal_link())) {
            linearApprofondisci.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(mProduct.getExternal_link()));
                    startActivity(browserIntent);
                }
            });
        } else {
            linearApprofondisci.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Replays the current scroll offset through onScrollChanged so toolbar alpha and image
        // offset match the restored position.
        super.onRestoreInstanceState(savedInstanceState);
        // Translate overlay and image
        onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Translate overlay and image
        int baseColor = getResources().getColor(R.color.colorPrimary);
        // Example with a height of 300 px: scrollY 150 gives 0.5, and scrollY 600 gives 2, clamped
        // to 1.
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        mToolbarView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        // Integer division moves the image at half the scroll speed, so scrollY 151 shifts it by
        // 75 px.
        ViewHelper.setTranslationY(mImageView, scrollY / 2);

    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
