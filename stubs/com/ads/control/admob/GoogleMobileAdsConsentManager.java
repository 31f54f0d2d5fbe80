// Stand-in for the ad library's com.ads.control.admob.GoogleMobileAdsConsentManager (the ad
// consent form). Consent is gathered at once with no error (the listener gets null, posted to the
// main looper) and ads may always be requested, so the app's own flow runs.
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    /** Called when gathering consent ends; error is null when it ended without one. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /** An error of the consent form. None occurs here. */
    public static final class FormError {
        private final int errorCode;

        private FormError(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager();
        }
        return instance;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.consentGatheringComplete(null));
    }

    public boolean canRequestAds() {
        return true;
    }
}
