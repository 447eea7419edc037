/*
 * Turns each named server call into one blocking HTTP exchange. A request member passes its
 * parameters to post as alternating name and value arguments. post converts each value with toJson
 * and pairs them with the public map from buildHeaders. send then opens the connection, writes the
 * body, checks the status and reads the reply. get uses the same send path without a body, so it
 * goes out as a GET. The only state is the Context, read each time a body is built, so package
 * data and user id are never cached, and nothing is retried.
 */
package api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dz.lib.utils.ALog;
import com.google.gson.Gson;
import com.iss.httpclient.core.HttpRequestException;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ChapterErrorBeanInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import m2.AppPrefs;

/**
 * Sends each call of the app to its server: a POST of {"pub": public params, "pri": the call's
 * params} as JSON to ServerConfig.getBaseUrl() + "/" + the call's name (the request member's name
 * without "request", e.g. requestBookDetail posts to /bookDetail), and gives back the answer's
 * text. A failed request (no connection, or a status other than 200) throws HttpRequestException.
 */
public class HttpRequester {

    private static final String TAG = "HttpRequester";
    /**
     * Applied separately to connecting and to each blocking read, so a whole call can run longer
     * than 15 seconds while staying within both limits.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Public and mutable; buildHeaders reads it on every call, so replacing it changes the package
     * name and preferences used by later requests.
     */
    public Context context;

    public HttpRequester(Context context) {
        this.context = context;
    }

    /** The app's and the device's parameters that every call carries; isRequest adds the time. */
    public static HashMap<String, String> buildPublicParams(Context context, boolean isRequest) {
        // A new map on each call, so a caller may change the result without affecting later
        // requests.
        HashMap<String, String> pub = new HashMap<>();
        pub.put("pname", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text null rather than throwing.
            pub.put("appVersion", String.valueOf(info.versionName));
        } catch (Exception e) {
            pub.put("appVersion", "");
        }
        pub.put("os", "android");
        pub.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
        pub.put("model", String.valueOf(Build.MODEL));
        // Read from preferences on every call rather than stored, so each request carries whatever
        // user id is saved at that moment.
        pub.put("userId", String.valueOf(AppPrefs.getInstance(context).getUserId()));
        // Without isRequest the map holds exactly six keys: pname, appVersion, os, osVersion,
        // model and userId.
        if (isRequest) {
            // Milliseconds since the epoch, so two requests built even a moment apart carry
            // different values.
            pub.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        return pub;
    }

    public Map<String, String> buildHeaders(boolean isRequest) {
        // post always passes true, so every posted body includes the timestamp.
        return buildPublicParams(context, isRequest);
    }

    /** The signature of a call: MD5 of its params and headers as "k=v" pairs sorted by key, joined by "&". */
    public static String buildSignature(Map<String, ?> params, Map<String, String> headers) {
        // The TreeMap fixes the pair order by key. Params are added after headers, so on a shared
        // key such as userId the params' value wins.
        TreeMap<String, Object> all = new TreeMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        if (params != null) {
            all.putAll(params);
        }
        StringBuilder sb = new StringBuilder();
        // Pairs are joined in key order: headers {b=2} with params {a=1} give the text a=1&b=2.
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are added through toString and nothing is escaped: a null value appears as
            // null, and a value containing & or = is copied into the text as is.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            // The text is hashed as UTF-8 bytes, and the 16-byte digest becomes 32 lowercase hex
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and reads a negative byte as unsigned, so byte 10
                // becomes 0a and byte -1 becomes ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // If the digest cannot be made, the result is the empty text rather than an exception.
            return "";
        }
    }

