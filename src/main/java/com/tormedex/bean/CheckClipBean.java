/*
 * Answer bean with no own fields; parsing fills only publicBean.
 */
package com.tormedex.bean;

public class CheckClipBean extends PublicBean<CheckClipBean> {
}
