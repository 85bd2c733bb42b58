/*
 * A callback that receives the device activation answer, including its attribution fields.
 */
package com.telmeno.core.deviceActivate;

public interface IDeviceAttributionCallback {
    void attributionCallback(DeviceActivateBean bean);
}
