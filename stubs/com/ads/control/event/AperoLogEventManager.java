// Stand-in for the ad library's com.ads.control.event.AperoLogEventManager, which reports ad
// clicks and ad revenue to analytics. No ad is ever shown here, so there is nothing to report.
package com.ads.control.event;

import android.content.Context;

import com.ads.control.funtion.AdType;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

public class AperoLogEventManager {
    private AperoLogEventManager() {
    }

    public static void logClickAdsEvent(Context context, String adUnitId) {
    }

    public static void logPaidAdImpression(Context context, AdValue adValue, String adUnitId,
            String mediationAdapterClassName, AdType adType) {
    }

    public static void logPaidAdImpression(Context context, MaxAd maxAd, AdType adType) {
    }
}
