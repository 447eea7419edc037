/*
 * Manages the bottom tip area of the main screen, which shows either a last-read book prompt or
 * one operational cell at a time. setData starts a one-second timer. Each time the elapsed time
 * reaches the pending cell's notReadTime, every cell now due is queued, and the head of the queue
 * is shown if nothing blocks it. cellShowing is shared by the prompt and the cells, so only one of
 * them is on screen at a time. The dismiss listeners clear it and then show the next queued cell
 * or hide the whole view.
 */
package com.tormedex.view.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dianzhong.qdxs01.R;
import com.dz.lib.utils.ALog;
import com.tormedex.bean.MainTipsBean;
import com.tormedex.bean.MainTipsBean.CellBean;
import com.tormedex.database.bean.BookInfo;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import m2.AppPrefs;
import m2.BookDbHelper;
import m2.PopupState;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import model.LastReadRecord;

import base.BaseView;
import base.ViewInjector;

/**
 * 书架底部提示信息item： 连续阅读书本， 推荐信息
 */

public class MainTipsView extends FrameLayout implements BaseView {
    public LastReadBookView lastReadBookView;
    public MainTipsCellView cellView;

    public Disposable disposable;
    public Long elapsedSeconds;
    public MainTipsBean tipsBean;
    /**
     * The next cell whose notReadTime the timer waits for; it starts as the first cell and is
     * advanced by enqueueCells.
     */
    public CellBean currentCell;

    public LinkedList<CellBean> waitingCells;
    public boolean cellShowing = false;
    public BookInfo bookInfo;
    public boolean mainTabCanShow = true;

    public MainTipsView(@NonNull Context context) {
        super(context);
        ViewInjector.inject(this);
    }

