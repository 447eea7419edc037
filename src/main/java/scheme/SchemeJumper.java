/*
 * Turns requests from H5 pages into the app's own screens. getIntent only builds an intent for the
 * caller to start, while openPay and openSign start their screens themselves. openReadTime is
 * openSign with fixed labels, and the shared singleton holds no state.
 */
package scheme;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dzrecharge.constant.RechargeAction;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.net.WebManager;

import java.util.HashMap;

import m2.AppPrefs;
import presenter.RechargeLauncher;

/** Opens the app's own pages that H5 pages ask for: an H5 page, the pay screen, the sign-in center. */
public class SchemeJumper {

    private static final SchemeJumper INSTANCE = new SchemeJumper();

    public static SchemeJumper getInstance() {
        return INSTANCE;
    }

    /**
     * Type 1 is an H5 page described by the JSON positionId (url, p_type, need_param, map_data);
     * null for another type or no description.
     */
    public Intent getIntent(Activity activity, int type, String positionId, String title, String from) {
        // Any type other than 1 gets null.
        if (type != 1) {
            return null;
        }
        // A null from jsonToIntent is passed straight back to the caller, with no source added.
        Intent intent = WebManager.jsonToIntent(activity, new Intent(activity, CenterDetailActivity.class), positionId, title);
        if (intent != null) {
            // The source goes into "operatefrom", the same extra that openSign fills.
            intent.putExtra("operatefrom", from);
        }
        return intent;
    }

    /** The pay screen for a commodity (VIP, recharge, books) that an H5 page offers. */
    public void openPay(Activity activity, String action, String commodityId, String payType, String bookIds, String from,
                        WebView webView, String referer, String webFrom) {
        HashMap<String, String> values = new HashMap<>();
        values.put("action", action);
        values.put("commodity_id", commodityId);
        values.put("pay_type", payType);
        values.put("bookIds", bookIds);
        values.put("referer", referer);
        values.put("web_from", webFrom);
        // Every value the page sent travels in values, null entries included, since HashMap
        // accepts them. The launch's action code is always RECHARGE's ordinal; the page's own
        // action rides along in values as "action".
        RechargeLauncher.launch(activity, null, from, "", RechargeAction.RECHARGE.ordinal(), values, "", null, "", 0);
    }

    /** The reading time lives in the sign-in center. */
    public void openReadTime(Activity activity) {
        openSign("read_time", "H5", activity);
    }

    public void openSign(String from, String type, Activity activity) {
        String url = AppPrefs.getDefault().getSignInUrl();
        // Without an activity or a stored sign-in url, nothing opens and nothing is reported.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, CenterDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("notiTitle", "签到");
        // For example, openReadTime passes "read_time" and "H5", which gives "read_time_H5".
        intent.putExtra("operatefrom", from + "_" + type);
        activity.startActivity(intent);
    }
}
