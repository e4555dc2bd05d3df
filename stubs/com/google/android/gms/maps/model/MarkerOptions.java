/*
 * Stand-in for Google Play services' maps MarkerOptions: where a new marker goes and its icon.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

}