    /** params with each value URL-encoded (a null value as ""). */
    public static HashMap<String, String> encode(Map<String, String> params) {
        // A new map is filled, so the caller's map is left unchanged.
        HashMap<String, String> encoded = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is replaced first, so a missing value is sent as an empty one instead
            // of failing in the encoder.
            String value = entry.getValue() == null ? "" : entry.getValue();
            // Form encoding of the value only: a space becomes +, / becomes %2F and non-ASCII text
            // becomes percent escapes of its UTF-8 bytes, so a b/c is sent as a+b%2Fc. Keys are
            // not encoded.
            encoded.put(entry.getKey(), URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return encoded;
    }

    public static void logDebug(String msg) {
        ALog.d(TAG, msg);
    }

    /** Posts a call; keyValues are the call's params as name, value, name, value, ... */
    public String post(String call, Object... keyValues) throws HttpRequestException {
        String body;
        try {
            JSONObject pri = new JSONObject();
            // Steps in pairs and stops when a pair is incomplete, so an odd trailing name is
            // dropped. With no arguments pri stays {}, and a repeated name keeps its last value.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // Names are cast to String, so a non-String name throws ClassCastException, which
                // this method does not catch.
                pri.put((String) keyValues[i], toJson(keyValues[i + 1]));
            }
            JSONObject request = new JSONObject();
            // The public map is copied into a JSONObject as plain strings, and its fresh timestamp
            // makes two identical calls send different bodies.
            request.put("pub", new JSONObject(buildHeaders(true)));
            request.put("pri", pri);
            body = request.toString();
        } catch (JSONException e) {
            // Conversion errors, such as a non-finite double or a Gson result that is not an
            // object, are thrown as HttpRequestException with the call name in the message, the
            // same type a network failure throws.
            throw new HttpRequestException("bad params of " + call, e);
        }
        // One slash joins base and call: a base of B with call userInfo posts to B/userInfo, so a
        // base already ending in / gives a double slash.
        return send(ServerConfig.getBaseUrl() + "/" + call, body);
    }

    /** Fetches a url; one without a host is on the app's server. */
    public String get(String url) throws HttpRequestException {
        // Any url containing :// is treated as absolute and used unchanged. A null url skips this
        // and fails in send as a malformed url.
        if (url != null && !url.contains("://")) {
            // Adds a slash only when one is missing, so both path/x and /path/x become the base
            // followed by /path/x.
            url = ServerConfig.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
        }
        // A null body makes send keep the connection's default method, GET.
        return send(url, null);
    }

