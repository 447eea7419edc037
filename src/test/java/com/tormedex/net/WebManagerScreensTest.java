/*
 * Tests of the bridge calls that open screens, made on the "bookSotre" object of a
 * CenterDetailActivity page, as the page's JavaScript would make them. Each call goes through
 * opens, which resets the double-tap guard, waits for the started intent and checks its target
 * class. The intent is returned so its extras can be checked. StubServerRule answers the network
 * requests that some calls make before a screen opens, such as book details and device
 * registration.
 */
package com.tormedex.net;

import static api.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.BookstoreCategoryDirecActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.tormedex.activity.RankTopActivity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.RechargeRecordActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.search.SearchActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.activity.store.CommonTwoLevelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Consumer;

import api.StubServerRule;
import m2.AppPrefs;

/** The bridge's calls that open screens, made as the H5 page of CenterDetailActivity makes them. */
@RunWith(RobolectricTestRunner.class)
public class WebManagerScreensTest {

    /**
     * Answers are registered by request name with server.answer; a request with no answer fails,
     * which the registration test relies on.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    final Context context = RuntimeEnvironment.getApplication();
    CenterDetailActivity page;
    WebView webView;
    WebManager bridge;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(CenterDetailActivity.class, new Intent(context, CenterDetailActivity.class)
                .putExtra("url", "http://127.0.0.1/page.html")).setup().get();
        webView = page.findViewById(R.id.webView);
        bridge = (WebManager) shadowOf(webView).getJavascriptInterface("bookSotre");
    }

    /** The screen that the call opened, checked to be of that class; the page's double-tap guard is reset first. */
    private Intent opens(Class<?> screen, Consumer<WebManager> call) throws InterruptedException {
        // lastDetailTime is static and shared by all bridges, so it is reset or a call made soon
        // after the previous one would be ignored.
        WebManager.lastDetailTime = 0;
        call.accept(bridge);
        // Some calls start their screen only after a request finishes on another thread, so the
        // test polls instead of checking at once.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pageOnTheScreenReachesTheBridgeAndOpensBooks() throws Exception {
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());
        // The page's WebView is set to refuse mixed HTTP/HTTPS content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        server.answer("bookDetail", "{\"book\":{\"detail\":{\"bookId\":\"b1\",\"bookName\":\"Sea\"},"
                + "\"chapters\":[{\"chapterId\":\"c1\"}]}}");
        // Without a mode, openBook fetches "bookDetail" and opens the reader at the first chapter
        // listed; mode 2 opens the book detail screen instead, with no chapter needed.
        Intent reader = opens(ReaderActivity.class, b -> b.openBook("{\"bookId\":\"b1\"}"));
        assertEquals("b1", reader.getStringExtra(ReaderActivity.BOOK_ID));
        assertEquals("c1", reader.getStringExtra(ReaderActivity.CATELOG_ID));
        Intent detail = opens(BookDetailActivity.class, b -> b.openBook("{\"bookId\":\"b2\",\"mode\":2}"));
        assertEquals("b2", detail.getStringExtra(BookDetailActivity.BOOK_ID));
    }

    @Test
    public void bookStoreClickTypesOpenTheirScreens() throws Exception {
        // Type "1" opens the book detail for the first argument, the book id.
        assertEquals("b1", opens(BookDetailActivity.class, b -> b.bookStoreClick("b1", "1", "", ""))
                .getStringExtra(BookDetailActivity.BOOK_ID));
        // Type "3" passes the first argument as bookTypeId and the fourth as listType, here "7"
        // and "2".
        Intent category = opens(BookstoreCategoryDirecActivity.class, b -> b.bookStoreClick("7", "3", "Hot", "2"));
        assertEquals("7", category.getStringExtra("bookTypeId"));
        assertEquals("2", category.getStringExtra("listType"));
        // Type "4" reads a url from the JSON; building the opened page shows it keeps the url's
        // own query (x=1) and adds a json parameter that carries the package name.
        Intent h5 = opens(CenterDetailActivity.class, b -> b.bookStoreClick("", "4", "", "{\"url\":\"http://127.0.0.1/a?x=1\"}"));
        CenterDetailActivity h5Page = Robolectric.buildActivity(CenterDetailActivity.class, h5).setup().get();
        Uri loaded = Uri.parse(shadowOf((WebView) h5Page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("1", loaded.getQueryParameter("x"));
        assertEquals(context.getPackageName(), new JSONObject(loaded.getQueryParameter("json")).getString("pack"));
        // paying for VIP needs a bound account first
        opens(LoginActivity.class, b -> b.bookStoreClick("", "31", "", "{\"tab\":1}"));
        // Type "32" passes the url and uses the third argument as the title in notiTitle.
        Intent vip = opens(CenterDetailActivity.class, b -> b.bookStoreClick("", "32", "Mine", "{\"url\":\"http://127.0.0.1/v\"}"));
        assertEquals("http://127.0.0.1/v", vip.getStringExtra("url"));
        assertEquals("Mine", vip.getStringExtra("notiTitle"));
        // Type "34" takes its channel id as plain text in the fourth argument, not as JSON.
        assertEquals("c9", opens(CommonTwoLevelActivity.class, b -> b.bookStoreClick("", "34", "Two", "c9"))
                .getStringExtra("channelId"));
        // Type "35" opens the store page with channelType fixed at "6" whatever the arguments.
        assertEquals("6", opens(CommonStorePageActivity.class, b -> b.bookStoreClick("", "35", "", ""))
                .getStringExtra("channelType"));
        opens(Main2Activity.class, b -> b.bookStoreClick("", "17", "", "0"));
        // Sending the user home also finishes the H5 page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void namedCallsOpenTheirScreens() throws Exception {
        assertEquals("sea", opens(SearchActivity.class, b -> b.openSearch("{\"keyword\":\"sea\"}")).getStringExtra("keyword"));
        // With no keyword in the JSON, the search screen opens with no keyword extra.
        assertNull(opens(SearchActivity.class, b -> b.openSearch("{}")).getStringExtra("keyword"));
        Intent type = opens(MainTypeDetailActivity.class,
                b -> b.openSecondType("{\"title\":\"T\",\"firstCid\":\"1\",\"secondCid\":\"2\"}"));
        assertEquals("2", type.getStringExtra("secondCid"));
        assertTrue(opens(MainTypeDetailActivity.class, b -> b.openSecondType("{\"title\":\"V\",\"isVip\":true}"))
                .getBooleanExtra("isVip", false));
        opens(RankTopActivity.class, b -> b.openRankTop("{}"));
        Intent channel = opens(CommonStorePageActivity.class,
                b -> b.openChannelPage("{\"channelId1\":\"5\",\"channelType\":\"2\",\"title\":\"C\"}"));
        assertEquals("5", channel.getStringExtra("channelId"));
        // The tab name "store" maps to tab index 1 in the TAB extra.
        assertEquals(1, opens(Main2Activity.class, b -> b.toMainTab("{\"tabName\":\"store\"}"))
                .getIntExtra(Main2Activity.TAB, -1));
        assertTrue(opens(LoginActivity.class, b -> b.toLogin("")).getBooleanExtra("is_force_login", false));
        assertTrue(opens(CenterDetailActivity.class, b -> b.openVip("")).getBooleanExtra("is.my.vip", false));

        // deepLink starts its intent at once, so it is read directly without opens.
        bridge.deepLink("{\"url\":\"qdxs://open/book?id=3\"}");
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("qdxs://open/book?id=3"), link.getData());
        // The view intent is limited to this app's package, so only its own activities can handle
        // the link.
        assertEquals(context.getPackageName(), link.getPackage());
    }

    @Test
    public void accountScreensRegisterTheDeviceFirst() throws Exception {
        // With no stored user the call first registers the device through "activateUser" while a
        // waiting dialog shows.
        bridge.openCloudBookShelf("{}");
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The stub has no answer for "activateUser" yet, so registration fails with the
        // register-fail toast and no screen opens.
        assertEquals(context.getString(R.string.str_register_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        server.answer("activateUser", "{\"userId\":\"u9\"}");
        opens(CloudBookShelfActivity.class, b -> b.openCloudBookShelf("{}"));
        // A successful registration dismisses the waiting dialog and stores the returned userId.
        assertFalse(waiting.isShowing());
        assertEquals("u9", AppPrefs.getDefault().getUserId());

        // with a stored user the screens open at once, without the server
        new File(server.getFolder(), "activateUser/answer.json").delete();
        opens(ConsumeBookSumActivity.class, b -> b.openConsumeBookSum("{}"));
        opens(PersonAccountActivity.class, b -> b.openPersonAccount("{}"));
        opens(RechargeRecordActivity.class, b -> b.openRechargeRecord("{}"));
        opens(BookCommentPersonCenterActivity.class, b -> b.openBookCommentPersonCenter("{}"));
    }
}
