/*
 * No members of its own; it relies wholly on PublicBean.
 */
package com.tormedex.bean;

public class RewardInfo extends PublicBean<RewardInfo> {
}
