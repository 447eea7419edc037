/*
 * Adds no members to PublicBean, which it extends with itself as type argument.
 */
package com.tormedex.bean;

public class PaySuccessEquityAwardInfo extends PublicBean<PaySuccessEquityAwardInfo> {
}
