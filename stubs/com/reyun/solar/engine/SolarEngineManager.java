// Stand-in for SolarEngine's com.reyun.solar.engine.SolarEngineManager (attribution analytics). It
// does nothing.
package com.reyun.solar.engine;

import android.content.Context;

/**
 * Both init methods do nothing here, unlike SolarEngine's, which set up its SDK.
 */
public class SolarEngineManager {
    private static SolarEngineManager instance;

    public static synchronized SolarEngineManager getInstance() {
        if (instance == null) {
            instance = new SolarEngineManager();
        }
        return instance;
    }

    public void preInit(Context context, String appKey) {
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config,
            OnInitializationCallback callback) {
    }
}
