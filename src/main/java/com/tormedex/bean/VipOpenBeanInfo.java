/*
 * A PublicBean subtype with no fields or methods of its own.
 */
package com.tormedex.bean;

public class VipOpenBeanInfo extends PublicBean<VipOpenBeanInfo> {
}
