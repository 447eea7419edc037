/*
 * Adds no members to PublicBean, which it extends with itself as type argument.
 */
package com.tormedex.bean;

public class MakeUp231BeanInfo extends PublicBean<MakeUp231BeanInfo> {
}
