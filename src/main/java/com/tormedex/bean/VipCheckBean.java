/*
 * Declares nothing itself, so it behaves exactly as PublicBean does.
 */
package com.tormedex.bean;

public class VipCheckBean extends PublicBean<VipCheckBean> {
}
