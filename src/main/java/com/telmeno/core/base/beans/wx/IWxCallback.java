package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Answers of a WeChat sign-in: the raw WeChat response, the authorisation result and the SDK account login. */
public interface IWxCallback {
    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp baseResp);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
