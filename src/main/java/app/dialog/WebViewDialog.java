/*
 * Hosts a web page in a dialog and reports its exposure and clicks to two analytics trackers. A
 * caller sets the url through loadDialogUrl, which builds the full address with public and user
 * parameters and starts loading from a posted task. show then opens the dialog only when canShow
 * allows it and a url is set, subscribes to bus events and logs the exposure. Dismissing
 * unsubscribes, records when the same url may show again and clears the loading state. WebManager
 * callbacks from the page update the position fields that the tracking calls send, and an optional
 * hand-and-circle animation loops while the dialog is attached.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dianzhong.qdxs01.R;
import com.dz.lib.utils.ALog;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.net.WebManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import api.ApiClient;
import api.HttpRequester;
import api.ServerConfig;
import base.BaseDialog;
import tools.ParamUtil;
import check.StringChecks;
import thread.ThreadPool;
import l0.AppHolder;
import share.ShareHelper;
import tracking.EventTracker;
import tracking.EventTracker2;
import toast.ToastUtil;
import util.AnimUtils;
import m2.AppPrefs;
import util.JsCallBuilder;
import m2.ReportParams;
import util.UserTaskManager;
import util.ViewVisibilityHelper;

public class WebViewDialog extends BaseDialog {

    public WebView webView;
    public Activity ownerActivity;
    public WebManager webManager;
    public String dialogUrl;
    public String pageTitle;
    public String pageId;
    public String pageKey;
    public String position;
    public String positionId;
    public String positionType;
    /**
     * Set true by the WebManager ready callback, which exists only when waitForReady is on; reset
     * to false at the start of every show.
     */
    public boolean ready;
    /**
     * When true, canShow ignores the next show time stored for the url and only needs the dialog
     * to be hidden.
     */
    public boolean forceShow;
    /**
     * Read once in initData to decide whether a ready listener is attached at all.
     */
    public boolean waitForReady;
    public String pageUrl;
    /**
     * When true, show starts the looping hand animation after the dialog opens.
     */
    public boolean autoStart;
    /**
     * pageLoading and loadStartTime together stop loadDialogUrl from starting a second load while
     * one is running; onPageFinished, onReceivedError and clearLoadingState reset the flag, and a
     * flag older than 30 seconds is ignored.
     */
    public boolean pageLoading;
    public long loadStartTime;
    /**
     * Value 1 switches tracking to the exit variant: the exposure is logged when page info arrives
     * instead of in trackExposure, and clicks use the exit action.
     */
    public int pageType;
    public ReadyCallback readyCallback;
    public String extraParam;
    /**
     * Merged last into the private parameter map in buildUrlWithParams, so its keys replace
     * built-in ones such as isLogin or sex.
     */
    public HashMap<String, String> extraParams;

    public View handView;
    public View circleView;
    /**
     * When false, the back key is ignored.
     */
    public boolean backEnabled = true;

    public AnimatorSet handAnimator;
    public AnimatorSet handFadeAnimator;
    public AnimatorSet circleAnimator;
    public AnimatorListenerAdapter circleListener;
    public AnimatorListenerAdapter handListener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean sIsShield;

    /**
     * Leaves forceShow and waitForReady false; the text fields start empty rather than null, so
     * tracking calls made before any page info send empty strings.
     */
    public WebViewDialog(Activity activity) {
        super(activity, R.style.dialog_webview);
        this.ready = false;
        this.position = "";
        this.positionId = "";
        this.positionType = "";
        this.pageTitle = "";
        this.pageId = "";
        this.pageKey = "";
        this.backEnabled = true;
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.ownerActivity = activity;
        setContentView(R.layout.dialog_web_view);

        setProperty(1, 1);
    }

    @Override
    public boolean canShow() {
        // a forced dialog only has to be hidden; any other one also waits for its url's next show time
        return forceShow ? !isShowing() : !isShowing() && AppPrefs.getInstance(getContext()).isNextTimeReached(dialogUrl);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBusUtils.unregister(this);
        AppPrefs.getInstance(AppHolder.getContext()).setNextCheckTime(dialogUrl);
        clearLoadingState();
        EventBusUtils.sendMessage(10018, null, null);
    }

    @Override
    public void initData() {
        // WebManager receives this dialog and the owner activity's simple class name; initView
        // must already have bound webView.
        webManager = new WebManager(ownerActivity, webView, this, ownerActivity.getClass().getSimpleName());
        webManager.init();
        if (waitForReady) {
            webManager.setOnReadyListener(new WebManager.ReadyListener() {
                @Override
                public void onReady() {
                    setReady(true);
                    if (readyCallback != null) {
                        readyCallback.onReady();
                    }
                }
            });
        }
        // A refresh from the page reloads dialogUrl with freshly built parameters, so values such
        // as login state are current.
        webManager.setOnRefreshListener(new WebManager.RefreshListener() {
            @Override
            public void onRefresh() {
                reloadUrl();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles over 20 characters are cut to their first 20, so a 25-character title
                // keeps characters 0 to 19; an empty or null title is stored as it is.
                if (!TextUtils.isEmpty(title) && title.length() > 20) {
                    position = title.substring(0, 20);
                } else {
                    position = title;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoading = false;
                // The page-finished JS hook is skipped for about:blank loads, so clearing the view
                // does not signal the page.
                if (TextUtils.isEmpty(url) || !url.contains("about:blank")) {
                    ThreadPool.post(new Runnable() {
                        @Override
                        public void run() {
                            SensorsDataAutoTrackHelper.loadUrl(view, JsCallBuilder.JS_PREFIX + JsCallBuilder.buildJsCall("onPageFinished", ""));
                        }
                    });
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error releases the loading guard so the next loadDialogUrl can try again.
                clearLoadingState();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded into this same WebView through the analytics loadUrl
                // wrapper, and returning true stops the default handling, so navigation stays
                // inside the dialog.
                super.shouldOverrideUrlLoading(view, url);
                SensorsDataAutoTrackHelper.loadUrl(view, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //不能长按
                return true;
            }
        });
    }

    /**
     * Shows the hand and starts the loop; the two helper calls must come first because
     * handAnimator is null until it is built.
     */
    public final void startHandAnimation() {
        handView.setVisibility(View.VISIBLE);
        initAnimators();
        attachAnimatorListeners();
        handAnimator.start();
    }

    /**
     * Each animator is built once and reused. Their listeners form a loop: when the hand move
     * ends, the circle and the hand fade start; when the circle ends, it hides and the hand move
     * starts again. Only onDetachedFromWindow stops it.
     */
    public final void initAnimators() {
        if (circleAnimator == null) {
            circleAnimator = AnimUtils.buildCircleAnimator(circleView);
            circleListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    handAnimator.start();
                    circleView.setVisibility(View.GONE);
                }


                @Override
                public void onAnimationStart(Animator animation) {
                    circleView.setVisibility(View.VISIBLE);
                }
            };
        }
        if (handAnimator == null) {
            handAnimator = AnimUtils.buildHandAnimator(handView);
            handListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    circleAnimator.start();
                    handFadeAnimator.start();
                }
            };
        }
        if (handFadeAnimator == null) {
            handFadeAnimator = AnimUtils.buildHandFadeAnimator(handView);
        }
    }

    /**
     * A listener is added only when the animator has none, so repeated starts do not stack
     * duplicates; after onDetachedFromWindow removes them, the next start attaches them again.
     */
    public final void attachAnimatorListeners() {
        if (circleAnimator.getListeners() == null) {
            circleAnimator.addListener(circleListener);
        }
        if (handAnimator.getListeners() == null) {
            handAnimator.addListener(handListener);
        }
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);

        this.handView = findViewById(R.id.iv_anim_hand);
        this.circleView = findViewById(R.id.iv_anim_circle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel because cancel ends a running AnimatorSet and fires
        // onAnimationEnd, which would restart the other half of the loop.
        if (handAnimator != null) {
            handAnimator.removeAllListeners();
            handAnimator.cancel();
        }
        if (handFadeAnimator != null) {
            handFadeAnimator.cancel();
        }
        if (circleAnimator != null) {
            circleAnimator.removeAllListeners();
            circleAnimator.cancel();
        }
        handView.setVisibility(View.GONE);
        circleView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    /**
     * Receives bus events while registered, which show and dismiss bracket. Only request code
     * 410018 with a bundle is handled; status "1" shows the optional message as a toast and calls
     * the page's contractSuccessCallback, and other statuses are ignored.
     */
    public void onEventMainThread(EventMessage eventmessage) {
        int requestCode = eventmessage.getRequestCode();
        Bundle bundle = eventmessage.getBundle();
        if (requestCode == 410018 && bundle != null) {
            ALog.logObject("VIP_AUTO_KF");
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("1".equals(status)) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
                webManager.loadJS("contractSuccessCallback");
            }
        }
    }

    @Override
    public void setListener() {
        webManager.setOnPageInfoListener(new WebManager.PageInfoListener() {
            @Override
            public void onPageInfo(String positionId, String position, String contentPos, String positionType) {
                // Page info updates the tracking fields only while the dialog is showing, so info
                // that arrives after dismiss is dropped; for pageType 1 this is where the exposure
                // is logged, since trackExposure skips that type.
                if (isShowing()) {
                    WebViewDialog.this.positionId = positionId;
                    WebViewDialog.this.position = position;
                    WebViewDialog.this.positionType = positionType;
                    if (pageType == 1) {
                        EventTracker.getInstance().logDialogEvent(getActivityClassName(), "1", "dialog_expo", "H5\u5f39\u7a97", "0", "exit_app", "\u9000\u51faAPP", "0", positionId, position, "0", positionType, ReportParams.getReportValue(), pageId, pageKey);
                        EventTracker2.report("曝光", "H5弹窗 退出APP", pageTitle, WebViewDialog.this.position, WebViewDialog.this.position, positionId, "", extraParam);
                    }
                }
            }
        });

        webManager.setOnViewClickListener(new WebManager.ViewClickListener() {
            @Override
            public void onClick() {
                // Clicks are logged for every page type; only the action and item labels change
                // with pageType.
                String action;
                String item;
                if (pageType == 1) {
                    action = "exit_app";
                    item = "\u9000\u51faAPP";
                } else {
                    action = "h5_dialog";
                    item = "H5\u5f39\u7a97";
                }
                EventTracker.getInstance().logDialogEvent(getActivityClassName(), "2", "dialog_expo", "H5\u5f39\u7a97", "0", action, item, "0", positionId, position, "0", positionType, ReportParams.getReportValue(), pageId, pageKey);
                EventTracker2.reportWithPage("点击", item, pageTitle, position, position, positionId, "", extraParam, pageId, pageKey);
            }
        });
    }

    @Override
    public void show() {
        // Readiness is cleared before the checks, so even a refused show leaves ready false until
        // the page reports ready again.
        setReady(false);
        if (canShow()) {
            if (!isDialogUrlEmpty()) {
                super.show();
                // Registering here and unregistering in dismiss limits bus events to the time the
                // dialog is visible.
                EventBusUtils.register(this);
                trackExposure();
                mainHandler.removeCallbacks(null);
                applyImmersiveFlags(getWindow().getDecorView());
                if (autoStart) {
                    startHandAnimation();
                }
            }
        }
    }

    /**
     * Builds a pub map of public request parameters and a pri map of user values, encodes both
     * with ParamUtil, URL-encodes the result and appends it as the json query parameter. For
     * example, with sharing supported and no bound login, pri holds shareSupport 2, isLogin 2, sex
     * and maxAward, and no uId.
     */
    public final String buildUrlWithParams(String url) {
        HashMap<String, Object> mapParam = new HashMap<>();
        HashMap<String, String> mapPriSub = new HashMap<>();

        mapParam.put("pub", HttpRequester.buildPublicParams(AppHolder.getContext(), false));
        mapPriSub.put("shareSupport", ShareHelper.isSupported(AppHolder.getContext()) ? "2" : "1");
        boolean isLogin = AppPrefs.getInstance(AppHolder.getContext()).isBindAccountLoggedIn();
        mapPriSub.put("isLogin", isLogin ? "1" : "2");
        mapPriSub.put("sex", AppPrefs.getInstance(AppHolder.getContext()).getPersonReadPref() + "");
        mapPriSub.put("maxAward", UserTaskManager.getInstance().getMaxAward() + "");
        if (isLogin) {
            String uidStr = UserTaskManager.getUserIdentity(AppHolder.getContext(), isLogin);
            if (!TextUtils.isEmpty(uidStr)) {
                mapPriSub.put("uId", uidStr);
            }
        }
        if(extraParams != null){
            mapPriSub.putAll(extraParams);
        }
        mapParam.put("pri", mapPriSub);

        String appendContent = ParamUtil.encodeParams(mapParam);
        try {
            ALog.logMessage("活动中心公共参数：jsonStr:" + appendContent);
            appendContent = URLEncoder.encode(appendContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.printStackTrace(e);
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // a url without a host is relative to the server
            if (uri != null && TextUtils.isEmpty(uri.getHost())) {
                // For example, "/act/index.html" becomes the server base url followed by that
                // path; a null or empty url reaches appendParam unchanged.
                url = ServerConfig.getBaseUrl() + url;
            }
        }
        return StringChecks.appendParam(url, "json", appendContent);
    }

    public void handleShelfNotification(ShelfNotificationBean.ShelfNotification shelfNotification) {
    }

    /**
     * The page url is reported for every type; pageType 1 skips the exposure event here because
     * the page-info listener logs it once position data arrives.
     */
    public final void trackExposure() {
        reportPageUrl();
        if (pageType != 1) {
            EventTracker.getInstance().logDialogEvent(getActivityClassName(), "1", "dialog_expo", "H5\u5f39\u7a97", "0", "h5_dialog", "H5\u5f39\u7a97", "0", positionId, position, "0", positionType, ReportParams.getReportValue(), pageId, pageKey);
            trackH5Exposure();
        }
    }

    /**
     * The report runs through ThreadPool.execute and catches any Exception, so a failed report
     * never reaches the dialog.
     */
    public final void reportPageUrl() {
        final String url = getPageUrl();
        if (!TextUtils.isEmpty(url)) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ApiClient.getInstance(AppHolder.getContext()).reportData(url);
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
            });
        }
    }

    public boolean isReady() {
        return ready;
    }

    public final boolean isDialogUrlEmpty() {
        return TextUtils.isEmpty(dialogUrl);
    }

    /**
     * Ends the dialog for good: after this the WebManager is destroyed and mainHandler is null, so
     * the instance is not meant to be shown again.
     */
    public void release() {
        dismiss();
        if (webManager != null) {
            webManager.destroy();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
            mainHandler = null;
        }
    }

    /**
     * Rebuilds the parameters on each reload; nothing happens when no url has been set.
     */
    public final void reloadUrl() {
        if (!TextUtils.isEmpty(dialogUrl)) {
            ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    SensorsDataAutoTrackHelper.loadUrl(webView, buildUrlWithParams(dialogUrl));
                }
            });
        }
    }

    /**
     * When a book id is stored and either reading flag is set, the exposure is logged 600 ms after
     * the WebView is reported visible; otherwise it is logged at once.
     */
    public final void trackH5Exposure() {
        if (!TextUtils.isEmpty(AppPrefs.getDefault().getReadOpenBookId()) && (AppPrefs.getDefault().isReadBook() || AppPrefs.getDefault().isQuitRead())) {
            ViewVisibilityHelper.watch(webView, new ViewVisibilityHelper.VisibilityListener() {
                @Override
                public void onShow() {
                    // new Handler() binds to the looper of the calling thread, so the visibility
                    // callback must arrive on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventTracker2.reportWithPage("曝光", "H5\u5f39\u7a97", pageTitle, position, position, positionId, "", extraParam, pageId, pageKey);
                        }
                    }, 600);
                }

                @Override
                public void onHide() {
                }
            });
        } else {
            EventTracker2.reportWithPage("曝光", "H5\u5f39\u7a97", pageTitle, position, position, positionId, "", extraParam, pageId, pageKey);
        }
    }

    /**
     * An empty url is ignored and leaves the earlier url and fields in place. Otherwise the fields
     * and urls are stored at once and the load is posted; it starts only when no load is pending
     * and canShow passes, so a dialog that is already showing or still waiting for its next time
     * does not reload.
     */
    public void loadDialogUrl(String url, String positionId, String position, String positionType, String extraContent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        extraParam = extraContent;
        // A rechargetwo url with no position id gets fixed default tracking values.
        if(url.contains("rechargetwo") && TextUtils.isEmpty(positionId)){
            positionId = "-1";
            position = "\u4e8c\u5145\u6d3b\u52a8";
            positionType = "32";
        }
        ALog.traceObject("DialogWebView");
        this.positionId = positionId;
        this.position = position;
        this.positionType = positionType;
        setPageUrl(url);
        this.dialogUrl = url;
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                // a load older than 30 seconds no longer blocks a new one
                if (System.currentTimeMillis() > loadStartTime + 30 * 1000) {
                    pageLoading = false;
                }
                // With loadStartTime still 0 before any load, the first post always clears
                // pageLoading and loads if canShow passes; loadStartTime is set only after the
                // load call.
                if (!pageLoading && canShow()) {
                    pageLoading = true;
                    SensorsDataAutoTrackHelper.loadUrl(webView, buildUrlWithParams(dialogUrl));
                    loadStartTime = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Also called from dismiss and onReceivedError, so a load that ended or was abandoned does not
     * block the next loadDialogUrl.
     */
    public final void clearLoadingState() {
        this.pageLoading = false;
        if (webManager != null) {
            webManager.clear();
        }
    }

    public void setPageInfo(String pageTitle, String pageId, String pageKey) {
        this.pageTitle = pageTitle;
        this.pageId = pageId;
        this.pageKey = pageKey;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public interface ReadyCallback {
        void onReady();
    }

    public WebViewDialog(Activity activity, boolean forceShow) {
        this(activity, forceShow, false);
    }

    /**
     * Same setup as the one-argument constructor plus the two flags; waitForReady must be chosen
     * here because initData reads it.
     */
    public WebViewDialog(Activity activity, boolean forceShow, boolean waitForReady) {
        super(activity, R.style.dialog_webview);
        this.ready = false;
        this.position = "";
        this.positionId = "";
        this.positionType = "";
        this.pageTitle = "";
        this.pageId = "";
        this.pageKey = "";
        this.backEnabled = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.forceShow = forceShow;
        this.waitForReady = waitForReady;

        this.ownerActivity = activity;
        setContentView(R.layout.dialog_web_view);

        setProperty(1, 1);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Sets stable layout, hide-navigation layout and sticky immersive flags on the given view,
     * only on KitKat and later.
     */
    public void applyImmersiveFlags(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Requires initData to have created webManager; the name and arguments are passed through as
     * given.
     */
    public void loadJs(String name, String... jsonStr) {
        webManager.loadJS(name, jsonStr);
    }

    public void setReadyCallback(ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    public void setPageType(int type) {
        pageType = type;
    }


    /**
     * Supplies the page name for every logDialogEvent call; falls back to "sj" when there is no
     * context.
     */
    public final String getActivityClassName() {
        Context context = getContext();
        if (context != null) {
            return context.getClass().getSimpleName();
        } else {
            return "sj";
        }
    }
}
