/*
 * bindData keeps a QuitReCommandBean.BookInfo and shows its text fields; the row itself is the
 * click target, and a tap hands the kept book's id to BookOpener.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.QuitReCommandBean;

import reader.BookOpener;

/** A row of the exit-reader book list: name, author and introduction; a tap opens the book. */
public class RetainBookListItemView extends LinearLayout implements View.OnClickListener {

    public QuitReCommandBean.BookInfo bookInfo;
    public TextView nameView;
    public TextView authorView;
    public TextView introView;

    public RetainBookListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_retain_book_list_item, this);
        nameView = findViewById(R.id.tv_book_name);
        authorView = findViewById(R.id.tv_book_author);
        introView = findViewById(R.id.tv_book_intro);
        setOnClickListener(this);
    }

    public void bindData(QuitReCommandBean.BookInfo book, int position) {
        // Replaces the kept book, so a reused row opens whatever it shows last.
        bookInfo = book;
        nameView.setText(book.bookName);
        authorView.setText(book.author);
        introView.setText(book.introduction);
    }

    @Override
    public void onClick(View v) {
        // Needs bindData to have run, since bookInfo is read here, and an Activity context, since
        // the context is cast.
        BookOpener.openBook((Activity) getContext(), BookOpener.TYPE_READER, -1, bookInfo.bookId, "", 0L, false);
    }
}
