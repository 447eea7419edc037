/*
 * setBookInfo keeps the book and shows its name; either button then hides the view and notifies
 * the DismissListener, the continue button first opening the kept book in the reader.
 */
package com.tormedex.view.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.database.bean.BookInfo;

import reader.BookOpener;

/** The shelf's tip for the last read book: continue reading it, or close the tip. */
public class LastReadBookView extends FrameLayout implements View.OnClickListener {

    public BookInfo bookInfo;
    public TextView nameView;
    public DismissListener dismissListener;

    public LastReadBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_last_read_book, this);
        nameView = findViewById(R.id.tv_last_read_name);
        findViewById(R.id.btn_last_read_continue).setOnClickListener(this);
        findViewById(R.id.iv_last_read_close).setOnClickListener(this);
    }

    /**
     * book must not be null: its name is read at once.
     */
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        nameView.setText(bookInfo.bookname);
    }

    @Override
    public void onClick(View v) {
        // The null check lets a tap before setBookInfo just close the tip.
        if (v.getId() == R.id.btn_last_read_continue && bookInfo != null) {
            // Casts the context to Activity, so this view must be inflated with an Activity
            // context.
            BookOpener.openBook((Activity) getContext(), BookOpener.TYPE_READER, -1, bookInfo.bookid, "", 0L, false);
        }
        // Runs for both buttons, so continuing also dismisses the tip; with no listener set, only
        // the view hides.
        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
