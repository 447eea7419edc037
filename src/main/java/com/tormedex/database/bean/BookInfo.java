/*
 * A mutable row; each helper compares one int field against a single code, so any other value,
 * including the unset 0, reads as false.
 */
package com.tormedex.database.bean;

import java.io.Serializable;

/**
 * A book kept on the device (table book of BookDbHelper). Number fields at 0 and null texts are
 * "not set": BookDbHelper.updateBook leaves those columns as they are.
 */
public class BookInfo implements Serializable {

    public String bookid;
    public String bookname;
    public String author;
    public String coverurl;
    /** 2 on the shelf, 1 not. */
    public int isAddBook;
    /** 2 read, 1 not yet. */
    public int hasRead;
    /** Last change, epoch milliseconds as text. */
    public String time;
    public String currentCatelogId;
    public String readerFrom;
    /** 1 the app's own book, 2 a market book from another store. */
    public int bookfrom;
    /** 1 text, 2 comic. */
    public int bookType;
    /** 1 the book is bought as a whole (single purchase), 2 by chapter. */
    public int payType;
    /** 1 a free book. */
    public int isFree;

    public boolean isComic() {
        return bookType == 2;
    }

    public boolean isSinglePurchase() {
        // A payType of 0, not yet set, counts as not single purchase.
        return payType == 1;
    }

    /** A free book, or any book for a user of the free version. */
    public boolean isFreeBookOrUser() {
        // Free books are free for everyone; otherwise AppPrefs' free-user mark decides, so the
        // answer can change without this object changing.
        return isFree == 1 || m2.AppPrefs.getDefault().isFreeUserMark();
    }

    public boolean isMarketBook() {
        return bookfrom == 2;
    }
}
