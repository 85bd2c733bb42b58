/*
 * Binds a WeChat identity to the SDK account through WxBindNetController and remembers in memory
 * whether a bind succeeded. Each call answers its listener, when one is given, with a
 * WxBindResult: an immediate failure for a null user or an account already bound, the server's
 * parsed answer, or a failure built from a network error. The bound flag starts false for each new
 * instance and is not saved, so it resets with the process.
 */
package com.telmeno.core.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 微信绑定
 *
 */
public class WxBindManager {
    private final WxBindNetController mNetController;

    private static WxBindManager sInstance;
    /**
     * Becomes true only after a server answer with code 0; nothing here sets it back.
     */
    private boolean mIsWxBind;

    public WxBindManager(Context context) {
        mNetController = new WxBindNetController(context);
        mIsWxBind = false;
    }

    //单例
    public static WxBindManager getInstance() {
        // Created on first call with BaseApplicationProxy's context. Later calls return the same
        // instance, so they share its bind flag.
        if (sInstance == null) {
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return sInstance;
    }

    /**
     * 绑定微信信息到账号
     */
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        // Both early exits answer with code -1 and success false without touching the network.
        // With a null listener, nothing is reported.
        if (wxUserInfo == null) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }

        // Once bound, further binds are refused locally.
        if (mIsWxBind) {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(StringDecoder.decode(""));
                result.setSuccess(false);
                listener.onResponse(result);
            }
            return;
        }

        // Sends the open id, union id, nickname and icon URL of the given info.
        mNetController.bindWx(wxUserInfo.getOpenId(), wxUserInfo.getUnionId(), wxUserInfo.getNickName(), wxUserInfo.getIconUrl(), response -> {
            LogUtils.logi(null, StringDecoder.decode("") + response);
            WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);
            // Success is decided here from code 0 alone. Any other code reaches the listener with
            // its success as parsed.
            if (result != null && result.getCode() == 0) {
                result.setSuccess(true);
                mIsWxBind = true;
            }
            if (listener != null) {
                listener.onResponse(result);
            }
        }, volleyError -> {
            if (listener != null) {
                WxBindResult result = new WxBindResult();
                result.setSuccess(false);
                // The code comes from the HTTP status when a response exists.
                if (volleyError.networkResponse != null) {
                    result.setCode(volleyError.networkResponse.statusCode);
                }
                // A code still reading 0, as with no network response, becomes -1, so the failure
                // cannot be mistaken for the success code 0.
                if (result.getCode() == 0) {
                    result.setCode(-1);
                }
                // Volley's message, which may be null.
                result.setMsg(volleyError.getMessage());

                listener.onResponse(result);
            }
            LogUtils.loge(null, StringDecoder.decode("") + volleyError.getMessage());
        });
    }

    public boolean isWxBind(){
        return mIsWxBind;
    }
}
