// Stand-in for Google Play services maps (not served by any registry): a plain stand-in, no map
// renderer is rebuilt. The settings a marker is added with.
package com.google.android.gms.maps.model;

/**
 * Only stores settings, with the library's defaults (anchor 0.5, 1; not flat); the Marker stub
 * copies position, title, snippet and icon and ignores anchor and flat.
 */
public final class MarkerOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mAnchorU = 0.5f;
    private float mAnchorV = 1f;
    private boolean mFlat;
    private String mTitle;
    private String mSnippet;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        mFlat = flat;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }

    public boolean isFlat() {
        return mFlat;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
