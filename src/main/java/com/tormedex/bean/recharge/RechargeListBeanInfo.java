/*
 * Nothing declared here; all it offers is PublicBean's.
 */
package com.tormedex.bean.recharge;

import com.tormedex.bean.PublicBean;

public class RechargeListBeanInfo extends PublicBean<RechargeListBeanInfo> {
}
