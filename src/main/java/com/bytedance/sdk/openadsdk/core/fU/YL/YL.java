/*
 * Computes a width and height pair for a window. It uses the decor view minus padding or, when
 * either side is under 10 after hh.PoC, the screen size less the hh.YL() value. The longer side
 * becomes height in portrait and width otherwise.
 */
package com.bytedance.sdk.openadsdk.core.fU.YL;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.View;
import android.view.Window;

import com.bytedance.sdk.openadsdk.utils.hh;

public class YL {
    public static Pair<Float, Float> YL(Window window, int orientation) {
        View view = window.getDecorView();
        // The left padding stands for both sides, and the top padding for top and bottom.
        float width =  view.getWidth() - view.getPaddingLeft() * 2;
        float height = view.getHeight() - view.getPaddingTop() * 2;


        width = hh.PoC(window.getContext(), width);
        height = hh.PoC(window.getContext(), height);

        // A zero size, which a decor view reports before layout, falls back to the screen size.
        boolean isLessThanNormalPlayerSize = width < 10 || height < 10;

        if (isLessThanNormalPlayerSize) {
            int heightFrame = hh.PoC(window.getContext(), hh.YL());
            float[] size = YL(window.getContext(), heightFrame, orientation);
            width = size[0];
            height = size[1];
        }

        float longSide = Math.max(width, height);
        float shortSide = Math.min(width, height);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = shortSide;
            height = longSide;
        } else {
            width = longSide;
            height = shortSide;
        }
        return new Pair<>(width, height);
    }

    private static float[] YL(Context context, int heightFrame, int orientation) {
        float screenWidth = YL(context);
        float screenHeight = yJi(context);
        // Swaps when needed so the frame is taken from the long side: portrait 360 by 640 with a
        // frame of 24 becomes 640 by 360, then 616, and returns {360, 616}.
        if ((orientation == Configuration.ORIENTATION_PORTRAIT) != (screenWidth > screenHeight)) {
            // swap the two values through their sum
            float temp = screenWidth + screenHeight;
            screenHeight = temp - screenHeight;
            screenWidth = temp - screenHeight;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth -= heightFrame;
        } else {
            screenHeight -= heightFrame;
        }
        return new float[]{screenHeight, screenWidth};
    }

    public static float YL(Context context) {
        return hh.PoC(context, hh.tQ(context));
    }

    public static float yJi(Context context) {
        return hh.PoC(context, hh.et(context));
    }
}
