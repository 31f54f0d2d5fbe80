// Stand-in for the ad library's com.ads.control.funtion.AdType, the ad formats named in revenue
// events.
package com.ads.control.funtion;

public enum AdType {
    NATIVE,
    INTERSTITIAL
}
