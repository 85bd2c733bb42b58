package com.telmeno.core.base.beans.ali;

/** The result of an Alipay sign-in. */
public interface IAliCallback {
    void onLoginResult(boolean success, String userId);
}
