// Stand-in for Google Maps' BitmapDescriptor (the served play-services-maps needs the Play services app): holds a marker icon bitmap, see README.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Read by the stand-in MapView to draw the marker.
    public Bitmap getBitmap() {
        return bitmap;
    }
}
