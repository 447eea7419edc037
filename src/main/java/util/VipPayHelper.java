/*
 * Dismisses the loading dialog when it is showing, logs the VIP kind and the order number, and
 * toasts a success text chosen by superVip. It has no failure path.
 */
package util;

import android.app.Dialog;

import com.dz.lib.utils.ALog;

import toast.ToastUtil;

/** The end of a paid VIP opening: the progress dialog goes and the user is told. */
public class VipPayHelper {

    public static void showVipPayResult(boolean superVip, String orderNum, Dialog loading) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        ALog.logInfo("VipPayHelper: opened " + (superVip ? "super VIP" : "VIP") + ", order " + orderNum);
        ToastUtil.showToast(superVip ? "超级VIP开通成功" : "VIP开通成功");
    }
}
