/*
 * Shows one bottom tip cell in one of two layouts: a book panel with one or two books from a list,
 * or a recharge panel with a single image that opens a URL. setData picks the layout and logs a
 * 'bottom_pullup' event. Tapping a book opens it, logs a click and dismisses the cell; tapping the
 * image opens the URL and dismisses it. bookIndex is a shared cursor that addBookView advances and
 * wraps, so successive refreshes page through the list. Every dismissal hides both panels and then
 * notifies the registered DismissListener.
 */
package com.tormedex.view.main;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.Main2Activity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.MainTabBean;
import com.tormedex.bean.MainTipsBean;
import com.tormedex.router.SchemeRouter;

import java.util.ArrayList;
import java.util.HashMap;

import m2.ImageLoader;
import m2.MainTabManager;
import m2.ReportParams;

import tracking.EventTracker;
import tracking.EventTracker2;
import toast.ToastUtil;
import reader.BookOpener;

public class MainTipsCellView extends FrameLayout implements View.OnClickListener {
    public CellRechargeBean cellRechargeBean;

    public ConstraintLayout bookView;
    public ConstraintLayout cellView;
    public TextView changeBookView;
    public LinearLayout bookContainer;
    public ArrayList<MainTipsBean.BookInfo> bookList;
    /**
     * Index of the next book to add; each addBookView uses it and then increments it, wrapping to
     * 0 once it reaches the list size.
     */
    public int bookIndex;
    public ImageView cellImage;

    public DismissListener dismissListener;

    public MainTipsCellView(@NonNull Context context) {
        this(context, null);
    }

