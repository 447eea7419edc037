/*
 * The message can be set with or without a time limit. The timed form posts a runnable on the main
 * looper that closes the dialog if it is still showing, and dismiss always drops any pending
 * timeout first, so a later show is not closed by an old timer. Touches outside the dialog do not
 * close it.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;

import base.BaseDialog;

/**
 * A spinner with a message, shown while the app waits for work to finish.
 */
public class LoadingDialog extends BaseDialog {

    public TextView messageView;
    /**
     * The handler is bound to the main looper, so the timeout runs on the UI thread whichever
     * thread called setMessage.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // This check makes a timer that fires while the dialog is hidden do nothing.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public void initView() {
        // This is set during the constructor's setContentView call, so setMessage works on any
        // dialog that has been built.
        messageView = (TextView) findViewById(R.id.tv_loading_message);
    }

    @Override
    public void initData() {
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setListener() {
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Shows the message and closes the dialog once timeoutMillis have passed, if it is still open.
     */
    public void setMessage(String message, long timeoutMillis) {
        setMessage(message);
        // Clearing first means only the latest limit counts. setMessage("a", 5000) followed by
        // setMessage("b", 2000) closes the dialog 2000 ms after the second call.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMillis);
    }

    @Override
    public void dismiss() {
        // Removing the callback before closing stops a queued timeout from firing after the close;
        // until then the handler holds the runnable, which holds the dialog.
        handler.removeCallbacks(timeout);
        super.dismiss();
    }
}
