/*
 * A callback that receives the pre-activation attribution answer for this device.
 */
package com.telmeno.core.deviceActivate;

public interface IPrejudgeNatureCallback {
    void attributionCallback(PrejudgeNatureBean bean);
}
