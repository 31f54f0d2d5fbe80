/*
 * Loads and shows AdMob native and interstitial ads, with AppLovin as an interstitial fallback,
 * and posts app notifications. Each native loader tries a chain of ad unit ids, and each failure
 * callback starts the next request. The first ad that loads goes into a LiveData holder in App or
 * into a static field here. Each matching show method reads that holder, inflates a NativeAdView
 * into a placeholder FrameLayout and swaps it with a shimmer view, so its loader must run first.
 * Interstitial loads fill App.mApInterstitialAd under the App.loading_interstitialAdAdmob flag,
 * and the show methods gate display through canShowByTime using App.timeshowAds and
 * App.count_to_show_inter. The notification methods create a channel and post heads-up
 * notifications that open OpenNotiActivity.
 */
package com.zentenix.pdfreader.util;

import static com.zentenix.pdfreader.App.Preload_NativeAd02liveData;
import static com.zentenix.pdfreader.App.Preload_NativeAd2liveData;
import static com.zentenix.pdfreader.App.Preload_NativeAdliveData;
import static com.zentenix.pdfreader.App.Preload_NativeFullOnboarding0liveData;
import static com.zentenix.pdfreader.App.Preload_NativeFullOnboarding1liveData;
import static com.zentenix.pdfreader.App.Preload_NativeFullOnboarding2liveData;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.ads.wrapper.ApInterstitialAd;
import com.ads.control.applovin.AppLovin;
import com.ads.control.billing.AppPurchase;
import com.ads.control.event.AperoLogEventManager;
import com.ads.control.funtion.AdCallback;
import com.ads.control.funtion.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zentenix.pdfreader.App;
import com.zentenix.pdfreader.R;
import com.zentenix.pdfreader.ui.activity.OpenNotiActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Instance methods read and write static state in App and in this class, so every AdsUtils
 * instance works on the same ads. The only per-instance state is timeReshow, which is fixed from
 * App.time_to_show_inter when the instance is constructed. A later change to that App value
 * therefore affects only instances created after it.
 */
public class AdsUtils {
    /**
     * The AppLovin interstitial shared by every show path. loadAdsinterstitialApplovin replaces
     * it, and the close callbacks passed to AppLovin.forceShowInterstitial set it to null before
     * requesting a new one. Show paths test it for null and isReady before using it.
     */
    public static MaxInterstitialAd interstitialAdApplovin;

    // Minimum interval between interstitials, in milliseconds
    private final long timeReshow = (long) (App.time_to_show_inter * 1000.0);

    /**
     * Holds the last native ad from loadNativeonBoarding, which showNativeonBoarding reads. It is
     * not cleared after showing, so the same ad can be bound again until a newer load overwrites
     * it.
     */
    public static NativeAd Preload_NativeAd_Onboarding;
    public static NativeAd Preload_NativeAd;
    public static NativeAd Preload_NativeAd2;
    /**
     * Read by showNativePermission, which binds it into the second placeholder only when it is
     * non-null.
     */
    public static NativeAd Preload_NativeAd_Permission;
    public static NativeAd Preload_NativeAd_LanguageSmall;

    /**
     * Native ad for the exit popup, filled by loadNativeExit. While it is non-null, loadNativeExit
     * returns without a request, so one successful load serves every later call until the field is
     * set back to null.
     */
    public static NativeAd unifiedNativeAdExit;

