package payment;

import android.app.Activity;

import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.recharge.RechargeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside billing service (see README, "Stand-ins"). No money moves: every order
 * is answered unpaid. Only a test's own call of setAnswerPaid(true) makes it answer paid.
 */
public class RechargeManager {

    private static final RechargeManager INSTANCE = new RechargeManager();
    private static boolean answerPaid;
    private int orderCount;

    public static RechargeManager getInstance() {
        return INSTANCE;
    }

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void startRecharge(Activity activity, HashMap<String, String> params, int action, RechargeObserver observer) {
        Map<String, String> msg = new HashMap<>(params);
        msg.put("recharge_order_num", "stand-in-" + (++orderCount));
        observer.onRechargeStatus(1, msg);
        if (answerPaid) {
            observer.onRechargeStatus(3, msg);
            msg.put("recharge_status", "5");
            msg.put("recharge_this_time_sum", params.get(RechargeMsgResult.KEY_RECHARGE_MONEY));
            observer.onRechargeStatus(5, msg);
            observer.onResult(true, msg);
        } else {
            msg.put("recharge_status", "2");
            msg.put("err_code", "-1");
            msg.put("errdes", action == RechargeAction.PAY.ordinal() ? "余额不足" : "未支付");
            observer.onRechargeStatus(2, msg);
            observer.onResult(false, msg);
        }
    }
}
