/*
 * Tracks whether this install counts as natural or attributed traffic, and drives a device
 * activation request that is repeated at most once per period. Answers are kept in memory and in
 * shared preferences. The prejudge path asks either an OAID endpoint or the activation endpoint,
 * then passes the result to queued IPrejudgeNatureCallback listeners. The activation path reports
 * to one IDeviceAttributionCallback. Both paths wait for gate flags set by hasLogin and
 * deviceActivate(int), and each allows one retry. Results go through an optional
 * CustomAttributionController and then save, which feeds isNatureChannel, getActivityChannel and
 * ad preloading.
 */
package com.telmeno.core.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.SceneInnerImpl;
import com.telmeno.core.adcore.core.SourceManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.deviceActivate.callback.CustomAttributionController;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;
import com.telmeno.core.deviceActivate.controller.DevicePrejudgeNetController;
import com.telmeno.core.deviceActivate.operation.AppOperationController;
import com.telmeno.core.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Process-wide singleton whose fields are shared state between public entry points and network
 * callbacks. Nothing here synchronizes access, but most state changes are routed onto the UI
 * thread through ThreadUtils.runInUIThread or a main-looper Handler.
 */
public class DeviceActivateManagement {


    /**
     * Set by init from preferences, then overwritten by save on every prejudge or activation
     * result. It is reported back in the cached branch of prejudgeNatureChannel.
     */
    public int mAttributionType;//归因方式
    /**
     * Read by save before it is overwritten, so that save can detect a change from false to true
     * and refresh the global ad config.
     */
    public boolean mIsAttributionSuccess;//归因结果 true归因成功
    /**
     * Null means no custom decision is known. When it is non-null, isNatureChannel returns it
     * instead of mIsNatureChannel. save writes it to preferences only when it is non-null, and
     * init restores it only if that key exists.
     */
    public Boolean mIsLogicNature;//逻辑自然量
    /**
     * Empty or null means no cached prejudge answer, so prejudgeNatureChannel goes to the network.
     * A non-empty value is also pushed into the SDK params by init and save.
     */
    private String mActivityChannel;
    /**
     * Backing store for the attribution fields. init reads it once; save,
     * saveHasRequestAttribution and hasRequestAttribution write or read individual keys.
     */
    private SharePrefenceUtils mSharePrefenceUtils;
    /**
     * Fallback for isNatureChannel when mIsLogicNature is null. init defaults it to true when
     * nothing has been stored yet.
     */
    private boolean mIsNatureChannel;//是否是自然量渠道 为true是自然量

    /**
     * True while a prejudge request is queued but a gate (OAID or login) is not yet open.
     * deviceActivate(int) and hasLogin check it to start the deferred request. notifyPredugeResult
     * clears it.
     */
    private boolean mIsWaitPrejudge;
    private boolean mIsPrejudgeOaidRequesting;//预判是否正在请求 true请求正在请求中

    /**
     * Only ever incremented here, so the OAID prejudge gets a single retry per instance lifetime,
     * not per call.
     */
    private int mPrejudgeOaidRetryCount = 0;

    /**
     * In-flight guard for the activation-endpoint prejudge. It is separate from
     * mIsActivateRequesting, so a prejudge and an activation can run at the same time.
     */
    private boolean mIsPrejudgeRequesting;//预判是否正在请求 true请求正在请求中

    /**
     * Only incremented in this class, so the activation-endpoint prejudge gets one retry in total
     * for the process.
     */
    private int mPrejudgeRetryCount = 0;

    /**
     * Stays true from request start until doAfterDeviceActivate runs, or until the error handler
     * runs. With a custom controller it therefore stays true until confirm calls back.
     */
    private boolean mIsActivateRequesting;//激活是否正在请求 true请求正在请求中
    /**
     * Shared retry budget for deviceActivate(). After the first failure is retried, every later
     * failure reports code 500 straight away.
     */
    private int mActivateRetryCount = 0;
    /**
     * Together with lastActivateTime, makes deviceActivate() return early while isDaySame reports
     * the two times as equal. It is cleared once they differ, so activation can run again.
     */
    private boolean isActivateSuccess;//true激活成功过
    private long lastActivateTime;//上次激活成功时间
    /**
     * Only one pending activation listener is held. A second deviceActivate(int, callback) call
     * before a result replaces the earlier listener, which is then never called. It is nulled
     * after each delivery.
     */
    private IDeviceAttributionCallback mActivateCallback;

    /**
     * Set only by the activation response in deviceActivate(). The prejudge path parses into a
     * local variable instead. It is never restored from preferences, so it is null after a restart
     * until a new activation succeeds.
     */
    private DeviceActivateBean deviceActivateBean;

    /**
     * A CopyOnWriteArrayList, so notifyPredugeResult can iterate while a callback adds another
     * listener without a ConcurrentModificationException.
     */
    private List<IPrejudgeNatureCallback> mPrejudageCallbacks;

