/*
 * Opens a book's detail page by id. launch puts the id in the Intent; onCreate looks it up in the
 * local book store and builds its view in code, a padded TextView with the name and author.
 */
package com.tormedex.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tormedex.database.bean.BookInfo;

import m2.BookDbHelper;

/** A book's detail page: shows the stored book, or its id. */
public class BookDetailActivity extends Activity {

    public static final String BOOK_ID = "bookId";

    public static void launch(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null id, which is passed straight to the lookup.
        String bookId = getIntent().getStringExtra(BOOK_ID);
        BookInfo book = BookDbHelper.findBook(this, bookId);
        TextView textView = new TextView(this);
        textView.setPadding(40, 40, 40, 40);
        // Example: an id with no stored book shows just that id; a stored book shows its name on
        // one line and its author on the next.
        textView.setText(book != null ? book.bookname + "\n" + book.author : bookId);
        setContentView(textView);
    }
}
