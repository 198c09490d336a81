// Stand-in for the Google Maps Android utility library (android-maps-utils; not served by any
// registry, and needs the Play services maps stand-in): a plain stand-in, no map renderer is rebuilt.
// cluster() groups the items whose points at the camera's zoom fall in the same 100-pixel square of
// the map (256 pixels for the world at zoom 0) and hands the groups to the renderer, which adds
// each cluster or item marker through its callbacks. As the map's listener it reclusters when the
// camera stops at another zoom, and passes marker and info-window taps to the cluster and item
// listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, which groups items by their distance from one another, this stub puts each
 * item in a fixed 100-pixel grid square, so two close items on either side of a square's edge stay
 * in separate clusters; it reclusters only when cluster() is called or the camera stops at a new
 * zoom.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    private static final double CELL_SIZE = 100;
    private static final double WORLD_SIZE_AT_ZOOM_0 = 256;

    private final GoogleMap mMap;
    private final MarkerManager mMarkerManager;
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    private final List<T> mItems = new ArrayList<>();
    private DefaultClusterRenderer<T> mRenderer;
    private Float mClusteredZoom;

    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterInfoWindowClickListener<T> mOnClusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> mOnClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        mMap = map;
        mMarkerManager = new MarkerManager(map);
        mMarkers = mMarkerManager.newCollection();
        mClusterMarkers = mMarkerManager.newCollection();
        mRenderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager getMarkerManager() {
        return mMarkerManager;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return mMarkers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return mClusterMarkers;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        mRenderer = renderer;
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    /**
     * Runs on the calling thread and hands the clusters to the renderer before returning, whereas
     * the library clusters on a background task and renders later.
     */
    public void cluster() {
        float zoom = mMap.getCameraPosition().zoom;
        mClusteredZoom = zoom;
        double worldSize = WORLD_SIZE_AT_ZOOM_0 * Math.pow(2, zoom);
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng position = item.getPosition();
            // Web Mercator projection of the point, in pixels at this zoom.
            double x = (position.longitude / 360 + 0.5) * worldSize;
            double sinLatitude = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
            double y = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
            String cell = (long) Math.floor(x / CELL_SIZE) + ":" + (long) Math.floor(y / CELL_SIZE);
            StaticCluster<T> cluster = cells.get(cell);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                cells.put(cell, cluster);
            }
            cluster.mItems.add(item);
        }
        mRenderer.onClustersChanged(new LinkedHashSet<>(cells.values()));
    }

    @Override
    public void onCameraIdle() {
        if (mClusteredZoom == null || mClusteredZoom != mMap.getCameraPosition().zoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = mRenderer.getClusterItem(marker);
        if (item != null) {
            return mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = mRenderer.getCluster(marker);
        if (cluster != null) {
            return mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = mRenderer.getClusterItem(marker);
        if (item != null) {
            if (mOnClusterItemInfoWindowClickListener != null) {
                mOnClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
            }
            return;
        }
        Cluster<T> cluster = mRenderer.getCluster(marker);
        if (cluster != null && mOnClusterInfoWindowClickListener != null) {
            mOnClusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        mOnClusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        mOnClusterItemInfoWindowClickListener = listener;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {

        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {

        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {

        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {

        void onClusterItemInfoWindowClick(T item);
    }

    /**
     * A group of items shown at the mean of their positions.
     */
    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {

        private final List<T> mItems = new ArrayList<>();

        /**
         * Gives the mean of the items' positions, computed again on each call, whereas the
         * library's clusters keep the position they were made with, such as one item's point.
         */
        @Override
        public LatLng getPosition() {
            double latitude = 0;
            double longitude = 0;
            for (T item : mItems) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            return new LatLng(latitude / mItems.size(), longitude / mItems.size());
        }

        @Override
        public Collection<T> getItems() {
            return new ArrayList<>(mItems);
        }

        @Override
        public int getSize() {
            return mItems.size();
        }
    }
}
