/*
 * Stand-in for Google Play services' maps LatLng (the real one needs the Play services app on the
 * device): a latitude and a longitude in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
