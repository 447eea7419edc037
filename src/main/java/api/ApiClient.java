/*
 * Wraps each server call the app makes in a Java method: the HttpRequester field sends the request
 * and returns the raw response text, and the method then either builds a bean by calling parseJSON
 * on a new JSONObject of that text, or hands the text to the ResponseParser field. One instance is
 * shared through the double-checked getInstance, and it keeps the application context for AppPrefs
 * lookups. Every method except loadJlVideoAndShowTips runs on the caller's thread and returns the
 * parsed result or throws the network and JSON exceptions to the caller. A few methods add steps
 * of their own: checking for a stored user id before sending, building comma-joined id or group
 * lists, caching a successful bookstore home response, and flagging special check responses.
 */
package api;

import android.content.Context;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;
import com.tormedex.activity.discover.DiscoverInfo;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.ActivateUserBean;
import com.tormedex.bean.AppStatusBean;
import com.tormedex.bean.AudioPartListInfo;
import com.tormedex.bean.AudioPartPayInfo;
import com.tormedex.bean.AutoBuyVipBean;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoBySpecialBlock;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookSexBean;
import com.tormedex.bean.BookTurnInfo;
import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.CancelAutoBuyVipBean;
import com.tormedex.bean.CancelOrOpenAutoPayVipBeanInfo;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.ChapterBusinessInfo;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.tormedex.bean.ChaseRecommendSingleBookInfo;
import com.tormedex.bean.CheckClipBean;
import com.tormedex.bean.CloudShelfReadingRecordBean;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.bean.CommonListBookBeanInfo;
import com.tormedex.bean.CommonResultInfo;
import com.tormedex.bean.ConsumeBookSumBeanInfo;
import com.tormedex.bean.ConsumeSecondBeanInfo;
import com.tormedex.bean.ConsumeThirdBeanInfo;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.tormedex.bean.FastOpenBook;
import com.tormedex.bean.FollowBookBean;
import com.tormedex.bean.FreeUserMarkBean;
import com.tormedex.bean.GeXinResBeanInfo;
import com.tormedex.bean.JlVideoBean;
import com.tormedex.bean.LastUnPayInfo;
import com.tormedex.bean.LaunchActionBean;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.LogoutVerifyInfo;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.bean.MissContentBeanInfo;
import com.tormedex.bean.NewRechargeRecordBeanInfo;
import com.tormedex.bean.NewUserPushInfo;
import com.tormedex.bean.PaySuccessEquityAwardInfo;
import com.tormedex.bean.PluginTtsCheckBean;
import com.tormedex.bean.PluginsBean;
import com.tormedex.bean.PowerVideoInfo;
import com.tormedex.bean.PreferenceSetBeanInfo;
import com.tormedex.bean.PreferenceSetRecommendInfo;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.QuitReCommandBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.bean.RewardInfo;
import com.tormedex.bean.RewardVideoInfo;
import com.tormedex.bean.SearchPhbDataInfo;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.bean.SpecialPayBean;
import com.tormedex.bean.StepDataInfo;
import com.tormedex.bean.StepInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.bean.UrgeUpdateBean;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.bean.UserRightsInfo;
import com.tormedex.bean.VideoFlowBean;
import com.tormedex.bean.VipCheckBean;
import com.tormedex.bean.VipOpenBeanInfo;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VouchersListBeanInfo;
import com.tormedex.bean.classify.ClassifyBean;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.bean.comment.BookCommentSendResultInfo;
import com.tormedex.bean.comment.BookCommentUserStatusInfo;
import com.tormedex.bean.comment.BookOperationCommentResultInfo;
import com.tormedex.bean.order.ComicPreloadLoadBeanInfo;
import com.tormedex.bean.order.LoadAlreadyBeanInfo;
import com.tormedex.bean.order.PreloadLoadChapterBeanInfo;
import com.tormedex.bean.recharge.CouponListInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.bean.search.RecommendBook;
import com.tormedex.bean.search.SearchBooksBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookListByTypeResBeanInfo;
import com.tormedex.database.bean.ChapterErrorBeanInfo;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.functions.bonus.bean.ApplyShareBonusBean;
import com.tormedex.functions.bonus.bean.GetBonusBean;
import com.tormedex.functions.bonus.bean.ShareBonusBean;
import com.tormedex.functions.coupon.bean.CouponsBean;
import com.tormedex.functions.coupon.bean.GetCouponBean;
import com.tormedex.functions.newusergift.bean.NewUserGiftBean;
import com.tormedex.functions.newusergift.bean.NewUserGiftReceiveBean;
import com.tormedex.netbean.NetbeanParsePublic;
import com.tormedex.service.OrderRetainManager;
import com.tormedex.utils.H5ActivityManager;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m2.AppPrefs;
import m2.BookDbHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application-level HTTP API client (singleton facade).
 * Delegates network calls to {@link HttpRequester}; parses responses itself or through
 * {@link ResponseParser}.
 */
public class ApiClient {

    /**
     * Shared instance for getInstance. Being volatile, a write made inside the synchronized block
     * is seen by other threads, which the first unsynchronized null check in double-checked
     * locking depends on.
     */
    public static volatile ApiClient instance;

    /**
     * Performs every network step in this class and also builds headers and signatures; each
     * public method here forwards its arguments to one of its request methods.
     */
    public HttpRequester requester;
    /**
     * Parses the responses that are not handled by a bean's own parseJSON or gsonAutoParse.
     */
    public ResponseParser parser;
    /**
     * Stores the application context rather than the passed one, so the long-lived singleton does
     * not keep an activity alive. getUserGrow and getMakeUpGroupByLogin read AppPrefs through it.
     */
    public Context appContext;

