/*
 * Declares no members; PublicBean provides all it offers.
 */
package com.tormedex.bean;

public class VouchersListBeanInfo extends PublicBean<VouchersListBeanInfo> {
}