    /**
     * Makes the preference load in init happen once. Later init calls only re-push the channel
     * into the params.
     */
    private boolean mHasInit = false;
    /**
     * Set when attribution succeeded while Android ID was disabled. The config refresh is then
     * deferred to the next successful save.
     */
    private boolean mWaitRefreshGonfig = false;//等待刷新全局配置
    /**
     * Bound to the main looper, so the delayed activation in deviceActivateChangeToForeground runs
     * on the UI thread.
     */
    private final Handler deviceActivateChangeToForegroundHandler = new Handler(Looper.getMainLooper());
    /**
     * Prevents a second delayed activation from being queued while one is pending. The posted
     * runnable clears it before it calls deviceActivate.
     */
    private boolean deviceActivateChangeToForegroundHandlerHasRunnable;
    /**
     * Lazily computed minute offset in the range 0..9. If the computed value is 0 it is simply
     * recomputed each time, which gives the same result for the same Android ID.
     */
    private int deviceActivateChangeToForegroundMinute;

    /**
     * Declared volatile so that double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile DeviceActivateManagement sIns;

    /**
     * Lazily builds the singleton; the constructor also runs init, so the first call reads
     * preferences.
     */
    public static DeviceActivateManagement getInstance() {
        // Most methods wrap their body in this try/finally, which measures wall-clock time and
        // prints it only above a fixed constant. The finally block runs after the return value is
        // computed, so results and exceptions pass through unchanged.
        long t0 = System.currentTimeMillis();
        try {
            if (sIns == null) {
                synchronized (DeviceActivateManagement.class) {
                    if (sIns == null) {
                        sIns = new DeviceActivateManagement();
                    }
                }
            }
            return sIns;
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * isLogin, isRequestIMEI and isRequestOAID are the three gates that deviceActivate() requires.
     * isLoginFail is sticky: once set, prejudge and activation callers get code -2 at once.
     */
    private boolean isLogin = false;
    private boolean isLoginFail;
    /**
     * Starts true when the constructor finds the permission already granted. Otherwise
     * deviceActivate(int) with code 1 or 2 sets it.
     */
    private boolean isRequestIMEI = false;
    private boolean isRequestOAID = false;

    /**
     * Needs SceneAdSdk.getApplication() to be non-null, since both the permission check and the
     * preference store use it.
     */
    private DeviceActivateManagement() {
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            isRequestIMEI = true;
        }
        mSharePrefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(),StringDecoder.decode(""));
        // The list is created before init, so notifyPredugeResult and addPrejudageCallback always
        // find it set.
        mPrejudageCallbacks = new CopyOnWriteArrayList<>();
        init();
    }

