/*
 * Empty PublicBean subtype in the bonus package.
 */
package com.tormedex.functions.bonus.bean;

import com.tormedex.bean.PublicBean;

public class GetBonusBean extends PublicBean<GetBonusBean> {
}
