/*
 * Stand-in for Google Play services' GoogleMap, which needs the Play services app and Google's
 * servers. It draws no tiles: it keeps the camera, shows each marker as a tappable ImageView placed
 * around the camera target (Web Mercator at the camera's zoom), sends a tap on a marker to the
 * OnMarkerClickListener and a tap on the empty map to the OnMapClickListener.
 */
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final FrameLayout mView;
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private OnMapClickListener mOnMapClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;

    GoogleMap(FrameLayout view) {
        mView = view;
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMapClickListener != null) {
                    mOnMapClickListener.onMapClick(mCameraPosition.target);
                }
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /**
     * The stand-in draws no my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.applyTo(mCameraPosition);
        for (int i = 0; i < mView.getChildCount(); i++) {
            place(mView.getChildAt(i));
        }
    }

    /**
     * Moves at once: the stand-in does not animate.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mView.getContext());
        final Marker marker = new Marker(options, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMarkerClickListener != null) {
                    mOnMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        mView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        place(view);
        return marker;
    }

    public void clear() {
        mView.removeAllViews();
    }

    /**
     * Offsets a marker's view from the centre of the map by its distance from the camera target,
     * in 256-dp tiles at the camera's zoom.
     */
    private void place(View view) {
        LatLng position = ((Marker) view.getTag()).getPosition();
        LatLng target = mCameraPosition.target;
        double pixelsPerDegree = 256 * Math.pow(2, mCameraPosition.zoom) / 360
                * mView.getResources().getDisplayMetrics().density;
        view.setTranslationX((float) ((position.longitude - target.longitude) * pixelsPerDegree));
        view.setTranslationY((float) ((mercator(target.latitude) - mercator(position.latitude)) * pixelsPerDegree));
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

}
