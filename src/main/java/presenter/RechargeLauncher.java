/*
 * Starts RechargeListActivity with the caller's choices as Intent extras and parks the Listener in
 * a static field, which RechargePresenter takes once in its constructor. Only one launch can be
 * pending: a second launch before the screen has taken the listener replaces the first one. The
 * two shorter launch overloads call the full one with defaults.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;

import com.tormedex.pay.Listener;
import com.tormedex.recharge.ui.RechargeListActivity;

import java.util.HashMap;

/**
 * Opens the recharge screen. What it is opened with goes into its Intent; the caller's Listener
 * waits here until the screen's RechargePresenter takes it.
 */
public class RechargeLauncher {

    /**
     * RechargePresenter reads the extras through these same constants, so a key changed here
     * changes on both sides.
     */
    public static final String EXTRA_OPERATE_FROM = "operatefrom";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ACTION = "recharge_action";
    public static final String EXTRA_VALUES = "recharge_values";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_ORDER_PATH = "order_path";
    public static final String EXTRA_ACTION_ID = "actionId";
    public static final String EXTRA_RECHARGE_TYPE = "recharge_type";
    public static final String EXTRA_SHOW_TYPE = "show_type";

    /**
     * Holds the newest launch's listener until takeListener clears it.
     */
    private static Listener pendingListener;

    public static void launch(Activity activity, Listener listener, String operateFrom, String title, int action, HashMap<String, String> values,
                              String bookId, String chapterId, String orderPath, String actionId) {
        // Passes recharge type 0 and show type 0.
        launch(activity, listener, operateFrom, title, action, values, bookId, chapterId, orderPath, actionId, 0, 0);
    }

    public static void launch(Activity activity, Listener listener, String operateFrom, String title, int action, HashMap<String, String> values,
                              String bookId, String chapterId, String orderPath, int showType) {
        // Passes an empty actionId and recharge type 0.
        launch(activity, listener, operateFrom, title, action, values, bookId, chapterId, orderPath, "", 0, showType);
    }

    public static void launch(Activity activity, Listener listener, String operateFrom, String title, int action, HashMap<String, String> values,
                              String bookId, String chapterId, String orderPath, String actionId, int rechargeType, int showType) {
        // A null activity returns before the listener is stored, so an earlier pending listener
        // stays in place.
        if (activity == null) {
            return;
        }
        // Stored before the screen starts, so it is already there when the presenter is built.
        pendingListener = listener;
        Intent intent = new Intent(activity, RechargeListActivity.class);
        intent.putExtra(EXTRA_OPERATE_FROM, operateFrom);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ACTION, action);
        // values goes in only when present; the presenter then finds no Map and starts from an
        // empty one.
        if (values != null) {
            intent.putExtra(EXTRA_VALUES, values);
        }
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_CHAPTER_ID, chapterId);
        intent.putExtra(EXTRA_ORDER_PATH, orderPath);
        intent.putExtra(EXTRA_ACTION_ID, actionId);
        intent.putExtra(EXTRA_RECHARGE_TYPE, rechargeType);
        intent.putExtra(EXTRA_SHOW_TYPE, showType);
        activity.startActivity(intent);
    }

    /** The Listener of the last launch, handed over once. */
    static Listener takeListener() {
        Listener listener = pendingListener;
        // Clearing the field means a second presenter gets null, and the static field no longer
        // keeps the listener alive.
        pendingListener = null;
        return listener;
    }
}
