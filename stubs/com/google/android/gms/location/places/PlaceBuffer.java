// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;

import java.util.List;

public final class PlaceBuffer implements Result {

    private final List<Place> mPlaces;

    PlaceBuffer(List<Place> places) {
        mPlaces = places;
    }

    public Place get(int position) {
        return mPlaces.get(position);
    }

    public int getCount() {
        return mPlaces.size();
    }

    /** No data holder stands behind this buffer, so there is nothing to release. */
    public void release() {
    }
}
