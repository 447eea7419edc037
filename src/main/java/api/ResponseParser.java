/*
 * Each single-bean method wraps the answer text in a new JSONObject and hands it to a new bean of
 * the wanted type, and the caller gets whatever that bean's parseJSON returns. parseList works
 * differently: it skips the bean's own parsing and maps each element of the answer's pri.list
 * array onto the given class with Gson. No method keeps state between calls, so one parser can
 * serve any number of answers in any order. A text that cannot be read fails in the JSONObject
 * constructor, before any bean is touched.
 */
package api;

import android.content.Context;

import com.google.gson.Gson;
import com.tormedex.activity.discover.DiscoverInfo;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoBySpecialBlock;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.CloudShelfReadingRecordBean;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.tormedex.bean.FastOpenBook;
import com.tormedex.bean.FollowBookBean;
import com.tormedex.bean.GeXinResBeanInfo;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.LogoutVerifyInfo;
import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.bean.MissContentBeanInfo;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.SpecialPayBean;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.bean.comment.BookCommentSendResultInfo;
import com.tormedex.bean.comment.BookCommentUserStatusInfo;
import com.tormedex.bean.comment.BookOperationCommentResultInfo;
import com.tormedex.bean.order.LoadAlreadyBeanInfo;
import com.tormedex.bean.order.PreloadLoadChapterBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.database.bean.BookListByTypeResBeanInfo;
import com.tormedex.netbean.NetbeanParsePublic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's answers into beans: "pub" gives each bean its status, "pri" its fields
 * (see PublicBean). A text that is not a JSON object throws JSONException.
 */
public class ResponseParser {

    public Context context;

    /**
     * The constructor stores the context as given and checks nothing, so null is accepted.
     */
    public ResponseParser(Context context) {
        this.context = context;
    }

    /**
     * Like every single-bean method here, this builds a new bean on each call, so two answers
     * never share an instance.
     */
    public FastOpenBook parseFastOpenBook(String json) throws JSONException {
        return new FastOpenBook().parseJSON(new JSONObject(json));
    }

    public DoTaskGiveGiftBeanInfo parseDoTaskGiveGift(String json) throws JSONException {
        return new DoTaskGiveGiftBeanInfo().parseJSON(new JSONObject(json));
    }

    public BookstoreSearchBeanInfo parseBookstoreSearch(String json) throws JSONException {
        return new BookstoreSearchBeanInfo().parseJSON(new JSONObject(json));
    }

    public SpecialPayBean parseSpecialPay(String json) throws JSONException {
        return new SpecialPayBean().parseJSON(new JSONObject(json));
    }

    public MissContentBeanInfo parseMissContent(String json) throws JSONException {
        return new MissContentBeanInfo().parseJSON(new JSONObject(json));
    }

    public MakeUp230BeanInfo parseMakeUp230(String json) throws JSONException {
        return new MakeUp230BeanInfo().parseJSON(new JSONObject(json));
    }

    public LoginVerifyCodeBeanInfo parseLoginVerifyCode(String json) throws JSONException {
        return new LoginVerifyCodeBeanInfo().parseJSON(new JSONObject(json));
    }

    public UserGrowBean parseUserGrow(String json) throws JSONException {
        return new UserGrowBean().parseJSON(new JSONObject(json));
    }

    public AutoSearchLenovoBeanInfo parseSearchSuggestions(String json) throws JSONException {
        return new AutoSearchLenovoBeanInfo().parseJSON(new JSONObject(json));
    }

    public BookListByTypeResBeanInfo parseBookListByType(String json) throws JSONException {
        return new BookListByTypeResBeanInfo().parseJSON(new JSONObject(json));
    }

    public RechargeListBeanInfo parseRechargeList(String json) throws JSONException {
        return new RechargeListBeanInfo().parseJSON(new JSONObject(json));
    }

    public CloudShelfReadingRecordBean parseReadingRecord(String json) throws JSONException {
        return new CloudShelfReadingRecordBean().parseJSON(new JSONObject(json));
    }

    public LogoutVerifyInfo parseLogoutVerify(String json) throws JSONException {
        return new LogoutVerifyInfo().parseJSON(new JSONObject(json));
    }

    public NetbeanParsePublic parseNetbeanPublic(String json) throws JSONException {
        return new NetbeanParsePublic().parseJSON(new JSONObject(json));
    }

    public BookCommentUserStatusInfo parseBookCommentUserStatus(String json) throws JSONException {
        return new BookCommentUserStatusInfo().parseJSON(new JSONObject(json));
    }

    public GeXinResBeanInfo parseGeXin(String json) throws JSONException {
        return new GeXinResBeanInfo().parseJSON(new JSONObject(json));
    }

