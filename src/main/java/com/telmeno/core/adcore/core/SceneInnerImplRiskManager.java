/*
 * Starts the risk-control engine, asks it for a device UUID and, when that UUID arrives in a
 * callback, hands it to an optional listener and binds it to the logged-in user through the user
 * service. The main path runs initAidSdk, then nativeInitAidSdk, then updateAidUuid on a zero
 * result, then getAidUuid, whose onFinish stores the UUID and calls bindingUuid. The callback and
 * bindingUuid share mAidUuid, and the pair of mAidReturn fields keeps the listener from hearing an
 * unchanged result twice.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.listeners.IAidListener;
import com.telmeno.core.adcore.utils.common.MMKVUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SceneInnerImplRiskManager {

    /**
     * MMKV key under which needBindingUuid looks up the previously bound UUID.
     */
    private static final String KEY_UUID = StringDecoder.decode("");

    private static final String TAG = StringDecoder.decode("");


    /**
     * Latest UUID delivered by the engine callback; it stays null until the first onFinish.
     */
    private String mAidUuid;
    /**
     * Last UUID and code passed to the listener, compared on each callback to suppress repeats.
     */
    private String mAidReturnUuid;
    private int mAidReturnType;


    /**
     * The OAID is not fixed here: the anonymous IDParams fetches it from SceneAdSdk.getMdidInfo()
     * whenever the engine calls getOaid. The engine's status is returned, and initAidSdk treats 0
     * as success.
     */
    private int nativeInitAidSdk(Context context) {
        IDParams idParams = new IDParams() {
            @Override
            public String getOaid() {
                return SceneAdSdk.getMdidInfo().getOaid();
            }
        };
        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);
        return RiskControlEngine.init(context, aidParams);
    }


    /**
     * Returns true only if the uuid is non-empty, a user service with WeChat user info exists, and
     * the stored value differs; for example, stored "abc" with uuid "abc" gives false and no
     * request.
     */
    private boolean needBindingUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        IUserService service = ModuleService.getService(IUserService.class);
        if (service == null || service.getWxUserInfo() == null) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }
        // A null default means that when nothing is stored, any non-empty uuid counts as
        // different.
        String mmkvUuid = MMKVUtils.mmkvWithID(StringDecoder.decode("")).getString(KEY_UUID, null);
        if (TextUtils.equals(mmkvUuid, uuid)) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    /**
     * Public, so it can be retried later; it always works on the last UUID the callback stored.
     */
    public void bindingUuid() {
        if (!needBindingUuid(mAidUuid)) {
            return;
        }

        LogUtils.logd(TAG, StringDecoder.decode(""));
        // A local copy lets the response handler record exactly the UUID that was sent, even if
        // mAidUuid changes before the reply.
        String aidUuid = mAidUuid;
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            return;
        }
        userService.bindUuidFormAid(aidUuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Written only on success, so after an error the next call sends the request
                // again.
                MMKVUtils.mmkvWithID(StringDecoder.decode("")).putString(StringDecoder.decode(""), aidUuid);
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + aidUuid);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + (error == null ? StringDecoder.decode("") : error.getMessage()));
            }
        });
    }

    public String getAidUuid() {
        return mAidUuid;
    }

    /**
     * A null context returns silently, while a missing or disabled params object only logs.
     */
    public void initAidSdk(Context context, SceneAdParams sceneAdParams) {
        if (context == null) {
            return;
        }
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
        } else {
            int initRet = nativeInitAidSdk(context);
            // Only a zero status goes on to request the UUID.
            if(initRet == 0) {
                LogUtils.logd(TAG, StringDecoder.decode(""));
                updateAidUuid(sceneAdParams);
            } else{
                LogUtils.loge(TAG, StringDecoder.decode(""));
            }
        }
    }

    /**
     * The UUID arrives later in the callback; errorCode is getUUID's immediate return and is used
     * only for logging.
     */
    public void updateAidUuid(SceneAdParams sceneAdParams) {
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
        } else {
            int errorCode = getAidUuid(sceneAdParams);
            if (LogUtils.isLogEnable()) {
                String errorCodeMsg = StringDecoder.decode("");
                switch (errorCode) {
                    case 0: {
                        errorCodeMsg = StringDecoder.decode("");
                        break;
                    }
                    case 1: {
                        errorCodeMsg = StringDecoder.decode("");
                        break;
                    }
                    case -1: {
                        errorCodeMsg = StringDecoder.decode("");
                        break;
                    }
                    case -2: {
                        errorCodeMsg = StringDecoder.decode("");
                        break;
                    }
                    default:
                }
                LogUtils.logd(TAG, StringDecoder.decode("") + errorCodeMsg);
            }
        }
    }


    /**
     * Returns the engine's immediate code, while the UUID itself comes later through onFinish.
     */
    private int getAidUuid(SceneAdParams sceneAdParams) {
        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String uuid, int errCode) {
                IAidListener aidListener = sceneAdParams == null ? null : sceneAdParams.getAidListener();
                if (aidListener != null) {
                    // Skips the listener when a non-empty uuid and its code match the last
                    // notified pair; an empty uuid is always forwarded.
                    if (!TextUtils.isEmpty(mAidReturnUuid) && TextUtils.equals(mAidReturnUuid, uuid) && mAidReturnType == errCode) {
                        ;//前后返回的值不变，则不重复通知
                    } else {
                        mAidReturnType = errCode;
                        mAidReturnUuid = uuid;
                        aidListener.onResult(errCode, uuid);
                    }
                }
                // Stored and bound on every callback, even when the listener notice was skipped.
                mAidUuid = uuid;
                bindingUuid();
                if (LogUtils.isLogEnable()) {
                    String errCodeMsg = StringDecoder.decode("");
                    switch (errCode) {
                        case 2: {
                            errCodeMsg = StringDecoder.decode("");
                            break;
                        }
                        case 1: {
                            errCodeMsg = StringDecoder.decode("");
                            break;
                        }
                    }
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + uuid + StringDecoder.decode("") + errCodeMsg);
                }


            }
        });
    }

}
