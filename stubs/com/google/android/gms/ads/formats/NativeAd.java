// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here): no ad server, see README.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
