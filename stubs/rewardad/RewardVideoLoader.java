package rewardad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;

/**
 * Stand-in for the rewarded-video ad service, which is not rebuilt here: each load "plays" a video
 * to its end at once, reporting load, show, reward and close on the main thread. A test may set
 * failWith to make the next loads report that error instead.
 */
public class RewardVideoLoader {

    public static final String PLATFORM_ID = "stub";

    /** When not null, loads fail with this message. */
    public static String failWith;

    private RewardVideoListener listener;

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load(Activity activity, int position, String userId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failWith != null) {
                    listener.onError(PLATFORM_ID, failWith, "reward");
                    return;
                }
                listener.onLoad(PLATFORM_ID);
                listener.onAdShow(PLATFORM_ID);
                listener.onReward(PLATFORM_ID);
                listener.onAdClose(PLATFORM_ID);
            }
        });
    }
}
