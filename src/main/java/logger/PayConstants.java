/*
 * Two fixed ids naming where a recharge starts, shared as strings between the pay screen and its
 * reports.
 */
package logger;

/** Where a recharge is opened from, as the pay screen and its reports know it. */
public class PayConstants {

    public static final String LOTTERY_PAY_ID = "lottery_pay";
    public static final String COUPON_PAY_ID = "coupon_pay";
}
