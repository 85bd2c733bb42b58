package com.telmeno.core.adcore.component;

import android.app.Application;

/** An optional part of the SDK, found by name and started at init. */
public interface IPartIniter {
    void init(Application application);
}
