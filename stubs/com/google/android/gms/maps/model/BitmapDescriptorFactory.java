/*
 * Stand-in for Google Play services' maps BitmapDescriptorFactory: a marker icon from a drawable.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

}