    public MainTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewInjector.inject(this);
    }

    public MainTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewInjector.inject(this);
    }

    public void setMainTabCanShow(boolean mainTabCanShow) {
        this.mainTabCanShow = mainTabCanShow;
    }

    public final void bindDismissListeners() {
        lastReadBookView.setOnDismissListener(new LastReadBookView.DismissListener() {
            @Override
            public void onDismiss() {
                // Clearing bookInfo and the flag lets a queued cell take the freed slot; the whole
                // view is hidden only if no cell can be shown.
                bookInfo = null;
                cellShowing = false;
                if (!showNextWaitingCell()) {
                    setVisibility(GONE);
                }

            }
        });
        cellView.setOnDismissListener(new MainTipsCellView.DismissListener() {
            @Override
            public void onDismiss() {
                cellShowing = false;
                if (!showNextWaitingCell()) {
                    setVisibility(GONE);
                }
            }
        });
    }

    public void showWaitingCell() {
        showNextWaitingCell();
    }

    /**
     * 尝试展示最近浏览书本
     *
     * @return 是否展示成功
     */
    public boolean showLastReadBookIfNeeded() {
        if (cellShowing) {
            return false;
        }
        if (isLastReadBookAvailable()) {
            setVisibility(VISIBLE);
            lastReadBookView.setVisibility(VISIBLE);
            cellView.setVisibility(GONE);
            lastReadBookView.setBookInfo(bookInfo);
            // Recording the prompt as shown makes isLastReadBookAvailable return false afterwards,
            // so the prompt appears only once while that preference stays set.
            AppPrefs.getDefault().setLastBookTips(true);
            cellShowing = true;
            return true;
        }
        return false;
    }

    /**
     * 尝试展示底部运营位提示
     *
     * @return 是否展示成功
     */
    public final boolean showNextWaitingCell() {

        // Gates, in order: another popup showing, the current tab disallowing tips, something
        // already on screen, or nothing queued; any of them leaves the queue untouched.
        if (PopupState.getInstance().isShowing()) {
            return false;
        }

        if (!mainTabCanShow) {
            return false;
        }

        if (cellShowing) {  //lastReadBook可能正在展示
            return false;
        }

        if (waitingCells == null || waitingCells.isEmpty()) {
            return false;
        }
        CellBean cell = waitingCells.poll();
        // An unavailable cell is dropped from the queue and the next one is tried, so a call shows
        // at most one cell and returns false here only once the queue is exhausted.
        if (!cell.isAvailable()) {
            return showNextWaitingCell();
        }

        ALog.debug("取出等待展示的Cell， id：" + cell.id);
        cellShowing = true;
        showCell(cell);
        return true;
    }

    public void cancelTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void initView() {
        lastReadBookView = findViewById(R.id.last_read_book);
        cellView = findViewById(R.id.main_tips_cell);
        bindDismissListeners();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_main_tips;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {
        setOnClickListener(this);
    }

    public void setData(MainTipsBean tipsBean) {
        if (tipsBean == null || tipsBean.cellList == null || tipsBean.cellList.size() == 0) {
            return;
        }

        // Only the first bean is used. Nothing in this class sets disposable back to null, not
        // even after the timer completes or cancelTimer runs, so later data is always ignored.
        if (disposable != null) {
            return;
        }
        this.tipsBean = tipsBean;
        currentCell = this.tipsBean.cellList.get(0);
        startTimer(tipsBean.maxNotReadTime);

    }

    public final void startTimer(int timeMax) {
        if (disposable != null) {
            return;
        }
        // Emits 0 through timeMax, one tick per second starting at once, and delivers the ticks on
        // the main thread where onNext updates views. For example, maxNotReadTime 20 gives ticks 0
        // to 20, so a cell with notReadTime above 20 is never reached.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(timeMax + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long seconds) {
                        elapsedSeconds = seconds;
                        ALog.debug("书架底部运营位计时: " + seconds);
                        // An exact match fires once per cell time, since seconds only increase.
                        // elapsedSeconds is set first because enqueueCells compares against it.
                        if (currentCell != null && seconds.longValue() == currentCell.notReadTime) {
                            ALog.debug("到达可展示时间， id:" + currentCell.id);
                            prepareCells();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });
    }

    public final void prepareCells() {
        if (waitingCells == null) {
            waitingCells = new LinkedList<>();
        }

        //计算遍历哪些cell应该加入等待序列
        enqueueCells();

        showNextWaitingCell();

    }

    /**
     * 根据当前已达到的时长，将应加入等待序列的Cell入队
     */
    public final void enqueueCells() {
        // Walks the list in order and stops at the first cell whose time has not come, making it
        // the new currentCell, so later cells are reached only if the list is ordered by
        // notReadTime. Example with times 5, 10, 10, 30: at second 5 the first cell is queued; at
        // 10 both 10s are queued and the 30 becomes current.
        for (int i = 0; i < tipsBean.cellList.size(); i++) {
            CellBean cell = tipsBean.cellList.get(i);
            if (elapsedSeconds < cell.notReadTime) {
                currentCell = cell;
                break;
            }

            // Shown cells and cells already queued are skipped, so repeating the walk at a later
            // tick adds no duplicates.
            if (cell.isShowed) {
                continue;
            }

            //如果已经在等待队列中，则跳过
            if (waitingCells.contains(cell)) {
                continue;
            }

            ALog.debug("加入等待序列，id：" + cell.id + " ，unReadTime：" + cell.notReadTime);
            waitingCells.offer(cell);

        }
    }

    public final void showCell(CellBean cell) {
        if (cell == null || !cell.isAvailable()) {
            return;
        }

        ALog.debug("成功展示Cell， id：" + cell.id);
        setVisibility(VISIBLE);
        cellView.setVisibility(VISIBLE);
        lastReadBookView.setVisibility(GONE);
        cellView.setData(cell);
        cell.isShowed = true;
        saveShownCell(cell.id);
    }

    /**
     * Brackets an id, e.g. '12' becomes '(12)', so appended ids stay separate in the stored
     * string, such as '(12)(15)'.
     */
    public final CharSequence wrapId(String id) {
        return "(" + id + ")";
    }

    public final void saveShownCell(final String cellId) {
        String mainShowCells = AppPrefs.getDefault().getMainShowedCells() + wrapId(cellId);
        AppPrefs.getDefault().setMainShowedCells(mainShowCells);
        ALog.debug("sp更新: " + mainShowCells);
    }

    /**
     * 重置视图， 对外提供口子
     */
    public void resetView() {
        // The queue and the timer are left as they are, so showWaitingCell can bring the next cell
        // back later.
        setVisibility(GONE);
        cellShowing = false;
    }

    public final boolean isLastReadBookAvailable() {
        String lastBookInfo = AppPrefs.getDefault().getLastReadBookInfo();
        if (TextUtils.isEmpty(lastBookInfo)) {
            return false;
        }
        boolean showed = AppPrefs.getDefault().isShowLastBookTips();
        if (showed) {
            return false;
        }

        // The stored record must parse and name a book id, and the book must still be in the local
        // database; the found book is kept in bookInfo for showLastReadBookIfNeeded to display.
        LastReadRecord lastReadRecord = new Gson().fromJson(lastBookInfo, LastReadRecord.class);
        boolean bookIsValid = lastReadRecord != null && !TextUtils.isEmpty(lastReadRecord.bookId);
        if (!bookIsValid) {
            return false;
        }

        bookInfo = BookDbHelper.findBook(getContext(), lastReadRecord.bookId);

        return bookInfo != null;
    }
}
