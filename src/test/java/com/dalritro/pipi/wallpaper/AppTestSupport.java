package com.dalritro.pipi.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalritro.pipi.wallpaper.base.ab.CommonABTestManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** What the app's screen tests share: waiting on the main thread for the app's answers, the server's switches. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main thread until the condition gives a value, which it hands back; fails after about 5 s. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main thread until done or about 6 s have passed; the caller's assertions tell which. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's feature switches (A/B values) as the app holds them. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, Object> features() throws Exception {
        Field values = CommonABTestManager.class.getDeclaredField("values");
        values.setAccessible(true);
        return (Map<Integer, Object>) values.get(null);
    }
}
