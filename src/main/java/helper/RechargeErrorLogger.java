/*
 * Collects a recharge failure into a flat string map and sends it to EventTracker as a
 * recharge_error event, taking the readable message from RechargeErrorMsg.
 */
package helper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import errors.RechargeErrorMsg;
import tracking.EventTracker;

/** Reports a failed recharge: where it came from, the book if any, and the service's answer. */
public class RechargeErrorLogger {

    public static void logError(Activity activity, String bookId, Map msg, int type, String desc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bookId == null ? "" : bookId);
        params.put("type", String.valueOf(type));
        params.put("desc", desc);
        // The page is the activity's simple class name, so reports can be grouped by screen; a
        // null activity gives an empty page.
        params.put("page", activity == null ? "" : activity.getClass().getSimpleName());
        // err_code, order and msg are only added when an answer exists; String.valueOf turns a
        // missing key into the text null instead of leaving it out.
        if (msg != null) {
            params.put("err_code", String.valueOf(msg.get("err_code")));
            params.put("order", String.valueOf(msg.get("recharge_order_num")));
            params.put("msg", RechargeErrorMsg.getMessage(msg));
        }
        EventTracker.getInstance().trackEvent("recharge_error", params, "");
    }
}
