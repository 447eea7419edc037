/*
 * Shows a titled yes/no prompt and passes the user's choice to a ConfirmListener. It logs an
 * exposure when shown and a separate click event for each button. showWithMessage fills the texts,
 * stores the id that later tags both events, and shows the dialog. onClick then calls the
 * listener, closes the dialog and logs which button was pressed.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import base.BaseDialog;
import tracking.EventTracker;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    public Button confirmButton;
    public Button cancelButton;
    public TextView messageView;
    public TextView titleView;
    public ConfirmListener listener;
    public int dialogId;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.dialog_normal);

        setContentView(R.layout.dialog_custom);

        setProperty(1, 1);
    }

    /**
     * Both buttons are bound in initView, so this only works after that has run; the cancel text
     * comes first in the argument order.
     */
    public void setButtonTexts(String cancelText, String confirmText) {
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
    }


    @Override
    public void initData() {
        // Back and taps outside the dialog close it without going through onClick, so neither
        // listener method is called in those cases.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        messageView = (TextView) findViewById(R.id.textview_show_tips);
        titleView = (TextView) findViewById(R.id.tips_title);

    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * The id is kept in dialogId because onClick reuses it to tag its click events.
     */
    public void showWithMessage(String messageStr, String titleStr, int tongjiId) {
        this.dialogId = tongjiId;
        messageView.setText(messageStr);
        titleView.setText(titleStr);
        this.show();
        EventTracker.getInstance().logExposure("dialog_expo", "", String.valueOf(dialogId), "", "DialogWithCustom", "", null);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener is called without a null check, so setClickListener must come before either
        // button can be tapped; it runs before dismiss, and confirm always passes an empty string.
        switch (v.getId()) {
            case R.id.button_click:
                listener.clickConfirm("");
                dismiss();
                EventTracker.getInstance().track("zdytc", "zdytcqr", String.valueOf(dialogId), null, null);
                break;
            case R.id.button_cancel:
                listener.clickCancel();
                dismiss();
                EventTracker.getInstance().track("zdytc", "zdytcqx", String.valueOf(dialogId), null, null);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void clickConfirm(Object param);
        void clickCancel();
    }
}
