package com.tormedex.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.pay.Listener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import errors.RechargeErrorMsg;
import payment.RechargeManager;

@RunWith(RobolectricTestRunner.class)
public class RechargeObserverTest {

    private final StringBuilder heard = new StringBuilder();
    private Map lastMsg;

    private Listener listener() {
        return new Listener() {
            @Override
            public void onSuccess(int requestType, Map msg) {
                heard.append("success:").append(requestType);
                lastMsg = msg;
            }

            @Override
            public void onFail(Map msg) {
                heard.append("fail");
                lastMsg = msg;
            }
        };
    }

    private void pay(Activity activity, RechargeAction action) {
        HashMap<String, String> params = new HashMap<>();
        params.put(RechargeMsgResult.KEY_RECHARGE_MONEY, "30");
        RechargeManager.getInstance().startRecharge(activity, params, action.ordinal(), new RechargeObserver(activity, listener(), action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        RechargeManager.setAnswerPaid(false);
    }

    @Test
    public void ordersAreUnpaidUnlessTheTestSaysPaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pay(activity, RechargeAction.PAY);
        assertEquals("fail", heard.toString());
        assertEquals("余额不足", RechargeErrorMsg.getMessage(lastMsg));

        heard.setLength(0);
        RechargeManager.setAnswerPaid(true);
        pay(activity, RechargeAction.RECHARGE);
        assertEquals("success:" + RechargeAction.RECHARGE.ordinal(), heard.toString());
        assertEquals("30", lastMsg.get("recharge_this_time_sum"));
    }

    @Test
    public void aClosedScreenHearsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        pay(activity, RechargeAction.RECHARGE);
        assertEquals("", heard.toString());
        assertNull(lastMsg);
    }
}