    public static double count_click_native_ads = 0;
    /**
     * Tries four ad unit ids in turn: language1 high, medium, plain, then adx. Each
     * onAdFailedToLoad starts the next request, so a call has at most one request in flight. The
     * first ad to load is posted to App.Preload_NativeAdliveData for showNative. If the adx
     * request also fails, nothing is posted and the holder keeps any ad it held before.
     */
    public void loadNative(Activity activity, boolean reload) {
        Bundle bundle1 = new Bundle();
        // Logged before any request, so this event counts attempts, not ads received.
        FirebaseAnalytics.getInstance(activity).logEvent("loadNative_language1", bundle1);

        // Only this outermost callback overrides onAdClicked. The fallback callbacks do not, so
        // click logging here applies to the ad served by the high unit.
        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language1_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                // Reached only when the high unit fails. It requests the medium unit with a
                // callback that continues the chain.
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language1_medium), new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // Third step, the plain language1 unit, reached after both high and medium
                        // fail.
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language1), new AdCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError i) {
                                // Last step, the adx unit. Its callback handles only success, so a
                                // failure here ends the chain without posting anything.
                                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language1_adx), new AdCallback() {
                                    @Override
                                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                        // postValue queues the update to the main thread. A
                                        // getValue call made right after this line may still
                                        // return the previous ad.
                                        Preload_NativeAdliveData.postValue(unifiedNativeAd);
                                    }
                                });
                            }

                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                Preload_NativeAdliveData.postValue(unifiedNativeAd);
                            }
                        });
                    }

                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Preload_NativeAdliveData.postValue(unifiedNativeAd);
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Success on the first try posts directly, and none of the fallback requests are
                // made.
                Preload_NativeAdliveData.postValue(unifiedNativeAd);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Bundle bundle1 = new Bundle();
                // The bundle is empty, so the event carries only its name.
                FirebaseAnalytics.getInstance(activity).logEvent("loadNative_language1_onAdClicked", bundle1);
                // Reports the click with the high unit id, the unit whose ad this callback serves.
                AperoLogEventManager.logClickAdsEvent(activity, activity.getString(R.string.admob_native_language1_high));
            }
        });
    }

    /**
     * Same four-step chain as loadNative, using the language02 high, medium and plain units and
     * ending at the language1 adx unit. The ad is posted to App.Preload_NativeAd02liveData, which
     * showNative02 reads. It logs the same load event name as loadNative.
     */
    public void loadNative_02(Activity activity, boolean reload) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("loadNative_language1", bundle1);

        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language02_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language02_medium), new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language02), new AdCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError i) {
                                // The final fallback here is the language1 adx unit.
                                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language1_adx), new AdCallback() {
                                    @Override
                                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                        Preload_NativeAd02liveData.postValue(unifiedNativeAd);
                                    }
                                });
                            }

                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                Preload_NativeAd02liveData.postValue(unifiedNativeAd);
                            }
                        });
                    }

                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Preload_NativeAd02liveData.postValue(unifiedNativeAd);
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                // A fill from the first unit goes to the 02 holder, so it does not disturb the ad
                // that loadNative keeps for showNative.
                Preload_NativeAd02liveData.postValue(unifiedNativeAd);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Click logging passes the language1 high unit id.
                AperoLogEventManager.logClickAdsEvent(activity, activity.getString(R.string.admob_native_language1_high));
            }
        });
    }

    /**
     * Four-step chain over the language2 units (high, medium, plain, adx). It posts to
     * App.Preload_NativeAd2liveData, which both showNative2 and showNativeFullOnboarding01 read,
     * so one loaded ad can feed either slot.
     */
    public void loadNative2(Activity activity, boolean reload) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("loadNative_language2", bundle1);

        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language2_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language2_medium), new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language2), new AdCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError i) {
                                // A failure of this last adx request leaves
                                // App.Preload_NativeAd2liveData unchanged.
                                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_language2_adx), new AdCallback() {
                                    @Override
                                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                        Preload_NativeAd2liveData.postValue(unifiedNativeAd);
                                    }
                                });
                            }

                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                Preload_NativeAd2liveData.postValue(unifiedNativeAd);
                            }
                        });
                    }

                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Preload_NativeAd2liveData.postValue(unifiedNativeAd);
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                Preload_NativeAd2liveData.postValue(unifiedNativeAd);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Clicks are reported with the language2 high unit id.
                AperoLogEventManager.logClickAdsEvent(activity, activity.getString(R.string.admob_native_language2_high));
            }
        });
    }

    /**
     * Binds the ad held in App.Preload_NativeAdliveData into the activity's fl_adplaceholder. The
     * placeholder is first cleared and hidden and the shimmer is started. Because the availability
     * check runs at once, the shimmer then gives way either to the ad or to an empty collapsed
     * slot in the same call. The activity layout must contain both fl_adplaceholder and
     * shimmer_container_native from the ads library resources, or the first view call fails with a
     * NullPointerException.
     */
    public void showNative(Activity activity) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("showNative_language1", bundle1);

        FrameLayout frameLayout = activity.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(com.ads.control.R.id.shimmer_container_native);
        // Clearing first removes any ad view left from an earlier call, even when no ad is
        // available now.
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        // The shimmer is shown as a loading state. The branches below stop it again before
        // returning.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        // getValue sees only values already applied on the main thread, so an ad still pending
        // from postValue is treated as absent.
        if (Preload_NativeAdliveData.getValue() != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("showNative_language1_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // Inflated with a null parent, so addView gives it the FrameLayout's default
            // match_parent parameters.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_native_admob_big, null);
            // Sets the paid-event listener on every show, replacing any earlier one on the same
            // ad. Revenue is reported with the language1 unit id and the mediation adapter class
            // name from the ad's response info. requireNonNull throws inside the listener if that
            // info is missing when the event fires.
            Preload_NativeAdliveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_language1),
                    Objects.requireNonNull(Preload_NativeAdliveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            // The holder is not cleared after binding, so a later call binds the same NativeAd
            // into a new view.
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeAdliveData.getValue(), adView);

            // A second removeAllViews just before addView keeps the placeholder at exactly one
            // child.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } else {
            // With no ad, the shimmer is stopped and hidden and the placeholder stays GONE, so the
            // slot collapses.
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as showNative over App.Preload_NativeAd02liveData, without analytics events.
     * Revenue is reported with the language1 unit id.
     */
    public void showNative02(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeAd02liveData.getValue() != null) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_native_admob_big, null);
            // The listener reads the holder again when the event fires, so it reports response
            // info of the ad held at that moment.
            Preload_NativeAd02liveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_language1),
                    Objects.requireNonNull(Preload_NativeAd02liveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeAd02liveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as showNative over App.Preload_NativeAd2liveData, with language2 event names and
     * the language2 unit id for revenue.
     */
    public void showNative2(Activity activity) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("showNative_language2", bundle1);

        FrameLayout frameLayout = activity.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeAd2liveData.getValue() != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("showNative_language2_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_native_admob_big, null);
            Preload_NativeAd2liveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_language2),
                    Objects.requireNonNull(Preload_NativeAd2liveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeAd2liveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } else {
            // The empty case hides the shimmer and leaves the placeholder GONE, as in showNative.
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Three-step chain for the first onboarding page: high, then plain, then adx, with no medium
     * unit. The ad is posted to App.Preload_NativeFullOnboarding1liveData for
     * showNativeFullOnboarding1.
     */
    public void loadNativeFullOnboarding1(Activity activity, boolean reload) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding1", bundle1);

        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa1_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa1), new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // Final fallback. If it fails, nothing is posted for this page.
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa1_adx), new AdCallback() {
                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                Preload_NativeFullOnboarding1liveData.postValue(unifiedNativeAd);
                            }
                        });
                    }

                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Preload_NativeFullOnboarding1liveData.postValue(unifiedNativeAd);
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                Preload_NativeFullOnboarding1liveData.postValue(unifiedNativeAd);
                // Only a fill from the high unit logs this event. Fills from the fallback units
                // post the ad without it.
                FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding1_Loaded", bundle1);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding1_onAdClicked", bundle);
                // The click is reported with the high onboarding-1 unit id.
                AperoLogEventManager.logClickAdsEvent(activity, activity.getString(R.string.admob_native_onboa1_high));
            }
        });


    }

    /**
     * Unlike showNative, this finds the placeholder and shimmer inside viewParent, so each
     * onboarding page view keeps its own slot. The activity is used only for inflation, strings
     * and analytics.
     */
    public void showNativeFullOnboarding1(Activity activity, View viewParent) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("showNative_Onboarding1", bundle1);

        FrameLayout frameLayout = viewParent.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = viewParent.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeFullOnboarding1liveData.getValue() != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("showNative_Onboarding1_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // Inflates the full-screen native layout, while the onboarding 0 and 2 show methods
            // use custom_native_admob_big.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.ad_native_full_screen, null);
            // Revenue is reported with the plain onboarding-1 unit id.
            Preload_NativeFullOnboarding1liveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_onboa1),
                    Objects.requireNonNull(Preload_NativeFullOnboarding1liveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeFullOnboarding1liveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Three-step chain (high, plain, adx) over the onboarding-2 units. It posts to
     * App.Preload_NativeFullOnboarding2liveData for showNativeFullOnboarding2. Its analytics event
     * names are the same as those of loadNativeFullOnboarding1.
     */
    public void loadNativeFullOnboarding2(Activity activity, boolean reload) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding1", bundle1);

        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa2_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa2), new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // When this adx request also fails, the holder keeps whatever it held
                        // before.
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa2_adx), new AdCallback() {
                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                Preload_NativeFullOnboarding2liveData.postValue(unifiedNativeAd);
                            }
                        });
                    }

                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Preload_NativeFullOnboarding2liveData.postValue(unifiedNativeAd);
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                Preload_NativeFullOnboarding2liveData.postValue(unifiedNativeAd);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding1_onAdClicked", bundle);
                // Click logging uses the high onboarding-2 unit id.
                AperoLogEventManager.logClickAdsEvent(activity, activity.getString(R.string.admob_native_onboa2_high));
            }
        });
    }

    /**
     * Binds App.Preload_NativeFullOnboarding2liveData into the slot found under viewParent, using
     * the big native layout.
     */
    public void showNativeFullOnboarding2(Activity activity, View viewParent) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("showNative_Onboarding1", bundle1);

        FrameLayout frameLayout = viewParent.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = viewParent.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeFullOnboarding2liveData.getValue() != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("showNative_Onboarding1_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_native_admob_big, null);
            // Revenue is reported with the plain onboarding-2 unit id.
            Preload_NativeFullOnboarding2liveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_onboa2),
                    Objects.requireNonNull(Preload_NativeFullOnboarding2liveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeFullOnboarding2liveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Keeps one native ad in Preload_NativeAd_Onboarding. App.loading_NativeAd_Onboarding marks a
     * request in flight, and App.loaded_NativeAd_Onboarding marks a held ad whose paid event has
     * not yet fired. With isReADS true, the method shows a held ad at once or shows the next ad
     * when it loads. With false, it only preloads. showNativeonBoarding calls back here with false
     * after binding, so each show starts one refill.
     */
    public void loadNativeonBoarding(Activity mActivity, boolean isReADS){
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("loadNative", bundle1);
        // Fast path: an ad is held, so it is shown with no request here. showNativeonBoarding then
        // starts a refill itself through its isReADS false call.
        if (isReADS && App.loaded_NativeAd_Onboarding) {
            showNativeonBoarding(mActivity);
            return;
        }
        // Concurrent requests are dropped here. The flag is cleared when a load succeeds or fails.
        if (App.loading_NativeAd_Onboarding) return;
        // Set before the request so a call arriving during the load returns at the check above.
        App.loading_NativeAd_Onboarding = true;
        // Uses a single unit with no fallback chain.
        Admob.getInstance().loadNativeAd(mActivity, mActivity.getString(R.string.admob_native), new AdCallback() {
            @Override
            public void onAdFailedToLoad(@Nullable LoadAdError i) {
                super.onAdFailedToLoad(i);
                App.loading_NativeAd_Onboarding = false;
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Overwrites the earlier ad. A view already bound to the old ad keeps showing it.
                Preload_NativeAd_Onboarding = unifiedNativeAd;
                Bundle bundle2 = new Bundle();
                FirebaseAnalytics.getInstance(mActivity).logEvent("loadNative_Loaded", bundle2);
                App.loading_NativeAd_Onboarding = false;
                // Marks the ad as available, so the next isReADS true call can show it with no
                // request.
                App.loaded_NativeAd_Onboarding = true;
                // Only a load started for display shows the ad. A refill started with false just
                // stores it for the next display call.
                if (isReADS){
                    showNativeonBoarding(mActivity);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Logs the click with the single native unit id this method requests.
                AperoLogEventManager.logClickAdsEvent(mActivity, mActivity.getString(R.string.admob_native));
                // On a click, an isReADS load calls itself again with true. If loaded is still
                // set, the held ad, possibly a newer refill, is shown at once. Otherwise a new
                // request is made and shown on load, unless a request is already in flight, in
                // which case this call does nothing.
                if (isReADS) {
                    loadNativeonBoarding(mActivity, true);
                }
            }
        });
    }

    /**
     * Binds Preload_NativeAd_Onboarding into the activity's fl_adplaceholder using the free-size
     * layout. It then starts a background refill whether or not an ad was shown.
     */
    public void showNativeonBoarding(Activity mActivity) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("showNative", bundle1);

        FrameLayout frameLayout = mActivity.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = mActivity.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeAd_Onboarding != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(mActivity).logEvent("showNative_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // The free-size layout lets the ad take the placeholder's own size instead of a fixed
            // big format.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(mActivity).inflate(com.ads.control.R.layout.custom_native_admob_free_size, null);
            // The first paid event clears loaded, marking the ad as used so the next isReADS call
            // loads instead of showing it again. The listener is reattached on each show.
            Preload_NativeAd_Onboarding.setOnPaidEventListener(adValue -> {
                App.loaded_NativeAd_Onboarding = false;
                // Preload_NativeAd_Onboarding is read when the event fires, so its response info
                // may belong to a newer refill by then.
                AperoLogEventManager.logPaidAdImpression(mActivity, adValue, mActivity.getString(R.string.admob_native),
                        Objects.requireNonNull(Preload_NativeAd_Onboarding.getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE);
            });
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeAd_Onboarding, adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } 
        
        // Runs even when no ad was held. With false it cannot come back to this method, and the
        // loading flag drops the call if a request is already running.
        loadNativeonBoarding(mActivity, false);
    }

    /**
     * Fills unifiedNativeAdExit from the popup units: high, then plain, then adx. There is no
     * in-flight guard, so two calls made before the first ad arrives each run a chain, and
     * whichever ad loads last stays in the field.
     */
    public void loadNativeExit(Activity activity) {
        if (unifiedNativeAdExit != null) {
            return;
        }
        // The early return above means this request runs only while no exit ad is held.
        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_popup_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_popup), new AdCallback() {
                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        unifiedNativeAdExit = unifiedNativeAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // Final fallback. If it fails, the field stays null, so the next call
                        // starts the whole chain again.
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_popup_adx), new AdCallback() {
                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                unifiedNativeAdExit = unifiedNativeAd;
                            }
                        });
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                // No analytics or paid-event listener is set here. The field holds the raw
                // NativeAd for whatever code shows it.
                unifiedNativeAdExit = unifiedNativeAd;
            }
        });
    }

    /**
     * True when more than timeReshow ms have passed since App.timeshowAds, or when
     * App.count_to_show_inter has reached App.open_to_show_inter. Example: with time_to_show_inter
     * 30, timeReshow is 30000. If timeshowAds is 1000000, a call at 1020000 passes only through
     * the count. A call at exactly 1030000 still fails on time, because the comparison is strict.
     * A call at 1030001 passes on time alone.
     */
    public boolean canShowByTime() {
        return App.timeshowAds + timeReshow < System.currentTimeMillis()
                || App.count_to_show_inter >= App.open_to_show_inter;
    }

    /**
     * Shows the ready AdMob interstitial from App.mApInterstitialAd through
     * Admob.showInterstitialAdByTimes. canShowByTime is not checked on that path, and the counter
     * is not raised here. Otherwise, with AppLovin enabled and the gate open, it shows a ready
     * AppLovin ad or requests one. With AppLovin disabled, it only starts an AdMob load so a later
     * call can show.
     */
    public void showInterstitialAds(Context mActivity) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("showInterstitialAds", bundle);
        FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds", bundle);
        // isReady is tested along with the null check, so a wrapper published before its ad can
        // show is not used.
        if (App.mApInterstitialAd != null && App.mApInterstitialAd.isReady()) {
            FirebaseAnalytics.getInstance(mActivity).logEvent("showInterstitialAds_isReady", bundle);
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_isReady", bundle);
            AdCallback adCallback = new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The close time replaces the earlier show stamp, so the reshow interval
                    // counts from when the user leaves the ad. The reload keeps an ad queued.
                    App.timeshowAds = System.currentTimeMillis();
                    loadAdInterstitialAds(mActivity);
                }

                @Override
                public void onNextAction() {
                    // Defers to the base behaviour. Nothing here waits on this callback.
                    super.onNextAction();
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    // A failed show reloads without stamping the time, so the time gate does not
                    // start a new interval.
                    loadAdInterstitialAds(mActivity);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onInterstitialShow() {
                    // Also stamped on display, so the interval has started even if a close is
                    // never reported.
                    App.timeshowAds = System.currentTimeMillis();
                    super.onInterstitialShow();
                }
            };
            // The wrapper's inner InterstitialAd is passed, not the ApInterstitialAd itself.
            Admob.getInstance().showInterstitialAdByTimes(mActivity, App.mApInterstitialAd.getInterstitialAd(), adCallback);
        } else if (App.is_enable_applovin) {
            // The gate applies only to the AppLovin branch. When it is closed the method returns
            // without loading anything.
            if (!canShowByTime())
                return;

            // The event is logged only after the gate passes, so it counts real AppLovin show
            // attempts.
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_Applovin", bundle);

            if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
                // forceShowInterstitial receives the current interstitialAdApplovin, and the close
                // callback below replaces it.
                AppLovin.getInstance().forceShowInterstitial(mActivity, interstitialAdApplovin, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        App.timeshowAds = System.currentTimeMillis();
                        // Resetting the count means the count branch of canShowByTime needs a full
                        // new run of attempts after this ad.
                        App.count_to_show_inter = 0;
                        // Nulling before the reload makes every show path see no AppLovin ad until
                        // loadAdsinterstitialApplovin assigns a new one.
                        interstitialAdApplovin = null;
                        loadAdsinterstitialApplovin(mActivity);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                }, false);
            } else {
                // No ready AppLovin ad, so a new one is requested for the next call, and nothing
                // is shown now.
                loadAdsinterstitialApplovin(mActivity);
            }
        } else {
            loadAdInterstitialAds(mActivity);
        }
    }

    /**
     * Raises App.count_to_show_inter on every call by a non-purchaser before any other check. This
     * makes repeated calls satisfy the count branch of canShowByTime even when the time branch is
     * closed. Example: with open_to_show_inter 3 and the time gate closed, calls one and two
     * return after logging InterstitialAds_Skip. The third makes the count 3 and shows, and
     * onInterstitialShow resets the count to 0.
     */
    public void forceShowInterstitialAds(Context mActivity) {
        // Purchasers return before any logging or counting, so the counter stays unchanged for
        // them.
        if (AppPurchase.getInstance().isPurchased(mActivity))
            return;

        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("forceShowInterstitialAds", bundle);
        FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds", bundle);

        // Counted even when no ad is ready, so an attempt made while the ad loads still counts
        // toward the next show.
        App.count_to_show_inter += 1;
        if (App.mApInterstitialAd != null && App.mApInterstitialAd.isReady()) {
            FirebaseAnalytics.getInstance(mActivity).logEvent("forceShowInterstitialAds_isReady", bundle);
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_isReady", bundle);

            // Unlike showInterstitialAds, the AdMob path here is also gated by canShowByTime.
            if (!canShowByTime()){
                FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_Skip", bundle);
                return;
            }

            AdCallback adCallback = new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Stamps the close time so the next interval counts from dismissal, then
                    // queues a fresh ad.
                    App.timeshowAds = System.currentTimeMillis();
                    loadAdInterstitialAds(mActivity);

                    FirebaseAnalytics.getInstance(mActivity).logEvent("forceShowInterstitialAds_onAdClosed", bundle);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_onAdClosed", bundle);
                }

                @Override
                public void onNextAction() {
                    super.onNextAction();
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    super.onAdFailedToShow(adError);
                    // A failed show only reloads. The counter keeps its value, so the next attempt
                    // still meets the count branch.
                    loadAdInterstitialAds(mActivity);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onInterstitialShow() {
                    App.timeshowAds = System.currentTimeMillis();
                    // Resetting on display, not on close, means calls made while the ad is on
                    // screen start counting from zero.
                    App.count_to_show_inter = 0;

                    FirebaseAnalytics.getInstance(mActivity).logEvent("forceShowInterstitialAds_onAdShowed", bundle);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_onAdShowed", bundle);
                    super.onInterstitialShow();
                }
            };
            // Passes the inner InterstitialAd and this callback to the wrapper's
            // forceShowInterstitial.
            Admob.getInstance().forceShowInterstitial(mActivity, App.mApInterstitialAd.getInterstitialAd(), adCallback);
        } else if (App.is_enable_applovin) {
            // Same gate for the AppLovin fallback. The counter was already raised above.
            if (!canShowByTime())
                return;

            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_Applovin", bundle);
            if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
                AppLovin.getInstance().forceShowInterstitial(mActivity, interstitialAdApplovin, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        App.timeshowAds = System.currentTimeMillis();
                        App.count_to_show_inter = 0;
                        // Cleared after close, as in showInterstitialAds, so the reload below
                        // gives the next ready ad.
                        interstitialAdApplovin = null;
                        loadAdsinterstitialApplovin(mActivity);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                }, false);
            } else {
                loadAdsinterstitialApplovin(mActivity);
            }
        } else {
            // Neither network has a ready ad, so only an AdMob load is started.
            loadAdInterstitialAds(mActivity);
        }
    }

    /**
     * Shows the AdMob interstitial through the Google Mobile Ads API directly, bypassing the Admob
     * wrapper's show method. It installs its own FullScreenContentCallback, tells AppOpenManager
     * while the ad is up, and shows 300 ms later through a Handler. Without a ready AdMob ad, it
     * starts an AdMob load. Then, if AppLovin is enabled and the gate is open, it shows a ready
     * AppLovin ad 800 ms later with its own listener. Counting and gating match
     * forceShowInterstitialAds.
     */
    public void forceShowInterstitialAdsWithoutLoading(Context mActivity) {
        if (AppPurchase.getInstance().isPurchased(mActivity))
            return;

        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutLoading", bundle);
        FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds", bundle);

        // Counted before the ready check, as in forceShowInterstitialAds.
        App.count_to_show_inter += 1;
        if (App.mApInterstitialAd != null && App.mApInterstitialAd.isReady()) {
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutLoading_isReady", bundle);
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_isReady", bundle);

            if (!canShowByTime()){
                FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_Skip", bundle);
                return;
            }

            // Setting the callback replaces any earlier one on this InterstitialAd, so this show's
            // events arrive only here.
            App.mApInterstitialAd.getInterstitialAd().setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Pairs with the true set in onAdShowedFullScreenContent, so the showing flag
                    // covers exactly the time the ad is on screen.
                    AppOpenManager.getInstance().setInterstitialShowing(false);
                    App.timeshowAds = System.currentTimeMillis();
                    loadAdInterstitialAds(mActivity);

                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutLoading_onAdClosed", bundle);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_onAdClosed", bundle);
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Set only once the ad is actually displayed. A failed show never sets it, so
                    // the failure path leaves it alone.
                    AppOpenManager.getInstance().setInterstitialShowing(true);
                    App.timeshowAds = System.currentTimeMillis();
                    App.count_to_show_inter = 0;
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutLoading_onAdShowed", bundle);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_onAdShowed", bundle);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Reloads after a failed show. Time and count stay as they were, so the next
                    // attempt is not delayed.
                    loadAdInterstitialAds(mActivity);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Reads the ad unit id from App.mApInterstitialAd when the click happens,
                    // which may by then hold a newer ad.
                    AperoLogEventManager.logClickAdsEvent(mActivity, App.mApInterstitialAd.getInterstitialAd().getAdUnitId());
                }
            });


            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread, normally the main one. The cast needs mActivity to be an Activity. The
            // lambda reads App.mApInterstitialAd again after 300 ms, so it shows whatever ad is
            // held at that moment.
            new Handler().postDelayed(() -> App.mApInterstitialAd.getInterstitialAd().show((Activity) mActivity), 300);

        } else {
            // The AdMob load starts before the AppLovin branch, so an AdMob ad can be ready for
            // the next call even if AppLovin shows now. loadAdInterstitialAds also requests an
            // AppLovin ad when the current one is not ready.
            loadAdInterstitialAds(mActivity);
            if (App.is_enable_applovin) {
                // This gate applies only to AppLovin. The AdMob load above has already started
                // either way.
                if (!canShowByTime())
                    return;

                FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_Applovin", bundle);
                if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
                    // Revenue goes through the MaxAd overload of logPaidAdImpression, which needs
                    // no ad unit string.
                    interstitialAdApplovin.setRevenueListener(ad -> AperoLogEventManager.logPaidAdImpression(mActivity, ad, AdType.INTERSTITIAL));

                    // Replaces the listener on the MaxInterstitialAd itself instead of going
                    // through the AppLovin wrapper's show.
                    interstitialAdApplovin.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd maxAd) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd maxAd) {
                            // Display and hide both stamp the time and reset the count, so the
                            // gate measures from whichever came last, normally the hide.
                            App.timeshowAds = System.currentTimeMillis();
                            App.count_to_show_inter = 0;
                        }

                        @Override
                        public void onAdHidden(MaxAd maxAd) {
                            App.timeshowAds = System.currentTimeMillis();
                            App.count_to_show_inter = 0;
                        }

                        @Override
                        public void onAdClicked(MaxAd maxAd) {
                            // The click is reported with the unit id carried by the MaxAd.
                            AperoLogEventManager.logClickAdsEvent(mActivity, maxAd.getAdUnitId());
                        }

                        @Override
                        public void onAdLoadFailed(String s, MaxError maxError) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                        }
                    });

                    // The method reference captures the current interstitialAdApplovin now, so
                    // showAd runs 800 ms later on this ad even if the field is replaced meanwhile.
                    new Handler().postDelayed(interstitialAdApplovin::showAd, 800);
                } else {
                    // No ready AppLovin ad, so one is requested. The AdMob load was already
                    // started above.
                    loadAdsinterstitialApplovin(mActivity);
                }
            }
        }
    }

    /**
     * Same direct AdMob show as forceShowInterstitialAdsWithoutLoading, without the canShowByTime
     * gate and without raising the counter. Showing stamps App.timeshowAds but leaves
     * count_to_show_inter unchanged. The AppLovin fallback also skips the gate and uses the
     * wrapper's forceShowInterstitial.
     */
    public void forceShowInterstitialAdsWithoutTime(Context mActivity) {
        if (AppPurchase.getInstance().isPurchased(mActivity))
            return;

        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutTime", bundle);
        FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds", bundle);

        if (App.mApInterstitialAd != null && App.mApInterstitialAd.isReady()) {
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutTime_isReady", bundle);
            FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_isReady", bundle);

            App.mApInterstitialAd.getInterstitialAd().setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    AppOpenManager.getInstance().setInterstitialShowing(false);
                    App.timeshowAds = System.currentTimeMillis();
                    loadAdInterstitialAds(mActivity);

                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutTime_onAdClosed", bundle);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_onAdClosed", bundle);
                }


                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AppOpenManager.getInstance().setInterstitialShowing(true);
                    // Stamping on show still delays gated callers by timeReshow, even though this
                    // method ignores the gate.
                    App.timeshowAds = System.currentTimeMillis();
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAdsWithoutTime_onAdShowed", bundle);
                    FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_onAdShowed", bundle);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    loadAdInterstitialAds(mActivity);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AperoLogEventManager.logClickAdsEvent(mActivity, App.mApInterstitialAd.getInterstitialAd().getAdUnitId());
                }
            });

            // As in forceShowInterstitialAdsWithoutLoading, this posts through a Handler on the
            // calling thread's Looper and casts mActivity to Activity.
            new Handler().postDelayed(() -> App.mApInterstitialAd.getInterstitialAd().show((Activity) mActivity), 300);

        } else {
            // Starts the AdMob load for a later call, then tries AppLovin at once if it is
            // enabled.
            loadAdInterstitialAds(mActivity);
            if (App.is_enable_applovin) {
                FirebaseAnalytics.getInstance(mActivity).logEvent("InterstitialAds_Applovin", bundle);
                if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
                    AppLovin.getInstance().forceShowInterstitial(mActivity, interstitialAdApplovin, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            App.timeshowAds = System.currentTimeMillis();
                            // The AppLovin close resets the counter, while the AdMob branch above
                            // does not.
                            App.count_to_show_inter = 0;
                            interstitialAdApplovin = null;
                            loadAdsinterstitialApplovin(mActivity);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }
                    }, false);
                } else {
                    loadAdsinterstitialApplovin(mActivity);
                }
            }
        }
    }

    /**
     * Keeps an AdMob interstitial in App.mApInterstitialAd by trying int_high, then int, then
     * int_adx, each failure starting the next. App.loading_interstitialAdAdmob blocks overlapping
     * chains from this method and from loadAdInterstitialAdsSplash. Each success and the final
     * failure clear it. A new ApInterstitialAd is built per call and published only after a load
     * succeeds, so App.mApInterstitialAd keeps the previous wrapper until then.
     */
    public void loadAdInterstitialAds(Context mActivity) {
        Bundle bundle2 = new Bundle();
        // Logged before the purchase check, so purchasers' requests are counted too.
        FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_REQUEST", bundle2);

        // Purchasers get no AppLovin or AdMob requests, because this check precedes both.
        if (AppPurchase.getInstance().isPurchased(mActivity))
            return;

        if (App.is_enable_applovin && (interstitialAdApplovin == null || !interstitialAdApplovin.isReady())) {
            // The AppLovin load runs before the AdMob in-flight check. So it replaces an
            // interstitialAdApplovin that is not ready, even when the AdMob request below is skipped.
            loadAdsinterstitialApplovin(mActivity);
        }

        //preload admob
        if (App.loading_interstitialAdAdmob) {
            FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_REQUEST_SKIP", bundle2);
            return;
        }

        // Set before the asynchronous request, so a second call made before any callback arrives
        // is skipped and logged as a skip.
        App.loading_interstitialAdAdmob = true;
        // One wrapper serves the whole chain. Whichever unit fills sets its ad into it.
        ApInterstitialAd apInterstitialAd = new ApInterstitialAd();
        Admob.getInstance().getInterstitialAds(mActivity, mActivity.getString(R.string.admob_int_high), new AdCallback() {
            @Override
            public void onInterstitialLoad(@Nullable InterstitialAd interstitialAd) {
                super.onInterstitialLoad(interstitialAd);
                App.loading_interstitialAdAdmob = false;
                FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_LOADED", bundle2);
                // The wrapper is filled before being published, so readers of
                // App.mApInterstitialAd always see it with its ad set.
                apInterstitialAd.setInterstitialAd(interstitialAd);
                App.mApInterstitialAd = apInterstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@Nullable LoadAdError i) {
                super.onAdFailedToLoad(i);
                //Load normal
                Admob.getInstance().getInterstitialAds(mActivity, mActivity.getString(R.string.admob_int), new AdCallback() {
                    @Override
                    public void onInterstitialLoad(@Nullable InterstitialAd interstitialAd) {
                        super.onInterstitialLoad(interstitialAd);
                        App.loading_interstitialAdAdmob = false;
                        FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_LOADED", bundle2);
                        apInterstitialAd.setInterstitialAd(interstitialAd);
                        App.mApInterstitialAd = apInterstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError i) {
                        super.onAdFailedToLoad(i);
                        //Load adx
                        Admob.getInstance().getInterstitialAds(mActivity, mActivity.getString(R.string.admob_int_adx), new AdCallback() {
                            @Override
                            public void onInterstitialLoad(@Nullable InterstitialAd interstitialAd) {
                                super.onInterstitialLoad(interstitialAd);
                                App.loading_interstitialAdAdmob = false;
                                FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_LOADED", bundle2);
                                apInterstitialAd.setInterstitialAd(interstitialAd);
                                App.mApInterstitialAd = apInterstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@Nullable LoadAdError i) {
                                super.onAdFailedToLoad(i);
                                App.loading_interstitialAdAdmob = false;
                                // Logs the generic failure event first, then a second event that
                                // carries the error code.
                                FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_LOADFAILED", bundle2);
                                if (i != null) {
                                    // Math.abs keeps the event name free of a minus sign, which
                                    // Firebase event names do not allow. For example, code 3 gives
                                    // gambi_AD_INTERSTITIAL_LOADFAILED_3.
                                    FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_LOADFAILED_" + Math.abs(i.getCode()), bundle2);
                                }
                            }

                            @Override
                            public void onAdFailedToShow(@Nullable AdError adError) {
                                super.onAdFailedToShow(adError);
                                // Any show failure reported to a load callback also clears the
                                // flag, so the next load call is not skipped.
                                App.loading_interstitialAdAdmob = false;
                                FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_SHOWFAILED", bundle2);
                                if (adError != null) {
                                    FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_SHOWFAILED_" + Math.abs(adError.getCode()), bundle2);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToShow(@Nullable AdError adError) {
                        super.onAdFailedToShow(adError);
                        App.loading_interstitialAdAdmob = false;
                        FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_SHOWFAILED", bundle2);
                        if (adError != null) {
                            FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_SHOWFAILED_" + Math.abs(adError.getCode()), bundle2);
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToShow(@Nullable AdError adError) {
                super.onAdFailedToShow(adError);
                // Same handling at the first step. It clears the flag and logs the generic event
                // plus one with the absolute error code.
                App.loading_interstitialAdAdmob = false;
                FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_SHOWFAILED", bundle2);
                if (adError != null) {
                    FirebaseAnalytics.getInstance(mActivity).logEvent("gambi_AD_INTERSTITIAL_SHOWFAILED_" + Math.abs(adError.getCode()), bundle2);
                }
            }
        });
    }

    /**
     * Enters sticky immersive mode, then re-enters it whenever the system reports that the
     * fullscreen flag was dropped. Setting the listener replaces any earlier system UI visibility
     * listener on the decor view.
     */
    public static void hideBottomBar(Activity mActivity) {
        hideSystemUI(mActivity);
        // Re-apply immersive mode whenever the system bars come back
        mActivity.getWindow()
                .getDecorView()
                .setOnSystemUiVisibilityChangeListener
                        (visibility -> {
                            // If the status bar has become visible,
                            // hide the system bars again.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                // Immersive mode is applied again, so the bars hide after the
                                // system shows them.
                                hideSystemUI(mActivity);
                            }
                        });
    }

    /**
     * Sets a single flag mask on the decor view, replacing any system UI flags set there before.
     */
    private static void hideSystemUI(Activity activity) {
        // Enables sticky immersive mode.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                // Keep the layout stable when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Three-step chain (high, plain, adx) over the onboarding-0 units, posting to
     * App.Preload_NativeFullOnboarding0liveData for showNativeFullOnboarding0.
     */
    public void loadNativeFullOnboarding0(Activity activity, boolean reload) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding0", bundle1);

        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa0_high), new AdCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa0), new AdCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // After this adx request fails, nothing is posted.
                        Admob.getInstance().loadNativeAd(activity, activity.getString(R.string.admob_native_onboa0_adx), new AdCallback() {
                            @Override
                            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                                Preload_NativeFullOnboarding0liveData.postValue(unifiedNativeAd);
                            }
                        });
                    }

                    @Override
                    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Preload_NativeFullOnboarding0liveData.postValue(unifiedNativeAd);
                    }
                });
            }

            @Override
            public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
                Preload_NativeFullOnboarding0liveData.postValue(unifiedNativeAd);
                // Only a fill from the high unit logs this event, and it reuses the enclosing
                // method's empty bundle1.
                FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding0_Loaded", bundle1);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(activity).logEvent("loadNative_Onboarding0_onAdClicked", bundle);
                // Click logging uses the plain onboarding-0 unit id, unlike loaders 1 and 2, which
                // pass their high id.
                AperoLogEventManager.logClickAdsEvent(activity, activity.getString(R.string.admob_native_onboa0));
            }
        });
    }

    /**
     * Binds App.Preload_NativeFullOnboarding0liveData into the slot under viewParent with the big
     * native layout.
     */
    public void showNativeFullOnboarding0(Activity activity, View viewParent) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("showNative_Onboarding0", bundle1);

        FrameLayout frameLayout = viewParent.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = viewParent.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeFullOnboarding0liveData.getValue() != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("showNative_Onboarding0_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_native_admob_big, null);
            // Revenue is reported with the plain onboarding-0 unit id and the adapter name from
            // response info.
            Preload_NativeFullOnboarding0liveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_onboa0),
                    Objects.requireNonNull(Preload_NativeFullOnboarding0liveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeFullOnboarding0liveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Binds the language2 ad from App.Preload_NativeAd2liveData, the holder loadNative2 fills,
     * into the slot under viewParent. No analytics events are logged, and revenue is reported with
     * the onboarding-0 unit id.
     */
    public void showNativeFullOnboarding01(Activity activity, View viewParent) {
        FrameLayout frameLayout = viewParent.findViewById(com.ads.control.R.id.fl_adplaceholder);
        ShimmerFrameLayout shimmerFrameLayout = viewParent.findViewById(com.ads.control.R.id.shimmer_container_native);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        // Reads the same holder as showNative2, so both methods can bind the one loaded language2
        // ad into different views.
        if (Preload_NativeAd2liveData.getValue() != null) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_native_admob_big, null);
            Preload_NativeAd2liveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_onboa0),
                    Objects.requireNonNull(Preload_NativeAd2liveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeAd2liveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Replaces interstitialAdApplovin at once with the object the AppLovin wrapper returns. The ad
     * can be used only once isReady reports true, and every show path checks that before showing.
     */
    public void loadAdsinterstitialApplovin(Context mActivity) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("loadAdsinterstitialApplovin", bundle1);
        interstitialAdApplovin = AppLovin.getInstance().getInterstitialAds(mActivity, "YOUR_APPLOVIN_AD_UNIT_ID");
    }

    public void loadNativePermission(Activity activity, boolean reload) {
    }

    /**
     * Uses the second placeholder pair, fl_adplaceholder2 and shimmer_container_native2, so this
     * slot can share a screen with one filled by the first-pair show methods. It binds the
     * banner-style native layout.
     */
    public void showNativePermission(Activity activity) {
        Bundle bundle1 = new Bundle();
        FirebaseAnalytics.getInstance(activity).logEvent("showNative_Permission", bundle1);

        FrameLayout frameLayout = activity.findViewById(com.ads.control.R.id.fl_adplaceholder2);
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(com.ads.control.R.id.shimmer_container_native2);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (Preload_NativeAd_Permission != null) {
            Bundle bundle2 = new Bundle();
            FirebaseAnalytics.getInstance(activity).logEvent("showNative_Permission_Showed", bundle2);
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_banner_native, null);
            // Revenue is reported with the permission native unit id.
            Preload_NativeAd_Permission.setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_permission),
                    Objects.requireNonNull(Preload_NativeAd_Permission.getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(Preload_NativeAd_Permission, adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Posts a fixed inbox-style new-file notification on channel pdf_new_files. It shares
     * notification id 878787 with headsUpNotify and headsUpNotifyUnfinishedFile, so whichever is
     * posted last replaces the others.
     */
    public void showNewFilesAlert(Context mActivity) {
        // The channel id is both passed to the builder and created below, so the two stay the
        // same.
        String channelId = "pdf_new_files";

        Notification notification = new NotificationCompat.Builder(mActivity, channelId)
                .setContentTitle("A new file is ready to view")
                .setContentText("Click to see more")
                .setSmallIcon(R.mipmap.logo)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.InboxStyle()
                        .addLine("Re: Planning")
                        .addLine("Delivery on its way")
                        .addLine("Follow-up")
                ).build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mActivity);
        // Channels exist only from API 26, so this is skipped below it. Creating a channel whose
        // id already exists is allowed on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "New Files", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // This permission check runs on every SDK level, while the heads-up methods check it only
        // from API 33.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        notificationManager.notify(878787, notification);
    }

    /**
     * Posts a heads-up notification that uses layout_notification for both the collapsed and the
     * heads-up view, and opens OpenNotiActivity in a fresh task on tap. It stops early only on API
     * 33 and above when POST_NOTIFICATIONS is not granted.
     */
    public void headsUpNotify(Context mActivity) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("headsUpNotify", bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // Logged only after the permission check, so it counts notifications actually posted.
        FirebaseAnalytics.getInstance(mActivity).logEvent("headsUpNotify_Show", bundle);

        Intent intent = new Intent(mActivity, OpenNotiActivity.class);
        // NEW_TASK is needed because mActivity may be any Context. CLEAR_TASK removes the existing
        // task so the tap starts from OpenNotiActivity alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Android 12 and later require a mutability flag on every PendingIntent. headsUpNotify and
        // headsUpNotifyUnfinishedFile use the same request code and target, so they share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it.
        PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // High channel importance on API 26 and above, and PRIORITY_HIGH below it, let the
        // notification appear as heads-up.
        String channelId = "pdf_new_file_channel";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "New Files";
            String channelDescription = "description";
            int channelImportance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
            channel.setDescription(channelDescription);
            NotificationManager notificationManager = mActivity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // The layout is used unchanged, so its own texts appear in the notification.
        RemoteViews notificationView = new RemoteViews(mActivity.getPackageName(), R.layout.layout_notification);

        Notification notification = new NotificationCompat.Builder(mActivity, channelId)
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.logo))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(notificationView)
                .setCustomHeadsUpContentView(notificationView)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mActivity);
        notificationManager.notify(878787, notification);
    }

    /**
     * Posts at most twice, as counted by App.count_to_show_noti. Example: from 0, the first two
     * calls raise it to 1 and 2 and post, and the third returns at once. The count rises before
     * the permission check, so a call dropped for lack of permission still uses one of the two.
     */
    public void headsUpNotifyUnfinishedFile(Context mActivity) {
        Bundle bundle = new Bundle();
        // Logged before the limit check, so it counts every call, including those over the limit.
        FirebaseAnalytics.getInstance(mActivity).logEvent("headsUpNotify2", bundle);

        if (App.count_to_show_noti >= 2) return;

        App.count_to_show_noti += 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        FirebaseAnalytics.getInstance(mActivity).logEvent("headsUpNotify2_Show", bundle);

        Intent intent = new Intent(mActivity, OpenNotiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // A separate channel, so users can mute unfinished-file alerts apart from new-file ones.
        String channelId = "pdf_unfinished_file_channel";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Unfinished Files";
            String channelDescription = "description";
            int channelImportance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
            channel.setDescription(channelDescription);
            NotificationManager notificationManager = mActivity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Uses the unfinished-file layout as-is, for both the collapsed and heads-up views.
        RemoteViews notificationView = new RemoteViews(mActivity.getPackageName(), R.layout.layout_notification_unfinished_file);

        Notification notification = new NotificationCompat.Builder(mActivity, channelId)
                .setSmallIcon(R.mipmap.logo)
                .setLargeIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.logo))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(notificationView)
                .setCustomHeadsUpContentView(notificationView)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mActivity);
        notificationManager.notify(878787, notification);
    }

    /**
     * Notifies about one file. pdfPath travels as an extra to OpenNotiActivity, and fileName
     * becomes the title. Request code 1987 and id 87871987 differ from the other heads-up methods,
     * so this notification neither replaces them nor shares their PendingIntent. Each call reuses
     * both, so a second call replaces the first notification and, through FLAG_UPDATE_CURRENT, its
     * pdfPath extra.
     */
    public void headsUpNotifyDocument(Context mActivity, String pdfPath, String fileName) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mActivity).logEvent("headsUpNotifyDocument", bundle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        FirebaseAnalytics.getInstance(mActivity).logEvent("headsUpNotifyDocument_Show", bundle);

        Intent intent = new Intent(mActivity, OpenNotiActivity.class);
        // Extras are not part of PendingIntent matching, so FLAG_UPDATE_CURRENT below writes the
        // newest path into the existing PendingIntent.
        intent.putExtra("pdfPath", pdfPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 1987, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "pdf_unread_file_channel";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Unread Files";
            String channelDescription = "description";
            int channelImportance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
            channel.setDescription(channelDescription);
            NotificationManager notificationManager = mActivity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews notificationView = new RemoteViews(mActivity.getPackageName(), R.layout.layout_notification);
        // Overrides the title and body views of layout_notification. Both ids must exist in that
        // layout for setTextViewText to apply.
        notificationView.setTextViewText(R.id.notification_title, fileName);
        notificationView.setTextViewText(R.id.notification_body, "Don't miss it, finish reading now");

        // No heads-up view, large icon or PRIORITY_HIGH is set. Below API 26 this posts at default
        // priority, and from 26 the channel's high importance applies.
        Notification notification = new NotificationCompat.Builder(mActivity, channelId)
                .setSmallIcon(R.mipmap.logo)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(notificationView)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mActivity);
        notificationManager.notify(87871987, notification);
    }

    /**
     * Binds App.Preload_NativeAd_LanguageSmallliveData into the second placeholder pair with the
     * banner layout. Unlike the other second-slot method, it stops and hides the shimmer when no
     * ad is held.
     */
    public void showNative_LanguageSmall(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(com.ads.control.R.id.fl_adplaceholder2);
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(com.ads.control.R.id.shimmer_container_native2);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        if (App.Preload_NativeAd_LanguageSmallliveData.getValue() != null) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(com.ads.control.R.layout.custom_banner_native, null);
            // Revenue is reported with the small language native unit id.
            App.Preload_NativeAd_LanguageSmallliveData.getValue().setOnPaidEventListener(adValue -> AperoLogEventManager.logPaidAdImpression(activity, adValue, activity.getString(R.string.admob_native_language_small),
                    Objects.requireNonNull(App.Preload_NativeAd_LanguageSmallliveData.getValue().getResponseInfo()).getMediationAdapterClassName(), AdType.NATIVE));
            Admob.getInstance().populateUnifiedNativeAdView(App.Preload_NativeAd_LanguageSmallliveData.getValue(), adView);

            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    public void loadNative_LanguageSmall(Activity activity, boolean reload) {
    }

    /**
     * Splash variant of loadAdInterstitialAds over the splash units: high, then plain, then adx.
     * It writes to the same App.mApInterstitialAd and shares the same in-flight flag, so a splash
     * load and a regular load never overlap. It makes no AppLovin request and logs no events.
     */
    public void loadAdInterstitialAdsSplash(Context mActivity) {
        // Unlike loadAdInterstitialAds, the purchase and in-flight checks are combined, and
        // nothing is logged when the call is skipped.
        if (AppPurchase.getInstance().isPurchased(mActivity) || App.loading_interstitialAdAdmob)
            return;

        App.loading_interstitialAdAdmob = true;
        ApInterstitialAd apInterstitialAd = new ApInterstitialAd();
        Admob.getInstance().getInterstitialAds(mActivity, mActivity.getString(R.string.admob_int_splash_high), new AdCallback() {
            @Override
            public void onInterstitialLoad(@Nullable InterstitialAd interstitialAd) {
                super.onInterstitialLoad(interstitialAd);
                App.loading_interstitialAdAdmob = false;
                apInterstitialAd.setInterstitialAd(interstitialAd);
                // A splash ad published here is the one every show method uses next, since all of
                // them read App.mApInterstitialAd.
                App.mApInterstitialAd = apInterstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@Nullable LoadAdError i) {
                super.onAdFailedToLoad(i);
                //Load normal
                Admob.getInstance().getInterstitialAds(mActivity, mActivity.getString(R.string.admob_int_splash), new AdCallback() {
                    @Override
                    public void onInterstitialLoad(@Nullable InterstitialAd interstitialAd) {
                        super.onInterstitialLoad(interstitialAd);
                        App.loading_interstitialAdAdmob = false;
                        apInterstitialAd.setInterstitialAd(interstitialAd);
                        App.mApInterstitialAd = apInterstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@Nullable LoadAdError i) {
                        super.onAdFailedToLoad(i);
                        //Load adx
                        Admob.getInstance().getInterstitialAds(mActivity, mActivity.getString(R.string.admob_int_splash_adx), new AdCallback() {
                            @Override
                            public void onInterstitialLoad(@Nullable InterstitialAd interstitialAd) {
                                super.onInterstitialLoad(interstitialAd);
                                App.loading_interstitialAdAdmob = false;
                                apInterstitialAd.setInterstitialAd(interstitialAd);
                                App.mApInterstitialAd = apInterstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(@Nullable LoadAdError i) {
                                super.onAdFailedToLoad(i);
                                // The last failure clears the flag, so a later regular load can
                                // start. App.mApInterstitialAd keeps its previous value.
                                App.loading_interstitialAdAdmob = false;
                            }

                            @Override
                            public void onAdFailedToShow(@Nullable AdError adError) {
                                super.onAdFailedToShow(adError);
                                App.loading_interstitialAdAdmob = false;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToShow(@Nullable AdError adError) {
                        super.onAdFailedToShow(adError);
                        App.loading_interstitialAdAdmob = false;
                    }
                });
            }

            @Override
            public void onAdFailedToShow(@Nullable AdError adError) {
                super.onAdFailedToShow(adError);
                App.loading_interstitialAdAdmob = false;
            }
        });
    }

}
