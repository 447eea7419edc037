/*
 * Only a namespace for H5ActBean, a PublicBean subtype declaring no members.
 */
package com.tormedex.utils;

import com.tormedex.bean.PublicBean;

/** The H5 activities that the server offers. */
public class H5ActivityManager {

    public static class H5ActBean extends PublicBean<H5ActBean> {
    }
}
