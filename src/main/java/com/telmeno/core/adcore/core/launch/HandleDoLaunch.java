/*
 * Builds one fixed chain of launch handlers when the class loads, and hands each launch string to
 * the head of that chain. It reports whether the chain took the string. The static block links
 * LaunchExchangeHandle, LaunchMustangAdDownloadHandle, LaunchGeneralDialogHandle,
 * LaunchCommonWebViewHandle, LaunchCommonAdDownloadHandle and then LaunchMainHandle, in that
 * order. Earlier handlers get the first chance, so reordering these links changes which handler
 * wins when two could match. The chain is static state shared by every caller, and relinking it
 * later affects all launches.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.telmeno.core.adcore.core.launch.strategy.BaseLaunchHandle;
import com.telmeno.core.adcore.core.launch.strategy.LaunchCommonAdDownloadHandle;
import com.telmeno.core.adcore.core.launch.strategy.LaunchCommonWebViewHandle;
import com.telmeno.core.adcore.core.launch.strategy.LaunchExchangeHandle;
import com.telmeno.core.adcore.core.launch.strategy.LaunchGeneralDialogHandle;
import com.telmeno.core.adcore.core.launch.strategy.LaunchMainHandle;
import com.telmeno.core.adcore.core.launch.strategy.LaunchMustangAdDownloadHandle;

/**
 * des: web 跳转链 和 操作链 统一管理类
 */
public class HandleDoLaunch {

    /**
     * Head of the chain: every call to launch enters the chain here.
     */
    private static BaseLaunchHandle sLaunchHandle = new LaunchExchangeHandle();

    static {
        // Each link is set on the handler created just before it, so the chain runs in the same
        // order as these lines.
        BaseLaunchHandle nextHandle = new LaunchMustangAdDownloadHandle();
        sLaunchHandle.setNextLaunchHandle(nextHandle);

        BaseLaunchHandle generalDialogHandle = new LaunchGeneralDialogHandle();
        nextHandle.setNextLaunchHandle(generalDialogHandle);

        BaseLaunchHandle commonWebViewHandle = new LaunchCommonWebViewHandle();
        generalDialogHandle.setNextLaunchHandle(commonWebViewHandle);

        BaseLaunchHandle commonAdDownloadHandle = new LaunchCommonAdDownloadHandle();
        commonWebViewHandle.setNextLaunchHandle(commonAdDownloadHandle);
        commonAdDownloadHandle.setNextLaunchHandle(new LaunchMainHandle());
    }

    /**
     * Runs on the caller's thread and returns the chain's answer unchanged: true when a handler
     * consumed the string, otherwise whatever the chain reports.
     */
    public static boolean launch(Context context, String webLaunchString) {
        long time = System.currentTimeMillis();
        boolean launch = sLaunchHandle.doLaunch(context, webLaunchString);
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473104L) {
        System.out.println(totalTime+"ms)");}
        return launch;
    }
}
