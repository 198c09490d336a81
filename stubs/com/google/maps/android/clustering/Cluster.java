// Stand-in for the Google Maps Android utility library (android-maps-utils; not served by any
// registry, and needs the Play services maps stand-in): a plain stand-in, no map renderer is rebuilt.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