    /**
     * A null listener is ignored. Duplicates are not filtered, so a listener added twice is called
     * twice on the next result.
     */
    private void addPrejudageCallback(IPrejudgeNatureCallback callback) {
        long t0 = System.currentTimeMillis();
        try {
            if (callback == null) {
                return;
            }
            if (mPrejudageCallbacks == null) {
                mPrejudageCallbacks = new ArrayList<>();
            }
            mPrejudageCallbacks.add(callback);
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 激活成功
     */
    private void doAfterDeviceActivate(DeviceActivateBean deviceActivateBean, Boolean isLogicNature) {
        // Handles a successful activation response, reached directly or after the custom
        // controller's confirm. It marks success first, so later deviceActivate() calls in the
        // same period return early.
        long t0 = System.currentTimeMillis();
        try {
            getInstance().hasActivateSuccess();
            // Passes the parsed bean to AppOperationController.
            AppOperationController.getInstance().setDeviceActivateBean(deviceActivateBean);
            // Calls save with isSaveValue true, so the activation result is always persisted,
            // unlike the prejudge paths.
            save(deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, true, isLogicNature);
            saveHasRequestAttribution();
            // The secondary attribution recall time is stored only when both the user service and
            // that section of the response are present.
            IUserService service = ModuleService.getService(IUserService.class);
            if (service != null && deviceActivateBean.secondaryAttribution != null) {
                service.saveUserSecondAttributionTime(deviceActivateBean.secondaryAttribution.reCallTime);
            }
            // The pending activation listener gets the bean once and is then dropped, so a later
            // result cannot reach it again.
            if (mActivateCallback != null) {
                mActivateCallback.attributionCallback(deviceActivateBean);
                mActivateCallback = null;
            }
            // Cleared only after the listener has run, so a deviceActivate() call made from inside
            // the listener still sees the guard set.
            mIsActivateRequesting = false;
            // A custom decision takes precedence. For example, with isLogicNature false roaConfig
            // runs even if the server reported natural; with isLogicNature null it runs only when
            // the server's isNatureChannel is false.
            if (isLogicNature != null) {
                if (!isLogicNature) {
                    SceneAdSdk.roaConfig();
                }
            } else {
                if (!deviceActivateBean.isNatureChannel) {
                    SceneAdSdk.roaConfig();
                }
            }
            // Uses the response status to update audit mode.
            SceneInnerImpl.getInstance().updateAuditModeFromNet(deviceActivateBean.status);
            // initWakeup and preLoadAdSource both call isNatureChannel, so they must run after
            // save has updated the cached fields.
            initWakeup();
            preLoadAdSource();
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 预判通过oaid
     */
    private void doAfterPrejudgeByOaid(PrejudgeNatureBean prejudgeNatureBean, Boolean isLogicNature) {
        long t0 = System.currentTimeMillis();
        // Keeps the in-memory answer in every case but persists it only when the OAID prejudge
        // reports a non-natural channel.
        try {
            //非自然量时持久化
            save(prejudgeNatureBean.activityChannel, prejudgeNatureBean.isNatureChannel, prejudgeNatureBean.attributionType, prejudgeNatureBean.isAttributionSuccess, !prejudgeNatureBean.isNatureChannel, isLogicNature);
            notifyPredugeResult(prejudgeNatureBean);
            // The guard is released only after listeners have been notified, so a listener that
            // asks for a new prejudge is ignored by prejudgeByOaid.
            mIsPrejudgeOaidRequesting = false;
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    private void initWakeup() {
        long t0 = System.currentTimeMillis();
        // Both checks end the method early, for a natural channel or for a process other than the
        // main one.
        try {
            if (isNatureChannel()) {
                return;
            }
            if (!SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) {
                return;
            }
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }

    }

    /**
     * 是否是同一天
     */
    private boolean isDaySame(long timeMillis1, long timeMillis2) {
        // Builds a new formatter on each call, because SimpleDateFormat instances are not
        // thread-safe. The two times count as the same when their formatted strings match in the
        // default time zone, so the period being compared depends entirely on the pattern.
        long t0 = System.currentTimeMillis();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            String TimeString1 = simpleDateFormat.format(timeMillis1);
            String TimeString2 = simpleDateFormat.format(timeMillis2);
            return TimeString1.equals(TimeString2);
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 通知预判结果
     */
    private void notifyPredugeResult(PrejudgeNatureBean prejudgeNatureBean) {
        // Delivers a prejudge result to every queued listener and then empties the queue, so each
        // listener is called at most once per result.
        long t0 = System.currentTimeMillis();
        try {
            // Clears the wait flag first, so a listener that starts a new prejudge is not treated
            // as still waiting.
            mIsWaitPrejudge = false;
            // Only a code 200 non-natural result changes the Android ID setting, and only while
            // the privacy manager allows natural traffic only.
            if (PrivacyManager.getInstance().isPrivacyOnlyNature() && prejudgeNatureBean.code == 200 && !prejudgeNatureBean.isNature()) {
                PrivacyManager.getInstance().setDisableAndroidId(false, true);
            }
            if(mPrejudageCallbacks != null) {
                for (IPrejudgeNatureCallback callback : mPrejudageCallbacks) {
                    callback.attributionCallback(prejudgeNatureBean);
                }
                // Listeners queued after this pass wait for the next result.
                mPrejudageCallbacks.clear();
            }
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }
    /**
     * 预判完成
     */
    private void doAfterPrejudgeNatureChannel(DeviceActivateBean deviceActivateBean, Boolean isLogicNature) {
        // Handles a prejudge answer that came from the activation endpoint. It stores the
        // attribution like an activation but does not set isActivateSuccess, deviceActivateBean or
        // the activation listener.
        long t0 = System.currentTimeMillis();
        try {
            //非自然量时持久化
            AppOperationController.getInstance().setDeviceActivateBean(deviceActivateBean);
            saveHasRequestAttribution();
            // Persists the result only for a non-natural channel, so natural answers are cached in
            // memory for this process only.
            save(deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, !deviceActivateBean.isNatureChannel, isLogicNature);
            IUserService service = ModuleService.getService(IUserService.class);
            if (service != null && deviceActivateBean.secondaryAttribution != null) {
                service.saveUserSecondAttributionTime(deviceActivateBean.secondaryAttribution.reCallTime);
            }
            // DeviceActivateBean is passed where a PrejudgeNatureBean is expected, so prejudge
            // listeners receive the full activation bean.
            notifyPredugeResult(deviceActivateBean);
            mIsPrejudgeRequesting = false;
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 预加载广告池
     */
    private void preLoadAdSource() {
        // Skips preloading for natural traffic or when the SDK params are not set.
        long t0 = System.currentTimeMillis();
        try {
            if (isNatureChannel()) {
                return;
            }
            if (SceneAdSdk.getParams() != null) {
                SourceManager.buildInstance(SceneAdSdk.getParams()).preload();
            }
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 通过oaid预判
     */
    private void prejudgeByOaid() {
        // Prejudges through the OAID endpoint. Queued listeners receive one result: the parsed
        // response, or code 500 after two failures.
        long t0 = System.currentTimeMillis();
        try {
            // Concurrent callers piggyback on the request already running; their listeners were
            // queued by the caller before this point.
            if (mIsPrejudgeOaidRequesting) {
                return;
            }
            mIsPrejudgeOaidRequesting = true;
            // A new controller is built for every attempt, retries included.
            DevicePrejudgeNetController devicePrejudgeNetController = new DevicePrejudgeNetController(SceneAdSdk.getApplication().getApplicationContext());
            devicePrejudgeNetController.prejudgeByOaid(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    long t0 = System.currentTimeMillis();
                    try {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
                        PrejudgeNatureBean prejudgeNatureBean = JSON.parseObject(jsonObject.toString(), PrejudgeNatureBean.class);
                        // The parsed body does not reliably carry a status, so it is forced to 200
                        // to tell it apart from the synthetic -1, -2 and 500 results.
                        prejudgeNatureBean.code = 200;
                        //上报渠道信息
                        uploadAttributionSuccessStatistics(StringDecoder.decode(""), prejudgeNatureBean.activityChannel, prejudgeNatureBean.isNatureChannel, prejudgeNatureBean.attributionType, prejudgeNatureBean.isAttributionSuccess);
                        //回调结果处理
                        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
                            SceneAdSdk.getParams().getCustomAttributionController().confirm(prejudgeNatureBean, new CustomAttributionController.CustomAttributionCallback() {
                                @Override
                                public void callbackResult(boolean isLogicNature) {
                                    long t0 = System.currentTimeMillis();
                                    try {
                                        // The custom decision is copied into the bean so that
                                        // listeners see it too.
                                        prejudgeNatureBean.isLogicNature = isLogicNature;
                                        // Hops to the UI thread, because confirm may call back on
                                        // any thread and the follow-up mutates shared state.
                                        ThreadUtils.runInUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                long t0 = System.currentTimeMillis();
                                                try {
                                                    doAfterPrejudgeByOaid(prejudgeNatureBean, isLogicNature);
                                                }finally {
                                                    long t1 = System.currentTimeMillis();
                                                    long t = t1 - t0;
                                                    if (t > 1660044473166L) {
                                                        System.out.println(t + "");
                                                    }
                                                }
                                            }
                                        });
                                    } finally {
                                        long t1 = System.currentTimeMillis();
                                        long t = t1 - t0;
                                        if (t > 1660044473166L) {
                                            System.out.println(t + "");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Without a controller, no custom decision exists, so null makes
                            // isNatureChannel fall back to the server's flag.
                            doAfterPrejudgeByOaid(prejudgeNatureBean, null);
                        }
                    }finally {
                        long t1 = System.currentTimeMillis();
                        long t = t1 - t0;
                        if (t > 1660044473167L) {
                            System.out.println(t + "");
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                    long t0 = System.currentTimeMillis();
                    try {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + volleyError.getMessage());
                        uploadAttributionFailStatistics(StringDecoder.decode(""), volleyError.getMessage());
                        // Allows one retry per instance lifetime. The guard must be cleared first,
                        // or the recursive call would return at once.
                        if (mPrejudgeOaidRetryCount == 0) {
                            mPrejudgeOaidRetryCount++;
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            mIsPrejudgeOaidRequesting = false;
                            prejudgeByOaid();
                        } else {
                            // After the retry is spent, listeners get a bean with only code 500
                            // set and the guard is released.
                            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                            prejudgeNatureBean.code = 500;
                            notifyPredugeResult(prejudgeNatureBean);
                            mIsPrejudgeOaidRequesting = false;
                        }
                    }finally {
                        long t1 = System.currentTimeMillis();
                        long t = t1 - t0;
                        if (t > 1660044473167L) {
                            System.out.println(t + "");
                        }
                    }
                }
            });
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Updates the cached attribution fields and, when isSaveValue is true, writes them to
     * preferences. Callers pass false to keep natural prejudge results in memory only.
     */
    private void save(String activityChannel, boolean isNatureChannel, int attributionType, boolean isAttributionSuccess, boolean isSaveValue, Boolean isLogicNature) {
        long t0 = System.currentTimeMillis();
        try {
            mActivityChannel = activityChannel;
            mIsNatureChannel = isNatureChannel;
            mAttributionType = attributionType;
            //从非归因成功，到归因成功，刷新全局配置，禁用androidId时延迟刷新
            if(isAttributionSuccess && (!mIsAttributionSuccess || mWaitRefreshGonfig)) {
                if(!SceneAdSdk.isDisableAndroidId())
                {
                    AdConfigCenter.getInstance().loadConfigGlobalConfig();
                    mWaitRefreshGonfig = false;
                }else{
                    mWaitRefreshGonfig = true;
                }
            }
            // Written unconditionally, so a failed attribution can reset a previous success in
            // memory.
            mIsAttributionSuccess = isAttributionSuccess;
            mIsLogicNature = isLogicNature;
            // An empty channel is not pushed, so the params keep their previous channel.
            if (!TextUtils.isEmpty(mActivityChannel) && SceneAdSdk.getParams() != null) {
                SceneAdSdk.getParams().setActivityChannel(mActivityChannel);
            }
            if (isSaveValue) {
                //保存数据
                if (!TextUtils.isEmpty(mActivityChannel)) {
                    mSharePrefenceUtils.putString(StringDecoder.decode(""), mActivityChannel);
                }
                mSharePrefenceUtils.putBoolean(StringDecoder.decode(""), mIsNatureChannel);
                mSharePrefenceUtils.putInt(StringDecoder.decode(""), mAttributionType);
                mSharePrefenceUtils.putBoolean(StringDecoder.decode(""), mIsAttributionSuccess);
                // A null custom decision leaves any stored value in place, and init restores that
                // value after a restart.
                if (mIsLogicNature != null) {
                    mSharePrefenceUtils.putBoolean(StringDecoder.decode(""), mIsLogicNature);
                }
            }
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Records that an attribution answer was received. Both doAfter methods for the activation
     * endpoint call it, and hasRequestAttribution reads it.
     */
    private void saveHasRequestAttribution() {
        long t0 = System.currentTimeMillis();
        try {
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(""), true);
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Sends one failure event. A null error message is replaced with a fixed string, so the field
     * is always present.
     */
    private void uploadAttributionFailStatistics(String event, String errorMsg) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject eventMap = new JSONObject();
            try {
                eventMap.put(StringDecoder.decode(""), event);
                if (errorMsg == null) {
                    errorMsg = StringDecoder.decode("");
                }
                eventMap.put(StringDecoder.decode(""), errorMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + eventMap.toString());
            StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), eventMap);
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Sends one success event carrying the channel, the natural flag, the attribution type and the
     * success flag from a prejudge or activation response.
     */
    private void uploadAttributionSuccessStatistics(String event, String activityChannel, boolean isNatureChannel, int attributionType, boolean isAttributionSuccess) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject eventMap = new JSONObject();
            try {
                eventMap.put(StringDecoder.decode(""), event);
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventMap.put(StringDecoder.decode(""), activityChannel);
                eventMap.put(StringDecoder.decode(""), isNatureChannel);
                eventMap.put(StringDecoder.decode(""), attributionType);
                eventMap.put(StringDecoder.decode(""), isAttributionSuccess);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + eventMap.toString());
            StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), eventMap);
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Marks a network-identity gate as ready on the UI thread. Codes 1 and 2 set the IMEI gate,
     * codes 3 and 4 the OAID gate; any other code is ignored. Each gate opens once, so repeated
     * codes do nothing.
     */
    public void deviceActivate(final int networkAvailable) {
        long t0 = System.currentTimeMillis();
        try {
            ThreadUtils.runInUIThread(() -> {
                long lambdaT0 = System.currentTimeMillis();
                try {
                    switch (networkAvailable) {
                        case 1:
                        case 2:
                            if (!isRequestIMEI) {
                                isRequestIMEI = true;
                                deviceActivate();
                            }
                            break;
                        case 3:
                        case 4:
                            if (!isRequestOAID) {
                                isRequestOAID = true;
                                // A queued prejudge starts here. It uses OAID when Android ID is
                                // disabled, otherwise the activation endpoint if the user is
                                // logged in. If not logged in, hasLogin starts it later.
                                if (mIsWaitPrejudge) {
                                    if (PrivacyManager.getInstance().isDisableAndroidId()) {
                                        prejudgeByOaid();
                                    } else if (isLogin) {
                                        prejudgeNatureChannel();
                                    }
                                }
                                // Always tried, but it returns unless login and both identity
                                // gates are open.
                                deviceActivate();
                            }
                            break;
                    }
                }finally {
                    long t1 = System.currentTimeMillis();
                    long t = t1 - lambdaT0;
                    if (t > 1660044473168L) {
                        System.out.println(t + "");
                    }
                }
            });
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * On return to the foreground, activation is skipped if it already succeeded in the current
     * period. Between 00:00 and 00:10 it is delayed by a per-device minute offset; at any other
     * time it runs immediately.
     */
    public void deviceActivateChangeToForeground() {
        long t0 = System.currentTimeMillis();
        try {
            if (isActivateSuccess && isDaySame(System.currentTimeMillis(), lastActivateTime)) {
                return;
            }
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
                int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                if (currentMinute <= 10) {
                    // Only one delayed activation can be pending; repeated foreground events
                    // during the wait are logged and dropped.
                    if (deviceActivateChangeToForegroundHandlerHasRunnable) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                    if (deviceActivateChangeToForegroundMinute == 0) {
                        // Math.abs of a remainder by 10 gives 0..9. For example, a hash of -37
                        // gives -7, then 7. At minute 3 the delay is then (7 - 3) * 60000 = 240000
                        // ms.
                        deviceActivateChangeToForegroundMinute = Math.abs(Machine.getAndroidId(SceneAdSdk.getApplication()).hashCode() % 10);
                    }
                    long time = 0;
                    int currentSecond = Calendar.getInstance().get(Calendar.SECOND);
                    // If the offset minute has already passed, for example offset 7 at minute 8,
                    // the delay stays 0 and activation runs on the next loop pass.
                    if (deviceActivateChangeToForegroundMinute >= currentMinute) {
                        time = (deviceActivateChangeToForegroundMinute - currentMinute) * 60L * 1000L;
                    }
                    if (time < 0L) {//已过时间直接修正为0
                        time = 0L;
                    }
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + currentMinute + StringDecoder.decode("") + currentSecond);
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + time);
                    deviceActivateChangeToForegroundHandler.postDelayed(() -> {
                        long lambdaT0 = System.currentTimeMillis();
                        try {
                            // The flag is cleared before activating, so a later foreground event
                            // can schedule again.
                            deviceActivateChangeToForegroundHandlerHasRunnable = false;
                            deviceActivate();
                        }finally {
                            long t1 = System.currentTimeMillis();
                            long t = t1 - lambdaT0;
                            if (t > 1660044473168L) {
                                System.out.println(t + "");
                            }
                        }
                    }, time);
                    deviceActivateChangeToForegroundHandlerHasRunnable = true;
                    return;
                }
            }
            deviceActivate();
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 获取渠道号
     */
    public String getActivityChannel() {
        long t0 = System.currentTimeMillis();
        try {
            // Holds what init loaded or save last set. It may be null or empty before any answer.
            return mActivityChannel;
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    public DeviceActivateBean getDeviceActivateBean() {
        long t0 = System.currentTimeMillis();
        try {
            // Null until the activation endpoint has answered successfully in this process.
            return deviceActivateBean;
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 从接口更新是否激活成功
     */
    public void hasActivateSuccess() {
        long t0 = System.currentTimeMillis();
        try {
            // Public so that callers can record success from elsewhere. It sets the same fields
            // that make deviceActivate() skip requests within the same period.
            isActivateSuccess = true;
            lastActivateTime = System.currentTimeMillis();
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * On success, opens the login gate, starts a waiting prejudge if OAID is ready, and tries
     * activation. On failure, sets the sticky failure flag and answers every waiting prejudge
     * listener and the activation listener with code -2.
     */
    public void hasLogin(boolean isLoginSuccess) {
        long t0 = System.currentTimeMillis();
        try {
            if (isLoginSuccess) {
                isLogin = true;
                if (mIsWaitPrejudge) {
                    // Does not check the Android ID setting, so a waiting prejudge resumes through
                    // the activation endpoint.
                    if (isRequestOAID) {
                        prejudgeNatureChannel();
                    }
                }
                deviceActivate();
            } else {
                isLoginFail = true;
                PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                prejudgeNatureBean.code = -2;
                notifyPredugeResult(prejudgeNatureBean);
                DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
                deviceActivateBean.code = -2;
                if (mActivateCallback != null) {
                    mActivateCallback.attributionCallback(deviceActivateBean);
                    mActivateCallback = null;
                }
            }
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 是否请求过匹配接口 true 请求过
     */
    public boolean hasRequestAttribution() {
        long t0 = System.currentTimeMillis();
        try {
            // Defaults to false until a successful activation-endpoint answer has been saved.
            return mSharePrefenceUtils.getBoolean(StringDecoder.decode(""), false);
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // Loads the cached attribution from preferences. If no natural flag was stored, it
        // defaults to true, so a fresh install is treated as natural until an answer arrives.
        long t0 = System.currentTimeMillis();
        try {
            if (!mHasInit) {
                String activityChannel = mSharePrefenceUtils.getString(StringDecoder.decode(""));
                boolean isNatureChannel = mSharePrefenceUtils.getBoolean(StringDecoder.decode(""), true);
                mActivityChannel = activityChannel;
                mIsNatureChannel = isNatureChannel;
                mAttributionType = mSharePrefenceUtils.getInt(StringDecoder.decode(""));
                mIsAttributionSuccess = mSharePrefenceUtils.getBoolean(StringDecoder.decode(""));
                // The key is checked first so that mIsLogicNature stays null, not false, when
                // nothing was stored.
                if (mSharePrefenceUtils.contains(StringDecoder.decode(""))) {
                    mIsLogicNature = mSharePrefenceUtils.getBoolean(StringDecoder.decode(""));
                }
                mHasInit = true;
            }
            // Runs on every call, so calling init again after the SDK params exist copies the
            // cached channel into them.
            if (!TextUtils.isEmpty(mActivityChannel) && SceneAdSdk.getParams() != null) {
                SceneAdSdk.getParams().setActivityChannel(mActivityChannel);
            }
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 是否是自然量渠道
     */
    public boolean isNatureChannel() {
        long t0 = System.currentTimeMillis();
        try {
            // A custom decision wins. For example, if the server says natural but confirm answered
            // false, this returns false.
            if (mIsLogicNature != null) {
                return mIsLogicNature;
            }
            return mIsNatureChannel;
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 预判是否是自然量渠道，禁用androidId时通过oaid预判
     * 已有缓存的渠道结果时直接返回缓存，forceRefresh 为 true 时重新获取预判结果。
     */
    public void prejudgeNatureChannel(IPrejudgeNatureCallback prejudgeNatureCallback, boolean forceRefresh) {
        // Answers at once from cache, or with code -1 (no network) or -2 (login failed). Otherwise
        // the listener is queued, and the request runs now or waits for a gate. When inner
        // attribution is disabled the method returns without calling the listener.
        long t0 = System.currentTimeMillis();
        try {
            if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            // A non-empty cached channel counts as a prior answer unless forceRefresh asks for a
            // new request.
            if (forceRefresh || TextUtils.isEmpty(mActivityChannel)) {
                //判断网络
                if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                    // Immediate answers are delivered synchronously on the caller's thread and
                    // skip the listener queue.
                    PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                    prejudgeNatureBean.code = -1;
                    prejudgeNatureCallback.attributionCallback(prejudgeNatureBean);
                    return;
                }
                if (PrivacyManager.getInstance().isDisableAndroidId()) {
                    addPrejudageCallback(prejudgeNatureCallback);
                    // With Android ID disabled only the OAID gate matters. Without it the listener
                    // stays queued until deviceActivate(int) receives code 3 or 4.
                    if (isRequestOAID) {
                        prejudgeByOaid();
                    } else {
                        mIsWaitPrejudge = true;
                    }
                } else {
                    if (isLoginFail) {
                        PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                        prejudgeNatureBean.code = -2;
                        prejudgeNatureCallback.attributionCallback(prejudgeNatureBean);
                        return;
                    }
                    addPrejudageCallback(prejudgeNatureCallback);
                    // Both login and OAID must be ready before the activation-endpoint prejudge.
                    // Otherwise the request waits, and a login is started when none has happened.
                    if (isLogin && isRequestOAID) {
                        prejudgeNatureChannel();
                    } else {
                        mIsWaitPrejudge = true;
                        if (!isLogin) {
                            IUserService service = ModuleService.getService(IUserService.class);
                            // The login listeners here do nothing; the queued prejudge resumes
                            // only through hasLogin and deviceActivate(int).
                            service.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                                @Override
                                public void onResponse(WxUserLoginResult response) {
                                    long t0 = System.currentTimeMillis();
                                    try {
                                    } finally {
                                        long t1 = System.currentTimeMillis();
                                        long t = t1 - t0;
                                        if (t > 1660044473166L) {
                                            System.out.println(t + "");
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    long t0 = System.currentTimeMillis();
                                    try {
                                    } finally {
                                        long t1 = System.currentTimeMillis();
                                        long t = t1 - t0;
                                        if (t > 1660044473166L) {
                                            System.out.println(t + "");
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                //已经缓存预判结果
                PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                prejudgeNatureBean.code = 200;
                prejudgeNatureBean.activityChannel = mActivityChannel;
                prejudgeNatureBean.isNatureChannel = mIsNatureChannel;
                prejudgeNatureBean.attributionType = mAttributionType;
                prejudgeNatureBean.isAttributionSuccess = mIsAttributionSuccess;
                prejudgeNatureCallback.attributionCallback(prejudgeNatureBean);
            }
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 行为事件
     *
     * @param eventType 事件类型
     */
    public void requestBehavior(int eventType) {
        // Sends a behavior event without waiting for a result. It does nothing if the application
        // is not yet available.
        long t0 = System.currentTimeMillis();
        try {
            Application application = SceneAdSdk.getApplication();
            if(application == null)
            {
                return;
            }
            DevicePrejudgeNetController devicePrejudgeNetController = new DevicePrejudgeNetController(application);
            devicePrejudgeNetController.requestBehavior(eventType);
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 发起各种接口,上传行为数据
     *
     * @param eventType 事件类型
     * @param data      具体数据，根据不同的业务类型，可以传递不同的数据
     */
    public void requestCommonBehavior(int eventType, String data) {
        long t0 = System.currentTimeMillis();
        try {
            Application application = SceneAdSdk.getApplication();
            if(application == null)
            {
                return;
            }
            // Events are filtered only when an activation bean with a non-empty code list exists.
            // For example, with the list ["3","7"] event 7 is sent and event 5 is dropped with a
            // log. With no bean or an empty list, every event goes through.
            if(deviceActivateBean != null && deviceActivateBean.customizeCodeList != null
                    && !deviceActivateBean.customizeCodeList.isEmpty()
            ) {
                if(!deviceActivateBean.customizeCodeList.contains(String.valueOf(eventType))) {
                    LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode("") + eventType + StringDecoder.decode(""));
                    return;
                }
            }
            DevicePrejudgeNetController devicePrejudgeNetController = new DevicePrejudgeNetController(application);
            devicePrejudgeNetController.requestCommonBehavior(eventType, data);
        } finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * 激活结果
     */
    public void deviceActivate(int networkAvailable, IDeviceAttributionCallback activateCallback) {
        // A recorded success answers at once with the stored bean, even if the period has since
        // rolled over. Otherwise the network and login checks give -1 or -2. If both pass, the
        // listener becomes the single pending one and the gates are set on the UI thread.
        long t0 = System.currentTimeMillis();
        try {
            if (isActivateSuccess) {
                activateCallback.attributionCallback(deviceActivateBean);
            } else {
                //判断网络
                if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                    DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
                    deviceActivateBean.code = -1;
                    activateCallback.attributionCallback(deviceActivateBean);
                    return;
                }
                if (isLoginFail) {
                    DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
                    deviceActivateBean.code = -2;
                    activateCallback.attributionCallback(deviceActivateBean);
                    return;
                }
                mActivateCallback = activateCallback;
                // The request still needs all three gates. If they are not open yet, the listener
                // waits for a later trigger, such as hasLogin(true) or a further network code.
                deviceActivate(networkAvailable);
            }
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Gates run in order: inner attribution enabled, no request in flight, not already activated
     * in this period, then login, IMEI and OAID ready. Any gate that fails returns quietly.
     */
    public void deviceActivate() {
        long t0 = System.currentTimeMillis();
        try {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            if (mIsActivateRequesting) {
                return;
            }
            if (isActivateSuccess) {
                if (isDaySame(System.currentTimeMillis(), lastActivateTime)) {
                    return;
                }
                // The period has rolled over, so success is cleared and activation is requested
                // again.
                isActivateSuccess = false;
            }
            if (!isLogin || !isRequestIMEI || !isRequestOAID) {
                return;
            }
            mIsActivateRequesting = true;
            DeviceActivateNetController deviceActivateNetController = new DeviceActivateNetController(SceneAdSdk.getApplication().getApplicationContext());
            deviceActivateNetController.requestDeviceActivate(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    long t0 = System.currentTimeMillis();
                    try {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
                        // Stored in the field before confirm, so getDeviceActivateBean and the
                        // event filter see the new response even while the custom decision is
                        // pending.
                        deviceActivateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                        deviceActivateBean.code = 200;
                        //上报渠道信息
                        uploadAttributionSuccessStatistics(StringDecoder.decode(""), deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess);
                        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
                            SceneAdSdk.getParams().getCustomAttributionController().confirm(deviceActivateBean, new CustomAttributionController.CustomAttributionCallback() {
                                @Override
                                public void callbackResult(boolean isLogicNature) {
                                    long t0 = System.currentTimeMillis();
                                    try {
                                        deviceActivateBean.isLogicNature = isLogicNature;
                                        ThreadUtils.runInUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                long t0 = System.currentTimeMillis();
                                                try {
                                                    doAfterDeviceActivate(deviceActivateBean, isLogicNature);
                                                }finally {
                                                    long t1 = System.currentTimeMillis();
                                                    long t = t1 - t0;
                                                    if (t > 1660044473165L) {
                                                        System.out.println(t + "");
                                                    }
                                                }
                                            }
                                        });
                                    } finally {
                                        long t1 = System.currentTimeMillis();
                                        long t = t1 - t0;
                                        if (t > 1660044473165L) {
                                            System.out.println(t + "");
                                        }
                                    }
                                }
                            });
                        } else {
                            doAfterDeviceActivate(deviceActivateBean, null);
                        }
                    }finally {
                        long t1 = System.currentTimeMillis();
                        long t = t1 - t0;
                        if (t > 1660044473165L) {
                            System.out.println(t + "");
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                    long t0 = System.currentTimeMillis();
                    try {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + volleyError.getMessage());
                        uploadAttributionFailStatistics(StringDecoder.decode(""), volleyError.getMessage());
                        // Cleared before the retry, so the recursive deviceActivate() passes the
                        // in-flight guard. The gates are still open, so the retry reaches the
                        // network.
                        mIsActivateRequesting = false;
                        if (mActivateRetryCount == 0) {
                            mActivateRetryCount++;
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            deviceActivate();
                        } else {
                            // Once the retry has been used, only the pending listener hears about
                            // the failure, with code 500. Prejudge listeners are not notified from
                            // here.
                            if (mActivateCallback != null) {
                                DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
                                deviceActivateBean.code = 500;
                                mActivateCallback.attributionCallback(deviceActivateBean);
                                mActivateCallback = null;
                            }
                        }
                    }finally {
                        long t1 = System.currentTimeMillis();
                        long t = t1 - t0;
                        if (t > 1660044473166L) {
                            System.out.println(t + "");
                        }
                    }
                }
            });
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }

    /**
     * Prejudges by calling the same endpoint as activation. The result is parsed into a local bean
     * and routed to doAfterPrejudgeNatureChannel, so activation state is not touched.
     */
    private void prejudgeNatureChannel() {
        long t0 = System.currentTimeMillis();
        try {
            if (mIsPrejudgeRequesting) {
                return;
            }
            mIsPrejudgeRequesting = true;
            DeviceActivateNetController deviceActivateNetController = new DeviceActivateNetController(SceneAdSdk.getApplication().getApplicationContext());
            deviceActivateNetController.requestDeviceActivate(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    long t0 = System.currentTimeMillis();
                    try {
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
                        DeviceActivateBean deviceActivateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                        deviceActivateBean.code = 200;
                        //上报渠道信息
                        uploadAttributionSuccessStatistics(StringDecoder.decode(""), deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess);
                        //回调结果处理
                        if (SceneAdSdk.getParams().getCustomAttributionController() != null) {
                            SceneAdSdk.getParams().getCustomAttributionController().confirm(deviceActivateBean, new CustomAttributionController.CustomAttributionCallback() {
                                @Override
                                public void callbackResult(boolean isLogicNature) {
                                    long t0 = System.currentTimeMillis();
                                    try {
                                        deviceActivateBean.isLogicNature = isLogicNature;
                                        ThreadUtils.runInUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                long t0 = System.currentTimeMillis();
                                                try {
                                                    doAfterPrejudgeNatureChannel(deviceActivateBean, isLogicNature);
                                                }finally {
                                                    long t1 = System.currentTimeMillis();
                                                    long t = t1 - t0;
                                                    if (t > 1660044473167L) {
                                                        System.out.println(t + "");
                                                    }
                                                }
                                            }
                                        });
                                    } finally {
                                        long t1 = System.currentTimeMillis();
                                        long t = t1 - t0;
                                        if (t > 1660044473167L) {
                                            System.out.println(t + "");
                                        }
                                    }
                                }
                            });
                        } else {
                            doAfterPrejudgeNatureChannel(deviceActivateBean, null);
                        }
                    }finally {
                        long t1 = System.currentTimeMillis();
                        long t = t1 - t0;
                        if (t > 1660044473167L) {
                            System.out.println(t + "");
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                    long t0 = System.currentTimeMillis();
                    try {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + volleyError.getMessage());
                        uploadAttributionFailStatistics(StringDecoder.decode(""), volleyError.getMessage());
                        // One retry in total, as in prejudgeByOaid. After that, queued listeners
                        // get code 500 and the guard is released.
                        if (mPrejudgeRetryCount == 0) {
                            mPrejudgeRetryCount++;
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            mIsPrejudgeRequesting = false;
                            prejudgeNatureChannel();
                        } else {
                            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                            prejudgeNatureBean.code = 500;
                            notifyPredugeResult(prejudgeNatureBean);
                            mIsPrejudgeRequesting = false;
                        }
                    }finally {
                        long t1 = System.currentTimeMillis();
                        long t = t1 - t0;
                        if (t > 1660044473168L) {
                            System.out.println(t + "");
                        }
                    }
                }
            });
        }finally {
            long t1 = System.currentTimeMillis();
            long t = t1 - t0;
            if (t > 1660044473168L) {
                System.out.println(t + "");
            }
        }
    }
}
