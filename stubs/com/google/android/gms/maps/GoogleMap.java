// Stand-in for Google Play services maps (not served by any registry): a plain stand-in, no map
// renderer is rebuilt. The map draws nothing: it records its markers,
// camera and listeners. Camera moves take effect at once and are followed by onCameraIdle on the
// main thread. The my-location layer needs a location permission (else SecurityException, as with
// the real map). What a user's touch does on a real map is done by the stand-in-only methods
// clickMap, clickMarker and clickInfoWindow; getMarkers lists the markers on the map.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final Context mContext;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private boolean mMyLocationEnabled;
    private OnMapClickListener mOnMapClickListener;
    private OnCameraIdleListener mOnCameraIdleListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    GoogleMap(Context context) {
        mContext = context;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.mPosition;
        OnCameraIdleListener listener = mOnCameraIdleListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onCameraIdle);
        }
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /**
     * Stand-in only: the markers now on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /**
     * Stand-in only: a tap on the map away from any marker.
     */
    public void clickMap(LatLng latLng) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(latLng);
        }
    }

    /**
     * Stand-in only: a tap on a marker. Unless the marker click listener consumes it, the marker's
     * info window opens: the view the InfoWindowAdapter gives (getInfoWindow, else
     * getInfoContents) is returned, or null when no window opens.
     */
    public View clickMarker(Marker marker) {
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) {
            return null;
        }
        if (mInfoWindowAdapter == null) {
            return null;
        }
        View window = mInfoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : mInfoWindowAdapter.getInfoContents(marker);
    }

    /**
     * Stand-in only: a tap on a marker's open info window.
     */
    public void clickInfoWindow(Marker marker) {
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
