/*
 * A plain chapter record; the two-argument constructor sets only the ids, leaving idx and
 * currentPos 0 and path null.
 */
package com.tormedex.database.bean;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/** A chapter of a book kept on the device (table catelog of BookDbHelper), in the order of idx. */
public class CatelogInfo implements Serializable {

    public String bookid;
    public String catelogid;
    public String catelogname;
    public int idx;
    /** The chapter's text file, once downloaded. */
    public String path;
    /** Where the reader stopped in this chapter. */
    public long currentPos;

    public CatelogInfo() {
    }

    public CatelogInfo(String bookid, String catelogid) {
        this.bookid = bookid;
        this.catelogid = catelogid;
    }

    /** Readable now: its content is on the device; a book bought whole needs only the path. */
    public boolean isAvailable(boolean singlePurchase) {
        // A null or empty path is never available; for a by-chapter book the file must also exist,
        // so a deleted file makes the chapter unavailable.
        return !TextUtils.isEmpty(path) && (singlePurchase || new File(path).exists());
    }
}
