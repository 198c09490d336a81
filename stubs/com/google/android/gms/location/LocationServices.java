// Stand-in for Google Play services location (not served by any registry): a plain stand-in, no
// fused location provider is rebuilt. Both the fused client and the legacy
// FusedLocationApi hand on to android.location.LocationManager (see FusedLocationProviderClient);
// the legacy getLastLocation throws the LocationManager's SecurityException when permission is
// missing.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi =
            client -> lastKnownLocation(client.getContext());

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    /**
     * The newest of the providers' last known locations, or null.
     */
    static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
