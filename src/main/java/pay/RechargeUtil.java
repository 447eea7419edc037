/*
 * Sorts recharge types by their text.
 */
package pay;

/** Kinds of recharge. */
public class RechargeUtil {

    /**
     * A special recharge is an auto-renewing contract, paid in another app: its end can take as
     * long as the user needs there, so its progress text stays up with no time limit.
     */
    public static boolean isSpecialType(String rechargeType) {
        // Calling equals on the constant means a null type is simply not special.
        return "contract".equals(rechargeType);
    }
}
