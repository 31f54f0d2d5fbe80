// Stand-in for the ad library's com.ads.control.ads.AperoAd. Initialising has nothing to set up,
// as there is no ad network here; the native-ad list adapter it hands out shows the app's own
// list with no ad rows.
package com.ads.control.ads;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.ads.nativeAds.AperoAdAdapter;
import com.ads.control.ads.nativeAds.AperoAdPlacer;

public class AperoAd {
    private static AperoAd instance;

    public static synchronized AperoAd getInstance() {
        if (instance == null) {
            instance = new AperoAd();
        }
        return instance;
    }

    public void init(Application application, AperoAdConfig config, boolean enableDebugMediation) {
    }

    public void initadConfig(Application application, AperoAdConfig config) {
    }

    public AperoAdAdapter getNativeFixedPositionAdapter(Activity activity, String id, int layoutCustomNative,
            int layoutAdPlaceHolder, RecyclerView.Adapter<?> originalAdapter, AperoAdPlacer.Listener listener,
            int repeatingInterval) {
        return new AperoAdAdapter(originalAdapter);
    }
}
