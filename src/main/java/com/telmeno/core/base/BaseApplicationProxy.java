package com.telmeno.core.base;

import android.app.Application;
import android.content.Context;

/** Holds the application the SDK was started with. */
public class BaseApplicationProxy {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
