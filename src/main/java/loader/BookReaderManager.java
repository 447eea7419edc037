/*
 * Resolves a book id to the chapter the reader should open. It reads the local store through
 * BookDbHelper and, when the book or chapter is missing, fetches book info from ApiClient, stores
 * it with BookChapterHelper and reads the chapter back. The result comes wrapped in
 * OpenBookResult, where a null chapter means failure.
 */
package loader;

import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import api.ApiClient;
import chapter.BookChapterHelper;
import m2.BookDbHelper;

/** Gets books ready for the reader. */
public class BookReaderManager {

    private static final BookReaderManager INSTANCE = new BookReaderManager();

    public static BookReaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * The chapter to open: the book's current one. A book that is not stored, or whose chapter is
     * not (or when reload), is fetched from the server and stored first. Runs off the main thread.
     */
    public OpenBookResult loadBook(Context context, String bookId, boolean reload) throws Exception {
        BookInfo book = BookDbHelper.findBook(context, bookId);
        // A stored book whose current chapter row is missing still counts as not ready, so the
        // server is asked.
        CatelogInfo catelog = book == null ? null : BookDbHelper.getCatelog(context, bookId, book.currentCatelogId);
        if (catelog == null || reload) {
            BookInfoResBeanInfo info = ApiClient.getInstance(context).getBookInfo(bookId, 0);
            // A failed or empty answer ends the load with a null chapter instead of an exception;
            // exceptions from the calls here are not caught and reach the caller.
            if (info == null || !info.isSuccess() || info.getBookInfoBean() == null) {
                return new OpenBookResult(null);
            }
            BookInfoResBeanInfo.BookInfoResBean bean = info.getBookInfoBean();
            book = BookChapterHelper.saveBookAndChapters(context, bean.getBookChapterBeanList(),
                    bean.getBookDetailInfoResBean(), false, null);
            // The chapter is read back from the store after saving, keyed by the saved book's id
            // and current chapter, so the result matches what was written.
            catelog = book == null ? null : BookDbHelper.getCatelog(context, book.bookid, book.currentCatelogId);
        }
        return new OpenBookResult(catelog);
    }
}
