package com.telmeno.core.adcore.utils.activity_event;

/** Told when the web screen opened for an ad closes. */
public interface IActivityEventListener {
    void onActivityDestroy();
}
