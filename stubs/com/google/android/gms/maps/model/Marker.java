/*
 * Stand-in for Google Play services' maps Marker: a pin shown by the map stand-in as an ImageView
 * (tagged with this marker), which a tap sends to the map's OnMarkerClickListener.
 */
package com.google.android.gms.maps.model;

import android.widget.ImageView;

public final class Marker {

    private final LatLng mPosition;
    private final ImageView mView;

    public Marker(MarkerOptions options, ImageView view) {
        mPosition = options.position;
        mView = view;
        view.setTag(this);
        setIcon(options.icon);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon != null) {
            mView.setImageResource(icon.resourceId);
        }
    }

}
