/*
 * Supports orders in two ways. ParamsBuilder fills the request values every order starts with.
 * checkChapters and updateChapters compare the chapters an order bought against the book's
 * catalogue on the device: the first tells whether anything is missing, the second writes what is.
 * Both query BookDbHelper one chapter at a time, and logSync writes a prefixed line to the log
 * file.
 */
package task;

import android.content.Context;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.util.HashMap;
import java.util.List;

import l0.AppHolder;
import m2.AppPrefs;
import m2.BookDbHelper;

/** The work around orders: the values an order starts with, and the catalogue of the chapters it bought. */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();
    private final ParamsBuilder paramsBuilder = new ParamsBuilder();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public ParamsBuilder getParamsBuilder() {
        return paramsBuilder;
    }

    /** Whether some bought chapter is missing from the book's catalogue on the device. */
    public CheckResult checkChapters(List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, String fromCatelogId) {
        Context context = AppHolder.getContext();
        // The loop stops at the first missing chapter; an empty list gives no update needed.
        for (BookInfoResBeanInfo.ChapterInfo chapter : chapters) {
            if (BookDbHelper.getCatelog(context, book.bookid, chapter.chapterId) == null) {
                return new CheckResult(true);
            }
        }
        return new CheckResult(false);
    }

    public void logSync(String message) {
        ALog.logFile("TaskManager: " + message);
    }

    /**
     * Adds the bought chapters missing from the catalogue, in their order after the chapter next
     * (or from the start without one). A chapter already there keeps its place; with rename it
     * takes the name that the order gives it.
     */
    public void updateChapters(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, CatelogInfo next, boolean rename) {
        // idx holds the position of the last chapter seen, starting from next's position, or 0
        // when next is null.
        int idx = next == null ? 0 : next.idx;
        for (BookInfoResBeanInfo.ChapterInfo chapter : chapters) {
            CatelogInfo catelog = BookDbHelper.getCatelog(context, book.bookid, chapter.chapterId);
            if (catelog != null) {
                // A stored chapter moves idx to its own place, so the missing chapters after it
                // are numbered after it.
                idx = catelog.idx;
                // Without rename, or with no name to give, a stored chapter is left as it is and
                // not saved again.
                if (!rename || TextUtils.isEmpty(chapter.chapterName)) {
                    continue;
                }
            } else {
                catelog = new CatelogInfo(book.bookid, chapter.chapterId);
                // For example, with next.idx 5 and chapters A (missing), B (stored at 9) and C
                // (missing), A gets idx 6, B stays at 9 and C gets 10. Only the listed chapters
                // are written, so no other row is renumbered here.
                catelog.idx = ++idx;
            }
            // New chapters take the order's name as given.
            catelog.catelogname = chapter.chapterName;
            BookDbHelper.saveCatelog(context, catelog);
        }
    }

    public static class CheckResult {
        private final boolean needUpdate;

        CheckResult(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public boolean isNeedUpdate() {
            return needUpdate;
        }
    }

    /** The values every order starts with: the user, and the book and chapter when there are. */
    public static class ParamsBuilder {
        public HashMap<String, String> buildParams(Context context, String bookId, String chapterId, String orderPath) {
            HashMap<String, String> params = new HashMap<>();
            // The user id is always put; the other three are added only when non-empty. For
            // example, bookId "b1" with an empty chapterId and a null orderPath gives just the
            // user id and bookId.
            params.put(RechargeMsgResult.KEY_USER_ID, AppPrefs.getInstance(context).getUserId());
            if (!TextUtils.isEmpty(bookId)) {
                params.put("bookId", bookId);
            }
            if (!TextUtils.isEmpty(chapterId)) {
                params.put("chapterId", chapterId);
            }
            if (!TextUtils.isEmpty(orderPath)) {
                params.put("order_path", orderPath);
            }
            return params;
        }
    }
}
