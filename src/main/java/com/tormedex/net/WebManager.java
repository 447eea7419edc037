/*
 * Connects an H5 page in a WebView to native app features. init sets up the WebView and registers
 * this object, plus a few small anonymous objects, as JavaScript interfaces; page script then
 * calls the @JavascriptInterface methods to open screens, log events, share, play reward videos,
 * add books to the shelf and start recharges or VIP orders. Most entry points parse a JSON string,
 * act on the host held in mActivity or mFragment, and answer the page by evaluating JavaScript
 * through WebEvaluator or SensorsDataAutoTrackHelper.loadUrl. Network and database work runs on
 * RxJava io threads or ThreadPool.execute, while UI work goes through runOnUiThread,
 * ThreadPool.post or the main-thread scheduler. Shared state includes the static click timestamp
 * lastDetailTime, the reusable dialog mAbsDialog, the pending install task itemBean and the
 * listener fields the host sets. init must run before the page loads, and destroy nulls mWebView,
 * after which callbacks that test it do nothing.
 */
package com.tormedex.net;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import api.ApiClient;
import api.HttpRequester;
import api.WebBridgeBase;

import dialog.BirthdayDialog;
import app.dialog.LoadingDialog;
import app.dialog.WebViewDialog;

import com.dianzhong.qdxs01.R;
import com.dz.lib.bridge.declare.ad.listener.RewardVideoListener;
import com.dz.lib.utils.ALog;
import com.tormedex.activity.AutoVipActivity;
import com.tormedex.activity.BookstoreCategoryDirecActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.SpecialOfferBookActivity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.activity.person.PersonOpenVIpActivity;
import com.tormedex.activity.person.RechargeRecordActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;
import com.tormedex.bean.AppStatusBean;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.MainTabBean;
import com.tormedex.bean.PackageInstallBean;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.fragment.main.MainSignFragment;
import com.tormedex.fragment.main.MainStoreFragment;
import com.tormedex.functions.bonus.ui.ShareBonusActivity;
import com.tormedex.functions.coupon.ui.ShareCouponsActivity;
import com.tormedex.functions.step.ui.StepActivity;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.recharge.ui.MoreChapterOrderActivity;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.router.SchemeRouter;
import com.tormedex.service.OrderRetainManager;
import com.tormedex.web.jsinterface.DzJsBridge;
import com.dzorder.netbean.PayLotOrderBeanInfo;
import com.dzrecharge.constant.RechargeAction;
import com.dzrecharge.constant.RechargeMsgResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import chapter.BookChapterHelper;
import helper.RechargeErrorLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import l0.AppHolder;

import util.AdDialogHelper;
import util.AdVideoLoader;
import util.AppExitManager;
import m2.AppPrefs;
import m2.BookDbHelper;
import util.DeviceInfo;
import util.DownloadManager;
import m2.FileUtils;
import util.FreeUserChecker;
import m2.ImageLoader;
import util.JsCallBuilder;
import utils.ListUtils;
import util.LoginBinder;
import m2.MainTabManager;
import util.NetworkUtil;
import util.NotifyHelper;
import util.ReaderFromBuilder;
import util.RegisterHelper;
import util.ScreenUtil;
import util.SdCardUtil;
import util.SmsSender;
import util.StatHelper;
import util.UserTaskManager;
import util.VipPayHelper;
import util.WebEvaluator;

import pay.RechargeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import share.ShareHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import tools.ParamUtil;
import check.StringChecks;
import thread.ThreadPool;

import scheme.SchemeJumper;

import base.BaseDialog;
import base.DialogHost;

import task.TaskManager;

import wx.WxShareParam;
import logger.EventParams;
import tracking.EventTracker;
import tracking.EventTracker2;
import logger.PayConstants;

import payment.RechargeManager;

import toast.ToastUtil;

import reader.BookOpener;

import a0.AdManager;

import presenter.RechargeLauncher;
import presenter.RechargePresenter;

import errors.RechargeErrorMsg;

import feature.AdSwitch;

import callback.RetainCallback;

/**
 * 相关h5管理类
 */
public class WebManager extends WebBridgeBase {

    public static final String TAG = "WebManager";
    /**
     * Time in milliseconds of the last accepted click. The field is static, so the 1300 ms
     * debounce in tooFast and in several bookStoreClick branches is shared by every WebManager
     * instance and by all those entry points together. It starts at 0, so the first click after
     * process start always passes.
     */
    public static long lastDetailTime = 0;
    public final int defaultStartTime = 5;
    /**
     * Host Activity. Every constructor sets it; the Fragment constructor takes it from
     * fragment.getActivity(). Nearly every bridge method uses it as the context, as the screen to
     * start activities from, or as the target of instanceof checks that pick host-specific
     * behaviour.
     */
    public Activity mActivity;
    /**
     * Set only by the Fragment constructor. It is null for Activity hosts, so the MainSignFragment
     * branches in the share, notify, title and birthday methods do nothing for them.
     */
    public Fragment mFragment;
    /**
     * Dialog the bridge may control. It is passed in by the dialog constructor, or else created
     * lazily as a LoadingDialog by the reward-video flows, which show it while the ad loads and
     * dismiss it from the ad callbacks. canShow, dismissDialog, payContinueRead,
     * setDialogCancelable and dialogSetIds all act on whatever instance is here.
     */
    public BaseDialog mAbsDialog;
    /**
     * Set to null by destroy. Callbacks that run later and test for null then skip their
     * JavaScript calls.
     */
    public WebView mWebView;
    /**
     * Source tag used as a prefix for StatHelper event names such as uFrom + "from_recharge". The
     * default is the empty string, and then those events are not sent. bookStoreClick type 4 also
     * compares it with "from_main_store" when choosing the operatefrom extra.
     */
    public String uFrom = "";
    public RefreshListener mOnRefreshListener;
    public ViewClickListener mOnViewClickListener;
    /**
     * Install task remembered by bookStoreClick type 27 when the app still has to be downloaded.
     * checkLqTaskInstallPackage checks it again later, and init clears it through
     * clearInstallTask.
     */
    public PackageInstallBean itemBean;
    //页面信息
    public PageInfoListener mOnPageInfoListener;
    /**
     * Created on first use by checkRechargeCompleteUrl and reused for later recharge-complete
     * pages. Any earlier page still showing is dismissed before the next URL loads.
     */
    public WebViewDialog dialogWebView;
    /**
     * Value the page reports through the "banner" interface's getPercent. It stays -10 until a
     * parseable float arrives, and unparseable input leaves the previous value in place. The host
     * reads it through getmPercent.
     */
    public float mPercent = -10;
    /**
     * Set to true by openNotify when a sign-in notification is shown for a sign host. The shown
     * code never sets it back to false.
     */
    public boolean isSignInNotify = false;
    /**
     * When set, canShow calls this listener instead of showing mAbsDialog itself, so the host
     * decides when the dialog appears.
     */
    public ReadyListener onReadyListener;
    /**
     * Passed on to SchemeJumper.openPay by bookStoreClick type 25 so that payments started from
     * the page carry this source.
     */
    public String webFrom;
    /**
     * Notified by bookStoreClick type 37 with the inverted value of the page's title argument.
     */
    public ReceiveLongClickListener receiveLongClickListener;

    /**
     * Each constructor stores the host and the WebView, then calls disableAccessibility. None of
     * them calls init, so the owner must call init afterwards, before the page loads, or no bridge
     * is registered.
     */
    public WebManager(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        disableAccessibility(mActivity);
    }

    /**
     * fragment.getActivity() is read once here. The Fragment must already be attached, or
     * mActivity stays null and most bridge methods fail.
     */
    public WebManager(Fragment fragment, WebView webView) {
        mFragment = fragment;
        mWebView = webView;
        mActivity = fragment.getActivity();
        disableAccessibility(mActivity);
    }

    /**
     * Same as the Activity constructor, and also records uFrom for StatHelper event names.
     */
    public WebManager(Activity activity, WebView webView, String from) {
        mActivity = activity;
        mWebView = webView;
        uFrom = from;
        disableAccessibility(mActivity);
    }

    /**
     * Adds webFrom, which bookStoreClick type 25 forwards when opening a payment.
     */
    public WebManager(Activity activity, WebView webView, String from, String webFrom) {
        mActivity = activity;
        mWebView = webView;
        uFrom = from;
        this.webFrom = webFrom;
        disableAccessibility(mActivity);
    }

    /**
     * Used when the WebView lives inside a dialog. mAbsDialog is the given dialog, so canShow,
     * dismissDialog and dialogSetIds act on it. uFrom stays empty here.
     */
    public WebManager(Activity activity, WebView webView, BaseDialog absDialog, String webFrom) {
        mActivity = activity;
        mWebView = webView;
        this.webFrom = webFrom;
        mAbsDialog = absDialog;
        disableAccessibility(mActivity);
    }

