// Stand-in for Google Play services maps (not served by any registry): a plain stand-in, no map
// renderer is rebuilt. A camera move: the position the camera goes to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition mPosition;

    CameraUpdate(CameraPosition position) {
        mPosition = position;
    }
}
