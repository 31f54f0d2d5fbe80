// Stand-in for the ad library's com.ads.control.ads.wrapper.ApInterstitialAd, a holder of a loaded
// interstitial. It is ready once it holds one; no interstitial ever loads here.
package com.ads.control.ads.wrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ApInterstitialAd {
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public boolean isReady() {
        return interstitialAd != null;
    }
}
