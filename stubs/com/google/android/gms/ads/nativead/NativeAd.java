// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd. There is no ad
// network here, so no load succeeds and no instance is ever made.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {
    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
