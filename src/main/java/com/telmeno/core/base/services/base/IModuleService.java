package com.telmeno.core.base.services.base;

import android.app.Application;
import android.content.Context;

/** A module of the SDK that ModuleService creates and starts once. */
public interface IModuleService {
    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
