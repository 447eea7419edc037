/*
 * Shows a single promotional item, a title and an image, on the exit-from-reader screen and
 * finishes the host Activity when the user leaves it. bindData stores the item, fills the views
 * and logs a show event. Tapping the image opens the item's link through SchemeRouter, logs a
 * click and closes; the close button only closes. Every constructor saves the context before
 * initialize, because initView inflates the layout with it and the click wiring needs the views
 * that inflation creates.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.QuitReCommandBean;
import com.tormedex.router.SchemeRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import l0.AppHolder;

import m2.ImageLoader;

import tracking.EventTracker;

/**
 * 退出阅读器运营推荐
 */
public class RetainOperateView extends FrameLayout implements View.OnClickListener {

    public QuitReCommandBean operateData;

    public TextView titleView;

    public ImageView imageView;

    public Context context;

    public RetainOperateView(@NonNull Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public RetainOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public RetainOperateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    /**
     * initView must run before bindClickListeners, since imageView is null until the layout is
     * inflated and found.
     */
    public final void initialize() {
        initView();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        findViewById(R.id.iv_operate_quit).setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_retain_operate, this);
        titleView = findViewById(R.id.tv_operate_title);
        imageView = findViewById(R.id.tv_operate_img);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operate_quit:
                ((Activity) getContext()).finish();
                break;
            case R.id.tv_operate_img:
                // Before bindData has run there is no link to open, so an image tap does nothing
                // but the auto-track call below.
                if (operateData == null) {
                    break;
                }
                SchemeRouter.open((Activity) getContext(), operateData.operateUrl);
                trackOperate("2");
                ((Activity) getContext()).finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindData(QuitReCommandBean bean) {
        this.operateData = bean;
        titleView.setText(bean.operateTitle);
        ImageLoader.getInstance().load(getContext(), imageView, bean.operateImg);
        trackOperate("1");
    }

    /**
     * action is "1" when the item is shown and "2" when its image is tapped; nothing is logged
     * while no item is bound. The event carries the item's title, id, type text and link, plus the
     * id of the book being read.
     */
    public final void trackOperate(String action) {
        if (operateData == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("content", operateData.operateTitle);
        data.put("webid", operateData.id);
        data.put("webtype", operateData.getTypeLogString());
        data.put("url", operateData.operateUrl);
        data.put("action", action);
        data.put("bid", AppHolder.currentBookId);
        EventTracker.getInstance().trackEvent("exit_reader_popup", data, "");
    }
}
