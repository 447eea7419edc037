/*
 * Presents one recommended book on the exit-from-reader screen: name, author, tags, introduction
 * and the first chapter's text, with buttons to close, swap the book, open its detail page or
 * start reading. A book arrives through setBook or setBookList. bindBook then refreshes its shelf
 * flag from the local database, fills the views and logs a show event. Starting to read, by the
 * read button or by a pull-up on the scroll view, goes through openBook, which opens the reader,
 * closes the host Activity a second later and logs the click. Swapping the book is delegated to a
 * RetainPresenter that must be set beforehand.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.QuitReCommandBean;
import com.tormedex.bean.Store.SensorInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.view.UpDampScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import l0.AppHolder;

import m2.BookDbHelper;
import m2.DensityUtil;
import m2.ReportParams;

import check.StringChecks;
import thread.ThreadPool;

import tracking.EventTracker;
import tracking.EventTracker2;

import reader.BookOpener;

import z1.RetainPresenter;

/**
 * 退出阅读器单本书推荐
 */
public class RetainSingleBookView extends FrameLayout implements View.OnClickListener {

    public UpDampScrollView scrollView;
    public TextView nameView;
    public TextView authorView;
    public LinearLayout tagContainer;
    public TextView introView;
    public TextView chapterView;
    public QuitReCommandBean.BookInfo bookInfo;
    public RetainPresenter presenter;
    public Context context;
    /**
     * Position code and title sent with every book show and click report below, in trackAction and
     * reportExit.
     */
    public String positionCode = "tcydqtj_dan";
    public String positionTitle = "退出阅读器单本书推荐";
    /**
     * Time in milliseconds of the last openBook call, used to ignore repeats within one second.
     */
    public long lastClickTime = 0L;

