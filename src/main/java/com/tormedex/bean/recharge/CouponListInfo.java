/*
 * Empty PublicBean subtype in the recharge package.
 */
package com.tormedex.bean.recharge;

import com.tormedex.bean.PublicBean;

public class CouponListInfo extends PublicBean<CouponListInfo> {
}