    /**
     * This goes through parseList, so the items come from pri.list, and a missing pri or list
     * gives an empty list rather than an exception.
     */
    public List<BookInfoBySpecialBlock> parseSpecialBlockList(String json) throws JSONException {
        return parseList(json, BookInfoBySpecialBlock.class);
    }

    public LoadAlreadyBeanInfo parseLoadAlready(String json) throws JSONException {
        return new LoadAlreadyBeanInfo().parseJSON(new JSONObject(json));
    }

    public DiscoverInfo parseDiscover(String json) throws JSONException {
        return new DiscoverInfo().parseJSON(new JSONObject(json));
    }

    /**
     * This is also read by parseList, so each item is mapped by Gson rather than by the bean's
     * parseJSON.
     */
    public List<FollowBookBean> parseFollowBooks(String json) throws JSONException {
        return parseList(json, FollowBookBean.class);
    }

    public BookstoreSearchResultBeanInfo parseSearchResult(String json) throws JSONException {
        return new BookstoreSearchResultBeanInfo().parseJSON(new JSONObject(json));
    }

    public PublicResBean parsePublicRes(String json) throws JSONException {
        return new PublicResBean().parseJSON(new JSONObject(json));
    }

    public BookInfoResBeanInfo parseBookDetail(String json) throws JSONException {
        return new BookInfoResBeanInfo().parseJSON(new JSONObject(json));
    }

    public BookReadProgressBeanInfo parseReadProgress(String json) throws JSONException {
        return new BookReadProgressBeanInfo().parseJSON(new JSONObject(json));
    }

    /**
     * This builds the nested chapter bean of BookInfoResBeanInfo directly from the whole answer
     * text, without a surrounding book detail bean.
     */
    public BookInfoResBeanInfo.ChapterInfoResBeanInfo parseChapterInfo(String json) throws JSONException {
        return new BookInfoResBeanInfo.ChapterInfoResBeanInfo().parseJSON(new JSONObject(json));
    }

    public LoginStatuCloudSysnBookBeanInfo parseCloudSyncBooks(String json) throws JSONException {
        return new LoginStatuCloudSysnBookBeanInfo().parseJSON(new JSONObject(json));
    }

    public AccountOperateBeanInfo parseAccountOperate(String json) throws JSONException {
        return new AccountOperateBeanInfo().parseJSON(new JSONObject(json));
    }

    /**
     * This reads the answer exactly as parseLogoutVerify does: both build a LogoutVerifyInfo from
     * the whole text.
     */
    public LogoutVerifyInfo parseLogoutVerifyByType(String json) throws JSONException {
        return new LogoutVerifyInfo().parseJSON(new JSONObject(json));
    }

    public BookDetailListBeanInfo parseBookDetailList(String json) throws JSONException {
        return new BookDetailListBeanInfo().parseJSON(new JSONObject(json));
    }

    public MakeUp231BeanInfo parseMakeUp231(String json) throws JSONException {
        return new MakeUp231BeanInfo().parseJSON(new JSONObject(json));
    }

    public PreloadLoadChapterBeanInfo parsePreloadChapter(String json) throws JSONException {
        return new PreloadLoadChapterBeanInfo().parseJSON(new JSONObject(json));
    }

    public BookCommentInfo parseBookComments(String json) throws JSONException {
        return new BookCommentInfo().parseJSON(new JSONObject(json));
    }

    public BookCommentSendResultInfo parseSendCommentResult(String json) throws JSONException {
        return new BookCommentSendResultInfo().parseJSON(new JSONObject(json));
    }

    public BookOperationCommentResultInfo parseOperateCommentResult(String json) throws JSONException {
        return new BookOperationCommentResultInfo().parseJSON(new JSONObject(json));
    }

    public RankTopResBeanInfo parseRankTop(String json) throws JSONException {
        return new RankTopResBeanInfo().parseJSON(new JSONObject(json));
    }

    /** The "list" array of the answer's "pri" part; none gives an empty list. */
    public <T> List<T> parseList(String json, Class<T> type) throws JSONException {
        // The list is made before anything is read, so every path that returns gives a non-null
        // list that the caller can add to.
        List<T> list = new ArrayList<>();
        // optJSONObject gives null instead of throwing when pri is absent or is not an object, so
        // only an unreadable answer text throws here.
        JSONObject pri = new JSONObject(json).optJSONObject("pri");
        // This is likewise null when list is missing or is not an array, and then the loop is
        // skipped.
        JSONArray array = pri == null ? null : pri.optJSONArray("list");
        if (array != null) {
            // One Gson instance is made per call and used only inside this loop.
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into JSON text and mapped onto type by Gson's field
                // matching. For example, pri.list = [{"a":1},{"a":2}] gives two objects in that
                // order. A null element, whose text is "null", adds null to the list. Gson's own
                // parse errors are unchecked and are not caught here.
                list.add(gson.fromJson(array.get(i).toString(), type));
            }
        }
        return list;
    }
}
