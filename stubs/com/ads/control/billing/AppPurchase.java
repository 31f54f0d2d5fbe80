// Stand-in for the ad library's billing class com.ads.control.billing.AppPurchase. There is no
// store here: nothing is bought, so isPurchased is false for every product, and there are no store
// prices (empty strings). Only test code sets the private field "purchased" (by reflection) to
// play a paid user.
package com.ads.control.billing;

import android.app.Application;
import android.content.Context;

import java.util.List;

public class AppPurchase {
    private static AppPurchase instance;

    private boolean purchased;

    public static synchronized AppPurchase getInstance() {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    public void initBilling(Application application, List<String> listINAPId, List<String> listSubsId) {
    }

    public boolean isPurchased(Context context) {
        return purchased;
    }

    public String getPrice(String productId) {
        return "";
    }

    public String getPriceSub(String productId) {
        return "";
    }
}