    private String send(String url, String body) throws HttpRequestException {
        HttpURLConnection conn = null;
        try {
            // No network traffic happens yet; the connection is made later by getOutputStream or
            // getResponseCode.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Only a body switches the method to POST; without one nothing is written.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Closing the stream through try-with-resources completes the body before the
                // status is requested.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Blocks until the status line arrives or a timeout fires.
            int code = conn.getResponseCode();
            // Any code but 200 fails, including other 2xx codes such as 204 and redirects that
            // were not followed. The error body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpRequestException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                // Reads up to 8192 bytes at a time into the buffer until read returns -1 at the
                // end of the stream.
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                // The whole reply is decoded as UTF-8 whatever charset the server declares.
                return buf.toString("UTF-8");
            }
        } catch (IOException e) {
            // Timeouts, refused connections and a malformed or null url all end here, with the url
            // in the message.
            throw new HttpRequestException("request to " + url + " failed", e);
        } finally {
            if (conn != null) {
                // Runs on every path, errors included, so each call releases its connection before
                // returning.
                conn.disconnect();
            }
        }
    }

    private static Object toJson(Object value) throws JSONException {
        // Returns JSONObject.NULL instead of null, so post keeps the key in the body with a JSON
        // null rather than dropping it.
        if (value == null) {
            return JSONObject.NULL;
        }
        // Types that org.json stores natively pass through, so an int 2 stays the number 2 and a
        // JSONObject is nested, not quoted.
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        // Each item is converted by the same rules, so a list of strings becomes an array of
        // strings and nested lists become nested arrays. Maps are not collections and fall through
        // to the next branch.
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        // Other JDK types, such as a HashMap or a Date, are sent as their toString text; a map
        // holding a=1 is sent as the string {a=1}.
        if (value.getClass().getName().startsWith("java.")) {
            return String.valueOf(value);
        }
        // Any other object, such as a bean, is serialized by Gson and parsed back. A result that
        // is not a JSON object throws JSONException. A String[] reaches this step too, because its
        // class name starts with [, and fails this way.
        return new JSONObject(new Gson().toJson(value));
    }

    /**
     * Each request member fixes one call name and its parameter names. The names in the body are
     * the texts passed to post, not the Java parameter names, and null arguments are sent as JSON
     * null.
     */
    public String requestVouchersList(String urlParam) throws HttpRequestException {
        return post("vouchersList", "urlParam", urlParam);
    }

    public String requestBookSex(String urlParam) throws HttpRequestException {
        return post("bookSex", "urlParam", urlParam);
    }

    public String requestActivateUser(String urlParam) throws HttpRequestException {
        return post("activateUser", "urlParam", urlParam);
    }

    public String requestReportData(String urlParam) throws HttpRequestException {
        return post("reportData", "urlParam", urlParam);
    }

    public String requestUrgeUpdate(String serverUrl) throws HttpRequestException {
        return post("urgeUpdate", "serverUrl", serverUrl);
    }

    public String requestConsumeThird(String curPage, String pageSize, String bookId) throws HttpRequestException {
        return post("consumeThird", "curPage", curPage, "pageSize", pageSize, "bookId", bookId);
    }

    public String requestPublicResult(String urlParam) throws HttpRequestException {
        return post("publicResult", "urlParam", urlParam);
    }

    public String requestFastOpenBook(String bookId, String sex, String segmentId) throws HttpRequestException {
        return post("fastOpenBook", "bookId", bookId, "sex", sex, "segmentId", segmentId);
    }

    public String requestTemplets(String sex, String bookId, String isDirection) throws HttpRequestException {
        return post("templets", "sex", sex, "bookId", bookId, "isDirection", isDirection);
    }

    public String requestConsumeBookSum(String param) throws HttpRequestException {
        return post("consumeBookSum", "param", param);
    }

    public String requestDoTaskGiveGift(String giverUserId, String taskType) throws HttpRequestException {
        return post("doTaskGiveGift", "giverUserId", giverUserId, "taskType", taskType);
    }

    public String requestSearchPage() throws HttpRequestException {
        // With no parameters, pri is an empty object and only pub identifies the user and device.
        return post("searchPage");
    }

    public String requestSpecialPay() throws HttpRequestException {
        return post("specialPay");
    }

    public String requestMissContent(String bookId, String chapterId) throws HttpRequestException {
        return post("missContent", "bookId", bookId, "chapterId", chapterId);
    }

    public String requestRawResponse(String paramJson) throws HttpRequestException {
        return post("rawResponse", "paramJson", paramJson);
    }

    public String requestMakeUp230(String bids) throws HttpRequestException {
        return post("makeUp230", "bids", bids);
    }

    public String requestNewRechargeRecord(String type) throws HttpRequestException {
        return post("newRechargeRecord", "type", type);
    }

    public String requestAudioPartList() throws HttpRequestException {
        return post("audioPartList");
    }

    public String requestNextPage(String url) throws HttpRequestException {
        return post("nextPage", "url", url);
    }

    public String requestPaySuccessEquityAward(String param) throws HttpRequestException {
        return post("paySuccessEquityAward", "param", param);
    }

    public String requestPostData(String urlParam) throws HttpRequestException {
        return post("postData", "urlParam", urlParam);
    }

    public String requestPreferenceSet(String url) throws HttpRequestException {
        return post("preferenceSet", "url", url);
    }

    public String requestPreferenceSetRecommend(String url) throws HttpRequestException {
        return post("preferenceSetRecommend", "url", url);
    }

    public String requestShareBonus(String urls) throws HttpRequestException {
        return post("shareBonus", "urls", urls);
    }

    public String requestLoginVerifyCode(String params) throws HttpRequestException {
        return post("loginVerifyCode", "params", params);
    }

    public String requestUserGrow(String sex, String channelId, String versionCode) throws HttpRequestException {
        return post("userGrow", "sex", sex, "channelId", channelId, "versionCode", versionCode);
    }

    public String requestUserBalance() throws HttpRequestException {
        return post("userBalance");
    }

    public String requestSearchSuggestions(String isListen) throws HttpRequestException {
        return post("searchSuggestions", "isListen", isListen);
    }

    public String requestBookListByType(String urlParam, String lastPageBookIds, String newBookIds, String oldBookIds) throws HttpRequestException {
        return post("bookListByType", "urlParam", urlParam, "lastPageBookIds", lastPageBookIds, "newBookIds", newBookIds, "oldBookIds", oldBookIds);
    }

    public String requestRechargeList(String sex, String source, String bookId, int type) throws HttpRequestException {
        // type is an int, so it is sent as a JSON number while the others stay strings: type 2
        // gives "type":2, not "type":"2".
        return post("rechargeList", "sex", sex, "source", source, "bookId", bookId, "type", type);
    }

    public String requestReadingRecord(String sex, String objbids) throws HttpRequestException {
        return post("readingRecord", "sex", sex, "objbids", objbids);
    }

    public String requestLogoutVerify(String xiro, String s) throws HttpRequestException {
        // The values are sent under the names xiro and s exactly as written here.
        return post("logoutVerify", "xiro", xiro, "s", s);
    }

    public String requestUserInfo() throws HttpRequestException {
        return post("userInfo");
    }

    public String requestNetbeanPublic(String objTag, String ext) throws HttpRequestException {
        return post("netbeanPublic", "objTag", objTag, "ext", ext);
    }

    public String requestNewUserGift(String type) throws HttpRequestException {
        return post("newUserGift", "type", type);
    }

    public String requestLaunchAction() throws HttpRequestException {
        return post("launchAction");
    }

    public String requestUploadPhoto(String userId, String userName, String s, String sex) throws HttpRequestException {
        return post("uploadPhoto", "userId", userId, "userName", userName, "s", s, "sex", sex);
    }

    public String requestBookCommentUserStatus(String url) throws HttpRequestException {
        return post("bookCommentUserStatus", "url", url);
    }

    public String requestMainType() throws HttpRequestException {
        return post("mainType");
    }

    public String requestGeXin(String contentId, String empKeys) throws HttpRequestException {
        return post("geXin", "contentId", contentId, "empKeys", empKeys);
    }

    public String requestRawWithParams(String header, String value) throws HttpRequestException {
        return post("rawWithParams", "header", header, "value", value);
    }

    public String requestSpecialBlockList(String pageId, String blockId) throws HttpRequestException {
        return post("specialBlockList", "pageId", pageId, "blockId", blockId);
    }

    public String requestVipOpen(String buss, String payPoint, String cppId) throws HttpRequestException {
        return post("vipOpen", "buss", buss, "payPoint", payPoint, "cppId", cppId);
    }

    public String requestCancelOrOpenAutoPayVip(String param) throws HttpRequestException {
        return post("cancelOrOpenAutoPayVip", "param", param);
    }

    public String requestBookTurn(String bookIds) throws HttpRequestException {
        return post("bookTurn", "bookIds", bookIds);
    }

    public String requestLoadAlready(String bid, String bType, String batch) throws HttpRequestException {
        return post("loadAlready", "bid", bid, "bType", bType, "batch", batch);
    }

    public String requestAppStatus(String pn, String ch, String flag) throws HttpRequestException {
        return post("appStatus", "pn", pn, "ch", ch, "flag", flag);
    }

    public String requestH5Activity(String channelId) throws HttpRequestException {
        return post("h5Activity", "channelId", channelId);
    }

    public String requestVipOpenList() throws HttpRequestException {
        return post("vipOpenList");
    }

    public String requestSigned(String username, String extension, String uuid, JSONObject contents, String str, String pwd) throws HttpRequestException {
        // contents is already a JSONObject, so it is nested as an object inside pri rather than
        // sent as text.
        return post("signed", "username", username, "extension", extension, "uuid", uuid, "contents", contents, "str", str, "pwd", pwd);
    }

    public String requestCommonResult(String url, String userId) throws HttpRequestException {
        return post("commonResult", "url", url, "userId", userId);
    }

    public String requestPlugins() throws HttpRequestException {
        return post("plugins");
    }

    public String requestCheckClip(String info) throws HttpRequestException {
        return post("checkClip", "info", info);
    }

    public String requestVipOpenByType(String buss, String payPoint, String cppId) throws HttpRequestException {
        return post("vipOpenByType", "buss", buss, "payPoint", payPoint, "cppId", cppId);
    }

    public String requestAutoBuyVip() throws HttpRequestException {
        return post("autoBuyVip");
    }

    public String requestRecommendBooks(String objTag) throws HttpRequestException {
        return post("recommendBooks", "objTag", objTag);
    }

    public String requestCoupon(String giverUserId, String type) throws HttpRequestException {
        return post("coupon", "giverUserId", giverUserId, "type", type);
    }

    public String requestChaseRecommend(String isCheck) throws HttpRequestException {
        return post("chaseRecommend", "isCheck", isCheck);
    }

    public String requestCoupons() throws HttpRequestException {
        return post("coupons");
    }

    public String requestFreeUserMark(String requestUrl) throws HttpRequestException {
        return post("freeUserMark", "requestUrl", requestUrl);
    }

    public String requestUserRights() throws HttpRequestException {
        return post("userRights");
    }

    public String requestConsumeSecond(String size, String curPage, String bookId) throws HttpRequestException {
        return post("consumeSecond", "size", size, "curPage", curPage, "bookId", bookId);
    }

    public String requestDiscover() throws HttpRequestException {
        return post("discover");
    }

    public String requestSaveProgress(String url, int progress) throws HttpRequestException {
        // url is sent as a string and progress as a number, so progress 50 appears as
        // "progress":50.
        return post("saveProgress", "url", url, "progress", progress);
    }

    public String requestRecommendBook(String bookid, String pageNum, String codes) throws HttpRequestException {
        return post("recommendBook", "bookid", bookid, "pageNum", pageNum, "codes", codes);
    }

    public String requestFollowBooks(String objTag) throws HttpRequestException {
        return post("followBooks", "objTag", objTag);
    }

    public String requestReceiveNewUserGift(String type, String typeId) throws HttpRequestException {
        return post("receiveNewUserGift", "type", type, "typeId", typeId);
    }

    public String requestSearchBooks(String sex, String kw, String channel, String pageNum, String instant) throws HttpRequestException {
        return post("searchBooks", "sex", sex, "kw", kw, "channel", channel, "pageNum", pageNum, "instant", instant);
    }

    public String requestLastUnPay() throws HttpRequestException {
        return post("lastUnPay");
    }

    public String requestChaseRecommendSingleBook(String chapterIndex, String bookName) throws HttpRequestException {
        return post("chaseRecommendSingleBook", "chapterIndex", chapterIndex, "bookName", bookName);
    }

    public String requestQuitRecommendBook(String objTag, String bookName, String type) throws HttpRequestException {
        return post("quitRecommendBook", "objTag", objTag, "bookName", bookName, "type", type);
    }

    public String requestQuitRecommend(String objTag, String bookId) throws HttpRequestException {
        return post("quitRecommend", "objTag", objTag, "bookId", bookId);
    }

    public String requestReportChapterErrors(ArrayList<ChapterErrorBeanInfo> list) throws HttpRequestException {
        // The list goes through toJson's collection branch, and each ChapterErrorBeanInfo goes
        // through Gson, so the server gets an array of objects.
        return post("reportChapterErrors", "list", list);
    }

    public String requestReward(int rewardType, int times) throws HttpRequestException {
        return post("reward", "rewardType", rewardType, "times", times);
    }

    public String requestPublicRes(String contentId, String encUN, String pageId) throws HttpRequestException {
        return post("publicRes", "contentId", contentId, "encUN", encUN, "pageId", pageId);
    }

    public String requestSubmitPublic(String urlJL, String urlParams, String newParams) throws HttpRequestException {
        return post("submitPublic", "urlJL", urlJL, "urlParams", urlParams, "newParams", newParams);
    }

    public String requestTempletsByPage(String sex, String bookId, String isDirection) throws HttpRequestException {
        return post("templetsByPage", "sex", sex, "bookId", bookId, "isDirection", isDirection);
    }

    public String requestVipOpenByCode(String buss, String payPoint, String cppId, String chapterId, String bookId) throws HttpRequestException {
        return post("vipOpenByCode", "buss", buss, "payPoint", payPoint, "cppId", cppId, "chapterId", chapterId, "bookId", bookId);
    }

    public String requestBookDetail(String objtag, int mIsAutoBuy, Object bookChapterSegments) throws HttpRequestException {
        // bookChapterSegments is typed Object, so its JSON form follows toJson's rules at runtime:
        // a List becomes an array, a String stays text and a bean goes through Gson.
        return post("bookDetail", "objtag", objtag, "mIsAutoBuy", mIsAutoBuy, "bookChapterSegments", bookChapterSegments);
    }

    public String requestReadProgress(String bookId, String encUN, String enterTime, int type) throws HttpRequestException {
        return post("readProgress", "bookId", bookId, "encUN", encUN, "enterTime", enterTime, "type", type);
    }

    public String requestVipCheck(String info, String visitPageUrl) throws HttpRequestException {
        return post("vipCheck", "info", info, "visitPageUrl", visitPageUrl);
    }

    public String requestAudioPartPay(String cidList, int priceStatus) throws HttpRequestException {
        return post("audioPartPay", "cidList", cidList, "priceStatus", priceStatus);
    }

    public String requestChapterContent(BookInfo bookInfo, String bid, String encUN, String cid, String exception, String cpt) throws HttpRequestException {
        // bookInfo is a BookInfo bean, so it is serialized by Gson into a nested object next to
        // the string parameters.
        return post("chapterContent", "bookInfo", bookInfo, "bid", bid, "encUN", encUN, "cid", cid, "exception", exception, "cpt", cpt);
    }

    public String requestPublicBatch(String bookId, String action, String pages, String enterPage, String bids) throws HttpRequestException {
        return post("publicBatch", "bookId", bookId, "action", action, "pages", pages, "enterPage", enterPage, "bids", bids);
    }

    public String requestBonus(String name, String userId) throws HttpRequestException {
        return post("bonus", "name", name, "userId", userId);
    }

    public String requestRetainCheck(String cppId, String bookId, String chapterId, String payPoint) throws HttpRequestException {
        return post("retainCheck", "cppId", cppId, "bookId", bookId, "chapterId", chapterId, "payPoint", payPoint);
    }

    public String requestCommonListBook(String isEdition, String shelfTypeId, String pageNum, String numPerPage) throws HttpRequestException {
        return post("commonListBook", "isEdition", isEdition, "shelfTypeId", shelfTypeId, "pageNum", pageNum, "numPerPage", numPerPage);
    }

    public String requestStepData(String url, int days) throws HttpRequestException {
        return post("stepData", "url", url, "days", days);
    }

    public String requestSaveStep(int diffStep, String imei, String url, int day, int needToday) throws HttpRequestException {
        // diffStep, day and needToday are ints and become JSON numbers, while imei and url stay
        // strings.
        return post("saveStep", "diffStep", diffStep, "imei", imei, "url", url, "day", day, "needToday", needToday);
    }

    public String requestCloudSyncBooks(String bids) throws HttpRequestException {
        return post("cloudSyncBooks", "bids", bids);
    }

    public String requestVideoFlow(int startRow, String isDirection) throws HttpRequestException {
        return post("videoFlow", "startRow", startRow, "isDirection", isDirection);
    }

    public String requestMainTypeDetail(String bookId, String sex, String isEdition, String page, String pagesize, String cacheVersion, String type) throws HttpRequestException {
        return post("mainTypeDetail", "bookId", bookId, "sex", sex, "isEdition", isEdition, "page", page, "pagesize", pagesize, "cacheVersion", cacheVersion, "type", type);
    }

    public String requestJlVideo(String curPage, String pageSize, int isEdition) throws HttpRequestException {
        return post("jlVideo", "curPage", curPage, "pageSize", pageSize, "isEdition", isEdition);
    }

    public String requestPluginTtsCheck(String installedVersion, String channel) throws HttpRequestException {
        return post("pluginTtsCheck", "installedVersion", installedVersion, "channel", channel);
    }

    public String requestAccountOperate(String type, String chilPhone, String countryCode, String x1, String userId, String x2, String x3, String x4, String newPASw, String x5, boolean isFirst) throws HttpRequestException {
        // The eleven values keep this order in the argument list. isFirst is a boolean, so it is
        // sent as JSON true or false, not as text.
        return post("accountOperate", "type", type, "chilPhone", chilPhone, "countryCode", countryCode, "x1", x1, "userId", userId, "x2", x2, "x3", x3, "x4", x4, "newPASw", newPASw, "x5", x5, "isFirst", isFirst);
    }

    public String requestLogoutVerifyByType(int type, String codeVal) throws HttpRequestException {
        return post("logoutVerifyByType", "type", type, "codeVal", codeVal);
    }

    public String requestSearchPhb(int type, int rowCount) throws HttpRequestException {
        return post("searchPhb", "type", type, "rowCount", rowCount);
    }

    public String requestBookDetailList(List<String> ids) throws HttpRequestException {
        // ids becomes a JSON array, so ids 1 and 2 are sent as ["1","2"], not as the text 1,2.
        return post("bookDetailList", "ids", ids);
    }

    public String requestCancelAutoBuyVip(String chapterIndex) throws HttpRequestException {
        return post("cancelAutoBuyVip", "chapterIndex", chapterIndex);
    }

    public String requestMakeUp231(String key, String bids, int startIndex, int page, int pageSize) throws HttpRequestException {
        return post("makeUp231", "key", key, "bids", bids, "startIndex", startIndex, "page", page, "pageSize", pageSize);
    }

    public String requestPreloadChapter(String s, ArrayList<String> ids, String userId, String flg) throws HttpRequestException {
        // pub already carries the stored user id, and this userId is sent separately inside pri.
        // ids becomes a JSON array.
        return post("preloadChapter", "s", s, "ids", ids, "userId", userId, "flg", flg);
    }

    public String requestBookComments(String bookId, int pageSize, int pageNum) throws HttpRequestException {
        return post("bookComments", "bookId", bookId, "pageSize", pageSize, "pageNum", pageNum);
    }

    public String requestSendBookComment(String bookId, String enterTime, int score, String content, int type, String selectCate) throws HttpRequestException {
        return post("sendBookComment", "bookId", bookId, "enterTime", enterTime, "score", score, "content", content, "type", type, "selectCate", selectCate);
    }

    public String requestOperateBookComment(int upOrDown, String commentId, String bookId) throws HttpRequestException {
        return post("operateBookComment", "upOrDown", upOrDown, "commentId", commentId, "bookId", bookId);
    }

    public String requestBookCommentsByPage(int pageSize, int pageNum) throws HttpRequestException {
        return post("bookCommentsByPage", "pageSize", pageSize, "pageNum", pageNum);
    }

    public String requestBookDetailListById(ArrayList<String> ids) throws HttpRequestException {
        return post("bookDetailListById", "ids", ids);
    }

    public String requestBookstoreHome(String requestUrl, int cacheVersion, String cacheBody) throws HttpRequestException {
        return post("bookstoreHome", "requestUrl", requestUrl, "cacheVersion", cacheVersion, "cacheBody", cacheBody);
    }

    public String requestRankTop(String sex, String modulesType, String betweenDate, String pageNum, int isAutoBuy, String sessionId) throws HttpRequestException {
        return post("rankTop", "sex", sex, "modulesType", modulesType, "betweenDate", betweenDate, "pageNum", pageNum, "isAutoBuy", isAutoBuy, "sessionId", sessionId);
    }

    public String requestClassify(String classId, String categoryType, String sortId, String isFinish, String wordsId, String freeId, String vipId) throws HttpRequestException {
        return post("classify", "classId", classId, "categoryType", categoryType, "sortId", sortId, "isFinish", isFinish, "wordsId", wordsId, "freeId", freeId, "vipId", vipId);
    }

    public String requestComicChapter(String isEdition, String bookId, String sex, String cpt, String dpi, String chapterId) throws HttpRequestException {
        return post("comicChapter", "isEdition", isEdition, "bookId", bookId, "sex", sex, "cpt", cpt, "dpi", dpi, "chapterId", chapterId);
    }

    public String requestComicPreload(String bookId, List<String> cids, String cpt) throws HttpRequestException {
        // cids becomes a JSON array while bookId and cpt stay strings.
        return post("comicPreload", "bookId", bookId, "cids", cids, "cpt", cpt);
    }

    public String requestCheckResult(String attachValues) throws HttpRequestException {
        return post("checkResult", "attachValues", attachValues);
    }

    public String requestCellRecharge(int isEdition, String extension, String bookId, String curIndex, int singleBuy) throws HttpRequestException {
        return post("cellRecharge", "isEdition", isEdition, "extension", extension, "bookId", bookId, "curIndex", curIndex, "singleBuy", singleBuy);
    }

    public String requestCouponList(int isEdition, String chapterIndex) throws HttpRequestException {
        return post("couponList", "isEdition", isEdition, "chapterIndex", chapterIndex);
    }

    public String requestChapterBusiness(String vipCardActivityType, String cpt, int sex, List<String> bookId, int singleBuy, int modulesType) throws HttpRequestException {
        // bookId is a List here, so it is sent as an array. sex, singleBuy and modulesType are
        // sent as numbers.
        return post("chapterBusiness", "vipCardActivityType", vipCardActivityType, "cpt", cpt, "sex", sex, "bookId", bookId, "singleBuy", singleBuy, "modulesType", modulesType);
    }

    public String requestShelfRecommend(List<String> bookIds, String lastPageBookIds, String segmentId, int dpi) throws HttpRequestException {
        // bookIds is a list and becomes an array, while lastPageBookIds is one string sent as
        // given.
        return post("shelfRecommend", "bookIds", bookIds, "lastPageBookIds", lastPageBookIds, "segmentId", segmentId, "dpi", dpi);
    }

    public String requestRawUrl(String url) throws HttpRequestException {
        // Unlike the other members this is a GET through get, with no JSON body and no public
        // parameters, and a relative url is resolved against the server.
        return get(url);
    }

    public String requestUpload(Object t) throws HttpRequestException {
        // t may be any object, and toJson decides its form: a String stays text, a Collection
        // becomes an array and a bean goes through Gson.
        return post("upload", "t", t);
    }

    public String requestMainTypeDetailByPage(String bookId, String cacheVersion, String page, int pagesize, String type) throws HttpRequestException {
        return post("mainTypeDetailByPage", "bookId", bookId, "cacheVersion", cacheVersion, "page", page, "pagesize", pagesize, "type", type);
    }

    public String requestConfig() throws HttpRequestException {
        return post("config");
    }

    public String requestPowerVideo(String ver, String objKey, String breviaryId) throws HttpRequestException {
        return post("powerVideo", "ver", ver, "objKey", objKey, "breviaryId", breviaryId);
    }

    public String requestStepInfo(String timestamp, int type) throws HttpRequestException {
        // This timestamp is a caller-given string inside pri, separate from the time that
        // buildPublicParams puts into pub.
        return post("stepInfo", "timestamp", timestamp, "type", type);
    }

    public String requestRewardVideo(String podcastBookId, String groupId, int itemId, int priceStatus) throws HttpRequestException {
        return post("rewardVideo", "podcastBookId", podcastBookId, "groupId", groupId, "itemId", itemId, "priceStatus", priceStatus);
    }

    public String requestNewUserPush(int newUserPush) throws HttpRequestException {
        return post("newUserPush", "newUserPush", newUserPush);
    }

    public String requestApplyShareBonus(String cacheDir, String resId) throws HttpRequestException {
        return post("applyShareBonus", "cacheDir", cacheDir, "resId", resId);
    }

    public String requestSearchBooksList(String dpi, String pageType, int curPage, String pageSize, String key) throws HttpRequestException {
        // curPage is an int and pageSize a string, so curPage 1 and pageSize 20 are sent as
        // "curPage":1 and "pageSize":"20".
        return post("searchBooksList", "dpi", dpi, "pageType", pageType, "curPage", curPage, "pageSize", pageSize, "key", key);
    }
}
