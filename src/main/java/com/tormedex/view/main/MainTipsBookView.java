/*
 * Each instance inflates its own cover-and-name layout into itself, sizes itself as an equal-share
 * cell, and setData fills it from a MainTipsBean.BookInfo.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.MainTipsBean;

import m2.ImageLoader;

/** A recommended book of a bottom tip cell: its cover and name. */
public class MainTipsBookView extends LinearLayout {

    public ImageView coverView;
    public TextView nameView;

    public MainTipsBookView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 splits a horizontal LinearLayout parent's width evenly, e.g. three
        // cells in a 900 px row get 300 px each.
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutInflater.from(context).inflate(R.layout.view_main_tips_book, this);
        coverView = findViewById(R.id.iv_book_cover);
        nameView = findViewById(R.id.tv_book_name);
    }

    public void setData(MainTipsBean.BookInfo info) {
        nameView.setText(info.bookName);
        ImageLoader.getInstance().load(getContext(), coverView, info.coverWap);
    }
}
