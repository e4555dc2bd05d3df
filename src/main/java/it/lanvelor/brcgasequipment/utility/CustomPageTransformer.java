package it.lanvelor.brcgasequipment.utility;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.lanvelor.brcgasequipment.R;

public class CustomPageTransformer implements ViewPager.PageTransformer {


        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            View imageView = page.findViewById(R.id.image_view);
            View contentArea = page.findViewById(R.id.content_area);

            // Position is relative to the centre page. Pages outside [-1,1] are left
            // untransformed.
            if (position < -1) {    // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 0) {    // [-1,0]
                // Keep the page in place, slide its content and fade its image
                page.setTranslationX(pageWidth * -position);
                // Pages without these views are still pinned, but nothing inside them moves or
                // fades.
                if (contentArea != null) {
                    contentArea.setTranslationX(pageWidth * position);
                }
                if (imageView != null) {
                    imageView.setAlpha(1 + position);
                }

            } else if (position <= 1) {    // (0,1]
                // Keep the page in place, slide its content and fade its image
                page.setTranslationX(pageWidth * -position);
                if (contentArea != null) {
                    contentArea.setTranslationX(pageWidth * position);
                }
                if (imageView != null) {
                    imageView.setAlpha(1 - position);
                }

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.

            }
        }
    }
