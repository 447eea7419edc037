/*
 * Opens an SMS compose screen through ACTION_SENDTO with a smsto: URI and the text in the sms_body
 * extra. The user still presses send, and a missing SMS app only gives a toast.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import toast.ToastUtil;

/** Hands a text message to the device's SMS app, for the user to send. */
public class SmsSender {

    public static void send(Activity activity, String number, String body) {
        if (activity == null) {
            return;
        }
        // A null number gives a bare "smsto:", which leaves the recipient for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
        intent.putExtra("sms_body", body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法发送短信");
        }
    }
}
