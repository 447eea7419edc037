/*
 * Shapes the home tips answer as Gson fills it from pri. Each cell has its own idle threshold in
 * notReadTime and holds either books or a recharge offer; maxNotReadTime sits beside the cell
 * list.
 */
package com.tormedex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The home screen's bottom tips: cells shown after the user has not read for notReadTime seconds. */
public class MainTipsBean extends PublicBean<MainTipsBean> {

    public List<CellBean> cellList;
    public int maxNotReadTime;

    public static class CellBean implements Serializable {
        public String id;
        public int notReadTime;
        public ArrayList<BookInfo> bookList;
        public CellRechargeBean cellRechargeBean;
        /**
         * Transient, so Gson skips it and Java serialization drops it; after parsing it is always
         * false.
         */
        public transient boolean isShowed;

        /** A cell shows books or a recharge offer; one with neither has nothing to show. */
        public boolean isAvailable() {
            // Example: an empty book list with an offer counts as available; an empty or null list
            // with no offer does not.
            return (bookList != null && !bookList.isEmpty()) || cellRechargeBean != null;
        }
    }

    public static class BookInfo implements Serializable {
        public String bookId;
        public String bookName;
        public String coverWap;
        /** 1 opens the reader, 2 the book's detail page. */
        public int type;

        public boolean isTypeReader() {
            return type == 1;
        }

        /**
         * A type other than 1 or 2 makes both checks false, so such a book opens neither target.
         */
        public boolean isTypeBookDetail() {
            return type == 2;
        }
    }
}
