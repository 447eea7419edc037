/*
 * Tests the home screen's tips panel and its cell view on a built Main2Activity. The computation
 * scheduler is swapped for a TestScheduler, so tick moves timed cell display forward in whole
 * seconds. IO work is run on the calling thread through trampoline. The helper cell builds a cell
 * with a display delay and a number of books. The tests then check which cell shows, what is
 * recorded in AppPrefs, and which intents clicks start.
 */
package com.tormedex.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.MainTipsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import m2.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainTipsViewTest {

    private final TestScheduler clock = new TestScheduler();
    private Main2Activity home;

    @Before
    public void setUp() {
        AppPrefs.prefs = null;
        // Timers scheduled on the computation scheduler fire only when tick advances this clock,
        // so cell timing is decided by the test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs IO work on the calling thread, so no waiting is needed for it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        home = Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Puts back the real schedulers so later tests in the same process are unaffected.
        RxJavaPlugins.reset();
    }

    private static MainTipsBean.CellBean cell(String id, int notReadTime, int books) {
        MainTipsBean.CellBean cell = new MainTipsBean.CellBean();
        cell.id = id;
        cell.notReadTime = notReadTime;
        cell.bookList = new ArrayList<>();
        for (int i = 1; i <= books; i++) {
            MainTipsBean.BookInfo book = new MainTipsBean.BookInfo();
            book.bookId = "b" + i;
            book.bookName = "Book " + i;
            // Every book gets type 2.
            book.type = 2;
            cell.bookList.add(book);
        }
        return cell;
    }

    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Advancing the clock only queues the UI updates; idling the main looper applies them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownBooks(MainTipsCellView view) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.bookContainer.getChildCount(); i++) {
            names.append(((TextView) view.bookContainer.getChildAt(i).findViewById(R.id.tv_book_name)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void cellsShowOneAtATimeAsTheirTimeComes() {
        MainTipsBean bean = new MainTipsBean();
        // Cells are due after 1, 2 and 2 seconds, all within the 3-second maximum.
        bean.maxNotReadTime = 3;
        bean.cellList = new ArrayList<>();
        bean.cellList.add(cell("a", 1, 2));
        bean.cellList.add(cell("empty", 2, 0));
        MainTipsBean.CellBean recharge = cell("b", 2, 0);
        recharge.cellRechargeBean = new CellRechargeBean();
        bean.cellList.add(recharge);
        MainTipsView tips = home.mainTipsView;
        tips.setData(bean);

        tick(0);
        // At 0 seconds no cell is due yet, so the panel stays hidden.
        assertEquals(View.GONE, tips.getVisibility());
        tick(1);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(View.VISIBLE, tips.findViewById(R.id.cl_book_view).getVisibility());
        tick(1);
        // At 2 seconds cell b is due, but its recharge view stays hidden while cell a is still
        // open. The cell with no books and no recharge is never recorded.
        assertEquals(View.GONE, tips.findViewById(R.id.cl_cell_view).getVisibility());
        assertEquals("(a)", AppPrefs.getDefault().getMainShowedCells());

        // Closing the book view lets the waiting recharge cell show and records it after a.
        tips.findViewById(R.id.iv_close1).performClick();
        assertEquals(View.VISIBLE, tips.findViewById(R.id.cl_cell_view).getVisibility());
        assertEquals("(a)(b)", AppPrefs.getDefault().getMainShowedCells());
        tips.findViewById(R.id.iv_close2).performClick();
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void booksShowTwoAtATimeAndOpen() {
        MainTipsCellView view = home.mainTipsView.cellView;
        view.setData(cell("a", 0, 3));
        // Three books show two at a time. The change button then continues from Book 3 and wraps
        // to Book 1.
        assertEquals("Book 1;Book 2;", shownBooks(view));
        assertEquals(View.VISIBLE, view.changeBookView.getVisibility());
        view.changeBookView.performClick();
        assertEquals("Book 3;Book 1;", shownBooks(view));

        view.bookContainer.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first shown book is now b3, and opening it hides the book view.
        assertEquals("b3", opened.getStringExtra(BookDetailActivity.BOOK_ID));
        assertEquals(View.GONE, view.bookView.getVisibility());
    }

    @Test
    public void rechargeCellOpensItsUrl() throws Exception {
        MainTipsBean.CellBean cell = cell("r", 0, 0);
        cell.cellRechargeBean = new CellRechargeBean().parse(new org.json.JSONObject("{\"url\":\"qdxs://recharge?id=5\"}"));
        MainTipsCellView view = home.mainTipsView.cellView;
        view.setData(cell);
        assertEquals(View.VISIBLE, view.cellView.getVisibility());

        view.cellImage.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("qdxs://recharge?id=5"), opened.getData());
        // The intent carries the cell's URL as data and is limited to this app's own package.
        assertEquals(home.getPackageName(), opened.getPackage());
        assertTrue(view.cellView.getVisibility() == View.GONE);
    }
}
