/*
 * Feeds a RecyclerView of news cards from a list held by reference. onCreateViewHolder inflates
 * one card per holder. onBindViewHolder hands the item at each position to the holder's setItem,
 * which fills the image, title, plain-text description and formatted date and reattaches the click
 * listener. A tap serializes the bound item to JSON and opens NewsDetailActivity with it under
 * Constants.NEWS; a serialization failure only shows a toast.
 */
package it.lanvelor.brcgasequipment.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.lanvelor.brcgasequipment.R;
import it.lanvelor.brcgasequipment.core.model.News;
import it.lanvelor.brcgasequipment.ui.NewsDetailActivity;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.GlideApp;
import it.lanvelor.brcgasequipment.utility.Utility;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder> {

    /**
     * Kept as passed in, not copied, so the caller's later changes show through the size and
     * position lookups.
     */
    private final List<News> mNews;

    public NewsListAdapter(List<News> news) {
        mNews = news;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself; the parent is still
        // passed so layout parameters are resolved.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_news, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,
                                 final int position) {
        holder.setItem(mNews.get(position));
    }

    @Override
    public int getItemCount() {
        return mNews.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        protected final ImageView mImgMainImage;
        protected final TextView txtTitle;
        protected final TextView txtDescription;
        protected final TextView txtStageCity;
        protected final ImageView imgStageCity;
        protected final ImageView imgAddPref;
        protected final TextView txtDate;

        protected final CardView cv;

        /**
         * The click listener reads this field at click time, so it serializes the item from the
         * latest bind.
         */
        private News mItem;


        public MyViewHolder(View itemView) {
            super(itemView);

            mImgMainImage = itemView.findViewById(R.id.imgMainImage);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtStageCity = itemView.findViewById(R.id.txtStageCity);
            imgStageCity = itemView.findViewById(R.id.imgStageCity);
            imgAddPref = itemView.findViewById(R.id.imgListAddPref);

            txtDate = itemView.findViewById(R.id.txtDate);
            cv = itemView.findViewById(R.id.cv);

        }

        /**
         * Called on every bind of a reused holder. An empty title, description or date clears the
         * text the view already had.
         */
        public void setItem(News item) {

            mItem = item;

            // Items without a picture URL load a fixed drawable instead, so a reused card does not
            // keep the previous item's image.
            if (!TextUtils.isEmpty(mItem.getBigPictureUrl())) {

                GlideApp.with(mImgMainImage.getContext())
                        .load(mItem.getBigPictureUrl())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(mImgMainImage);

            } else {

                GlideApp.with(mImgMainImage.getContext())
                        .load(R.drawable.wizard_5_img)
                        .centerCrop()
                        .into(mImgMainImage);

            }

            if (!TextUtils.isEmpty(mItem.getName())) {
                txtTitle.setText(mItem.getName());
            } else {
                txtTitle.setText("");
            }

            if (mItem.getDescription() != null && !mItem.getDescription().isEmpty()) {
                Spanned htmlDescription = Html.fromHtml(mItem.getDescription());
                // toString drops the HTML styling, then each blank-line pair is removed: "A\n\nB"
                // becomes "AB", and three newlines leave one.
                String description = htmlDescription.toString().replaceAll("\n\n", "");
                txtDescription.setText(description);
            } else {
                txtDescription.setText("");
            }

            // This layout's stage and city views are hidden and cleared on every bind.
            imgStageCity.setVisibility(View.GONE);
            txtStageCity.setText("");

            if (!TextUtils.isEmpty(mItem.getDateForClient())) {
                // The raw date string is reformatted by Utility.getListDateNews before display.
                txtDate.setText(Utility.getListDateNews(mItem.getDateForClient()));
            } else {
                txtDate.setText("");
            }

            // A new listener replaces the previous one on each bind.
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ObjectMapper objectMapper = new ObjectMapper();

                    try {

                        // If this fails, the user stays on the list with a toast and no activity
                        // is started.
                        String jsonNews = objectMapper.writeValueAsString(mItem);

                        Intent intent = new Intent(v.getContext(), NewsDetailActivity.class);
                        intent.putExtra(Constants.NEWS, jsonNews);
                        v.getContext().startActivity(intent);

                    } catch (JsonProcessingException e) {
                        Toast.makeText(v.getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }
}
