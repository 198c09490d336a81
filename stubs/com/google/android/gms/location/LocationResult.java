// Stand-in for Google Play services location (not served by any registry): a plain stand-in, no
// fused location provider is rebuilt. The locations one update delivers.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }
}