    /**
     * The requester and parser receive the context exactly as passed, and only appContext is
     * narrowed to the application context.
     */
    public ApiClient(Context context) {
        this.requester = new HttpRequester(context);
        this.parser = new ResponseParser(context);
        this.appContext = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation. The context argument matters only on the very first successful
     * call, and later calls return the existing instance whatever context they pass.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    public static ApiClient getInstanceFromApp() {
        // Convenience entry for code that has no context at hand; the context comes from
        // AppHolder.getContext() and is used only if no instance exists yet.
        return getInstance(l0.AppHolder.getContext());
    }

    /** 获取代金券信息 **/
    public VouchersListBeanInfo getVouchersList(
            String urlParam
    ) throws Exception {
        // urlParam goes to the requester untouched, so any query building happens before this
        // call.
        String json = requester.requestVouchersList(
                urlParam
        );
        // The JSONObject constructor throws JSONException when the body is not a JSON object, and
        // the method passes that straight to its caller, as every method here that parses this way
        // does.
        return new VouchersListBeanInfo()
                .parseJSON(new JSONObject(json));
    }

    public BookSexBean getBookSex(
            String urlParam
    ) throws Exception {
        // Same request-then-parseJSON shape as getVouchersList, with only the requester method and
        // the bean type changed.
        String json = requester.requestBookSex(
                urlParam
        );
        return new BookSexBean()
                .parseJSON(new JSONObject(json));
    }

    public ActivateUserBean activateUser(
            String urlParam
    ) throws Exception {
        String json = requester.requestActivateUser(
                urlParam
        );
        return new ActivateUserBean()
                .parseJSON(new JSONObject(json));
    }

    public void reportData(
            String urlParam
    ) throws HttpRequestException {
        // Nothing is read back and nothing is returned, so the caller learns only whether the
        // requester threw HttpRequestException.
        requester.requestReportData(
                urlParam
        );
    }

    public UrgeUpdateBean getUrgeUpdate(String serverUrl) throws Exception {
        // serverUrl is forwarded as-is, and the response is parsed into a fresh UrgeUpdateBean.
        String s = requester.requestUrgeUpdate(serverUrl);
        return new UrgeUpdateBean().parseJSON(new JSONObject(s));
    }

    public String buildSignature(
            Map<String, ?> params,
            Map<String, String> headers
    ) {
        // Makes no network call; it exposes the requester's signing over the given params and
        // headers.
        return requester.buildSignature(params, headers);
    }

    public ConsumeThirdBeanInfo getConsumeThird(String curPage, String pageSize, String bookId)
            throws HttpRequestException, JSONException {
        // Argument order is curPage, pageSize, bookId, which differs from getConsumeSecond, whose
        // order is size, curPage, bookId. Mixing them up sends the page number as the page size.
        String s = requester.requestConsumeThird(curPage, pageSize, bookId);
        return new ConsumeThirdBeanInfo().parseJSON(new JSONObject(s));
    }

    public PublicBean getPublicResult(String urlParam) throws Exception {
        String publicJson = requester.requestPublicResult(urlParam);
        // The PublicBean is created with the diamond operator but returned as the raw PublicBean
        // type, so callers get no type argument.
        return new PublicBean<>().parseJSON(new JSONObject(publicJson));
    }

    public FastOpenBook getFastOpenBook(
            String bookId, String sex, String segmentId) throws Exception {

        // All three ids are forwarded in the same order to a single request.
        String s = requester.requestFastOpenBook(bookId, sex, segmentId);
        // Logs the whole response before parsing, so the raw text still appears in the log if
        // parseFastOpenBook throws.
        ALog.d("king-response", "244 信息流页面 快速拉取图书信息 和第一章内容接口--> json: " + s);

        return parser.parseFastOpenBook(s);
    }

    public TempletsInfo getTemplets(
            String sex, String bookId, String isDirection
    ) throws HttpRequestException, JSONException {
        // getTempletsByPage takes the same three arguments but calls a different requester method
        // and parses into the same TempletsInfo type.
        String s = requester.requestTemplets(sex, bookId, isDirection);

        return new TempletsInfo().parseJSON(new JSONObject(s));
    }

    public ConsumeBookSumBeanInfo getConsumeBookSum(
            String param
    ) throws HttpRequestException, JSONException {
        // param is passed through unchanged, and the response is parsed into
        // ConsumeBookSumBeanInfo.
        String s = requester.requestConsumeBookSum(
                param
        );
        return new ConsumeBookSumBeanInfo().parseJSON(new JSONObject(s));
    }

    public Map<String, String> getCommonHeaders() {
        // Identical to getHeaders(false); no request is sent.
        return requester.buildHeaders(false);
    }

    public DoTaskGiveGiftBeanInfo doTaskGiveGift(String giverUserId, String taskType) throws Exception {
        // giverUserId is forwarded as given; doTaskGiveGiftForUser sends the same request with an
        // empty string in its place.
        String s = requester.requestDoTaskGiveGift(giverUserId, taskType);
        ALog.e("call=223 json:" + s);
        return parser.parseDoTaskGiveGift(s);
    }

    public BookstoreSearchBeanInfo getSearchPage() throws Exception {
        String s = requester.requestSearchPage();
        // ALog.logFile writes the full response to the log file, not just to the debug log.
        ALog.logFile("搜索页的接口数据：" + s);
        return parser.parseBookstoreSearch(s);
    }

    public DoTaskGiveGiftBeanInfo doTaskGiveGiftForUser(String taskType) throws Exception {
        // Differs from doTaskGiveGift only in the empty giverUserId; the task type, the logging
        // and the parser are the same.
        String s = requester.requestDoTaskGiveGift("", taskType);
        ALog.e("call=223 json:" + s);
        return parser.parseDoTaskGiveGift(s);
    }

    public SpecialPayBean getSpecialPay() throws Exception {
        String s = requester.requestSpecialPay();
        // The whole response is logged at error level before parsing.
        ALog.e("服务器返回SpecialPayBean: " + s);

        return parser.parseSpecialPay(s);
    }

    public MakeUp230BeanInfo getMakeUpGroupF2() throws Exception {
        // Asks for the single group "f2" through the shared requestMakeUp230 path.
        return requestMakeUp230("f2");
    }

    public MissContentBeanInfo getMissContent(String bookId, String chapterId) throws Exception {
        // Response parsing is left to parser.parseMissContent rather than a bean's parseJSON.
        String s = requester.requestMissContent(bookId, chapterId);
        return parser.parseMissContent(s);
    }

    public String getRawResponse(
            String paramJson
    ) throws Exception {
        // Returns the response text unparsed; interpreting it is the caller's job.
        return requester.requestRawResponse(
                paramJson
        );
    }

    /** 通用 230 组合接口请求 */
    public MakeUp230BeanInfo requestMakeUp230(String bids) throws JSONException, HttpRequestException {
        // getMakeUpGroupF0, F1, F2, getMakeUpGroupByFlag and getMakeUpGroupByLogin all end here,
        // and they differ only in the comma-separated group list passed as bids.
        String s = requester.requestMakeUp230(bids);
        ALog.d("king-response", "230 初始化组合接口--> json: " + s);

        return parser.parseMakeUp230(s);
    }

    public NewRechargeRecordBeanInfo getNewRechargeRecord(
            String type
    ) throws Exception {
        // The type string is forwarded unchanged to the recharge-record request.
        String s = requester.requestNewRechargeRecord(
                type
        );
        return new NewRechargeRecordBeanInfo()
                .parseJSON(new JSONObject(s));
    }

    public AudioPartListInfo getAudioPartList(
    ) throws Exception {
        // Takes no arguments, so whatever identifies the request has to come from the requester's
        // own state or headers.
        String s = requester.requestAudioPartList(
        );
        return new AudioPartListInfo()
                .parseJSON(new JSONObject(s));
    }

    public TempletsInfo getNextPageTemplets(
            String url
    ) throws HttpRequestException, JSONException {
        String s = requester.requestNextPage(
                url
        );
        // The URL and the response are logged as two separate lines, both before parsing.
        ALog.d("king-response", "下一页的数据--> url: " + url);
        ALog.d("king-response", "下一页的数据--> json: " + s);

        return new TempletsInfo().parseJSON(new JSONObject(s));
    }

    public PaySuccessEquityAwardInfo getPaySuccessEquityAward(
            String param
    ) throws Exception {
        // param is forwarded, and the reply is parsed into PaySuccessEquityAwardInfo.
        String s = requester.requestPaySuccessEquityAward(
                param
        );
        return new PaySuccessEquityAwardInfo()
                .parseJSON(new JSONObject(s));
    }

    public void postData(String urlParam) throws Exception {
        // Like reportData, this returns nothing, but it declares Exception rather than only
        // HttpRequestException.
        requester.requestPostData(urlParam);
    }

    public PreferenceSetBeanInfo getPreferenceSet(
            String url
    ) throws Exception {
        // url is passed through unchanged, and the response becomes a PreferenceSetBeanInfo.
        String s = requester.requestPreferenceSet(
                url
        );
        return new PreferenceSetBeanInfo()
                .parseJSON(new JSONObject(s));
    }

    public PreferenceSetRecommendInfo getPreferenceSetRecommend(
            String url
    ) throws Exception {
        // Takes the same kind of url argument as getPreferenceSet but calls a different request
        // and parses a different bean.
        String s = requester.requestPreferenceSetRecommend(
                url
        );
        return new PreferenceSetRecommendInfo()
                .parseJSON(new JSONObject(s));
    }

    public ShareBonusBean getShareBonus(
            String urls
    ) throws Exception {
        // urls is forwarded as one string, and the response is parsed into ShareBonusBean.
        String s = requester.requestShareBonus(
                urls
        );
        return new ShareBonusBean()
                .parseJSON(new JSONObject(s));
    }

    public LoginVerifyCodeBeanInfo getLoginVerifyCode(String params) throws Exception {
        // params is forwarded, and parsing is done by parser.parseLoginVerifyCode.
        String response = requester.requestLoginVerifyCode(params);
        return parser.parseLoginVerifyCode(response);
    }

    public Map<String, String> getHeaders(
            boolean isRequest
    ) {
        // isRequest is forwarded to the requester's header builder; getCommonHeaders is this
        // method with false.
        return requester.buildHeaders(isRequest);
    }

    public UserGrowBean getUserGrow(String sex, String channelId, String versionCode) throws Exception {
        // When no user id is stored, either null or empty, the method returns null without sending
        // anything, so callers must handle a null result.
        if (TextUtils.isEmpty(AppPrefs.getInstance(appContext).getUserId())) {
            return null;
        }
        // sex, channelId and versionCode are forwarded only after the user-id check has passed.
        String json = requester.requestUserGrow(sex, channelId, versionCode);
        return parser.parseUserGrow(json);
    }

    public PublicBean getPublicResultSimple(
            String userId, String userName, String s
    ) throws JSONException, HttpRequestException {

        // Delegates to uploadPhoto with an empty sex, so it inherits uploadPhoto's stored-user-id
        // check and returns null when none is stored.
        return uploadPhoto(userId, userName, s, "");
    }

    public UserInfoBean getUserBalance(
    ) throws JSONException, HttpRequestException {
        String s = requester.requestUserBalance(

        );
        // The JSONObject is built before the log call, so a body that is not JSON throws here and
        // is never logged by this method.
        JSONObject obj = new JSONObject(s);
        ALog.d("king-response", "242 获取用户余额信息接口--> json: " + s);
        return new UserInfoBean().parseJSON(obj);
    }

    public AutoSearchLenovoBeanInfo getSearchSuggestions(String isListen) throws Exception {

        // isListen is the only argument, and the parsed suggestions come from
        // parser.parseSearchSuggestions.
        String s = requester.requestSearchSuggestions(isListen);
        // The same response is logged twice, once at error level and once at debug level under the
        // "king-response" tag.
        ALog.e("搜索" + s);
        ALog.d("king-response", "369 搜索联想词接口--> json: " + s);

        return parser.parseSearchSuggestions(s);
    }

    public BookListByTypeResBeanInfo getBookListByType(String urlParam, String lastPageBookIds, String newBookIds, String oldBookIds) throws Exception {

        // The three book-id strings are forwarded without joining or checking them here.
        String json = requester.requestBookListByType(urlParam, lastPageBookIds, newBookIds, oldBookIds);
        ALog.logFile("类型获取的书籍列表接口数据：" + json);

        return parser.parseBookListByType(json);
    }

    public RechargeListBeanInfo getRechargeList(String sex, String source, String bookId, int type) throws Exception {

        // type is the only int among the forwarded arguments; all four go to the requester in
        // order.
        String json = requester.requestRechargeList(sex, source, bookId, type);

        return parser.parseRechargeList(json);
    }

    public MakeUp230BeanInfo getMakeUpGroupF0() throws Exception {
        // Asks for the single group "f0".
        return requestMakeUp230("f0");
    }

    //获取 云书架阅读记录数据
    public CloudShelfReadingRecordBean getReadingRecord(String sex, String objbids) throws Exception {

        // sex and objbids are forwarded, and the response is written to the log file before
        // parsing.
        String json = requester.requestReadingRecord(sex, objbids);
        ALog.logFile("用户阅读记录接口返回的数据：" + json);

        return parser.parseReadingRecord(json);
    }

    public LogoutVerifyInfo getLogoutVerify(
            String xiro, String s
    ) throws Exception {

        // Both strings are forwarded as given, and the response is parsed by
        // parser.parseLogoutVerify.
        String json = requester.requestLogoutVerify(xiro, s);

        return parser.parseLogoutVerify(json);
    }

    public UserInfoBean getUserInfo(
    ) throws JSONException, HttpRequestException {
        String s = requester.requestUserInfo(

        );
        // Parses and logs exactly as getUserBalance does, including the same log text, and differs
        // from it only in the requester method called.
        JSONObject obj = new JSONObject(s);
        ALog.d("king-response", "242 获取用户余额信息接口--> json: " + s);
        return new UserInfoBean().parseJSON(obj);
    }

    public NetbeanParsePublic getNetbeanPublic(
            String objTag, String ext
    ) throws Exception {

        // objTag and ext are forwarded, and the result comes from parser.parseNetbeanPublic.
        String s = requester.requestNetbeanPublic(objTag, ext);
        return parser.parseNetbeanPublic(s);
    }

    public NewUserGiftBean getNewUserGift(String type) throws Exception {
        // type is forwarded, and the whole response object is parsed into NewUserGiftBean.
        String json = requester.requestNewUserGift(type);
        return new NewUserGiftBean().parseJSON(new JSONObject(json));
    }

    public LaunchActionBean getLaunchAction(
    ) throws Exception {
        String s = requester.requestLaunchAction(
        );
        JSONObject object = new JSONObject(s);
        // Only the "pri" member is parsed. optJSONObject returns null when the key is missing or
        // its value is not an object, so {"pri":{...}} yields a bean while {} or {"pri":"x"}
        // yields null.
        JSONObject priObject = object.optJSONObject("pri");
        if (priObject != null) {
            return new LaunchActionBean().parseJSON(priObject);
        }
        return null;
    }

    //上传头像
    public PublicBean
    uploadPhoto(
            String userId, String userName, String s, String sex
    ) throws JSONException, HttpRequestException {

        // Login is checked against the user id stored in AppPrefs (read through AppHolder's
        // context), not against the userId argument, which is only forwarded.
        String storedUserId = AppPrefs.getInstance(l0.AppHolder.getContext()).getUserId();
        if (!TextUtils.isEmpty(storedUserId)) {
            // Runs only when a user id is stored; otherwise nothing is sent and null is returned.
            String responseJson = requester.requestUploadPhoto(userId, userName, s, sex);
            ALog.logFile("243:uploadPhoto2Server:json:" + responseJson);
            return new PublicBean<>()
                    .parseJSON(new JSONObject(responseJson));
        }
        return null;
    }

    public BookCommentUserStatusInfo getBookCommentUserStatus(
            String url
    ) throws HttpRequestException, JSONException {
        // url is forwarded, and the status is parsed by parser.parseBookCommentUserStatus.
        String s = requester.requestBookCommentUserStatus(
                url
        );

        return parser.parseBookCommentUserStatus(s);
    }

    public MainTypeBean getMainType(
    ) throws HttpRequestException, JSONException {
        // Takes no arguments; the response is parsed into a fresh MainTypeBean.
        String s = requester.requestMainType(

        );
        return new MainTypeBean()
                .parseJSON(new JSONObject(s));
    }

    public MakeUp230BeanInfo getMakeUpGroupF1() throws Exception {
        // Asks for the single group "f1".
        return requestMakeUp230("f1");
    }

    public GeXinResBeanInfo getGeXinResult(
            String contentId, String empKeys
    ) throws Exception {

        // contentId and empKeys are forwarded, and parser.parseGeXin builds the result.
        String json = requester.requestGeXin(contentId, empKeys);

        return parser.parseGeXin(json);

    }

    public String getRawResponseWithParams(
            String header, String value
    ) throws HttpRequestException, JSONException {
        // Returns the unparsed response; header and value are forwarded in that order.
        return requester.requestRawWithParams(
                header, value
        );
    }

    public List<BookInfoBySpecialBlock> getSpecialBlockList(
            String pageId, String blockId
    ) throws Exception {

        // The request is sent for every pageId, before the pageId check below runs.
        String s = requester.requestSpecialBlockList(
                pageId, blockId
        );
        ALog.e("服务器返回SpecialLsitBean: " + s);
        // Parsing happens only when pageId is exactly "1" and the response is non-empty;
        // "1".equals also copes with a null pageId. For example, pageId "2" still makes the
        // request but returns null.
        if ("1".equals(pageId)) {

            if (!TextUtils.isEmpty(s)) {

                return parser.parseSpecialBlockList(s);
            }
        }

        return null;
    }

    public VipOpenBeanInfo getVipOpen(
            String buss, String payPoint, String cppId
    ) throws HttpRequestException, JSONException {
        // buss, payPoint and cppId are forwarded; getVipOpenByType and getVipOpenByCode parse into
        // the same VipOpenBeanInfo through other requests.
        String s = requester.requestVipOpen(
                buss, payPoint, cppId
        );
        return new VipOpenBeanInfo()
                .parseJSON(new JSONObject(s));
    }

    public CancelOrOpenAutoPayVipBeanInfo cancelOrOpenAutoPayVip(
            String param
    ) throws HttpRequestException, JSONException {
        // param is forwarded whole, and the reply becomes a CancelOrOpenAutoPayVipBeanInfo.
        String s = requester.requestCancelOrOpenAutoPayVip(
                param
        );
        return new CancelOrOpenAutoPayVipBeanInfo().parseJSON(new JSONObject(s));
    }

    public BookTurnInfo getBookTurn(
            String bookIds
    ) throws HttpRequestException, JSONException {
        // bookIds is forwarded as one string, so any joining must happen before the call.
        String s = requester.requestBookTurn(
                bookIds
        );
        return new BookTurnInfo().parseJSON(new JSONObject(s));
    }

    public LoadAlreadyBeanInfo getLoadAlready(
            String bid, String bType, String batch
    ) throws Exception {

        // bid, bType and batch are forwarded, and the result comes from parser.parseLoadAlready.
        String s = requester.requestLoadAlready(
                bid, bType, batch
        );

        return parser.parseLoadAlready(s);
    }

    public AppStatusBean getAppStatus(
            String pn, String ch, String flag
    ) throws JSONException, HttpRequestException {
        // Parses through the static AppStatusBean.parse on the raw string, not through a
        // JSONObject built here.
        return AppStatusBean.parse(requester.requestAppStatus(pn, ch, flag));
    }

    public H5ActivityManager.H5ActBean getH5Activity(
            String channelId
    ) throws Exception {
        // channelId is forwarded as given.
        String s = requester.requestH5Activity(
                channelId
        );
        // gsonAutoParse works on the raw string, so no JSONObject is built in this method.
        return new H5ActivityManager.H5ActBean().gsonAutoParse(s);
    }

    public VipOpenListBeanInfo getVipOpenList()
            throws HttpRequestException, JSONException {
        // Takes no arguments; the response is logged at debug level and then parsed into
        // VipOpenListBeanInfo.
        String json = requester.requestVipOpenList(
        );
        ALog.d("king-response", "248 获取vip支付列表信息--> json: " + json);

        return new VipOpenListBeanInfo().parseJSON(new JSONObject(json));
    }

    public PublicBean postSignedRequest(
            String username, String extension, String uuid, JSONObject contents, String str, String pwd
    ) throws Exception {

        // The six arguments, including the JSONObject contents, are forwarded in order to the
        // requester's signed request.
        String s = requester.requestSigned(username, extension, uuid, contents, str, pwd);
        return new PublicBean<>()
                .parseJSON(new JSONObject(s));
    }

    public CommonResultInfo getCommonResult(
            String url, String userId
    ) throws HttpRequestException, JSONException {
        // url and userId are forwarded, and the reply is parsed into CommonResultInfo.
        String s = requester.requestCommonResult(
                url, userId
        );
        return new CommonResultInfo().parseJSON(new JSONObject(s));
    }

    public PluginsBean getPlugins() throws HttpRequestException, JSONException {
        // Takes no arguments; the response is parsed into a fresh PluginsBean.
        String json = requester.requestPlugins();
        return new PluginsBean().parseJSON(new JSONObject(json));
    }

    public CheckClipBean getCheckClip(
            String info
    ) throws HttpRequestException, JSONException {
        // info is forwarded, and the reply is parsed into CheckClipBean.
        String s = requester.requestCheckClip(
                info
        );
        return new CheckClipBean().parseJSON(new JSONObject(s));
    }

    public VipOpenBeanInfo getVipOpenByType(
            String buss, String payPoint, String cppId
    ) throws HttpRequestException, JSONException {
        // Same arguments and result type as getVipOpen, but a different requester method.
        String s = requester.requestVipOpenByType(buss, payPoint, cppId);
        return new VipOpenBeanInfo().parseJSON(new JSONObject(s));
    }

    //自动购买vip
    public AutoBuyVipBean getAutoBuyVip()
            throws Exception {
        // Takes no arguments; the response is parsed into AutoBuyVipBean.
        String s = requester.requestAutoBuyVip();
        return new AutoBuyVipBean()
                .parseJSON(new JSONObject(s));
    }

    public BookInfoResBeanInfo getBookInfo(
            String bookId, int isAutoBuy
    ) throws Exception {

        // Same as getBookDetail with null chapter segments.
        return getBookDetail(bookId, isAutoBuy, null);
    }

    public RecommendBookBean getRecommendBooks(
            String objTag
    ) throws HttpRequestException, JSONException {

        // objTag is forwarded, and the reply becomes a RecommendBookBean.
        String s = requester.requestRecommendBooks(
                objTag
        );
        return new RecommendBookBean().parseJSON(new JSONObject(s));
    }

    //领取优惠券
    public GetCouponBean getCoupon(
            String giverUserId, String type
    ) throws Exception {

        // giverUserId and type are forwarded, and the raw string is parsed with gsonAutoParse.
        String s = requester.requestCoupon(giverUserId, type);
        return new GetCouponBean().gsonAutoParse(s);
    }

    public ChaseRecommendBeanInfo getChaseRecommend(
            String isCheck
    ) throws Exception {

        // isCheck is forwarded as a string, and the reply is parsed into ChaseRecommendBeanInfo.
        String s = requester.requestChaseRecommend(isCheck);
        return new ChaseRecommendBeanInfo()
                .parseJSON(new JSONObject(s));

    }

    public CouponsBean getCoupons()
            throws Exception {

        // Takes no arguments and parses with gsonAutoParse, as getCoupon does.
        String s = requester.requestCoupons();
        return new CouponsBean().gsonAutoParse(s);
    }

    public FreeUserMarkBean getFreeUserMark(
            String requestUrl
    ) throws Exception {
        // requestUrl is forwarded, and the response is logged before parsing.
        String s = requester.requestFreeUserMark(
                requestUrl
        );
        ALog.d("king-response", "428 用户转免费版用户接口--> json: " + s);

        return new FreeUserMarkBean()
                .parseJSON(new JSONObject(s));
    }

    public UserRightsInfo getUserRights()
            throws Exception {
        // Takes no arguments; the response is parsed into UserRightsInfo.
        String json = requester.requestUserRights();
        return new UserRightsInfo().parseJSON(new JSONObject(json));
    }

    public ConsumeSecondBeanInfo getConsumeSecond(
            String size, String curPage, String bookId
    ) throws HttpRequestException, JSONException {
        // Argument order here is size, curPage, bookId, unlike getConsumeThird, which takes
        // curPage first.
        String s = requester.requestConsumeSecond(size, curPage, bookId);
        return new ConsumeSecondBeanInfo().parseJSON(new JSONObject(s));
    }

    public DiscoverInfo getDiscover() throws JSONException, HttpRequestException {
        // Takes no arguments; parser.parseDiscover builds the result.
        String s = requester.requestDiscover(
        );

        return parser.parseDiscover(s);
    }

    public void saveProgress(String url, int progress) throws HttpRequestException {
        // Returns nothing; url and the int progress are forwarded.
        requester.requestSaveProgress(url, progress);
    }

    public RecommendBook getRecommendBook(
            String bookid, String pageNum, String codes
    ) throws Exception {

        // bookid, pageNum and codes are forwarded, and the reply becomes a RecommendBook.
        String s = requester.requestRecommendBook(
                bookid, pageNum, codes
        );
        return new RecommendBook().parseJSON(new JSONObject(s));
    }

    public List<FollowBookBean> getFollowBooks(String objTag) throws Exception {
        // The list is built by parser.parseFollowBooks from the raw response.
        String s = requester.requestFollowBooks(objTag);
        return parser.parseFollowBooks(s);
    }

    //领取新人礼包
    public NewUserGiftReceiveBean receiveNewUserGift(
            String type, String typeId
    ) throws Exception {

        // type and typeId are forwarded, and the reply is parsed into NewUserGiftReceiveBean.
        String s = requester.requestReceiveNewUserGift(type, typeId);
        return new NewUserGiftReceiveBean()
                .parseJSON(new JSONObject(s));
    }

    public BookstoreSearchResultBeanInfo searchBooks(String sex, String kw, String channel, String pageNum, String instant) throws Exception {

        // The five search arguments are forwarded in order, and the response is logged both to the
        // log file and at debug level before parsing.
        String json = requester.requestSearchBooks(sex, kw, channel, pageNum, instant);
        ALog.logFile("getSearchBookList:搜索接口数据： " + json);
        ALog.d("king-response", "368 搜索接口数据--> json: " + json);

        return parser.parseSearchResult(json);
    }

    public LastUnPayInfo getLastUnPay()
            throws Exception {
        // Takes no arguments; the reply becomes a LastUnPayInfo.
        String s = requester.requestLastUnPay();

        return new LastUnPayInfo()
                .parseJSON(new JSONObject(s));
    }

    public ChaseRecommendSingleBookInfo getChaseRecommendSingleBook(
            String chapterIndex, String bookName
    ) throws Exception {
        // chapterIndex and bookName are forwarded, and the reply becomes a
        // ChaseRecommendSingleBookInfo.
        String s = requester.requestChaseRecommendSingleBook(chapterIndex, bookName);

        return new ChaseRecommendSingleBookInfo().parseJSON(new JSONObject(s));

    }

    public QuitReCommandBean.BookInfo getQuitRecommendBook(String objTag, String bookName, String type) throws Exception {
        String s = requester.requestQuitRecommendBook(objTag, bookName, type);

        // This parseJSON overload takes the raw string, not a JSONObject, so JSON errors surface
        // inside the bean's parsing rather than here.
        return new QuitReCommandBean.BookInfo()
                .parseJSON(s);
    }

    public QuitReCommandBean getQuitRecommend(
            String objTag, String bookId
    ) throws HttpRequestException, JSONException {
        // objTag and bookId are forwarded, and the reply is parsed into QuitReCommandBean.
        String s = requester.requestQuitRecommend(objTag, bookId);

        return new QuitReCommandBean().parseJSON(new JSONObject(s));
    }

    public PublicBean reportChapterErrors(ArrayList<ChapterErrorBeanInfo> list) throws Exception {
        // The whole list goes to the requester in one call; how it is serialized is decided there.
        String json = requester.requestReportChapterErrors(list);

        return new PublicBean<>().parseJSON(new JSONObject(json));
    }

    public RewardInfo getReward(
            int rewardType, int times
    ) throws HttpRequestException, JSONException {
        // rewardType and times are forwarded as ints.
        String s = requester.requestReward(rewardType, times);
        return new RewardInfo().parseJSON(new JSONObject(s));
    }

    public PublicResBean getPublicRes(
            String contentId, String encUN, String pageId
    ) throws Exception {

        // contentId, encUN and pageId are forwarded, and parser.parsePublicRes builds the result.
        String s = requester.requestPublicRes(contentId, encUN, pageId);
        return parser.parsePublicRes(s);
    }

    public PublicBean submitPublic(String urlJL, String urlParams, String newParams) throws Exception {

        // The three URL strings are forwarded, and the reply is parsed into a raw PublicBean.
        String json = requester.requestSubmitPublic(urlJL, urlParams, newParams);
        return new PublicBean<>().parseJSON(new JSONObject(json));
    }

    public TempletsInfo getTempletsByPage(
            String sex, String bookId, String isDirection
    ) throws HttpRequestException, JSONException {
        // Same arguments as getTemplets, with a different requester method.
        String s = requester.requestTempletsByPage(sex, bookId, isDirection);
        return new TempletsInfo().parseJSON(new JSONObject(s));
    }

    public VipOpenBeanInfo getVipOpenByCode(
            String buss, String payPoint, String cppId, String chapterId, String bookId
    ) throws HttpRequestException, JSONException {
        // Adds chapterId and bookId to the arguments getVipOpen sends, and parses into the same
        // bean type.
        String s = requester.requestVipOpenByCode(buss, payPoint, cppId, chapterId, bookId);
        return new VipOpenBeanInfo().parseJSON(new JSONObject(s));
    }

    public BookInfoResBeanInfo getBookDetail(String objtag, int mIsAutoBuy, Object bookChapterSegments) throws Exception {

        // bookChapterSegments is typed Object and passed on unexamined; getBookInfo calls this
        // with null.
        String json = requester.requestBookDetail(objtag, mIsAutoBuy, bookChapterSegments);
        ALog.d("king-response", "277 获取书籍详情信息--> json: " + json);

        return parser.parseBookDetail(json);
    }

    public BookReadProgressBeanInfo getReadProgress(
            String bookId, String encUN, String enterTime, int type
    ) throws Exception {

        // bookId, encUN, enterTime and type are forwarded, and parser.parseReadProgress builds the
        // result.
        String s = requester.requestReadProgress(bookId, encUN, enterTime, type);
        return parser.parseReadProgress(s);
    }

    public VipCheckBean checkVip(
            String info, String visitPageUrl
    ) throws HttpRequestException, JSONException {
        // info and visitPageUrl are forwarded, and the response is logged before parsing.
        String s = requester.requestVipCheck(info, visitPageUrl);
        ALog.d("king-response", "385 检测VIP是否开通成功--> json: " + s);

        return new VipCheckBean().parseJSON(new JSONObject(s));
    }

    public AudioPartPayInfo getAudioPartPay(
            String cidList, int priceStatus
    ) throws Exception {

        // cidList is one string and priceStatus an int, both forwarded unchanged.
        String s = requester.requestAudioPartPay(cidList, priceStatus);
        return new AudioPartPayInfo()
                .parseJSON(new JSONObject(s));
    }

    /** flag 为 1 时请求分组 f9，否则请求 f1,f3 */
    public MakeUp230BeanInfo getMakeUpGroupByFlag(int flag) throws Exception {
        // Only 1 selects "f9"; any other value, such as 0 or 2, requests "f1,f3".
        String bids = flag == 1 ? "f9" : "f1,f3";
        return requestMakeUp230(bids);
    }

    public BookInfoResBeanInfo.ChapterInfoResBeanInfo getChapterInfo(
            BookInfo bookInfo, String bid, String encUN, String cid, String exception, String cpt
    ) throws Exception {
        // A null book returns null before any request is sent.
        if (bookInfo == null) {
            return null;
        }

        // All six arguments, including the BookInfo, go to the chapter-content request.
        String json = requester.requestChapterContent(bookInfo, bid, encUN, cid, exception, cpt);
        long startTime = System.currentTimeMillis();
        // The timing below covers only parsing, not the request.
        BookInfoResBeanInfo.ChapterInfoResBeanInfo info = parser.parseChapterInfo(json);
        // Uses the requester's static debug logger, with the elapsed milliseconds measured from
        // after the response arrived.
        HttpRequester.logDebug("parseChapter time=" + (System.currentTimeMillis() - startTime));
        return info;
    }

    public PublicBean postPublicBatch(
            String bookId, String action, String pages, String enterPage, String bids
    ) throws HttpRequestException, JSONException {
        // The five strings are forwarded in order, and the reply is parsed into PublicBean.
        String s = requester.requestPublicBatch(bookId, action, pages, enterPage, bids);

        return new PublicBean<>().parseJSON(new JSONObject(s));
    }

    public GetBonusBean getBonus(
            String name, String userId
    ) throws Exception {

        // name and userId are forwarded, and the reply becomes a GetBonusBean.
        String s = requester.requestBonus(name, userId);
        return new GetBonusBean()
                .parseJSON(new JSONObject(s));
    }

    public OrderRetainManager.RetainCheckBean checkOrderRetain(
            String cppId, String bookId, String chapterId, String payPoint
    ) throws Exception {

        // The argument order is cppId, bookId, chapterId, payPoint, and the reply is parsed into
        // the retain-check bean.
        String s = requester.requestRetainCheck(cppId, bookId, chapterId, payPoint);
        return new OrderRetainManager.RetainCheckBean()
                .parseJSON(new JSONObject(s));
    }

    public CommonListBookBeanInfo getCommonListBook(
            String isEdition, String shelfTypeId, String pageNum, String numPerPage
    ) throws Exception {

        // The paging and shelf arguments are forwarded as strings.
        String s = requester.requestCommonListBook(isEdition, shelfTypeId, pageNum, numPerPage);
        return new CommonListBookBeanInfo()
                .parseJSON(new JSONObject(s));
    }

    public StepDataInfo getStepData(String url, int days) throws Exception {

        // url and days are forwarded, and the reply is parsed into StepDataInfo.
        String s = requester.requestStepData(url, days);
        return new StepDataInfo().parseJSON(new JSONObject(s));
    }

    public void saveRecord(int diffStep, String imei, String url, int day,
                           int needToday) throws Exception {

        // Returns nothing; the five values are forwarded in the order received.
        requester.requestSaveStep(
                diffStep, imei, url, day, needToday
        );
    }

    public LoginStatuCloudSysnBookBeanInfo syncLoginBooks(Context context) throws Exception {

        // Uses the passed context, not appContext, to read the shelf books from the local
        // database.
        ArrayList<BookInfo> bookInfos = BookDbHelper.getShelfBooks(context);
        StringBuilder bids = new StringBuilder();
        // Keeps only non-null books with a non-empty id that are not market books, each followed
        // by a comma. For example, shelf ids A, B (market) and C give "A,C,", and an empty shelf
        // gives "", which is still sent.
        for (int i = 0; i < bookInfos.size(); i++) {
            BookInfo book = bookInfos.get(i);
            if (book != null) {
                if (!TextUtils.isEmpty(book.bookid)) {
                    if (!book.isMarketBook()) {
                        bids.append(book.bookid + ",");
                    }
                }
            }
        }

        String json = requester.requestCloudSyncBooks(bids.toString());
        return parser.parseCloudSyncBooks(json);
    }

    // 获取 分类数据信息接口
    public ClassifyBean getClassify() throws HttpRequestException,
            JSONException {

        // Requests classification with all seven filters set to empty strings.
        return getClassifyByFilters("", "", "", "", "", "", "");
    }

    public VideoFlowBean getVideoFlow(int startRow, String isDirection) throws Exception {

        // startRow is an int offset passed with isDirection.
        String s = requester.requestVideoFlow(startRow, isDirection);
        return new VideoFlowBean().parseJSON(new JSONObject(s));
    }

    public MainTypeDetailBean getMainTypeDetail(
            String bookId, String sex, String isEdition, String page, String pagesize, String cacheVersion, String type
    ) throws HttpRequestException, JSONException {

        // The seven strings are forwarded in order, and the reply becomes a MainTypeDetailBean.
        String s = requester.requestMainTypeDetail(bookId, sex, isEdition, page, pagesize, cacheVersion, type);
        return new MainTypeDetailBean()
                .parseJSON(new JSONObject(s));
    }

    public JlVideoBean getJlVideo(
            String curPage, String pageSize, int isEdition
    ) throws HttpRequestException, JSONException {
        // isEdition is an int here, while several other methods take it as a string.
        String s = requester.requestJlVideo(curPage, pageSize, isEdition);
        return new JlVideoBean().parseJSON(new JSONObject(s));
    }

    // plugin tts check
    public PluginTtsCheckBean checkPluginTts(String installedVersion, String channel) throws Exception {
        // installedVersion and channel are forwarded, and the reply is parsed into
        // PluginTtsCheckBean.
        String s = requester.requestPluginTtsCheck(installedVersion, channel);
        return new PluginTtsCheckBean()
                .parseJSON(new JSONObject(s));
    }

    //账号操作相关接口
    public AccountOperateBeanInfo accountOperate(
            String type, String chilPhone, String countryCode, String x1, String userId, String x2, String x3,
            String x4, String newPASw, String x5, boolean isFirst) throws Exception {
        // All eleven arguments are forwarded in the order received, so callers must keep that
        // order.
        String json = requester.requestAccountOperate(type, chilPhone, countryCode, x1, userId, x2, x3, x4, newPASw, x5, isFirst);

        ALog.e("call=219 json:\n" + json);

        return parser.parseAccountOperate(json);
    }

    public LogoutVerifyInfo getLogoutVerifyByType(
            int type, String codeVal
    ) throws Exception {

        // The int type and codeVal are forwarded, and a different parser method is used from
        // getLogoutVerify.
        String json = requester.requestLogoutVerifyByType(type, codeVal);
        return parser.parseLogoutVerifyByType(json);
    }

    //搜索小排行
    public SearchPhbDataInfo getSearchPhb(
            int type, int rowCount
    ) throws Exception {
        // type and rowCount are forwarded as ints.
        String s = requester.requestSearchPhb(type, rowCount);
        return new SearchPhbDataInfo()
                .parseJSON(new JSONObject(s));
    }

    public BookDetailListBeanInfo getBookDetailList(List<String> ids) throws Exception {
        // The list of ids goes to the requester whole, and parsing uses ResponseParser;
        // getBookDetailListById parses the same bean type through parseJSON instead.
        String json = requester.requestBookDetailList(ids);

        ALog.d("king-response", "222 获取多个书籍的信息--> json: " + json);
        return parser.parseBookDetailList(json);
    }

    public CancelAutoBuyVipBean cancelAutoBuyVip(
            String chapterIndex
    ) throws Exception {

        // chapterIndex is the only argument forwarded.
        String s = requester.requestCancelAutoBuyVip(chapterIndex);

        return new CancelAutoBuyVipBean()
                .parseJSON(new JSONObject(s));
    }

    public MakeUp231BeanInfo getMakeUp231(
            String key, String bids, int startIndex, int page, int pageSize
    ) throws JSONException, HttpRequestException {

        // key and bids are strings, and startIndex, page and pageSize are ints; the response is
        // logged twice before parsing.
        String json = requester.requestMakeUp231(key, bids, startIndex, page, pageSize);
        ALog.logFile("231:" + json);
        ALog.d("king-response", "231 组合接口请求--> json: " + json);

        return parser.parseMakeUp231(json);

    }

    /**
     * Builds the group list for the 230 combined request. Every branch includes
     * f2,f3,f4,f5,f7,f10,f11,f12, and no branch includes f6. Being logged in adds f0 and f8, and
     * isAutoOpen adds f1 and f9. Without isAutoOpen, f9 is added when AppPrefs.isOcpcFromOpen()
     * holds, which it always does: logged out, that gives "f2,f3,f4,f5,f7,f9,f10,f11,f12".
     */
    public MakeUp230BeanInfo getMakeUpGroupByLogin(boolean isLogin, boolean isAutoOpen) throws Exception {
        // Each of the six paths below assigns bids before the single requestMakeUp230 call at the
        // end.
        String bids;
        if (isLogin) {
            if (isAutoOpen) {
                bids = "f0,f1,f2,f3,f4,f5,f7,f8,f9,f10,f11,f12";
            } else {
                // Every AppPrefs access here goes through appContext.
                boolean isOcpcFromOpen = AppPrefs.getInstance(appContext).isOcpcFromOpen();
                if (!isOcpcFromOpen) {
                    bids = "f0,f2,f3,f4,f5,f7,f8,f10,f11,f12";
                } else {
                    // The recording happens every time isOcpcFromOpen holds in this branch. It runs
                    // before the network call, so it is kept even if requestMakeUp230 throws.
                    AppPrefs.getInstance(appContext).recordOcpcOpenBook();
                    bids = "f0,f2,f3,f4,f5,f7,f8,f9,f10,f11,f12";
                }
            }
        } else {
            if (isAutoOpen) {
                bids = "f1,f2,f3,f4,f5,f7,f9,f10,f11,f12";
            } else {
                // Same preference read and the same recording order as the logged-in branch.
                boolean isOcpcFromOpen = AppPrefs.getInstance(appContext).isOcpcFromOpen();
                if (!isOcpcFromOpen) {
                    bids = "f2,f3,f4,f5,f7,f10,f11,f12";
                } else {
                    AppPrefs.getInstance(appContext).recordOcpcOpenBook();
                    bids = "f2,f3,f4,f5,f7,f9,f10,f11,f12";
                }
            }
        }
        return requestMakeUp230(bids);
    }

    public PreloadLoadChapterBeanInfo getPreloadChapter(
            String s, ArrayList<String> ids, String userId, String flg
    ) throws Exception {

        // s, ids, userId and flg are forwarded in order, and parser.parsePreloadChapter builds the
        // result.
        String json = requester.requestPreloadChapter(s, ids, userId, flg);
        return parser.parsePreloadChapter(json);
    }

    public BookCommentInfo getBookComments(
            String bookId, int pageSize, int pageNum
    ) throws Exception {

        // bookId, pageSize and pageNum are forwarded, and the result is built by the same parser
        // method as getBookCommentsByPage.
        String s = requester.requestBookComments(bookId, pageSize, pageNum);
        return parser.parseBookComments(s);
    }

    public BookCommentSendResultInfo sendBookComment(
            String bookId, String enterTime, int score, String content, int type, String selectCate
    ) throws HttpRequestException, JSONException {
        // The score and type ints are forwarded with the other strings in order.
        String s = requester.requestSendBookComment(bookId, enterTime, score, content, type, selectCate);
        return parser.parseSendCommentResult(s);
    }

    public BookOperationCommentResultInfo operateBookComment(
            int upOrDown, String commentId, String bookId
    ) throws HttpRequestException, JSONException {
        // upOrDown is an int passed first, followed by commentId and bookId.
        String s = requester.requestOperateBookComment(upOrDown, commentId, bookId);
        return parser.parseOperateCommentResult(s);
    }

    public BookCommentInfo getBookCommentsByPage(int pageSize, int pageNum) throws HttpRequestException, JSONException {
        // Takes no bookId, but shares parser.parseBookComments with getBookComments.
        String json = requester.requestBookCommentsByPage(pageSize, pageNum);
        return parser.parseBookComments(json);
    }

    public BookDetailListBeanInfo getBookDetailListById(
            ArrayList<String> ids
    ) throws HttpRequestException, JSONException {
        // Parses with the bean's own parseJSON rather than the ResponseParser used by
        // getBookDetailList.
        String s = requester.requestBookDetailListById(
                ids
        );

        return new BookDetailListBeanInfo()
                .parseJSON(new JSONObject(s));
    }

    public TempletsInfo getBookstoreHome(Context context,
                                         String requestUrl, int cacheVersion, String cacheBody) throws HttpRequestException, JSONException {

        // cacheVersion and cacheBody are forwarded so the requester can send them with the
        // request.
        String json = requester.requestBookstoreHome(requestUrl, cacheVersion, cacheBody);
        ALog.d("king-response", "258 读取书城首页的数据--> json: " + json);

        TempletsInfo templetsInfo = new TempletsInfo().parseJSON(new JSONObject(json));

        // 成功的首页数据写入 HTTP 缓存
        if (templetsInfo != null && templetsInfo.isSuccess()) {
            HttpCacheInfo httpCacheInfo = new HttpCacheInfo();
            // The cache key is the literal "258" followed by the request URL; for example,
            // requestUrl "x" is stored under "258x".
            httpCacheInfo.url = "258" + requestUrl;
            httpCacheInfo.response = json;
            // The creation time is written as a string of epoch milliseconds.
            httpCacheInfo.gmt_create = "" + System.currentTimeMillis();
            BookDbHelper.saveHttpCache(context, httpCacheInfo);
        }
        return templetsInfo;
    }

    public RankTopResBeanInfo getRankTop(
            String sex, String modulesType, String betweenDate, String pageNum, int isAutoBuy, String sessionId
    ) throws Exception {
        String json = requester.requestRankTop(sex, modulesType, betweenDate, pageNum, isAutoBuy, sessionId);

        return parser.parseRankTop(json);
    }

    //根据筛选条件 获取分类信息接口
    public ClassifyBean getClassifyByFilters(String classId, String categoryType, String sortId, String isFinish, String wordsId, String freeId, String vipId) throws HttpRequestException,
            JSONException {

        String s = requester.requestClassify(classId, categoryType, sortId, isFinish, wordsId, freeId, vipId);
        return new ClassifyBean().parseJSON(new JSONObject(s));
    }

    public ComicChapterBeanInfo getComicChapter(
            String isEdition, String bookId, String sex, String cpt, String dpi, String chapterId
    ) throws HttpRequestException, JSONException {
        String s = requester.requestComicChapter(isEdition, bookId, sex, cpt, dpi, chapterId);
        return new ComicChapterBeanInfo().parseJSON(new JSONObject(s));
    }

    public ComicPreloadLoadBeanInfo getComicPreload(
            String bookId, List<String> cids, String cpt
    ) throws HttpRequestException, JSONException {
        String s = requester.requestComicPreload(bookId, cids, cpt);
        return new ComicPreloadLoadBeanInfo().parseJSON(new JSONObject(s));
    }

    public app.CheckResultBean getResultOrFlag(String attachValues, state.RequestState requestState) throws HttpRequestException, JSONException {
        // attachValues is forwarded, and the raw response is checked before any JSON parsing.
        String response = requester.requestCheckResult(attachValues);
        // 标记响应不解析，原文交给调用方
        if (check.StringChecks.isFlagResponse(response) || check.StringChecks.isAlternateFlagResponse(response)) {
            // Only ever sets flagged to true; clearing it between calls is left to the caller.
            requestState.flagged = true;
            requestState.flagContent = response;
            return null;
        }
        return new app.CheckResultBean().parseJSON(new JSONObject(response));
    }

    public CellRechargeInfo getCellRecharge(
            String isEdition, String extension, String bookId, int singleBuy
    ) throws JSONException, HttpRequestException {
        // Integer.parseInt throws the unchecked NumberFormatException when isEdition is not a
        // decimal integer; curIndex is fixed to "2".
        return getCellRechargeByIndex(Integer.parseInt(isEdition), extension, bookId, "2", singleBuy);
    }

    public CellRechargeInfo getCellRechargeByIndex(
            int isEdition, String extension, String bookId, String curIndex, int singleBuy
    ) throws HttpRequestException, JSONException {
        // All five arguments are forwarded in order, and the reply becomes a CellRechargeInfo.
        String s = requester.requestCellRecharge(isEdition, extension, bookId, curIndex, singleBuy);
        ALog.d("371:" + s);
        ALog.d("371: chapterIndex  " + singleBuy);
        return new CellRechargeInfo().parseJSON(new JSONObject(s));
    }

    public CouponListInfo getCouponList(
            int isEdition, String chapterIndex
    ) throws HttpRequestException, JSONException {

        // isEdition and chapterIndex are forwarded, and the reply becomes a CouponListInfo.
        String s = requester.requestCouponList(isEdition, chapterIndex);
        return new CouponListInfo().parseJSON(new JSONObject(s));
    }

    public ChapterBusinessInfo getChapterBusiness(
            String vipCardActivityType, String cpt, int sex, List<String> bookId, int singleBuy, int modulesType
    ) throws HttpRequestException, JSONException {

        // bookId is a list here, forwarded with the other five arguments.
        String s = requester.requestChapterBusiness(vipCardActivityType, cpt, sex, bookId, singleBuy, modulesType);
        return new ChapterBusinessInfo().parseJSON(new JSONObject(s));
    }

    public ShelfRcbBooksInfo getShelfRecommend(
            List<String> bookIds, String lastPageBookIds, String segmentId, int dpi
    ) throws HttpRequestException, JSONException {
        // bookIds is a list, and lastPageBookIds is one string.
        String s = requester.requestShelfRecommend(bookIds, lastPageBookIds, segmentId, dpi);

        return new ShelfRcbBooksInfo().parseJSON(new JSONObject(s));
    }

    public String fetchRaw(
            String url
    ) throws HttpRequestException {
        // Returns the response for url with no parsing.
        return requester.requestRawUrl(url);
    }

    public void loadJlVideoAndShowTips(String curPage, String pageSize, int isEdition) {
        // The Single is created and subscribed here, so the request starts when this method is
        // called.
        Single.create(new SingleOnSubscribe<JlVideoBean>() {
            @Override
            public void subscribe(SingleEmitter<JlVideoBean> e) {
                try {
                    // Any exception from getJlVideo is passed to onError instead of escaping the
                    // io thread.
                    e.onSuccess(ApiClient.this.getJlVideo(curPage, pageSize, isEdition));
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<JlVideoBean>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(JlVideoBean jlVideoBean) {
                        // Both the voucher update and the toast need isSuccess; the voucher also
                        // needs lqSuccess, but the toast does not. For example, success with
                        // lqSuccess false and non-empty tips shows the toast and stores nothing.
                        if (jlVideoBean != null && jlVideoBean.isSuccess()) {
                            if (jlVideoBean.lqSuccess()) {
                                AppPrefs appPrefs = AppPrefs.getInstance(l0.AppHolder.getContext());
                                // The voucher is saved only when remainSum is non-zero and
                                // priceUnit is non-empty.
                                if (jlVideoBean.remainSum != 0 && !TextUtils.isEmpty(jlVideoBean.priceUnit)) {
                                    appPrefs.setVoucher(jlVideoBean.remainSum, jlVideoBean.priceUnit);
                                }
                            }
                            if (!TextUtils.isEmpty(jlVideoBean.tips)) {
                                toast.ToastUtil.showToast(jlVideoBean.tips);
                            }
                        }
                    }

                    // Failures are dropped: no toast is shown and no preference changes.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public PublicResBean uploadFile(
            Object t
    ) throws HttpRequestException, JSONException {
        // Logs the argument through string concatenation, which calls its toString.
        ALog.d("387 up = " + t);
        // t is typed Object and handed to the requester unexamined.
        String s = requester.requestUpload(
                t
        );

        return new PublicResBean()
                .parseJSON(new JSONObject(s));
    }

    public MainTypeDetailBean getMainTypeDetailByPage(
            String bookId, String cacheVersion, String page, int pagesize, String type
    ) throws HttpRequestException, JSONException {
        // Unlike getMainTypeDetail, pagesize is an int here, and fewer arguments are sent.
        String s = requester.requestMainTypeDetailByPage(bookId, cacheVersion, page, pagesize, type);
        return new MainTypeDetailBean()
                .parseJSON(new JSONObject(s));
    }

    public String getRawConfig() throws Exception {
        // Returns the raw config text for the caller to parse.
        return requester.requestConfig();
    }

    public PowerVideoInfo getPowerVideo(
            String ver, String objKey, String breviaryId
    ) throws Exception {
        // ver, objKey and breviaryId are forwarded, and the reply becomes a PowerVideoInfo.
        String json = requester.requestPowerVideo(ver, objKey, breviaryId);
        return new PowerVideoInfo()
                .parseJSON(new JSONObject(json));
    }

    public StepInfo getStepInfo(String timestamp, int type) throws Exception {

        String s = requester.requestStepInfo(timestamp, type);
        // Uses parseJSONByInterface instead of parseJSON to build the StepInfo.
        return new StepInfo()
                .parseJSONByInterface(new JSONObject(s));
    }

    public RewardVideoInfo getRewardVideo(
            String podcastBookId, String groupId, int itemId, int priceStatus
    ) throws Exception {
        // groupId is a string, while itemId and priceStatus are ints.
        String s = requester.requestRewardVideo(podcastBookId, groupId, itemId, priceStatus);
        return new RewardVideoInfo()
                .parseJSON(new JSONObject(s));
    }

    public NewUserPushInfo getNewUserPush(int newUserPush) throws Exception {

        // The int newUserPush is forwarded, and the reply becomes a NewUserPushInfo.
        String s = requester.requestNewUserPush(newUserPush);
        return new NewUserPushInfo()
                .parseJSON(new JSONObject(s));
    }

    public ApplyShareBonusBean applyShareBonus(
            String cacheDir, String resId
    ) throws Exception {
        // cacheDir and resId are forwarded, and the reply is parsed into ApplyShareBonusBean.
        String s = requester.requestApplyShareBonus(cacheDir, resId);
        return new ApplyShareBonusBean()
                .parseJSON(new JSONObject(s));
    }

    public SearchBooksBeanInfo searchBooksList(
            String dpi, String pageType, int curPage, String pageSize, String key
    ) throws Exception {
        // curPage is the only int among the five search arguments.
        String s = requester.requestSearchBooksList(dpi, pageType, curPage, pageSize, key);
        return new SearchBooksBeanInfo()
                .parseJSON(new JSONObject(s));
    }
}
