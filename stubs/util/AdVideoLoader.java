package util;

import android.app.Activity;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

import callback.RetainCallback;
import thread.ThreadPool;

/**
 * Stand-in for the outside ad service's reward videos (see README, "Stand-ins"): the video plays
 * to its end at once (load, show, reward, close). A test may call setFail(true) to have every
 * video fail to load.
 */
public class AdVideoLoader {

    public static final String PLATFORM = "stand-in";
    private static boolean fail;

    /** For tests only. */
    public static void setFail(boolean failing) {
        fail = failing;
    }

    static boolean isFailing() {
        return fail;
    }

    public static void loadRewardVideo(Activity activity, int adPosition, final RewardVideoListener listener) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(PLATFORM, "-1", "no video");
                    return;
                }
                listener.onLoad(PLATFORM);
                listener.onAdShow(PLATFORM);
                listener.onReward(PLATFORM);
                listener.onAdClose(PLATFORM);
            }
        });
    }

    /** A sign-in task's video: success once it has played, fail when it could not. */
    public static void loadSignVideo(Activity activity, String activityId, String bookId, String chapterId, String adCode, final RetainCallback callback) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    callback.onFail();
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}