    /**
     * Works only on API 17 (JELLY_BEAN_MR1) and only when the system AccessibilityManager reports
     * itself enabled. In that case it calls the manager's hidden setState(int) method through
     * reflection with 0. Any reflection failure is logged and ignored. On every other API level,
     * or with a null context, it does nothing.
     */
    private void disableAccessibility(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && context != null) {
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                // Nothing to change when accessibility is already off, so reflection is skipped.
                if (!accessibilityManager.isEnabled()) { return; }
                Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(accessibilityManager, 0);
            } catch (Exception e) {
                ALog.logTag(TAG, ALog.getStackTraceString(e));
            }
        }
    }

    /**
     * 获取网页请求参数
     *
     * @param context context
     * @return 返回参数
     */
    public static String getRequestWebParams(Context context) {
        // Builds a flat map of device descriptors and encodes it with ParamUtil.encodeParams. The
        // descriptors are package, tablet flag "1" or "0", the fixed os "Android", board, model,
        // brand, screen width and height, denied permissions and network type. requestWebParams
        // returns this same string to the page.
        Map<String, String> map = new HashMap<>();
        map.put("pack", DeviceInfo.getAppPackage(context));
        map.put("tab", (ScreenUtil.isTablet(context) ? "1" : "0"));
        map.put("os", "Android");
        map.put("bdr", DeviceInfo.getBoard());
        map.put("tp", DeviceInfo.getModel());
        map.put("brd", DeviceInfo.getBrand());
        map.put("sw", DeviceInfo.getScreenWidth(context));
        map.put("sh", DeviceInfo.getScreenHeight(context));
        map.put("deny", DeviceInfo.getDenyPermissions(context));
        map.put("nt", NetworkUtil.getNetworkType(context));
        return ParamUtil.encodeParams(map);
    }

    /**
     * Copies p_type, url and need_param from a JSON object into the given Intent, adds title as
     * notiTitle, and stores map_data's entries as a String map under priMap. Returns null for a
     * null intent or empty JSON. Malformed JSON only prints a stack trace and still returns the
     * intent with whatever extras were added first. Example: {"url":"u","map_data":{"a":1}} gives
     * url "u", empty p_type and need_param, and priMap {a="1", phoneNum=...}.
     */
    public static Intent jsonToIntent(Context context, Intent intent, String json, String title) {
        if (intent == null || TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            intent.putExtra("p_type", jsonObject.optString("p_type"));
            intent.putExtra("url", jsonObject.optString("url"));
            intent.putExtra("need_param", jsonObject.optString("need_param"));
            intent.putExtra("notiTitle", title);

            // map_data is optional. Without it, priMap holds only phoneNum.
            JSONObject detail = jsonObject.optJSONObject("map_data");
            HashMap<String, String> map = new HashMap<>();
            if (detail != null) {
                Iterator<String> keys = detail.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, detail.optString(key));
                }
            }

            // phoneNum is always added last, so it overwrites a map_data key of the same name.
            map.put("phoneNum", DeviceInfo.getPhoneNumber(context));
            intent.putExtra("priMap", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * 添加书籍到书架
     *
     * @param json 书籍参数
     */
    private void addBookToShelf(final String json) {
        // On an RxJava io thread, reads bookId, fetches details for that single id, saves them
        // through addBooksToShelf and emits the first book's name. The main-thread observer turns
        // that name into a success toast. An empty bookId, a status other than "0" or an empty
        // list emits nothing and never completes, so no toast appears. Exceptions reach onError
        // and show the failure toast.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String bookId = jsonObject.optString("bookId");
                    if (TextUtils.isEmpty(bookId)) {
                        return;
                    }
                    List<String> bookIds = new ArrayList<>();
                    bookIds.add(bookId);
                    BookDetailListBeanInfo bookDetailList = ApiClient.getInstance(mActivity).getBookDetailList(bookIds);
                    // Status "0" in publicBean is the success value everywhere in this class. Any
                    // other status is handled like an empty result.
                    if (bookDetailList != null && bookDetailList.publicBean != null && "0".equals(bookDetailList.publicBean.getStatus())) {
                        List<BookInfoResBeanInfo.BookInfoResBean> temp = bookDetailList.listBookDetailBean;
                        if (temp != null && temp.size() > 0) {
                            addBooksToShelf(temp, e);
                            e.onNext(temp.get(0).getBookDetailInfoResBean().bookName);
                        }
                    }
                } catch (Exception e2) {
                    e.onError(e2);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onNext(String s) {
                // The success string is a format with one placeholder, filled with the emitted
                // book name.
                ToastUtil.showToast(String.format(mActivity.getString(R.string.str_addshelf_success), s));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(mActivity.getString(R.string.str_addshelf_failed));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * For each non-null bean, saves the book and its chapters through BookChapterHelper. It then
     * inserts a BookInfo with hasRead 1 and isAddBook 2, together with a readerFrom record built
     * for the H5 add-to-shelf source, and reports that record. Callers emit only after this
     * returns, so the toast or page callback means every book was written. A JSONException while
     * building readerFrom reaches the caller's catch.
     */
    private void addBooksToShelf(List<BookInfoResBeanInfo.BookInfoResBean> temp, ObservableEmitter<String> e) throws JSONException {
        for (BookInfoResBeanInfo.BookInfoResBean bean : temp) {
            if (bean != null) {
                BookChapterHelper.saveBookAndChapters(mActivity, bean.getBookChapterBeanList(), bean.getBookDetailInfoResBean(), true, null);
                BookInfo bookInfo = new BookInfo();
                String bookId = bean.getBookDetailInfoResBean().bookId;
                bookInfo.bookid = bookId;
                bookInfo.hasRead = 1;
                bookInfo.isAddBook = 2;
                bookInfo.bookname = bean.getBookDetailInfoResBean().bookName;
                // readerFrom is stored as the JSON text of the builder's result, and reportReader
                // receives the same string.
                bookInfo.readerFrom = ReaderFromBuilder.build("h5", "h5", "h5页面加入书架", "0", "h5_add_book_shelf", "领书", "", bookId, bookInfo.bookname, "0", "5").toString();
                BookDbHelper.insertBook(mActivity, bookInfo);
                EventTracker2.reportReader(bookInfo.readerFrom);
            }
        }
    }

    /**
     * Sends an install-check answer to the page as installResult('<result>') on the UI thread. A
     * null or empty result passes an empty string. The whole call is skipped when the Activity is
     * null or finishing, so a closed page gets no answer.
     */
    private void callBackH5Result(final String result) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ALog.logFile("回调H5：callBackH5Result：result：" + result);
                    if (TextUtils.isEmpty(result)) {
                        WebEvaluator.evaluate(mActivity, mWebView, "javascript:installResult('')");
                    } else {
                        WebEvaluator.evaluate(mActivity, mWebView, "javascript:installResult('" + result + "')");
                    }
                }
            });
        }
    }

    /**
     * Builds a JSON array of task ids (tid) for items that have a package name. With
     * alreadyInstalled true it takes them all; otherwise it takes only those the PackageManager
     * finds installed. A non-empty array goes to getUserGrow with "7" and "2" on a
     * ThreadPool.execute thread, and the returned taskStatus is passed to callBackH5Result. Every
     * other path answers with an empty result. Example: a installed and b missing,
     * alreadyInstalled false, sends [tidA].
     */
    private void checkInstallPackage(final PackageInstallBean itemBean, boolean alreadyInstalled) {
        try {

            final JSONArray array = new JSONArray();
            for (PackageInstallBean.PackageInstallItemBean bean : itemBean.items) {
                if (bean != null && !TextUtils.isEmpty(bean.pname)) {
                    if (alreadyInstalled) {
                        array.put(bean.tid);
                    } else {
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed. The empty catch below turns that into "not
                            // installed", so the tid is left out.
                            if (mActivity.getPackageManager().getPackageInfo(bean.pname, PackageManager.GET_SIGNATURES) != null) {
                                array.put(bean.tid);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // With no matching ids there is nothing to claim, so the page is told right away with
            // an empty result and no request is made.
            if (array.length() > 0) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserGrowBean bean = ApiClient.getInstance(mActivity).getUserGrow("7", array.toString(), "2");
                            // Only a status of "0" forwards taskStatus. A failed status, a null
                            // response or an exception all answer with an empty string, so the
                            // page cannot tell these cases apart.
                            if (bean != null && bean.publicBean != null && "0".equals(bean.publicBean.getStatus())) {
                                callBackH5Result(bean.taskStatus);
                            } else {
                                callBackH5Result("");
                            }
                        } catch (Exception e) {
                            callBackH5Result("");
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                callBackH5Result("");
            }
        } catch (Exception e) {
            callBackH5Result("");
        }
    }

    /**
     * Looks for rechargeCompleteUrl in the order notify info parsed from
     * recharge_result_extra_json. If the URL is present, it dismisses any page already showing in
     * dialogWebView, appends &fontStatus=2 and loads the URL into that dialog, then returns true
     * so toAmountRecharge skips its own success toast. It returns false when the extra, the notify
     * info or the URL is missing.
     */
    private boolean checkRechargeCompleteUrl(Map<String, String> map) {
        RechargeMsgResult.RechargeResultExtra rechargeResultExtra = RechargeMsgResult.RechargeResultExtra.parseJson(map.get("recharge_result_extra_json"));
        String rechargeCompleteUrl = "";
        if (rechargeResultExtra != null && rechargeResultExtra.orderNotifyBeanInfo != null) {
            rechargeCompleteUrl = rechargeResultExtra.orderNotifyBeanInfo.rechargeCompleteUrl;
        }
        if (!TextUtils.isEmpty(rechargeCompleteUrl)) {
            if (dialogWebView == null) {
                dialogWebView = new WebViewDialog(mActivity, true);
            }
            if (dialogWebView.isShowing()) {
                dialogWebView.dismiss();
            }
            // The suffix starts with &, so the URL is expected to carry a query already: u?x=1
            // becomes u?x=1&fontStatus=2.
            rechargeCompleteUrl = rechargeCompleteUrl + "&fontStatus=2";
            dialogWebView.loadDialogUrl(rechargeCompleteUrl, "", "", "10", "H5充值");
            return true;
        }
        return false;
    }

    /**
     * Called from init so that an install task from an earlier page is not checked again by
     * checkLqTaskInstallPackage.
     */
    private void clearInstallTask() {
        itemBean = null;
    }


    /**
     * Maps recharge progress codes from RechargeObserver to log text. Codes 2 (order failed) and 6
     * (order notify failed) log a result event with result "2" or "4" and dismiss the loading
     * dialog. Code 5 (order notify succeeded) only dismisses it. Codes 1, 3 and 4 only log. A null
     * map returns before any of this, so the dialog is not touched.
     */
    private void dealOnRechargeStatus(LoadingDialog dialog, int status, Map<String, String> map, String currentRechargeType, String orderExt) {

        ALog.logError("WebManager onRechargeStatus status:" + status);
        if (map == null) {
            return;
        }

        String statusMsg = "";
        switch (status) {
            case 1:
                statusMsg = "开始下单";
                break;
            case 2:
                statusMsg = "下单失败";
                dzLogRechargeResult(currentRechargeType, "2", orderExt, "", map);
                dismissDialog(dialog);

                break;
            case 3:
                statusMsg = "发起充值";
                break;
            case 4:
                statusMsg = "订单通知开始";
                break;
            case 5:
                statusMsg = "订单通知成功";
                dismissDialog(dialog);
                break;
            case 6:
                statusMsg = "订单通知失败";
                dzLogRechargeResult(currentRechargeType, "4", orderExt, "", map);
                dismissDialog(dialog);

                break;
            default:
                break;
        }
        ALog.logError("onRechargeStatus:" + statusMsg);
    }

    /**
     * Overload separate from the bridge method dismissDialog(String), which dismisses mAbsDialog
     * instead. It only dismisses a dialog that is currently showing.
     */
    private void dismissDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Counterpart of showLoadingDialog. It works only when the host Activity implements
     * DialogHost; otherwise both calls do nothing.
     */
    private void dismissLoadingDialog() {
        if (mActivity != null && mActivity instanceof DialogHost) {
            ((DialogHost) mActivity).dismissDialog();
        }
    }

    /**
     * Tracks a "cz" click event with the amount and an ext code. Callers pass "7" for activity
     * recharges and "17" for VIP orders. bid is always empty.
     */
    private void dzLogRechargeClick(String money, String ext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        params.put("bid", "");
        params.put("ext", ext);
        EventTracker.getInstance().track("cz", "subtype", "", params, "");
    }

    /**
     * Builds the "czjg" result event from the recharge result map: err_code, recharge_order_num,
     * and errdes joined to more_desc with a colon. Each is replaced by "" when empty. ext is added
     * after EventParams.build returns, so its value is the one sent: "18" for pre-orders,
     * otherwise "7". Result "1" also fires cz_success. Example: errdes "x" and more_desc "y" give
     * desc "x:y".
     */
    private void dzLogRechargeResult(boolean isPreOrder, String type, String msg, Map<String, String> map) {
        if (map == null) {
            return;
        }
        try {
            String errCode = map.get("err_code");
            String orderId = map.get("recharge_order_num");
            String errDes = map.get("errdes");
            String moreDesc = map.get("more_desc");
            errCode = getEmptyString(errCode);
            orderId = getEmptyString(orderId);
            errDes = getEmptyString(errDes + ":" + moreDesc);
            HashMap<String, String> params = new HashMap<>();
            params.put("cztype", type);
            params.put("result", msg);
            params.put("czcode", errCode);
            params.put("orderid", orderId);
            params.put("desc", errDes);
            params.put("bid", "");
            params = EventParams.build(params);
            params.put("ext", isPreOrder ? "18" : "7");
            if ("1".equals(msg)) {
                EventTracker2.onEvent("cz_success");
            }
            EventTracker.getInstance().trackEvent("czjg", params, "");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Same event as the boolean overload, except that the caller supplies ext and viptype, and
     * both go in before EventParams.build. VIP orders use this overload with ext "17" and an empty
     * viptype.
     */
    private void dzLogRechargeResult(String type, String msg, String ext, String value, Map<String, String> map) {
        if (map == null) {
            return;
        }
        try {
            String errCode = map.get("err_code");
            String orderId = map.get("recharge_order_num");
            String errDes = map.get("errdes");
            String moreDesc = map.get("more_desc");
            errCode = getEmptyString(errCode);
            orderId = getEmptyString(orderId);
            errDes = getEmptyString(errDes + ":" + moreDesc);
            HashMap<String, String> params = new HashMap<>();
            params.put("cztype", type);
            params.put("result", msg);
            params.put("czcode", errCode);
            params.put("orderid", orderId);
            params.put("desc", errDes);
            params.put("bid", "");
            params.put("ext", ext);
            params.put("viptype", value);
            params = EventParams.build(params);
            if ("1".equals(msg)) {
                EventTracker2.onEvent("cz_success");
            }
            EventTracker.getInstance().trackEvent("czjg", params, "");
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * Turns null into "" so the tracking maps never hold null values. Non-empty strings pass
     * through unchanged.
     */
    private String getEmptyString(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Flattens a JSON object's top-level keys into strings through optString, so a nested value
     * becomes its JSON text. Example: {"a":1,"b":{"c":2}} gives {a="1", b="{\"c\":2}"}. Malformed
     * input throws JSONException, which every caller catches.
     */
    private HashMap<String, String> jsonToHashMap(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        Iterator< String > iterator = jsonObject.keys();
        if (iterator == null) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            hashMap.put(key, jsonObject.optString(key));
        }
        return hashMap;
    }

    /**
     * Tells the host that the page triggered an action. Most navigation entry points call it
     * first, before their own checks, so it fires even when the action is rejected afterwards.
     */
    private void onViewClick() {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
    }

    private void openFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Returns null for empty input, text without '{', or malformed JSON, so callers only need a
     * null check. Example: "[1]" is rejected before parsing, while "[{}]" contains a brace, fails
     * to parse as an object, and also yields null.
     */
    private JSONObject optJSONObject(String json) {
        if (!TextUtils.isEmpty(json) && json.contains("{")) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Removes any interfaces registered under searchBoxJavaBridge_, accessibility and
     * accessibilityTraversal, names that some older platform WebViews add on their own. It runs
     * last in init, after this class's own interfaces are added, and does not touch them.
     */
    private void safeSetting() {
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Stores the balance values from a successful recharge result through DeviceInfo.
     * toAmountRecharge calls it before it builds the page callback.
     */
    private void setUserRemain(Map<String, String> map) {
        DeviceInfo.saveUserRemain(map);
    }

    /**
     * Shows the sign-award dialog on the UI thread. When the dialog is dismissed, the page's
     * closeDialogCallBack is called with an empty argument. The exposure event is reported at once
     * on the calling thread, before the dialog actually appears.
     */
    private void showAdDialog(Activity activity, final String actId, final String title, final String btn, final String type, final CellRechargeBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdDialogHelper.showSignDialog(mActivity, actId, title, btn, 0, 0, type, bean, new AdDialogHelper.DismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("closeDialogCallBack", ""));
                    }
                });
            }
        });
        EventTracker2.reportEvent(title, null, actId, "曝光", type, 0);

    }

    /**
     * Shows a progress message only when the host Activity implements DialogHost. The
     * register-then-open methods pair it with dismissLoadingDialog.
     */
    private void showLoadingDialog(String msg) {
        if (mActivity != null && mActivity instanceof DialogHost) {
            ((DialogHost) mActivity).showDialog(msg);
        }
    }

    /**
     * Starts a reward video for a page task. It checks the network, reads adPosition (13 when
     * missing or not a number), actId and actType, and stops with a toast and an error report when
     * AdManager has no slot for that position. Otherwise it shows mAbsDialog, loads the video, and
     * reports progress to the page through videoShowCallBack, onVideoClose and
     * videoCompleteCallBack. actId is stored as the unfinished task id until the close callback
     * clears it, so the page can read it through getFailTaskId.
     */
    private void showRewardVideoAdOnMainThread(String json) {

        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showToast("网络异常请检查网络！");
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return;
        }

        final String adPositionText = jsonObject.optString("adPosition", "");
        final String actId = jsonObject.optString("actId", "");
        final String actType = jsonObject.optString("actType", "");

        // Default position used when adPosition is absent. Integer.valueOf("") throws
        // NumberFormatException, which the empty catch absorbs, so an empty field keeps 13.
        int adPosition = 13;
        try {
            adPosition = Integer.valueOf(adPositionText);
        } catch (Exception e) {

        }
        if (!AdManager.getInstance().isSupportAdByPosition(adPosition)) {
            ToastUtil.showToast("暂无可播放的视频,请稍后重试！");
            EventTracker2.reportError("position" + adPosition, "未匹配到位置" + adPosition + "对应的广告位id");
            return;
        }
        // Created lazily and then kept, so later reward-video calls and showAd reuse the same
        // dialog instance.
        if (mAbsDialog == null) {
            mAbsDialog = new LoadingDialog(mActivity);
        }
        mAbsDialog.show();
        // unlockReward is set only by onReward. onAdClose reads it to decide whether to warn that
        // the video was not watched to the end. The flag belongs to this listener instance, so
        // every video starts false.
        final RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            boolean unlockReward = false;

            // The load is logged twice, under "sign_task" and "ad_pub". Action "0" marks the load
            // stage in both.
            @Override
            public void onLoad(String preEcpm) {
                logAdEvent(preEcpm, "0", "sign_task");
                logAdEvent(preEcpm, "0", "ad_pub");
            }

            @Override
            public void onAdShow(final String mEcpm) {
                // Moved to the UI thread because it dismisses the dialog and calls into the
                // WebView.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("activityId", actId);
                        hashMap.put("action", "1");
                        hashMap.put("adPosition", adPositionText);
                        hashMap.put("adid", mEcpm);
                        AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoShowCallBack", ""));
                        mAbsDialog.dismiss();
                        logAdEvent(mEcpm, "1", "sign_task");
                        logAdEvent(mEcpm, "1", "ad_pub");
                    }
                });
            }

            // Unlike onAdShow and onError, this callback and onAdClose, onReward and onVideoError
            // run their code on whatever thread calls them, with no runOnUiThread.
            @Override
            public void onAdVideoBarClick(String mEcpm) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activityId", actId);
                hashMap.put("action", "2");
                hashMap.put("adPosition", adPositionText);
                hashMap.put("adid", mEcpm);
                AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                mAbsDialog.dismiss();
                logAdEvent(mEcpm, "2", "sign_task");
            }

            // Runs after the user closes the ad. It dismisses the loading dialog, warns when no
            // reward was earned, clears the unfinished task id so getFailTaskId returns empty, and
            // finally tells the page with onVideoClose.
            @Override
            public void onAdClose(String mEcpm) {
                if (mAbsDialog != null) {
                    mAbsDialog.dismiss();
                }
                if (!unlockReward) {
                    ToastUtil.showToast("视频播放未完成，无法获取奖励，请重试");
                }
                AppPrefs.getDefault().setUnFinishTaskId("");
                //回调js onVideoClose
                WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("onVideoClose", ""));

            }

            // Sets unlockReward before asking the server for the reward. The server's answer
            // reaches the page as videoCompleteCallBack "1" on success or "0" on failure, which
            // may arrive after onAdClose.
            @Override
            public void onReward(String mEcpm) {
                logAdEvent(mEcpm, "4", "sign_task");
                unlockReward = true;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activityId", actId);
                hashMap.put("action", "4");
                hashMap.put("adPosition", adPositionText);
                hashMap.put("adid", mEcpm);
                AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                logAdEvent(mEcpm, "4", "ad_pub");
                AdDialogHelper.signReward(actType, actId, new AdDialogHelper.RewardCallback() {
                    @Override
                    public void onFail(String msg) {
                        //回调js
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "0"));
                    }

                    @Override
                    public void onSuccess() {
                        //回调js
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "1"));
                    }

                });
            }

            // Playback error. It reports action "3" and log action "5", then tells the page the
            // task failed with videoCompleteCallBack "0".
            @Override
            public void onVideoError(String mEcpm) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activityId", actId);
                hashMap.put("action", "3");
                hashMap.put("adPosition", adPositionText);
                hashMap.put("adid", mEcpm);
                AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                logAdEvent(mEcpm, "5", "ad_pub");
                //回调js
                WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "0"));
            }

            // Load or show failure. On the UI thread it reports the error, dismisses the dialog,
            // tells the page "0", and shows a toast that includes the SDK error code.
            @Override
            public void onError(final String mEcpm, final String code, final String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker2.reportError(mEcpm, message);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("activityId", actId);
                        hashMap.put("action", "3");
                        hashMap.put("adPosition", adPositionText);
                        hashMap.put("msg", message);
                        hashMap.put("adid", mEcpm);
                        AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                        logAdEvent(mEcpm, "5", "ad_pub");
                        mAbsDialog.dismiss();
                        //回调js
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "0"));
                        ToastUtil.showToast("暂无可播放的视频,请稍后重试！(" + code + ")");
                    }
                });
            }
        };

        // The unfinished task id is saved only after the load has started and the hint toast is
        // shown. An ad callback that arrives very quickly could therefore run before it is set.
        AdVideoLoader.loadRewardVideo(mActivity, adPosition, rewardVideoListener);
        ToastUtil.showLongToast("完整看完短视频，可获得奖励");
        AppPrefs.getDefault().setUnFinishTaskId(actId);
    }

    /**
     * Returns false and records now when more than 1300 ms have passed since lastDetailTime;
     * otherwise it returns true and leaves the timestamp alone. Example: clicks at 10000 and 11000
     * ms; the second is 1000 ms later, so it is rejected and the timestamp stays 10000; a click at
     * 11400 then passes. The timestamp is static and also updated by bookStoreClick, so a store
     * click can block an immediate recharge.
     */
    private boolean tooFast() {

        long now = System.currentTimeMillis();
        // 两次点击时间少于1.3秒, 则为快速双击
        if (now - lastDetailTime > 1300) {
            lastDetailTime = now;
            return false;
        }
        return true;
    }

    /**
     * Forwards the page's activity-click fields to EventTracker2.reportEvent. ad_video_step is
     * read as an int and is 0 when missing or not a number; the other fields default to empty
     * strings. Input that is not a JSON object is ignored.
     */
    @JavascriptInterface
    public void activityPageClick(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String act_type = jsonObject.optString("act_type");
            String task_type = jsonObject.optString("task_type");
            String task_name = jsonObject.optString("task_name");
            String voucher = jsonObject.optString("voucher");
            String exp = jsonObject.optString("exp");
            String button_name = jsonObject.optString("button_name");
            int ad_video_step = jsonObject.optInt("ad_video_step");
            String task_id = jsonObject.optString("task_id");
            EventTracker2.reportEvent(act_type, task_type, task_name, voucher, exp, button_name, task_id, ad_video_step);
        }
    }

    /**
     * Adds several books at once. It converts the bookIds array to strings, fetches their details
     * on an io thread and saves them through addBooksToShelf. When isNeedCallback is 1 it calls
     * window.addShelfCallback(true) or (false). A missing or empty array, or any exception, goes
     * to onError. A status other than "0", or an empty detail list, emits nothing, so no callback
     * fires at all.
     */
    @JavascriptInterface
    public void addLotBooksToShelf(String param) {
        onViewClick();
        ALog.logTag(TAG, "(addLotBooksToShelf) json:" + param);
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.optJSONArray("bookIds");
            final int needCallback = jsonObject.optInt("isNeedCallback");
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    try {
                        List<String> bookIds = null;
                        if (jsonArray != null && jsonArray.length() > 0) {
                            bookIds = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optString(i) turns numeric ids into text, so both [123] and
                                // ["123"] work.
                                bookIds.add(jsonArray.optString(i));
                            }
                        }
                        if (bookIds != null) {
                            BookDetailListBeanInfo bookDetailList = ApiClient.getInstance(mActivity).getBookDetailList(bookIds);
                            if (bookDetailList != null && bookDetailList.publicBean != null && "0".equals(bookDetailList.publicBean.getStatus())) {
                                List<BookInfoResBeanInfo.BookInfoResBean> temp = bookDetailList.listBookDetailBean;
                                if (temp != null && temp.size() > 0) {
                                    addBooksToShelf(temp, e);
                                    e.onNext("");
                                }
                            }
                        } else {
                            // A generic RuntimeException replaces the real error. The observer
                            // only needs to know that the call failed, to pass false to the page.
                            e.onError(new RuntimeException());
                        }
                    } catch (Exception e2) {
                        e.onError(new RuntimeException());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                @Override
                public void onNext(String s) {
                    if (needCallback == 1) {
                        WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.addShelfCallback(true)");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (needCallback == 1) {
                        WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.addShelfCallback(false)");
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });

        }
    }

    /**
     * Only page "payTimeMask" has an effect: it sends event 410025. Any other page value, or input
     * that is not JSON, is ignored.
     */
    @JavascriptInterface
    public void afterRechargeSuccess(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String page = jsonObject.optString("page");
            if ("payTimeMask".equals(page)) {
                EventBusUtils.sendMessage(410025);
            }
        }
    }

    /**
     * The type argument is ignored. Any call records that the protocol was accepted.
     */
    @Override
    @JavascriptInterface
    public void agreeUseProtocol(String type) {
        AppPrefs.getDefault().setAgreeProtocol(true);
    }

    /**
     * Reads planId, falling back to plan_id, plus id as the package set and msg as the maximum
     * fee. It opens AutoVipActivity only when both the plan id and the set id are non-empty.
     * Malformed JSON only prints a stack trace.
     */
    @JavascriptInterface
    @Override
    public void autoKf(String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String planId = jsonObject.optString("planId");
                if (TextUtils.isEmpty(planId)) {
                    planId = jsonObject.optString("plan_id");
                }
                String packageSetId = jsonObject.optString("id");
                String packageMaxFee = jsonObject.optString("msg");
                if (!TextUtils.isEmpty(planId) && !TextUtils.isEmpty(packageSetId)) {
                    AutoVipActivity.launch(mActivity, planId, packageSetId, packageMaxFee);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Strips spaces from the phone number and binds it with the verification code through
     * LoginBinder. mActivity is cast to DialogHost without a check, so the host must implement it.
     * On success the page gets bindingTelCallback, provided the WebView still exists.
     */
    @JavascriptInterface
    @Override
    public void bindLoginPhone(String param) {
        if (!TextUtils.isEmpty(param)) {

            try {
                JSONObject jsonObject = new JSONObject(param);
                String phoneNum = jsonObject.optString("phoneNum");
                String veriCode = jsonObject.optString("veriCode");
                String sourceType = jsonObject.optString("sourceType");
                LoginBinder.bindPhone((DialogHost) mActivity, "2", "", "5", phoneNum.replace(" ", ""), veriCode, "", "", "", false, false, false, sourceType, "", "", new LoginBinder.BindCallback() {
                    @Override
                    public void onSuccess() {
                        if (mWebView != null) {
                            SensorsDataAutoTrackHelper.loadUrl(mWebView, JsCallBuilder.JS_PREFIX + JsCallBuilder.buildJsCall("bindingTelCallback", ""));
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a CenterDetailActivity host opens the login screen in bind-phone mode. Other hosts
     * ignore the call.
     */
    @JavascriptInterface
    public void bindPhoneNum() {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("is_account_bind_phone", true);
                mActivity.startActivity(intent);
                DialogHost.showActivity(mActivity);
            }
        }
    }

    /**
     * Generic click dispatcher. type picks the action, and id, title and positionId carry its
     * arguments; positionId is often JSON text. Several branches share the static 1300 ms
     * debounce, comparing against now, which is captured on entry, not when the posted runnable
     * runs. Types 2, 7, 11, 22 and 99 and unknown types do nothing. Most branches start activities
     * from mActivity without a null check, so the host Activity must exist.
     */
    @JavascriptInterface
    public void bookStoreClick(final String id, final String type, final String title, final String positionId) {
        final long now = System.currentTimeMillis();
        ALog.logError("WebManager,id:" + id + ",type:" + type + ",title:" + title + ",positionId:" + positionId);
        ALog.logFile("WebManager,id:" + id + ",type:" + type + ",title:" + title + ",positionId:" + positionId);
        ALog.logDebug("bookStoreClick:" + type);
        // Type 1: positionId "openBook" opens the reader directly; any other value opens the book
        // detail page for id.
        if ("1".equals(type)) {
            onViewClick();
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    // The debounce is checked inside the posted runnable against the entry time.
                    // Two clicks within 1300 ms therefore open only one screen, even when both
                    // runnables are queued.
                    if (now - lastDetailTime > 1300) {
                        lastDetailTime = now;
                        if ("openBook".equals(positionId)) {
                            BookOpener.openBook(mActivity, BookOpener.TYPE_READER, -1, id, null, 0L, false);
                        } else {
                            BookDetailActivity.launch(mActivity, id);
                        }
                    }
                }
            });
        } else if ("2".equals(type)) {

        } else if ("3".equals(type)) {
            // Type 3: opens the category list. id is the book type, title the screen title, and
            // positionId the list type.
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    if (now - lastDetailTime > 1300) {
                        lastDetailTime = now;
                        Intent intent = new Intent(mActivity, BookstoreCategoryDirecActivity.class);
                        intent.putExtra("bookTypeId", id);
                        intent.putExtra("title", title);
                        intent.putExtra("listType", positionId);
                        if (!TextUtils.isEmpty(uFrom)) {
                            StatHelper.onEvent(mActivity, uFrom + "from_direc", null, 1L);
                        }
                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                    }
                }
            });
        } else if ("4".equals(type)) {
            // Type 4: opens a web page in CenterDetailActivity. The URL is taken from positionId's
            // "url" field, or else title itself is used as the URL. It returns quietly when both
            // are empty. A non-empty positionId that is not valid JSON throws, and the outer catch
            // only logs it, so nothing opens.
            onViewClick();
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(positionId) && TextUtils.isEmpty(title)) {
                        return;
                    }
                    try {
                        String url = null;
                        if (!TextUtils.isEmpty(positionId)) {
                            JSONObject jsonObject = new JSONObject(positionId);
                            url = jsonObject.optString("url", "");
                        }
                        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(title)) {
                            return;
                        }
                        EventTracker2.reportClick("H5点击");

                        Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                        intent.putExtra("url", (TextUtils.isEmpty(url) ? title : url));
                        intent.putExtra("paramAppend", true);
                        intent.putExtra("web", "1021");
                        // Forwards the host's operatefrom extra. When the host has none and uFrom
                        // is "from_main_store", MainStoreFragment's simple name is used instead.
                        if (mActivity.getIntent() != null) {
                            String operateFrom = mActivity.getIntent().getStringExtra("operatefrom");
                            if (TextUtils.isEmpty(operateFrom) && TextUtils.equals(uFrom, "from_main_store")) {
                                intent.putExtra("operatefrom", MainStoreFragment.class.getSimpleName());
                            } else {
                                intent.putExtra("operatefrom", operateFrom);
                            }
                        }
                        if (!TextUtils.isEmpty(uFrom)) {
                            StatHelper.onEvent(mActivity, uFrom + "from_center", null, 1L);
                        }
                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
            });
        } else if ("5".equals(type)) {
            // Type 5: hands positionId's "url" to any app that can view it, through ACTION_VIEW.
            // An empty URL, bad JSON or no matching app ends silently.
            if (!TextUtils.isEmpty(positionId)) {
                try {
                    JSONObject jsonObject = new JSONObject(positionId);
                    String url = jsonObject.optString("url", "");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                }
            }
        } else if ("6".equals(type)) {
            // Type 6: opens the recharge flow. recharge_type defaults to 0 and need_callback to -1
            // when positionId is missing or invalid. On success, need_callback 1 calls
            // window.taskCallback(1); any other value reloads the WebView. Failures are only
            // logged.
            onViewClick();
            if (mActivity != null) {
                int rechargeType = 0;
                int needCallback = -1;
                if (!TextUtils.isEmpty(positionId)) {

                    try {
                        JSONObject jsonObject = new JSONObject(positionId);
                        rechargeType = jsonObject.optInt("recharge_type", 0);
                        needCallback = jsonObject.optInt("need_callback", -1);
                    } catch (Exception e) {
                    }
                }
                String operateFrom = "";
                if (mActivity.getIntent() != null) {
                    operateFrom = mActivity.getIntent().getStringExtra("operatefrom");
                }
                if (!TextUtils.isEmpty(uFrom)) {
                    StatHelper.onEvent(mActivity, uFrom + "from_recharge", null, 1L);
                }
                final int finalNeedCallback = needCallback;
                Listener listener = new Listener() {
                    @Override
                    public void onSuccess(int status, Map msg) {
                        ALog.logInfo("WebManager: recharge onSuccess->" + msg);
                        if (finalNeedCallback == 1) {
                            WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.taskCallback(1)");
                        } else if (mWebView != null) {
                            mWebView.reload();
                        }
                    }

                    @Override
                    public void onFail(Map msg) {
                        ALog.logInfo("WebManager: recharge onFail->" + msg);
                    }
                };
                /** 调用充值 start **/
                RechargeLauncher.launch(mActivity, listener, operateFrom, title, RechargeAction.RECHARGE.ordinal(), null, null, null, null, "", rechargeType, 0);
                /** 调用充值 end **/
            }
        } else if ("7".equals(type)) {
        } else if ("8".equals(type)) {
            // Type 8: finishes the current screen and opens home, unless the host is already
            // Main2Activity, which is left as it is.
            if (!(mActivity instanceof Main2Activity)) {
                mActivity.finish();
                BookOpener.openHome(mActivity);
            }
        } else if ("10".equals(type)) {
            // Type 10: shares a book. title is split on underscores. Example: "T_Intro_End" gives
            // bTitle T, indroduce Intro and bEnd End. "T_Intro" leaves bEnd empty. "T" alone uses
            // T for both title and introduction. All of id, title and positionId must be
            // non-empty.
            if (now - lastDetailTime > 1300) {
                lastDetailTime = now;
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title) || TextUtils.isEmpty(positionId)) {
                    return;
                }
                String[] temp = title.split("_");
                Map<String, String> dataMap = new HashMap<>();
                String bEnd = "";
                if (temp.length > 1) {
                    dataMap.put("bTitle", temp[0]);
                    dataMap.put("indroduce", temp[1]);
                    if (temp.length > 2) {
                        bEnd = temp[2];
                    }
                } else {
                    dataMap.put("bTitle", temp[0]);
                    dataMap.put("indroduce", temp[0]);
                }
                StatHelper.onEvent(mActivity, "e001", TextUtils.isEmpty(dataMap.get("bTitle")) ? "" : dataMap.get("bTitle"), 1);
                ShareHelper.share(mActivity, id, dataMap.get("indroduce"), positionId, bEnd);
            }
        } else if ("11".equals(type)) {

        } else if ("12".equals(type)) {
            // Type 12: shares a picture. It records award type id with -1 on whichever sign host
            // is present, shows a progress message, downloads positionId's bigImg as a bitmap,
            // then shares it. The progress message is dismissed on both download outcomes.
            onViewClick();
            ALog.logError("WebManager,id:" + id + ",type:" + type + ",title:" + title + ",positionId:" + positionId);
            if (now - lastDetailTime > 1300) {
                lastDetailTime = now;
                StatHelper.onEvent(mActivity, "e201");
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(positionId)) {
                    ToastUtil.showToast("操作失败，原因：调用参数不正确");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(positionId);
                    String bigImg = jsonObject.optString("bigImg");
                    if (TextUtils.isEmpty(bigImg)) {
                        ToastUtil.showToast("操作失败，原因：调用参数不正确");
                        return;
                    }
                    if (mActivity instanceof CenterDetailActivity) {
                        ((CenterDetailActivity) mActivity).setAwardType(id, -1);
                        ((CenterDetailActivity) mActivity).showDialog("正在生成分享内容，请稍后...");
                    }
                    if (mFragment instanceof MainSignFragment) {
                        ((MainSignFragment) mFragment).setAwardType(id, -1);
                        if (mActivity instanceof DialogHost) {
                            ((DialogHost) mActivity).showDialog("正在生成分享内容，请稍后...");
                        }
                    }
                    ImageLoader.getInstance().loadBitmap(mActivity, bigImg, new ImageLoader.BitmapCallback() {
                        @Override
                        public void downloadSuccess(Bitmap bitmap) {
                            ShareHelper.share(mActivity, 2, null, null, null, bitmap, false);
                            if (mActivity instanceof DialogHost) {
                                ((DialogHost) mActivity).dismissDialog();
                            }
                        }

                        @Override
                        public void downloadFailed() {
                            ToastUtil.showToast("分享失败，请重试");
                            if (mActivity instanceof DialogHost) {
                                ((DialogHost) mActivity).dismissDialog();
                            }
                        }
                    }, false);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        } else if ("13".equals(type)) {
            // Type 13: shares a link with a downloaded thumbnail. A share_type above 0 is used as
            // the award type, otherwise the class default is used. id "1" and "2" choose share
            // target 4 or 3 and log g001 or g002. Other ids set the award type but share nothing.
            if (now - lastDetailTime > 1300) {
                lastDetailTime = now;
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(positionId)) {
                    ToastUtil.showToast("操作失败，原因：调用参数不正确");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(positionId);
                    final String url = jsonObject.optString("url");
                    final String shareTitle = jsonObject.optString("title");
                    final String des = jsonObject.optString("des");
                    final String img = jsonObject.optString("img");

                    int shareType = jsonObject.optInt("share_type");
                    if (mActivity instanceof CenterDetailActivity) {
                        if (shareType > 0) {
                            ((CenterDetailActivity) mActivity).setAwardType(id, shareType);
                        } else {
                            ((CenterDetailActivity) mActivity).setAwardType(id, CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE);
                        }
                    }
                    if (mFragment instanceof MainSignFragment) {
                        if (shareType > 0) {
                            ((MainSignFragment) mFragment).setAwardType(id, shareType);
                        } else {
                            ((MainSignFragment) mFragment).setAwardType(id, CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE);
                        }
                    }
                    if (TextUtils.equals(id, "1")) {
                        StatHelper.onEvent(mActivity, "g001");
                        ImageLoader.getInstance().loadBitmap(mActivity, img, new ImageLoader.BitmapCallback() {
                            @Override
                            public void downloadSuccess(Bitmap bitmap) {
                                ShareHelper.share(mActivity, 1, url, shareTitle, des, bitmap, 4, false);
                            }

                            @Override
                            public void downloadFailed() {
                                ToastUtil.showToast("分享失败，请重试");
                            }
                        }, false);
                    } else if (TextUtils.equals(id, "2")) {
                        StatHelper.onEvent(mActivity, "g002");
                        ImageLoader.getInstance().loadBitmap(mActivity, img, new ImageLoader.BitmapCallback() {
                            @Override
                            public void downloadSuccess(Bitmap bitmap) {
                                ShareHelper.share(mActivity, 1, url, shareTitle, des, bitmap, 3, false);
                            }

                            @Override
                            public void downloadFailed() {
                                ToastUtil.showToast("分享失败，请重试");
                            }
                        }, false);
                    }
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        } else if ("14".equals(type)) {
            // Type 14: same as type 13 except that the image URL is passed to ShareHelper as-is,
            // without downloading a bitmap first, and the events are g003 and g004.
            if (now - lastDetailTime > 1300) {
                lastDetailTime = now;
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(positionId)) {
                    ToastUtil.showToast("操作失败，原因：调用参数不正确");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(positionId);
                    final String url = jsonObject.optString("url");
                    final String shareTitle = jsonObject.optString("title");
                    final String des = jsonObject.optString("des");
                    final String img = jsonObject.optString("img");

                    int shareType = jsonObject.optInt("share_type");
                    if (mActivity instanceof CenterDetailActivity) {
                        if (shareType > 0) {
                            ((CenterDetailActivity) mActivity).setAwardType(id, shareType);
                        } else {
                            ((CenterDetailActivity) mActivity).setAwardType(id, CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE);
                        }
                    }
                    if (mFragment instanceof MainSignFragment) {
                        if (shareType > 0) {
                            ((MainSignFragment) mFragment).setAwardType(id, shareType);
                        } else {
                            ((MainSignFragment) mFragment).setAwardType(id, CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE);
                        }
                    }
                    if (TextUtils.equals(id, "1")) {
                        StatHelper.onEvent(mActivity, "g003");
                        ShareHelper.share(mActivity, url, shareTitle, des, img, 4);
                    } else if (TextUtils.equals(id, "2")) {
                        StatHelper.onEvent(mActivity, "g004");
                        ShareHelper.share(mActivity, url, shareTitle, des, img, 3);
                    }

                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        } else if ("15".equals(type)) {
            // Type 15: the whole positionId object is parsed into a ShareBeanInfo. title "replace"
            // shares with target 3 and sets no award type. Anything else records award id "2",
            // with share_type or the default, and shares with target 2 as a sign-in share.
            if (now - lastDetailTime > 1300) {
                lastDetailTime = now;

                if (TextUtils.isEmpty(positionId)) {
                    ToastUtil.showToast("操作失败，原因：调用参数不正确");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(positionId);
                    ShareBeanInfo shareBeanInfo = new ShareBeanInfo();
                    shareBeanInfo.parseJSON(jsonObject);
                    ALog.logError("分享参数：" + shareBeanInfo.toString());
                    if (TextUtils.equals("replace", title)) {
                        ShareHelper.share(mActivity, shareBeanInfo, 3, "替身模式");
                    } else {
                        int shareType = shareBeanInfo.shareType;
                        if (mActivity instanceof CenterDetailActivity) {
                            if (shareType > 0) {
                                ((CenterDetailActivity) mActivity).setAwardType("2", shareType);
                            } else {
                                ((CenterDetailActivity) mActivity).setAwardType("2", CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE);
                            }
                        }
                        if (mFragment instanceof MainSignFragment) {
                            if (shareType > 0) {
                                ((MainSignFragment) mFragment).setAwardType("2", shareType);
                            } else {
                                ((MainSignFragment) mFragment).setAwardType("2", CenterDetailActivity.SHARE_SIGN_GIVE_AWARD_TYPE);
                            }
                        }
                        ShareHelper.share(mActivity, shareBeanInfo, 2, "签到");
                    }
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        } else if ("16".equals(type)) {
            // Type 16: marks today's sign-in as done locally and clears the cached red-dot flag,
            // if it is loaded, then sends event 410020.
            DeviceInfo.setSignMarked(true);
            if (AppStatusBean.instance != null && AppStatusBean.instance.signRedDot != null) {
                AppStatusBean.instance.signRedDot.isSign = 1;
            }
            EventBusUtils.sendMessage(410020);
        } else if ("17".equals(type)) {
            // Type 17: maps positionId to a main tab. 0 is shelf, 1 and 2 are store, 3 is
            // personal, 4 is discover, 5 is free, and anything else falls back to store. It starts
            // Main2Activity, then sends the tab name with event 30025 to MainShelfPresenterImpl,
            // and finishes the host unless it is Main2Activity.
            if (now - lastDetailTime > 1300) {
                lastDetailTime = now;
                Intent mainIntent = new Intent(mActivity, Main2Activity.class);
                String bookstoreMenu = "store";
                if ("0".equals(positionId)) {
                    bookstoreMenu = "shelf";
                } else if ("1".equals(positionId) || "2".equals(positionId)) {
                    bookstoreMenu = "store";
                } else if ("3".equals(positionId)) {
                    bookstoreMenu = "personal";
                } else if ("4".equals(positionId)) {
                    bookstoreMenu = "discover";
                } else if ("5".equals(positionId)) {
                    bookstoreMenu = "free";
                }
                mActivity.startActivity(mainIntent);
                Bundle bundle = new Bundle();
                bundle.putString("event_bookstore_type", bookstoreMenu);
                EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", bundle);
                if (!(mActivity instanceof Main2Activity)) {
                    mActivity.finish();
                }
            }
        } else if ("18".equals(type)) {
            // Type 18: shows positionId as a toast, exactly as the page sent it.
            ToastUtil.showToast(positionId);
        } else if ("19".equals(type)) {
            // Type 19: calls the page's showBlock with the current time in milliseconds. The call
            // is posted to the WebView's own thread.
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            WebEvaluator.evaluate(mActivity, mWebView, "javascript:showBlock('" + System.currentTimeMillis() + "')");
                        }

                    }
                });
            }
        } else if ("20".equals(type)) {
            // Type 20: calls redirectMore with title placed between single quotes.
            if (mWebView != null) {
                WebEvaluator.evaluate(mActivity, mWebView, "javascript:redirectMore('" + title + "')");
            }
        } else if ("21".equals(type)) {
            // Type 21: SchemeJumper builds the intent from positionId and title. A null intent
            // means no target, and nothing opens.
            Intent intent = SchemeJumper.getInstance().getIntent(mActivity, 1, positionId, title, "21");
            if (intent == null) {
                return;
            }
            mActivity.startActivity(intent);
            DialogHost.showActivity(mActivity);
        } else if ("22".equals(type)) {

        } else if ("25".equals(type)) {
            // Type 25: actions "01" to "05" open a payment through SchemeJumper.openPay with
            // commodity_id and bookIds. Action "06" parses bookIds on a worker thread and, if any
            // id results, calls txCallback("1", firstId) on the posted runnable. Other actions and
            // bad JSON do nothing.
            try {
                if (TextUtils.isEmpty(positionId)) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(positionId);
                String action = jsonObject.optString("action");
                String comId = jsonObject.optString("commodity_id");
                final String bookIds = jsonObject.optString("bookIds");

                if ("01".equals(action) || "02".equals(action) || "03".equals(action) || "04".equals(action) || "05".equals(action)) {
                    SchemeJumper.getInstance().openPay(mActivity, action, comId, "1", bookIds, "H5", mWebView, EventTracker.getReferer(), webFrom);
                } else if ("06".equals(action)) {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            final ArrayList<String> idList = ParamUtil.parseIds(bookIds);
                            ThreadPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (idList != null && idList.size() > 0) {
                                        ALog.logDebug("isSuccess");
                                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("txCallback", "1", idList.get(0)));
                                    }
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                ALog.logDebug("Exception:" + e);
            }
        } else if ("26".equals(type)) {
            // Type 26: optionally shows positionId as a toast, opens the login screen, and
            // triggers user task 7.
            try {
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(positionId)) {
                            ToastUtil.showToast(positionId);
                        }
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                        UserTaskManager.getInstance().onTaskTrigger(7);
                    }
                });
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        } else if ("27".equals(type)) {
            // Type 27: install task. If the package is already installed, it answers at once
            // through checkInstallPackage with alreadyInstalled true. Otherwise it saves the task
            // in itemBean, then either installs a non-empty file already in the download directory
            // or starts a download. filesize is parsed as a long, or 0 when absent or invalid.
            try {
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    ToastUtil.showToastRes(R.string.net_work_notuse);
                    return;
                }

                JSONObject jsonObject = new JSONObject(positionId);
                String downUrl = jsonObject.optString("url");
                String packageName = jsonObject.optString("pname");
                try {
                    if (mActivity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES) != null) {
                        PackageInstallBean itemBeanTemp = new PackageInstallBean();
                        itemBeanTemp.parse(jsonObject);
                        checkInstallPackage(itemBeanTemp, true);
                        return;
                    }
                } catch (Exception e) {
                }
                // itemBean is reused and parsed again rather than replaced. It is filled before
                // the empty-URL check, so the task is remembered even when no download starts.
                if (itemBean == null) {
                    itemBean = new PackageInstallBean();
                }
                itemBean.parse(jsonObject);
                if (TextUtils.isEmpty(downUrl)) {
                    return;
                }

                String filename = FileUtils.getFileName(downUrl);
                String filePath = FileUtils.getDownloadDir() + filename;
                File file = new File(filePath);
                if (FileUtils.exists(filePath) == true && file.length() > 0) {
                    openFile(mActivity, file);
                    return;
                }

                long fileSize = 0L;
                try {
                    String fileSizeTemp = jsonObject.optString("filesize");
                    if (!TextUtils.isEmpty(fileSizeTemp)) {
                        fileSize = Long.valueOf(fileSizeTemp);
                    }
                } catch (Exception e) {
                }
                DownloadManager.getInstance().download(mActivity, downUrl, filePath, true, fileSize, 1);
            } catch (Exception e) {
                ALog.printStackTrace(e);
                ToastUtil.showToast("下载错误");
            }
        } else if ("99".equals(type)) {

        } else if ("100".equals(type)) {
            // Type 100: hands positionId to JsCallBuilder.saveHtml and shows a toast only when
            // that reports success.
            ALog.logDebug("HTML:" + positionId);
            if (JsCallBuilder.saveHtml(positionId)) {
                ToastUtil.showToast("保存成功");
            }
        } else if ("29".equals(type)) {
            // Type 29: positionId "1" shows a wait message and "2" dismisses it. mActivity is cast
            // to DialogHost without a check, so the host must implement it.
            if ("1".equals(positionId)) {
                ((DialogHost) mActivity).showDialog("请稍候...");
            } else if ("2".equals(positionId)) {
                ((DialogHost) mActivity).dismissDialog();
            }
        } else if ("31".equals(type)) {
            // Type 31: when VIP purchase requires login and no bound account is logged in, it
            // opens login and triggers task 8. Otherwise it opens the VIP purchase screen with the
            // optional "tab" from positionId, defaulting to 0.
            onViewClick();
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    AppPrefs prefs = AppPrefs.getDefault();
                    if (prefs.isVipPayNoLogin() && !prefs.isBindAccountLoggedIn()) {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                        UserTaskManager.getInstance().onTaskTrigger(8);
                    } else {
                        Intent intent = new Intent(mActivity, PersonOpenVIpActivity.class);
                        if (!TextUtils.isEmpty(positionId)) {
                            JSONObject jsonObjectTemp = null;
                            try {
                                jsonObjectTemp = new JSONObject(positionId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObjectTemp != null) {
                                intent.putExtra("tab", jsonObjectTemp.optInt("tab", 0));
                            }
                        }
                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                    }
                }
            });

        } else if ("32".equals(type)) {
            // Type 32: opens the My VIP page. Without a positionId url it uses the stored VIP URL,
            // and without a title it uses the default caption.
            onViewClick();
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = "";
                        try {
                            if (!TextUtils.isEmpty(positionId)) {
                                JSONObject jsonObject = new JSONObject(positionId);
                                url = jsonObject.optString("url", "");
                            }
                        } catch (Exception e) {
                            ALog.printStackTrace(e);
                        }
                        Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                        intent.putExtra("url", TextUtils.isEmpty(url) ? AppPrefs.getInstance(mActivity).getMyVipUrl() : url);
                        intent.putExtra("notiTitle", TextUtils.isEmpty(title) ? "我的VIP" : title);
                        intent.putExtra("is.my.vip", true);

                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
            });
        } else if ("33".equals(type)) {
            // Type 33: opens login with title as the url extra. id, when it is a JSON object,
            // becomes the priMap extra; parse failures leave it out. An empty title cancels the
            // action, and positionId, when given, is shown as a toast first.
            try {
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(positionId)) {
                            ToastUtil.showToast(positionId);
                        }
                        HashMap<String, String> priMap = null;
                        if (!TextUtils.isEmpty(id)) {
                            try {
                                priMap = jsonToHashMap(id);
                            } catch (Exception ex) {

                            }
                        }
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("url", title);
                        if (priMap != null) {
                            intent.putExtra("priMap", priMap);
                        }
                        mActivity.startActivity(intent);
                        DialogHost.showActivity(mActivity);
                        UserTaskManager.getInstance().onTaskTrigger(13);
                    }
                });
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        } else if ("34".equals(type)) {
            // Type 34: opens a second-level store page titled title, for channel positionId. It
            // returns when positionId is empty.
            if (TextUtils.isEmpty(positionId)) {
                return;
            }
            onViewClick();
            CommonTwoLevelActivity.launch(mActivity, title, positionId);
        } else if ("35".equals(type)) {
            // Type 35: opens the VIP store page using channel type "6", no channel id, and the VIP
            // store title from resources.
            onViewClick();
            CommonStorePageActivity.launch(mActivity, "6", "", mActivity
                    .getString(R.string.str_vipstore));
        } else if ("36".equals(type)) {
            // Type 36: positionId is the JSON that addBookToShelf expects, holding a bookId.
            onViewClick();
            addBookToShelf(positionId);
        } else if ("37".equals(type)) {
            // checked is the inverse of title: "true" gives false, and any other value, including
            // empty, gives true.
            boolean checked = !TextUtils.equals(title, "true");
            if (receiveLongClickListener != null) {
                receiveLongClickListener.onReceive(checked);

            }
        }
    }

    /**
     * Reads isShow. When the bridge belongs to a WebViewDialog, it also copies isShield into the
     * static WebViewDialog.sIsShield, which every such dialog shares. When isShow is "1" and a
     * dialog exists, it either shows mAbsDialog or, if a ReadyListener is set, calls that listener
     * instead. Bad JSON only prints a stack trace.
     */
    @Override
    @JavascriptInterface
    public void canShow(String param) {
        if (!TextUtils.isEmpty(param)) {

            try {
                JSONObject jsonObject = new JSONObject(param);
                String isShow = jsonObject.optString("isShow");
                if (mAbsDialog != null && mAbsDialog instanceof WebViewDialog) {
                    boolean isShield = jsonObject.optBoolean("isShield");
                    WebViewDialog.sIsShield = isShield;
                }
                if ("1".equals(isShow) && mAbsDialog != null) {
                    ThreadPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onReadyListener == null) {
                                mAbsDialog.show();
                            } else {
                                onReadyListener.onReady();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the page ask which listed apps are installed. The input must be a JSON array; a string
     * containing neither '{' nor '[' is rejected before parsing. Every invalid, empty or failing
     * case answers installResult(''). It uses a local PackageInstallBean, so the itemBean field is
     * left untouched.
     */
    @JavascriptInterface
    public void checkInstall(String param) {
        ALog.logFile("安装任务：checkInstall：json" + param);
        try {
            if (TextUtils.isEmpty(param)) {
                callBackH5Result("");
                return;
            }
            if (!param.contains("{") && !param.contains("[")) {
                callBackH5Result("");
                return;
            }

            PackageInstallBean itemBean = new PackageInstallBean();
            itemBean.parse(new JSONArray(param));
            if (!itemBean.isEmpty()) {
                checkInstallPackage(itemBean, false);
            } else {
                callBackH5Result("");
            }
        } catch (Exception e) {
            callBackH5Result("");
        }
    }

    /**
     * Host-called re-check of the task saved by bookStoreClick type 27. It does nothing when no
     * task is pending or after init cleared it. The check is a fresh lookup, so a newly installed
     * app is now reported.
     */
    public void checkLqTaskInstallPackage() {
        ALog.logFile("领取任务校验：checkLqTaskInstallPackage：itemBean：" + itemBean);
        if (itemBean != null) {
            checkInstallPackage(itemBean, false);
        }
    }

    /**
     * Blanks the page by loading about:blank on a posted runnable. The WebView and its JavaScript
     * interfaces stay alive, unlike after destroy.
     */
    public void clear() {
        if (mWebView != null) {
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, "about:blank");
                }
            });
        }
    }

    /**
     * Dismisses mAbsDialog first. Type 1 and type 2 then close the reader with true or false; any
     * other type only dismisses.
     */
    @Override
    @JavascriptInterface
    public void closeClient(int type) {
        ALog.logTag(TAG, "closeClient");
        dismissDialog("");
        if (type == 1) {
            BookOpener.closeReader(mActivity, true);
        } else if (type == 2) {
            BookOpener.closeReader(mActivity, false);
        }
    }

    /**
     * MoreChapterOrderActivity finishes itself, and Main2Activity is never closed.
     * CenterDetailActivity goes through onBackPressed, posted on the WebView, so its own back
     * handling applies. Any other Activity is finished.
     */
    @Override
    @JavascriptInterface
    public void closePage() {
        if (mActivity != null) {
            if (mActivity instanceof MoreChapterOrderActivity) {
                ((MoreChapterOrderActivity) mActivity).finishSelf();
            } else if (!(mActivity instanceof Main2Activity)) {
                if (mActivity instanceof CenterDetailActivity) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.onBackPressed();
                        }
                    });
                } else {
                    mActivity.finish();
                }
            }
        }
    }

    /**
     * Opens the page-supplied URL through SchemeRouter. Input without a non-empty url is ignored.
     */
    @JavascriptInterface
    public void deepLink(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                SchemeRouter.open(mActivity, url);
            }
        }
    }

    /**
     * Detaches the WebView from its parent before destroying it, then sets mWebView to null. Later
     * callbacks that check for null skip their JavaScript calls. A second call finds null and does
     * nothing.
     */
    public void destroy() {
        if (mWebView != null) {
            try {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
            } catch (Exception e) {
            }
            mWebView.freeMemory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
            System.gc();
        }
    }

    /**
     * Passes actId, setId and groupId on to the hosting WebViewDialog. The call has no effect in
     * any other host.
     */
    @JavascriptInterface
    public void dialogSetIds(String params) {
        JSONObject jsonObject = optJSONObject(params);
        if (jsonObject != null) {
            String setId = jsonObject.optString("setId");
            String groupId = jsonObject.optString("groupId");
            String actId = jsonObject.optString("actId");
            if (mAbsDialog != null && mAbsDialog instanceof WebViewDialog) {
                ((WebViewDialog) mAbsDialog).setPageInfo(actId, setId, groupId);
            }
        }
    }

    /**
     * The str argument is ignored. It dismisses mAbsDialog and finishes a MoreChapterOrderActivity
     * host. toLotOrderPay also calls it after a batch payment finishes.
     */
    @Override
    @JavascriptInterface
    public void dismissDialog(String str) {
        if (mAbsDialog != null) {
            mAbsDialog.dismiss();
        }
        if (mActivity != null && mActivity instanceof MoreChapterOrderActivity) {
            ((MoreChapterOrderActivity) mActivity).finishSelf();
        }
    }

    /**
     * Same download-or-install logic as bookStoreClick type 27, but with no install task, and it
     * passes the page's checkSize flag. An unparseable filesize throws NumberFormatException,
     * which the catch turns into the download error dialog. No network shows the same dialog
     * before anything starts.
     */
    @Override
    @JavascriptInterface
    public void downloadAPK(String json) {
        final JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            try {
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    BookOpener.showDownloadError(mActivity, true);
                    return;
                }

                String downUrl = jsonObject.optString("url");
                String fileSizeTemp = jsonObject.optString("filesize");
                boolean checkSize = jsonObject.optBoolean("checkSize", false);
                if (TextUtils.isEmpty(downUrl)) {
                    return;
                }

                String filename = FileUtils.getFileName(downUrl);
                String filePath = FileUtils.getDownloadDir() + filename;
                File file = new File(filePath);
                if (FileUtils.exists(filePath) == true && file.length() > 0) {
                    openFile(mActivity, file);
                    return;
                }

                long fileSize = 0L;
                if (!TextUtils.isEmpty(fileSizeTemp)) {
                    fileSize = Long.valueOf(fileSizeTemp);
                }
                DownloadManager.getInstance().download(mActivity, downUrl, filePath, true, fileSize, checkSize);

            } catch (Exception e) {
                ALog.printStackTrace(e);
                BookOpener.showDownloadError(mActivity, true);
            }
        }
    }

    /**
     * The param argument is ignored. Exiting is delegated to AppExitManager.
     */
    @Override
    @JavascriptInterface
    public void exitApp(String param) {
        AppExitManager.getInstance().exitApp(mActivity);
    }

    /**
     * Claims a reward with getUserGrow("11", id) on an io thread. On success it marks the book as
     * on the shelf: it updates the stored row, or, when the book is not stored, downloads book
     * info with chapters and saves a new minimal row. The page then gets contractSuccessCallback,
     * and msg is shown as a toast. Any failure, including a book with no chapters, shows the
     * failure toast. An empty bookId does nothing, and JSON errors are swallowed.
     */
    @Override
    @JavascriptInterface
    public void exitReadAccessBook(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            final String bookId = jsonObject.optString("bookId");
            final String id = jsonObject.optString("id");
            final String msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(bookId)) {
                Single.create(new SingleOnSubscribe<UserGrowBean>() {
                    @Override
                    public void subscribe(SingleEmitter<UserGrowBean> e) throws Exception {
                        UserGrowBean userGrowBean = ApiClient.getInstanceFromApp().getUserGrow("11", id, null);
                        if (userGrowBean != null && userGrowBean.isSuccess()) {
                            BookInfo bookInfo = BookDbHelper.findBook(AppHolder.getContext(), bookId);
                            if (bookInfo != null) {
                                bookInfo.bookid = bookId;
                                bookInfo.isAddBook = 2;
                                BookDbHelper.saveBook(AppHolder.getContext(), bookInfo);
                                e.onSuccess(userGrowBean);
                                return;
                            }
                            BookInfoResBeanInfo bookInfoResBeanInfo = ApiClient.getInstance(mActivity).getBookInfo(bookId, 1);
                            if (bookInfoResBeanInfo != null && bookInfoResBeanInfo.getBookInfoBean() != null) {
                                List<BookInfoResBeanInfo.ChapterInfo> list = bookInfoResBeanInfo.getBookInfoBean().getBookChapterBeanList();
                                if (!ListUtils.isEmpty(list)) {

                                    BookChapterHelper.saveBookAndChapters(mActivity, list, bookInfoResBeanInfo.getBookInfoBean().getBookDetailInfoResBean(), true, null);
                                    BookInfo bookInfoTemp = new BookInfo();
                                    bookInfoTemp.bookid = bookId;
                                    bookInfoTemp.isAddBook = 2;
                                    BookDbHelper.saveBook(AppHolder.getContext(), bookInfoTemp);
                                    e.onSuccess(userGrowBean);
                                    return;
                                }
                            }
                            e.onError(new RuntimeException());
                        } else {
                            e.onError(new RuntimeException());
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserGrowBean>() {

                    @Override
                    public void onSuccess(UserGrowBean userGrowBean) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(msg);
                        }
                        if (mWebView != null) {
                            SensorsDataAutoTrackHelper.loadUrl(mWebView, JsCallBuilder.JS_PREFIX + JsCallBuilder.buildJsCall("contractSuccessCallback", ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("领取失败");
                        ALog.logInfo(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the task id that the reward-video flows stored before playing. It is empty once
     * onAdClose, setFailTaskId or the sign_replay dialog has cleared it.
     */
    @JavascriptInterface
    public String getFailTaskId() {
        return AppPrefs.getDefault().getUnFinishTaskId();
    }

    /**
     * Starts from EventParams.build on an empty map. It keeps content_id and content_name as item
     * id and name only for content types 3, 5 and 14, and fills fixed recharge-location fields.
     * Non-empty setId or groupId arguments override set_id and group_id; otherwise the builder's
     * values are kept. The result passes through HttpRequester.encode, and callers add ext before
     * encoding it into recharge_gh_paramss.
     */
    public HashMap<String, String> getGhLogParams(String setId, String groupId) {
        HashMap<String, String> params = new HashMap<>();
        params = EventParams.build(params);
        String content_id = params.get("content_id");
        String content_type = params.get("content_type");
        if ("3".equals(content_type) || "5".equals(content_type) || "14".equals(content_type)) {
            params.put("item_id", content_id);
            params.put("item_name", params.get("content_name"));
        } else {
            params.put("item_id", "");
            params.put("item_name", "");
        }
        params.put("recharge_location", "活动");
        params.put("discount_rate", "");
        params.put("button_name", "");
        params.put("is_batch_order", "");
        if (!TextUtils.isEmpty(setId)) {
            params.put("set_id", setId);
        } else if (!TextUtils.isEmpty(params.get("set_id"))) {
            params.put("set_id", params.get("set_id"));
        }
        if (!TextUtils.isEmpty(groupId)) {

            params.put("group_id", groupId);
        } else if (!TextUtils.isEmpty(params.get("group_id"))) {
            params.put("group_id", params.get("group_id"));
        }
        params.put("is_install_first_time", AppPrefs.getDefault().isFreshInstall() ? "1" : "2");
        params.put("bid", "");
        return HttpRequester.encode(params);
    }

    /**
     * Returns URL-encoded JSON with "pub" and "pri" parts for the page. With sign "1", pub holds
     * the API headers, and pri holds the login flag ("1" logged in, "2" not), the reading
     * preference, the user id and a key_sign computed over both parts. Otherwise data is returned
     * only for a logged-in user whose identity is known, and every other case returns an empty
     * string.
     */
    @Override
    @JavascriptInterface
    public String getH5ActivityJSON(String param) {
        String sign = "";
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                sign = json.optString("sign");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String data = "";
        if ("1".equals(sign)) {
            //公有数据
            Map<String, String> mPubMap = ApiClient.getInstanceFromApp().getHeaders(true);
            HashMap<String, String> mPriMap = new HashMap<String, String>();
            mPriMap.put("isLogin", (!AppPrefs.getInstance(AppHolder.getContext()).isBindAccountLoggedIn() ? "2" : "1"));
            mPriMap.put("sex", "" + AppPrefs.getInstance(AppHolder.getContext()).getPersonReadPref());
            mPriMap.put("uId", AppPrefs.getDefault().getUserId());
            //签名
            String mSign = ApiClient.getInstanceFromApp().buildSignature(mPriMap, mPubMap);
            mPriMap.put("key_sign", mSign);
            Map<String, Object> addRequestMap = new HashMap<String, Object>();
            addRequestMap.put("pri", mPriMap);
            addRequestMap.put("pub", mPubMap);
            String requestJson = ParamUtil.encodeParams(addRequestMap);
            try {
                data = URLEncoder.encode(requestJson, "UTF-8");
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }

        } else {
            if (AppPrefs.getInstance(AppHolder.getContext()).isBindAccountLoggedIn()) {
                String uId = UserTaskManager.getUserIdentity(AppHolder.getContext(), true);
                if (!TextUtils.isEmpty(uId)) {
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    Map<String, String> privateMap = new HashMap<String, String>();
                    paramsMap.put("pub", HttpRequester.buildPublicParams(AppHolder.getContext(), false));
                    // shareSupport uses "2" when sharing is supported and "1" when it is not, the
                    // same coding as isLogin.
                    privateMap.put("shareSupport", (ShareHelper.isSupported(AppHolder.getContext()) ? "2" : "1"));
                    privateMap.put("isLogin", (!AppPrefs.getInstance(AppHolder.getContext()).isBindAccountLoggedIn() ? "2" : "1"));
                    privateMap.put("sex", "" + AppPrefs.getInstance(AppHolder.getContext()).getPersonReadPref());
                    privateMap.put("maxAward", "" + UserTaskManager.getInstance().getMaxAward());
                    privateMap.put("uId", uId);
                    paramsMap.put("pri", privateMap);
                    String requestJson = ParamUtil.encodeParams(paramsMap);
                    try {
                        data = URLEncoder.encode(requestJson, "UTF-8");
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Only key "fun_ad_video" is recognised, returning the ad switch state. Every other key
     * returns false.
     */
    @JavascriptInterface
    public boolean getSupportByKey(String key) {
        if (TextUtils.equals(key, "fun_ad_video")) {
            return AdSwitch.isEnabled();
        }
        return false;
    }

    @JavascriptInterface
    public long getTodayReadTime() {
        return AppPrefs.getDefault().getTodayDurationTime();
    }

    public float getmPercent() {
        return mPercent;
    }

    @JavascriptInterface
    public void hideShare() {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                ((CenterDetailActivity) mActivity).hideShareView();
            }
        }
    }

    /**
     * Configures the WebView: JavaScript, DOM storage, database and app cache, file access, a
     * normal text size, wide viewport, a transparent background, no zoom and no mixed content from
     * Lollipop on. It then registers the bridges, forgets any pending install task and removes the
     * platform-added interfaces. It must run once, on a non-null WebView, before the page loads.
     */
    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void init() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        setting.setAllowFileAccess(true);
        setting.setSavePassword(false);
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        setting.setUseWideViewPort(true);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With MIXED_CONTENT_NEVER_ALLOW, an https page cannot load http resources.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.setFocusable(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setVerticalScrollBarEnabled(false);
        initJsBridge();
        clearInstallTask();
        safeSetting();
    }

    public void initJsBridge() {


        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getPercent(String percent) {
                ALog.logFile("**************webview:getPercent:percent:" + percent);
                try {
                    mPercent = Float.parseFloat(percent);
                } catch (Exception e) {

                }
            }

        }, "banner");

        // The page reaches every @JavascriptInterface method of this class through this name.
        mWebView.addJavascriptInterface(this, "bookSotre");

        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void onEventValue(String param) {
                try {
                    JSONObject json = new JSONObject(param);
                    HashMap<String, String> paramMap = new HashMap<String, String>();
                    String id = (String) json.remove("id");
                    // id and duration are removed before the loop, so only the remaining keys
                    // become event attributes. A missing or null duration gives 0, and a
                    // non-integer duration fails the cast and lands in the catch. Example:
                    // {"id":"e1","duration":5,"k":"v"} logs e1 with {k=v} and 5.
                    int ms = json.isNull("duration") ? 0 : (Integer) json.remove("duration");
                    String key;
                    Iterator< String > jsonIt = json.keys();
                    while (jsonIt.hasNext()) {
                        key = jsonIt.next();
                        paramMap.put(key, json.getString(key));
                    }
                    StatHelper.onEvent(mActivity, id, paramMap, ms);
                } catch (Exception e) {
                    ALog.logDebug("onEventValue:" + e.toString());
                }
            }

        }, "dz_web_umeng");
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void showShare(String param) {
                // Uses share type 1, while the main bridge's showShare passes 0 to the same
                // shareXSPToWX.
                shareXSPToWX(param, 1);
            }

        }, "JSObj");

        mWebView.addJavascriptInterface(new DzJsBridge(mActivity, mWebView), "DzJsBridge");
    }

    @Override
    @JavascriptInterface
    public boolean isHasLogin(String str) {
        // The argument is ignored. It reports whether a bound account is logged in.
        return AppPrefs.getInstance(AppHolder.getContext()).isBindAccountLoggedIn();
    }

    @JavascriptInterface
    public boolean isOpenSign() {

        return AppPrefs.getInstance(mActivity).isOpenSign();
    }

    /**
     * Always returns false, so the page treats the task entry as hidden.
     */
    @JavascriptInterface
    public boolean isShowDoTask() {
        return false;
    }

    @JavascriptInterface
    public boolean isShowSharePullNew() {

        return DeviceInfo.isSharePullEnabled(mActivity);
    }

    /**
     * Calls a page function with one empty argument, through loadUrl with the JS prefix, on a
     * posted runnable. It skips the call if the WebView has been destroyed by then. A call such as
     * loadJS("x") binds to this fixed-arity overload, not to the varargs one, because Java
     * resolves fixed arity first.
     */
    public void loadJS(final String methodName) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, JsCallBuilder.JS_PREFIX + JsCallBuilder.buildJsCall(methodName, ""));
                }
            }
        });
    }

    /**
     * A null from value skips logging. Every ad event sent from here carries the constant "4" as
     * the last argument.
     */
    public void logAdEvent(String ecpm, String action, String from) {
        if (from == null) {
            return;
        }

        EventTracker.getInstance().trackAd(from, action, ecpm, "4");
    }

    /**
     * value JSON becomes the event parameters. For code export_to_freeapp, the free id is added,
     * but only when value is non-empty and parses. Malformed value leaves params null, and the
     * click is still tracked.
     */
    @Override
    @JavascriptInterface
    public void logClick(String code, String btn, String bid, String ext, String value) {
        HashMap<String, String> params = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                ALog.logDebug("logClick:" + value);
                params = jsonToHashMap(value);
                if (TextUtils.equals("export_to_freeapp", code)) {
                    if (params == null) {
                        params = new HashMap<>();
                    }
                    params.put("freeid", DeviceInfo.getFreeId());
                }
            } catch (JSONException e) {
                ALog.logDebug("JSONException:" + e.getMessage());
                e.printStackTrace();
            }
        }

        EventTracker.getInstance().track(code, btn, bid, params, ext);
    }

    /**
     * Forwards the recharge dialog's fields to reportDialog as an exposure ("曝光"). Missing fields
     * become empty strings.
     */
    @JavascriptInterface
    public void logDialogRecharged(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String action = jsonObject.optString("act_type");
            String actId = jsonObject.optString("act_id");
            String title = jsonObject.optString("title_content");
            String desc = jsonObject.optString("toast_name");
            String amount = jsonObject.optString("recharge_amount");
            String bundle = jsonObject.optString("coupon_bundle");
            EventTracker2.reportDialog("曝光", action, actId, title, desc, amount, bundle);
        }
    }

    /**
     * Forwards the unlock-chapter dialog fields unchanged. The page's action value takes the place
     * of the fixed exposure label used by logDialogRecharged.
     */
    @JavascriptInterface
    public void logDialogUnlockChapter(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String style = jsonObject.optString("style");
            String action = jsonObject.optString("action");
            String payWay = jsonObject.optString("payWay");
            String act_type = jsonObject.optString("act_type");
            String act_id = jsonObject.optString("act_id");
            String title = jsonObject.optString("title_content");
            String desc = jsonObject.optString("toast_name");
            String amount = jsonObject.optString("recharge_amount");
            String chapters = jsonObject.optString("unlock_chapters");
            EventTracker2.reportEvent(action, act_type, act_id, title, desc, style, payWay, amount, chapters);
        }
    }

    /**
     * Same JSON-to-params handling as logClick but without the free-id rule. status is the event
     * name, and isSupport is passed through as the last argument.
     */
    @Override
    @JavascriptInterface
    public void logEvent(String status, String isSupport, String value) {
        HashMap<String, String> params = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                ALog.logDebug("logEvent:" + value);
                params = jsonToHashMap(value);
            } catch (JSONException e) {
                ALog.logDebug("JSONException:" + e.getMessage());
                e.printStackTrace();
            }
        }
        EventTracker.getInstance().trackEvent(status, params, isSupport);
    }

    /**
     * Tracks an exposure only when both origin and action are non-empty. Missing position and
     * content fields are sent as empty strings.
     */
    @Override
    @JavascriptInterface
    public void logExposureV2(String param) {
        if (!TextUtils.isEmpty(param)) {

            try {
                ALog.logWithTag("DzLog v2", "logExposureV2");
                JSONObject jsonObject = new JSONObject(param);
                String origin = jsonObject.optString("origin");
                String action = jsonObject.optString("action");
                String channel_id = jsonObject.optString("channel_id");
                String channel_name = jsonObject.optString("channel_name");
                String channel_pos = jsonObject.optString("channel_pos");
                String column_id = jsonObject.optString("column_id");
                String column_name = jsonObject.optString("column_name");
                String column_pos = jsonObject.optString("column_pos");
                String content_id = jsonObject.optString("content_id");
                String content_name = jsonObject.optString("content_name");
                String content_pos = jsonObject.optString("content_pos");
                String content_type = jsonObject.optString("content_type");
                String trigger_time = jsonObject.optString("trigger_time");
                if (!TextUtils.isEmpty(origin) && !TextUtils.isEmpty(action)) {
                    EventTracker.getInstance().trackExposure(origin, action, channel_id, channel_name, channel_pos, column_id, column_name, column_pos, content_id, content_name, content_pos, content_type, trigger_time);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page-view version of logClick. It uses the same export_to_freeapp free-id rule and still
     * tracks when value is missing or invalid.
     */
    @Override
    @JavascriptInterface
    public void logPv(String code, String ext, String value) {
        HashMap<String, String> params = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                ALog.logDebug("logPv:" + value);
                params = jsonToHashMap(value);
                if (TextUtils.equals("export_to_freeapp", code)) {
                    if (params == null) {
                        params = new HashMap<>();
                    }
                    params.put("freeid", DeviceInfo.getFreeId());
                }
            } catch (JSONException e) {
                ALog.logDebug("JSONException:" + e.getMessage());
                e.printStackTrace();
            }
        }

        EventTracker.getInstance().trackPv(code, params, ext);
    }

    /**
     * On a ThreadPool.execute thread, finds the book, the current chapter and the chapter after
     * it, and parses the batch order result. When TaskManager reports that the purchased chapters
     * need a catalog update, it updates and downloads them starting from the next chapter. Any
     * failure, including a book or chapter not stored locally, ends in the outer catch with
     * nothing done.
     */
    public void lotOrderSuccessByAct(final Activity activity, final String bookId, final String currentChapterId, final String result) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BookInfo bookInfo = BookDbHelper.findBook(activity, bookId);
                    CatelogInfo catelogInfo = BookDbHelper.getCatelog(activity, bookInfo.bookid, currentChapterId);
                    CatelogInfo nextCatelogInfo = BookDbHelper.getNextCatelog(activity, catelogInfo);
                    PayLotOrderBeanInfo payLotOrderInfo = null;

                    try {
                        payLotOrderInfo = new PayLotOrderBeanInfo().parseJSON(new JSONObject(result));
                    } catch (Exception e) {
                        ALog.printThrowable(e);
                    }

                    // A result without chapterInfos means nothing was bought that needs syncing,
                    // so it stops before the catalog check.
                    if (payLotOrderInfo == null || payLotOrderInfo.chapterInfos == null || payLotOrderInfo.chapterInfos.size() <= 0) {
                        return;
                    }

                    //查找是否需要更新章节目录
                    boolean needUpdate = TaskManager.getInstance().checkChapters(payLotOrderInfo.chapterInfos, bookInfo, nextCatelogInfo.catelogid).isNeedUpdate();
                    if (needUpdate && payLotOrderInfo.chapterInfos != null && payLotOrderInfo.chapterInfos.size() > 0) {
                        TaskManager.getInstance().logSync("异步处理 章节更新和下载,章节数量:" + payLotOrderInfo.chapterInfos.size() + ",章节信息为：" + payLotOrderInfo.chapterInfos.toString());
                        TaskManager.getInstance().updateChapters(activity, payLotOrderInfo.chapterInfos, bookInfo, nextCatelogInfo, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reports the lottery action and its result. Input that is not a JSON object is ignored.
     */
    @JavascriptInterface
    public void luckActivity(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String action = jsonObject.optString("action");
            String result = jsonObject.optString("result");
            EventTracker2.reportLuck(action, result);
        }
    }

    /**
     * mode 2 opens the book detail page. Any other mode, including a missing one (0), opens the
     * reader directly.
     */
    @Override
    @JavascriptInterface
    public void openBook(String json) {
        onViewClick();
        ALog.logTag(TAG, "(openBook) json:" + json);
        final JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String bookId = jsonObject.optString("bookId");
            int mode = jsonObject.optInt("mode");
            if (mode == 2) {
                BookDetailActivity.launch(mActivity, bookId);
            } else {
                BookOpener.openBook(mActivity, BookOpener.TYPE_READER, -1, bookId, null, 0L, false);
            }

        }
    }

    /**
     * Shows a registering message only when no user id is stored, but always runs
     * RegisterHelper.register. Both outcomes dismiss the message, so it closes whether or not it
     * appeared. The cloud shelf, consumption summary, account and recharge record methods follow
     * the same pattern.
     */
    @Override
    @JavascriptInterface
    public void openBookCommentPersonCenter(String param) {
        ALog.logTag(TAG, "(openBookCommentPersonCenter) json:" + param);
        String userId = AppPrefs.getInstance(AppHolder.getContext()).getUserId();
        if (TextUtils.isEmpty(userId)) {
            showLoadingDialog("正在注册中...");
        }

        RegisterHelper.getInstance().register(mActivity, new Listener() {

            @Override
            public void onSuccess(int status, Map msg) {
                dismissLoadingDialog();
                BookCommentPersonCenterActivity.launch(mActivity);
            }

            @Override
            public void onFail(Map msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(mActivity.getString(R.string.str_register_fail));
            }

        });
    }

    /**
     * The channel id is read from the key channelId1, and channelType selects the store page type.
     */
    @Override
    @JavascriptInterface
    public void openChannelPage(String param) {
        ALog.logTag(TAG, "(openChannelPage) json:" + param);
        final JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String channelId = jsonObject.optString("channelId1");
            String channelType = jsonObject.optString("channelType");
            String title = jsonObject.optString("title");
            CommonStorePageActivity.launch(mActivity, channelType, channelId, title);
        }
    }

    /**
     * Opens the cloud bookshelf only after registration succeeds; a failure shows the
     * register-failed toast.
     */
    @Override
    @JavascriptInterface
    public void openCloudBookShelf(String param) {
        ALog.logTag(TAG, "(openCloudBookShelf) json:" + param);

        String userId = AppPrefs.getInstance(AppHolder.getContext()).getUserId();

        if (TextUtils.isEmpty(userId)) {
            showLoadingDialog("正在注册中...");
        }
        RegisterHelper.getInstance().register(mActivity, new Listener() {

            @Override
            public void onSuccess(int status, Map msg) {
                dismissLoadingDialog();
                CloudBookShelfActivity.launch(mActivity);
            }

            @Override
            public void onFail(Map msg) {

                dismissLoadingDialog();
                ToastUtil.showToast(mActivity.getString(R.string.str_register_fail));
            }

        });
    }

    /**
     * 消费书币汇总
     */
    @Override
    @JavascriptInterface
    public void openConsumeBookSum(String param) {
        // Opens the consumption summary only after registration succeeds, with the same message
        // and failure handling as the other register-first methods.
        ALog.logTag(TAG, "(openConsumeBookSum) json:" + param);

        String userId = AppPrefs.getInstance(AppHolder.getContext()).getUserId();

        if (TextUtils.isEmpty(userId)) {

            showLoadingDialog("正在注册中...");
        }

        RegisterHelper.getInstance().register(mActivity, new Listener() {
            @Override
            public void onSuccess(int status, Map msg) {
                dismissLoadingDialog();
                ConsumeBookSumActivity.launch(mActivity);
            }

            @Override
            public void onFail(Map msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(mActivity.getString(R.string.str_register_fail));
            }
        });
    }

    /**
     * The param argument is only logged, and the feedback screen always opens.
     */
    @Override
    @JavascriptInterface
    public void openFeedBack(String param) {
        ALog.logTag(TAG, "(openFeedBack) json:" + param);
        PersonFeedBackActivity.launch(mActivity);
    }

    /**
     * The param argument is only logged, and the special-offer screen opens unconditionally.
     */
    @Override
    @JavascriptInterface
    public void openLimitFree(String param) {
        ALog.logTag(TAG, "(openLimitFree) json:" + param);
        SpecialOfferBookActivity.launch(mActivity);
    }

    /**
     * miniPath is read as a query-style string. The miniType found in it is kept only when it is
     * "1" or "2", otherwise 0, and appUserId falls back to the stored user id. miniName is the
     * program id passed to ShareHelper.
     */
    @JavascriptInterface
    public void openMiniProgram(String param) {
        if (mActivity == null) {
            return;
        }
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String id = jsonObject.optString("miniName");
            String utmInfo = jsonObject.optString("miniPath");
            String miniTypeText = StringChecks.getParam(utmInfo, "miniType");
            int miniType;
            if ("1".equals(miniTypeText) || "2".equals(miniTypeText)) {
                miniType = Integer.parseInt(miniTypeText);
            } else {
                miniType = 0;
            }
            String appUserId = StringChecks.getParamOrDefault(utmInfo, "appUserId", AppPrefs.getDefault().getUserId());
            ShareHelper.openMiniProgram(mActivity, id, appUserId, miniType);
        }
    }

    /**
     * Ad-free users get no reading-time page, and the call ends silently.
     */
    @Override
    @JavascriptInterface
    public void openMyReadTime(String param) {

        if (!AppPrefs.getInstance(mActivity).isAdFreeUser()) {
            SchemeJumper.getInstance().openReadTime(mActivity);
        }
    }

    /**
     * Opens the free area with the "bs_plus_" source after notifying the click listener. The log
     * line uses the openLimitFree tag.
     */
    @Override
    @JavascriptInterface
    public void openNewLimitFree(String param) {

        ALog.logTag(TAG, "(openLimitFree) json:" + param);

        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        FreeAreaActivity.launch(mActivity, "bs_plus_");
    }

    /**
     * Shows the sign-in notification and marks the page for reload with code "8". The Activity and
     * Fragment checks are independent, so both run when both host types match, and the
     * notification then appears twice.
     */
    @JavascriptInterface
    public void openNotify() {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                isSignInNotify = true;
                NotifyHelper.showSignNotify(mActivity);
                ((CenterDetailActivity) mActivity).changeReloadStatus(true, "8");

            }
        }

        if (mActivity != null) {
            if (mFragment instanceof MainSignFragment) {
                isSignInNotify = true;
                NotifyHelper.showSignNotify(mActivity);
                ((MainSignFragment) mFragment).changeReloadStatus(true, "8");
            }
        }
    }

    /**
     * Opens the account screen only after registration succeeds.
     */
    @Override
    @JavascriptInterface
    public void openPersonAccount(String param) {
        ALog.logTag(TAG, "(openPersonAccount) json:" + param);

        String userId = AppPrefs.getInstance(AppHolder.getContext()).getUserId();

        if (TextUtils.isEmpty(userId)) {
            showLoadingDialog("正在注册中...");
        }

        RegisterHelper.getInstance().register(mActivity, new Listener() {
            @Override
            public void onSuccess(int status, Map msg) {
                dismissLoadingDialog();
                PersonAccountActivity.launch(mActivity);
            }

            @Override
            public void onFail(Map msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(mActivity.getString(R.string.str_register_fail));
            }
        });
    }

    /**
     * Notifies the click listener, then opens the ranking screen. param is only logged.
     */
    @Override
    @JavascriptInterface
    public void openRankTop(String param) {
        ALog.logTag(TAG, "(openRankTop) json:" + param);
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        RankTopActivity.launch(mActivity);
    }

    /**
     * Opens the general recharge list from the page, forwarding the host's operatefrom extra and
     * the source title "活动". Its listener only logs, so the page receives no callback.
     */
    @Override
    @JavascriptInterface
    public void openRechargeList(String param) {
        onViewClick();
        ALog.logTag(TAG, "(openRechargeList) json:" + param);

        String operateFrom = "";
        if (mActivity.getIntent() != null) {
            operateFrom = mActivity.getIntent().getStringExtra("operatefrom");
        }

        if (!TextUtils.isEmpty(uFrom)) {
            StatHelper.onEvent(mActivity, uFrom + "from_recharge", null, 1L);
        }

        Listener listener = new Listener() {
            @Override
            public void onSuccess(int status, Map msg) {
                ALog.logInfo("WebManager: recharge onSuccess->" + msg);
            }

            @Override
            public void onFail(Map msg) {
                ALog.logInfo("WebManager: recharge onFail->" + msg);
            }
        };
        RechargeLauncher.launch(mActivity, listener, operateFrom, "活动", RechargeAction.RECHARGE.ordinal(), null, null, null, null, "");
    }

    /**
     * Opens the recharge record list only after registration succeeds.
     */
    @Override
    @JavascriptInterface
    public void openRechargeRecord(String param) {
        ALog.logTag(TAG, "(openRechargeRecord) json:" + param);
        String userId = AppPrefs.getInstance(AppHolder.getContext()).getUserId();

        if (TextUtils.isEmpty(userId)) {
            showLoadingDialog("正在注册中...");
        }

        RegisterHelper.getInstance().register(mActivity, new Listener() {

            @Override
            public void onSuccess(int status, Map msg) {
                dismissLoadingDialog();
                RechargeRecordActivity.launch(mActivity);
            }

            @Override
            public void onFail(Map msg) {
                dismissLoadingDialog();
                ToastUtil.showToast(mActivity.getString(R.string.str_register_fail));
            }
        });
    }


    /**
     * A non-empty keyword searches at once with source "3". An empty keyword opens the plain
     * search page. Input that is not JSON opens nothing, although the click listener has already
     * fired.
     */
    @Override
    @JavascriptInterface
    public void openSearch(String json) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onClick();
        }
        ALog.logTag(TAG, "(openSearch) json:" + json);
        final JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String value = jsonObject.optString("keyword");
            if (!TextUtils.isEmpty(value)) {
                SearchActivity.toSearch(mActivity, value, "3");
            } else {
                SearchActivity.launch(mActivity);
            }
        }
    }

    /**
     * isVip takes priority and opens the VIP type page. Otherwise title, firstCid and secondCid
     * must all be non-empty, or nothing opens.
     */
    @Override
    @JavascriptInterface
    public void openSecondType(String json) {
        ALog.logTag(TAG, "(openSecondType) json:" + json);
        final JSONObject jsonObject = optJSONObject(json);
        if (jsonObject != null) {
            String title = jsonObject.optString("title");
            String firstCid = jsonObject.optString("firstCid");
            String secondCid = jsonObject.optString("secondCid");
            boolean isVip = jsonObject.optBoolean("isVip");
            if (isVip) {
                MainTypeDetailActivity.launchVip(mActivity, title, "");
            } else if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(firstCid) && !TextUtils.isEmpty(secondCid)) {
                MainTypeDetailActivity.launch(mActivity, title, firstCid, secondCid);
            }
        }
    }

    @Override
    @JavascriptInterface
    public void openShareBonusPage(String json) {
        ShareBonusActivity.launch(mActivity);
    }

    /**
     * The raw JSON string is passed on to StepActivity without being parsed here.
     */
    @Override
    @JavascriptInterface
    public void openStepPage(String json) {
        StepActivity.launch(mActivity, json);
    }

    /**
     * Ad-free users get a tip instead of the sign page. The tip is AppHolder.adFreeTip, or the
     * string resource when that is empty.
     */
    @Override
    @JavascriptInterface
    public void openToSign(String json) {
        ALog.logTag(TAG, "(openToSign) json:" + json);
        if (AppPrefs.getInstance(mActivity).isAdFreeUser()) {
            String text = AppHolder.adFreeTip;
            if (TextUtils.isEmpty(text)) {
                text = mActivity.getString(R.string.str_ad_free_user_tip);
            }
            ToastUtil.showToast(text);
        } else {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onClick();
            }
            SchemeJumper.getInstance().openSign("sj", "H5", mActivity);
        }
    }

    /**
     * Same screen as bookStoreClick type 32, always with the stored VIP URL and the default title.
     */
    @Override
    @JavascriptInterface
    public void openVip(String json) {
        onViewClick();
        ALog.logTag(TAG, "(openVip) json:" + json);
        Intent intent = new Intent(mActivity, CenterDetailActivity.class);
        intent.putExtra("url", AppPrefs.getInstance(mActivity).getMyVipUrl());
        intent.putExtra("notiTitle", "我的VIP");
        intent.putExtra("is.my.vip", true);
        mActivity.startActivity(intent);
        DialogHost.showActivity(mActivity);
    }

    /**
     * Forwarded only to a CenterDetailActivity host, which decides what the operator value means.
     */
    @JavascriptInterface
    public void operClientBackClick(int operator) {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                ((CenterDetailActivity) mActivity).operClientBackClick(operator);
            }
        }
    }

    /**
     * The host must call pause and resume from its lifecycle; the bridge does not watch the
     * lifecycle itself.
     */
    public void pause() {

        if (mWebView != null) {
            mWebView.onPause();
        }

    }

    /**
     * Dismisses mAbsDialog first. A RechargeListActivity host then continues its pending payment,
     * or closes the page when it has no presenter. Other hosts get nothing more.
     */
    @JavascriptInterface
    public void payContinueRead() {
        if (mAbsDialog != null) {
            mAbsDialog.dismiss();
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (mActivity instanceof RechargeListActivity) {
            final RechargePresenter presenter = ((RechargeListActivity) mActivity).getPresenter();
            if (presenter != null) {
                presenter.continuePay();
            } else {
                closePage();
            }
        }
    }

    /**
     * Free space in MB, computed as bytes >> 20, that is divided by 1048576: 5368709120 bytes
     * gives 5120. The space is measured before the card check. It returns 0 when no SD card is
     * available or any step throws.
     */
    @JavascriptInterface
    public int phoneSdNum() {
        try {
            boolean isSdcardAvailable = SdCardUtil.isSdCardAvailable();
            // 字节数转为MB
            int sdcardLeftSize = (int) (FileUtils.getAvailableSpace() >> 20);
            if (isSdcardAvailable) {
                return sdcardLeftSize;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * The json argument is ignored. The host's RefreshListener decides what refreshing means.
     */
    @Override
    @JavascriptInterface
    public void refresh(String json) {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Sends event 410026 with no target or data.
     */
    @JavascriptInterface
    public void refreshMainPersonal() {
        EventBusUtils.sendMessage(410026);

    }

    /**
     * Sends event 410031 addressed to MainShelfFragment.
     */
    @JavascriptInterface
    public void refreshMainShelf() {

        EventBusUtils.sendMessage(410031, "MainShelfFragment", null);
    }

    /**
     * Requires a network, with a toast otherwise, and a host Activity. The free-user check itself
     * runs in FreeUserChecker with the fixed arguments "2" and "web".
     */
    @Override
    @JavascriptInterface
    public void requestIsFreeUser(String param) {
        ALog.logTag(TAG, "(requestIsFreeUser) json:" + param);
        if (!NetworkUtil.isNetworkAvailable(AppHolder.getContext())) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }
        if (mActivity == null) {
            return;
        }
        FreeUserChecker.getInstance().checkFreeUser(mActivity, "2", "web");
    }

    /**
     * 请求发送短信验证码
     */
    @Override
    @JavascriptInterface
    public void requestSmsCheckCode(String params) {
        // Requests a login SMS code on an io thread, with spaces removed from the number. A status
        // of "0" with result "1" succeeds silently, and status "0" with any other result shows the
        // server message. A failed status shows the message, or a generic retry text when it is
        // empty, and any exception shows the retry text.
        if (!TextUtils.isEmpty(params)) {

            try {
                JSONObject jsonObject = new JSONObject(params);
                final String phoneNum = jsonObject.optString("phoneNum");

                if (!TextUtils.isEmpty(phoneNum)) {
                    Observable.create(new ObservableOnSubscribe<LoginVerifyCodeBeanInfo>() {
                        @Override
                        public void subscribe(ObservableEmitter< LoginVerifyCodeBeanInfo > e) {
                            try {

                                LoginVerifyCodeBeanInfo bean =
                                        ApiClient.getInstance(AppHolder.getContext()).getLoginVerifyCode(phoneNum.replace(" ", ""));
                                e.onNext(bean);
                            } catch (Exception ex) {
                                e.onError(ex);
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer< LoginVerifyCodeBeanInfo >() {
                        @Override
                        public void onNext(LoginVerifyCodeBeanInfo bean) {
                            if (bean == null) {
                                return;
                            }
                            PublicResBean publicBean = bean.publicBean;
                            if (publicBean != null && publicBean.getStatus() != null
                                    && TextUtils.equals(bean.publicBean.getStatus(), "0")) {
                                if (!TextUtils.equals(bean.result, "1")) {
                                    ToastUtil.showToast(bean.message);
                                }
                            } else if (!TextUtils.isEmpty(bean.message)) {
                                ToastUtil.showToast(bean.message);
                            } else {
                                ToastUtil.showToastRes(R.string.get_sms_verify_fail_please_retry);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToastRes(R.string.get_sms_verify_fail_please_retry);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public String requestWebParams() {
        // Same string as getRequestWebParams, built for the host Activity.
        return getRequestWebParams(mActivity);
    }

    /**
     * Counterpart of pause. It resumes WebView timers and rendering only while the WebView exists.
     */
    public void resume() {

        if (mWebView != null) {
            mWebView.onResume();
        }

    }

    /**
     * Returns the last touch's down and up coordinates from a CenterDetailActivity host as encoded
     * params. It returns an empty string for other hosts or when no touch is recorded. The array
     * must hold at least four values in the order down x, down y, up x, up y.
     */
    @JavascriptInterface
    public String returnClick() {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                float[] floats = ((CenterDetailActivity) mActivity).getMotionEventData();
                if (floats != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("downx", floats[0] + "");
                    params.put("downy", floats[1] + "");
                    params.put("upx", floats[2] + "");
                    params.put("upy", floats[3] + "");
                    return ParamUtil.encodeParams(params);
                }
            }
        }
        return "";
    }

    /**
     * 发送短信
     *
     * @param json 号码与内容
     */
    @Override
    @JavascriptInterface
    public void sendSmsWithBody(String json) {

        // Passes number and body from the JSON to SmsSender. Missing keys become empty strings,
        // and malformed JSON only prints a stack trace.
        if (!TextUtils.isEmpty(json)) {
            try {
                ALog.logDebug("sendSmsWithBody:" + json);
                JSONObject jsonObject = new JSONObject(json);
                String number = jsonObject.optString("number");
                String body = jsonObject.optString("body");
                SmsSender.send(mActivity, number, body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * type 1 enables finishing the page on back in a CenterDetailActivity host. Any other value
     * disables it.
     */
    @JavascriptInterface
    public void setBackFinishPage(int type) {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                ((CenterDetailActivity) mActivity).setBackFinishPage(type == 1);
            }
        }
    }

    /**
     * A missing "cancel" key reads as false, which makes the dialog non-cancelable both by back
     * and by touching outside it.
     */
    @JavascriptInterface
    public void setDialogCancelable(String jsonStr) {
        JSONObject jsonObject = optJSONObject(jsonStr);
        if (jsonObject != null) {
            boolean cancel = jsonObject.optBoolean("cancel");
            if (mAbsDialog != null) {
                mAbsDialog.setCancelable(cancel);
                mAbsDialog.setCanceledOnTouchOutside(cancel);
            }
        }
    }

    /**
     * The id argument is ignored. The stored unfinished task id is always cleared.
     */
    @JavascriptInterface
    public void setFailTaskId(String id) {
        AppPrefs.getDefault().setUnFinishTaskId("");
    }

    /**
     * The host registers its listeners through these setters. Every listener is optional, and the
     * bridge checks each for null before calling it.
     */
    public void setOnPageInfoListener(PageInfoListener onPageInfoListener) {
        mOnPageInfoListener = onPageInfoListener;
    }

    public void setOnReadyListener(ReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    public void setOnReceiveCallLongClickListener(ReceiveLongClickListener onReceiveCallLongClickListener) {
        this.receiveLongClickListener = onReceiveCallLongClickListener;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        mOnRefreshListener = refreshListener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.mOnViewClickListener = viewClickListener;
    }

    /**
     * Passes content id, name, position and type to the host's PageInfoListener. Missing keys
     * become empty strings.
     */
    @Override
    @JavascriptInterface
    public void setPageInfo(String param) {
        if (!TextUtils.isEmpty(param)) {

            try {
                JSONObject jsonObject = new JSONObject(param);

                String contentId = jsonObject.optString("content_id");
                String contentName = jsonObject.optString("content_name");
                String contentPos = jsonObject.optString("content_pos");
                String contentType = jsonObject.optString("content_type");
                if (mOnPageInfoListener != null) {
                    mOnPageInfoListener.onPageInfo(contentId, contentName, contentPos, contentType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the page's reading preference as an int. Values that do not parse are silently
     * ignored.
     */
    @JavascriptInterface
    public void setPh(String percent) {

        try {
            ALog.logDebug("setPh" + percent);

            int value = Integer.valueOf(percent);
            AppPrefs.getInstance(mActivity).setInfoFlowPersonReadPref(value);

        } catch (Exception e) {

        }
    }

    /**
     * 调用微信分享
     *
     * @param param 分享参数
     */
    public void shareXSPToWX(String param, int type) {
        // Parses the share parameters and sets shareType: 0 from showShare, 1 from
        // JSObj.showShare. Only a CenterDetailActivity host with non-empty content shows the share
        // panel; other hosts ignore it. A parse error shows the share-failed toast.
        if (!TextUtils.isEmpty(param)) {

            try {
                WxShareParam wxBean = new WxShareParam();
                wxBean.parse(param);
                wxBean.shareType = type;
                if (mActivity != null) {
                    if (mActivity instanceof CenterDetailActivity && !TextUtils.isEmpty(wxBean.content)) {
                        ((CenterDetailActivity) mActivity).showShare(wxBean);
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(mActivity.getString(R.string.str_share_failed));
            }
        }
    }

    /**
     * Forwarded only to a CenterDetailActivity host. The int value is passed as-is.
     */
    @JavascriptInterface
    public void shieldBackGesture(int isCanBackClick) {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                ((CenterDetailActivity) mActivity).shieldBackGesture(isCanBackClick);
            }
        }
    }

    /**
     * Plays a reward video for a page module. It does nothing when the ad switch is off;
     * showAdVideo then loads closeCallback instead. It loads position 0. On close it loads
     * completeUrl if the reward was earned, or closeUrl otherwise. Load errors also dismiss the
     * dialog and go to closeUrl. key names the module in the ad logs.
     */
    public void showAd(final String key, final String completeUrl, final String closeUrl) {
        if (!AdSwitch.isEnabled()) {
            return;
        }
        if (mAbsDialog == null) {
            mAbsDialog = new LoadingDialog(mActivity);
        }
        mAbsDialog.show();

        final RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            boolean unlockReward = false;

            @Override
            public void onLoad(String preEcpm) {
                logAdEvent(preEcpm, "0", key);
            }

            @Override
            public void onAdShow(String mEcpm) {
                mAbsDialog.dismiss();
                logAdEvent(mEcpm, "1", key);
            }

            @Override
            public void onAdVideoBarClick(String mEcpm) {
                logAdEvent(mEcpm, "2", key);
            }

            @Override
            public void onAdClose(String mEcpm) {
                // unlockReward is set only by onReward, so closing before the reward point takes
                // the closeUrl branch.
                if (unlockReward) {
                    if (!TextUtils.isEmpty(completeUrl)) {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, completeUrl);
                    }
                } else {
                    if (!TextUtils.isEmpty(closeUrl)) {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, closeUrl);
                    }
                }
            }

            @Override
            public void onReward(String mEcpm) {
                unlockReward = true;
                logAdEvent(mEcpm, "4", key);
            }

            @Override
            public void onVideoError(String preEcpm) {
            }

            @Override
            public void onError(String preEcpm, String code, String message) {
                mAbsDialog.dismiss();
                if (!TextUtils.isEmpty(closeUrl)) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, closeUrl);
                }
                EventTracker2.reportError(preEcpm, message);
            }
        };

        AdVideoLoader.loadRewardVideo(mActivity, 0, rewardVideoListener);
    }

    /**
     * Type "1", "2" and "4" show the sign-award dialog for "sign", "sign_task" and "sign_replay".
     * Type "3" plays the task video directly through showSignTaskADVideo on the UI thread. Type
     * "4" also requires ad position 11 to be supported, and clears the unfinished task id. A bad
     * signPopupOper leaves the bean null.
     */
    @JavascriptInterface
    public void showAdAwardDialog(String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            final String title = jsonObject.optString("title");
            final String type = jsonObject.optString("type");
            final String taskId = jsonObject.optString("taskId");
            final String btn = jsonObject.optString("butWord");
            final String adPositionText = jsonObject.optString("adPosition");
            CellRechargeBean cellRechargeBean = null;

            try {
                JSONObject tempObject = jsonObject.optJSONObject("signPopupOper");
                if (tempObject != null) {
                    cellRechargeBean = new CellRechargeBean();
                    cellRechargeBean.parse(tempObject);
                }
            } catch (Exception e) {

            }


            if (TextUtils.equals("1", type)) {
                showAdDialog(mActivity, taskId, title, btn, "sign", cellRechargeBean);
            } else if (TextUtils.equals("2", type)) {
                showAdDialog(mActivity, taskId, title, btn, "sign_task", cellRechargeBean);
            } else if (TextUtils.equals("3", type)) {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSignTaskADVideo("sign_task", taskId, adPositionText);
                    }
                });
            } else if (TextUtils.equals("4", type)) {
                if (!AdManager.getInstance().isSupportAdByPosition(11)) {
                    return;
                }
                showAdDialog(mActivity, taskId, title, btn, "sign_replay", cellRechargeBean);
                AppPrefs.getDefault().setUnFinishTaskId("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both branches run on the UI thread. With ads off, the page's closeCallback is loaded at
     * once, so the page proceeds as if the video had been closed.
     */
    @JavascriptInterface
    public void showAdVideo(String param) {

        try {
            JSONObject jsonObject = new JSONObject(param);
            final String key = jsonObject.optString("module");
            final String completeUrl = jsonObject.optString("completeCallback");
            final String closeUrl = jsonObject.optString("closeCallback");
            if (AdSwitch.isEnabled()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        showAd(key, completeUrl, closeUrl);
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SensorsDataAutoTrackHelper.loadUrl(mWebView, closeUrl);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads nothing here. The JSON is passed unchanged to showRewardVideoAdOnMainThread on a
     * posted runnable.
     */
    @JavascriptInterface
    public void showRewardVideoAd(final String json) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                showRewardVideoAdOnMainThread(json);
            }
        });
    }

    /**
     * 显示/修改h5页面Title右侧按钮
     */
    @JavascriptInterface
    @Override
    public void showRightTitle(final String title, final String type) {
        // Two-argument form: type arrives as a string. It updates a CenterDetailActivity host and
        // a MainSignFragment host, and an empty title changes neither.
        ALog.logTag(TAG, "showRightTitle:" + type);
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {

                if (!TextUtils.isEmpty(title)) {
                    if (mActivity != null) {
                        if (mActivity instanceof CenterDetailActivity) {
                            ((CenterDetailActivity) mActivity).showRightTitle(title, type);
                        }
                    }
                }

                if (!TextUtils.isEmpty(title)) {
                    if (mFragment != null) {
                        if (mFragment instanceof MainSignFragment) {
                            ((MainSignFragment) mFragment).showRightTitle(title, type);
                        }
                    }
                }

            }
        });
    }

    /**
     * 显示/修改h5页面Title右侧按钮
     */
    @JavascriptInterface
    @Override
    public void showRightTitle(final String json) {
        // JSON form: type is read as an int, 0 when missing. An empty title or input that is not
        // JSON leaves the title unchanged.
        ALog.logTag(TAG, "showRightTitle:" + json);
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = optJSONObject(json);
                if (jsonObject != null) {
                    String title = jsonObject.optString("title");
                    int type = jsonObject.optInt("type");
                    if (!TextUtils.isEmpty(title)) {
                        if (mActivity != null) {
                            if (mActivity instanceof CenterDetailActivity) {
                                ((CenterDetailActivity) mActivity).showRightTitle(title, type);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(title)) {
                        if (mFragment instanceof MainSignFragment) {
                            ((MainSignFragment) mFragment).showRightTitle(title, type);
                        }
                    }
                }
            }
        });
    }

    /**
     * 调用微信分享
     */
    @JavascriptInterface
    public void showShare(String param) {

        // Share type 0 marks a share started from this bridge, as opposed to 1 from JSObj.
        shareXSPToWX(param, 0);

    }

    /**
     * Variant of the reward-video flow for sign tasks. The position defaults to 19, events carry
     * type instead of adPosition, and signReward receives a null first argument. onVideoError does
     * not call the page, and the hint mentions a 30-second video. onAdClose tells the page before
     * showing the unfinished warning. actId is still stored as the unfinished task id.
     */
    public void showSignTaskADVideo(final String type, final String actId, String adPositionText) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtil.showToast("网络异常请检查网络！");
            return;
        }

        int adPosition = 19;
        try {
            adPosition = Integer.valueOf(adPositionText);
        } catch (Exception e) {

        }

        if (!AdManager.getInstance().isSupportAdByPosition(adPosition)) {
            ToastUtil.showToast("暂无可播放的视频,请稍后重试！");
            EventTracker2.reportError("position" + adPosition, "未匹配到位置" + adPosition + "对应的广告位id");
            return;
        }
        if (mAbsDialog == null) {
            mAbsDialog = new LoadingDialog(mActivity);
        }
        mAbsDialog.show();
        final RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            boolean unlockReward = false;

            @Override
            public void onLoad(String preEcpm) {
                logAdEvent(preEcpm, "0", "sign_task");
                logAdEvent(preEcpm, "0", "ad_pub");
            }

            @Override
            public void onAdShow(final String mEcpm) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("activityId", actId);
                        hashMap.put("action", "1");
                        hashMap.put("type", type);
                        hashMap.put("adid", mEcpm);
                        AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoShowCallBack", ""));
                        mAbsDialog.dismiss();
                        logAdEvent(mEcpm, "1", "sign_task");
                        logAdEvent(mEcpm, "1", "ad_pub");
                    }
                });
            }

            @Override
            public void onAdVideoBarClick(String mEcpm) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activityId", actId);
                hashMap.put("action", "2");
                hashMap.put("type", type);
                hashMap.put("adid", mEcpm);
                AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                mAbsDialog.dismiss();
                logAdEvent(mEcpm, "2", "sign_task");

            }

            @Override
            public void onAdClose(String mEcpm) {
                if (mAbsDialog != null) {
                    mAbsDialog.dismiss();
                }

                //回調js
                WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("onVideoClose", ""));
                if (!unlockReward) {
                    ToastUtil.showToast("视频播放未完成，无法获取奖励，请重试");
                }
                AppPrefs.getDefault().setUnFinishTaskId("");
            }

            @Override
            public void onReward(String mEcpm) {
                logAdEvent(mEcpm, "4", "sign_task");
                unlockReward = true;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activityId", actId);
                hashMap.put("action", "4");
                hashMap.put("type", type);
                hashMap.put("adid", mEcpm);
                AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                logAdEvent(mEcpm, "4", "ad_pub");
                AdDialogHelper.signReward(null, type, actId, new AdDialogHelper.RewardCallback() {
                    @Override
                    public void onFail(String msg) {
                        //回調js
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "0"));
                    }

                    @Override
                    public void onSuccess() {
                        //回調js
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "1"));
                    }
                });

            }

            @Override
            public void onVideoError(String mEcpm) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("activityId", actId);
                hashMap.put("action", "3");
                hashMap.put("type", type);
                hashMap.put("adid", mEcpm);
                AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                logAdEvent(mEcpm, "5", "ad_pub");
            }

            @Override
            public void onError(final String mEcpm, final String code, final String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker2.reportError(mEcpm, message);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("activityId", actId);
                        hashMap.put("action", "3");
                        hashMap.put("msg", message);
                        hashMap.put("type", type);
                        hashMap.put("adid", mEcpm);
                        AdDialogHelper.reportAdEvent("ad_v2", hashMap);
                        logAdEvent(mEcpm, "5", "ad_pub");
                        mAbsDialog.dismiss();
                        //回調js
                        WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "0"));
                        ToastUtil.showToast("暂无可播放的视频,请稍后重试！(" + code + ")");
                    }
                });
            }
        };

        AdVideoLoader.loadRewardVideo(mActivity, adPosition, rewardVideoListener);
        ToastUtil.showLongToast("完整看完30秒短视频，可获得奖励");
        AppPrefs.getDefault().setUnFinishTaskId(actId);
    }

    /**
     * Forwards the sign-in result fields to reportDialog. Unlike activityPageClick, ad_video_step
     * is read as a string here.
     */
    @JavascriptInterface
    public void signInResult(String param) {
        JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String act_type = jsonObject.optString("act_type");
            String task_type = jsonObject.optString("task_type");
            String task_name = jsonObject.optString("task_name");
            String voucher = jsonObject.optString("voucher");
            String exp = jsonObject.optString("exp");
            String is_success = jsonObject.optString("is_success");
            String ad_video_step = jsonObject.optString("ad_video_step");
            String task_id = jsonObject.optString("task_id");
            EventTracker2.reportDialog(act_type, task_type, task_name, voucher, exp, is_success, task_id, ad_video_step);
        }
    }

    /**
     * Needs both adCode and activityId, and shows a toast otherwise. It wraps OrderRetainManager's
     * current callback, captured at call time, so the page hears videoCompleteCallBack "1" or "0"
     * first and that original callback is still notified afterwards.
     */
    @JavascriptInterface
    public void signShowAdVideo(String param) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            final String adCode = jsonObject.optString("adCode");
            final String activityId = jsonObject.optString("activityId");
            if (TextUtils.isEmpty(adCode) || TextUtils.isEmpty(activityId)) {
                ToastUtil.showLongToast("id为空");
                return;
            }
            final RetainCallback originCallback = OrderRetainManager.getInstance().getCallback();
            final RetainCallback callback = new RetainCallback() {
                @Override
                public void onFail() {
                    WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "0"));
                    if (originCallback != null) {
                        originCallback.onFail();
                    }

                }

                @Override
                public void onSuccess() {
                    WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall("videoCompleteCallBack", "1"));
                    if (originCallback != null) {
                        originCallback.onSuccess();
                    }
                }
            };
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    AdVideoLoader.loadSignVideo(mActivity, activityId, null, null, adCode, callback);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值并回调到h5
     *
     * @param param        充值参数
     * @param successToast 充值成功提示语
     */
    @Override
    @JavascriptInterface
    public void toAmountRecharge(String param, final String successToast) {
        // Starts an activity recharge from the page. It is debounced by tooFast, then on a posted
        // runnable it shows a non-cancelable loading dialog, builds the params and hands them to
        // RechargeManager. Results reach the page through window.callbackAfterRecharge when
        // needCallBack is 1, otherwise as a toast. onViewClick fires before the debounce and null
        // checks, so a rejected call still notifies the host.
        onViewClick();
        ALog.logTag(TAG, "(toAmountRecharge) json:" + param);
        if (mActivity == null) {
            return;
        }

        if (tooFast()) {
            return;
        }

        final JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    final int needCallback = jsonObject.optInt("needCallBack");
                    String rechargeId = jsonObject.optString("id");
                    String couponId = jsonObject.optString("couponId");
                    final String rechargeType = jsonObject.optString("type");
                    String money = jsonObject.optString("amount");
                    String set_id = jsonObject.optString("set_id");
                    String group_id = jsonObject.optString("group_id");
                    String preOrderId = jsonObject.optString("pre_order_id");
                    dzLogRechargeClick(money, "7");
                    final LoadingDialog loading = new LoadingDialog(mActivity);
                    loading.setCancelable(false);
                    loading.setCanceledOnTouchOutside(false);
                    loading.setMessage(mActivity.getString(R.string.dialog_isLoading));
                    loading.show();
                    // The base params come from TaskManager's builder. id, type and amount are
                    // added on top, and the coupon only when present.
                    final HashMap<String, String> params = TaskManager.getInstance().getParamsBuilder().buildParams(mActivity, "", null, null);
                    params.put(RechargeMsgResult.KEY_RECHARGE_ID, rechargeId);
                    params.put(RechargeMsgResult.KEY_RECHARGE_TYPE, rechargeType);
                    params.put(RechargeMsgResult.KEY_RECHARGE_MONEY, money);
                    if (!TextUtils.isEmpty(couponId)) {
                        params.put(RechargeMsgResult.KEY_COUPON_ID, couponId);
                    }
                    // A pre_order_id marks a pre-order. It is forwarded, switches ext to "18" for
                    // the result logs, and sends event 410015 to RechargeListActivity before the
                    // order starts.
                    final boolean isPreOrder = !TextUtils.isEmpty(preOrderId);
                    String ext = "7";
                    if (isPreOrder) {
                        params.put("pre_order_id", preOrderId);
                        ext = "18";
                    }

                    if (isPreOrder) {
                        EventBusUtils.sendMessage(410015, "RechargeListActivity", null);

                    }

                    final String finalExt = ext;
                    final RechargeObserver observer = new RechargeObserver(mActivity, new Listener() {
                        @Override
                        public void onFail(Map msg) {
                            // Failures use RechargeErrorMsg's text for the page or the toast. A
                            // result event with "3" is logged only when the map has an order
                            // number and a recharge_status other than "6".
                            if (msg == null) {
                                return;
                            }
                            if (needCallback == 1) {
                                JSONObject json = null;
                                try {
                                    json = new JSONObject();
                                    json.put("isSuccess", 0);
                                    json.put("msg", RechargeErrorMsg.getMessage(msg));

                                } catch (Exception e) {

                                }

                                String result = "";
                                if (json != null) {
                                    result = json.toString();
                                }
                                WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + result + ")");
                            } else {
                                ToastUtil.showToast(RechargeErrorMsg.getMessage(msg));
                            }


                            if (!TextUtils.isEmpty(RechargeErrorMsg.getMessage(msg))) {
                                ALog.logWarn("RechargeListActivity:onFail:" + msg.toString());
                            }
                            RechargeErrorLogger.logError(mActivity, null, msg, 1, "充值:来源活动");
                            dismissDialog(loading);
                            if (!TextUtils.isEmpty((String) msg.get("recharge_order_num")) && !TextUtils.isEmpty((String) msg.get("recharge_status")) && !TextUtils.equals((String) msg.get("recharge_status"), "6")) {
                                dzLogRechargeResult(rechargeType, "3", finalExt, "", msg);
                            }

                        }

                        @Override
                        public void onStatusChange(int requestType, Map<String, String> msg) {
                            String changeMsg = msg.get("status_change_msg");
                            // Only special recharge types put status-change text into the loading
                            // dialog. For other types the initial loading text stays.
                            if (RechargeUtil.isSpecialType(rechargeType)) {
                                loading.setMessage(changeMsg);
                            }
                        }

                        @Override
                        public void onRechargeStatus(int status, Map<String, String> msg) {
                            ALog.logError("WebManager onRechargeStatus status:" + status);
                            dealOnRechargeStatus(loading, status, msg, rechargeType, finalExt);
                        }

                        // On success it counts the recharge, stores the balance values, logs
                        // result "1", closes the loading dialog and builds the page result.
                        @Override
                        public void onSuccess(int requestType, Map msg) {
                            AppPrefs.getInstance(mActivity).incrementRechargeSuccess();
                            setUserRemain(msg);
                            dzLogRechargeResult(isPreOrder, rechargeType, "1", msg);


                            dismissDialog(loading);
                            JSONObject json = null;
                            try {
                                json = new JSONObject();
                                json.put("isSuccess", 1);
                                // rechargeKdNum is added only when recharge_this_time_sum is
                                // non-empty, and the voucher sum only in that case too. Example:
                                // sum "100" with empty vouchers gives
                                // {"isSuccess":1,"rechargeKdNum":"100"}.
                                if (msg != null && !TextUtils.isEmpty((String) msg.get("recharge_this_time_sum"))) {

                                    json.put("rechargeKdNum", (String) msg.get("recharge_this_time_sum"));

                                    if (!TextUtils.isEmpty((String) msg.get("recharge_this_time_vouchers_sum"))) {

                                        json.put("rechargeVouchersNum", (String) msg.get("recharge_this_time_vouchers_sum"));
                                    }
                                }

                            } catch (Exception e) {

                            }

                            String result = "";
                            if (json != null) {
                                result = json.toString();
                            }
                            // Runs before the toast decision, so a complete-URL dialog replaces
                            // the default success toast. With needCallback 1 the page is called
                            // whether or not that dialog opened.
                            boolean isHandleUrl = checkRechargeCompleteUrl(msg);
                            if (needCallback == 1) {

                                WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + result + ")");
                            } else if (!isHandleUrl) {
                                ToastUtil.showToast(TextUtils.isEmpty(successToast) ? AppHolder.getContext().getResources().getString(R.string.congratulations_on_your_recharge_success) : successToast);
                            }
                            // Event 10017 is sent with no data. Event 81111121 then carries the
                            // full recharge params under rechargeParams.
                            EventBusUtils.sendMessage(10017, null, null);
                            Bundle chargeInfobundle = new Bundle();
                            chargeInfobundle.putSerializable("rechargeParams", params);
                            EventBusUtils.sendMessage(81111121, "", chargeInfobundle);

                        }
                    }, RechargeAction.RECHARGE);

                    // The gh log params carry ext "7" and travel inside the recharge params as
                    // encoded text under recharge_gh_paramss.
                    HashMap<String, String> ghLogParams = getGhLogParams(set_id, group_id);
                    ghLogParams.put("ext", "7");
                    String ghLogString = ParamUtil.encodeParams(ghLogParams);
                    params.put("recharge_gh_paramss", ghLogString);
                    RechargeManager.getInstance().startRecharge(mActivity, params, RechargeAction.RECHARGE.ordinal(), observer);
                }
            });

        }
    }

    /**
     * Opens the page's url with ACTION_VIEW, then marks a CenterDetailActivity or MainSignFragment
     * host for reload with code "9". The reload marking happens even when the JSON is missing.
     */
    @JavascriptInterface
    public void toAttentOfficialAccounts(String param) {
        if (mActivity != null) {
            JSONObject jsonObject = optJSONObject(param);
            if (jsonObject != null) {

                String attentUrl = jsonObject.optString("url");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(attentUrl));
                mActivity.startActivity(intent);
            }
            if (mActivity != null && mActivity instanceof CenterDetailActivity) {
                ((CenterDetailActivity) mActivity).changeReloadStatus(true, "9");

            }
            if (mFragment != null && mFragment instanceof MainSignFragment) {
                ((MainSignFragment) mFragment).changeReloadStatus(true, "9");
            }
        }
    }

    /**
     * Opens login with is_force_login set. The param argument is ignored.
     */
    @Override
    @JavascriptInterface
    public void toLogin(String param) {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("is_force_login", true);
        mActivity.startActivity(intent);

    }

    /**
     * Pays for a batch of chapters from existing balance (RechargeAction.PAY) with the price and
     * discount fields from the page. read_action is fixed at "4". On success it logs order_success
     * and, when the result has recharge_list_json, syncs chapters through lotOrderSuccessByAct.
     * Both outcomes close the loading dialog and call dismissDialog(""), which also finishes a
     * MoreChapterOrderActivity host.
     */
    @JavascriptInterface
    public void toLotOrderPay(String param) {
        final String totalPrice;
        final String afterNum;
        final String discountPrice;
        final String discountRate;
        final String actLevel;
        final String source_from;
        String readAction;
        final String bookId;
        final String chapterId;
        final String orderPath;
        String flag;
        try {

            JSONObject jsonObject = new JSONObject(param);
            totalPrice = jsonObject.optString("total_price");
            afterNum = jsonObject.optString("after_num");
            discountPrice = jsonObject.optString("discount_price");
            discountRate = jsonObject.optString("discount_rate");
            actLevel = jsonObject.optString("watch_point_level");
            bookId = jsonObject.optString("book_id");
            chapterId = jsonObject.optString("chapter_id");
            source_from = jsonObject.optString("source_from");
            flag = jsonObject.optString("flag");
            readAction = "4";
            // The order path is the tracker's current source followed by _webView, and it is
            // reused in the success event.
            orderPath = EventTracker.getInstance().getSource() + "_webView";
            final LoadingDialog loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(mActivity.getString(R.string.dialog_isLoading));
            loadingDialog.show();

            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", bookId);
            params.put("chapterId", chapterId);
            params.put("read_action", readAction);
            params.put(RechargeMsgResult.KEY_USER_ID, AppPrefs.getInstance(AppHolder.getContext()).getUserId());
            params.put("totalPrice", totalPrice);
            params.put("afterNum", afterNum);
            params.put("discountPrice", discountPrice);
            params.put("discountRate", discountRate);
            params.put("order_path", orderPath);
            params.put("source_from", source_from);
            params.put("flag", flag);

            params.put("order_direct", "true");

            RechargeObserver observer = new RechargeObserver(mActivity, new Listener() {
                @Override
                public void onSuccess(int requestType, Map msg) {
                    dismissDialog(loadingDialog);
                    ToastUtil.showLongToast("批量购买章节成功");
                    HashMap<String, String> params = new HashMap<>();
                    params.put(RechargeMsgResult.KEY_USER_ID, AppPrefs.getInstance(mActivity).getUserId());
                    params.put("totalPrice", totalPrice);
                    params.put("afterNum", afterNum);
                    params.put("discountPrice", discountPrice);
                    params.put("discountRate", discountRate);
                    params.put("order_path", orderPath);
                    params.put("order_direct", "true");
                    params.put("act_level", actLevel);
                    params.put("order_type", source_from);
                    params.put("order_from", "1");
                    EventTracker.getInstance().trackEvent("order_success", params, null);
                    EventTracker2.reportLotOrder(msg, bookId, chapterId, -1, 2);
                    if (msg.containsKey("recharge_list_json")) {
                        lotOrderSuccessByAct(mActivity, bookId, chapterId, (String) msg.get("recharge_list_json"));
                    }
                    dismissDialog("");
                }

                @Override
                public void onFail(Map msg) {
                    dismissDialog("");
                    dismissDialog(loadingDialog);
                    // An insufficient-balance failure gets its own long toast, and errdes in the
                    // result map is blanked. Other failures show nothing here.
                    if (TextUtils.equals("余额不足", RechargeErrorMsg.getMessage(msg))) {
                        msg.put("errdes", "");
                        ToastUtil.showLongToast("已充值金额不足支付需订购章节");
                    }
                }
            }, RechargeAction.PAY);
            RechargeManager.getInstance().startRecharge(mActivity, params, RechargeAction.PAY.ordinal(), observer);
        } catch (JSONException e) {
            e.printStackTrace();
            dismissDialog("");
        }
    }

    /**
     * Debounced through tooFast. It looks the tab up by tabName and launches Main2Activity only
     * when the tab's index is within the current tab list. Any error while launching is swallowed.
     */
    @Override
    @JavascriptInterface
    public void toMainTab(String param) {
        ALog.logTag(TAG, "(toMainTab) json:" + param);
        if (mActivity == null) {
            return;
        }
        if (tooFast()) {
            return;
        }
        try {
            if (TextUtils.isEmpty(param)) {
                return;
            }

            JSONObject json = new JSONObject(param);
            String tabName = json.optString("tabName");
            if (TextUtils.isEmpty(tabName)) {
                return;
            }

            MainTabBean mainTabBean = MainTabManager.getInstance().getTab(tabName);
            try {
                if (mainTabBean != null && mainTabBean.index < MainTabManager.getInstance().getTabs().size()) {
                    Main2Activity.launch(mActivity, mainTabBean.index);
                }
            } catch (Throwable throwable) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void toMoreChapterOrderAmountRecharge(String json) {
        // The raw JSON is not parsed here. It travels in a Bundle under "param" with event 410019
        // to the handler registered for type_more_chapter_order.
        onViewClick();
        Bundle bundle = new Bundle();
        bundle.putString("param", json);
        EventBusUtils.sendMessage(410019, "type_more_chapter_order", bundle);
    }

    /**
     * 开通SVIP
     */
    @JavascriptInterface
    public void toOpenSuperVip(String param) {
        // Orders super VIP. After the network and host checks, it logs the click with ext "17",
        // shows a non-cancelable loading dialog and builds params. money_name, not amount, becomes
        // the recharge money value; amount only goes to the click log. The user id comes from
        // prefs when the builder left it empty. On success the result view is shown with true.
        if (!NetworkUtil.isNetworkAvailable(AppHolder.getContext())) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }
        if (mActivity == null) {
            return;
        }

        final JSONObject jsonObject = optJSONObject(param);
        if (jsonObject == null) {
            return;
        }

        String rechargeId = jsonObject.optString("id");
        final String rechargeType = jsonObject.optString("type");
        String money = jsonObject.optString("amount");
        String moneyName = jsonObject.optString("money_name");
        String extend = jsonObject.optString("extend");
        String plan_id = jsonObject.optString("plan_id");
        String set_id = jsonObject.optString("set_id");
        String group_id = jsonObject.optString("group_id");

        dzLogRechargeClick(money, "17");
        final LoadingDialog loading = new LoadingDialog(mActivity);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setMessage(mActivity.getString(R.string.dialog_isLoading));
        loading.show();

        final HashMap<String, String> params = TaskManager.getInstance().getParamsBuilder().buildParams(mActivity, "", null, null);
        params.put(RechargeMsgResult.KEY_RECHARGE_ID, rechargeId);
        params.put(RechargeMsgResult.KEY_RECHARGE_TYPE, rechargeType);
        params.put(RechargeMsgResult.KEY_RECHARGE_MONEY, moneyName);
        params.put("extend", extend);
        params.put("plan_id", plan_id);
        // The builder may already supply a user id; the stored one is used only as a fallback.
        if (TextUtils.isEmpty(params.get(RechargeMsgResult.KEY_USER_ID))) {
            params.put(RechargeMsgResult.KEY_USER_ID, AppPrefs.getInstance(AppHolder.getContext()).getUserId());
        }

        RechargeObserver observer = new RechargeObserver(mActivity, new Listener() {
            @Override
            public void onFail(Map msg) {
                if (msg == null) {
                    return;
                }
                String message = RechargeErrorMsg.getMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ALog.logInfo("VipPresenter:::onFail:" + msg.toString());
                }
                RechargeErrorLogger.logError(mActivity, null, msg, 1, "充值:开通超级VIP");
                dismissDialog(loading);
                // Same failure rule as toAmountRecharge: an order number plus a status other than
                // "6" logs result "3" with ext "17".
                if (!TextUtils.isEmpty((String) msg.get("recharge_order_num")) && !TextUtils.isEmpty((String) msg.get("recharge_status")) && !TextUtils.equals((String) msg.get("recharge_status"), "6")) {
                    dzLogRechargeResult(rechargeType, "3", "17", "", msg);
                }
                ToastUtil.showToast(message);
            }

            @Override
            public void onStatusChange(int requestType, Map<String, String> msg) {
                String changeMsg = msg.get("status_change_msg");
                if (RechargeUtil.isSpecialType(rechargeType)) {
                    loading.setMessage(changeMsg);
                } else {
                    loading.setMessage(changeMsg, 60000L);
                }
            }

            @Override
            public void onRechargeStatus(int status, Map<String, String> msg) {
                dealOnRechargeStatus(loading, status, msg, rechargeType, "17");
                ALog.logInfo("VipPresenter:::onRechargeStatus status:" + status);
            }

            @Override
            public void onSuccess(int requestType, Map msg) {
                AppPrefs.getInstance(mActivity).incrementRechargeSuccess();
                dzLogRechargeResult(rechargeType, "1", "17", "", msg);
                // Success hands the loading dialog to VipPayHelper along with the order number, so
                // this code does not dismiss it.
                VipPayHelper.showVipPayResult(true, (String) msg.get("recharge_order_num"), loading);
            }
        }, RechargeAction.RECHARGE);

        HashMap<String, String> ghLogParams = getGhLogParams(set_id, group_id);
        ghLogParams.put("ext", "17");
        String ghLogString = ParamUtil.encodeParams(ghLogParams);

        params.put("recharge_gh_paramss", ghLogString);
        RechargeManager.getInstance().startRecharge(mActivity, params, RechargeAction.RECHARGE.ordinal(), observer);
    }

    /**
     * 开通VIP
     */
    @JavascriptInterface
    public void toOpenVip(String param) {
        // Same as toOpenSuperVip except that showVipPayResult receives false. The failure log
        // label text is the same as in the super VIP flow.
        if (!NetworkUtil.isNetworkAvailable(AppHolder.getContext())) {
            ToastUtil.showToastRes(R.string.net_work_notuse);
            return;
        }
        if (mActivity == null) {
            return;
        }

        final JSONObject jsonObject = optJSONObject(param);
        if (jsonObject == null) {
            return;
        }

        String rechargeId = jsonObject.optString("id");
        final String rechargeType = jsonObject.optString("type");
        String money = jsonObject.optString("amount");
        String moneyName = jsonObject.optString("money_name");
        String extend = jsonObject.optString("extend");
        String plan_id = jsonObject.optString("plan_id");
        String set_id = jsonObject.optString("set_id");
        String group_id = jsonObject.optString("group_id");

        dzLogRechargeClick(money, "17");
        final LoadingDialog loading = new LoadingDialog(mActivity);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setMessage(mActivity.getString(R.string.dialog_isLoading));
        loading.show();

        final HashMap<String, String> params = TaskManager.getInstance().getParamsBuilder().buildParams(mActivity, "", null, null);
        params.put(RechargeMsgResult.KEY_RECHARGE_ID, rechargeId);
        params.put(RechargeMsgResult.KEY_RECHARGE_TYPE, rechargeType);
        params.put(RechargeMsgResult.KEY_RECHARGE_MONEY, moneyName);
        params.put("extend", extend);
        params.put("plan_id", plan_id);
        if (TextUtils.isEmpty(params.get(RechargeMsgResult.KEY_USER_ID))) {
            params.put(RechargeMsgResult.KEY_USER_ID, AppPrefs.getInstance(AppHolder.getContext()).getUserId());
        }

        RechargeObserver observer = new RechargeObserver(mActivity, new Listener() {
            @Override
            public void onFail(Map msg) {
                if (msg == null) {
                    return;
                }
                String message = RechargeErrorMsg.getMessage(msg);
                if (!TextUtils.isEmpty(message)) {
                    ALog.logInfo("VipPresenter:::onFail:" + msg.toString());
                }
                RechargeErrorLogger.logError(mActivity, null, msg, 1, "充值:开通超级VIP");
                dismissDialog(loading);
                if (!TextUtils.isEmpty((String) msg.get("recharge_order_num")) && !TextUtils.isEmpty((String) msg.get("recharge_status")) && !TextUtils.equals((String) msg.get("recharge_status"), "6")) {
                    dzLogRechargeResult(rechargeType, "3", "17", "", msg);
                }
                ToastUtil.showToast(message);
            }

            @Override
            public void onStatusChange(int requestType, Map<String, String> msg) {
                String changeMsg = msg.get("status_change_msg");
                if (RechargeUtil.isSpecialType(rechargeType)) {
                    loading.setMessage(changeMsg);
                } else {
                    loading.setMessage(changeMsg, 60000L);
                }
            }

            @Override
            public void onRechargeStatus(int status, Map<String, String> msg) {
                dealOnRechargeStatus(loading, status, msg, rechargeType, "17");
                ALog.logInfo("VipPresenter:::onRechargeStatus status:" + status);
            }

            @Override
            public void onSuccess(int requestType, Map msg) {
                AppPrefs.getInstance(mActivity).incrementRechargeSuccess();
                dzLogRechargeResult(rechargeType, "1", "17", "", msg);
                VipPayHelper.showVipPayResult(false, (String) msg.get("recharge_order_num"), loading);
            }
        }, RechargeAction.RECHARGE);

        HashMap<String, String> ghLogParams = getGhLogParams(set_id, group_id);
        ghLogParams.put("ext", "17");
        String ghLogString = ParamUtil.encodeParams(ghLogParams);

        params.put("recharge_gh_paramss", ghLogString);
        RechargeManager.getInstance().startRecharge(mActivity, params, RechargeAction.RECHARGE.ordinal(), observer);
    }

    /**
     * Opens the lottery recharge flow with the page's title, ids and amounts in a values map. The
     * page gets window.callbackAfterRecharge with isSuccess 1 or 0, and success also posts
     * type_recharge_lottery_success.
     */
    @JavascriptInterface
    public void toRechargeListWithLottery(String param) {

        onViewClick();
        ALog.logTag(TAG, "(toRechargeListWithLottery) json:" + param);
        JSONObject jsonObject = optJSONObject(param);

        if (jsonObject != null) {
            String recharge_title = jsonObject.optString("title");
            String rechargeId = jsonObject.optString("rechargeId");
            String rechargeNum = jsonObject.optString("rechargeNum");
            String lotteryNum = jsonObject.optString("lotteryNum");
            String payNum = jsonObject.optString("payNum");
            String rechargetype = jsonObject.optString("rechargetype");


            HashMap<String, String> values = new HashMap<>();
            values.put("title", recharge_title);
            values.put("rechargeId", rechargeId);
            values.put("rechargeNum", rechargeNum);
            values.put("lotteryNum", lotteryNum);
            values.put("payNum", payNum);
            values.put("rechargetype", rechargetype);

            Listener listener = new Listener() {
                @Override
                public void onSuccess(int status, Map msg) {
                    ALog.logFile("抽奖充值活动充值成功");
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("isSuccess", 1);

                    } catch (Exception e) {

                    }
                    String result = "";
                    if (json != null) {
                        result = json.toString();
                    }
                    WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + result + ")");
                    EventBusUtils.sendMessage(new EventMessage(0, "type_recharge_lottery_success", null));
                }

                @Override
                public void onFail(Map msg) {
                    ALog.logFile("抽奖充值活动充值失败");
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("isSuccess", 0);
                    } catch (Exception e) {

                    }

                    String result = "";
                    if (json != null) {
                        result = json.toString();
                    }
                    WebEvaluator.evaluate(mActivity, mWebView, "javascript:window.callbackAfterRecharge(" + result + ")");
                }
            };
            RechargeLauncher.launch(mActivity, listener, PayConstants.LOTTERY_PAY_ID, "抽奖活动", RechargeAction.RECHARGE.ordinal(), values, "", null, "", 1);
        }
    }

    /**
     * Opens the coupon recharge flow with the page's id as the action id. A null listener is
     * passed, so the page gets no callback.
     */
    @Override
    @JavascriptInterface
    public void toRechargeWithCoupon(String param) {
        onViewClick();
        JSONObject jsonObject = optJSONObject(param);
        String actionId = "";
        if (jsonObject != null) {
            actionId = jsonObject.optString("id");
        }
        RechargeLauncher.launch(mActivity, null, PayConstants.COUPON_PAY_ID, "", RechargeAction.RECHARGE.ordinal(), null, null, null, null, actionId);
    }


    /**
     * Opens the coupon sharing screen when a host Activity exists. The json argument is ignored.
     */
    @JavascriptInterface
    public void toShareCoupons(String json) {
        if (mActivity == null) {
            return;
        }
        ShareCouponsActivity.launch(mActivity);
    }

    /**
     * Opens a second-level store page from id and title. It logs under the openChannelPage tag.
     */
    @JavascriptInterface
    public void toStoreLmPage(String param) {
        ALog.logTag(TAG, "(openChannelPage) json:" + param);
        final JSONObject jsonObject = optJSONObject(param);
        if (jsonObject != null) {
            String channelId = jsonObject.optString("id");
            String title = jsonObject.optString("title");
            CommonTwoLevelActivity.launch(mActivity, title, channelId);

        }
    }

    /**
     * Shows the msg field as a toast. A missing msg gives an empty toast text.
     */
    @Override
    @JavascriptInterface
    public void toastAlone(String param) {

        if (!TextUtils.isEmpty(param)) {
            try {
                ALog.logDebug("toastAlone:" + param);
                JSONObject jsonObject = new JSONObject(param);
                String msg = jsonObject.optString("msg");
                ToastUtil.showToast(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the birthday dialog for a CenterDetailActivity host or a MainSignFragment host, using
     * the fragment's Activity in the second case.
     */
    @JavascriptInterface
    public void uploadUserBirthday() {
        if (mActivity != null) {
            if (mActivity instanceof CenterDetailActivity) {
                new BirthdayDialog(mActivity).show();
            }
        }
        if (mFragment != null) {
            if (mFragment instanceof MainSignFragment) {
                new BirthdayDialog(mFragment.getActivity()).show();
            }
        }
    }

    /**
     * Varargs form, used whenever arguments are passed, as in loadJS("m", "a"). It evaluates
     * through WebEvaluator instead of loadUrl, and skips the call when the WebView is gone.
     */
    public void loadJS(final String method, final String... params) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    WebEvaluator.evaluate(mActivity, mWebView, JsCallBuilder.buildJsCall(method, params));
                }
            }
        });
    }

    /**
     * Called by the refresh bridge method. The host decides what to reload.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called by onViewClick and several open methods just before they navigate.
     */
    public interface ViewClickListener {
        void onClick();
    }

    /**
     * Receives the content fields that setPageInfo reads from the page.
     */
    public interface PageInfoListener {

        void onPageInfo(String contentId, String contentName, String contentPos, String contentType);
    }

    /**
     * Takes over from canShow the decision of when mAbsDialog appears.
     */
    public interface ReadyListener {
        void onReady();
    }

    /**
     * Receives the inverted title flag from bookStoreClick type 37.
     */
    public interface ReceiveLongClickListener {
        void onReceive(boolean checked);
    }

    /**
     * Single-argument form from the base bridge. A null successToast makes the success path use
     * the default congratulation string.
     */
    @Override
    @JavascriptInterface
    public void toAmountRecharge(String param) {
        toAmountRecharge(param, null);
    }

}
