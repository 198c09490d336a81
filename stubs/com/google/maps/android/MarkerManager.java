// Stand-in for the Google Maps Android utility library (android-maps-utils; not served by any
// registry, and needs the Play services maps stand-in): a plain stand-in, no map renderer is rebuilt.
// Keeps a map's markers in collections, each with its own info window adapter; as the map's
// InfoWindowAdapter it asks the adapter of the collection that holds the marker.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerManager implements GoogleMap.InfoWindowAdapter {

    private final GoogleMap mMap;
    private final Map<Marker, Collection> mCollectionByMarker = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = mCollectionByMarker.get(marker);
        if (collection == null || collection.mInfoWindowAdapter == null) {
            return null;
        }
        return collection.mInfoWindowAdapter.getInfoWindow(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = mCollectionByMarker.get(marker);
        if (collection == null || collection.mInfoWindowAdapter == null) {
            return null;
        }
        return collection.mInfoWindowAdapter.getInfoContents(marker);
    }

    public class Collection {

        private final List<Marker> mMarkers = new ArrayList<>();
        private GoogleMap.InfoWindowAdapter mInfoWindowAdapter;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = mMap.addMarker(options);
            mMarkers.add(marker);
            mCollectionByMarker.put(marker, this);
            return marker;
        }

        public void clear() {
            for (Marker marker : mMarkers) {
                marker.remove();
                mCollectionByMarker.remove(marker);
            }
            mMarkers.clear();
        }

        public java.util.Collection<Marker> getMarkers() {
            return new ArrayList<>(mMarkers);
        }

        public void setOnInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            mInfoWindowAdapter = adapter;
        }
    }
}
