/*
 * Gathers memory figures for the current process and formats them into one text report, and
 * separately offers a static helper that hides the soft keyboard through reflection. The
 * constructor resolves a system service and a reflective method once and caches them with the
 * process id. getMemoryInfo invokes that method for the cached pid, and getMemoryInfoText appends
 * its fields to runtime and native heap sizes. Any failure along this path ends in a null report
 * rather than an exception.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {
    /**
     * Stays null if the constructor's lookup failed, which makes getMemoryInfo return null.
     */
    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    /**
     * Any exception during setup is swallowed, so the instance is always created but may be
     * unusable.
     */
    public MemoryMonitor(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            // A one-element array holding only this process's id, so index 0 of the reflective
            // result describes this process.
            pids = new int[]{android.os.Process.myPid()};
            Class clazz = Class.forName(StringDecoder.decode(""));
            // Looks up a declared method taking an int array on a class named by a decoded string.
            memoryInfoMethod = clazz.getDeclaredMethod(StringDecoder.decode(""), int[].class);
        } catch (Exception e) {
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                // The pid array is wrapped in an Object array so it is passed as the single int[]
                // argument instead of being spread as varargs.
                return ((Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, new Object[]{pids}))[0];
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        int i = 0;
        // Up to four attempts; stops once the field has been cleared
        while (++i != 5) {
            try {
                final InputMethodManager systemService = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));

                if (systemService != null) {
                    final Method method = InputMethodManager.class.getMethod(StringDecoder.decode(""), IBinder.class);

                    if (method != null) {
                        // The decor view's window token identifies the activity window to the
                        // reflectively found method.
                        method.invoke(systemService, activity.getWindow().getDecorView().getWindowToken());
                    }
                    // Clears a field of the manager instance to null through setAccessible; the
                    // method returns only after this succeeds, and an exception in any step starts
                    // the next attempt.
                    final Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                        declaredField.set(systemService, null);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getMemoryInfoText() {
        // Stays null when no memory info is available.
        String memoryInfoText = null;
        Debug.MemoryInfo memoryInfo = getMemoryInfo();
        if (memoryInfo != null) {
            memoryInfoText = "";
            memoryInfoText += StringDecoder.decode("") + memoryInfo.dalvikPss + StringDecoder.decode(""); // 所有 dalvik 堆栈中私有脏页和私有干净页的总大小
            memoryInfoText += memoryInfo.dalvikSharedDirty + StringDecoder.decode(""); // 所有 dalvik 堆栈中共享脏页的总大小
            memoryInfoText += memoryInfo.dalvikPrivateDirty + StringDecoder.decode(""); // 所有 dalvik 堆栈中私有脏页的总大小，这段内存是虚拟机专有的。
            memoryInfoText += memoryInfo.nativePss + StringDecoder.decode(""); // nativePss = 所有本机堆栈中私有脏页和私有干净页的总大小
            memoryInfoText += memoryInfo.nativeSharedDirty + StringDecoder.decode(""); // nativeSharedDirty = 所有本机堆栈中共享脏页的总大小
            memoryInfoText += memoryInfo.nativePrivateDirty + StringDecoder.decode(""); // nativePrivateDirty = 所有本机堆栈中私有脏页的总大小
            memoryInfoText += memoryInfo.otherPss + StringDecoder.decode(""); // otherPss = 所有 dalvik 和本机堆栈外部私有脏页和私有干净页的总大小
            memoryInfoText += memoryInfo.otherSharedDirty + StringDecoder.decode(""); // otherSharedDirty = 所有 dalvik 和本机堆栈外部共享脏页的总大小
            memoryInfoText += memoryInfo.otherPrivateDirty + StringDecoder.decode("");  // otherPrivateDirty = 所有 dalvik 和本机堆栈外部私有脏页的总大小
            // Runtime reports bytes; the later divisions turn them into readable units.
            long totalMemory = Runtime.getRuntime().totalMemory(); // 当前分配给 App 进程的内存
            long freeMemory = Runtime.getRuntime().freeMemory(); // App 进程当前可用的内存
            // Two divisions by 1024 give megabytes, e.g. 16777216 bytes becomes 16.0.
            memoryInfoText += StringDecoder.decode("") + ((float)totalMemory / 1024 / 1024) + StringDecoder.decode(""); // 当前分配给 App 进程的内存
            memoryInfoText += StringDecoder.decode("") + ((float)(totalMemory - freeMemory) / 1024 / 1024) + StringDecoder.decode(""); // App 进程已经使用的内存
            // Divided by 1024 only once, so this value is in kilobytes.
            memoryInfoText += StringDecoder.decode("") + ((float)freeMemory / 1024) + StringDecoder.decode(""); // App 进程当前剩余可用内存
            // Shifting right by 10 divides by 1024, turning bytes into kilobytes, e.g. 3145728
            // becomes 3072.
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            memoryInfoText += StringDecoder.decode("") + nativeHeapSize + StringDecoder.decode("") + nativeHeapAllocatedSize + StringDecoder.decode("") + nativeHeapFreeSize + StringDecoder.decode("");
        }
        return memoryInfoText;
    }
}
