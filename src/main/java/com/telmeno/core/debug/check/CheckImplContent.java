/*
 * Reports the version of a component found by class name. If the class is missing, only a
 * placeholder is recorded and the method stops. Otherwise a no-argument method on the class
 * supplies a version string. A new-version entry is then offered, which adds nothing while
 * getNewVersion is empty.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.StringDecoder;

/**
 * CORE_CP
 */
public final class CheckImplContent extends BaseCheck {

    public CheckImplContent(BaseCheck baseCheck) {
        super(baseCheck);
    }

    @Override
    public void check(Context context) {
        final String CORE_CP = StringDecoder.decode("");
        String version;
        Class clazz;
        try {
            clazz = Class.forName(CORE_CP);
        } catch (ClassNotFoundException e) {
            setNoVersion(defaultTag());
            return;
        }

        try {
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""));
            // The Class object is passed as receiver. For a static method Java ignores the
            // receiver.
            Object obj = method.invoke(clazz);
            version = (String) obj;
            setVersion(defaultTag(), version);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
        }

        // Runs even when the method lookup failed, but not when the class was missing.
        setNewVersion(getNewVersion());
    }

    @Override
    public final String defaultTag() {
        return StringDecoder.decode("");
    }

    @Override
    public final String getHintUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public final String getNewVersion() {
        return StringDecoder.decode("");
    }
}
