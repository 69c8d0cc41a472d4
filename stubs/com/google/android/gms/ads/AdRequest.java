// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): no ad server, see README.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Used by the stand-ins when a load has no ad unit id. */
    static final int ERROR_CODE_INTERNAL_ERROR = 0;

    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
