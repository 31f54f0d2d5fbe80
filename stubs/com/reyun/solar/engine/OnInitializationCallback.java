// Stand-in for SolarEngine's com.reyun.solar.engine.OnInitializationCallback (App passes it as a
// lambda). The stand-in SolarEngineManager never calls it.
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
