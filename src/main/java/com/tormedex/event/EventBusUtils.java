/*
 * Wraps EventBus's default instance; register and unregister check isRegistered first, so repeated
 * calls are ignored instead of failing, and every sendMessage overload ends in one post.
 */
package com.tormedex.event;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Posts EventMessages on EventBus's default bus; subscribers receive them in their
 * onEventMainThread(EventMessage) methods.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void sendMessage(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    public static void sendMessage(int requestCode) {
        // Sends a null type and bundle, so receivers must not assume either is set.
        sendMessage(requestCode, null, null);
    }

    public static void sendMessage(int requestCode, String type, Bundle bundle) {
        sendMessage(new EventMessage(requestCode, type, bundle));
    }
}
