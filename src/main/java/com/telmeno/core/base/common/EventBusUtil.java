package com.telmeno.core.base.common;

import org.greenrobot.eventbus.EventBus;

/** EventBus (un)registration that tolerates repeats and subscribers without @Subscribe methods. */
public class EventBusUtil {

    public static void register(Object subscriber) {
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (RuntimeException ignored) {
            // no @Subscribe method: nothing to register
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
