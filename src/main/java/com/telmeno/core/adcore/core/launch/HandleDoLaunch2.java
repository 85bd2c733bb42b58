/*
 * Same launch entry as HandleDoLaunch, but the whole chain starts at one DefaultLaunchHandle
 * instead of the six linked handlers.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.telmeno.core.adcore.core.launch.strategy.BaseLaunchHandle;

import unnamed.DefaultLaunchHandle;

/**
 * des: web 跳转链 和 操作链 统一管理类
 */
public class HandleDoLaunch2 {

    private static BaseLaunchHandle sLaunchHandle = new DefaultLaunchHandle();


    /**
     * The result is whatever DefaultLaunchHandle.doLaunch returns for this string.
     */
    public static boolean launch(Context context, String webLaunchString) {
        long time = System.currentTimeMillis();
        boolean launch = sLaunchHandle.doLaunch(context, webLaunchString);
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473245L) {
        System.out.println(totalTime+"ms)");}
        return launch;
    }
}
