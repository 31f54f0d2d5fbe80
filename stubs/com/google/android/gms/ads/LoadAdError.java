// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError: the error every ad load of
// the stand-in ad library reports, as there is no ad network here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The real SDK's code for "the request succeeded, but no ad was returned". */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
