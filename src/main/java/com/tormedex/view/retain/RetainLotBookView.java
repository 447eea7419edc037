/*
 * Shows a rotating page of up to three recommended books in a vertical RecyclerView, with a close
 * button that finishes the host Activity and a change button that advances the page. setBookList
 * must be called first: it stores the full list, picks the first three as the visible page and
 * creates the adapter on first use. The visible list is the same object the adapter reads, so
 * rotateBooks replaces its entries in place and only needs a notify. Both buttons also log a click
 * through the two tracking helpers.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.QuitReCommandBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l0.AppHolder;

import tracking.EventTracker;
import tracking.EventTracker2;

public class RetainLotBookView extends FrameLayout {

    public RecyclerView recyclerView;
    public List<QuitReCommandBean.BookInfo> allBooks;
    public BookAdapter adapter;
    public List<QuitReCommandBean.BookInfo> shownBooks;

    public RetainLotBookView(Context context) {
        this(context, null);
    }

    public RetainLotBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The adapter and layout manager are created once, on the first call; later calls only swap
     * the list the adapter reads and redraw.
     */
    private void setRecyclerViewData(List<QuitReCommandBean.BookInfo> books) {
        if (adapter == null) {
            adapter = new BookAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(books);
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the page forward by its own size, wrapping around the full list. Example with five
     * books and books 0, 1, 2 shown: the start index is 2, so the slots get books 3 and 4, then
     * book 0 after the wrap; the next call starts from 0 and shows 1, 2, 3.
     */
    public final void rotateBooks() {
        int lastIndex = lastShownIndex();
        for (QuitReCommandBean.BookInfo book : shownBooks) {
            lastIndex = nextIndex(lastIndex);
            // set replaces an entry without changing the list's size, so the ongoing for-each over
            // shownBooks keeps walking the same slots.
            int replaceIndex = shownBooks.indexOf(book);
            shownBooks.set(replaceIndex, allBooks.get(lastIndex));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @return 返回最后显示的一个的索引   shownBooks.get(shownBooks.size() - 1) 对应的索引
     */
    public final int lastShownIndex() {
        QuitReCommandBean.BookInfo bookInfo = shownBooks.get(shownBooks.size() - 1);
        return allBooks.indexOf(bookInfo);
    }

    /**
     * The close button finishes the host Activity before logging the cancel click; finish only
     * schedules the close, so the logging calls after it still run.
     */
    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_retain_lot_book, this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        rootView.findViewById(R.id.iv_quit).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((Activity) getContext()).finish();
                trackCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rootView.findViewById(R.id.btn_change_quite_retain).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                rotateBooks();
                trackChange();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Logs the cancel tap to both trackers, tagging the first tracker's event with the id of the
     * book currently being read.
     */
    public final void trackCancel() {
        HashMap<String, String> data = new HashMap<>();
        data.put("lastReadBid", AppHolder.currentBookId);
        EventTracker.getInstance().track("ydqtctj", "qx", null, data, null);
        EventTracker2.trackElementClick("点击",
                "阅读器退出推荐",
                "ydqtctj",
                "推荐3本书",
                "取消", "", "", "阅读器退出推荐");
    }

    /**
     * Same as trackCancel, but with the change action code and label.
     */
    public final void trackChange() {
        HashMap<String, String> data = new HashMap<>();
        data.put("lastReadBid", AppHolder.currentBookId);
        EventTracker.getInstance().track("ydqtctj", "hyh", null, data, null);
        EventTracker2.trackElementClick("点击",
                "阅读器退出推荐",
                "ydqtctj",
                "推荐3本书",
                "换一换", "", "", "阅读器退出推荐");
    }

    /**
     * Returns the following index into allBooks, wrapping from the last index back to 0, so with
     * five books 4 gives 0. A value of -1, which lastShownIndex yields when the last shown book is
     * not in allBooks, is passed through unchanged.
     */
    public final int nextIndex(int index) {
        if (index == -1) {
            return -1;
        }
        int next = index + 1;
        return next == allBooks.size() ? 0 : next;
    }

    public void setBookList(ArrayList<QuitReCommandBean.BookInfo> list) {
        allBooks = list;
        // With three books or fewer, the whole list is shown and the visible list is the full list
        // itself; otherwise a new list holds the first three.
        if (allBooks.size() <= 3) {
            shownBooks = allBooks;
        } else {
            shownBooks = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                shownBooks.add(i, allBooks.get(i));
            }
        }
        setRecyclerViewData(shownBooks);
    }

    public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {

        public List<QuitReCommandBean.BookInfo> items;

        public class BookViewHolder extends RecyclerView.ViewHolder{
            public BookViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(new RetainBookListItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            RetainBookListItemView itemView = (RetainBookListItemView) holder.itemView;
            itemView.bindData(items.get(position),position);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0 ;
        }

        public void setItems(List<QuitReCommandBean.BookInfo> items) {
            this.items = items;
        }
    }
}
