// Stand-in for the evrobex billing SDK's WalletUtils (not served here): nothing is paid through it, see README.
package com.evrobex.sdk.billing.helpers;

import android.content.Context;

public final class WalletUtils {
    private static Context context;

    private WalletUtils() {}

    public static void setContext(Context c) {
        context = c;
    }
}
