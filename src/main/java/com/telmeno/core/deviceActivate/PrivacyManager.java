/*
 * Tracks whether the user has accepted the privacy agreement and decides at each launch whether to
 * show the agreement dialog, record consent without a dialog, or defer the request. Its state sits
 * in a preferences store that the private constructor loads once, and getInstance shares it as a
 * singleton. prejudgePrivacyAgreement is the entry point. It checks AppOperationController for
 * interception, then the cached consent flag, then the attribution channel from
 * DeviceActivateManagement through isPrivacyOnlyNature, and only then reaches
 * showPrivacyAgreementDialog. Every refusal path goes through refuseANDExitApp, which resets the
 * stored state and ends the process.
 */
package com.telmeno.core.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.deviceActivate.operation.AppOperationController;
import com.telmeno.core.deviceActivate.operation.AppOperationStatusCallBack;
import com.telmeno.core.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;
import com.telmeno.core.privacyAgreement.PrivacyAgreementVChangeDialog;
import com.telmeno.core.privacyAgreement.controller.PrivacyAgreementController;
import com.telmeno.core.sensorsdata.StatisticsDataApi;
import com.telmeno.core.standard.CheckMarketStandardUtil;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public class PrivacyManager {

    /**
     * Starts false. checkAndroidIdInner recomputes it, setDisableAndroidId overwrites it, and
     * isDisableAndroidId reads it.
     */
    private boolean mDisableAndroidId = false;
    private DeviceActivateManagement mDeviceActivateManagement;

    private SharePrefenceUtils mSharePrefenceUtils;
    /**
     * Loaded from preferences in the constructor, and only saveHasAgreePrivacy changes it in
     * memory, always to true. refuseANDExitApp writes false to preferences but leaves this field
     * as it is; the process exits right after.
     */
    private boolean mHasAgreePrivacy;
    /**
     * Sent to the server when checking for agreement changes. Each change response replaces it.
     */
    private String privacyAgreementVersion;
    private String mVirtualId;

    private static volatile PrivacyManager sIns;

    /**
     * Double-checked locking. Because sIns is volatile, other threads never see a partly built
     * instance.
     */
    public static PrivacyManager getInstance() {
        if (sIns == null) {
            synchronized (PrivacyManager.class) {
                if (sIns == null) {
                    sIns = new PrivacyManager();
                }
            }
        }
        return sIns;
    }

    /**
     * SceneAdSdk must already hold the Application by the first getInstance call, because the
     * preferences store is built from it.
     */
    private PrivacyManager() {
        mDeviceActivateManagement = DeviceActivateManagement.getInstance();
        Application application = SceneAdSdk.getApplication();
        mSharePrefenceUtils = new SharePrefenceUtils(application, StringDecryptor.decrypt(""));
        mHasAgreePrivacy = mSharePrefenceUtils.getBoolean(StringDecryptor.decrypt(""), false);
        privacyAgreementVersion = mSharePrefenceUtils.getString(StringDecryptor.decrypt(""));
    }

    private void saveHasAgreePrivacy() {
        mHasAgreePrivacy = true;
        mSharePrefenceUtils.putBoolean(StringDecryptor.decrypt(""), true);
    }

    /**
     * The cancel Runnable does nothing. The confirm Runnable tells the host's privacy policy
     * listener about the revocation, when params and a listener exist, and then exits the app.
     */
    public void backPrivacyAgreementAuthorize(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.show(activity, new Runnable() {
            @Override
            public void run() {
                //授权取消
            }
        }, new Runnable() {
            @Override
            public void run() {
                SceneAdParams params = SceneAdSdk.getParams();
                if(params != null && params.getPrivacyPolicyListener() != null){
                    params.getPrivacyPolicyListener().revoked();
                }
                refuseANDExitApp(activity);
            }
        });
    }

    /**
     * Only the main process, whose process name equals the package name, bases the flag on
     * consent. There it is false once consent is cached. Otherwise it is true, unless nature-only
     * mode applies and a known channel gives isNatureChannel. For example, with no consent,
     * privacy mode 0, a non-empty channel and isNatureChannel false, the flag ends false. Other
     * processes always get false.
     */
    public void checkAndroidIdInner() {
        Context application = SceneAdSdk.getApplication();
        if (TextUtils.equals(AppUtils.getCurProcessName(application), application.getPackageName())) {
            mDisableAndroidId = true;
            if (mHasAgreePrivacy) {
                mDisableAndroidId = false;
            } else {
                if (isPrivacyOnlyNature()) {
                    if (!TextUtils.isEmpty(mDeviceActivateManagement.getActivityChannel())) {
                        mDisableAndroidId = mDeviceActivateManagement.isNatureChannel();
                    }
                }
            }
        } else {
            mDisableAndroidId = false;
        }
    }

    /**
     * 仅自然量的手机判断逻辑
     */
    public boolean isPrivacyOnlyNature() {
        // Returns false when the activation channel matches any entry in the host's privacy
        // channel list. Otherwise it returns true when privacy mode is 0, and false for any other
        // mode. With no params at all it returns true.
        SceneAdParams params = SceneAdSdk.getParams();
        if (params != null) {
            //先判断有没有命中渠道包
            if (params.getPrivacyActivityChannel() != null) {
                if (!TextUtils.isEmpty(mDeviceActivateManagement.getActivityChannel())) {
                    for (String activityChannel : params.getPrivacyActivityChannel()) {
                        if (mDeviceActivateManagement.getActivityChannel().equals(activityChannel)) {
                            return false;
                        }
                    }
                }
            }
            return params.getPrivacyMode() == 0;
        }
        return true;
    }

    public void checkPrivacyAgreementVChange(Activity activity) {
        // Asks the server about changes to the stored version. When the change flag is 1, it shows
        // the change dialog with the returned content. Both buttons persist the new version, and
        // refusing also exits. Errors are ignored.
        CheckMarketStandardUtil.hasUsed(1);
        PrivacyAgreementController.getInstance().getAgreementChange(privacyAgreementVersion,
                        (JSONObject response) -> {
                            int isChange = response.optInt(StringDecryptor.decrypt(""), 0);
                            String newVersion = response.optString(StringDecryptor.decrypt(""));
                            String content = response.optString(StringDecryptor.decrypt(""));
                            // Updated even when isChange is 0, so later checks in this process
                            // send the server's version.
                            privacyAgreementVersion = newVersion;
                            if (isChange == 1) {
                                PrivacyAgreementVChangeDialog.show(activity, content, () -> {
                                    mSharePrefenceUtils.putString(StringDecryptor.decrypt(""), newVersion);
                                }, () -> {
                                    mSharePrefenceUtils.putString(StringDecryptor.decrypt(""), newVersion);
                                    refuseANDExitApp(activity);
                                });
                            }
                        } , error -> {
                        });
    }

    /**
     * 拒绝并且退出应用
     */
    private void refuseANDExitApp(Activity activity) {
        // Clears the persisted consent and version before tearing down the logout state, the
        // controller's saved interception and all activities.
        mSharePrefenceUtils.putBoolean(StringDecryptor.decrypt(""), false);
        //下次打开的时候可能要弹出授权
        mSharePrefenceUtils.putString(StringDecryptor.decrypt(""), null);

        LogoutHintActivity.logoutOperating(activity);

        AppOperationController.getInstance().setHasIntercepted(false);
        AppOperationController.getInstance().clearInterceptInterceptPrivacyCallback(false);
        ActivityUtils.finishAllActivities();//退出所有页面

        // The 100 ms delay on the UI thread lets the activity finishing already queued run before
        // System.exit ends the process.
        ThreadUtils.runInUIThreadDelayed(() -> {
            System.exit(0);
        }, 100L);
    }

    /**
     * 预判断用户是否同意过协议
     */
    public void prejudgePrivacyAgreement(Activity activity, IPrivacyAgreementCallback callback) {
        // The order matters. An active interception takes precedence over cached consent, so the
        // callback is parked with AppOperationController even for users who already agreed.
        if (AppOperationController.getInstance().hasIntercepted()) {
            AppOperationController.getInstance().saveInterceptPrivacyAgreementCallback(activity, callback);
            return;
        }

        if (mHasAgreePrivacy) {
            callback.doAfterAgreed();
            return;
        }


        // With no channel, attribution is requested asynchronously. The decision is then made in
        // the callback, using the bean's isNature in place of isNatureChannel.
        if (TextUtils.isEmpty(mDeviceActivateManagement.getActivityChannel())) {//空表示未获取到归因信息

            mDeviceActivateManagement.prejudgeNatureChannel(new IPrejudgeNatureCallback() {
                @Override
                public void attributionCallback(PrejudgeNatureBean prejudgeNatureBean) {
                    if (isPrivacyOnlyNature()) {
                        if (prejudgeNatureBean.isNature()) {
                            showPrivacyAgreementDialog(activity, callback);
                        } else {
                            // In nature-only mode, a user who is not a nature user gets consent
                            // recorded without ever seeing a dialog.
                            saveHasAgreePrivacy();
                            callback.doAfterAgreed();
                        }

                    } else {
                        showPrivacyAgreementDialog(activity, callback);
                    }
                }
            }, false);
        } else {

            // Same decision as the callback branch above, but the channel is already known, so
            // isNatureChannel decides at once.
            if (isPrivacyOnlyNature()) {
                if (!mDeviceActivateManagement.isNatureChannel()) {//判定为不是自然量
                    saveHasAgreePrivacy();
                    callback.doAfterAgreed();
                } else {
                    showPrivacyAgreementDialog(activity, callback);
                }
            } else {
                showPrivacyAgreementDialog(activity, callback);
            }
        }
    }


    public boolean isDisableAndroidId() {
        return mDisableAndroidId;
    }

    /**
     * Only a change from disabled to enabled has side effects. Both statistics modules are told
     * Android ID is allowed. If checkDeviceInfo is true and attribution has never been requested,
     * attribution is requested with an empty callback. Every other change just stores the value.
     */
    public void setDisableAndroidId(boolean disableAndroidId, boolean checkDeviceInfo) {
        boolean oldDisableAndroidId = mDisableAndroidId;
        mDisableAndroidId = disableAndroidId;
        if (oldDisableAndroidId && !disableAndroidId) {
            StatisticsDataApi.getInstance().disableAndroidId(disableAndroidId);
            StatisticsManager.getIns(SceneAdSdk.getApplication()).disableAndroidId(disableAndroidId);
            if(checkDeviceInfo && !DeviceActivateManagement.getInstance().hasRequestAttribution()){
                DeviceActivateManagement.getInstance().prejudgeNatureChannel(new IPrejudgeNatureCallback() {
                    @Override
                    public void attributionCallback(PrejudgeNatureBean prejudgeNatureBean) {
                    }
                }, true);
            }
        }
    }

    public boolean hasAgreePrivacy() {
        return mHasAgreePrivacy;
    }

    private void showPrivacyAgreementDialog(Activity activity, IPrivacyAgreementCallback callback) {
        // AppOperationController decides asynchronously whether to intercept. If it intercepts,
        // the activity and callback are saved for later; otherwise the dialog opens and
        // callbackAction(0) fires before it is shown.
        AppOperationController.getInstance().appOperationStatus(new AppOperationStatusCallBack() {
            @Override
            public void appOperationStatus(boolean interceptTask) {
                if (interceptTask) {
                    AppOperationController.getInstance().saveInterceptPrivacyAgreementCallback(activity, callback);
                } else {
                    PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
                    //通知dialog 显示了
                    callback.callbackAction(0);
                    dialog.show(new Runnable() {
                        @Override
                        public void run() {
                            //通知点击同意按钮
                            saveHasAgreePrivacy();
                            // Passing true means that, if the flag was true before, an attribution
                            // request is made when none has happened yet.
                            setDisableAndroidId(false, true);
                            // Consent is stored and Android ID re-enabled before the callback
                            // hears of the agreement, so code in doAfterAgreed already sees
                            // hasAgreePrivacy as true.
                            callback.callbackAction(1);
                            callback.doAfterAgreed();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            //通知点了拒绝或者退出
                            callback.callbackAction(2);
                        }
                    });
                }
            }

            @Override
            public void revertUsable() {

            }
        });
    }


    /**
     * Reads the stored id on every call. Only when it is empty does it create a new session id and
     * persist it, so the stored value is returned on later calls and launches.
     */
    public String getVirtualId() {
        mVirtualId = mSharePrefenceUtils.getString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(mVirtualId)) {
            mVirtualId = SceneUtil.newSessionId();
            mSharePrefenceUtils.putString(StringDecryptor.decrypt(""), mVirtualId);
        }
        return mVirtualId;
    }

    /**
     * Falls back to style 0 when no params are configured.
     */
    public int getPrivacyDialogStyle() {
        return SceneAdSdk.getParams() != null ? SceneAdSdk.getParams().getPrivacyDialogStyle() : 0;
    }
}
