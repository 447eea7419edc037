/*
 * Writes through BookDbHelper. It reads the stored book, builds a new BookInfo from the server
 * detail, saves the missing chapters one by one and saves the book. It then reads the book back,
 * so the caller gets the stored row.
 */
package chapter;

import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.util.List;

import m2.BookDbHelper;

/** Stores a book's details and chapters from the server's beans. */
public class BookChapterHelper {

    /**
     * Saves the book (on the shelf when addToShelf) and the chapters that are not stored yet, in
     * the server's order; a book without a current chapter starts at the first.
     */
    public static BookInfo saveBookAndChapters(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters,
                                               BookInfoResBeanInfo.BookDetailInfoResBean detail, boolean addToShelf,
                                               String readerFrom) {
        if (detail == null) {
            // A null detail saves nothing, and the method returns null.
            return null;
        }
        BookInfo stored = BookDbHelper.findBook(context, detail.bookId);
        BookInfo book = new BookInfo();
        book.bookid = detail.bookId;
        book.bookname = detail.bookName;
        book.author = detail.author;
        book.coverurl = detail.coverWap;
        book.readerFrom = readerFrom;
        book.time = String.valueOf(System.currentTimeMillis());
        // isAddBook is 2 when asked to shelve. Otherwise it is 1 for a book new to the database
        // and 0 for one already stored; for example, addToShelf false on a stored book gives 0.
        book.isAddBook = addToShelf ? 2 : stored == null ? 1 : 0;
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                BookInfoResBeanInfo.ChapterInfo chapter = chapters.get(i);
                // Chapters that are already stored are left untouched, so a renamed chapter keeps
                // its old name and idx.
                if (BookDbHelper.getCatelog(context, detail.bookId, chapter.chapterId) == null) {
                    CatelogInfo catelog = new CatelogInfo(detail.bookId, chapter.chapterId);
                    catelog.catelogname = chapter.chapterName;
                    // idx is the position in this list and counts from 0, whatever the chapter's
                    // place in the full book.
                    catelog.idx = i;
                    BookDbHelper.saveCatelog(context, catelog);
                }
            }
            // Only a book with no stored current chapter gets the first chapter. In every other
            // case the new BookInfo leaves currentCatelogId unset.
            if ((stored == null || stored.currentCatelogId == null) && !chapters.isEmpty()) {
                book.currentCatelogId = chapters.get(0).chapterId;
            }
        }
        BookDbHelper.saveBook(context, book);
        // The book is read back rather than returning book, so the caller sees the row as it was
        // stored.
        return BookDbHelper.findBook(context, detail.bookId);
    }
}
