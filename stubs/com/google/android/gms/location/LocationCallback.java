// Stand-in for Google Play services location (not served by any registry): a plain stand-in, no
// fused location provider is rebuilt.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
