/*
 * Declares every call a page's script can make on the bridge as an abstract method marked with
 * JavascriptInterface, so a subclass must supply all of them before it can be built. Nearly all of
 * them take the page's arguments as strings, often one JSON text, and return nothing.
 * getH5ActivityJSON and isHasLogin are the only calls whose results go back to the script. Android
 * runs these calls on a WebView thread of its own rather than the main thread, so an
 * implementation that touches views has to post to the main thread first.
 */
package api;

import android.webkit.JavascriptInterface;

/**
 * The methods that H5 pages call on the bridge (registered as "bookSotre"); WebManager implements
 * each of them.
 */
public abstract class WebBridgeBase {

    @JavascriptInterface
    public abstract void agreeUseProtocol(String type);

    @JavascriptInterface
    public abstract void autoKf(String param);

    @JavascriptInterface
    public abstract void bindLoginPhone(String param);

    @JavascriptInterface
    public abstract void canShow(String param);

    /**
     * This is the only call that takes a number, so the page must pass an int rather than a text.
     */
    @JavascriptInterface
    public abstract void closeClient(int type);

    @JavascriptInterface
    public abstract void closePage();

    @JavascriptInterface
    public abstract void dismissDialog(String str);

    @JavascriptInterface
    public abstract void downloadAPK(String json);

    @JavascriptInterface
    public abstract void exitApp(String param);

    @JavascriptInterface
    public abstract void exitReadAccessBook(String param);

    /**
     * The returned text becomes the value of the script's call.
     */
    @JavascriptInterface
    public abstract String getH5ActivityJSON(String param);

    /**
     * The boolean is returned to the script as the value of its call.
     */
    @JavascriptInterface
    public abstract boolean isHasLogin(String str);

    /**
     * This takes five separate strings rather than one JSON text, so the page must pass all five
     * in this order.
     */
    @JavascriptInterface
    public abstract void logClick(String code, String btn, String bid, String ext, String value);

    @JavascriptInterface
    public abstract void logEvent(String status, String isSupport, String value);

    @JavascriptInterface
    public abstract void logExposureV2(String param);

    @JavascriptInterface
    public abstract void logPv(String code, String ext, String value);

    @JavascriptInterface
    public abstract void openBook(String json);

    @JavascriptInterface
    public abstract void openBookCommentPersonCenter(String param);

    @JavascriptInterface
    public abstract void openChannelPage(String param);

    @JavascriptInterface
    public abstract void openCloudBookShelf(String param);

    @JavascriptInterface
    public abstract void openConsumeBookSum(String param);

    @JavascriptInterface
    public abstract void openFeedBack(String param);

    @JavascriptInterface
    public abstract void openLimitFree(String param);

    @JavascriptInterface
    public abstract void openMyReadTime(String param);

    @JavascriptInterface
    public abstract void openNewLimitFree(String param);

    @JavascriptInterface
    public abstract void openPersonAccount(String param);

    @JavascriptInterface
    public abstract void openRankTop(String param);

    @JavascriptInterface
    public abstract void openRechargeList(String param);

    @JavascriptInterface
    public abstract void openRechargeRecord(String param);

    @JavascriptInterface
    public abstract void openSearch(String json);

    @JavascriptInterface
    public abstract void openSecondType(String json);

    @JavascriptInterface
    public abstract void openShareBonusPage(String json);

    @JavascriptInterface
    public abstract void openStepPage(String json);

    @JavascriptInterface
    public abstract void openToSign(String json);

    @JavascriptInterface
    public abstract void openVip(String json);

    @JavascriptInterface
    public abstract void refresh(String json);

    @JavascriptInterface
    public abstract void requestIsFreeUser(String param);

    @JavascriptInterface
    public abstract void requestSmsCheckCode(String params);

    @JavascriptInterface
    public abstract void sendSmsWithBody(String json);

    @JavascriptInterface
    public abstract void setPageInfo(String param);

    /**
     * This is the two-argument form of showRightTitle, taking a title and a type; the next method
     * takes one JSON text instead.
     */
    @JavascriptInterface
    public abstract void showRightTitle(String title, String type);

    @JavascriptInterface
    public abstract void showRightTitle(String json);

    /**
     * This is the two-argument form of toAmountRecharge, which also carries successToast; the
     * one-argument form is at the end of the class.
     */
    @JavascriptInterface
    public abstract void toAmountRecharge(String param, String successToast);

    @JavascriptInterface
    public abstract void toLogin(String param);

    @JavascriptInterface
    public abstract void toMainTab(String param);

    @JavascriptInterface
    public abstract void toMoreChapterOrderAmountRecharge(String json);

    @JavascriptInterface
    public abstract void toRechargeWithCoupon(String param);

    @JavascriptInterface
    public abstract void toastAlone(String param);

    @JavascriptInterface
    public abstract void toAmountRecharge(String param);
}
