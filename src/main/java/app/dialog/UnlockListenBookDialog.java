/*
 * Lets the user earn free listening time by watching a rewarded video ad. Clicking the video area
 * loads the ad at position 25 behind a LoadingDialog. The ad's reward callback sets the rewarded
 * flag, and closing a rewarded ad dismisses this dialog. Every dismissal, whether from the ad, the
 * close icon or back, runs grantRewardOrCancel. That method either stores the unlock time and
 * calls onReward, or calls onCancel. show and dismiss check the current thread and post to
 * thread.ThreadPool when not on the main looper.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.HxClubConfig;
import toast.ToastUtil;
import tracking.EventTracker;
import tracking.EventTracker2;
import m2.AppPrefs;

/**
 * 解锁免费听书时长对话框
 *
 */
public class UnlockListenBookDialog extends base.BaseDialog implements View.OnClickListener {
    public UnlockListener rewardListener;
    public Activity activity;
    public TextView titleView;
    public TextView desView;
    public ViewGroup videoContainer;
    public ImageView closeView;

    public LoadingDialog rewardDialog;
    public boolean rewarded = false;
    public String title;
    public String desc;

    public UnlockListenBookDialog(Activity activity) {
        super(activity, R.style.dialog_normal_dim_amount_8);
        this.activity = activity;
        setContentView(R.layout.dialog_unlock_listen_book);
        setProperty(1, 1);
    }

    @Override
    public void dismiss() {
        // On the main looper thread the base dismiss runs at once; otherwise it is handed to
        // ThreadPool.post.
        if (!isMainThreadNow()) {
            thread.ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            });
        } else {
            dismissDialog();
        }
    }

    @Override
    public void initData() {
        // Needs titleView and desView from initView. It applies any title and desc that setters
        // stored while those views were still null.
        titleView.setText(title);
        desView.setText(desc);
        setCancelable(true);
    }

    @Override
    public void initView() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        desView = (TextView) findViewById(R.id.tv_des);
        videoContainer = (ViewGroup) findViewById(R.id.rl_look_video);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                // This branch tracks the click itself and returns, so the click is tracked once on
                // every path.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (id == R.id.rl_look_video) {
                showRewardAd();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener() {
        closeView.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, so closing without a reward reports onCancel to the
                // listener.
                if (!isMainThreadNow()) {
                    thread.ThreadPool.post(new Runnable() {
                        @Override
                        public void run() {
                            grantRewardOrCancel();
                        }
                    });
                } else {
                    grantRewardOrCancel();
                }
            }

        });
    }

    @Override
    public void show() {
        if (!isMainThreadNow()) {
            thread.ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        } else {
            showDialog();
        }
    }


    /**
     * Calls the base dismiss directly, skipping the thread check in the override.
     */
    public final void dismissDialog() {
        super.dismiss();
    }

    public final void showDialog() {
        super.show();
    }

    public final boolean isMainThreadNow() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public final void showRewardAd() {
        // When position 25 is not supported, a toast is shown and neither the loading dialog nor
        // the ad load starts.
        if (!a0.AdManager.getInstance().isSupportAdByPosition(25)) {
            ToastUtil.showToast("此广告位未配置,请稍后再试");
            return;
        }
        // One loading dialog is created lazily and reused across attempts.
        if (rewardDialog == null) {
            rewardDialog = new LoadingDialog(getContext());
        }
        rewardDialog.show();
        rewardad.RewardVideoLoader rewardVideoAdLoader = new rewardad.RewardVideoLoader();
        rewardVideoAdLoader.setListener(new RewardVideoListener() {
            @Override
            public void onAdClose(String platformId) {
                // Only a rewarded close dismisses this dialog, which leads to the reward grant; an
                // unrewarded close leaves it open for another try.
                if (rewarded) {
                    UnlockListenBookDialog.this.dismiss();
                }
                rewardDialog.dismiss();
            }

            @Override
            public void onAdShow(String platformId) {
                rewardDialog.dismiss();
                reportAd(platformId, "1", "ad_pub");
            }

            @Override
            public void onAdVideoBarClick(String platformId) {
                reportAd(platformId, "2", "ad_pub");
            }

            @Override
            public void onError(String platformId, String message,String ptType) {
                reportAd(platformId, "5", "ad_pub");
                ToastUtil.showToast("暂无可播放的视频,请稍后重试！(" + message + ")");
                EventTracker2.trackAdError(platformId, ptType);
                rewardDialog.dismiss();
            }

            @Override
            public void onLoad(String platformId) {
                reportAd(platformId, "0", "ad_pub");
            }

            @Override
            public void onReward(String platformId) {
                // The flag is never reset, so once it is set, every later dismissal of this
                // instance grants the reward.
                rewarded = true;
            }

            @Override
            public void onVideoError(String platformId) {
                rewardDialog.dismiss();
            }
        });
        // The same position number is passed here as in the support check above, together with the
        // stored user id.
        rewardVideoAdLoader.load(activity, 25, AppPrefs.getDefault().getUserId());
    }

    public UnlockListenBookDialog setTitleText(String text) {
        this.title = text;
        if (titleView != null) {
            titleView.setText(this.title);
        }
        return this;
    }

    public void setDescText(String text) {
        this.desc = text;
        if (desView != null) {
            desView.setText(this.desc);
        }
    }


    /**
     * rewardListener must be set before the dialog is dismissed, since both branches call it.
     */
    public final void grantRewardOrCancel() {
        if (rewarded) {
            ToastUtil.showToast("恭喜获得" + HxClubConfig.FREE_LISTEN_HOURS + "小时可听书时长!");
            // Stores the current time in milliseconds as the unlock moment.
            AppPrefs.getDefault().setUnlockListenTime(System.currentTimeMillis());
            // Only the toast mentions FREE_LISTEN_HOURS. This method stores the time and leaves
            // applying the reward to the listener.
            rewardListener.onReward();
        } else {
            rewardListener.onCancel();
        }
    }

    public void setRewardListener(UnlockListener listener) {
        this.rewardListener = listener;
    }


    public interface UnlockListener {
        void onReward();

        void onCancel();
    }

    /**
     * 广告事件上报
     *
     * @param eventType 0:加载成功 1:显示 2:点击 5:广告加载失败
     */
    public final void reportAd(String platformId, String eventType, String adPos) {
        // A null ad position sends nothing; the ad listener in this class always passes "ad_pub".
        if (adPos == null) {
            return;
        }
        EventTracker.getInstance().trackAd(adPos, eventType, platformId, "4");
    }
}
