/*
 * No members declared; every field and method is inherited from PublicBean.
 */
package com.tormedex.bean;

public class VipOpenListBeanInfo extends PublicBean<VipOpenListBeanInfo> {
}
