/*
 * Routes every message it receives to a wrapped Handler and times each dispatch, so an Exception
 * raised by the wrapped handler is printed here instead of reaching the looper that delivered the
 * message.
 */
package com.telmeno.core.base.utils.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps a handler and swallows exceptions thrown while it handles a message.
 */
public class Api25ToastTnSafelyHandlerWarpper extends Handler {
    private Handler impl;

    /**
     * The implicit Handler() super call binds this wrapper to the looper of the thread that
     * constructs it.
     */
    public Api25ToastTnSafelyHandlerWarpper(Handler impl) {
        this.impl = impl;
    }

    @Override
    public void handleMessage(Message msg) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        try {
            impl.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473380L) {
            System.out.println(deviceSize +"ms)");
        }
    }
}
