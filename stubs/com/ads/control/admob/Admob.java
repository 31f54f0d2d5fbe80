// Stand-in for the ad library's com.ads.control.admob.Admob. There is no ad network here: every
// load reports failure (onAdFailedToLoad with a no-fill error, and onNextAction where the caller
// waits to move on), posted to the main looper; no ad is ever ready or shown. A native slot given
// to a load (fl_adplaceholder and shimmer_container_native in the activity or the given view) is
// hidden when its load fails. Banner loads have no callback and do nothing.
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ads.control.R;
import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Admob {
    private static Admob instance;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static LoadAdError noFill() {
        return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No ad network");
    }

    private static void failLoad(AdCallback callback) {
        post(() -> callback.onAdFailedToLoad(noFill()));
    }

    private static void failLoadAndMoveOn(AdCallback callback) {
        post(() -> {
            callback.onAdFailedToLoad(noFill());
            callback.onNextAction();
        });
    }

    /** Hides the native slot under root, as a failed native load does. */
    private static void hideNativeSlot(View root) {
        post(() -> {
            for (int id : new int[]{R.id.fl_adplaceholder, R.id.shimmer_container_native}) {
                View view = root.findViewById(id);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    private static void hideNativeSlot(Activity activity) {
        hideNativeSlot(activity.getWindow().getDecorView());
    }

    public void setFan(boolean fan) {
    }

    public void setColony(boolean colony) {
    }

    public void setAppLovin(boolean appLovin) {
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
    }

    public void setMaxClickAdsPerDay(int max) {
    }

    public void loadNativeAd(Context context, String id, AdCallback callback) {
        failLoad(callback);
    }

    public void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    public void getInterstitialAds(Context context, String id, AdCallback callback) {
        failLoad(callback);
    }

    public void loadSplashInterstitialAdsMediation(Context context, String idHigh, String idMedium,
            String id, String idAdx, long timeOut, long timeDelay, boolean showSplashIfReady,
            AdCallback callback) {
        failLoadAndMoveOn(callback);
    }

    /** Shows a splash ad that loaded late; none ever loads here, so there is nothing to show. */
    public void onCheckShowSplashWhenFail(Activity activity, AdCallback callback, int timeDelay) {
    }

    public void forceShowInterstitial(Context context, InterstitialAd interstitialAd, AdCallback callback) {
        post(callback::onNextAction);
    }

    public void showInterstitialAdByTimes(Context context, InterstitialAd interstitialAd, AdCallback callback) {
        post(callback::onNextAction);
    }

    public void loadBanner(Activity activity, String id) {
    }

    public void reloadBanner(Activity activity, String id) {
    }

    public void loadBannerMediation(Activity activity, String idHigh, String id) {
    }

    public void loadBannerCollapsible(Activity activity, String id) {
    }

    public void loadBannerCollapsibleMediation(Activity activity, String idHigh, String id) {
    }

    public void loadNativeMediation(Activity activity, String id, String idAdx) {
        hideNativeSlot(activity);
    }

    public void loadSmallNativeMediation(Activity activity, String id, String idAdx) {
        hideNativeSlot(activity);
    }

    public void loadNativeFragment(Activity activity, String id, View parent) {
        hideNativeSlot(parent);
    }

    public void loadSmallNativeFragment(Activity activity, String id, View parent) {
        hideNativeSlot(parent);
    }

    public void loadNativeFragmentReloadMediation(Activity activity, String idHigh, String id, View parent) {
        hideNativeSlot(parent);
    }

    public void loadNativeFragmentReloadMediation2(Activity activity, String idHigh, String id, View parent) {
        hideNativeSlot(parent);
    }
}
