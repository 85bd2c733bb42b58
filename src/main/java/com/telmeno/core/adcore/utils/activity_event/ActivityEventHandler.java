/*
 * Holds a single shared instance that passes one listener and one name-and-class pair from the
 * code that stores them to the code that later takes them. Each value sits in its own field: the
 * pull methods overwrite it, and the matching take method returns it and clears it to null. A take
 * therefore returns null if nothing was stored or the value was already taken. Only the instance
 * reference is volatile; the two fields are plain and unsynchronized.
 */
package com.telmeno.core.adcore.utils.activity_event;

import android.util.Pair;

import com.telmeno.core.base.common.BaseWebInterface;

public class ActivityEventHandler {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance,
     * which the double-checked locking below depends on.
     */
    private static volatile ActivityEventHandler sIns;

    private IActivityEventListener mListener;

    private Pair<String, Class<? extends BaseWebInterface>> mWebAppInterfacePair;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from each building one.
     */
    public static ActivityEventHandler getDefault() {
        long currentTimeMillis = System.currentTimeMillis();
        if (sIns == null) {
            try {
                synchronized (ActivityEventHandler.class) {
                    if (sIns == null) {
                        sIns = new ActivityEventHandler();
                    }
                }
            } catch (Throwable e) {
                // If construction fails, the elapsed time is measured and the throwable is
                // rethrown unchanged.
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1660044473118L) {
                    System.out.println("" + j + "ms)");
                }
                throw e;
            }
        }
        ActivityEventHandler activityEventHandler = sIns;
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1660044473118L) {
            System.out.println("" + j2 + "ms)");
        }
        return activityEventHandler;
    }

    /**
     * One-shot read: a second call returns null until pullWebAppInterface stores a new pair.
     */
    public Pair<String, Class<? extends BaseWebInterface>> getWebAppInterfacePair() {
        long currentTimeMillis = System.currentTimeMillis();
        Pair<String, Class<? extends BaseWebInterface>> pair = this.mWebAppInterfacePair;
        this.mWebAppInterfacePair = null;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "ms)");
        }
        return pair;
    }

    public IActivityEventListener pollListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // Copy before clearing, so the caller gets the stored listener while the field is reset
        // for the next hand-off.
        IActivityEventListener iActivityEventListener = this.mListener;
        this.mListener = null;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "ms)");
        }
        return iActivityEventListener;
    }

    /**
     * Replaces any listener that was stored but not yet polled.
     */
    public void pullListener(IActivityEventListener iActivityEventListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mListener = iActivityEventListener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "ms)");
        }
    }

    public void pullWebAppInterface(String str, Class<? extends BaseWebInterface> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        // A new Pair replaces any earlier one that was not yet taken.
        this.mWebAppInterfacePair = new Pair<>(str, cls);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "ms)");
        }
    }
}
