/*
 * Offers to add a list of reminder items to the device calendar, asking for calendar permission
 * first when it is missing. The bottom-anchored dialog holds the items and a PermissionHelper.
 * Confirming either saves at once or saves from the permission callback, and both buttons close
 * the dialog. Saving records each added event id and stores the comma-joined titles of the events
 * that were added.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarHelper;
import l0.AppHolder;
import common.NoticeItem;
import toast.ToastUtil;
import m2.AppPrefs;
import utils.DeviceUtils;
import utils.ListUtils;
import utils.PermissionHelper;

/**
 * Des：权限提醒弹窗
 */
public class PermissionNoticeDialog extends base.BaseDialog implements View.OnClickListener {

    public Button confirmButton;
    public TextView cancelButton;
    public Activity activity;
    public List<NoticeItem> items;
    public PermissionHelper permissionChecker;


    public PermissionNoticeDialog(Activity activity, PermissionHelper permissionChecker, List<NoticeItem> items) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_notice);
        this.items = items;
        this.permissionChecker = permissionChecker;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width with bottom gravity makes the dialog sit as a sheet along the
            // bottom edge.
            layoutParams.width = DeviceUtils.getScreenWidth(this.activity);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }

        setProperty(1, 1);
    }


    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = (Button) findViewById(R.id.button_click);
        cancelButton = (TextView) findViewById(R.id.button_cancel);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.button_click) {
                // Without a helper or an activity, the confirm button only closes the dialog.
                if (permissionChecker != null && activity != null) {
                    if (permissionChecker.hasPermissions(PermissionHelper.getCalendarPermissions())) {
                        saveNoticeItems();
                    } else {
                        // The grant callback saves using the items held by this dialog; denial
                        // only shows a toast.
                        permissionChecker.requestPermissions(activity, 3, PermissionHelper.getCalendarPermissions(), new PermissionHelper.PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                saveNoticeItems();
                            }

                            @Override
                            public void onPermissionDenied() {
                                ToastUtil.showToast("获取权限失败");
                            }
                        });
                    }
                }
                dismiss();
            } else if (id == R.id.button_cancel) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Refuses to appear at all when either dependency is missing, matching the guard in
        // onClick.
        if (permissionChecker == null || activity == null) {
            return;
        }
        super.show();
    }

    public final void saveNoticeItems() {
        // A null or empty list returns before the stored title is touched, so an earlier value
        // stays.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        List<String> addedTitles = new ArrayList<>();
        AppPrefs appPrefs = AppPrefs.getDefault();
        for (int i = 0; i < items.size(); i++) {
            NoticeItem item = items.get(i);
            boolean added = CalendarHelper.addEvent(AppHolder.getContext(),
                    item.title,
                    item.eventId,
                    item.startTime,
                    item.description,
                    item.endTime
            );
            // Only events the calendar helper reports as added are counted; failed items are
            // neither marked nor named in the stored title.
            if (added) {
                addedTitles.add(item.title);
                AppPrefs.getDefault().markCalendarAdded(item.eventId);
            }
        }
        // If no event was added, joinNames returns an empty string and that replaces the stored
        // title.
        appPrefs.setCalendarTitle(joinNames(addedTitles));
    }


    public final String joinNames(List<String> items) {
        if (ListUtils.isEmpty(items)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i));
            sb.append(",");
        }
        // Each name is followed by a comma and the final comma is cut off. For ["A","B"] the
        // builder holds "A,B," and the result is "A,B".
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
