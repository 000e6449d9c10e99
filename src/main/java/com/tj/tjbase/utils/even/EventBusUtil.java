/*
 * Thin wrappers over the default EventBus. register and unregister check registration first, so
 * repeated calls do nothing instead of reaching EventBus twice.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event stays stored per event class until it is removed or replaced, and is
     * delivered to subscribers that register later with sticky enabled.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    /**
     * Returns true only if the stored sticky event for that class equals the given one.
     */
    public static boolean removeStickyEvent(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}
