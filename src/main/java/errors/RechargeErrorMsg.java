/*
 * Turns a recharge service's answer map into display text, preferring errdes and then more_desc; a
 * null map or missing keys give an empty string, never null.
 */
package errors;

import android.text.TextUtils;

import java.util.Map;

/** The text to show for a failed recharge: the answer's "errdes", else its "more_desc". */
public class RechargeErrorMsg {

    public static String getMessage(Map msg) {
        if (msg == null) {
            return "";
        }
        Object des = msg.get("errdes");
        // An errdes whose text is empty counts as missing, so more_desc is tried instead.
        if (des != null && !TextUtils.isEmpty(des.toString())) {
            return des.toString();
        }
        Object more = msg.get("more_desc");
        return more == null ? "" : more.toString();
    }
}
