/*
 * Video award answer. lqSuccess looks only at status, and a missing status stays 0, so it reads as
 * not received.
 */
package com.tormedex.bean;

/** The award for a watched video: the voucher balance (remainSum, priceUnit) and a tip. */
public class JlVideoBean extends PublicBean<JlVideoBean> {

    /** 1 when the award was received. */
    public int status;
    public int remainSum;
    public String priceUnit;
    public String tips;

    public boolean lqSuccess() {
        return status == 1;
    }
}
