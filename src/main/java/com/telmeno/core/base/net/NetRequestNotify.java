/*
 * Delivers request results to an ICommonRequestListener through ThreadUtils.runInUIThread. success
 * passes a typed value to onSuccess, and error passes a message string to onFail. A null listener
 * makes either method do nothing, and exceptions thrown by the listener are not caught here.
 */
package com.telmeno.core.base.net;

import com.telmeno.core.base.utils.thread.ThreadUtils;

public class NetRequestNotify {


    public static <T> void success(final ICommonRequestListener<T> requestListener, final T t) {
        long startTime = System.currentTimeMillis();
        // A null listener skips posting entirely, so callers can pass null to ignore the outcome.
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    long __startTime = System.currentTimeMillis();
                    requestListener.onSuccess(t);
                    long __cost = System.currentTimeMillis() - __startTime;
                    if(__cost > 1660044473354L){ System.out.println(__cost + "ms)"); }
                }
            });
        }
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473355L){ System.out.println(__cost + "ms)"); }
    }

    /**
     * Takes the raw listener type, so a failure message can be sent to a listener of any result
     * type T.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        long startTime = System.currentTimeMillis();
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    long __startTime = System.currentTimeMillis();
                    requestListener.onFail(msg);
                    long __cost = System.currentTimeMillis() - __startTime;
                    if(__cost > 1660044473355L){ System.out.println(__cost + "ms)"); }
                }
            });
        }
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473355L){ System.out.println(__cost + "ms)"); }
    }
}
