package com.telmeno.core.support.functions.promote;

/** The landing-page link of a promotion scene, or why there is none. */
public interface IPromoteCallback {
    void onSuccess(String link);

    void onFail(String msg);
}
