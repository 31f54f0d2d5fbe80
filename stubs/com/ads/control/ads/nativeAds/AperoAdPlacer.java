// Stand-in for the ad library's com.ads.control.ads.nativeAds.AperoAdPlacer, which places native
// ads in a list. Only its Listener type is used (the host activity hands one to
// AperoAd.getNativeFixedPositionAdapter); no ad is ever placed, so it has nothing to call.
package com.ads.control.ads.nativeAds;

public class AperoAdPlacer {
    public interface Listener {
    }
}
