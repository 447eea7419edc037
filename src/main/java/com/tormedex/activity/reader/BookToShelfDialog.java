/*
 * Shows a bottom dialog over the reader asking whether to keep the open book on the shelf, then
 * leaves the reader. Confirm writes a shelf record with isAddBook 2, reports tracking and growth,
 * opens home and finishes mContext. Cancel removes the book's local record and cache on
 * ThreadPool. If recommendBookBean yields a dialog bean, cancel then hands off to
 * QuitRecommendDialog, whose callbacks open that book through skipToReader, open its detail page,
 * or shelve it through addBookToShelf and exit. Every path to home also runs
 * checkNeedGuideToVideoList, and the database and network work in the two helpers runs on
 * Schedulers.io with results observed on the main thread.
 */
package com.tormedex.activity.reader;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.QuitRecommendDialog;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.video.listplay.ListPlayActivity;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.tormedex.model.UserGrow;

import theme.ThemeManager;

import chapter.BookChapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l0.AppHolder;

import m2.BookDbHelper;
import m2.DensityUtil;
import utils.UserInfoHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import loader.BookReaderManager;
import loader.OpenBookResult;

import tracking.EventTracker;
import tracking.EventTracker2;

import api.ApiClient;

import io.reactivex.schedulers.Schedulers;

import thread.ThreadPool;

import toast.ToastUtil;

import reader.BookOpener;

/**
 * Bottom-anchored prompt asking whether to add the current book to the shelf before leaving the
 * reader; either choice ends by finishing mContext, unless cancel shows a recommended book and
 * that book or its detail page is opened.
 */
public class BookToShelfDialog extends CustomDialogNew {

    /**
     * The book being read; its bookid and bookname feed the title, tracking and the local deletion
     * on cancel. It must be non-null before init runs, since init dereferences bookname.
     */
    public BookInfo mBookInfo;

    /**
     * Compared only against "com.melroro.recommend" in onCancel, where it suppresses the
     * cloud-shelf toast.
     */
    public String mOpenFrom;
    /**
     * Activity finished on each exit to home, and the context for the database, API and navigation
     * calls.
     */
    public Activity mContext;
    /**
     * When set, getDialogBean decides in onCancel whether a recommendation is offered at all.
     */
    public RecommendBookBean recommendBookBean;


    /**
     * Passed only to the confirm tracking event; the cancel event sends null in its place.
     */
    public HashMap<String, String> mLogMap;

    /**
     * Leaves recommendBookBean null, so cancelling always goes straight to the home screen.
     */
    public BookToShelfDialog(Activity context, BookInfo bookInfo, String openFrom, HashMap<String, String> logMap) {
        super(context, R.style.dialog_menu);
        mBookInfo = bookInfo;
        mOpenFrom = openFrom;
        mContext = context;
        mLogMap = logMap;
    }

    /**
     * With recommendBookBean set, cancelling may offer a recommended book before leaving.
     */
    public BookToShelfDialog(ReaderActivity context, BookInfo bookInfo, String openFrom, HashMap<String, String> logMap, RecommendBookBean recommendBookBean) {
        super(context, R.style.dialog_menu);
        mBookInfo = bookInfo;
        mOpenFrom = openFrom;
        mContext = context;
        mLogMap = logMap;
        this.recommendBookBean = recommendBookBean;
    }

