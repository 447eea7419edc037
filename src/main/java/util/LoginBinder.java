/*
 * Checks the phone number and code, then builds a JSON body from the bind fields and the stored
 * user id. It shows the host's dialog and sends a signed request on a pool thread. Back through
 * ThreadPool.post, it closes the dialog and then takes one of two paths. On success it sets the
 * bind-account login flag and calls the callback. On failure it toasts the server's message or a
 * default one. userName, nickName, avatar, openId, unionId, extend and the three flags are never
 * read.
 */
package util;

import android.text.TextUtils;

import com.tormedex.bean.PublicBean;

import org.json.JSONObject;

import api.ApiClient;
import base.DialogHost;
import m2.AppPrefs;
import thread.ThreadPool;
import toast.ToastUtil;

/** Binds a phone number, checked by its SMS code, to the user's account on the server. */
public class LoginBinder {

    /**
     * Called from the posted runnable, only on success, and only after the login flag is stored.
     */
    public interface BindCallback {
        void onSuccess();
    }

    public static void bindPhone(final DialogHost host, String type, String userName, final String loginType, final String phone, final String verifyCode,
                                 String nickName, String avatar, String openId, boolean isVip, boolean isForce, boolean isAuto,
                                 String sourceType, String unionId, String extend, final BindCallback callback) {
        // An empty phone number or code stops here with a toast and no dialog, so the callback
        // never fires.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("请输入手机号和验证码");
            return;
        }
        final JSONObject contents = new JSONObject();
        try {
            contents.put("type", type);
            contents.put("loginType", loginType);
            contents.put("phone", phone);
            contents.put("code", verifyCode);
            contents.put("sourceType", sourceType);
            contents.put("uId", AppPrefs.getDefault().getUserId());
        } catch (Exception e) {
            return;
        }
        host.showDialog("正在绑定...");
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // This default message stays when the request throws, returns null, or carries no
                // message.
                String error = "绑定失败，请重试";
                boolean bound = false;
                try {
                    PublicBean bean = ApiClient.getInstanceFromApp().postSignedRequest(phone, loginType, "", contents, verifyCode, "");
                    bound = bean != null && bean.isSuccess();
                    if (!bound && bean != null && bean.publicBean != null && !TextUtils.isEmpty(bean.publicBean.msg)) {
                        error = bean.publicBean.msg;
                    }
                } catch (Exception e) {
                    com.dz.lib.utils.ALog.printStackTrace(e);
                }
                // These are copied into finals so that the posted runnable can read the outcome.
                final boolean success = bound;
                final String message = error;
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog opened before the request is closed on both outcomes.
                        host.dismissDialog();
                        if (success) {
                            AppPrefs.getDefault().setBindAccountLoggedIn(true);
                            callback.onSuccess();
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                });
            }
        });
    }
}
