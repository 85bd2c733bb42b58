/*
 * Turns a network failure into a short toast message and reports whether the failure was a Volley
 * error. Both convenience overloads reduce to the three-argument form with a null message. That
 * form maps the exception type to a string resource, falls back to the generic network error text
 * when no usable message remains, and shows the toast on the main thread, posting it there if
 * called from another thread.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.R;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.base.utils.toast.ToastUtils;

/**
 * 网络连接错误处理:断网,服务器错误,超时等
 */
public class NetErrorHandler {

    /**
     * Accepts any object: anything that is not an Exception, including null, becomes a null
     * exception, which still shows the generic network error toast but returns false.
     */
    public static boolean handleNetError(final Context context, Object obj) {

        long start = System.currentTimeMillis();

        boolean handle;

        Exception EX = null;
        if (obj != null && obj instanceof Exception) {
            EX = (Exception) obj;
        }
        handle = NetErrorHandler.handleNetError(context, EX, null);

        long end = System.currentTimeMillis();
        if ((end - start) > 1660044473353L) {
            System.out.println((end - start) + (("ms)")));
        }
        return handle;
    }

    /**
     * Passes a null message, so a non-Volley exception shows the generic network error text and
     * returns false.
     */
    public static boolean handleNetError(final Context context, Exception e) {
        long start = System.currentTimeMillis();

        boolean handle = NetErrorHandler.handleNetError(context, e, null);

        long end = System.currentTimeMillis();
        if ((end - start) > 1660044473353L) {
            System.out.println((end - start) + (("ms)")));
        }
        return handle;
    }

    /**
     * Returns true only when e is a VolleyError; a null context returns false before any message
     * is built or shown.
     */
    public static boolean handleNetError(final Context context, Exception e, String msg) {
        long start = System.currentTimeMillis();

        if (context == null) {
            
            long end = System.currentTimeMillis();
            if ((end - start) > 1660044473353L) {
                System.out.println((end - start) + (("ms)")));
            }
            return false;
        }
        boolean isHandleNedError = false;
        // For every VolleyError the caller's msg is replaced. For example, a TimeoutError always
        // shows the timeout text, even if a message was passed in.
        if (e != null && e instanceof VolleyError) {
            // StarbabaServerError is tested before the generic Volley types, so its own
            // getMessage() text is used; if that text is null or blank, the fallback below
            // applies.
            if (e instanceof StarbabaServerError) {
                msg = ((StarbabaServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                msg = context.getString(R.string.ssdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                msg = context.getString(R.string.ssdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                msg = context.getString(R.string.ssdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                msg = context.getString(R.string.ssdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                msg = context.getString(R.string.ssdk_net_work_error);
            } else {
                msg = context.getString(R.string.ssdk_net_work_error);
            }
            isHandleNedError = true;
        }
        // Covers a null or whitespace-only message, either passed in with a non-Volley exception
        // or taken from StarbabaServerError, by showing the generic network error text.
        if (msg == null || TextUtils.isEmpty(msg.trim())) {
            msg = context.getString(R.string.ssdk_net_work_error);
        }
        final String finalMsg = msg;
        // Toasts must be created on the main looper; on any other thread the toast is posted
        // through ThreadUtils.runInUIThread, and this method returns without waiting for it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {

                    long start = System.currentTimeMillis();

                    if (context != null) {
                        ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
                    }

                    long end = System.currentTimeMillis();
                    if ((end - start) > 1660044473353L) {
                        System.out.println((end - start) + (("ms)")));
                    }
                }
            });
        }

        long end = System.currentTimeMillis();
        if ((end - start) > 1660044473353L) {
            System.out.println((end - start) + (("ms)")));
        }
        // The result says only whether e was a Volley error; a toast is shown in every case that
        // reaches this point, even when the result is false.
        return isHandleNedError;
    }
}
