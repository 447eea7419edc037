/*
 * Drives the JavaScript bridge registered as bookSotre on a CenterDetailActivity web view by
 * calling its methods directly, as page script would. It then checks toasts, dialogs, started
 * intents, stored preferences and the scripts evaluated back into the page. Static switches on
 * RechargeManager and RewardVideoLoader pick paid or unpaid and filled or failed outcomes. setUp
 * and tearDown reset those switches, AppPrefs and WebManager.lastDetailTime, so no test inherits
 * another's state. A local HttpServer, started lazily by serve, supplies images and an APK. idle
 * or waitFor lets main-looper and background work finish before each assertion.
 */
package com.tormedex.net;

import static api.StubServerRule.logged;
import static api.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dianzhong.qdxs01.R;
import com.sun.net.httpserver.HttpServer;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.fragment.main.MainSignFragment;
import com.tormedex.recharge.ui.RechargeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import base.DialogHost;
import m2.AppPrefs;
import m2.FileUtils;
import payment.RechargeManager;
import rewardad.RewardVideoLoader;

/** The bridge's payment, ad, share, SMS and download jobs, called as an H5 page on CenterDetailActivity calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebManagerServicesTest.RecordingWebView.class)
public class WebManagerServicesTest {

    /** Keeps every script run in a page, not only the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static because Robolectric makes one shadow per WebView and the tests read the list
         * through the class, so it outlives a single test and setUp must clear it.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling through keeps the base shadow's record of the last script, which the
            // recharge test still reads with getLastEvaluatedJavascript.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Has no members of its own and exists only so Robolectric can build a DialogHost activity
     * that hosts MainSignFragment for the sign-in share case.
     */
    public static class SignHost extends DialogHost {
    }

    private CenterDetailActivity page;
    private WebView webView;
    private WebManager bridge;
    private HttpServer server;

    @Before
    public void setUp() {
        // Drops the cached preferences so getDefault rebuilds them against this test's application
        // context.
        AppPrefs.prefs = null;
        // The field is static, so a value left by an earlier test or call would carry over.
        // Zeroing it gives every test the same starting point.
        WebManager.lastDetailTime = 0;
        RecordingWebView.scripts.clear();
        page = Robolectric.buildActivity(CenterDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CenterDetailActivity.class).putExtra("url", "https://h5.example.invalid/act")).setup().get();
        webView = page.findViewById(R.id.webView);
        // Takes the bridge object the activity registered on its web view, so the tests exercise
        // the same instance the page would call.
        bridge = (WebManager) shadowOf(webView).getJavascriptInterface("bookSotre");
    }

    @After
    public void tearDown() {
        // Static switches survive between tests, so they are put back to unpaid and no forced
        // failure after each one.
        RechargeManager.setAnswerPaid(false);
        RewardVideoLoader.failWith = null;
        // Only tests that called serve have a server. Stopping it with no delay frees the port at
        // once.
        if (server != null) {
            server.stop(0);
        }
    }

    private static void idle() {
        // Runs everything posted to the main looper, including toasts, dialog dismissals and
        // callbacks the bridge posts back to the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Serves path with body on 127.0.0.1; returns its url. */
    private String serve(String path, byte[] body) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back from getAddress below.
            // The server is created once per test and shared by every later serve call.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        // Each path gets its own context, and createContext rejects a path already registered, so
        // a test may serve a given path only once. An empty body would be sent chunked, because 0
        // means chunked to sendResponseHeaders.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private Intent sent() {
        // getNextStartedActivity consumes the intent, so each call to sent must match exactly one
        // share the bridge started. Shares arrive wrapped in a chooser whose EXTRA_INTENT holds
        // the ACTION_SEND intent.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    // payment

    @Test
    public void amountRechargeToastsUnpaidAndCallsThePageBackWhenPaid() {
        // RechargeManager answers unpaid here, so the call ends with the unpaid toast, a closed
        // waiting dialog and no recharge counted.
        bridge.toAmountRecharge("{\"id\":\"r1\",\"type\":\"2\",\"amount\":\"30\"}");
        idle();
        assertEquals("未支付", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppPrefs.getDefault().getRechargeSuccessCount());

        RechargeManager.setAnswerPaid(true);
        // Cleared before the repeat call so the earlier call's stored value has no effect on this
        // one.
        WebManager.lastDetailTime = 0;
        // The two-argument form with needCallBack set to 1 reports back to the page. The amount
        // "30" from the request comes back as rechargeKdNum alongside isSuccess 1, and the success
        // count rises from 0 to 1.
        bridge.toAmountRecharge("{\"id\":\"r1\",\"type\":\"2\",\"amount\":\"30\",\"needCallBack\":1}", "ok");
        idle();
        assertEquals("window.callbackAfterRecharge({\"isSuccess\":1,\"rechargeKdNum\":\"30\"})", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(1, AppPrefs.getDefault().getRechargeSuccessCount());
    }

    @Test
    public void vipOpeningsToastUnpaidThenOpenWhenPaid() {
        String vip = "{\"id\":\"v1\",\"type\":\"2\",\"amount\":\"15\",\"money_name\":\"15元\"}";
        bridge.toOpenVip(vip);
        idle();
        assertEquals("未支付", toast());
        bridge.toOpenSuperVip(vip);
        idle();
        // A count of 2 shows the super-VIP call made its own unpaid toast rather than leaving the
        // first one as the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("未支付", toast());

        RechargeManager.setAnswerPaid(true);
        bridge.toOpenVip(vip);
        idle();
        assertEquals("VIP开通成功", toast());
        bridge.toOpenSuperVip(vip);
        idle();
        assertEquals("超级VIP开通成功", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the two paid openings are counted; the two unpaid ones before them add nothing.
        assertEquals(2, AppPrefs.getDefault().getRechargeSuccessCount());
    }

    @Test
    public void lotOrderToastsTooLittleBalanceThenBuysWhenPaid() {
        String order = "{\"book_id\":\"b1\",\"chapter_id\":\"c1\",\"total_price\":\"90\",\"after_num\":\"10\",\"source_from\":\"3\"}";
        bridge.toLotOrderPay(order);
        idle();
        // With the unpaid answer the batch order ends in the not-enough-balance toast and sends no
        // order_success event.
        assertEquals("已充值金额不足支付需订购章节", toast());
        assertFalse(logged("EventTracker").contains("order_success"));

        RechargeManager.setAnswerPaid(true);
        bridge.toLotOrderPay(order);
        idle();
        assertEquals("批量购买章节成功", toast());
        // Once paid, the event log gains both the order_success event and the reportLotOrder
        // report.
        assertTrue(logged("EventTracker").contains("order_success"));
        assertTrue(logged("EventTracker").contains("reportLotOrder"));
    }

    @Test
    public void rechargeListOpensAndItsPaymentEndsUnpaidThenPaid() {
        // One pass per outcome. Each pass opens the recharge list from the bridge and then builds
        // that activity from the started intent, so its payment actually runs with the chosen
        // answer.
        for (boolean paid : new boolean[]{false, true}) {
            RechargeManager.setAnswerPaid(paid);
            bridge.openRechargeList("{}");
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(RechargeListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("活动", started.getStringExtra("title"));
            Robolectric.buildActivity(RechargeListActivity.class, started).setup();
            idle();
        }
        // Both bridge callbacks write to the ALog log, and the unpaid and paid passes must have
        // left the fail and success lines respectively.
        String log = logged("ALog");
        assertTrue(log, log.contains("WebManager: recharge onFail->"));
        assertTrue(log, log.contains("WebManager: recharge onSuccess->"));
    }

    // ads

    @Test
    public void rewardVideoPlaysAndCallsThePageBack() {
        bridge.showRewardVideoAd("{\"adPosition\":\"13\",\"actId\":\"a7\",\"actType\":\"2\"}");
        idle();
        // A filled video evaluates three scripts in this order: shown, complete with '1', then
        // close. Afterwards no unfinished task id is left stored.
        assertEquals("[videoShowCallBack(), videoCompleteCallBack('1'), onVideoClose()]", RecordingWebView.scripts.toString());
        assertEquals("", AppPrefs.getDefault().getUnFinishTaskId());

        RecordingWebView.scripts.clear();
        // failWith makes the loader fail. The page then gets only the complete callback with '0',
        // and the toast is compared by its start because text follows the opening bracket.
        RewardVideoLoader.failWith = "no fill";
        bridge.showRewardVideoAd("{\"adPosition\":\"13\",\"actId\":\"a7\"}");
        idle();
        assertEquals("[videoCompleteCallBack('0')]", RecordingWebView.scripts.toString());
        assertTrue(toast(), toast().startsWith("暂无可播放的视频,请稍后重试！("));
    }

    @Test
    public void rewardVideoOfAnUnsupportedPositionOnlyToasts() {
        // With the ad-free flag set, the request stops at a toast without the bracketed suffix and
        // evaluates no script in the page.
        AppPrefs.getDefault().setAdFreeUser(1);
        bridge.showRewardVideoAd("{\"adPosition\":\"13\",\"actId\":\"a7\"}");
        idle();
        assertEquals("暂无可播放的视频,请稍后重试！", toast());
        assertTrue(RecordingWebView.scripts.isEmpty());
    }

    @Test
    public void adVideoLoadsTheCompleteCallbackOrTheCloseOneOnFailure() throws Exception {
        String ad = "{\"module\":\"m\",\"completeCallback\":\"javascript:done()\",\"closeCallback\":\"javascript:closed()\"}";
        bridge.showAdVideo(ad);
        idle();
        // Unlike showRewardVideoAd, this call answers by loading the URL given in
        // completeCallback.
        assertEquals("javascript:done()", shadowOf(webView).getLastLoadedUrl());

        RewardVideoLoader.failWith = "no fill";
        bridge.showAdVideo(ad);
        idle();
        // A failed load falls back to the URL given in closeCallback.
        assertEquals("javascript:closed()", shadowOf(webView).getLastLoadedUrl());

        // with ads off, the close callback loads on the main thread, not the bridge's
        webView.loadUrl("about:blank");
        AppPrefs.getDefault().setAdFreeUser(1);
        Thread bridgeThread = new Thread(() -> bridge.showAdVideo(ad));
        bridgeThread.start();
        bridgeThread.join();
        // After the bridge thread has finished, nothing has loaded yet. Only idling the main
        // looper below runs the posted load.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        idle();
        assertEquals("javascript:closed()", shadowOf(webView).getLastLoadedUrl());
    }

    // share, SMS, download

    @Test
    public void shareTypesSendAShareIntent() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is served so that any decoding of the downloaded share image succeeds.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        String img = serve("/i.png", png.toByteArray());
        String share = "{\"url\":\"https://s.example.invalid/x\",\"title\":\"T\",\"des\":\"Come read\",\"img\":\"" + img + "\"}";

        bridge.bookStoreClick("1", "13", "", share);
        // The image is fetched over HTTP away from the main thread, so the test polls until the
        // share intent appears.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("T", sent().getStringExtra(Intent.EXTRA_SUBJECT));

        WebManager.lastDetailTime = 0;
        bridge.bookStoreClick("2", "14", "", share);
        // This share carries its text as des, a newline, then the url, rather than a subject.
        assertEquals("Come read\nhttps://s.example.invalid/x", sent().getStringExtra(Intent.EXTRA_TEXT));

        WebManager.lastDetailTime = 0;
        bridge.bookStoreClick("", "15", "", share);
        assertEquals("T", sent().getStringExtra(Intent.EXTRA_SUBJECT));

        bridge.showShare("{\"content\":\"Read with me\"}");
        // showShare only prepares the share view; the intent is sent when its share button is
        // clicked.
        page.findViewById(R.id.textView_share).performClick();
        assertEquals("Read with me", sent().getStringExtra(Intent.EXTRA_TEXT));

        // the sign-in tab's share image, on a screen other than this one, closes its waiting dialog
        SignHost host = Robolectric.buildActivity(SignHost.class).setup().get();
        MainSignFragment sign = new MainSignFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sign).commitNow();
        WebManager signBridge = (WebManager) shadowOf((WebView) sign.getView().findViewById(R.id.webView))
                .getJavascriptInterface("bookSotre");
        WebManager.lastDetailTime = 0;
        signBridge.bookStoreClick("7", "12", "", "{\"bigImg\":\"" + img + "\"}");
        // The waiting dialog is already up while the big image downloads. Once the share starts,
        // it has been dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smsGoesToTheSmsApp() {
        bridge.sendSmsWithBody("{\"number\":\"10086\",\"body\":\"code 42\"}");
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number goes into an smsto URI and the text into the sms_body extra, for the SMS app
        // to prefill.
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("code 42", sms.getStringExtra("sms_body"));
    }

    @Test
    public void downloadedApkIsStoredAndOpenedToInstall() throws Exception {
        // filesize is set to the exact byte count, 12, and checkSize is true, so the downloaded
        // file passes the size check.
        byte[] apk = "PK apk bytes".getBytes("UTF-8");
        String url = serve("/files/game.apk", apk);
        bridge.downloadAPK("{\"url\":\"" + url + "\",\"filesize\":\"" + apk.length + "\",\"checkSize\":true}");
        // The install intent is started from the application context, not the page, so the
        // application's shadow is polled.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // The file is named after the URL's last path segment and placed under the download
        // directory.
        File stored = new File(FileUtils.getDownloadDir() + "game.apk");
        assertEquals("PK apk bytes", new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("game.apk"));
    }
}
