/*
 * Builds the reader Intent from a catalogue entry. The entry's book id, chapter id and the given
 * position go in as extras under ReaderActivity's key constants; catelog must not be null.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.content.Intent;

import com.tormedex.database.bean.CatelogInfo;

/** Opens the reader at a chapter. */
public class ReaderUtils {

    public static void intoReader(Context context, CatelogInfo catelog, long pos) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra(ReaderActivity.BOOK_ID, catelog.bookid);
        intent.putExtra(ReaderActivity.CATELOG_ID, catelog.catelogid);
        intent.putExtra(ReaderActivity.POS, pos);
        context.startActivity(intent);
    }
}
