/*
 * Empty body; it inherits everything from PublicBean.
 */
package com.tormedex.functions.newusergift.bean;

import com.tormedex.bean.PublicBean;

public class NewUserGiftBean extends PublicBean<NewUserGiftBean> {
}
