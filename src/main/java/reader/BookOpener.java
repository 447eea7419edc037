/*
 * Sends the user to the home screen, a book's detail page or the reader. openBook does the main
 * work. The detail type returns at once. Any other type records the reader's source, then tries
 * the chapter already stored on the device and opens it directly. Only when that fails does it
 * load the book on a pool thread and open the reader back on the main thread. closeReader and
 * openHome work together so that leaving the reader can also bring home to the front.
 */
package reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import org.json.JSONObject;

import loader.BookReaderManager;
import loader.OpenBookResult;
import m2.BookDbHelper;
import thread.ThreadPool;
import toast.ToastUtil;
import utils.UserInfoHolder;

/** Opens the home screen, and books in the reader or on their detail page. */
public class BookOpener {

    /**
     * openBook tests only TYPE_DETAIL; every other type, TYPE_READER included, takes the reader
     * path.
     */
    public static final int TYPE_READER = 1;
    public static final int TYPE_DETAIL = 3;

    public static void openHome(Context context) {
        Intent intent = new Intent(context, Main2Activity.class);
        // CLEAR_TOP finishes whatever sits above an existing home screen in the task, and
        // SINGLE_TOP hands the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** Closes the page that asks; with toHome the reader below it goes too, as home comes to the top. */
    public static void closeReader(Activity activity, boolean toHome) {
        // The activity is finished first and then still serves as the context for the home intent.
        activity.finish();
        if (toHome) {
            openHome(activity);
        }
    }

    /** Tells that a download could not start, when asked to show it. */
    public static void showDownloadError(Activity activity, boolean show) {
        if (show) {
            ToastUtil.showToast(activity.getString(R.string.download_failed));
        }
    }

    public static void openBook(Activity activity, int type, int chapterIndex, String bookId, String chapterId,
                                long pos, boolean reload) {
        // A from of 0 leaves the recorded reader source as it was.
        openBook(activity, type, chapterIndex, bookId, chapterId, pos, reload, 0);
    }

    /**
     * Type 3 opens the detail page; type 1 the reader, at chapterId (or the book's current chapter)
     * when it is stored and readable, else after the book is loaded. from, when set, is the
     * reader's source.
     */
    public static void openBook(final Activity activity, int type, int chapterIndex, final String bookId,
                                String chapterId, long pos, final boolean reload, int from) {
        if (type == TYPE_DETAIL) {
            BookDetailActivity.launch(activity, bookId);
            return;
        }
        // Only a positive from is recorded, as the JSON object {"from": from}; if put throws, the
        // assignment is skipped and the previous value stays.
        if (from > 0) {
            try {
                UserInfoHolder.readerFrom = new JSONObject().put("from", from);
            } catch (Exception ignored) {
            }
        }
        BookInfo book = BookDbHelper.findBook(activity, bookId);
        // reload skips the stored copy, so the book always goes through loadBook.
        if (book != null && !reload) {
            // An empty chapterId falls back to the chapter the book was last on.
            String id = TextUtils.isEmpty(chapterId) ? book.currentCatelogId : chapterId;
            CatelogInfo catelog = BookDbHelper.getCatelog(activity, bookId, id);
            if (catelog != null && catelog.isAvailable(book.isSinglePurchase())) {
                // A positive pos wins; with pos 0 and a saved currentPos of 1200, the reader opens
                // at 1200.
                ReaderUtils.intoReader(activity, catelog, pos > 0 ? pos : catelog.currentPos);
                return;
            }
        }
        // This path ignores chapterId and pos: it opens whatever chapter the load returns, at that
        // chapter's own position.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                OpenBookResult result;
                try {
                    result = BookReaderManager.getInstance().loadBook(activity, bookId, reload);
                } catch (Exception e) {
                    // A failing load is replaced by a result built from null, so the step below
                    // still runs and reports through the main thread.
                    result = new OpenBookResult(null);
                }
                final CatelogInfo catelog = result.catelog;
                // Opening the reader or showing the toast is posted to the main thread, because
                // the load ran on a pool thread.
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (catelog == null) {
                            ToastUtil.showToast(activity.getString(R.string.str_openreader_fail));
                        } else {
                            ReaderUtils.intoReader(activity, catelog, catelog.currentPos);
                        }
                    }
                });
            }
        });
    }
}
