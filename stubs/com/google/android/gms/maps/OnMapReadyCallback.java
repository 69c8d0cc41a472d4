// Stand-in for Google Maps' OnMapReadyCallback (the served play-services-maps needs the Play services app), see README.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
