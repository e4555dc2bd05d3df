/*
 * Rebuilds a News object from the JSON string in the intent and fills the product-detail layout
 * with it. A parse failure shows a toast and closes the screen before any view is touched. Each
 * part (picture, title, date, text, link) is set only when its value is non-empty, so a missing
 * value leaves that view as the layout declares it, except the link row, which is hidden.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.core.model.News;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.GlideApp;
import it.lanvelor.brcgasequipment.utility.Track;
import it.lanvelor.brcgasequipment.utility.Utility;

import java.io.IOException;

/**
 * Shows one news item received as JSON in the "_NEWS_" extra, in the layout of the product
 * detail: picture, title, date, HTML text and the link behind "approfondisci".
 */
public class NewsDetailActivity extends AppCompatActivity {

    /**
     * Set only by a successful parse in onCreate. The link's click listener reads it later.
     */
    private News mNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the product detail's layout, so the news views (txtTitleNews, txtDateNews,
        // txtDescriptionNews) and linearApprofondisci are looked up in that layout.
        setContentView(R.layout.activity_product_detail);

        // The key is the one NewsListAdapter writes. As in ProductDetailActivity, only an
        // IOException from parsing is handled.
        try {
            mNews = new ObjectMapper().readValue(getIntent().getStringExtra(Constants.NEWS), News.class);
        } catch (IOException e) {
            Toast.makeText(this, R.string.general_error, Toast.LENGTH_SHORT).show();
            finish();
            // The return stops the rest of onCreate from reading mNews after finish().
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            // Inflated with no parent, so the MATCH_PARENT size is given when the view is handed
            // to setCustomView.
            View mCustomView = getLayoutInflater().inflate(R.layout.abs_general, null);
            ImageButton imgBack = mCustomView.findViewById(R.id.imgBack);
            imgBack.setBackgroundResource(R.drawable.back_selector);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ((TextView) mCustomView.findViewById(R.id.txtTitle)).setText(R.string.news);
            actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            // Removing the toolbar's content insets lets the custom bar, with its back button,
            // reach both edges.
            toolbar.setContentInsetsAbsolute(0, 0);
        }

        if (!TextUtils.isEmpty(mNews.getBigPictureUrl())) {
            // Loads with a centre crop and caches on disk everything Glide allows. With no URL the
            // image view keeps whatever the layout gives it.
            GlideApp.with(this)
                    .load(mNews.getBigPictureUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) findViewById(R.id.image));
        }

        if (!TextUtils.isEmpty(mNews.getName())) {
            // The screen is tracked, under a name built from the title, only when there is a
            // title.
            Track.screenName(this, "News detail - " + mNews.getName());
            ((TextView) findViewById(R.id.txtTitleNews)).setText(mNews.getName());
        }

        if (!TextUtils.isEmpty(mNews.getDateForClient())) {
            ((TextView) findViewById(R.id.txtDateNews)).setText(Utility.getListDateNews(mNews.getDateForClient()));
        }

        if (!TextUtils.isEmpty(mNews.getDescription())) {
            ((TextView) findViewById(R.id.txtDescriptionNews)).setText(Html.fromHtml(mNews.getDescription()));
        }

        LinearLayout linearApprofondisci = findViewById(R.id.linearApprofondisci);
        // With no link the whole row is hidden rather than left to open an empty URI.
        if (!TextUtils.isEmpty(mNews.getExternalLink())) {
            linearApprofondisci.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URI is parsed when the row is tapped, and the platform picks the app
                    // that handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mNews.getExternalLink())));
                }
            });
        } else {
            linearApprofondisci.setVisibility(View.GONE);
        }
    }

}
