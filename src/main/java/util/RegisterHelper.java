/*
 * A single shared instance whose register first looks for a stored user id. Without one, it sends
 * the app package, brand and model, encoded by ParamUtil, to activateUser on a pool thread. It
 * then saves and syncs the returned id. Every result goes through answer, which posts to the main
 * thread and picks onSuccess or onFail by whether the error is null.
 */
package util;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.bean.ActivateUserBean;
import com.tormedex.pay.Listener;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import m2.AppPrefs;
import thread.ThreadPool;
import tools.ParamUtil;

/**
 * Makes sure the device has a user on the server before a page that needs one opens: a known
 * user passes at once, else the server registers the device and its user id is kept.
 */
public class RegisterHelper {

    private static final RegisterHelper INSTANCE = new RegisterHelper();

    public static RegisterHelper getInstance() {
        return INSTANCE;
    }

    /** The Listener hears on the main thread: onSuccess with the user id under "user_id", or onFail. */
    public void register(final Activity activity, final Listener listener) {
        // With a stored id no request is made, but the listener still hears later through the
        // post, not inside register.
        final String known = AppPrefs.getDefault().getUserId();
        if (!TextUtils.isEmpty(known)) {
            answer(listener, known, null);
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String error = "注册失败";
                try {
                    Map<String, String> device = new HashMap<>();
                    device.put("pack", DeviceInfo.getAppPackage(activity));
                    device.put("brd", DeviceInfo.getBrand());
                    device.put("tp", DeviceInfo.getModel());
                    ActivateUserBean bean = ApiClient.getInstance(activity).activateUser(ParamUtil.encodeParams(device));
                    // Success needs a bean, a success status and a non-empty userId. A success
                    // answer without an id counts as a failure.
                    if (bean != null && bean.isSuccess() && !TextUtils.isEmpty(bean.userId)) {
                        // The id is saved before answering, so a listener that reads AppPrefs sees
                        // the new id.
                        AppPrefs.getInstance(activity).saveUserIdAndSync(bean.userId);
                        answer(listener, bean.userId, null);
                        return;
                    }
                    if (bean != null && bean.publicBean != null && !TextUtils.isEmpty(bean.publicBean.msg)) {
                        error = bean.publicBean.msg;
                    }
                } catch (Exception e) {
                    com.dz.lib.utils.ALog.printStackTrace(e);
                }
                // Reached after an exception or a failed answer. The success path returns early,
                // so each call answers once.
                answer(listener, null, error);
            }
        });
    }

    private static void answer(final Listener listener, final String userId, final String error) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> msg = new HashMap<>();
                // The branch depends on error alone. Success always reports code 0 with only
                // "user_id" in the map; failure puts only "errdes".
                if (error == null) {
                    msg.put("user_id", userId);
                    listener.onSuccess(0, msg);
                } else {
                    msg.put("errdes", error);
                    listener.onFail(msg);
                }
            }
        });
    }
}
