/*
 * No members of its own; all it has comes from PublicBean.
 */
package com.tormedex.bean;

public class UserRightsInfo extends PublicBean<UserRightsInfo> {
}
