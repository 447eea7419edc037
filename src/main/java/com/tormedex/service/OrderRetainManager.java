/*
 * One shared instance, made when the class loads, holds the callback that getCallback returns;
 * nested RetainCheckBean declares no members.
 */
package com.tormedex.service;

import com.tormedex.bean.PublicBean;

import callback.RetainCallback;

/** Keeps a user who leaves an order page. */
public class OrderRetainManager {

    private static final OrderRetainManager INSTANCE = new OrderRetainManager();

    /** Told how the step that keeps the user ended. */
    private RetainCallback callback;

    /**
     * Every call returns that same object.
     */
    public static OrderRetainManager getInstance() {
        return INSTANCE;
    }

    public RetainCallback getCallback() {
        return callback;
    }

    /** The server's answer whether to offer something to a user leaving an order. */
    public static class RetainCheckBean extends PublicBean<RetainCheckBean> {
    }
}