    @Override
    public void show() {
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void init() {
        super.init();
        setCanceledOnTouchOutside(true);
        titleView.setText("《" + mBookInfo.bookname + "》");
        setContent(getContext().getResources().getString(R.string.dialog_join_bookshelf_hint));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // The bottom margin is computed by DensityUtil.dip2px from mContext and 60 rather than
        // given as raw pixels.
        setMargin(0, 0, 0, DensityUtil.dip2px(mContext, 60));

        // The mask is shown only in night mode and hidden otherwise.
        mMaskView.setVisibility(ThemeManager.getInstance(getContext()).isNightMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Dismissed first, so this dialog is gone before mContext finishes or the recommend dialog
        // is bound.
        dismiss();

        //埋点
        EventTracker.getInstance().track("ydq", "jrsj_qx",
                mBookInfo.bookid, null, null);

        // No cloud-shelf toast when the reader was opened from "com.melroro.recommend".
        if (!"com.melroro.recommend".equals(mOpenFrom)) {
            ToastUtil.showToast(mContext.getString(R.string.str_book_add_cloudshelf));
        }

        // 阅读器回推跳转
        if (this.recommendBookBean != null) {
            // A null dialog bean falls through to the same exit as having no recommendation.
            final BookSimpleBean simpleBean = this.recommendBookBean.getDialogBean();
            if (simpleBean != null) {
                // The exit is deferred here: mContext stays open until a listener callback or a
                // cancel of this recommend dialog finishes it, and imageClick opens the detail
                // page without finishing.
                QuitRecommendDialog quitRecommendDialog = new QuitRecommendDialog(mContext);
                QuitRecommendDialog.QuitRecommendListener quitRecommendClickListener = new QuitRecommendDialog.QuitRecommendListener() {
                    @Override
                    public void clickConfirm() {
                        // Opening the recommended book does not finish mContext in this callback.
                        EventTracker.getInstance().track("ydqsjtj", "gbtjydq", simpleBean.bookId,
                                null, "");
                        skipToReader(simpleBean);
                    }

                    @Override
                    public void clickCancel() {
                        EventTracker.getInstance().track("ydqsjtj", "gbtjsj", simpleBean.bookId,
                                null, "");
                        // Declining the recommendation still shelves it, then exits the same way
                        // as the plain cancel path.
                        addBookToShelf(simpleBean);
                        BookOpener.openHome(mContext);
                        checkNeedGuideToVideoList();
                        mContext.finish();
                    }

                    @Override
                    public void imageClick() {
                        EventTracker.getInstance().track("ydqsjtj", "gbtjxq", simpleBean.bookId,
                                null, "");
                        BookDetailActivity.launch(mContext, simpleBean.bookId);
                    }
                };
                // Cancelling the recommend dialog is treated like clickCancel, with the same
                // tracking event, shelving and exit.
                quitRecommendDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        EventTracker.getInstance().track("ydqsjtj", "gbtjsj", simpleBean.bookId,
                                null, "");
                        addBookToShelf(simpleBean);
                        BookOpener.openHome(mContext);
                        checkNeedGuideToVideoList();
                        mContext.finish();
                    }
                });
                quitRecommendDialog.setClickListener(quitRecommendClickListener);
                // bindBook hands the bean to the dialog and is the last call made on it here.
                quitRecommendDialog.bindBook(simpleBean);
            } else {
                BookOpener.openHome(mContext);
                checkNeedGuideToVideoList();
                mContext.finish();
            }
        } else {
            BookOpener.openHome(mContext);
            checkNeedGuideToVideoList();
            mContext.finish();
        }

