/*
 * Tests of the data the "bookSotre" bridge hands to an H5 page shown in CenterDetailActivity, the
 * events it logs, and how it handles malformed input. Every test opens the page again with user id
 * "u1" stored and takes the bridge from the WebView shadow. The signed activity JSON is checked by
 * recomputing its signature with HttpRequester.buildSignature. Logged events are read back from
 * the "EventTracker" log tag.
 */
package com.tormedex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.CenterDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import api.HttpRequester;
import m2.AppPrefs;

/** What an H5 page on CenterDetailActivity reads and logs through the "bookSotre" bridge, and what bad input does. */
@RunWith(RobolectricTestRunner.class)
public class WebManagerPageDataTest {

    /**
     * Loaded by the activity, and checked at the end to show that bad input did not navigate the
     * WebView elsewhere.
     */
    private static final String PAGE = "http://127.0.0.1/page.html";
    private final Context context = RuntimeEnvironment.getApplication();
    private CenterDetailActivity activity;
    private WebView webView;
    private WebManager bridge;

    @Before
    public void setUp() {
        // Clears the static preferences holder, then stores user "u1" with an empty second value
        // so every test starts from the same signed-out user.
        AppPrefs.prefs = null;
        AppPrefs.getDefault().saveUserId("u1", "");
        activity = Robolectric.buildActivity(CenterDetailActivity.class,
                new Intent(context, CenterDetailActivity.class).putExtra("url", PAGE)).setup().get();
        webView = activity.findViewById(R.id.webView);
        // Taken from the WebView under its JavaScript name, so this is the instance the page
        // calls.
        bridge = (WebManager) shadowOf(webView).getJavascriptInterface("bookSotre");
    }

    // ---- what the page reads ----

    @Test
    public void signedActivityJsonCarriesPubAndSignedPri() throws Exception {
        // The returned string is URL-encoded JSON; sign "1" makes pri carry a key_sign entry.
        JSONObject json = decode(bridge.getH5ActivityJSON("{\"sign\":\"1\"}"));
        JSONObject pub = json.getJSONObject("pub");
        JSONObject pri = json.getJSONObject("pri");
        assertEquals(context.getPackageName(), pub.getString("pname"));
        assertEquals("u1", pri.getString("uId"));
        // isLogin is "2" while no bound account is logged in and "1" after
        // setBindAccountLoggedIn(true), as the next test shows.
        assertEquals("2", pri.getString("isLogin"));
        // key_sign is removed before recomputing because the signature is taken over pri without
        // it, together with pub.
        String sign = (String) pri.remove("key_sign");
        assertEquals(HttpRequester.buildSignature(toMap(pri), toMap(pub)), sign);
    }

    @Test
    public void unsignedActivityJsonAndLoginStateFollowTheLogin() throws Exception {
        assertFalse(bridge.isHasLogin(""));
        // Unsigned and not logged in, the method returns an empty string; after login an empty
        // parameter yields the full encoded JSON.
        assertEquals("", bridge.getH5ActivityJSON("{\"sign\":\"0\"}"));

        AppPrefs.getDefault().setBindAccountLoggedIn(true);
        assertTrue(bridge.isHasLogin(""));
        JSONObject json = decode(bridge.getH5ActivityJSON(""));
        JSONObject pri = json.getJSONObject("pri");
        assertEquals("u1", pri.getString("uId"));
        assertEquals("1", pri.getString("isLogin"));
        assertEquals("u1", json.getJSONObject("pub").getString("userId"));
    }

