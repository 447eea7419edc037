/*
 * changeBook runs the recommendation request on a pool thread, using the view's context for the
 * client. It posts setBook to the main thread only for a book that has an id. Errors are logged
 * and leave the view unchanged.
 */
package z1;

import android.text.TextUtils;

import com.dz.lib.utils.ALog;
import com.tormedex.bean.QuitReCommandBean;
import com.tormedex.view.retain.RetainSingleBookView;

import api.ApiClient;
import thread.ThreadPool;

/** Feeds the exit-reader book view: changeBook fetches another recommended book and shows it. */
public class RetainPresenter {

    public RetainSingleBookView view;

    public RetainPresenter(RetainSingleBookView view) {
        this.view = view;
    }

    /** Asks the server for a book other than bookId; the view keeps its book when none comes. */
    public void changeBook(final String bookId) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final QuitReCommandBean.BookInfo book = ApiClient.getInstance(view.getContext())
                            .getQuitRecommendBook(bookId, "", "1");
                    // A book with an empty id is dropped, just like a null answer.
                    if (book != null && !TextUtils.isEmpty(book.bookId)) {
                        ThreadPool.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view field is read when the posted runnable runs, so the
                                // book goes to whatever view is set at that moment.
                                view.setBook(book);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Only the exception's text is logged, with no stack trace.
                    ALog.e("changeBook: " + e);
                }
            }
        });
    }
}
