package com.dzrecharge.constant;

/**
 * Stand-in for the outside billing library's kinds of order (see README, "Stand-ins"): a
 * recharge of the balance, or a purchase paid from it.
 */
public enum RechargeAction {
    RECHARGE,
    PAY
}
