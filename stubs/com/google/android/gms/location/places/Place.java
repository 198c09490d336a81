// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt. A place: name, address and position.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final CharSequence mName;
    private final CharSequence mAddress;
    private final LatLng mLatLng;

    public Place(CharSequence name, CharSequence address, LatLng latLng) {
        mName = name;
        mAddress = address;
        mLatLng = latLng;
    }

    public CharSequence getName() {
        return mName;
    }

    public CharSequence getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
