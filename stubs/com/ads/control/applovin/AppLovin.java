// Stand-in for the ad library's AppLovin wrapper com.ads.control.applovin.AppLovin. There is no
// ad network here: getInterstitialAds gives no interstitial (null), and a show request moves on
// at once (onNextAction, posted to the main looper).
package com.ads.control.applovin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.control.funtion.AdCallback;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class AppLovin {
    private static AppLovin instance;

    public static synchronized AppLovin getInstance() {
        if (instance == null) {
            instance = new AppLovin();
        }
        return instance;
    }

    public MaxInterstitialAd getInterstitialAds(Context context, String id) {
        return null;
    }

    public void forceShowInterstitial(Context context, MaxInterstitialAd interstitialAd, AdCallback callback,
            boolean shouldReloadAds) {
        new Handler(Looper.getMainLooper()).post(callback::onNextAction);
    }
}
