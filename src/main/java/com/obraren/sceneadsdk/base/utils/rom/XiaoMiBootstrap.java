package com.obraren.sceneadsdk.base.utils.rom;

import android.os.Build;

import java.lang.reflect.Method;

import unnamed.StringDecoder;

/**
 * 小米系统兼容类
 *
 */
public final class XiaoMiBootstrap {

    private static final String TAG = StringDecoder.decode("");

    private static Object sVmRuntime;
    private static Method setHiddenApiExemptions;

    static {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Method forName = Class.class.getDeclaredMethod(StringDecoder.decode(""), String.class);
                Method getDeclaredMethod = Class.class.getDeclaredMethod(StringDecoder.decode(""), String.class, Class[].class);

                Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, StringDecoder.decode(""));
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, StringDecoder.decode(""), new Class[0]);
                setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, StringDecoder.decode(""), new Class[]{String[].class});
                sVmRuntime = getRuntime.invoke(null);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * @param signature 需要做异常处理的类的签名，如：Landroid/view/Window;->saveHierarchyState
     * @return 解除隐藏api的调用限制是否成功
     */
    public static boolean exempt(String signature) {
        return exempt(new String[]{signature});
    }

    /**
     * 解除隐藏api的调用限制
     *
     * @return 解除隐藏api的调用限制是否成功
     */
    public static boolean exemptAll() {
        return exempt(new String[]{StringDecoder.decode("")});
    }

    /**
     * @param signatures 需要做异常处理的类的签名，如：Landroid/view/Window;->saveHierarchyState
     * @return 解除隐藏api的调用限制是否成功
     */
    public static boolean exempt(String... signatures) {
        if (sVmRuntime == null || setHiddenApiExemptions == null) {
            return false;
        }
        try {
            setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{signatures});
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
