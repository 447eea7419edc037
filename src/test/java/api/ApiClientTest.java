/*
 * Tests ApiClient under Robolectric against the stub server of StubServerRule. Each test sets a
 * canned answer for a call name and invokes the client. It then checks what was sent, mostly the
 * request's "pri" block, and how the answer parsed. It also checks side effects in AppPrefs, the
 * book database, toasts and RequestState. All tests use the one client returned by getInstance.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.iss.httpclient.core.HttpRequestException;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.database.bean.BookInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import m2.AppPrefs;
import m2.BookDbHelper;
import state.RequestState;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * The rule's answer serves a body as a success answer, whose text successAnswer gives, and
     * answerText serves raw text. request returns a call's last request as JSON, or null, and stop
     * shuts the server down.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private Context context;
    private ApiClient api;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        api = ApiClient.getInstance(context);
    }

    /** The "pri" params of the call's last request, null when none came. */
    private JSONObject sent(String call) throws Exception {
        JSONObject request = server.request(call);
        // "pri" holds the call's own parameters. "pub" holds the common fields, such as the
        // package name and app version.
        return request == null ? null : request.getJSONObject("pri");
    }

    @Test
    public void bookDetailsReachTheServerAndParse() throws Exception {
        // The answer has one book detail with one chapter, to check that the nested lists parse.
        server.answer("bookDetailList", "{\"listBookDetailBean\":[{\"detail\":{\"bookId\":\"11\",\"bookName\":\"Sea\"},"
                + "\"chapters\":[{\"chapterId\":\"c1\"}]}]}");
        BookDetailListBeanInfo info = api.getBookDetailList(Arrays.asList("11"));
        // The ids go out as a JSON array of the given strings.
        assertEquals("[\"11\"]", sent("bookDetailList").getJSONArray("ids").toString());
        assertEquals("0", info.publicBean.getStatus());
        assertEquals("Sea", info.listBookDetailBean.get(0).getBookDetailInfoResBean().bookName);
        assertEquals("c1", info.listBookDetailBean.get(0).getBookChapterBeanList().get(0).chapterId);
        JSONObject pub = server.request("bookDetailList").getJSONObject("pub");
        assertEquals(context.getPackageName(), pub.getString("pname"));
        assertEquals("1.0", pub.getString("appVersion"));
    }

    @Test
    public void storeHomeCachesOnlyASuccessfulAnswer() throws Exception {
        server.answer("bookstoreHome", "{}");
        assertTrue(api.getBookstoreHome(context, "/store?p=1", 3, "").isSuccess());
        assertEquals("/store?p=1", sent("bookstoreHome").getString("requestUrl"));
        server.answerText("bookstoreHome", "{\"pub\":{\"status\":\"1\"}}");
        assertFalse(api.getBookstoreHome(context, "/store?p=2", 3, "").isSuccess());
        android.database.Cursor c = BookDbHelper.open(context).rawQuery("SELECT url, response FROM http_cache", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The stored key is the requested path with the 258 prefix seen here, not the bare path.
        assertEquals("258/store?p=1", c.getString(0));
        assertEquals(StubServerRule.successAnswer("{}"), c.getString(1));
        c.close();
    }

    @Test
    public void searchSendsTheKeyword() throws Exception {
        server.answer("searchBooks", "{}");
        // The fourth argument, "2", goes out as pageNum.
        assertTrue(api.searchBooks("1", "sea", "ch", "2", "0").isSuccess());
        assertEquals("sea", sent("searchBooks").getString("kw"));
        assertEquals("2", sent("searchBooks").getString("pageNum"));
    }

    @Test
    public void videoAwardStoresTheVoucherAndShowsItsTip() throws Exception {
        // The answer carries status 1, remainSum, priceUnit and tips. The client must store the
        // voucher value and unit and toast the tips.
        server.answer("jlVideo", "{\"status\":1,\"remainSum\":30,\"priceUnit\":\"coupon\",\"tips\":\"+30 coupons\"}");
        api.loadJlVideoAndShowTips("1", "10", 2);
        // The toast appears asynchronously, so the test polls until one exists before reading its
        // text.
        StubServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("+30 coupons", ShadowToast.getTextOfLatestToast());
        assertEquals(30, AppPrefs.getDefault().getVoucherValue());
        assertEquals("coupon", AppPrefs.getDefault().getVoucherUnit());
        // The third argument goes out as isEdition.
        assertEquals(2, sent("jlVideo").getInt("isEdition"));
    }

    @Test
    public void loginCodeAnswerParses() throws Exception {
        // result and message map to the bean's fields, and the phone number goes out as "params".
        server.answer("loginVerifyCode", "{\"result\":\"2\",\"message\":\"too often\"}");
        LoginVerifyCodeBeanInfo bean = api.getLoginVerifyCode("13800000000");
        assertEquals("13800000000", sent("loginVerifyCode").getString("params"));
        assertEquals("2", bean.result);
        assertEquals("too often", bean.message);
    }

    @Test
    public void commentsPageIsRequested() throws Exception {
        server.answer("bookComments", "{}");
        // The page size 20 and the page 3 are sent as ints.
        assertTrue(api.getBookComments("11", 20, 3).isSuccess());
        JSONObject pri = sent("bookComments");
        assertEquals("11", pri.getString("bookId"));
        assertEquals(20, pri.getInt("pageSize"));
        assertEquals(3, pri.getInt("pageNum"));
    }

    @Test
    public void userGrowAndPhotoNeedAStoredUser() throws Exception {
        server.answer("userGrow", "{\"taskStatus\":\"done\"}");
        server.answer("uploadPhoto", "{}");
        // Without a stored user both calls return null and send nothing to the server.
        assertNull(api.getUserGrow("7", "[1]", "2"));
        assertNull(api.uploadPhoto("u", "name", "img", "1"));
        assertNull(sent("userGrow"));
        assertNull(sent("uploadPhoto"));

        // Once a user id is stored, the same two calls reach the server.
        AppPrefs.getDefault().saveUserId("u1", "");
        UserGrowBean bean = api.getUserGrow("7", "[1]", "2");
        assertEquals("done", bean.taskStatus);
        // The second argument goes out as channelId.
        assertEquals("[1]", sent("userGrow").getString("channelId"));
        assertTrue(api.uploadPhoto("u", "name", "img", "1").isSuccess());
    }

    /**
     * Runs the make-up group call for the two flags and returns the comma-joined group ids it
     * sent.
     */
    private String groups(boolean login, boolean autoOpen) throws Exception {
        api.getMakeUpGroupByLogin(login, autoOpen);
        return sent("makeUp230").getString("bids");
    }

    @Test
    public void makeUpGroupsFollowLoginAndAutoOpen() throws Exception {
        server.answer("makeUp230", "{}");
        // Comparing the four cases shows that login adds f0 and f8, auto-open adds f1, and f6
        // never appears.
        assertEquals("f0,f1,f2,f3,f4,f5,f7,f8,f9,f10,f11,f12", groups(true, true));
        assertEquals("f1,f2,f3,f4,f5,f7,f9,f10,f11,f12", groups(false, true));
        // With auto-open on, no ocpc_open_book time has been stored yet.
        assertEquals(0L, AppPrefs.getDefault().prefs.getLong("ocpc_open_book", 0L));
        // isOcpcFromOpen, always true, adds f9 without auto-open and records the open
        assertEquals("f0,f2,f3,f4,f5,f7,f8,f9,f10,f11,f12", groups(true, false));
        assertEquals("f2,f3,f4,f5,f7,f9,f10,f11,f12", groups(false, false));
        // After a call without auto-open, a positive time has been stored.
        assertTrue(AppPrefs.getDefault().prefs.getLong("ocpc_open_book", 0L) > 0);
    }

    @Test
    public void flaggedCheckResultGoesToRequestState() throws Exception {
        // A body starting with "flag:" is not parsed. The client returns null and records the flag
        // and the text in RequestState.
        server.answerText("checkResult", "flag:held");
        RequestState state = new RequestState();
        assertNull(api.getResultOrFlag("a=1", state));
        assertTrue(state.flagged);
        assertEquals("flag:held", state.flagContent);

        // A normal answer leaves flagged false.
        server.answer("checkResult", "{}");
        state = new RequestState();
        assertTrue(api.getResultOrFlag("a=1", state).isSuccess());
        assertFalse(state.flagged);
    }

    @Test
    public void cellRechargeAndGiftSendEachArgumentUnderItsName() throws Exception {
        server.answer("cellRecharge", "{}");
        // The int argument goes out as isEdition, "ext" as extension and "b9" as bookId. curIndex
        // "2" is not one of the arguments.
        api.getCellRecharge("1", "ext", "b9", 1);
        JSONObject pri = sent("cellRecharge");
        assertEquals(1, pri.getInt("isEdition"));
        assertEquals("ext", pri.getString("extension"));
        assertEquals("b9", pri.getString("bookId"));
        assertEquals("2", pri.getString("curIndex"));

        server.answer("doTaskGiveGift", "{}");
        api.doTaskGiveGiftForUser("t3");
        // No user id is stored here, so giverUserId is "". taskType comes from the argument.
        assertEquals("", sent("doTaskGiveGift").getString("giverUserId"));
        assertEquals("t3", sent("doTaskGiveGift").getString("taskType"));
    }

    @Test
    public void loginSyncSendsShelfIdsWithoutMarketBooks() throws Exception {
        server.answer("cloudSyncBooks", "{}");
        api.syncLoginBooks(context);
        // An empty shelf sends bids as "".
        assertEquals("", sent("cloudSyncBooks").getString("bids"));
        for (String id : new String[]{"11", "12", "13", "14"}) {
            BookInfo book = new BookInfo();
            book.bookid = id;
            // Book 14, with isAddBook 1, and book 13, with bookfrom 2, are both left out. Each
            // book's time equals its id, and the expected "12,11," lists the larger time first,
            // with a comma after each id.
            book.isAddBook = "14".equals(id) ? 1 : 2;
            book.bookfrom = "13".equals(id) ? 2 : 1;
            book.time = id;
            BookDbHelper.saveBook(context, book);
        }
        api.syncLoginBooks(context);
        assertEquals("12,11,", sent("cloudSyncBooks").getString("bids"));
    }

    @Test
    public void launchActionAndSpecialBlocksAnswerNullWhenNotServed() throws Exception {
        // A raw answer that has only pub status "0" still gives null. The stub's success answer
        // for {} gives a value.
        server.answerText("launchAction", "{\"pub\":{\"status\":\"0\"}}");
        assertNull(api.getLaunchAction());
        server.answer("launchAction", "{}");
        assertNotNull(api.getLaunchAction());

        server.answer("specialBlockList", "{\"list\":[{\"bookId\":\"5\"}]}");
        // For pageId "2" the result is null, although the request is sent. For pageId "1" the list
        // parses.
        assertNull(api.getSpecialBlockList("2", "b"));
        assertEquals("2", sent("specialBlockList").getString("pageId"));
        assertEquals("5", api.getSpecialBlockList("1", "b").get(0).bookId);
    }

    @Test
    public void badAnswersAndNoServerThrow() throws Exception {
        // An HTML body makes the client throw JSONException.
        server.answerText("userRights", "<html>busy</html>");
        try {
            api.getUserRights();
            fail();
        } catch (JSONException expected) {
        }
        // Once the server is stopped, the same call throws HttpRequestException.
        server.stop();
        try {
            api.getUserRights();
            fail();
        } catch (HttpRequestException expected) {
        }
    }
}
