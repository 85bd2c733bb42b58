/*
 * Declares the WeChat login and pay calls and ships EmptyService, an implementation that fails
 * every call with code -1 on the main thread. Its login failure goes to the caller's callback and
 * also to a separately registered web callback, so a page waiting on a WeChat login learns of the
 * failure too.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.telmeno.core.base.beans.wx.IWXPayCallBack;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.thread.ThreadUtils;

/** WeChat sign-in and pay. */
@Keep
public interface IWeChatService extends IModuleService {
    void callWxLoginAuthorize(Context context, int type, IWxCallback callback);

    void setWebWxLoginCallback(IWxCallback callback);

    void pay(Application application, String payInfoJson, IWXPayCallBack callBack);

    /** Stand-in for the WeChat module (no WeChat on this host): a login never succeeds, a payment never goes through. */
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        public static final int CODE_UNAVAILABLE = -1;
        /**
         * Set by setWebWxLoginCallback and kept until replaced; null means no page is listening.
         */
        private IWxCallback mWebCallback;

        @Override
        public void callWxLoginAuthorize(Context context, int type, IWxCallback callback) {
            // Always posted, never run inline, so the callback fires after callWxLoginAuthorize
            // returns, even when called on the main thread.
            ThreadUtils.runInUIThread(() -> {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(CODE_UNAVAILABLE);
                if (callback != null) callback.onWxLoginAuthorizeResult(result);
                // The identity check stops a callback that is both the caller's and the web one
                // from hearing the same result twice.
                if (mWebCallback != null && mWebCallback != callback) mWebCallback.onWxLoginAuthorizeResult(result);
            });
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback callback) {
            mWebCallback = callback;
        }

        @Override
        public void pay(Application application, String payInfoJson, IWXPayCallBack callBack) {
            // Payment fails with the same -1 code and a fixed message, also posted to the main
            // thread.
            ThreadUtils.runInUIThread(() -> callBack.payFail(CODE_UNAVAILABLE, "WeChat pay unavailable"));
        }
    }
}
