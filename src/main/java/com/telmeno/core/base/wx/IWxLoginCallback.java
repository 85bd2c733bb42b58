package com.telmeno.core.base.wx;

/** A web page's WeChat login hook, registered with SceneAdSdk.registerWxWebLoginCallback. */
public interface IWxLoginCallback {
    void onWxLogin(IWxLoginResultCallback callback);
}
