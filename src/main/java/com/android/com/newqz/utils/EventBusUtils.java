package com.android.com.newqz.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void register(Object subscriber) {
        if(!EventBus.FG().ad(subscriber)) {
            EventBus.FG().g(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.FG().h(subscriber);
    }

    public static void post(Object event) {
        EventBus.FG().i(event);
    }

}
