/*
 * Feeds a RecyclerView of product cards from a list held by reference. Each bind passes the
 * product at that position to its holder's setItem, which loads or clears the image, fills the
 * title, plain-text description and category, and reattaches a click listener. A tap writes the
 * bound product as JSON into an Intent under Constants.PRODUCT and opens ProductDetailActivity,
 * which decodes it back. If writing fails, a toast is shown instead.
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
import it.lanvelor.brcgasequipment.core.model.Product;
import it.lanvelor.brcgasequipment.ui.ProductDetailActivity;
import it.lanvelor.brcgasequipment.utility.Constants;
import it.lanvelor.brcgasequipment.utility.GlideApp;
import it.lanvelor.brcgasequipment.utility.Utility;

import java.util.List;

public class ProductsListAdapter extends RecyclerView.Adapter<ProductsListAdapter.MyViewHolder> {

    /**
     * Not copied, so later changes by the caller show through getItemCount and onBindViewHolder.
     */
    private final List<Product> mProducts;

    public ProductsListAdapter(List<Product> products) {
        mProducts = products;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves layout parameters while leaving
        // attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_product, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,
                                 final int position) {
        holder.setItem(mProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        protected final ImageView mImgMainImage;
        protected final TextView txtTitle;
        protected final TextView txtDescription;
        protected final TextView txtCategory;
        protected final ImageView imgAddPref;
        protected final TextView txtDate;

        protected final CardView cv;

        /**
         * Reassigned on every bind and read by the click listener when tapped, so a reused card
         * opens its current product.
         */
        private Product mItem;


        public MyViewHolder(View itemView) {
            super(itemView);

            mImgMainImage = itemView.findViewById(R.id.imgMainImageProduct);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtCategory = itemView.findViewById(R.id.txtCategory);

            imgAddPref = itemView.findViewById(R.id.imgListAddPref);

            txtDate = itemView.findViewById(R.id.txtDate);
            cv = itemView.findViewById(R.id.cv);

        }

        public void setItem(Product item) {

            mItem = item;


            // An item without an image clears the reused view's load and picture.
            if (!TextUtils.isEmpty(mItem.getImage())) {

                // ProductDetailActivity makes the same Utility.getCorrectImage call with "g", so
                // list and detail request the image the same way.
                String correctImage = Utility.getCorrectImage("g", mItem.getImage());

                // No centerCrop here, unlike the detail screen; ALL caches both the source data
                // and the transformed result on disk.
                GlideApp.with(mImgMainImage.getContext())
                        .load(correctImage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mImgMainImage);

            } else {
                GlideApp.with(mImgMainImage.getContext()).clear(mImgMainImage);
            }

            if (!TextUtils.isEmpty(mItem.getName())) {
                txtTitle.setText(mItem.getName());
            } else {
                txtTitle.setText("");
            }

            if (mItem.getDescription() != null && !mItem.getDescription().isEmpty()) {
                Spanned htmlDescription = Html.fromHtml(mItem.getDescription());
                // Html.fromHtml then toString yields plain text, and each double newline is
                // deleted: "Valve\n\nKit" becomes "ValveKit".
                String description = htmlDescription.toString().replaceAll("\n\n", "");
                txtDescription.setText(description);
            } else {
                txtDescription.setText("");
            }

            // Empty values write "" so a reused card shows nothing from its previous product.
            if (!TextUtils.isEmpty(mItem.getCategory())) {
                txtCategory.setText(mItem.getCategory());
            } else {
                txtCategory.setText("");
            }

            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        // Product must survive a Jackson round trip, since ProductDetailActivity
                        // reads this text back with readValue.
                        String jsonProduct = objectMapper.writeValueAsString(mItem);
                        Intent intent = new Intent(v.getContext(), ProductDetailActivity.class);
                        intent.putExtra(Constants.PRODUCT, jsonProduct);
                        v.getContext().startActivity(intent);
                    } catch (JsonProcessingException e) {
                        Toast.makeText(v.getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }
}
