/*
 * Shows a centered, full-width notice with a description, an optional mask overlay, and two
 * controls that both simply close it. setDescText is the entry point. It fills the text, matches
 * the mask to the reader's mask mode and then shows the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.view.recharge.MaskView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import reader.ReaderSettings;
import utils.DeviceUtils;

public class RewardVideoCloseDialog extends base.BaseDialog {

    public TextView descText;
    public Button confirmButton;
    public MaskView maskView;
    public ImageView closeImage;

    public RewardVideoCloseDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_reward_video_close);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DeviceUtils.getScreenWidth(context);
            window.setAttributes(layoutParams);
            // Screen width plus center gravity keeps the dialog spanning the full width in the
            // middle of the screen. It enters and leaves with the dialogWindowAnim style.
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }

        setProperty(1, 1);
    }


    public void setDescText(String desc) {
        // The null checks let the call proceed even if a view was not found in the layout; the
        // dialog is still shown.
        if (descText != null) {
            descText.setText(desc);
        }
        if (maskView != null) {
            // The mask follows the reader's mask mode at the moment of the call; it is not updated
            // while the dialog stays open.
            maskView.setVisibility(ReaderSettings.getInstance(getContext()).isMaskMode() ? View.VISIBLE : View.GONE);
        }
        show();
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        descText = (TextView) findViewById(R.id.tv_des);
        confirmButton = (Button) findViewById(R.id.button_click);
        maskView = (MaskView) findViewById(R.id.maskView);
        closeImage = (ImageView) findViewById(R.id.img_close);
    }

    @Override
    public void setListener() {
        // Confirm and close behave the same: each one only dismisses the dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
