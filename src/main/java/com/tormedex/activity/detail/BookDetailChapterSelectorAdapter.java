/*
 * Holds its own copy of the block list plus one checked position. resetData swaps in new rows and
 * clears the mark, setChecked moves the mark, and getView draws each row's title with its check
 * state taken from checkedPosition.
 */
package com.tormedex.activity.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.BookInfoResBeanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a book's chapter blocks, one row each, with a mark on the one picked.
 */
public class BookDetailChapterSelectorAdapter extends BaseAdapter {

    public final Context context;
    public final List<BookInfoResBeanInfo.BlockBean> blocks = new ArrayList<>();
    /**
     * -1 means no row is checked; any value outside 0 to count-1 also checks nothing.
     */
    public int checkedPosition = -1;

    public BookDetailChapterSelectorAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with blocks (none for null) and clears the mark. */
    public void resetData(List<BookInfoResBeanInfo.BlockBean> blocks) {
        // Copies into the adapter's own list, so later adds or removes on the caller's list do not
        // change the rows.
        this.blocks.clear();
        if (blocks != null) {
            this.blocks.addAll(blocks);
        }
        // An old position would mark a wrong row in the new data, so the mark is cleared.
        checkedPosition = -1;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        // Position is not checked against the count. Refreshing redraws every row, so the previous
        // mark goes away.
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return blocks.size();
    }

    @Override
    public BookInfoResBeanInfo.BlockBean getItem(int position) {
        return blocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across resetData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = (CheckedTextView) LayoutInflater.from(context).inflate(R.layout.item_chapter_block, parent, false);
        }
        row.setText(getItem(position).title);
        // Recycled rows keep their old state, so the check is set on every call to clear a mark
        // left by another position.
        row.setChecked(position == checkedPosition);
        return row;
    }
}
