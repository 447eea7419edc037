package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;
import com.tormedex.bean.CellRechargeBean;

import java.util.HashMap;

import rewardad.RewardVideoLoader;

import tracking.EventTracker;

/**
 * Stand-in for the outside ad service's sign-in dialogs and rewards (see README, "Stand-ins"):
 * the dialog offers a video; the reward is granted whenever the video has played, unless a test
 * set RewardVideoLoader.failWith.
 */
public class AdDialogHelper {

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    public interface RewardCallback {
        void onFail(String msg);

        void onSuccess();
    }

    public static void showSignDialog(final Activity activity, final String actId, String title, String btn, int adPosition, int from,
                                      final String type, CellRechargeBean bean, final DismissListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(TextUtils.isEmpty(btn) ? "看视频" : btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AdVideoLoader.loadRewardVideo(activity, 0, new RewardVideoListener() {
                            public void onLoad(String p) { }
                            public void onAdShow(String p) { }
                            public void onAdVideoBarClick(String p) { }
                            public void onAdClose(String p) { }
                            public void onVideoError(String p) { }
                            public void onError(String p, String message, String ptType) { }

                            public void onReward(String p) {
                                signReward(type, actId, null);
                            }
                        });
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss(d);
                }
            }
        });
        dialog.show();
    }

    public static void reportAdEvent(String name, HashMap<String, String> params) {
        EventTracker.getInstance().trackAd(name, params);
    }

    public static void signReward(String actType, String actId, RewardCallback callback) {
        signReward(null, actType, actId, callback);
    }

    public static void signReward(Activity activity, String actType, String actId, RewardCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("actType", actType);
        params.put("actId", actId);
        reportAdEvent("sign_reward", params);
        if (callback == null) {
            return;
        }
        if (RewardVideoLoader.failWith != null) {
            callback.onFail("no reward");
        } else {
            callback.onSuccess();
        }
    }
}
