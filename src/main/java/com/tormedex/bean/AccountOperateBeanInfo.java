/*
 * Answer bean with no fields of its own; only the pub status is parsed.
 */
package com.tormedex.bean;

public class AccountOperateBeanInfo extends PublicBean<AccountOperateBeanInfo> {
}
