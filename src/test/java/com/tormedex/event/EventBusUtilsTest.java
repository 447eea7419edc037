package com.tormedex.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusUtilsTest {

    public static class Subscriber {
        EventMessage received;

        public void onEventMainThread(EventMessage message) {
            received = message;
        }
    }

    @Test
    public void deliversToRegisteredSubscriberUntilUnregistered() {
        Subscriber subscriber = new Subscriber();
        EventBusUtils.register(subscriber);
        Bundle bundle = new Bundle();
        bundle.putString("status", "1");
        EventBusUtils.sendMessage(410018, "RechargeListActivity", bundle);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(410018, subscriber.received.getRequestCode());
        assertEquals("RechargeListActivity", subscriber.received.getType());
        assertEquals("1", subscriber.received.getBundle().getString("status"));

        EventBusUtils.unregister(subscriber);
        subscriber.received = null;
        EventBusUtils.sendMessage(410018);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(subscriber.received);
    }
}
