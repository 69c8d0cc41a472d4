// Stand-in for Google Maps' MapsInitializer (the served play-services-maps needs the Play services app): the plain renderer needs no setup, see README.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    // Always succeeds: 0 means success.
    public static int initialize(Context context) {
        return 0;
    }
}
