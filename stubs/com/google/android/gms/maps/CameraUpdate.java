// Stand-in for Google Maps' CameraUpdate (the served play-services-maps needs the Play services app): a remembered target and zoom, see README.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
