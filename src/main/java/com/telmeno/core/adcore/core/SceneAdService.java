/*
 * Answers the base module's questions about the app and SDK. Most values come from SceneAdSdk and
 * its params, and the rest from PrivacyManager, ShumeiManager or constants here. Analytics events
 * from other modules are passed on to StatisticsDataApi. Every getter reads live state when
 * called, so an answer can change after the SDK initialises.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.riskManagement.ShumeiManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.wx.IWxLoginCallback;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.sensorsdata.StatisticsDataApi;

import org.json.JSONObject;

/** The ad SDK core as a module service: answers from SceneAdSdk and its params. */
public class SceneAdService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Fixed values reported by getSDKVersionCode() and getSDKVersionName().
     */
    static final int SDK_VERSION_CODE = 1;
    static final String SDK_VERSION_NAME = "1.0.0";

    /**
     * Before the SDK has params, a default-built set answers, so the getters using it get builder
     * defaults instead of a null params object.
     */
    private static SceneAdParams params() {
        SceneAdParams params = SceneAdSdk.getParams();
        return params != null ? params : SceneAdParams.builder().build();
    }

    @Override public String getPrdId() { return params().getPrdid(); }
    @Override public int getNetMode() { return params().getNetMode(); }
    @Override public boolean isDebug() { return params().isDebug(); }
    @Override public boolean isOnlyPreInit() { return SceneAdSdk.isOnlyPreInit(); }
    @Override public boolean isDisableAndroidId() { return PrivacyManager.getInstance().isDisableAndroidId(); }
    @Override public String getActivityChannel() { return SceneAdSdk.getActivityChannel(); }
    @Override public String getCurChannel() { return SceneAdSdk.getCurChannel(); }
    @Override public String getStartFrom() { return SceneAdSdk.getStartFrom(); }
    @Override public int getAppPversionCode() { return params().getAppPversionCode(); }
    @Override public int getSDKVersionCode() { return SDK_VERSION_CODE; }
    @Override public String getSDKVersionName() { return SDK_VERSION_NAME; }
    /**
     * Read from the MdidInfo that SceneAdSdk holds. The field is null until it has been set there.
     */
    @Override public String getMidInfoDeviceId() { return SceneAdSdk.getMdidInfo().getDeviceid(); }
    @Override public String getOaId() { return SceneAdSdk.getMdidInfo().getOaid(); }
    @Override public String getCdId() { return SceneAdSdk.getMdidInfo().getCdid(); }
    @Override public String getShumeiDeviceId() { return ShumeiManager.getInstance().getShumeiDeviceId(); }
    /** No access key pair is configured in the params: requests go unsigned by it. */
    @Override public String getAk() { return ""; }
    @Override public String getSk() { return ""; }
    @Override public String getAgreementPageUrl() { return params().getAgreementPageUrl(); }
    @Override public String getPolicyPageUrl() { return params().getPolicyPageUrl(); }
    @Override public IWxLoginCallback getWxLoginCallback() { return SceneAdSdk.getWxLoginCallback(); }
    /**
     * Passed straight through from SceneAdSdk's state.
     */
    @Override public boolean hasCsjUroiSdkInit() { return SceneAdSdk.hasCsjUroiSdkInit(); }

    @Override
    public void trackEvent(String event, JSONObject properties) {
        // Every tracked event goes to the StatisticsDataApi singleton with its properties
        // unchanged.
        StatisticsDataApi.getInstance().track(event, properties);
    }
}
