// Stand-in for the ad library's com.ads.control.admob.AppOpenManager, which shows an app-open ad
// when the app returns to the foreground. There is no ad network here, so it never shows one and
// its settings have nothing to act on.
package com.ads.control.admob;

import android.app.Application;

public class AppOpenManager {
    private static AppOpenManager instance;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void init(Application application, String appOpenAdId) {
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }

    public void setInterstitialShowing(boolean interstitialShowing) {
    }
}
