/*
 * Checks that RechargeLauncher.launch opens RechargeListActivity and that the listener given to
 * launch is told how the payment ended. The test starts that screen from the captured intent and
 * idles the main looper. The payment is answered unpaid, so the listener is expected to get
 * onFail, with the rechargeId from the values and the pay id as operatefrom.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dzrecharge.constant.RechargeAction;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.ui.RechargeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import logger.PayConstants;

@RunWith(RobolectricTestRunner.class)
public class RechargeLauncherTest {

    @Test
    public void theLaunchersListenerHearsHowTheScreensPaymentEnded() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects what the listener hears. A StringBuilder is used because the anonymous listener
        // can only use effectively final locals, and it can still append to one.
        final StringBuilder heard = new StringBuilder();
        HashMap<String, String> values = new HashMap<>();
        values.put("rechargeId", "r9");
        RechargeLauncher.launch(page, new Listener() {
            @Override
            public void onSuccess(int status, Map msg) {
                heard.append("paid");
            }

            @Override
            public void onFail(Map msg) {
                heard.append("unpaid ").append(msg.get("rechargeId")).append(' ').append(msg.get("operatefrom"));
            }
        }, PayConstants.LOTTERY_PAY_ID, "抽奖活动", RechargeAction.RECHARGE.ordinal(), values, "", null, "", 1);

        // Robolectric records an activity started from the page but does not run it, so the intent
        // that launch started is read from the page's shadow.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(RechargeListActivity.class.getName(), started.getComponent().getClassName());
        // Building the screen from that intent runs its lifecycle with the intent's extras. Idling
        // the main looper then runs whatever was posted, so the listener has been called by the
        // time of the assertion.
        Robolectric.buildActivity(RechargeListActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // operatefrom is expected to carry the pay id passed to launch, here
        // PayConstants.LOTTERY_PAY_ID.
        assertEquals("unpaid r9 " + PayConstants.LOTTERY_PAY_ID, heard.toString());
    }
}
