// Stand-in for the ad library's com.ads.control.funtion.AdCallback: the callbacks of an ad load or
// show, all empty, for the app to override. The stand-in library calls onAdFailedToLoad,
// onAdFailedToShow and onNextAction; no ad ever loads, so the others are never called.
package com.ads.control.funtion;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onInterstitialLoad(InterstitialAd interstitialAd) {
    }

    public void onInterstitialShow() {
    }

    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
    }
}
