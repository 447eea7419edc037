/*
 * Runs the free-user request on a pool thread and stores its outcome in AppPrefs: the mark every
 * time, the source only on success. Nothing is returned to the caller. The user learns of a
 * refusal or failure only through a toast.
 */
package util;

import android.app.Activity;

import com.tormedex.bean.FreeUserMarkBean;

import api.ApiClient;
import m2.AppPrefs;
import thread.ThreadPool;
import toast.ToastUtil;

/**
 * Asks the server whether the user may move to the free edition (ad-supported, no paid chapters)
 * and keeps the answer with where the question came from.
 */
public class FreeUserChecker {

    private static final FreeUserChecker INSTANCE = new FreeUserChecker();

    public static FreeUserChecker getInstance() {
        return INSTANCE;
    }

    public void checkFreeUser(final Activity activity, final String type, final String from) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FreeUserMarkBean bean = ApiClient.getInstance(activity).getFreeUserMark(type);
                    // The user counts as free only when the answer exists and reports success; any
                    // other answer stores false over an earlier true.
                    final boolean free = bean != null && bean.isSuccess();
                    final String msg = bean == null || bean.publicBean == null ? null : bean.publicBean.msg;
                    AppPrefs prefs = AppPrefs.getInstance(activity);
                    prefs.setFreeUserMark(free);
                    if (free) {
                        prefs.setFreeUserFrom(from);
                    } else if (msg != null && msg.length() > 0) {
                        ToastUtil.showToast(msg);
                    }
                } catch (Exception e) {
                    // A thrown error stores nothing, so the previous mark stays.
                    ToastUtil.showToast("请求失败，请稍后重试");
                }
            }
        });
    }
}
