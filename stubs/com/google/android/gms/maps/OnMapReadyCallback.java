// Stand-in for Google Play services maps (not served by any registry): a plain stand-in, no map
// renderer is rebuilt.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
