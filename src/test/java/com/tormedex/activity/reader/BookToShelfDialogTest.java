/*
 * Robolectric tests of what happens when a reader that shows a book not yet on the shelf is
 * closed. Back opens BookToShelfDialog. Confirm shelves the book with its source, and cancel
 * removes the book and its cached chapter. Either way the reader finishes and opens the home
 * screen, plus the list play screen when the video list flags are set. When the stub server
 * returns a recommendation, cancel instead leads to QuitRecommendDialog. StubServerRule serves
 * canned JSON by request name, and waitFor polls for work that finishes on other threads.
 */
package com.tormedex.activity.reader;

import static api.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.video.listplay.ListPlayActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import api.StubServerRule;
import app.dialog.QuitRecommendDialog;
import l0.AppHolder;
import m2.BookDbHelper;
import utils.UserInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class BookToShelfDialogTest {

    @Rule
    public StubServerRule server = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // readerFrom is static, so it is cleared before each test to keep one test's source out of
        // the next.
        UserInfoHolder.readerFrom = null;
    }

    @After
    public void tearDown() {
        // These static flags are set by some tests; resetting them afterwards keeps later tests on
        // the default path with no list play screen.
        AppHolder.videoListEnabled = false;
        AppHolder.needGuideToVideoList = false;
    }

    /** The reader open at a stored book that is not on the shelf; back shows the prompt. */
    private ReaderActivity leaveReader(String path) {
        // isAddBook 1 marks the book as opened but not shelved; per the assertions below,
        // confirming raises it to 2 and cancelling deletes the book.
        BookInfo book = new BookInfo();
        book.bookid = "b1";
        book.bookname = "Sea";
        book.isAddBook = 1;
        book.currentCatelogId = "c1";
        BookDbHelper.saveBook(context, book);
        // The current chapter gets a stored catalog row whose path points at its cached text, or
        // is null when there is no cache.
        CatelogInfo chapter = new CatelogInfo("b1", "c1");
        chapter.path = path;
        BookDbHelper.saveCatelog(context, chapter);
        Intent intent = new Intent(context, ReaderActivity.class).putExtra(ReaderActivity.BOOK_ID, "b1")
                .putExtra(ReaderActivity.CATELOG_ID, "c1");
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    }

    private BookToShelfDialog prompt(ReaderActivity reader) {
        reader.onBackPressed();
        // The cast fails if the latest dialog is some other kind, so this also checks that back
        // showed the shelf prompt.
        BookToShelfDialog dialog = (BookToShelfDialog) ShadowDialog.getLatestDialog();
        // The title wraps the stored book name in 《》 brackets.
        assertEquals("《Sea》", dialog.titleView.getText().toString());
        return dialog;
    }

    private String next(ReaderActivity reader) {
        // Each call removes the returned intent from the shadow's list of started activities, so
        // successive calls walk through all the screens started.
        return shadowOf(reader).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void confirmShelvesTheBookWithItsSourceAndOpensHome() throws Exception {
        // The source set here is saved on the book as the JSON text {"from":8} when it is shelved.
        UserInfoHolder.readerFrom = new JSONObject().put("from", 8);
        AppHolder.videoListEnabled = true;
        AppHolder.needGuideToVideoList = true;
        ReaderActivity reader = leaveReader(null);
        prompt(reader).findViewById(R.id.btn_dialog_confirm).performClick();

        BookInfo stored = BookDbHelper.findBook(context, "b1");
        // The stored row is updated in place: isAddBook goes from 1 to 2 while the name and other
        // fields stay.
        assertEquals(2, stored.isAddBook);
        assertEquals("{\"from\":8}", stored.readerFrom);
        assertEquals("Sea", stored.bookname);
        // latest first: the list play screen is launched after the home screen
        assertEquals(ListPlayActivity.class.getName(), next(reader));
        assertEquals(Main2Activity.class.getName(), next(reader));
        // The guide flag is used once: after the list play screen opens, it is cleared.
        assertFalse(AppHolder.needGuideToVideoList);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void cancelRemovesTheBookAndItsCacheAndOpensHome() throws Exception {
        AppHolder.videoListEnabled = true;
        AppHolder.needGuideToVideoList = true;
        // The file is created under the stub server's folder so it exists before the reader opens
        // and can be checked for deletion.
        final File chapterFile = server.newFile("c1.txt");
        ReaderActivity reader = leaveReader(chapterFile.getPath());
        prompt(reader).findViewById(R.id.btn_dialog_cancel).performClick();
        // The toast is posted to the main looper, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.str_book_add_cloudshelf), ShadowToast.getTextOfLatestToast());
        assertEquals(ListPlayActivity.class.getName(), next(reader));
        assertEquals(Main2Activity.class.getName(), next(reader));
        assertTrue(reader.isFinishing());
        // The book, its chapter file and the catalog path are removed off the main thread, so the
        // test polls until all three conditions hold.
        waitFor(() -> BookDbHelper.findBook(context, "b1") == null && !chapterFile.exists()
                && BookDbHelper.getCatelog(context, "b1", "c1").path == null);
    }

    private QuitRecommendDialog recommend(ReaderActivity reader) throws Exception {
        // The recommendation is fetched from the stub's "recommendBooks" answer in the background;
        // the cancel button is only pressed after it has arrived.
        waitFor(() -> reader.recommendBookBean != null);
        prompt(reader).findViewById(R.id.btn_dialog_cancel).performClick();
        QuitRecommendDialog dialog = (QuitRecommendDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the bookName from the recommendation, "River".
        assertEquals("River", ((TextView) dialog.findViewById(R.id.tv_bookName)).getText().toString());
        return dialog;
    }

    @Test
    public void recommendedBookOpensOnConfirm() throws Exception {
        server.answer("recommendBooks", "{\"dialogBean\":{\"bookId\":\"r1\",\"bookName\":\"River\"}}");
        server.answer("bookDetail", "{\"book\":{\"detail\":{\"bookId\":\"r1\",\"bookName\":\"River\"},"
                + "\"chapters\":[{\"chapterId\":\"r1c1\",\"chapterName\":\"One\"},{\"chapterId\":\"r1c2\"}]}}");
        final ReaderActivity reader = leaveReader(null);
        recommend(reader).findViewById(R.id.button_sure).performClick();

        // The new reader is started only after the "bookDetail" answer is fetched, so the test
        // waits for the intent.
        waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent opened = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("r1", opened.getStringExtra(ReaderActivity.BOOK_ID));
        // The book opens at the first chapter in the "chapters" list, r1c1, and the book is stored
        // with isAddBook 1.
        assertEquals("r1c1", opened.getStringExtra(ReaderActivity.CATELOG_ID));
        assertEquals(1, BookDbHelper.findBook(context, "r1").isAddBook);
    }

    @Test
    public void recommendedBookIsShelvedOnCancel() throws Exception {
        server.answer("recommendBooks", "{\"dialogBean\":{\"bookId\":\"r1\",\"bookName\":\"River\"}}");
        // On cancel the recommended book is loaded through the "bookDetailList" request instead.
        server.answer("bookDetailList", "{\"listBookDetailBean\":[{\"detail\":{\"bookId\":\"r1\","
                + "\"bookName\":\"River\"},\"chapters\":[{\"chapterId\":\"r1c1\"}]}]}");
        ReaderActivity reader = leaveReader(null);
        recommend(reader).findViewById(R.id.button_cancel).performClick();

        assertEquals(Main2Activity.class.getName(), next(reader));
        waitFor(() -> BookDbHelper.findBook(context, "r1") != null);
        assertEquals(2, BookDbHelper.findBook(context, "r1").isAddBook);
        // The shelved book (isAddBook 2) starts at the first chapter returned, r1c1.
        assertEquals("r1c1", BookDbHelper.findBook(context, "r1").currentCatelogId);
    }
}
