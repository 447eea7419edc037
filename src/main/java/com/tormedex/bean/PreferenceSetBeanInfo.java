/*
 * Adds no members to PublicBean, which it extends with itself as type argument.
 */
package com.tormedex.bean;

public class PreferenceSetBeanInfo extends PublicBean<PreferenceSetBeanInfo> {
}
