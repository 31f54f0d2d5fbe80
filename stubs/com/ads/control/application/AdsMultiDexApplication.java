// Stand-in for the ad library's com.ads.control.application.AdsMultiDexApplication, the app's
// superclass: a plain Application (no MultiDex) that holds the ad settings the subclass fills in.
package com.ads.control.application;

import android.app.Application;

import com.ads.control.ads.AperoAdConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class AdsMultiDexApplication extends Application {
    protected AperoAdConfig aperoAdConfig;
    protected List<String> listTestDevice;

    @Override
    public void onCreate() {
        super.onCreate();
        listTestDevice = new ArrayList<>();
        aperoAdConfig = new AperoAdConfig(this);
    }
}
