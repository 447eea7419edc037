/*
 * A PublicBean subtype with no members of its own.
 */
package com.tormedex.functions.coupon.bean;

import com.tormedex.bean.PublicBean;

public class GetCouponBean extends PublicBean<GetCouponBean> {
}
