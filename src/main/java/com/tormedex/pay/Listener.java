/*
 * Subclasses must supply onSuccess and onFail; the two status hooks do nothing by default, so a
 * caller overrides only what it displays.
 */
package com.tormedex.pay;

import java.util.Map;

/**
 * What a recharge or a purchase tells its caller. onSuccess and onFail end it; the status calls
 * come before, for callers that show the progress.
 */
public abstract class Listener {

    /** requestType is the RechargeAction's ordinal; msg holds the answer's values. */
    public abstract void onSuccess(int requestType, Map msg);

    /**
     * Ends a flow that was not paid; RechargeObserver hands it a copy of the reported map.
     */
    public abstract void onFail(Map msg);

    /** A text for the progress shown to the user, under "status_change_msg". */
    public void onStatusChange(int requestType, Map<String, String> msg) {
    }

    /** The order's step: 1 ordering, 2 order failed, 3 paying, 4 confirming, 5 confirmed, 6 confirming failed. */
    public void onRechargeStatus(int status, Map<String, String> msg) {
    }
}
