/*
 * Gathers values for H5 pages. Device facts are read straight from Build and the display.
 * Permission and phone-number lookups fall back to "" rather than throwing. Account state is read
 * from or written to AppPrefs. Each method stands alone, and the class keeps no state of its own.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Map;

import m2.AppPrefs;
import share.ShareHelper;

/** What the H5 pages are told about the device and the user's account state. */
public class DeviceInfo {

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getScreenWidth(Context context) {
        // The width and height are pixels of the current display metrics, given as text such as
        // "1080".
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static String getScreenHeight(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    /** The permissions that the manifest asks for and the user has not granted, comma separated. */
    public static String getDenyPermissions(Context context) {
        StringBuilder denied = new StringBuilder();
        try {
            // GET_PERMISSIONS fills requestedPermissions with what the manifest lists; it is null
            // when the manifest lists none.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // For example, with CAMERA and READ_PHONE_STATE requested and only CAMERA
                    // granted, the result is "android.permission.READ_PHONE_STATE". Two denied
                    // permissions are joined by a comma with no space.
                    if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        if (denied.length() > 0) {
                            denied.append(',');
                        }
                        denied.append(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The own package not being found gives "", the same as nothing denied.
            return "";
        }
        return denied.toString();
    }

    /** The SIM's line number when the user allowed reading it, else "". */
    @SuppressWarnings("MissingPermission")
    public static String getPhoneNumber(Context context) {
        // The permission is checked first, so getLine1Number runs only when allowed; a
        // SecurityException from it still gives "".
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            // A missing service or unknown number also gives "".
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Stores the balance that a recharge answer carries: "remain_sum" with "price_unit", and
     * "vouchers_sum" with "vouchers_unit". Missing or unreadable values leave the stored ones.
     */
    public static void saveUserRemain(Map<String, String> map) {
        if (map == null) {
            return;
        }
        AppPrefs prefs = AppPrefs.getDefault();
        // toInt turns a missing, blank or non-integer value into -1, so "12 " gives 12 and "1.5"
        // gives -1. What the stored balance becomes on -1 is left to the AppPrefs setters.
        prefs.setRemainPriceAndUnit(toInt(map.get("remain_sum")), map.get("price_unit"));
        prefs.setVoucher(toInt(map.get("vouchers_sum")), map.get("vouchers_unit"));
    }

    private static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Marks today as signed in (or not) for the current user. */
    public static void setSignMarked(boolean signed) {
        AppPrefs.getDefault().updateSignInState(signed);
    }

    /** Inviting friends by sharing needs something on the device that can share. */
    public static boolean isSharePullEnabled(Context context) {
        return ShareHelper.isSupported(context);
    }

    /** The id under which the free edition of the app knows this user. */
    public static String getFreeId() {
        // Returns the user id kept in AppPrefs; no separate id is stored for this.
        return AppPrefs.getDefault().getUserId();
    }
}
