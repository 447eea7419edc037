/*
 * Tests UnlockListenBookDialog, which offers listening time for watching a reward video. A click
 * on rl_look_video opens rewardDialog while the video loads. Success stores the unlock time in
 * AppPrefs, shows a toast, calls onReward and closes both dialogs. A failure set through
 * RewardVideoLoader.failWith shows a toast with the reason and keeps the dialog open, and an
 * ad-free user gets no rewardDialog at all.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m2.AppPrefs;
import rewardad.RewardVideoLoader;

@RunWith(RobolectricTestRunner.class)
public class UnlockListenBookDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private UnlockListenBookDialog dialog;

    @Before
    public void setUp() {
        // Nulls the static prefs field so each test starts with no unlock time and no ad-free
        // flag.
        AppPrefs.prefs = null;
        dialog = new UnlockListenBookDialog(activity);
        dialog.setTitleText("Free listening");
        dialog.setDescText("Watch a video to listen free");
        dialog.setRewardListener(new UnlockListenBookDialog.UnlockListener() {
            @Override
            public void onReward() {
                calls.add("reward");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
    }

    @After
    public void tearDown() {
        // failWith is static, so it is reset here or a failure set by one test would reach the
        // next.
        RewardVideoLoader.failWith = null;
    }

    /**
     * The click starts the video; idling the main looper lets the posted success or failure run
     * before the asserts.
     */
    private void watchVideo() {
        dialog.findViewById(R.id.rl_look_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchingTheVideoStoresTheUnlockTimeAndRewards() {
        assertEquals("Free listening", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("wide enough to read", dialog.findViewById(R.id.tv_des).getWidth() >= 200);
        // Taken before the click, so a stored unlock time at or after it proves this watch stored
        // it.
        long before = System.currentTimeMillis();
        watchVideo();

        assertFalse(dialog.isShowing());
        assertFalse("the loading dialog is closed", dialog.rewardDialog.isShowing());
        assertEquals(Arrays.asList("reward"), calls);
        assertTrue(AppPrefs.getDefault().getUnlockListenTime() >= before);
        assertEquals("恭喜获得1小时可听书时长!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedVideoKeepsTheDialogAndClosingItCancels() {
        // The failure reason set here is expected to appear in parentheses at the end of the
        // toast.
        RewardVideoLoader.failWith = "no fill";
        watchVideo();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.rewardDialog.isShowing());
        assertEquals("暂无可播放的视频,请稍后重试！(no fill)", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing after the failure calls onCancel exactly once and never onReward.
        assertEquals("cancelled once", Arrays.asList("cancel"), calls);
        assertEquals(0L, (long) AppPrefs.getDefault().getUnlockListenTime());
    }

    @Test
    public void anAdFreeUserGetsNoVideo() {
        AppPrefs.getDefault().setAdFreeUser(1);
        watchVideo();
        assertTrue(dialog.isShowing());
        // For an ad-free user rewardDialog is never created, so it stays null.
        assertNull(dialog.rewardDialog);
        assertEquals("此广告位未配置,请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
