/*
 * Immutable holder pairing an activation callback URL with its activation time, both fixed by the
 * constructor. The getters just return the stored fields, timing the read and printing the elapsed
 * time only past a large threshold.
 */
package com.telmeno.core.adcore.core;

/**
 * description：快手渠道激活回调相关的信息
 */
public class KuaiShouCallbackInfo {
    //回调 地址
    private String mCallbackUrl;
    //激活时间
    private long mActivateTime;

    /**
     * 激活信息实体
     */
    public KuaiShouCallbackInfo(String callBackUrl, long activateTime) {

        // No checks are made, so a null URL is stored and later returned as is.
        mCallbackUrl = callBackUrl;
        mActivateTime = activateTime;
    }

    public long getActivateTime() {
        long startTime = System.currentTimeMillis();
        long activateTime = mActivateTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "ms)");
        }
        return activateTime;
    }

    public String getCallbackUrl() {
        long startTime = System.currentTimeMillis();
        String callbackUrl = mCallbackUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "ms)");
        }
        return callbackUrl;
    }
}
