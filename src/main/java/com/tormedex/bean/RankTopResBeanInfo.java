/*
 * Declares no members; all fields and parsing come from PublicBean.
 */
package com.tormedex.bean;

public class RankTopResBeanInfo extends PublicBean<RankTopResBeanInfo> {
}
