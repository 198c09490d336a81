// Stand-in for the Google Maps Android utility library (android-maps-utils; not served by any
// registry, and needs the Play services maps stand-in): a plain stand-in, no map renderer is rebuilt.
// onClustersChanged replaces the markers: each cluster that shouldRenderAsCluster accepts (by
// default, four items or more) becomes one marker in the cluster collection, the items of the
// others one marker each in the item collection. Every marker goes through the callbacks:
// onBefore...Rendered fills its MarkerOptions, ...Rendered gets the Marker. The defaults add
// plain markers (no drawn cluster badge).
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final ClusterManager<T> mClusterManager;
    private final Map<Marker, T> mItemByMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> mClusterByMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        mClusterManager = clusterManager;
    }

    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        mClusterManager.getMarkerCollection().clear();
        mClusterManager.getClusterMarkerCollection().clear();
        mItemByMarker.clear();
        mClusterByMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = mClusterManager.getClusterMarkerCollection().addMarker(options);
                mClusterByMarker.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions()
                            .position(item.getPosition())
                            .title(item.getTitle())
                            .snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = mClusterManager.getMarkerCollection().addMarker(options);
                    mItemByMarker.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    public T getClusterItem(Marker marker) {
        return mItemByMarker.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return mClusterByMarker.get(marker);
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }
}
