/*
 * Keeps one ProgressDialog per screen, made on the first showDialog and reused after that, so
 * repeated calls change its message instead of stacking dialogs.
 */
package base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * A screen that shows a waiting dialog with a message while work runs for it (showDialog,
 * dismissDialog). showActivity gives a screen that was just started its enter transition.
 */
public abstract class DialogHost extends FragmentActivity {
    private ProgressDialog waitDialog;

    public static void showActivity(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void showDialog(String msg) {
        // The call is dropped while the screen is finishing, since a dialog should not be shown
        // for a screen on its way out.
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            // The dialog is not cancelable, so the back key does not close it; because the field
            // is private, only dismissDialog does.
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(msg);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void dismissDialog() {
        // This does nothing when the dialog was never made or is already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
