// Stand-in for SolarEngine's com.reyun.solar.engine.SolarEngineConfig and its Builder. It holds
// nothing, as the stand-in SolarEngineManager does nothing.
package com.reyun.solar.engine;

public class SolarEngineConfig {
    private SolarEngineConfig() {
    }

    public static class Builder {
        public Builder setFbAppID(String fbAppId) {
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig();
        }
    }
}
