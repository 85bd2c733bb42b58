/*
 * Builds toasts and shows text through one shared toast instance. makeText is where every toast is
 * built, so both overloads and the cached instance get the API 25 hook. showSingleToast posts its
 * work to the UI thread through ThreadUtils. There it creates the shared toast on first use, then
 * updates its text and shows it.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.telmeno.core.base.utils.thread.ThreadUtils;

public class ToastUtils {
    /**
     * Shared toast reused by every showSingleToast call; once set it is never replaced, so its
     * duration is fixed by whichever call created it.
     */
    private static Toast sIns;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        Toast toast = Toast.makeText(context,text,duration);
        // Exact match: only API level 25 gets the hook, not 24 or 26.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.N_MR1){
            Api25Toast.hook(toast);
        }
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473381L) {
            System.out.println(deviceSize +"ms)");
        }
        return toast;
    }

    public static void showSingleToast(final Context context, final String text) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                
long currentTimeMillis1234 
 = System.currentTimeMillis();
                // Double-checked creation under the class lock; the application context is used so
                // the cached toast does not hold the caller's context.
                if (null == sIns) {
                    synchronized (ToastUtils.class) {
                        if (null == sIns) {
                            sIns = makeText(context.getApplicationContext(),"", Toast.LENGTH_LONG);
                        }
                    }
                }
                // Reusing one toast means new text updates the toast already shown rather than
                // queueing a second toast.
                sIns.setText(text);
                sIns.show();
                
long deviceSize1234 
 = System.currentTimeMillis() - currentTimeMillis1234;
        
if (deviceSize1234 
 > 1660044473380L) {
            System.out.println(deviceSize1234 +"ms)");
        }
            }
        },false);
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473381L) {
            System.out.println(deviceSize +"ms)");
        }
    }

    public static void showSingleToast(final Context context, final String text, final boolean isLong) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                
long currentTimeMillis1234 
 = System.currentTimeMillis();
                if (null == sIns) {
                    synchronized (ToastUtils.class) {
                        if (null == sIns) {
                            // isLong only matters at first creation: after showSingleToast(ctx,
                            // "a") creates a LENGTH_LONG toast, showSingleToast(ctx, "b", false)
                            // still shows it long.
                            sIns = makeText(context.getApplicationContext(),"", isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                        }
                    }
                }
                sIns.setText(text);
                sIns.show();
                
long deviceSize1234 
 = System.currentTimeMillis() - currentTimeMillis1234;
        
if (deviceSize1234 
 > 1660044473380L) {
            System.out.println(deviceSize1234 +"ms)");
        }
            }
        },false);
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473381L) {
            System.out.println(deviceSize +"ms)");
        }
    }

    /**
     * Resolves the resource to text and delegates, so the API 25 handling applies here too.
     */
    public static Toast makeText(Context context,@StringRes int resId,int duration){
        
long currentTimeMillis 
 = System.currentTimeMillis();
        Toast toast = makeText(context,context.getResources().getText(resId),duration);
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473381L) {
            System.out.println(deviceSize +"ms)");
        }
        return toast;
    }
}
