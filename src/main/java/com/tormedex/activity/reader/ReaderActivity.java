/*
 * Opens a book at a chapter named in the Intent extras and shows the book's name, or its id, above
 * the chapter name. onCreate also marks the book as current in AppHolder, saves it in AppPrefs as
 * the last read book, and fetches a recommendation on ThreadPool. The fetched result is handed
 * back through ThreadPool.post into recommendBookBean. onBackPressed then shows BookToShelfDialog
 * instead of closing, passing that recommendation, which stays null if the fetch has not finished
 * or failed.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dz.lib.utils.ALog;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import org.json.JSONObject;

import java.util.HashMap;

import api.ApiClient;
import l0.AppHolder;
import m2.AppPrefs;
import m2.BookDbHelper;
import thread.ThreadPool;

/**
 * Stand-in for the reader engine: shows the book and chapter it is opened at, records them as the
 * last read book, and on leaving asks to keep a book that is not on the shelf.
 */
public class ReaderActivity extends Activity {

    public static final String BOOK_ID = "bookId";
    public static final String CATELOG_ID = "catelogId";
    public static final String POS = "pos";

    /**
     * Null when the id is not in the local store; back then closes the screen normally.
     */
    public BookInfo bookInfo;
    /** The server's recommendation, offered when the book is not kept. */
    public RecommendBookBean recommendBookBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String bookId = getIntent().getStringExtra(BOOK_ID);
        bookInfo = BookDbHelper.findBook(this, bookId);
        // A chapter that is not found leaves the second line empty.
        CatelogInfo catelog = BookDbHelper.getCatelog(this, bookId, getIntent().getStringExtra(CATELOG_ID));
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        textView.setText((bookInfo != null ? bookInfo.bookname : bookId) + "\n"
                + (catelog != null ? catelog.catelogname : ""));
        setContentView(textView);
        AppHolder.currentBookId = bookId;
        try {
            // Saved as the JSON text {"bookId": id}. A failure here is only logged, so opening the
            // book goes on.
            AppPrefs.getDefault().setLastReadBookInfo(new JSONObject().put("bookId", bookId).toString());
        } catch (Exception e) {
            ALog.e(e);
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network call runs off the UI thread. Any failure is logged and leaves
                    // recommendBookBean null.
                    final RecommendBookBean bean = ApiClient.getInstance(ReaderActivity.this).getRecommendBooks(bookId);
                    ThreadPool.post(new Runnable() {
                        @Override
                        public void run() {
                            recommendBookBean = bean;
                        }
                    });
                } catch (Exception e) {
                    ALog.e("recommend: " + e);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a stored book with isAddBook 1 shows the dialog and the screen stays open; with
        // isAddBook 2, or no stored book, back works as usual.
        if (bookInfo != null && bookInfo.isAddBook != 2) {
            new BookToShelfDialog(this, bookInfo, getIntent().getStringExtra("openFrom"),
                    new HashMap<String, String>(), recommendBookBean).show();
            return;
        }
        super.onBackPressed();
    }
}
