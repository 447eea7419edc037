/*
 * Adds one text field, taskStatus, to what PublicBean provides.
 */
package com.tormedex.bean;

public class UserGrowBean extends PublicBean<UserGrowBean> {

    public String taskStatus;
}
