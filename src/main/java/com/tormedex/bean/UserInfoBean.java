/*
 * Declares no fields or methods; PublicBean supplies all behaviour.
 */
package com.tormedex.bean;

public class UserInfoBean extends PublicBean<UserInfoBean> {
}
