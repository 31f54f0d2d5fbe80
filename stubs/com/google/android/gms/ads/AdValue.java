// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdValue, the revenue of a paid ad
// event. No ad is ever shown here, so none is ever made.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
