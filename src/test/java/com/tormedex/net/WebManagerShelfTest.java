/*
 * Drives the shelf-related calls of the bookSotre bridge on a CenterDetailActivity, with a
 * StubServerRule answering server requests by name. Each test first runs a case with no answer, or
 * no user, and expects failure and nothing stored. It then adds the answers and checks the page
 * callback or toast and the book rows BookDbHelper saved. Work runs in the background, so waitFor
 * polls for the final toast or script before the database is read.
 */
package com.tormedex.net;

import static api.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.database.bean.BookInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.StubServerRule;
import m2.AppPrefs;
import m2.BookDbHelper;

/** The bridge's calls that put the server's books on the shelf, made as the H5 page makes them. */
@RunWith(RobolectricTestRunner.class)
public class WebManagerShelfTest {

    /**
     * Two book details, each with one chapter, answered to the bookDetailList request. Their ids,
     * names and first chapters are what assertOnShelf expects.
     */
    private static final String BOOKS = "{\"listBookDetailBean\":["
            + "{\"detail\":{\"bookId\":\"b1\",\"bookName\":\"Sea\"},\"chapters\":[{\"chapterId\":\"c1\"}]},"
            + "{\"detail\":{\"bookId\":\"b2\",\"bookName\":\"Sky\"},\"chapters\":[{\"chapterId\":\"d1\"}]}]}";

    @Rule
    public StubServerRule server = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();
    private WebView webView;
    private WebManager bridge;

    @Before
    public void setUp() {
        CenterDetailActivity page = Robolectric.buildActivity(CenterDetailActivity.class,
                new Intent(context, CenterDetailActivity.class).putExtra("url", "http://127.0.0.1/p")).setup().get();
        webView = page.findViewById(R.id.webView);
        bridge = (WebManager) shadowOf(webView).getJavascriptInterface("bookSotre");
    }

    /**
     * A shelved book has isAddBook 2, its server name, and its current chapter set to the first
     * chapter in the detail.
     */
    private void assertOnShelf(String bookId, String name, String chapterId) {
        BookInfo book = BookDbHelper.findBook(context, bookId);
        assertEquals(2, book.isAddBook);
        assertEquals(name, book.bookname);
        assertEquals(chapterId, book.currentCatelogId);
    }

    @Test
    public void lotOfBooksIsShelvedAndThePageToldOnEitherEnd() throws Exception {
        bridge.addLotBooksToShelf("{\"bookIds\":[\"b1\",\"b2\"],\"isNeedCallback\":1}");
        // With bookDetailList unanswered the page is told false and b1 is never written.
        waitFor(() -> "window.addShelfCallback(false)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertNull(BookDbHelper.findBook(context, "b1"));

        server.answer("bookDetailList", BOOKS);
        bridge.addLotBooksToShelf("{\"bookIds\":[\"b1\",\"b2\"],\"isNeedCallback\":1}");
        waitFor(() -> "window.addShelfCallback(true)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
        assertOnShelf("b1", "Sea", "c1");
        assertOnShelf("b2", "Sky", "d1");
        String readerFrom = BookDbHelper.findBook(context, "b2").readerFrom;
        // The stored source records both the H5 shelf origin and the book's name.
        assertTrue(readerFrom, readerFrom.contains("h5_add_book_shelf") && readerFrom.contains("Sky"));
    }

    @Test
    public void storeClickOfType36ShelvesTheBook() throws Exception {
        server.answer("bookDetailList", BOOKS);
        // Store-click type 36 looks up the given bookId through bookDetailList and shelves it. The
        // success toast is the resource string formatted with the book's name.
        bridge.bookStoreClick("", "36", "", "{\"bookId\":\"b1\"}");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context.getString(R.string.str_addshelf_success, "Sea"), ShadowToast.getTextOfLatestToast());
        assertOnShelf("b1", "Sea", "c1");
    }

    @Test
    public void readAccessBookIsShelvedOnceTheServerGrantsIt() throws Exception {
        server.answer("userGrow", "{}");
        server.answer("bookDetail", "{\"book\":{\"detail\":{\"bookId\":\"b5\",\"bookName\":\"Sun\"},"
                + "\"chapters\":[{\"chapterId\":\"e1\"}]}}");
        String param = "{\"bookId\":\"b5\",\"id\":\"t1\",\"msg\":\"Got it\"}";
        // without a user the server is not asked
        bridge.exitReadAccessBook(param);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // No user id is saved yet, so the claim fails with a toast and the book stays off the
        // shelf.
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast());
        assertNull(BookDbHelper.findBook(context, "b5"));

        AppPrefs.getDefault().saveUserId("u1", "");
        bridge.exitReadAccessBook(param);
        // Once a user exists, the toast shows the msg from the call's own parameter. The page then
        // loads contractSuccessCallback and b5 is shelved from the bookDetail answer.
        waitFor(() -> "Got it".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("javascript:contractSuccessCallback()", shadowOf(webView).getLastLoadedUrl());
        assertOnShelf("b5", "Sun", "e1");
    }
}
