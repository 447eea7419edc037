/*
 * Answer bean with no own fields; parsing fills only publicBean.
 */
package com.tormedex.bean;

public class ConsumeSecondBeanInfo extends PublicBean<ConsumeSecondBeanInfo> {
}
