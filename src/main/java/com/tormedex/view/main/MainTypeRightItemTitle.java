/*
 * Draws a fixed-height heading row with an icon and a title for the category list; setTitleStyle
 * switches it between two preset texts, icons and text colors.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;

import m2.DensityUtil;

/**
 * 首页分类-右侧Adapter-标题项
 */
public class MainTypeRightItemTitle extends RelativeLayout {

    public Context context;


    public ImageView iconView; //图标
    public TextView titleView; //标题



    public MainTypeRightItemTitle(Context context) {
        this(context, null);
    }

    public MainTypeRightItemTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTypeRightItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // 36dp is converted to pixels for this device, and the row takes RelativeLayout params
        // that are full width and that height.
        int itemH = DensityUtil.dip2px(context, 36);

        //当前视图布局
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, itemH);
        setLayoutParams(params);

        //加载当前视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_native_type__right_title, this);
        iconView = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
    }


    /**
     * index is not used. Type 1 selects the first text, icon and color, and every other value,
     * including 0, selects the second set.
     */
    public void setTitleStyle(int index ,int type){
        if (1 == type) {
            titleView.setText("为您精心推荐");
            iconView.setImageResource(R.drawable.main_type_right_title2);
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_ff8811));
        } else {
            titleView.setText("全部分类");
            iconView.setImageResource(R.drawable.main_type_right_title1);
            titleView.setTextColor(context.getResources().getColor(R.color.color_100_3a4a5a));
        }
    }

}