        // The local record and cache are always removed, even while the recommend dialog is still
        // open. This work runs on the pool.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                //清除
                BookDbHelper.deleteBook(mContext, mBookInfo);
                // Comic books keep a separate cache and catalog, and both are cleared; other books
                // clear only the book cache.
                if (mBookInfo.isComic()) {
                    BookDbHelper.clearComicCache(mContext, mBookInfo.bookid);
                    BookDbHelper.clearComicCatalog(mContext, mBookInfo.bookid);
                } else {
                    BookDbHelper.clearBookCache(mContext, mBookInfo.bookid);
                }
            }
        });
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        dismiss();
        // A fresh BookInfo carries only bookid and isAddBook = 2. That value of isAddBook is what
        // addBookToShelf reads as already on the shelf.
        BookInfo bookInfo = new BookInfo();
        bookInfo.bookid = mBookInfo.bookid;
        bookInfo.isAddBook = 2;

        // readerFrom is copied only when set, and the same string is also handed to EventTracker2.
        if (UserInfoHolder.readerFrom != null) {
            bookInfo.readerFrom = UserInfoHolder.readerFrom.toString();
            EventTracker2.setReaderFrom(bookInfo.readerFrom);
        }
        BookDbHelper.saveBook(mContext, bookInfo);

        //加入书架埋点
        String userId = UserInfoHolder.getUserId();
        EventTracker2.trackAddBook("加入书架",
                userId, mBookInfo.bookid, mBookInfo.bookname,
                mBookInfo.isFreeBookOrUser());
        UserGrow.reportTask(mContext, "3");
        //打开首页
        BookOpener.openHome(mContext);

        checkNeedGuideToVideoList();

        // Finishing does not stop this method, so the tracking call below still runs afterwards.
        mContext.finish();

        //埋点
        EventTracker.getInstance().track("ydq", "jrsj_qd",
                mBookInfo.bookid, mLogMap, null);
    }

    /**
     * 检查是否需要引导跳转到视频列表
     */
    private void checkNeedGuideToVideoList() {
        // Both static AppHolder flags must be true. Clearing needGuideToVideoList before launching
        // makes the guide appear at most once until something sets the flag again.
        if (AppHolder.videoListEnabled && AppHolder.needGuideToVideoList) {
            AppHolder.needGuideToVideoList = false;
            ListPlayActivity.launch(mContext);
        }
    }

    public void addBookToShelf(final BookSimpleBean simpleBean) {
        // A null bean returns before any Observable is created.
        if (simpleBean == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // An empty bookId ends subscribe without emitting any event.
                    if (simpleBean == null || TextUtils.isEmpty(simpleBean.bookId)) {
                        return;
                    }
                    //获取本地库中的信息
                    BookInfo bookInfo = BookDbHelper.findBook(mContext, simpleBean.bookId);
                    // For a book already on the shelf, only hasRead and time are rewritten and no
                    // network request is made; time is stored as the millisecond clock in string
                    // form.
                    if (bookInfo != null && bookInfo.isAddBook == 2) {
                        BookInfo bookInfoTemp = new BookInfo();
                        bookInfoTemp.bookid = bookInfo.bookid;
                        bookInfoTemp.hasRead = 2;
                        bookInfoTemp.time = System.currentTimeMillis() + "";
                        //修改阅读信息
                        BookDbHelper.updateBook(mContext, bookInfoTemp);
                        emitter.onNext(bookInfo.bookid);
                        return;
                    }
                    List<String> ids = new ArrayList<>();
                    ids.add(simpleBean.bookId);

                    // The request lists just this one id; each returned book is saved with its
                    // chapters below and its id emitted.
                    BookDetailListBeanInfo bookDetailListBean = ApiClient.getInstance(mContext).getBookDetailList(ids);

                    if (bookDetailListBean != null && bookDetailListBean.publicBean != null &&
                            "0".equals(bookDetailListBean.publicBean.getStatus())) {
                        List<BookInfoResBeanInfo.BookInfoResBean> bookInfoResBeanList = bookDetailListBean.listBookDetailBean;
                        if (bookInfoResBeanList != null && bookInfoResBeanList.size() > 0) {
                            for (BookInfoResBeanInfo.BookInfoResBean bookInfoResBean : bookInfoResBeanList) {
                                if (bookInfoResBean != null) {
                                    //更新db
                                    BookChapterHelper.saveBookAndChapters(mContext, bookInfoResBean.getBookChapterBeanList(), bookInfoResBean.getBookDetailInfoResBean(), true, null);

                                    // After saving, a BookInfo holding only the returned bookId is
                                    // written back through updateBook.
                                    BookInfo updatedBook = new BookInfo();
                                    updatedBook.bookid = bookInfoResBean.getBookDetailInfoResBean().bookId;
                                    BookDbHelper.updateBook(mContext, updatedBook);
                                    emitter.onNext(updatedBook.bookid);
                                }
                            }
                        } else {
                            // An empty or null detail list is reported through onError like a
                            // failed status.
                            emitter.onError(null);
                        }

                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    emitter.onError(null);
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String bookId) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void skipToReader(final BookSimpleBean simpleBean) {
        if (simpleBean == null) {
            return;
        }
        // This lookup reads the database on the calling thread, before any scheduler switch.
        BookInfo bookInfo = BookDbHelper.findBook(mContext, simpleBean.bookId);
        if (bookInfo != null) {
            CatelogInfo catelogInfo = BookDbHelper.getCatelog(mContext, bookInfo.bookid, bookInfo.currentCatelogId);
            // Fast path: the stored current chapter is opened directly if isAvailable accepts it
            // for this book's isSinglePurchase() value.
            if (catelogInfo != null && catelogInfo.isAvailable(bookInfo.isSinglePurchase())) {
                ReaderUtils.intoReader(mContext, catelogInfo, catelogInfo.currentPos);
                return;
            }
        }

        //在这里更新下相关状态
        Observable.create(new ObservableOnSubscribe<OpenBookResult>() {
            @Override
            public void subscribe(ObservableEmitter<OpenBookResult> emitter) {
                try {
                    OpenBookResult openBookResult = BookReaderManager.getInstance().loadBook(mContext, simpleBean.bookId, false);
                    BookInfo bookInfo = new BookInfo();
                    // If loadBook returns null or a result without catelog, this dereference
                    // throws, and the catch sends it to onError, which shows the failure toast.
                    bookInfo.bookid = openBookResult.catelog.bookid;

                    // The update carries only the bookid taken from the loaded catalog entry.
                    BookDbHelper.updateBook(mContext, bookInfo);
                    emitter.onNext(openBookResult);
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OpenBookResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OpenBookResult openBookResult) {
                // The result is checked again on the main thread, and an unsuccessful load gets
                // the failure toast.
                if (null == openBookResult || !openBookResult.isSuccess() || null == openBookResult.catelog) {
                    ToastUtil.showToast(mContext.getString(R.string.str_openreader_fail));
                    return;
                }
                CatelogInfo catelogInfo = null;
                // The book must exist locally after loadBook; its chapter row is then looked up by
                // the catelogid that loadBook returned.
                BookInfo bookInfo = BookDbHelper.findBook(mContext, openBookResult.catelog.bookid);
                if (bookInfo != null) {
                    catelogInfo = BookDbHelper.getCatelog(mContext, bookInfo.bookid, openBookResult.catelog.catelogid);
                } else {
                    ToastUtil.showToast(mContext.getString(R.string.str_openreader_fail));
                    return;
                }


                // A missing chapter row ends here with neither a toast nor navigation.
                if (null != catelogInfo) {
                    ReaderUtils.intoReader(mContext, catelogInfo, catelogInfo.currentPos);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any exception raised by loadBook or the database update on the io thread arrives
                // here and shows the same failure toast.
                ToastUtil.showToast(mContext.getString(R.string.str_openreader_fail));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
