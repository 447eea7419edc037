/*
 * Built when the recharge screen is created, it takes the pending Listener from RechargeLauncher.
 * continuePay then merges the screen's Intent extras into a single parameter map and passes it,
 * with the action, to RechargeManager, along with a RechargeObserver that reports the outcome back
 * to the listener.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import m2.AppPrefs;
import payment.RechargeManager;

/**
 * The recharge screen's logic: it pays what the screen was opened with (RechargeLauncher's
 * extras) through the billing service, and tells the opener's Listener how it ended.
 */
public class RechargePresenter {

    private final Activity activity;
    private final Listener listener;

    public RechargePresenter(Activity activity) {
        this.activity = activity;
        // takeListener hands the listener over only once, so only the first presenter built after
        // a launch gets it; any later one holds null.
        this.listener = RechargeLauncher.takeListener();
    }

    /** Goes on with the payment that the screen was opened for. */
    @SuppressWarnings("unchecked")
    public void continuePay() {
        Intent intent = activity.getIntent();
        HashMap<String, String> params = new HashMap<>();
        Serializable values = intent.getSerializableExtra(RechargeLauncher.EXTRA_VALUES);
        // The values extra arrives as a Serializable; only a Map is used, and its entries are
        // taken as strings without a check.
        if (values instanceof Map) {
            params.putAll((Map<String, String>) values);
        }
        // put never overrides a key that is already there, so the values map wins: a map with
        // bookId B1 keeps B1 even when the bookId extra is B2.
        put(params, RechargeMsgResult.KEY_USER_ID, AppPrefs.getDefault().getUserId());
        put(params, "operatefrom", intent.getStringExtra(RechargeLauncher.EXTRA_OPERATE_FROM));
        put(params, "bookId", intent.getStringExtra(RechargeLauncher.EXTRA_BOOK_ID));
        put(params, "chapterId", intent.getStringExtra(RechargeLauncher.EXTRA_CHAPTER_ID));
        put(params, "order_path", intent.getStringExtra(RechargeLauncher.EXTRA_ORDER_PATH));
        put(params, "actionId", intent.getStringExtra(RechargeLauncher.EXTRA_ACTION_ID));
        // The recharge type is always present as text, 0 when the extra is missing.
        put(params, RechargeMsgResult.KEY_RECHARGE_TYPE, String.valueOf(intent.getIntExtra(RechargeLauncher.EXTRA_RECHARGE_TYPE, 0)));
        // The action travels as an enum ordinal; when it is missing, RECHARGE is used, and the
        // observer maps the number back to the enum.
        int action = intent.getIntExtra(RechargeLauncher.EXTRA_ACTION, RechargeAction.RECHARGE.ordinal());
        RechargeObserver observer = new RechargeObserver(activity, listener, RechargeAction.values()[action]);
        RechargeManager.getInstance().startRecharge(activity, params, action, observer);
    }

    private static void put(HashMap<String, String> params, String key, String value) {
        // Empty or null values are skipped, and keys already set are kept.
        if (!TextUtils.isEmpty(value) && !params.containsKey(key)) {
            params.put(key, value);
        }
    }
}
