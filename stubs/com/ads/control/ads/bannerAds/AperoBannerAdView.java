// Stand-in for the ad library's com.ads.control.ads.bannerAds.AperoBannerAdView, the banner slot in
// the app's layouts: an empty FrameLayout, as no banner ever loads here.
package com.ads.control.ads.bannerAds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AperoBannerAdView extends FrameLayout {
    public AperoBannerAdView(Context context) {
        super(context);
    }

    public AperoBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
