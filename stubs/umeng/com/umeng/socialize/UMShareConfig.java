package com.umeng.socialize;

/** Stand-in for Umeng share's settings (plain: it does nothing beyond letting the code run). */
public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
