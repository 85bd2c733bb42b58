package top.bridge.glide;

import androidx.lifecycle.component.IActivityLifecycle;

/**
 * Stand-in for the activity-proxy shell's loader: the plug-in is a class on the class path named by the caller.
 * No such plug-in ships here, so a name that names none gives null and the proxy activity closes itself.
 */
public final class ProxyFactory {
    private ProxyFactory() {}

    public static IActivityLifecycle getProxy(String className) {
        try {
            Object proxy = Class.forName(className).getDeclaredConstructor().newInstance();
            return proxy instanceof IActivityLifecycle ? (IActivityLifecycle) proxy : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
