// Stand-in for the evrobex proof-of-attention SDK's util (not served here): nothing is paid or shown, see README.
package com.evrobex;

import android.app.Activity;
import android.app.Application;

public final class util {
    private static boolean started;

    private util() {}

    /** Only records that it was started. */
    public static void startPOA(Application application, Activity activity) {
        started = true;
    }
}
