// Stand-in for Pangle's com.bytedance.sdk.openadsdk.utils.hh (screen-size helpers), as
// com.bytedance.sdk.openadsdk.core.fU.YL.YL calls them. It does nothing: PoC returns the value it
// is given, the sizes are 0.
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

public class hh {
    public static int PoC(Context context, float value) {
        return (int) value;
    }

    public static int YL() {
        return 0;
    }

    public static int tQ(Context context) {
        return 0;
    }

    public static int et(Context context) {
        return 0;
    }
}
