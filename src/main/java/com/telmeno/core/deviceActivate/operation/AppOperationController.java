/*
 * Decides whether the app may be used, based on two server flags kept in shared preferences: a
 * stop-operation notice and an account-cancellation state. Callers pass a callback to
 * appOperationStatus. If a flag is already set, the matching blocking screen opens and the
 * callback gets true at once; otherwise it gets false or waits for the next setDeviceActivateBean
 * result. A successful result (code 200) stores both flags, may open a blocking screen and answers
 * every waiting callback. When a cancellation can still be undone, callbacks and a
 * privacy-agreement request are held so clearInterceptInterceptPrivacyCallback can resume them.
 */
package com.telmeno.core.deviceActivate.operation;

import android.app.Activity;

import com.telmeno.core.adcore.ad.controller.AccountController;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManagement;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.StringDecoder;

public class AppOperationController {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Created lazily by getInstance and shared by all callers in the process.
     */
    private static AppOperationController mAppOperationController;
    /**
     * 停止运营
     */
    private boolean stopOperation = false;
    /**
     * Callbacks waiting for the first activation result. forEach answers each of them once and
     * then empties the list.
     */
    private List<AppOperationStatusCallBack> callBackList;
    /**
     * Callbacks that get revertUsable if the user keeps the account while its cancellation can
     * still be undone.
     */
    private List<AppOperationStatusCallBack> mRevertUsableCallbacks;
    /**
     * Last result with code 200, or null until one arrives. While it is null, appOperationStatus
     * may queue callers instead of answering them.
     */
    private DeviceActivateBean deviceActivateBean;
    private boolean isCancelAccount;
    private boolean isCanCancelLogout;
    /**
     * Set each time a blocking screen opens and cleared only through setHasIntercepted.
     */
    private boolean mHasIntercepted = false;
    /**
     * Kept together with the callback below so the privacy-agreement check can be run again later.
     */
    private Activity mPrivacyAgreementActivity;
    private IPrivacyAgreementCallback mInterceptPrivacyAgreementCallback;


    private AppOperationController() {
        // Restores flags saved by earlier runs, so the app stays blocked after a restart without
        // waiting for the network. All flags default to false.
        SharePrefenceUtils sharePrefenceUtilsStopApp = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        stopOperation = sharePrefenceUtilsStopApp.getBoolean(StringDecoder.decode(""), false);
        //账户注销
        SharePrefenceUtils sharePrefenceUtilsAccountLogout = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        isCancelAccount = sharePrefenceUtilsAccountLogout.getBoolean(StringDecoder.decode(""), false);
        isCanCancelLogout = sharePrefenceUtilsAccountLogout.getBoolean(StringDecoder.decode(""), false);
        callBackList = Collections.synchronizedList(new ArrayList<AppOperationStatusCallBack>());
        mRevertUsableCallbacks = Collections.synchronizedList(new ArrayList<AppOperationStatusCallBack>());

    }

    private void saveAccountIsLogout(DeviceActivateBean deviceActivateBean) {
        // A missing applyCancelTime is saved as 0.
        saveAccountIsLogout(deviceActivateBean.isCancelAccount, deviceActivateBean.isCanCancel, deviceActivateBean.applyCancelTime == null ? 0l : deviceActivateBean.applyCancelTime);
    }


