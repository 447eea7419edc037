/*
 * Prompts the user about notifications with one of five content presets and reports each
 * interaction to analytics. setState fills the icon, title and tip text into views located by
 * initView. It also records the tip in tipsContent, which trackAction attaches to every
 * push_permission_popup event. The actions sent are "1" when a state is applied, "2" on confirm,
 * and "3" on cancel or back; show also logs an exposure. Button clicks go to the
 * OpenNotifyListener, which must be set before a button is clicked, and then the dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import tracking.EventTracker;

public class OpenNotifyDialog extends base.BaseDialog implements View.OnClickListener {

    public static int STATE_OPEN = 1;
    public static int STATE_SUCCESS = 2;
    public static int STATE_ACTIVITY = 3;
    public static int STATE_SUBSCRIBE = 4;
    public static int STATE_ACCOUNT = 5;

    public Activity activity;

    public Button confirmButton;
    public Button cancelButton;
    public TextView tipsText;
    public String tipsContent;
    public TextView tipsText2;
    public TextView titleText;
    public ImageView iconView;
    public OpenNotifyListener clickListener;
    public ViewGroup contentView;


    public OpenNotifyDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_open_notify);
        setProperty(1, 1);
    }

    /**
     * Uses views found in initView, so it must run after they are set. Any type other than the
     * five constants leaves the title and icon null and the tip empty, yet still writes these to
     * the views and sends action "1".
     */
    public void setState(int type) {
        String title = null;
        tipsContent = "";
        Drawable icon = null;
        if (type == STATE_OPEN) {
            title = activity.getResources().getString(R.string.str_open_notify_title);
            tipsContent = activity.getResources().getString(R.string.str_notify_tips1);
            icon = activity.getResources().getDrawable(R.drawable.image_notify_dialog_top);
        } else if (type == STATE_SUCCESS) {
            title = activity.getResources().getString(R.string.str_set_success);
            tipsContent = activity.getResources().getString(R.string.str_notify_tips3);
            icon = activity.getResources().getDrawable(R.drawable.ic_open_notify_success);
            // Only the success preset hides the second tip, relabels the confirm button and swaps
            // the background. The other presets never restore these, so the changes persist if the
            // state is changed afterward on the same dialog.
            tipsText2.setVisibility(View.GONE);
            confirmButton.setText("去领取");
            contentView.setBackgroundResource(R.drawable.dz_radius);
        } else if (type == STATE_ACTIVITY) {
            title = activity.getResources().getString(R.string.str_open_notify);
            tipsContent = activity.getResources().getString(R.string.str_notify_activity);
            icon = activity.getResources().getDrawable(R.drawable.image_notify_dialog_top);
        } else if(type == STATE_SUBSCRIBE){
            title = activity.getResources().getString(R.string.str_open_notify);
            tipsContent = activity.getResources().getString(R.string.str_notify_subscribe);
            icon = activity.getResources().getDrawable(R.drawable.image_notify_dialog_top);
        }else if (type == STATE_ACCOUNT) {
            title = activity.getResources().getString(R.string.str_open_notify);
            tipsContent = activity.getResources().getString(R.string.str_notify_account);
            icon = activity.getResources().getDrawable(R.drawable.image_notify_dialog_top);
        }
        iconView.setImageDrawable(icon);
        this.titleText.setText(title);
        this.tipsText.setText(tipsContent);
        // Sent after tipsContent is assigned, so the event carries the newly chosen tip.
        trackAction("1");
    }


    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        tipsText = (TextView) findViewById(R.id.textview_show_tips);
        tipsText2 = (TextView) findViewById(R.id.textview_show_tips2);
        titleText = (TextView) findViewById(R.id.tips_title);
        iconView = (ImageView) findViewById(R.id.img_notify_tips);
        contentView = (ViewGroup) findViewById(R.id.rl_content);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press reports the same action as the cancel button, but does not call clickCancel
        // on the listener.
        trackAction("3");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A null view skips the listener and the dismissal; analytics click tracking still runs.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.button_click) {
                // The listener is called before the event is tracked and before the dismiss, so it
                // runs while the dialog is still showing.
                clickListener.clickConfirm();
                trackAction("2");
            } else if (id == R.id.button_cancel) {
                clickListener.clickCancel();
                trackAction("3");
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void setListener() {
        // Only the two buttons are routed to onClick; other views in the layout have no click
        // handling here.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        EventTracker.getInstance().logExposure("dialog_expo", "", "", "", "DialogOpenNotify", "", null);
    }

    /**
     * Before any setState call, tipsContent is null, so the text entry of the event is null.
     */
    public final void trackAction(String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("text", tipsContent);
        map.put("action", action);
        EventTracker.getInstance().trackEvent("push_permission_popup", map,"");
    }

    public void setClickListener(OpenNotifyListener listener) {
        clickListener = listener;
    }

    public interface OpenNotifyListener {
        void clickConfirm();

        void clickCancel();
    }
}
