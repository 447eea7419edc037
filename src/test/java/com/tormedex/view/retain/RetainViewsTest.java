/*
 * Tests three views shown on a plain Activity: a three-book rotating list, an operation banner and
 * a single-book card backed by RetainPresenter. A StubServerRule answers the single book's
 * requests by name. A book is saved in BookDbHelper beforehand so the shelf state can be checked
 * in the event log. Clicks and a pull gesture should start book detail, reader or browser intents,
 * and some of them finish the activity.
 */
package com.tormedex.view.retain;

import static api.StubServerRule.logged;
import static api.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.QuitReCommandBean;
import com.tormedex.database.bean.BookInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import api.StubServerRule;
import m2.BookDbHelper;
import z1.RetainPresenter;

@RunWith(RobolectricTestRunner.class)
public class RetainViewsTest {

    @Rule
    public StubServerRule server = new StubServerRule();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static QuitReCommandBean.BookInfo book(String id) {
        QuitReCommandBean.BookInfo book = new QuitReCommandBean.BookInfo();
        book.bookId = id;
        book.bookName = "Book " + id;
        return book;
    }

    /**
     * Joins the shown book ids without separators, so three one-character ids read as a string
     * such as "012".
     */
    private static String ids(RetainLotBookView view) {
        StringBuilder ids = new StringBuilder();
        for (QuitReCommandBean.BookInfo b : view.shownBooks) {
            ids.append(b.bookId);
        }
        return ids.toString();
    }

    @Test
    public void lotViewRotatesItsThreeBooks() {
        RetainLotBookView view = new RetainLotBookView(activity);
        ArrayList<QuitReCommandBean.BookInfo> books = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            books.add(book(String.valueOf(i)));
        }
        view.setBookList(books);
        assertEquals("012", ids(view));
        assertEquals(3, view.adapter.getItemCount());
        view.findViewById(R.id.btn_change_quite_retain).performClick();
        // Each change moves the start on by three and wraps round the five books: 0 gives 012, 3
        // gives 340, and 6 mod 5 = 1 gives 123.
        assertEquals("340", ids(view));
        view.findViewById(R.id.btn_change_quite_retain).performClick();
        assertEquals("123", ids(view));
    }

    @Test
    public void operateViewOpensItsUrl() throws Exception {
        RetainOperateView view = new RetainOperateView(activity);
        QuitReCommandBean bean = new QuitReCommandBean().parseJSON(new JSONObject(
                "{\"pri\":{\"operateTitle\":\"Summer sale\",\"operateUrl\":\"https://example.org/sale\"}}"));
        view.bindData(bean);
        assertEquals("Summer sale", view.titleView.getText().toString());
        view.imageView.performClick();
        assertEquals(Uri.parse("https://example.org/sale"), shadowOf(activity).getNextStartedActivity().getData());
        // Opening the banner's link also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleViewOpensChangesAndDetailsTheBook() throws Exception {
        server.answer("quitRecommendBook", "{\"bookId\":\"q2\",\"bookName\":\"Lake\",\"tags\":[\"calm\",\"long\"]}");
        server.answer("bookDetail", "{\"book\":{\"detail\":{\"bookId\":\"q2\",\"bookName\":\"Lake\"},"
                + "\"chapters\":[{\"chapterId\":\"c1\"}]}}");
        BookInfo shelved = new BookInfo();
        shelved.bookid = "q1";
        shelved.isAddBook = 2;
        // q1 is saved as shelved so its event line reports true, while q2 is never saved and
        // reports false.
        BookDbHelper.saveBook(activity, shelved);
        final RetainSingleBookView view = new RetainSingleBookView(activity);
        activity.setContentView(view);
        view.setPresenter(new RetainPresenter(view));
        view.setBook(book("q1"));
        assertEquals("Book q1", view.nameView.getText().toString());

        view.findViewById(R.id.view_change).performClick();
        // The change click asks the server for quitRecommendBook, and the answer's two tags each
        // become a child of the tag container.
        waitFor(() -> "Lake".contentEquals(view.nameView.getText()));
        assertEquals(2, view.tagContainer.getChildCount());
        // each shown book is reported with whether it is on the shelf
        waitFor(() -> logged("EventTracker").contains("q1, Book q1, true,") && logged("EventTracker").contains("q2, Lake, false,"));

        view.findViewById(R.id.tv_book_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q2", detail.getStringExtra(BookDetailActivity.BOOK_ID));

        // pulling the chapter up at its end opens the book, as the read button does
        shadowOf(Looper.getMainLooper()).idle();
        // A press at y 300 released at y 20, 50 ms later, is a 280-pixel upward pull at the end of
        // the chapter.
        view.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 20, 0));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("q2", reader.getStringExtra(ReaderActivity.BOOK_ID));
        // The activity finishes only after a delayed post, so the clock is run forward one second
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
