/*
 * Tests WebViewDialog, which loads a server page into its WebView and registers a WebManager under
 * the name "bookSotre"; the tests call that object as the page would. A load is posted, so it
 * appears only after the main looper idles, and it carries pub and pri as one JSON "json" query
 * parameter. Loads are held back while one is running unless 30 seconds have passed or the page
 * has finished. A dismissed page waits for its next show time, and a contract event reaches the
 * page only while the dialog shows.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.net.WebManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import api.ServerConfig;
import m2.AppPrefs;

/** WebViewDialog shows an H5 page; the page drives the dialog through the "bookSotre" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    private Activity activity;
    private WebViewDialog dialog;
    private WebManager page;

    @Before
    public void setUp() {
        AppPrefs.prefs = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new WebViewDialog(activity);
        // The bridge object the dialog gave to the WebView, fetched so tests can call it directly.
        page = (WebManager) web().getJavascriptInterface("bookSotre");
    }

    @After
    public void tearDown() {
        // The dialog takes event-bus messages, so it is unregistered here so later tests don't
        // reach it; sIsShield is static and set through canShow.
        EventBusUtils.unregister(dialog);
        WebViewDialog.sIsShield = false;
    }

    private ShadowWebView web() {
        return shadowOf(dialog.webView);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loadedJson() {
        return Uri.parse(web().getLastLoadedUrl()).getQueryParameter("json");
    }

    @Test
    public void thePageShowsControlsAndDismissesTheDialog() {
        dialog.loadDialogUrl("/act/a", "7", "Seat", "3", "x");
        idle();
        // isShow "0" keeps the dialog hidden; "1" shows it, and isShield true sets the static
        // flag.
        page.canShow("{\"isShow\":\"0\"}");
        idle();
        assertFalse(dialog.isShowing());
        page.canShow("{\"isShow\":\"1\",\"isShield\":true}");
        idle();
        assertTrue(dialog.isShowing());
        assertTrue(WebViewDialog.sIsShield);

        // cancel false makes the dialog neither cancelable nor closable by a touch outside.
        page.setDialogCancelable("{\"cancel\":false}");
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // actId goes to pageTitle, setId to pageId and groupId to pageKey.
        page.dialogSetIds("{\"actId\":\"A1\",\"setId\":\"S1\",\"groupId\":\"G1\"}");
        assertEquals("A1", dialog.pageTitle);
        assertEquals("S1", dialog.pageId);
        assertEquals("G1", dialog.pageKey);

        // the page-info listener keeps what the page reports while the dialog shows
        page.setPageInfo("{\"content_id\":\"9\",\"content_name\":\"Gift\",\"content_pos\":\"1\",\"content_type\":\"5\"}");
        // content_id goes to positionId, content_name to position and content_type to
        // positionType.
        assertEquals("9", dialog.positionId);
        assertEquals("Gift", dialog.position);
        assertEquals("5", dialog.positionType);

        page.dismissDialog("");
        assertFalse(dialog.isShowing());
        // After dismiss the report is ignored, so positionId keeps "9".
        page.setPageInfo("{\"content_id\":\"10\"}");
        assertEquals("9", dialog.positionId);
    }

    @Test
    public void aDialogThatWaitsForReadyHearsTheShowRequest() {
        WebViewDialog waiting = new WebViewDialog(activity, false, true);
        final boolean[] heard = new boolean[1];
        waiting.setReadyCallback(() -> heard[0] = true);
        waiting.loadDialogUrl("/act/a", "", "", "", "");
        ((WebManager) shadowOf(waiting.webView).getJavascriptInterface("bookSotre")).canShow("{\"isShow\":\"1\"}");
        idle();
        assertTrue(waiting.isReady());
        assertTrue(heard[0]);
        assertFalse(waiting.isShowing());
    }

    @Test
    public void loadDialogUrlLoadsTheServerPageWithPubAndPri() throws Exception {
        AppPrefs prefs = AppPrefs.getInstance(activity);
        prefs.setBindAccountLoggedIn(true);
        prefs.saveUserId("u42", "");
        prefs.setPersonReadPref(2);
        dialog.extraParams = new HashMap<>();
        dialog.extraParams.put("sex", "9");
        dialog.loadDialogUrl("/act/a", "7", "Seat", "3", "x");
        // No URL right after the call: the load is posted and runs only when the looper idles.
        assertNull(web().getLastLoadedUrl());
        idle();

        String url = web().getLastLoadedUrl();
        assertTrue(url, url.startsWith(ServerConfig.getBaseUrl() + "/act/a?json="));
        JSONObject json = new JSONObject(loadedJson());
        JSONObject pub = json.getJSONObject("pub");
        assertEquals(activity.getPackageName(), pub.getString("pname"));
        assertEquals("u42", pub.getString("userId"));
        JSONObject pri = json.getJSONObject("pri");
        // A logged-in user gives isLogin "1" and uId; entries of extraParams are added to pri, and
        // the second loadDialogUrl argument becomes positionId.
        assertEquals("1", pri.getString("isLogin"));
        assertEquals("u42", pri.getString("uId"));
        assertEquals("9", pri.getString("sex"));
        assertEquals("0", pri.getString("maxAward"));
        assertEquals("7", dialog.positionId);

        // a guest's page gets isLogin 2 and no uId
        prefs.setBindAccountLoggedIn(false);
        // reloadUrl builds the JSON again from the current prefs, so the logged-out state shows up
        // in the new URL.
        dialog.reloadUrl();
        idle();
        pri = new JSONObject(loadedJson()).getJSONObject("pri");
        assertEquals("2", pri.getString("isLogin"));
        assertFalse(pri.has("uId"));
    }

    @Test
    public void aDismissedPageWaitsForItsNextShowTime() {
        dialog.loadDialogUrl("/act/a", "7", "Seat", "3", "");
        idle();
        page.canShow("{\"isShow\":\"1\"}");
        idle();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        idle();
        // Dismissing sets a next show time for this path, so the time is not reached yet.
        assertFalse(AppPrefs.getInstance(activity).isNextTimeReached("/act/a"));
        // dismiss blanks the page
        assertEquals("about:blank", web().getLastLoadedUrl());

        WebViewDialog again = new WebViewDialog(activity);
        again.loadDialogUrl("/act/a", "7", "Seat", "3", "");
        idle();
        // A new normal dialog for the same path neither loads nor shows while that time is
        // pending.
        assertNull(shadowOf(again.webView).getLastLoadedUrl());
        again.show();
        assertFalse(again.isShowing());

        // a forced dialog does not wait
        WebViewDialog forced = new WebViewDialog(activity, true);
        forced.loadDialogUrl("/act/a", "7", "Seat", "3", "");
        idle();
        assertTrue(shadowOf(forced.webView).getLastLoadedUrl().contains("/act/a?json="));
    }

    @Test
    public void aLoadInProgressHoldsBackTheNextOneForThirtySeconds() {
        dialog.loadDialogUrl("/act/a", "", "", "", "");
        idle();
        dialog.loadDialogUrl("/act/b", "", "", "", "");
        idle();
        // The second load was ignored because the first was still in progress.
        assertTrue(web().getLastLoadedUrl().contains("/act/a?"));

        // the first load started 31 seconds ago (the app reads the real clock)
        dialog.loadStartTime -= 31 * 1000;
        dialog.loadDialogUrl("/act/b", "", "", "", "");
        idle();
        assertTrue(web().getLastLoadedUrl().contains("/act/b?"));

        // a finished page lets the next load go at once
        web().getWebViewClient().onPageFinished(dialog.webView, web().getLastLoadedUrl());
        idle();
        assertEquals("javascript:onPageFinished()", web().getLastLoadedUrl());
        dialog.loadDialogUrl("/act/c", "", "", "", "");
        idle();
        assertTrue(web().getLastLoadedUrl().contains("/act/c?"));
    }

    @Test
    public void aSignedContractCallsThePageBackWhileShown() {
        dialog.loadDialogUrl("/act/a", "", "", "", "");
        idle();
        dialog.show();
        assertTrue(dialog.isShowing());
        Bundle bundle = new Bundle();
        bundle.putString("status", "0");
        // Event 410018 with status "0" changes nothing: the page URL is still the last one loaded.
        EventBusUtils.sendMessage(410018, "RechargeListActivity", bundle);
        idle();
        assertTrue(web().getLastLoadedUrl().contains("/act/a?json="));
        bundle.putString("status", "1");
        bundle.putString("msg", "Signed");
        EventBusUtils.sendMessage(410018, "RechargeListActivity", bundle);
        idle();
        // With status "1" the page's contractSuccessCallback() is called and msg is shown as a
        // toast.
        assertEquals("javascript:contractSuccessCallback()", web().getLastLoadedUrl());
        assertEquals("Signed", ShadowToast.getTextOfLatestToast());

        dialog.dismiss();
        idle();
        // Once the dialog is dismissed the same event no longer reaches the page, which stays at
        // about:blank.
        EventBusUtils.sendMessage(new EventMessage(410018, "RechargeListActivity", bundle));
        idle();
        assertEquals("about:blank", web().getLastLoadedUrl());
    }
}
