/*
 * Stand-in for Google Play services' maps UiSettings: the stand-in map has no my-location button.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

}