    /**
     * 持久化停止运营状态
     *
     * @param isStopOperation true: 停止运营  false：正常运营
     */
    private void setAppOperationStatus(boolean isStopOperation) {
        // The in-memory flag is set before saving, so checks later in this process agree with
        // storage. deviceActivateBean must already be assigned, because its notice fields are
        // saved too.
        this.stopOperation = isStopOperation;
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), isStopOperation);
        sharePrefenceUtils.putString(StringDecoder.decode(""), deviceActivateBean.noticeTitle);
        sharePrefenceUtils.putString(StringDecoder.decode(""), deviceActivateBean.noticeContent);
    }

    public static AppOperationController getInstance() {
        // Double-checked locking: the lock is only taken while no instance exists yet.
        if (mAppOperationController == null) {
            synchronized (AppOperationController.class) {
                if (mAppOperationController == null) {
                    mAppOperationController = new AppOperationController();
                }
            }
        }
        return mAppOperationController;
    }

    /**
     * 打开停止运营页面
     */
    private void startAppStopActivity() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        mHasIntercepted = true;
        AppStopOperationActivity.start(SceneAdSdk.getApplication());
    }

    /**
     * 打开注销状态页面
     */
    private void startLogoutedActivity() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        mHasIntercepted = true;
        LogoutHintActivity.start(SceneAdSdk.getApplication());
    }


    public void appOperationStatus(AppOperationStatusCallBack appOperationStatusCallBack) {
        LogUtils.logi(TAG, StringDecoder.decode("") + stopOperation);
        // Stop-operation takes priority over cancellation. Both cases answer true, meaning the app
        // is unusable.
        if (stopOperation) {
            startAppStopActivity();
            appOperationStatusCallBack.appOperationStatus(true);
        } else if (isCancelAccount) {
            // Only an undoable cancellation keeps the callback, so it can be told later that the
            // app is usable again.
            if (isCanCancelLogout) {
                mRevertUsableCallbacks.add(appOperationStatusCallBack);
            }
            startLogoutedActivity();
            appOperationStatusCallBack.appOperationStatus(true);
        } else {
            DeviceActivateManagement deviceActivateManagement = DeviceActivateManagement.getInstance();
            // When hasRequestAttribution reports true, the caller is told at once that the app is
            // usable instead of being queued.
            if (deviceActivateManagement.hasRequestAttribution()) {
                LogUtils.logi(TAG, StringDecoder.decode(""));
                appOperationStatusCallBack.appOperationStatus(false);
            } else {
                // The caller is queued only if no result has arrived yet and Android ID use is not
                // disabled. Otherwise it gets false right away.
                if (deviceActivateBean == null && !PrivacyManager.getInstance().isDisableAndroidId()) {
                    callBackList.add(appOperationStatusCallBack);
                    LogUtils.logi(TAG, StringDecoder.decode(""));
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode(""));
                    appOperationStatusCallBack.appOperationStatus(false);
                }
            }
        }
    }

    public boolean checkAppUnusableOffline() {
        // Uses only the cached flags, so it works offline.
        return stopOperation || isCancelAccount;
    }

    public void clearInterceptInterceptPrivacyCallback(boolean hasRetainUssage) {
        // When hasRetainUssage is true, a saved privacy request is replayed if one exists.
        // Otherwise each held callback gets revertUsable. In every case the held state is then
        // cleared, so a second call does nothing.
        if (hasRetainUssage) {
            if (mPrivacyAgreementActivity != null) {
                PrivacyManager.getInstance().prejudgePrivacyAgreement(mPrivacyAgreementActivity, mInterceptPrivacyAgreementCallback);
            } else {
                for (AppOperationStatusCallBack callback : mRevertUsableCallbacks) {
                    callback.revertUsable();
                }
            }
        }
        mRevertUsableCallbacks.clear();
        mPrivacyAgreementActivity = null;
        mInterceptPrivacyAgreementCallback = null;
    }

    public boolean hasIntercepted() {
        return mHasIntercepted;
    }

    public void saveInterceptPrivacyAgreementCallback(Activity activity, IPrivacyAgreementCallback privacyAgreementCallback) {
        // A request is stored only when operation is not stopped and the cancellation can be
        // undone. In every other case nothing is saved for a later replay.
        if(stopOperation){
            return;
        } else if(!isCanCancelLogout) {
            return;
        }
        mPrivacyAgreementActivity = activity;
        mInterceptPrivacyAgreementCallback = privacyAgreementCallback;
    }

    /**
     * 通知停止运营状态给页面
     */
    private void forEach(boolean status) {
        long startRealtime=System.currentTimeMillis();
        // Each queued callback gets the same status, and the list is then emptied.
        for (AppOperationStatusCallBack callBack : callBackList) {
            callBack.appOperationStatus(status);
        }

        callBackList.clear();
        long endRealtime=System.currentTimeMillis();
        long costTime=endRealtime-startRealtime;
        if(costTime>1660044473173L){
             System.out.println(costTime+"");
        }
    }

    public void setDeviceActivateBean(DeviceActivateBean deviceActivateBean) {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        // Only code 200 changes state. Anything else, including null, answers the waiting callers
        // with false so they do not wait forever.
        if (deviceActivateBean != null && deviceActivateBean.code == 200) {
            this.deviceActivateBean = deviceActivateBean;
            setAppOperationStatus(deviceActivateBean.isShowNotice);
            saveAccountIsLogout(deviceActivateBean);
            // A screen opens only if someone is waiting. Otherwise the flags are just saved, and
            // the next appOperationStatus call opens the screen.
            if (callBackList != null && callBackList.size() > 0) {
                if (deviceActivateBean.isShowNotice) {
                    startAppStopActivity();
                } else if (deviceActivateBean.isCancelAccount) {
                    // isCanCancelLogout already holds the new value here, because
                    // saveAccountIsLogout ran two lines earlier.
                    if(isCanCancelLogout) {
                        for (AppOperationStatusCallBack callBack : callBackList) {
                            mRevertUsableCallbacks.add(callBack);
                        }
                    }
                    startLogoutedActivity();
                }
                // For example, isShowNotice false and isCancelAccount true gives true, so the
                // waiting callers treat the app as unusable.
                forEach(deviceActivateBean.isShowNotice || deviceActivateBean.isCancelAccount);
            }
        } else {
            forEach(false);
            LogUtils.logi(TAG, StringDecoder.decode("") + (deviceActivateBean != null ? deviceActivateBean.code : null));
        }
    }

    public void setHasIntercepted(boolean hasIntercepted) {
        mHasIntercepted = hasIntercepted;
    }


    /**
     * Updates the in-memory flags read by appOperationStatus and
     * saveInterceptPrivacyAgreementCallback, and leaves saving the cancellation data to
     * AccountController.
     */
    public void saveAccountIsLogout(boolean isCancel, boolean isCanCancel, long applyCancelTime) {
        this.isCancelAccount = isCancel;
        this.isCanCancelLogout = isCanCancel;
        AccountController.getInstance(SceneAdSdk.getApplication()).saveAccountLogout(isCancel, isCanCancel, applyCancelTime);
    }

}
