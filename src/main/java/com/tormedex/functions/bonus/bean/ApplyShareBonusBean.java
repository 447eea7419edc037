/*
 * Declares no members; it relies on PublicBean for everything.
 */
package com.tormedex.functions.bonus.bean;

import com.tormedex.bean.PublicBean;

public class ApplyShareBonusBean extends PublicBean<ApplyShareBonusBean> {
}
