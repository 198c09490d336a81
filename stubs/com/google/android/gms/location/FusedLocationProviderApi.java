// Stand-in for Google Play services location (not served by any registry): a plain stand-in, no
// fused location provider is rebuilt. The legacy API of LocationServices.FusedLocationApi.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {

    Location getLastLocation(GoogleApiClient client);
}
