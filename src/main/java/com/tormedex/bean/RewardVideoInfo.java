/*
 * Adds nothing to PublicBean; its type parameter is itself.
 */
package com.tormedex.bean;

public class RewardVideoInfo extends PublicBean<RewardVideoInfo> {
}
