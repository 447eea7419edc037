/*
 * Shows a one-off notice dialog over the given activity, with a message supplied by the caller.
 * The single static method posts all view work to the activity's UI thread. It inflates a custom
 * layout and wires that layout's cancel button to dismiss the dialog. Any exception while building
 * or showing the dialog is logged, not thrown.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.dz.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Des：维护提示对话框
 */
public class MaintainDialog {

    public static void showMaintainDialog(final Activity activity, final String message) {
        // A null or finishing activity means nothing is shown; this check happens before posting,
        // not inside the posted task.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Running on the UI thread lets callers invoke this from any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // 对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogContent = View.inflate(activity, R.layout.dialog_maintain, null);
                    TextView contentView = dialogContent.findViewById(R.id.tv_tips);
                    contentView.setText(message);

                    final AlertDialog dialog = builder.create();
                    // The back key can close the dialog, while touches outside it are ignored, as
                    // set below.
                    dialog.setCancelable(true);
                    dialogContent.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    // Zero spacing places the inflated layout flush against the dialog window
                    // edges.
                    dialog.setView(dialogContent, 0, 0, 0, 0);
                    dialog.show();
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        });
    }


}
