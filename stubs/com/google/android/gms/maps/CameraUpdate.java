/*
 * Stand-in for Google Play services' maps CameraUpdate: a new target, and a new zoom or null to
 * keep the current one.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(mTarget, mZoom != null ? mZoom : current.zoom);
    }

}
