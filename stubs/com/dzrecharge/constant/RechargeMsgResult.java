package com.dzrecharge.constant;

import org.json.JSONObject;

/**
 * Stand-in for the outside billing library's result keys (see README, "Stand-ins"): the names of
 * an order's values, and the extra data of its answer.
 */
public class RechargeMsgResult {

    public static final String KEY_RECHARGE_ID = "recharge_id";
    public static final String KEY_RECHARGE_TYPE = "recharge_type";
    public static final String KEY_RECHARGE_MONEY = "recharge_money";
    public static final String KEY_COUPON_ID = "coupon_id";
    public static final String KEY_USER_ID = "user_id";

    /** The answer's "recharge_result_extra_json": {"order_notify": {"recharge_complete_url": ...}}. */
    public static class RechargeResultExtra {
        public OrderNotifyBeanInfo orderNotifyBeanInfo;

        /** null for no text or text that is not such a JSON object. */
        public static RechargeResultExtra parseJson(String json) {
            if (json == null || json.isEmpty()) {
                return null;
            }
            try {
                JSONObject object = new JSONObject(json);
                RechargeResultExtra extra = new RechargeResultExtra();
                JSONObject notify = object.optJSONObject("order_notify");
                if (notify != null) {
                    extra.orderNotifyBeanInfo = new OrderNotifyBeanInfo();
                    extra.orderNotifyBeanInfo.rechargeCompleteUrl = notify.optString("recharge_complete_url");
                }
                return extra;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class OrderNotifyBeanInfo {
        /** A page to show once the recharge is done. */
        public String rechargeCompleteUrl;
    }
}
