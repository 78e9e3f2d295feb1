package com.common.util;

import com.common.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具
 */
public class EventBusUtils {

    /**
     * The subscriber must declare at least one @Subscribe method.
     */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Every registered subscriber of Event receives it, whatever its action.
     */
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
