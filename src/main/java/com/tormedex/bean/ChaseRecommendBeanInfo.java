/*
 * Answer bean with no own fields; parsing fills only publicBean.
 */
package com.tormedex.bean;

public class ChaseRecommendBeanInfo extends PublicBean<ChaseRecommendBeanInfo> {
}
