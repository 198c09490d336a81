// Stand-in for Google Play services maps (not served by any registry): a plain stand-in, no map
// renderer is rebuilt. A marker on a GoogleMap, made by GoogleMap.addMarker from its MarkerOptions. Once removed,
// it refuses a new icon with an IllegalArgumentException, as the real one does.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> mMapMarkers;
    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private BitmapDescriptor mIcon;
    private boolean mRemoved;

    /**
     * Called by GoogleMap.addMarker, with the map's list of markers, which the marker leaves on
     * remove().
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mMapMarkers = mapMarkers;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (mRemoved) {
            throw new IllegalArgumentException("Marker was removed from the map");
        }
        mIcon = icon;
    }

    public void remove() {
        mRemoved = true;
        mMapMarkers.remove(this);
    }
}