    public RetainSingleBookView(@NonNull Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public RetainSingleBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public RetainSingleBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    /**
     * Views are found in initView before bindClickListeners attaches listeners to them; the
     * constructors store context first because inflation uses it.
     */
    public final void initialize() {
        initView();
        initData();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        setScrollListener();
        findViewById(R.id.iv_quit).setOnClickListener(this);
        findViewById(R.id.view_change).setOnClickListener(this);
        findViewById(R.id.tv_book_detail).setOnClickListener(this);
        chapterView.setOnClickListener(this);
        findViewById(R.id.btn_read).setOnClickListener(this);
    }

    public final void setScrollListener() {
        // Any pull-up opens the book; the isScroll flag is not consulted.
        scrollView.setScrollViewListener(new UpDampScrollView.ScrollViewListener() {
            @Override
            public void onPullUp(boolean isScroll) {
                openBook();
            }
        });
    }

    /**
     * Debounced: a call within 1000 ms of the previous call only moves the timestamp, so a burst
     * of taps keeps extending the wait. Example: calls at 0, 800, 1500 and 2600 ms open the reader
     * only at 0 and 2600, since 800 and 1500 each fall under 1000 ms after the call before them.
     */
    public final void openBook() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 1000L) {
            lastClickTime = currentTimeMillis;
            return;
        }
        lastClickTime = currentTimeMillis;
        BookOpener.openBook((Activity) getContext(),
                BookOpener.TYPE_READER, -1, bookInfo.bookId, "", 0L, false, 8);
        // The Activity is closed one second after the reader is launched rather than at once; the
        // tracking calls below run immediately, before that delayed finish.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) getContext()).finish();
            }
        }, 1000L);
        trackContinueRead();
        trackAction("2");
        reportExit("2", bookInfo);
    }

    public final void trackCancel() {
        trackClick("qx", "取消");
    }

    public final void trackChange() {
        trackClick("hyh", "换一换");
    }

    public final void trackContinueRead() {
        trackClick("jxyd", "继续阅读");
    }

    public final void trackDetailClick() {
        trackClick("sjxq", "书籍详情");
    }


    public final void initView() {
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_retain_single_book, this);
        scrollView = findViewById(R.id.scrollView);
        nameView = findViewById(R.id.tv_book_name);
        authorView = findViewById(R.id.tv_book_author);
        tagContainer = findViewById(R.id.ll_tags);
        introView = findViewById(R.id.tv_book_intro);
        chapterView = findViewById(R.id.tv_chapter_content);
    }

    public final void initData() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // chapterView is registered as a listener but has no case here, so its taps only reach the
        // auto-track call after the switch.
        switch (v.getId()) {
            case R.id.iv_quit:
                ((Activity) getContext()).finish();
                trackCancel();
                break;
            case R.id.view_change:
                trackChange();
                // Needs a presenter from setPresenter and a bound book; the current book's id is
                // handed to changeBook.
                presenter.changeBook(bookInfo.bookId);
                break;
            case R.id.btn_read:
                openBook();
                break;
            case R.id.tv_book_detail:
                trackDetailClick();
                BookDetailActivity.launch(getContext(), bookInfo.bookId);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBook(QuitReCommandBean.BookInfo book) {
        bookInfo = book;
        bindBook(book);
    }

    public void setPresenter(RetainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null or empty list is ignored and leaves the current book in place; otherwise only the
     * first entry is used.
     */
    public void setBookList(ArrayList<QuitReCommandBean.BookInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        bookInfo = list.get(0); //取单本书的数据
        bindBook(bookInfo);
    }

    public final void refreshShelfStatus() {
        // bookInfo must be non-null. addedShelf is true only when a local record exists with
        // isAddBook equal to 2.
        BookInfo book = BookDbHelper.findBook(getContext(), bookInfo.bookId);
        bookInfo.addedShelf = book != null && book.isAddBook == 2;
    }

    /**
     * refreshShelfStatus and trackShow read the bookInfo field rather than the parameter, so the
     * field must already hold this book; setBook and setBookList both assign it before calling.
     * Each bind logs a show through trackShow, trackAction and reportExit, so rebinding after a
     * change logs again.
     */
    public final void bindBook(QuitReCommandBean.BookInfo bookInfo) {
        refreshShelfStatus();
        nameView.setText(bookInfo.bookName);
        authorView.setText(bookInfo.author);
        introView.setText(StringChecks.format(bookInfo.introduction));
        chapterView.setText(bookInfo.firstChapterContent);
        setTagView(bookInfo.tags);
        trackShow(bookInfo);
        trackAction("1");
        reportExit("1", bookInfo);
    }

    private void setTagView(ArrayList<String> tagList) {
        //移除之前填充的tag
        tagContainer.removeAllViews();
        if (tagList == null || tagList.size() == 0) {
            return;
        }

        for (String tag : tagList) {
            TextView tagTextView = (TextView) LayoutInflater.from(getContext()).inflate(
                    R.layout.view_retain_single_tag_textview, null);
            tagTextView.setText(tag);
            tagContainer.addView(tagTextView);
            // The tag is inflated with no parent, so its layout params exist only after addView,
            // which gives it LinearLayout params that can then be cast and given an 8 dp right
            // margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagTextView.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 8);
            tagTextView.setLayoutParams(layoutParams);
        }
    }

    public final void trackShow(QuitReCommandBean.BookInfo bookInfo) {
        HashMap<String, String> data = new HashMap<>();
        data.put("lastReadBid", AppHolder.currentBookId);
        data.put("pageType", "1");
        data.put("showType", "1");
        data.put("bookCount", "1");
        data.put("bookId", this.bookInfo.bookId);
        data.put("bookName", this.bookInfo.bookName);
        EventTracker.getInstance().trackEvent("ydqtctjbid", data, null);
    }

    /**
     * Logs a click to both trackers with this book's id and name, and does nothing before a book
     * is bound. action is the short code for the first tracker; label is the text for the second.
     */
    public final void trackClick(String action, String label) {
        if (bookInfo == null) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("lastReadBid", AppHolder.currentBookId);
        data.put("pageType", "1");
        data.put("showType", "1");
        data.put("bookCount", "1");
        data.put("bookId", this.bookInfo.bookId);
        data.put("bookName", this.bookInfo.bookName);
        EventTracker.getInstance().track("ydqtctj", action, null, data, null);

        EventTracker2.trackElementClick("点击",
                "阅读器退出推荐",
                "ydqtctj",
                "推荐1本书",
                label,
                bookInfo.bookId,
                this.bookInfo.bookName,
                "阅读器退出推荐");
    }

    /**
     * action is "1" from bindBook when the book is shown and "2" from openBook when reading
     * starts; skipped while no book is bound.
     */
    public final void trackAction(String action) {
        if (bookInfo == null) {
            return;
        }
        EventTracker.getInstance().logBookAction("ydq", action, AppHolder.currentBookId, "", "",
                positionCode, positionTitle, "", bookInfo.bookId, bookInfo.bookName,
                "", "14", ReportParams.getReportValue());
    }

    /**
     * Runs on ThreadPool because it queries the local book database, and it takes the application
     * context from AppHolder rather than this view's context. type "1" reports a show and any
     * other value reports a click, with the same other arguments.
     */
    public final void reportExit(final String type, final QuitReCommandBean.BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String strExpId = "";
                String strategyId = "";
                String retrieveId = "";
                String logStoreName = "";
                // Experiment, strategy, retrieval and log ids come from the book's optional sensor
                // info; without it they are sent as empty strings.
                SensorInfo sensorInfo = bookInfo.sensorInfoBean;
                if (sensorInfo != null) {
                    strExpId = sensorInfo.expId;
                    strategyId = sensorInfo.strategyId;
                    retrieveId = sensorInfo.retrieveId;
                    logStoreName = sensorInfo.logId;
                }

                String bookID = bookInfo.bookId;
                String bookName = bookInfo.bookName;

                boolean isAddShelf = false;
                // Same shelf rule as refreshShelfStatus, recomputed here: the book counts as on
                // the shelf only when a stored record has isAddBook equal to 2. An empty book id
                // skips the lookup and reports false.
                if (!TextUtils.isEmpty(bookID)) {
                    BookInfo storedBook = BookDbHelper.findBook(AppHolder.getContext(), bookID);
                    if (storedBook != null && 2 == storedBook.isAddBook) {
                        isAddShelf = true;
                    } else {
                        isAddShelf = false;
                    }
                }

                if ("1".equals(type)) {
                    String lastReadBid = AppHolder.currentBookId;
                    EventTracker2.trackBookShow("exit_reader", strExpId, strategyId, retrieveId, logStoreName, "阅读器", "阅读器", "退出阅读器推荐",
                            0, lastReadBid, "", bookID, bookName, isAddShelf, "ydq", "1", lastReadBid, "",
                            "0", positionCode, positionTitle, "0", "0", "14");
                } else {
                    String lastReadBid = AppHolder.currentBookId;
                    EventTracker2.trackBookClick("exit_reader", strExpId, strategyId, retrieveId, logStoreName, "阅读器", "阅读器", "退出阅读器推荐",
                            0, lastReadBid, "", bookID, bookName, isAddShelf, "ydq", "2", lastReadBid, "",
                            "0", positionCode, positionTitle, "0", "0", "14");
                }
            }
        });
    }
}
