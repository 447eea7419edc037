/*
 * Renders one category tile with an image, a name, a description and an optional colored badge,
 * filled from either a topic bean or a category detail bean. setData stores the tracking context,
 * then bindData copies the bean's fields into this view's item fields and logs a book-action
 * event. Only after that are the child views filled from those fields. The event is logged on
 * every bind, using the position, page and module values just stored.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.type.CircleTextView;

import m2.DensityUtil;
import m2.ImageLoader;
import m2.ReportParams;

import tracking.EventTracker;

/**
 * 首页分类-右侧Adapter-子项
 */
public class MainTypeRightItemView extends RelativeLayout {

    public Context context;

    public String itemId;//itemId
    public String itemTitle;//itemTitle
    public String itemDesc; //itemDesc
    public String itemImageUrl; //image
    public int itemType;  //itemType;
    public String markMsg;//markMsg
    public String markColor;//markColor
    public ImageView imageView;   //imageView
    public CircleTextView dotView;//dotView
    public TextView nameView; //标签
    public TextView detailsView; //详细
    public String trackModule = "";// 埋点
    public String trackBlock = "";
    public int position;
    public String trackPage;
    public int pageIndex;

    public MainTypeRightItemView(Context context) {
        this(context, null);
    }

    public MainTypeRightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        // Runs right after inflation, so the tile starts with empty text and a hidden badge until
        // setData runs.
        resetViews();
        initData();
    }


    public final void resetViews() {
        nameView.setText("");
        detailsView.setText("");
        if (dotView != null) {
            dotView.setText("");
            dotView.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        int margins10 = DensityUtil.dip2px(context, 10);
        //当前视图布局
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of 10dp space the tiles apart.
        params.setMargins(0, 0, margins10, margins10);
        setLayoutParams(params);

        setBackgroundResource(R.drawable.com_common_item_selector);

        //加载当前视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_native_type_index_right_v2, this);
        //图片
        imageView = view.findViewById(R.id.imageView);
        //圆点
        dotView = view.findViewById(R.id.textView_dot);
        //标签
        nameView = view.findViewById(R.id.tv_name);
        //标签详情
        detailsView = view.findViewById(R.id.tv_details);

    }

    public final void initData() {

    }

    /**
     * A null object leaves the view and all fields untouched. The tracking fields must be set
     * before bindData, because the report that bindData sends reads them.
     */
    public void setData(Object object, String trackPage, int type, int position, String trackModule, String trackBlock, int pageIndex) {
        if (object == null) {
            return;
        }

        this.trackPage = trackPage;
        this.trackModule = trackModule;
        this.trackBlock = trackBlock;
        this.position = position;
        this.pageIndex = pageIndex;
        this.itemType = type;

        bindData(object, type);

        // Clearing here means text and a badge left from a previous item never survive a rebind.
        resetViews();

        nameView.setText(itemTitle);
        detailsView.setText(itemDesc);
        ImageLoader.getInstance().load(context, imageView, itemImageUrl);

        if (dotView != null) {
            if (!TextUtils.isEmpty(markMsg)) {
                dotView.setText(markMsg);
                dotView.setVisibility(View.VISIBLE);
                try {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so a bad markColor falls back to the same red as a missing one.
                    if (!TextUtils.isEmpty(markColor)) {
                        dotView.setColor(Color.parseColor(markColor));
                    } else {
                        dotView.setColor(Color.parseColor("#ff0000"));
                    }
                } catch (Exception e) {
                    dotView.setColor(Color.parseColor("#ff0000"));
                }
            } else {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    public final void bindData(Object object, int type) {

        String t3 = "";
        // The type decides the cast: 1 needs a CategoryTopicBean and 2 a CategoryDetailItemBean,
        // otherwise ClassCastException is thrown. Any other type copies nothing, so the item
        // fields keep the previous item's values and the report gets an empty t3.
        if (1 == type) {
            MainTypeBean.CategoryTopicBean categoryTopicBean = (MainTypeBean.CategoryTopicBean) object;
            itemId = categoryTopicBean.topicId;
            itemTitle = categoryTopicBean.actionTitle;
            itemDesc = categoryTopicBean.actionDes;
            itemImageUrl = categoryTopicBean.imgUrlSmall;
            markMsg = categoryTopicBean.mark_msg;
            markColor = categoryTopicBean.mark_color;
            t3 = categoryTopicBean.type + "";
        } else if (2 == type) {
            MainTypeBean.CategoryDetailItemBean categoryDetailItemBean = (MainTypeBean.CategoryDetailItemBean) object;
            itemId = categoryDetailItemBean.cid;
            itemTitle = categoryDetailItemBean.title;
            itemDesc = categoryDetailItemBean.details;
            itemImageUrl = categoryDetailItemBean.imgUrl;
            markMsg = categoryDetailItemBean.mark_msg;
            markColor = categoryDetailItemBean.mark_color;
            t3 = "7";
        }

        reportClick(t3);
    }

    public final void reportClick(String t3) {
        String type10 = "fl";
        String type10name = "一级分类";
        // itemType 1 is reported as 'topic'; every other type is reported as 'fl'.
        if (1 == itemType) {
            type10 = "topic";
            type10name = "分类运营位";
        }

        EventTracker.getInstance().logBookAction("flyj", "1", trackPage, trackModule, trackBlock,
                type10, type10name, pageIndex + "", itemId, itemTitle,
                (position - 1) + "", t3, ReportParams.getReportValue());
    }

}
