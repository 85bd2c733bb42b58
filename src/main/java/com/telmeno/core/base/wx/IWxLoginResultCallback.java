/*
 * Answer to a web WeChat login: the user's info, or an error code.
 */
package com.telmeno.core.base.wx;

public interface IWxLoginResultCallback {
    void onLoginSuccess(WxUserInfo userInfo);

    void onLoginFail(String errorCode);
}
