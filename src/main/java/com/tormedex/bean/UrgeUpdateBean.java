/*
 * A PublicBean subtype parameterized with itself, adding no members.
 */
package com.tormedex.bean;

public class UrgeUpdateBean extends PublicBean<UrgeUpdateBean> {
}
