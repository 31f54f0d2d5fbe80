// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView: a plain
// FrameLayout, the root of the stand-in ad library's native ad layouts (stubs/res).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
