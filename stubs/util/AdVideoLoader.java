package util;

import android.app.Activity;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

import callback.RetainCallback;
import m2.AppPrefs;
import rewardad.RewardVideoLoader;
import thread.ThreadPool;

/**
 * Stand-in for the outside ad service's videos of the H5 pages (see README, "Stand-ins"): they
 * play through rewardad.RewardVideoLoader, to their end at once. A test may set
 * RewardVideoLoader.failWith to have them fail.
 */
public class AdVideoLoader {

    public static void loadRewardVideo(Activity activity, int adPosition, RewardVideoListener listener) {
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.setListener(listener);
        loader.load(activity, adPosition, AppPrefs.getDefault().getUserId());
    }

    /** A sign-in task's video: success once it has played, fail when it could not. */
    public static void loadSignVideo(Activity activity, String activityId, String bookId, String chapterId, String adCode, final RetainCallback callback) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (RewardVideoLoader.failWith != null) {
                    callback.onFail();
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}
