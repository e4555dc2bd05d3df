/*
 * Stand-in for Google Places' Place (the Places SDK needs Google's servers): a place with its name
 * and its LatLng.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final String mName;
    private final LatLng mLatLng;

    private Place(String name, LatLng latLng) {
        mName = name;
        mLatLng = latLng;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return mName;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public static final class Builder {

        private String mName;
        private LatLng mLatLng;

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            mLatLng = latLng;
            return this;
        }

        public Place build() {
            return new Place(mName, mLatLng);
        }

    }

}
