/*
 * Each report method wraps its call in a Runnable and gives it to deliver, which drops it when
 * there is no Listener and otherwise posts it through ThreadPool.
 */
package com.tormedex.recharge;

import android.app.Activity;

import com.dzrecharge.constant.RechargeAction;
import com.tormedex.pay.Listener;

import java.util.HashMap;
import java.util.Map;

import thread.ThreadPool;

/**
 * Hands what the billing service reports about one order to the caller's Listener, on the main
 * thread, as long as the caller's screen is there. A null Listener hears nothing.
 */
public class RechargeObserver {

    private final Activity activity;
    private final Listener listener;
    /**
     * Its ordinal is the requestType given to onSuccess and onStatusChange.
     */
    private final RechargeAction action;

    public RechargeObserver(Activity activity, Listener listener, RechargeAction action) {
        this.activity = activity;
        this.listener = listener;
        this.action = action;
    }

    public void onRechargeStatus(final int status, Map<String, String> msg) {
        // Copied now so later changes by the reporter don't reach the listener; a null msg throws
        // NullPointerException here, on the reporter's thread.
        final HashMap<String, String> copy = new HashMap<>(msg);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onRechargeStatus(status, copy);
            }
        });
    }

    public void onStatusChange(String text) {
        final HashMap<String, String> msg = new HashMap<>();
        msg.put("status_change_msg", text);
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onStatusChange(action.ordinal(), msg);
            }
        });
    }

    /** The order's end: paid or not, with the answer's values. */
    public void onResult(final boolean paid, Map<String, String> msg) {
        final HashMap<String, String> copy = new HashMap<>(msg);
        deliver(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onSuccess(action.ordinal(), copy);
                } else {
                    listener.onFail(copy);
                }
            }
        });
    }

    private void deliver(final Runnable call) {
        if (listener == null) {
            return;
        }
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is posted, so a screen that starts
                // finishing in between gets nothing; a null activity never blocks delivery.
                if (activity == null || !activity.isFinishing()) {
                    call.run();
                }
            }
        });
    }
}
