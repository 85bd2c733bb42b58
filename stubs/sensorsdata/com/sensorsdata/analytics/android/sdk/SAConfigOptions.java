package com.sensorsdata.analytics.android.sdk;

/** Stand-in for SensorsData's set-up options (plain analytics stand-in: nothing is sent anywhere). */
public class SAConfigOptions {

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        return this;
    }
}
