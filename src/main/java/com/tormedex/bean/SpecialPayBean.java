/*
 * Declares no members, so it offers only what PublicBean offers.
 */
package com.tormedex.bean;

public class SpecialPayBean extends PublicBean<SpecialPayBean> {
}
