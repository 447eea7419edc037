package com.tormedex.service;

import com.tormedex.bean.PublicBean;

/** Keeps a user who leaves an order page. */
public class OrderRetainManager {

    /** The server's answer whether to offer something to a user leaving an order. */
    public static class RetainCheckBean extends PublicBean<RetainCheckBean> {
    }
}
