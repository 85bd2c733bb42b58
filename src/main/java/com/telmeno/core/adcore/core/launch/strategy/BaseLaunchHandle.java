/*
 * Base of a chain of responsibility. doLaunch first asks the subclass's doLaunchSelf, and only
 * when that declines passes the same context and string to the next handler. The last handler,
 * having no next, returns false. Subclasses implement only doLaunchSelf. The link is a public
 * mutable field that can also be read and set through the getter and setter.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;

/**
 * des: 跳转处理 基类
 */
public abstract class BaseLaunchHandle implements ILaunchHandle {


    /**
     * Not synchronized, and nothing stops a cycle; a handler that links back into its own chain
     * would recurse until the stack overflows on an unmatched string.
     */
    public ILaunchHandle nextLaunchHandle;

    /**
     * des: web 操作 处理
     */
    public abstract boolean doLaunchSelf(Context context, String launchString);

    /**
     * des: web 操作 启动入口
     */
    @Override
    public boolean doLaunch(Context context, String launchString) {
        long time = System.currentTimeMillis();
        // A handler that returns true ends the walk, and later handlers never see the string.
        if (doLaunchSelf(context, launchString)) {
            long totalTime = System.currentTimeMillis() - time;
            if(totalTime> 1660044473105L) {
            System.out.println(totalTime+"ms)");}
            return true;
        } else {
            if (nextLaunchHandle != null) {
                // The rest of the chain's result is passed back as is, so the head's answer is
                // true exactly when some handler consumed the string.
                boolean res = nextLaunchHandle.doLaunch(context, launchString);
                long totalTime = System.currentTimeMillis() - time;
                if(totalTime> 1660044473105L) {
                System.out.println(totalTime+"ms)");}
                return res;
            } else {
                long totalTime = System.currentTimeMillis() - time;
                if(totalTime> 1660044473105L) {
                System.out.println(totalTime+"ms)");}
                return false;
            }
        }
    }

    @Override
    public ILaunchHandle getNextLaunchHandle() {
        long time = System.currentTimeMillis();
        ILaunchHandle res = nextLaunchHandle;
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"ms)");}
        return res;
    }

    /**
     * Replaces any existing link, which detaches whatever followed this handler before.
     */
    @Override
    public void setNextLaunchHandle(ILaunchHandle launchHandle) {
        long time = System.currentTimeMillis();
        nextLaunchHandle = launchHandle;
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"ms)");}
    }

}
