// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (the served 25.5.0 has no API
// jar). Carries the error code that the stand-in ad library reports when a load or show fails.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
