package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;

/** One link of the launch chain: handles a launch string or hands it on. */
public interface ILaunchHandle {
    boolean doLaunch(Context context, String launchString);

    ILaunchHandle getNextLaunchHandle();

    void setNextLaunchHandle(ILaunchHandle launchHandle);
}
