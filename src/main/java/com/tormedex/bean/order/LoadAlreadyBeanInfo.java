/*
 * No members of its own; PublicBean provides its behaviour.
 */
package com.tormedex.bean.order;

import com.tormedex.bean.PublicBean;

public class LoadAlreadyBeanInfo extends PublicBean<LoadAlreadyBeanInfo> {
}
