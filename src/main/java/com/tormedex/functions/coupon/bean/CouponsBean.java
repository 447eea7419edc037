/*
 * Declares nothing itself; all behaviour is PublicBean's.
 */
package com.tormedex.functions.coupon.bean;

import com.tormedex.bean.PublicBean;

public class CouponsBean extends PublicBean<CouponsBean> {
}
