package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;
import com.tormedex.bean.ShareBeanInfo;

import toast.ToastUtil;

/**
 * Stand-in for the outside share service (see README, "Stand-ins"): every share goes out through
 * Android's own ACTION_SEND chooser, whatever channel (WeChat friends, moments, QQ) was asked
 * for; what only WeChat does (opening a mini program) only says it is not available.
 */
public class ShareHelper {

    /** Something on the device can receive a shared text. */
    public static boolean isSupported(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** A book: its introduction and the link to it. */
    public static void share(Activity activity, String bookId, String introduce, String url, String end) {
        send(activity, introduce, join(introduce, url, end), null);
    }

    public static void share(Activity activity, int kind, String url, String title, String des, Bitmap image, boolean toMini) {
        send(activity, title, join(des, url, null), image);
    }

    public static void share(Activity activity, int kind, String url, String title, String des, Bitmap image, int channel, boolean toMini) {
        send(activity, title, join(des, url, null), image);
    }

    public static void share(Activity activity, String url, String title, String des, String imageUrl, int channel) {
        send(activity, title, join(des, url, null), null);
    }

    public static void share(Activity activity, ShareBeanInfo bean, int channel, String from) {
        if (bean != null) {
            send(activity, bean.title, join(bean.des, bean.url, null), null);
        }
    }

    /** WeChat only; not available here. */
    public static void openMiniProgram(Activity activity, String miniName, String appUserId, int miniType) {
        ALog.logInfo("ShareHelper: mini program " + miniName + " is not available");
        ToastUtil.showToast("当前不支持打开小程序");
    }

    private static String join(String text, String url, String end) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{text, url, end}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static void send(Activity activity, String title, String text, Bitmap image) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        if (image != null) {
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, title, text);
            if (path != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                intent.setType("image/*");
            }
        }
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("分享失败，请重试");
        }
    }
}
