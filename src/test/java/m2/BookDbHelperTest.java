/*
 * Checks BookDbHelper against the database of Robolectric's test application. Books and catalogue
 * rows are written with saveBook and saveCatelog, then read back through the finders. This shows
 * how updateBook merges a partial change, which books getShelfBooks returns, and how
 * getNextCatelog picks the following chapter.
 */
package m2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookDbHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a book with only its id and isAddBook set, so every other field stays at its default.
     * The update test relies on those defaults being passed over.
     */
    private static BookInfo book(String id, int isAddBook) {
        BookInfo b = new BookInfo();
        b.bookid = id;
        b.isAddBook = isAddBook;
        return b;
    }

    @Test
    public void updateKeepsUnsetFieldsAndShelfListsShelfBooksOnly() {
        BookInfo first = book("1", 2);
        first.bookname = "Sea";
        first.readerFrom = "h5";
        BookDbHelper.saveBook(context, first);
        BookDbHelper.saveBook(context, book("2", 1));

        // The change carries isAddBook 0 and a null name and readerFrom. The asserts below expect
        // these to leave the stored values alone, while the non-zero hasRead 2 replaces the stored
        // one.
        BookInfo change = book("1", 0);
        change.hasRead = 2;
        BookDbHelper.updateBook(context, change);
        BookInfo stored = BookDbHelper.findBook(context, "1");
        assertEquals("Sea", stored.bookname);
        assertEquals("h5", stored.readerFrom);
        assertEquals(2, stored.isAddBook);
        assertEquals(2, stored.hasRead);

        // Book 1 was saved with isAddBook 2 and book 2 with 1. A one-item list holding book 1
        // therefore shows that 2 counts as on the shelf and 1 does not.
        assertEquals(1, BookDbHelper.getShelfBooks(context).size());
        assertEquals("1", BookDbHelper.getShelfBooks(context).get(0).bookid);
        // deleteBook is given the row just read back, and findBook then gives null for the id.
        BookDbHelper.deleteBook(context, stored);
        assertNull(BookDbHelper.findBook(context, "1"));
    }

    @Test
    public void nextChapterFollowsTheOrderWithinItsBook() {
        // The rows are saved out of idx order, and book 9 also has a chapter with idx 2. The next
        // chapter must therefore be found by idx within book 1, not by insertion order or across
        // books.
        String[][] rows = {{"1", "c3", "3"}, {"1", "c1", "1"}, {"1", "c2", "2"}, {"9", "x", "2"}};
        for (String[] r : rows) {
            CatelogInfo c = new CatelogInfo(r[0], r[1]);
            c.idx = Integer.parseInt(r[2]);
            BookDbHelper.saveCatelog(context, c);
        }
        CatelogInfo first = BookDbHelper.getCatelog(context, "1", "c1");
        assertEquals("c2", BookDbHelper.getNextCatelog(context, first).catelogid);
        // c3 has the highest idx in book 1, so it has no next chapter and null comes back.
        assertNull(BookDbHelper.getNextCatelog(context, BookDbHelper.getCatelog(context, "1", "c3")));
    }
}