    @Test
    public void requestWebParamsDescribeTheDevice() throws Exception {
        JSONObject params = new JSONObject(bridge.requestWebParams());
        assertEquals(context.getPackageName(), params.getString("pack"));
        assertEquals("Android", params.getString("os"));
        // sw is the display width in pixels, written as a string.
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().widthPixels), params.getString("sw"));
    }

    @Test
    public void readTimeFailedTaskAndAdSupport() {
        AppPrefs prefs = AppPrefs.getDefault();
        // Adds 90 to today's stored reading time, which the page then reads back as 90.
        prefs.addTodayDuration(90);
        assertEquals(90, bridge.getTodayReadTime());

        // a reward video started for task "t7" and not finished
        prefs.setUnFinishTaskId("t7");
        assertEquals("t7", bridge.getFailTaskId());
        // Passing the same id clears the stored unfinished task, so the next read gives "".
        bridge.setFailTaskId("t7");
        assertEquals("", bridge.getFailTaskId());

        // Only the "fun_ad_video" key reports support, and only until the user is marked ad-free.
        assertTrue(bridge.getSupportByKey("fun_ad_video"));
        assertFalse(bridge.getSupportByKey("fun_other"));
        prefs.setAdFreeUser(1);
        assertFalse(bridge.getSupportByKey("fun_ad_video"));
    }

    @Test
    public void phoneSdNumIsTheFreeMegabytesOfMountedStorage() {
        // Registers 76800 available blocks (300*256) for the app's external files folder; at
        // Robolectric's default 4096-byte block size that is 314572800 bytes, exactly 300 MB.
        ShadowStatFs.registerStats(context.getExternalFilesDir(null), 100000, 90000, 300 * 256);
        // External storage is not mounted yet, so the free space is reported as 0.
        assertEquals(0, bridge.phoneSdNum());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(300, bridge.phoneSdNum());
    }

    // ---- logs ----

    @Test
    public void logCallsWriteTheirEvents() {
        bridge.logClick("c1", "b1", "bk1", "e1", "{\"k\":\"v\"}");
        bridge.logClick("export_to_freeapp", "b2", "", "", "{}");
        bridge.logEvent("st1", "1", "{\"k\":\"v\"}");
        bridge.logPv("pv1", "e3", "{\"k\":\"v\"}");
        bridge.logExposureV2("{\"origin\":\"o1\",\"action\":\"a1\",\"channel_id\":\"ch1\",\"trigger_time\":\"99\"}");
        // This exposure has no origin, and only five lines are expected from six calls, so it
        // writes no event.
        bridge.logExposureV2("{\"action\":\"a2\"}");

        List<String> lines = events();
        assertEquals(5, lines.size());
        assertEquals("track [c1, b1, bk1, {k=v}, e1]", lines.get(0));
        // For the "export_to_freeapp" click, the page's extras are replaced by freeid set to the
        // user id and the element id is left empty.
        assertEquals("track [export_to_freeapp, b2, , {freeid=u1}, ]", lines.get(1));
        assertEquals("trackEvent [st1, {k=v}, 1]", lines.get(2));
        assertEquals("trackPv [pv1, {k=v}, e3]", lines.get(3));
        // Origin, action and channel are filled from the JSON, the unset middle fields are empty
        // and trigger_time comes last.
        assertEquals("trackExposure [o1, a1, ch1, , , , , , , , , , 99]", lines.get(4));
    }

    // ---- bad input ----

    @Test
    public void emptyOrNonJsonParametersDoNothing() {
        // Each string is either empty, plain text or broken JSON, and each bridge call that takes
        // a JSON parameter gets all three.
        for (String bad : new String[]{"", "not json", "{oops"}) {
            bridge.openBook(bad);
            bridge.openSearch(bad);
            bridge.openSecondType(bad);
            bridge.openChannelPage(bad);
            bridge.deepLink(bad);
            bridge.toMainTab(bad);
            bridge.addLotBooksToShelf(bad);
            bridge.exitReadAccessBook(bad);
            bridge.downloadAPK(bad);
            bridge.sendSmsWithBody(bad);
            bridge.setDialogCancelable(bad);
            bridge.logExposureV2(bad);
        }
        // Idling the main looper runs anything the calls posted, so the checks below also cover
        // deferred work.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        // The WebView still shows PAGE, so no call loaded a new URL.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(events().isEmpty());
        assertFalse(activity.isFinishing());
    }

    private static JSONObject decode(String data) throws Exception {
        return new JSONObject(URLDecoder.decode(data, "UTF-8"));
    }

    /**
     * Copies each value as a string because buildSignature takes string maps, not JSON objects.
     */
    private static Map<String, String> toMap(JSONObject json) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }

    /**
     * Collects only the messages logged under the "EventTracker" tag, in the order they were
     * written.
     */
    private static List<String> events() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
