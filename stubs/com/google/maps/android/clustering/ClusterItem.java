// Stand-in for the Google Maps Android utility library (android-maps-utils; not served by any
// registry, and needs the Play services maps stand-in): a plain stand-in, no map renderer is rebuilt.
// An item the ClusterManager places on the map. Title and snippet go to the item's marker; they
// have defaults here so an item may leave them out.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    default String getTitle() {
        return null;
    }

    default String getSnippet() {
        return null;
    }
}
