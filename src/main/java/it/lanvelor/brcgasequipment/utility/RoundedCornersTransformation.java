package it.lanvelor.brcgasequipment.utility;

import android.content.Context;

/**
 * Rounds the corners of a Glide image: radius and margin are in pixels. The work is done by
 * jp.wasabeef's transformation, which no longer takes a Context.
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        super(radius, margin);
    }

}
