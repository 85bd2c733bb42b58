/*
 * Reaches the toast's private fields mTN and mHandler by reflection and installs the wrapper
 * around the original handler. If either field is missing or inaccessible, the exception is
 * swallowed and the toast is left as it was.
 */
package com.telmeno.core.base.utils.toast;

import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/** Android 7.1 (API 25): wraps the toast's TN handler so a BadTokenException on show is swallowed. */
public class Api25Toast {

    public static void hook(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler impl = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Api25ToastTnSafelyHandlerWarpper(impl));
        } catch (Exception ignored) {
        }
    }
}
