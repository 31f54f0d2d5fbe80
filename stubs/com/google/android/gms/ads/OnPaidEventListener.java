// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnPaidEventListener (the app sets it
// on native ads with a lambda).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
