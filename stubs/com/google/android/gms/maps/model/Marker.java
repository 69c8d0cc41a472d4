// Stand-in for Google Maps' Marker (the served play-services-maps needs the Play services app): a marker shown by the plain renderer, see README.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    // Made by GoogleMap.addMarker from the options it was given.
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getSnippet() {
        return options.getSnippet();
    }
}
