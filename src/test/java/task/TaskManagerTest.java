/*
 * Checks how TaskManager brings a book's saved catalogue in line with bought chapters.
 * checkChapters reports whether a bought chapter is missing from the catalogue, and updateChapters
 * writes the missing ones after the current chapter. The rows are saved with AppHolder's context,
 * the same one the update is given, so TaskManager sees them.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import l0.AppHolder;
import m2.BookDbHelper;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    /**
     * Builds a bought chapter with only its id and name, the two values the added catalogue row is
     * checked for.
     */
    private static BookInfoResBeanInfo.ChapterInfo chapter(String id, String name) {
        BookInfoResBeanInfo.ChapterInfo chapter = new BookInfoResBeanInfo.ChapterInfo();
        chapter.chapterId = id;
        chapter.chapterName = name;
        return chapter;
    }

    @Test
    public void boughtChaptersMissingFromTheCatalogueAreAddedAfterTheCurrentOne() {
        BookInfo book = new BookInfo();
        book.bookid = "b1";
        CatelogInfo current = new CatelogInfo("b1", "c1");
        current.idx = 4;
        BookDbHelper.saveCatelog(AppHolder.getContext(), current);
        List<BookInfoResBeanInfo.ChapterInfo> bought = new ArrayList<>();
        bought.add(chapter("c1", "One"));
        bought.add(chapter("c2", "Two"));

        TaskManager tasks = TaskManager.getInstance();
        // Only c1 is saved so far, so c2 is missing and an update is needed.
        assertTrue(tasks.checkChapters(bought, book, "c1").isNeedUpdate());
        tasks.updateChapters(AppHolder.getContext(), bought, book, current, false);

        // Both bought chapters are now in the catalogue, so a second check finds nothing to add.
        assertFalse(tasks.checkChapters(bought, book, "c1").isNeedUpdate());
        CatelogInfo added = BookDbHelper.getCatelog(AppHolder.getContext(), "b1", "c2");
        // The current chapter has idx 4, so the chapter added after it gets 5.
        assertEquals(5, added.idx);
        assertEquals("Two", added.catelogname);
        // The row that already existed is left as it was. It was saved without a name, and the
        // bought name One is not written over it.
        assertEquals(null, BookDbHelper.getCatelog(AppHolder.getContext(), "b1", "c1").catelogname);
    }
}
