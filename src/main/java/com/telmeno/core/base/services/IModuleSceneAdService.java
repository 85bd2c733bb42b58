/*
 * Getters and one tracking call through which other modules reach the ad core's parameters and
 * state via the module service lookup.
 */
package com.telmeno.core.base.services;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.wx.IWxLoginCallback;

import org.json.JSONObject;

/** What the base and the other modules read from the ad SDK core (its params and state). */
public interface IModuleSceneAdService extends IModuleService {
    String getPrdId();

    int getNetMode();

    boolean isDebug();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    String getActivityChannel();

    String getCurChannel();

    String getStartFrom();

    int getAppPversionCode();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getMidInfoDeviceId();

    String getOaId();

    String getCdId();

    String getShumeiDeviceId();

    /**
     * SecureVerifier encrypts this value and uses getSk to sign request heads; an empty value from
     * either leaves heads without both fields.
     */
    String getAk();

    String getSk();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    IWxLoginCallback getWxLoginCallback();

    boolean hasCsjUroiSdkInit();

    void trackEvent(String event, JSONObject properties);
}