    public MainTipsCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTipsCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before bindListeners, because bindListeners looks up the inflated
        // children and sets a listener on cellImage, which initView assigns.
        initView();
        initData();
        bindListeners();
    }

    public final void initData() {

    }

    public final void bindListeners() {
        findViewById(R.id.iv_close1).setOnClickListener(this);
        findViewById(R.id.iv_close2).setOnClickListener(this);
        findViewById(R.id.tv_change_book).setOnClickListener(this);
        cellImage.setOnClickListener(this);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_tips_cell, this);

        bookView = findViewById(R.id.cl_book_view);
        cellView = findViewById(R.id.cl_cell_view);
        changeBookView = findViewById(R.id.tv_change_book);
        bookContainer = findViewById(R.id.ll_book_container);
        cellImage = findViewById(R.id.iv_cell);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close1:
            case R.id.iv_close2:
                dismiss();
                break;
            case R.id.tv_change_book:
                changeBook();
                break;
            case R.id.iv_cell:
                if (cellRechargeBean != null) {
                    // The cast requires the view to sit in an Activity context, otherwise it
                    // throws ClassCastException. The view is dismissed even when no recharge bean
                    // was set.
                    SchemeRouter.open((Activity) getContext(), cellRechargeBean.getUrl());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A null cell hides the whole view, and a later cell with content shows it again. A non-empty
     * book list wins over a recharge bean. If a cell has neither, nothing is changed.
     */
    public void setData(MainTipsBean.CellBean cell) {
        if (cell == null) {
            setVisibility(GONE);
            return;
        }

        if (cell.bookList != null && cell.bookList.size() > 0) {
            bookList = cell.bookList;
            setVisibility(VISIBLE);
            showBookCell();
            reportBookCell(cell.id);
        } else if (cell.cellRechargeBean != null) {
            cellRechargeBean = cell.cellRechargeBean;
            setVisibility(VISIBLE);
            showRechargeCell();
            // Logged when the cell is shown, not on a tap, under the same 'bottom_pullup' event as
            // book cells but with type 'url' and the bean's URL.
            reportRechargeClick(cell.id);
        }
    }

    public final void showBookCell() {
        bookView.setVisibility(VISIBLE);
        cellView.setVisibility(GONE);

        // The change button appears only when there are more books than the two slots; with
        // exactly two books, both are already on screen.
        changeBookView.setVisibility(bookList.size() > 2 ? VISIBLE : GONE);

        bookIndex = 0;

        refreshBookViews();
    }

    public final void showRechargeCell() {
        cellView.setVisibility(VISIBLE);
        bookView.setVisibility(GONE);
        ImageLoader.getInstance().load(getContext(), cellImage, cellRechargeBean.getImgUrl());
    }

    public final void changeBook() {
        // bookIndex is not reset here, so each tap continues from where the last refresh stopped.
        // Example with three books: the first refresh shows 0 and 1 (index 2); a tap shows 2,
        // wraps and shows 0 (index 1); the next tap shows 1 and 2.
        refreshBookViews();
    }

    /**
     * 刷新展示的书本项
     */
    public final void refreshBookViews() {
        // Clearing first makes a refresh replace the shown books instead of appending to them. A
        // one-book list gets a single slot; any longer list gets two.
        bookContainer.removeAllViews();

        addBookView();
        if (bookList.size() >= 2) {
            addBookView();
        }
    }

    public final void reportBookCell(String webId) {
        String from = getFrom();
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("type", "book");
        map.put("webid", webId);
        EventTracker.getInstance().trackEvent("bottom_pullup", map, null);
        EventTracker2.logBottomPullup(from, "book", "", webId);
    }

    public final void reportRechargeClick(String webId) {
        if (cellRechargeBean == null) {
            return;
        }
        String from = getFrom();
        String type = "url";
        String typeId = cellRechargeBean.getUrl();
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from);
        map.put("type", type);
        map.put("url", typeId);
        map.put("webid", webId);
        EventTracker.getInstance().trackEvent("bottom_pullup", map, null);

        EventTracker2.logBottomPullup(from, type, typeId, webId);
    }

    /**
     * Source label for the current tab: shelf 'sj', store 'nsc', sort 'flyj'. Any context other
     * than Main2Activity, or a tab matching none of these, falls back to 'sj'.
     */
    private String getFrom() {
        String from = "sj";
        if (getContext() instanceof Main2Activity) {
            int currentTab = ((Main2Activity) getContext()).getCurrentTab();
            MainTabBean tab = MainTabManager.getInstance().getTab(currentTab);
            if (tab.isShelf()) {
                from = "sj";
            } else if (tab.isStore()) {
                from = "nsc";
            } else if (tab.isSort()) {
                from = "flyj";
            }
        }
        return from;
    }

    public final void addBookView() {
        // Wrapping to the start makes paging cycle through the list; the get below also needs
        // bookList to be non-empty, which setData ensures before a book cell is shown.
        if (bookIndex >= bookList.size()) {
            bookIndex = 0;
        }

        // info is captured so each book view's click handler opens the book it was built for, not
        // whatever bookIndex points to later.
        final MainTipsBean.BookInfo info = bookList.get(bookIndex);
        MainTipsBookView tipsBookView = new MainTipsBookView(getContext());
        tipsBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBook(info);
                dismiss();
            }
        });
        tipsBookView.setData(info);

        bookContainer.addView(tipsBookView);

        bookIndex++;
    }

    public final void openBook(final MainTipsBean.BookInfo info) {
        if (info.isTypeReader()) {
            // Both branches pass the same arguments except the open type. A book of neither type
            // only gets a failure toast, but it is still reported below.
            BookOpener.openBook((Activity) getContext(), BookOpener.TYPE_READER, -1, info.bookId, "", 0L, false);
        } else if (info.isTypeBookDetail()) {
            BookOpener.openBook((Activity) getContext(), BookOpener.TYPE_DETAIL, -1, info.bookId, "", 0L, false);
        } else {
            ToastUtil.showToast("打开书籍失败");
        }

        reportBookClick(info);
    }

    public final void reportBookClick(final MainTipsBean.BookInfo info) {
        String typeId = "";
        if (info.isTypeReader()) {
            // Reader opens are reported with type id '14', detail opens with '3', and anything
            // else with an empty id.
            typeId = "14";
        } else if (info.isTypeBookDetail()) {
            typeId = "3";
        }
        HashMap<String, String> ext = new HashMap<>();
        ext.put("bid_recommend", info.bookId);

        EventTracker.getInstance().logClickWithExt(getFrom(), "2", "bottom_pullup", "底部运营位拉起", "",
                "hotbooks_express", "火爆书籍速递多本", "", info.bookId, info.bookName,
                "", typeId, ReportParams.getReportValue(), ext);
    }

    public void dismiss() {
        // Only the inner panels are hidden here; hiding the whole tip or showing something else is
        // left to the listener.
        bookView.setVisibility(GONE);
        cellView.setVisibility(GONE);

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
