/*
 * Keeps app settings, flags, counters and per-user, per-book or per-day values in one private
 * SharedPreferences file behind a single shared instance. getInstance records the application
 * context and, on first use, opens the file and one shared Editor. Every accessor then goes
 * through the put and get helpers near the end: writes call apply() and reads pass a default. Many
 * keys join a fixed text with a user id from getUserId, a book id or today's date string, so a
 * setter and its getter must build the same key. Some values are also cached in fields of that one
 * instance.
 */
package m2;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;
import com.tormedex.bean.UpdateAppBean;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import a0.AdManager;
import l0.AppHolder;
import tracking.EventTracker2;
import util.StatHelper;
import utils.PermissionHelper;

public class AppPrefs {
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully published reference. It is
     * assigned after prefsEditor, so any thread that reads a non-null prefs also sees the editor
     * set.
     */
    public static volatile SharedPreferences prefs;
    /**
     * One editor is shared by every write path. The put helpers apply() it, while saveUserId,
     * updateSignInState, clearState, clearTime and clearAllPrefs commit() it synchronously. Edits
     * queued on it by one caller are written by whichever apply or commit runs next.
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds the application context, not the caller's context, so keeping it in a static field
     * does not pin an Activity. Any getInstance call with a non-null context replaces it.
     */
    public static Context appContext;
    /**
     * This is the instance every getInstance call returns. The instance fields further down, such
     * as the install state, cached balance, voucher and flags, all live on this one object.
     */
    public static AppPrefs defaultInstance = new AppPrefs();


    /**
     * Always returns defaultInstance. The context only refreshes appContext and, on the first call
     * with a usable context, opens the file. Precondition: some call must have supplied a non-null
     * context first, because every accessor dereferences prefs or prefsEditor with no null check.
     */
    public static AppPrefs getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (prefs == null) {
            synchronized (AppPrefs.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // opening the file and making a second editor. The appContext check leaves both
                // fields null when no context has been given yet.
                if (prefs == null && appContext != null) {
                    // MODE_PRIVATE limits access to the file to this app's own user id.
                    SharedPreferences sp = appContext.getSharedPreferences("melroro.shareInfo", Context.MODE_PRIVATE);
                    prefsEditor = sp.edit();
                    prefs = sp;
                }
            }
        }
        return defaultInstance;
    }

    public static AppPrefs getDefault() {
        // If AppHolder returns null, getInstance keeps any appContext stored earlier, so this
        // still works after one earlier call with a real context.
        return AppPrefs.getInstance(AppHolder.getContext());
    }


    /**
     * 设置Uncaught exception发生时间
     */
    public void setUncaughtExceptionTime(long time) {
        putLongValue("key_uncaught_exception_time", time);
    }

    /**
     * 获取Uncaught exception发生时间 -1代表未发生
     */
    public long getUncaughtExceptionTime() {
        return getLongValue("key_uncaught_exception_time", -1);
    }


    public void setInitMarketingBooks(boolean flag) {
        putBooleanValue("initMarketingBooks", flag);
    }

    /**
     * 标记推荐项红点，并记录标记时间
     *
     * @param cellId 推荐项ID
     */
    public void markRecommendDot(String cellId) {
        // Sets this cell's flag but writes one timestamp shared by all cells. Marking any cell
        // therefore restarts the four-hour window that checkRecommendDot applies to every unmarked
        // cell.
        putBooleanValue(cellId, true);
        putLongValue("sp.main.recommend.dot.long", System.currentTimeMillis());
    }


    /**
     * 推荐项红点：已标记或距上次标记超过4小时返回true
     */
    public boolean checkRecommendDot(String cellId) {
        if (getBooleanValue(cellId)) {
            return true;
        }
        // When nothing was ever marked, the default is the current time, so the difference is
        // about 0 and the dot is not shown. Nothing is shown until some cell has been marked.
        long lastMarkTime = getLongValue("sp.main.recommend.dot.long", System.currentTimeMillis()); // 上次存储标记的时间
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, which stays well inside int range. For example, with
        // a mark at 09:00 the check at 13:00:01 is over the limit and the dot shows.
        if ((System.currentTimeMillis() - lastMarkTime) > (4 * 60 * 60 * 1000)) {
            // Marking sets this cell's flag, so its later checks return true at the first branch
            // without looking at the time. It also moves the shared timestamp for all other cells.
            markRecommendDot(cellId); // 此次展示了红点，就要做上标记
            return true;
        } else {
            return false;
        }
    }

    public boolean isReadBookToastShown(String bookid) {
        // The book id is appended straight after the prefix. A null bookid turns into the text
        // "null" inside the key, as Java string concatenation does.
        return getBooleanWithDefault("dz_read_book_is_show_toast" + bookid, false);
    }

    public void markReadBookToast(String bookid) {
        putBooleanValue("dz_read_book_is_show_toast" + bookid, true);
    }

    public boolean isToastShownInVipBook(String bookid) {
        return getBooleanWithDefault("reader_show_toast_in_vip_book" + bookid, false);
    }

    /**
     * key中存储的日期是否为今天
     */
    public boolean isTodayMark(String key) {
        // Compares the stored mark with today's "yyyyMMdd" string from the same formatter that
        // setTodayMark uses. A missing mark reads as "" and never matches.
        String today = ReportParams.formatNow("yyyyMMdd");
        String todayMark = getStringWithDefault(key, "");
        return today.equals(todayMark);
    }

    public int getAdFreeUser() {
        return getIntWithDefault("ad_free_user", 0);
    }

    public void setAdFreeUser(int value) {
        putInt("ad_free_user", value);
    }

    public boolean isAdFreeUser() {
        // Only the stored value 1 counts as ad-free. The default 0 and any other number mean not
        // ad-free.
        return getAdFreeUser() == 1;
    }

    public void setAdFreeCause(String value) {
        // Stores the cause first, then sends one statistics event for each of the three known
        // codes. Any other value, including null or empty, is stored without an event.
        putString("ad_free_user_cause", value);

        if (TextUtils.equals(value, "01")) {
            StatHelper.onEvent(AppHolder.getContext(), "event_ad_client_free_type_1");
        } else if (TextUtils.equals(value, "02")) {
            StatHelper.onEvent(AppHolder.getContext(), "event_ad_server_free_type_1");
        } else if (TextUtils.equals(value, "03")) {
            StatHelper.onEvent(AppHolder.getContext(), "event_ad_server_free_type_2");
        }
    }

    /**
     * @return 免广告的原因，不是免广用户返回空字符串
     */
    public String getAdFreeCause() {
        return getStringWithDefault("ad_free_user_cause", "");
    }

    public boolean isFree002(String type) {
        // A pure comparison that reads no preference. A null type gives false because the literal
        // is the receiver of equals.
        if ("f002".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 设置免广告时间
     */
    public void setAdFreeTime(long time) {
        putLongValue("ad.free.time.v2", time);
    }

    public long getAdFreeTime() {
        return getLongValue("ad.free.time.v2", 0);
    }

    public void setAdFreeChapter(int value) {
        putInt("ad.free.chapter.v2", value);
    }

    public int getAdFreeChapter() {
        return getIntWithDefault("ad.free.chapter.v2", 0);
    }

    public void setLastFreeAdTime(long time) {
        putLongValue("last_set_free_ad_time", time);
    }

    public long getLastFreeAdTime() {
        return getLongValue("last_set_free_ad_time", 0);
    }

    public void setFreeAdConfig(String value) {
        putString("dz_free_ad_config_v3", value);
    }

    public String getFreeAdConfig() {
        return getStringWithDefault("dz_free_ad_config_v3", "");
    }


    public void setBookHasShowStartAd(String bookid, int value) {
        putInt("dz_book_has_show_start_ad_" + bookid, value);
    }

    public int getBookHasShowStartAd(String bookid) {
        return getIntWithDefault("dz_book_has_show_start_ad_" + bookid, 0);
    }

    public void setIntAdHours(int value) {
        putInt("dz_int_ad_hours", value);
    }

    public int getIntAdHours() {
        // Defaults to 24 when unset. canInitAd compares the app's age in whole hours with this
        // number.
        return getIntWithDefault("dz_int_ad_hours", 24);
    }

    public int getAdUnlockChapter(String bid) {
        // Per-book key with no separator between prefix and id. A book with no stored value reads
        // as 20.
        return getIntWithDefault("ad.unlock.chapter.v2" + bid, 20);
    }

    public void setAdUnlockChapter(String bid, int value) {
        putInt("ad.unlock.chapter.v2" + bid, value);
    }

    public void setAppExitTimeMax(int value) {
        putInt("app.exit.time.max", value);
    }

    public int getAppExitTimeMax() {
        return getIntWithDefault("app.exit.time.max", 1);
    }

    public int getDailyExitTime() {
        // The key starts with today's date string, so each day counts from 0 under its own key.
        // Keys for earlier days stay in the file.
        return getIntWithDefault(ReportParams.formatNow("yyyyMMdd") + "app.exit.time", 0);
    }

    public void incrementDailyExitTime() {
        // Read, add one, write back under today's key. For example, a stored 2 becomes 3.
        int exitTime = getDailyExitTime() + 1;
        String today = ReportParams.formatNow("yyyyMMdd");
        putInt(today + "app.exit.time", exitTime);
    }

    public void recordAdCloseGiftTime() {
        putLongValue("dz_ad_close_gift_show_day_time", System.currentTimeMillis());
    }

    public long getAdCloseGiftShowDayTime() {
        // -1 means recordAdCloseGiftTime has never run.
        return getLongValue("dz_ad_close_gift_show_day_time", -1);
    }

    public int getAdCloseGiftShow() {
        return getIntWithDefault("dz_ad_close_gift_show", 0);
    }

    public void setAdCloseGiftShow(int value) {
        putInt("dz_ad_close_gift_show", value);
    }

    public int getReaderToastSwitch() {
        return getIntWithDefault("dz_9000_reader_toast_switch", 0);
    }

    public void setReaderToastSwitch(int value) {
        putInt("dz_9000_reader_toast_switch", value);
    }

    public String getInstallInnerBookSource() {
        return getStringWithDefault("inner_book_source", "0");
    }

    public void setInnerBookSource(String innerBookSource) {
        putString("inner_book_source", innerBookSource);
    }

    public void setEnableHttpEncrypt(boolean enable) {
        putBooleanValue("dz_enable_http_encrypt", enable);
    }

    public boolean isHttpEncrypt() {
        // Reads as true until something stores false.
        return getBooleanWithDefault("dz_enable_http_encrypt", true);
    }

    /**
     * 获取一天的循环的第多少条
     *
     * @param cycle
     * @return
     */
    public String nextLogTodayIndex(int cycle) {

        // The first call on a new day finds no mark for today. It stamps today, resets the counter
        // to 0 and returns "0". Later calls that day return 1, 2, 3 and so on. Each cycle value
        // keeps its own mark and counter, because both keys end with the cycle number.
        if (isTodayMark("dz_log_today_index_mark" + cycle)) {
            int index = getIntWithDefault("dz_log_today_index" + cycle, 0);
            // Pre-increment, so the stored value and the returned value are the same number.
            putInt("dz_log_today_index" + cycle, ++index);
            return String.valueOf(index);
        } else {
            setTodayMark("dz_log_today_index_mark" + cycle);
            putInt("dz_log_today_index" + cycle, 0);
            return "0";
        }
    }

    public String getDeviceAndroidId() {
        return getStringWithDefault("dz_device_android_id", "");
    }

    public String getOaid() {
        return getStringWithDefault("dz_oaid", "");
    }

    /**
     * 保存ANDROID-OAID
     */
    public void setOaid(String oaid) {
        putString("dz_oaid", oaid);
    }

    public void setDeviceAndroidId(String androidId) {
        putString("dz_device_android_id", androidId);
    }

    /**
     * 对比上次记录的版本号，判断是全新安装、升级安装还是非首次安装
     */
    public void checkInstallVersion() {
        // Runs once per process. installChecked is a field of the single in-memory instance, so
        // repeat calls return at once and installState keeps the first result. Until this method
        // runs, installState stays 3, and the install queries below report an ordinary, non-first
        // start.
        if (installChecked) {
            return;
        }
        installChecked = true;

        String lastVersion = getStringWithDefault("dz.app.install.last.version", "");
        String curVersion = AppUtils.getVersionName(appContext);
        // No stored version means a fresh install: state 1, and the current version name is saved.
        // For example, stored "" and current "A" give state 1 with "A" stored.
        if (TextUtils.isEmpty(lastVersion)) {
            installState = 1;
            putString("dz.app.install.last.version", curVersion);
        } else if (!TextUtils.equals(curVersion, lastVersion)) {
            installState = 2;
            putString("dz.app.install.last.version", curVersion);
        } else {
            // Same version as stored: state 3, and nothing is written.
            installState = 3;
        }
    }

    public boolean isFreshInstall() {
        return installState == 1;
    }

    /**
     * 全新安装或升级安装
     */
    public boolean isNewOrUpgradeInstall() {
        // True for states 1 and 2. Because the field starts at 3, it is false whenever
        // checkInstallVersion has not yet run in this process.
        return installState != 3;
    }

    public boolean isAppUpgraded() {
        return installState == 2;
    }

    public boolean isAppUpgradedCheck() {
        return installState == 2;
    }

    public void setSingChannelId(String singChannelId) {
        putString("sing_channel_id", singChannelId);
    }

    public String getSingChannelId() {
        return getStringWithDefault("sing_channel_id", "");
    }

    public String getVipChannelId() {
        return getStringWithDefault("vip_channel_id", "");
    }

    public void setVipChannelId(String vipChannelId) {
        putString("vip_channel_id", vipChannelId);
    }

    public void setLosingUserDialogShown(boolean showed) {
        putBooleanValue("dz_showed_losing_user_dialog", showed);
    }

    public boolean isShowedLosingUserDialog() {
        return getBooleanValue("dz_showed_losing_user_dialog");
    }

    public void setAutoUpdate(boolean isAutoUpdate) {
        putBooleanValue("isAutoUpdate", isAutoUpdate);
    }

    public boolean isAutoUpdate() {
        return getBooleanWithDefault("isAutoUpdate", true);
    }

    public boolean isChannelReset() {
        return getBooleanWithDefault("dz.app.channel.retset", false);
    }

    public void setChannelReset(boolean isReset) {
        putBooleanValue("dz.app.channel.retset", isReset);
    }

    public void setAutoOrderChapter(boolean isAutoOrder) {
        putBooleanValue("dz.auto.order.chapter", isAutoOrder);
    }

    public boolean isAutoOrderChapter() {
        return getBooleanWithDefault("dz.auto.order.chapter", false);
    }

    public void setAutoOrderChange(String bookId, boolean change) {
        putBooleanValue("dz.change.auto.order." + bookId, change);
    }

    public boolean isAutoOrderChanged(String bookId) {
        return getBooleanWithDefault("dz.change.auto.order." + bookId, false);
    }

    public String getActivityLastModify() {
        // Reads the file only while the cached field is empty. Once a non-empty value is cached,
        // later changes to the stored key are not seen unless they go through
        // setActivityLastModify, which updates the field and the file together.
        if (TextUtils.isEmpty(activityLastModify)) {
            activityLastModify = getStringValue("activityLastModify");
        }
        return activityLastModify;

    }

    public void setActivityLastModify(String activityLastModify) {
        this.activityLastModify = activityLastModify;
        putString("activityLastModify", activityLastModify);
    }

    public void setSearchHistory(String searchHistory) {
        putString("key_search_history", searchHistory);
    }

    public String getSearchHistory() {
        return getStringValue("key_search_history");
    }

    /**
     * 设置显示昨日阅读
     *
     * @param isShowTips 是否显示
     */
    public void setLastBookTips(boolean isShowTips) {
        // Stores "true" or "false" stamped with today's date. The tip flag therefore lapses at the
        // next date change, and the getter goes back to its default.
        setTodayJsonValue("dz_show_last_book_tips", "" + isShowTips);
    }

    /**
     * 是否显示昨日阅读
     */
    public boolean isShowLastBookTips() {
        // True only for the exact text "true" stamped with today's date. On any other day it falls
        // back to "false".
        return TextUtils.equals("true", getTodayJsonValue("dz_show_last_book_tips", "false"));
    }

    public void setChapterEndRecommend(boolean chapterEndRecommend) {
        putBooleanValue("dz.chapter.end.recommend", chapterEndRecommend);
    }

    public boolean isChapterEndRecommend() {
        return getBooleanWithDefault("dz.chapter.end.recommend", true);
    }

    public int getAppCounter() {
        return getIntWithDefault("app.counter", 0);
    }

    public void incrementAppCounter() {
        putInt("app.counter", getAppCounter() + 1);
    }

    public boolean isWaitFetchOaid() {
        return getBooleanWithDefault("dz_wait_fetch_oaid", false);
    }

    public void setWaitFetchOaid(boolean waitFetchOaid) {
        putBooleanValue("dz_wait_fetch_oaid", waitFetchOaid);
    }

    public void setNeedCheckPermission(boolean needCheckPermission) {
        putBooleanValue("needCheckPermission", needCheckPermission);
    }

    public boolean needCheckPermission() {
        // From Android 10 (API 29) on, this returns false without reading anything. Below that, an
        // already granted READ_PHONE_STATE also returns false. Only when that permission is
        // missing does the stored flag decide, and it defaults to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        boolean readPhonePermission = new PermissionHelper().hasPermissions(new String[]{Manifest.permission.READ_PHONE_STATE});
        if (readPhonePermission) {
            return false;
        }
        return getBooleanWithDefault("needCheckPermission", true);
    }

    public void markPermissionDenied(String permission) {
        putBooleanValue("dz_permission_denied_" + permission, true);
    }

    public boolean isPermissionDenied(String permission) {
        return getBooleanWithDefault("dz_permission_denied_" + permission, false);
    }

    public String getUserAction() {
        return getStringValue(userActionKey);
    }

    public void setUserAction(String userAction) {
        putString(userActionKey, userAction);
    }

    /**
     * "1"：开启免密 "2"：关闭免密
     *
     * @param statusSign 是否开启免密开关
     */
    public void setOpenSign(String statusSign) {
        // Only "1" and "2" change the stored flag. Any other value, including null, leaves it as
        // it was, and isOpenSign reads true if it was never set.
        if (TextUtils.equals(statusSign, "1")) {
            putBooleanValue("dz.sp.is.open.sign", true);
        } else if (TextUtils.equals(statusSign, "2")) {
            putBooleanValue("dz.sp.is.open.sign", false);
        }
    }

    public boolean isOpenSign() {
        return getBooleanWithDefault("dz.sp.is.open.sign", true);
    }

    public void setVipPayNoLogin(boolean noLogin) {
        putBooleanValue("dz.vip.pay.no.login", noLogin);
    }

    public boolean isVipPayNoLogin() {
        return getBooleanWithDefault("dz.vip.pay.no.login", true);
    }

    public void setToastInVipBook(String bookId, boolean showed) {
        putBooleanValue("reader_show_toast_in_vip_book" + bookId, showed);

    }

    public void setStepCountRealNum(float num) {
        putFloatValue("dz_stepcount_realnum", num);

    }

    public float getStepCountRealNum() {
        return getFloatValue("dz_stepcount_realnum", 0f);
    }

    public void setStepCountReferNum(float num) {
        putFloatValue("dz_stepcount_refernum", num);

    }

    public float getStepCountReferNum() {
        return getFloatValue("dz_stepcount_refernum", 0f);
    }

    public void setStepCountDate(String date) {
        putString("dz_stepcount_date", date);

    }

    public String getStepCountDate() {
        return getStringWithDefault("dz_stepcount_date", "");
    }

    public boolean isSdkMode() {
        return getBooleanWithDefault("dz.sdk.mode", false);
    }

    public void setSdkMode(boolean sdkMode) {
        putBooleanValue("dz.sdk.mode", sdkMode);
    }

    public void setAgreeProtocol(boolean isAgree) {
        putBooleanValue("is_agree_use_protocol", isAgree);
    }

    public boolean isAgreeProtocol() {
        return getBooleanWithDefault("is_agree_use_protocol", false);
    }

    /**
     * 保存华为市场子渠道号
     *
     * @param hwSubChid
     */
    public void setHwSubChid(String hwSubChid) {
        putString("hw_sub_chid", hwSubChid);
    }

    /**
     * @return hw_sub_chid
     */
    public String getHwSubChid() {
        return getStringWithDefault("hw_sub_chid", "-1");
    }

    public String getSecretUrl() {
        // A value stored under the key replaces the built-in default; the same holds for the two
        // agreement getters below.
        return getStringWithDefault("dz.own.secret.url", "http://protocol.example/protocol/privacy_policy.html");
    }

    public String getOwnAgreementUrl() {
        return getStringWithDefault("dz.own.agreement.url", "http://protocol.example/protocol/agreement.html");
    }

    public String getVipAgreementUrl() {
        return getStringWithDefault("dz.vip.agreement.url", "http://protocol.example/protocol/vip-agreement.html");
    }

    public void setDefaultFontSize(boolean defaultSize) {
        putBooleanValue("sp.reader.set.default.font.size", defaultSize);
    }

    public boolean isDefaultFontSize() {
        return getBooleanWithDefault("sp.reader.set.default.font.size", false);
    }

    public boolean isShelfPreferenceSelected() {
        return getBooleanWithDefault("dz.sp.book.shelf.preference.select", false);
    }

    public void setShelfPreferenceSelect(boolean select) {
        putBooleanValue("dz.sp.book.shelf.preference.select", select);
    }

    /**
     * 保存签到接口地址
     *
     * @param url
     */
    public void setSignInUrl(String url) {
        putString("signinurl", url);
    }

    public String getSignInUrl() {
        return getStringWithDefault("signinurl", "");
    }

    public boolean isTodaySigned() {
        // The mark key begins with the current user id, so each account has its own sign state.
        // With no user id the prefix is empty, and all signed-out use shares one mark.
        return isTodayMark(getUserId() + "user.today.sign");
    }

    public void updateSignInState(boolean signIn) {
        // On sign-in, today's yyyy-MM-dd date replaces the stored current date only if it sorts
        // later, and the old date moves to the last-sign-in slot. String order works here because
        // the format has fixed width. For example, stored day D and today D+1 move D to last and
        // store D+1; a second call on D+1 compares equal and changes neither.
        if (signIn) {
            // 签到后需要将签到的时间更新
            String lastSignDate = getSignInDate();
            String today = ReportParams.formatNow("yyyy-MM-dd");
            if (TextUtils.isEmpty(lastSignDate)) {
                setSignInDate(today);
            } else {
                if (lastSignDate.compareTo(today) < 0) {
                    setLastSignInDate(lastSignDate);
                    setSignInDate(today);
                }
            }
            // The today mark is written on every sign-in call, even when both dates were left as
            // they were.
            setTodayMark(getUserId() + "user.today.sign");
        } else {
            // Removes the per-user mark and commits, so the change reaches disk before the method
            // returns, unlike the apply-based helpers.
            prefsEditor.remove(getUserId() + "user.today.sign");
            prefsEditor.commit();
        }
    }

    /**
     * 保存vip签到接口地址
     *
     * @param url
     */
    public void setVipSignInUrl(String url) {
        putString("vipsigninurl", url);
    }

    public String getVipSignInUrl() {
        return getStringWithDefault("vipsigninurl", "");
    }

    /**
     * 保存当前的签到时间
     *
     * @param signDate
     */
    public void setSignInDate(String signDate) {
        putString("dz_currentsignin_date", signDate);
    }

    public String getSignInDate() {
        return getStringWithDefault("dz_currentsignin_date", "");
    }

    /**
     * 保存上次签到日期
     *
     * @param signDate
     */
    public void setLastSignInDate(String signDate) {
        putString("dz_lastsignin_date", signDate);
    }

    /**
     * 读取上次签到日期
     */
    public String getLastSignInDate() {
        return getStringWithDefault("dz_lastsignin_date", "");
    }


    public String getScoreExchangeUrl() {
        return getStringWithDefault("score.exchange.url", "");
    }

    public void setScoreExchangeUrl(String url) {
        putString("score.exchange.url", url);
    }

    public void markScoreExchangeClicked() {
        setTodayMark(getUserId() + "score.exchange.url.click");

    }

    public boolean isScoreExchangeClicked() {
        return isTodayMark(getUserId() + "score.exchange.url.click");
    }

    /**
     * @param numWeek
     */
    public void setNumWeek(int numWeek) {
        putInt("dz.sp.num_week", numWeek);
    }

    /**
     * @return numWeek
     */
    public int getNumWeek() {
        return getIntWithDefault("dz.sp.num_week", -1);
    }

    public String getFirstChannelId() {
        return getStringWithDefault("sp.log.first_channel_id", "");
    }

    public void setFirstChannelId(String channelId) {
        putString("sp.log.first_channel_id", channelId);
    }

    /**
     * 是否阅读过书
     *
     * @param isReadBook
     */
    public void setReadBook(boolean isReadBook) {
        putBooleanValue("sp.log.read.is.read", isReadBook);
    }

    /**
     * 是否阅读过书籍
     *
     * @return
     */
    public boolean isReadBook() {
        return getBooleanWithDefault("sp.log.read.is.read", false);
    }

    /**
     * 更新的图书数量
     *
     * @param bookNum
     */
    public void setUpdateBookNum(int bookNum) {
        putInt("key_update_book_num", bookNum);
    }

    /**
     * 获取图书数量
     *
     * @return
     */
    public int getUpdateBookNum() {
        return getIntWithDefault("key_update_book_num", 0);
    }

    public void setNaturalDay(String numDay) {
        putString("newnaturalday", numDay);
    }

    public String getNaturalDay() {
        return getStringWithDefault("newnaturalday", "");
    }

    public void setNaturalDay2(String numDay) {
        putString("newnaturalday2", numDay);
    }

    public String getNaturalDay2() {
        return getStringWithDefault("newnaturalday2", "");
    }

    /**
     * 是否第一次启动，默认值为true
     *
     * @return
     */
    public boolean isFirstStart() {
        return getBooleanWithDefault("sp.global.first.start", true);
    }

    public void clearFirstStart() {
        putBooleanValue("sp.global.first.start", false);
    }

    public void markBookOpened(String bookId) {
        putBooleanValue("book_opened_" + bookId, true);
    }

    public boolean isBookOpened(String bookId) {
        return getBooleanWithDefault("book_opened_" + bookId, false);
    }

    /**
     * @param isQuitRead
     */
    public void setQuitRead(boolean isQuitRead) {
        putBooleanValue("sp.log.read.is.quit", isQuitRead);
    }

    /**
     * @return
     */
    public boolean isQuitRead() {
        return getBooleanWithDefault("sp.log.read.is.quit", false);
    }

    /**
     * @param bookId
     */
    public void setFirstOpenBookId(String bookId) {
        putString("sp.log.read.first.open.bid", bookId);
    }

    /**
     * 获取打开过的第一本书
     *
     * @return
     */
    public String getFirstOpenBookId() {
        return getStringWithDefault("sp.log.read.first.open.bid", "");
    }

    /**
     * 获取打开过的第一本书的名字
     *
     * @return
     */
    public String getFirstOpenBookName() {
        return getStringWithDefault("sp.log.read.first.open.bname", "");
    }

    /**
     * @param bName
     */
    public void setFirstOpenBookName(String bName) {
        putString("sp.log.read.first.open.bname", bName);
    }

    public void setFirstMediaName(String name) {
        putString("sp.log.first.media.name", name);
    }

    public String getFirstMediaName() {
        return getStringWithDefault("sp.log.first.media.name", "");
    }

    /**
     * @return
     */
    public boolean isFirstBook() {
        return getBooleanWithDefault("sp.global.first.book", true);
    }

    public void clearFirstBook() {
        putBooleanValue("sp.global.first.book", false);
    }

    /**
     * 是否用户第一次绑定
     *
     * @return
     */
    public boolean isFirstBindAccount() {
        return getBooleanWithDefault("sp.global.first.bind.account", true);
    }

    public void clearFirstBindAccount() {
        putBooleanValue("sp.global.first.bind.account", false);
    }

    /**
     * 保存用户id并上报
     */
    public boolean saveUserIdAndSync(String userId) {
        // An empty suffix writes the same "sp.user.id" key that getUserId reads. The id is then
        // reported as read back through getUserId, so a saved "null" or "NULL" is reported as an
        // empty string. The result is commit's success flag.
        boolean ret = saveUserId(userId, "");
        //上报用户id
        EventTracker2.setUserId(AppPrefs.getDefault().getUserId());
        return ret;
    }

    public boolean saveUserId(String userId, String key) {
        // The key argument is appended to the base key. Only the empty suffix is read back by
        // getUserId. This write uses commit(), which is synchronous, unlike the put helpers.
        prefsEditor.putString("sp.user.id" + key, userId);
        return prefsEditor.commit();
    }

    public String getUserId() {
        String userId = prefs.getString("sp.user.id", "");
        // Only these two exact spellings are treated as no user. Other spellings such as "Null"
        // are returned unchanged.
        if ("null".equals(userId) || "NULL".equals(userId)) {
            userId = "";
        }
        return userId;
    }

    public boolean isNetPaused() {
        // Worked out once and cached in gxbNetPaused. The result is true only for the two listed
        // channel values, and then only when "gxbIsCheck" is false or "gxb.net.pause" is true. For
        // example, a listed channel with neither key stored gives true, while any other channel
        // gives false whatever is stored.
        if (gxbNetPaused == null) {
            String channel = ChannelUtils.getChannel(appContext);
            gxbNetPaused = getBooleanWithDefault("gxb.net.pause", "K999999".equals(channel) || "K101027".equals(channel));
            // getInstance returns this same instance, so this is a read from the same file.
            boolean isGxbCheck = getInstance(appContext).getBooleanWithDefault("gxbIsCheck", true);
            gxbNetPaused = ("K999999".equals(channel) || "K101027".equals(channel)) && (!isGxbCheck || gxbNetPaused);
        }
        return gxbNetPaused;
    }

    /**
     * @param pause
     */
    public void setGxbNetPause(boolean pause) {
        // Sets the cache as well. Afterwards isNetPaused returns this value directly, with no
        // channel check, for the rest of the process.
        gxbNetPaused = pause;
        putBooleanValue("gxb.net.pause", pause);
    }

    /**
     * 记录最近阅读的章节id，最多保留30个
     *
     * @param chapterId
     */
    public void appendReadChapterId(String chapterId) {
        // Keeps the 30 most recent distinct chapter ids as one '#'-joined string. New ids go at
        // the end and the oldest drop off the front. The lifetime chapter counter goes up only
        // when an id is new to the list, so an id that was dropped counts again if read later.
        String ids = getStringWithDefault("read_chapter_ids", "");

        ArrayList<String> idsArr = new ArrayList<String>();
        // Empty list: the id alone becomes the stored string and is counted. The else branch is
        // skipped, so chapterId is stored as it is.
        if (TextUtils.isEmpty(ids)) {
            // 给阅读章数加1
            incrementReadChapterNum();
        } else {
            if (ids.contains("#")) {
                idsArr.addAll(Arrays.asList(ids.split("#")));
            } else {
                idsArr.add(ids);
            }
            //过滤
            if (!idsArr.contains(chapterId)) {
                idsArr.add(chapterId);
                // 给阅读章数加1
                incrementReadChapterNum();
            }
            int size = idsArr.size();
            int max = 30;
            int start = 0;
            // With the stored list already capped at 30 and at most one id added per call, size is
            // at most 31, so start is 0 or 1. For example, 30 stored ids plus a new one give size
            // 31 and start 1, and the oldest id is dropped.
            if (size > max) {
                start = size - max; //数据截止范围
            }
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < idsArr.size(); i++) {
                // The first kept id gets no leading '#', so the string never starts with a
                // separator.
                sb.append(i == start ? "" : "#").append(idsArr.get(i));
            }
            // chapterId now carries the joined list to the single putString below, which handles
            // both branches.
            chapterId = sb.toString();
        }
        putString("read_chapter_ids", chapterId);
    }

    public void incrementReadChapterNum() {
        putLongValue("read_chapter_num", getReadChapterNum() + 1);
    }

    public long getReadChapterNum() {
        return getLongValue("read_chapter_num", 0);
    }


    /**
     * 当天阅读总时长
     */
    public long getTodayDurationTime() {
        return getLongValue("today_duration_time", 0);
    }

    /**
     * 累加当天阅读时长
     *
     * @param duration 本次的阅读时长
     */
    public void addTodayDuration(long duration) {
        // Adds to the running total with no date check. Nothing here clears it by day; only
        // resetTodayDuration sets it back to 0.
        putLongValue("today_duration_time", getTodayDurationTime() + duration);
    }

    /**
     * 重置当天阅读时长
     */
    public void resetTodayDuration() {
        putLongValue("today_duration_time", 0);
    }

    /**
     * @return 总阅读时长
     */
    public long getDurationTime() {
        return getLongValue("duration_time", 0);
    }

    public void setDurationTime(long duration) {
        putLongValue("duration_time", duration);
    }

    public void setReadingTime(long time) {
        // The key begins with the user id, so each account keeps its own reading time, and
        // signed-out use keeps one under the bare suffix.
        putLongValue(getUserId() + "sp.reading.time", time);
    }

    public long getReadingTime() {
        return getLongValue(getUserId() + "sp.reading.time", 0);
    }


    public void setReadTime(long time) {
        putLongValue("readTime", time);
    }

    public long getReadTime() {
        return getLongValue("readTime", 0);
    }

    /**
     * 设置为性别引导已经弹起过
     */
    public void setKeySexGuideShowed(boolean isKeySexGuideShowed) {
        // Unlike the keys that begin with the user id, this one ends with it. The getter below
        // must build the same order.
        putBooleanValue("key_sex_guide_showed" + getUserId(), isKeySexGuideShowed);
    }

    /**
     * @return 是否弹起过性别引导
     */
    public boolean isKeySexGuideShowed() {
        return getBooleanWithDefault("key_sex_guide_showed" + getUserId(), false);
    }

    public boolean isReaderListener() {
        // Stored as an int. An unset key counts as 1, so the check is on by default; any value
        // other than 1 turns it off.
        return getIntWithDefault("sp.reader.listener", 1) == 1;
    }

    /**
     * ocpc打开书籍
     */
    public void recordOcpcOpenBook() {
        putLongValue("ocpc_open_book", System.currentTimeMillis());
    }


    /**
     * 是否显示协议页
     */
    public boolean shouldShowProtocol() {
        // Shown only when SystemInfo says a protocol is needed and the user has not yet agreed.
        // getDefault returns this same instance.
        if (!SystemInfo.needsProtocol()) {
            return false;
        }
        return !AppPrefs.getDefault().isAgreeProtocol();
    }

    public boolean isRoot() {
        return getBooleanWithDefault("dz.sp.root", false);
    }

    public void setRoot() {
        putBooleanValue("dz.sp.root", true);
    }

    public boolean isFreeUserGuideShown() {
        return getBooleanWithDefault("dz_is_show_free_user_guide" + getUserId(), false);
    }

    public void setFreeUserGuideShown(boolean isShow) {
        putBooleanValue("dz_is_show_free_user_guide" + getUserId(), isShow);
    }

    /**
     * 是否开启个性化推送
     */
    public boolean isPersonalization() {
        return getBooleanWithDefault("dz.open.personalization", true);
    }

    /**
     * 是否开启/关闭个性化推送
     */
    public void setPersonalization(boolean isPersonalization) {
        putBooleanValue("dz.open.personalization", isPersonalization);
    }

    public void setReaderVipTip(String tip) {
        putString("reader_vip_book_tip", tip);
    }

    public String getReaderVipTip() {
        return getStringWithDefault("reader_vip_book_tip", "您是VIP会员，本书可免费阅读");
    }

    public void setReaderNoVipTip(String tip) {
        putString("reader_no_vip_book_tip", tip);
    }

    public String getReaderNoVipTip() {
        return getStringWithDefault("reader_no_vip_book_tip", "您是VIP会员，本书可享8折订购");
    }

    public void setReaderSuperVipTip(String tip) {
        putString("reader_super_vip_book_tip", tip);
    }

    public String getReaderSuperVipTip() {
        return getStringWithDefault("reader_super_vip_book_tip", "您是超级VIP，本书可免费阅读");
    }

    public String getBooksSort() {
        // Only "0" or "1" is passed through. Any other stored text reads as "0", but the stored
        // value itself is left unchanged.
        String bookSort = getStringWithDefault("books_sort", "0");
        if ("0".equalsIgnoreCase(bookSort) || "1".equalsIgnoreCase(bookSort)) {
            return bookSort;
        }
        return "0";
    }

    public boolean isReceiveMsg() {
        return getBooleanWithDefault("isReceiveMsg", true);
    }

    public void setReceiveMsg(boolean isReceiveMsg) {
        putBooleanValue("isReceiveMsg", isReceiveMsg);
    }

    public boolean isOcpcFromOpen() {
        // Always true; no stored data is read.
        return true;
    }

    public boolean isShelfModeFromServer() {
        return getBooleanWithDefault("shelfmodefromserver", false);
    }

    public void setShelfModeFromServer() {
        putBooleanValue("shelfmodefromserver", true);
    }

    /**
     * 设置显示书架类型
     *
     * @param mode dz.sp.book.shelf.show.mode
     */
    public void setShelfShowMode(int mode) {
        putInt("dz.sp.book.shelf.show.mode", mode);
    }

    public int getShelfShowMode() {
        return getIntWithDefault("dz.sp.book.shelf.show.mode", 1);
    }

    public String getShelfRcmBookId() {
        return getStringWithDefault("shelfrcmbookid", "");
    }

    /**
     * 以今天的日期标记key
     */
    public void setTodayMark(String key) {
        // Stores today's date string under the key. isTodayMark compares it with the same pattern,
        // so the mark counts only until the date changes.
        putString(key, ReportParams.formatNow("yyyyMMdd"));

    }

    public void setFreeUserMark(boolean isFree) {
        putBooleanValue("dz_is_free_user_mark" + getUserId(), isFree);
    }

    public boolean isFreeUserMark() {
        return getBooleanWithDefault("dz_is_free_user_mark" + getUserId(), false);
    }

    public int getRechargeSuccessCount() {
        return getIntWithDefault("is_success_recharge", 0);
    }

    public void incrementRechargeSuccess() {
        putInt("is_success_recharge", getRechargeSuccessCount() + 1);
    }

    /**
     * 打开充值列表次数加1
     */
    public void incrementRechargeListOpen() {
        putInt("is_open_rechargelist", getIntWithDefault("is_open_rechargelist", 0) + 1);
    }

    public void markSignCenterPage() {
        setTodayMark(getUserId() + "user.today.sign.center.page");
    }

    public int getOrderShowCount() {
        return getIntWithDefault("dz_order_show_count", 0);
    }

    public void incrementOrderShowCount() {
        putInt("dz_order_show_count", getOrderShowCount() + 1);
    }

    public void setFirstPayChapterBid(String bid) {
        putString("sp.global.first.pay.chapter.bid", bid);
    }

    public String getFirstPayChapterBid() {
        return getStringWithDefault("sp.global.first.pay.chapter.bid", "");
    }

    @Deprecated
    public void setUserPictureLegacy(String path) {
        putString("account.login.success.user.picture", path);
    }

    @Deprecated
    public String getUserPicture() {
        return getStringValue("account.login.success.user.picture");
    }

    public void setUserPicture(String path) {
        putString("account.login.success.user.picture" + getUserId(), path);

    }

    public String getUserPictureForUser() {
        return getStringValue("account.login.success.user.picture" + getUserId());
    }

    public void setUserNicknameForUser(String name) {
        putString("account.login.success.user.nickname" + getUserId(), name);

    }

    @Deprecated
    public void setUserNickname(String name) {
        putString("account.login.success.user.nickname", name);

    }

    public String getUserNicknameForUser() {
        return getStringValue("account.login.success.user.nickname" + getUserId());
    }

    @Deprecated
    public String getUserNickname() {
        return getStringValue("account.login.success.user.nickname");
    }

    @Deprecated
    public String getLevelName() {
        return getStringWithDefault("levelName", "");
    }

    @Deprecated
    public String getLevelNo() {
        return getStringWithDefault("levelNo", "");
    }

    @Deprecated
    public void setLevelName(String name) {
        putString("levelName", name);

    }

    @Deprecated
    public void setLevelNo(String no) {
        putString("levelNo", no);

    }

    public void setLevelNoForUser(String levelNo) {
        putString("levelNo" + getUserId(), levelNo);

    }

    public void setLevelNameForUser(String levelName) {
        putString("levelName" + getUserId(), levelName);

    }

    public String getLevelNameForUser() {
        return getStringWithDefault("levelName" + getUserId(), "");
    }

    public String getLevelNoForUser() {
        return getStringWithDefault("levelNo" + getUserId(), "");
    }

    public void setUserDaysSign(int isMarkCenter) {
        // The key begins with the user id, so the value is kept per account.
        putInt(getUserId() + "user.days.sign", isMarkCenter);
    }

    /**
     * 开屏数据类型为"11"且开关开启时返回true
     */
    public boolean isStartAdTypeEleven(String appjson) {
        try {
            // Requires type "11" and AdManager reporting ads as enabled. Malformed JSON is caught
            // and gives false.
            JSONObject jsonObject = new JSONObject(appjson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && "11".equals(type) && AdManager.isAdEnabled()) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setBookLastRewardChapterIndex(String bid, int chapterIndex) {
        putInt("dz_book_last_show_reward_feed_chapter_index" + bid, chapterIndex);

    }

    public int getBookLastRewardChapterIndex(String bid) {
        return getIntWithDefault("dz_book_last_show_reward_feed_chapter_index" + bid, 0);
    }

    /**
     * 今日展示次数加1
     */
    public void incrementRewardFeedTimes() {
        // The counter is kept as day-stamped JSON, so the first call of a day reads the default
        // "0" and stores "1". A stored value that is not an int also starts again at 1.
        String times = getTodayJsonValue("dz_today_show_reward_feed_times", "0");
        try {
            int time = Integer.valueOf(times) + 1;
            setTodayJsonValue("dz_today_show_reward_feed_times", time + "");
        } catch (Exception e) {
            setTodayJsonValue("dz_today_show_reward_feed_times", 1 + "");
        }
    }

    public int getTodayRewardFeedTimes() {
        // Returns 0 on a new day, when nothing is stored, or when the stored text is not an int.
        String time = getTodayJsonValue("dz_today_show_reward_feed_times", "0");
        try {
            return Integer.valueOf(time);
        } catch (Exception e) {
            return 0;
        }
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory map before it returns and writes to disk later, so a
        // getter called right after sees the new value. All put helpers below follow this pattern.
        prefsEditor.putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefsEditor.putString(key, value).apply();
    }

    public void putBooleanValue(String key, boolean value) {
        prefsEditor.putBoolean(key, value).apply();
    }

    public void putLongValue(String key, long value) {
        prefsEditor.putLong(key, value).apply();
    }

    public void putFloatValue(String key, float value) {
        prefsEditor.putFloat(key, value).apply();
    }

    public String getStringWithDefault(String key, String defaultValue) {
        // An absent key returns the given default. Reading a key that was stored with a different
        // type throws ClassCastException, so each key must keep one type throughout.
        return prefs.getString(key, defaultValue);
    }

    public String getStringValue(String key) {
        // An absent key reads as the empty string.
        return prefs.getString(key, "");
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public int getIntValue(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLongValue(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public float getFloatValue(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean getBooleanValue(String key) {
        return prefs.getBoolean(key, false);
    }


    public boolean canShowAdSplash() {
        return getBooleanWithDefault("dz_can_show_ad_splash", false);
    }

    public void setCanShowAdSplash(boolean canshowad) {
        putBooleanValue("dz_can_show_ad_splash", canshowad);
    }

    /**
     * 未完结任务
     *
     * @return
     */
    public String getUnFinishTaskId() {
        return getTodayJsonValue("un_finish_task_id", "");
    }

    /**
     * 未完结任务
     */
    public void setUnFinishTaskId(String taskId) {
        setTodayJsonValue("un_finish_task_id", taskId);
    }

    /**
     * 保存带当天日期的值，value为空时清空
     */
    public final void setTodayJsonValue(String key, String value) {
        try {
            // Null or empty stores an empty string instead of removing the key. getTodayJsonValue
            // treats that like a missing key and returns its default.
            if (TextUtils.isEmpty(value)) {
                putString(key, "");
            } else {
                // Otherwise the value is wrapped as an object holding today's yyyyMMdd date and
                // the value text. If building the JSON throws, the exception is swallowed and the
                // old stored value stays.
                JSONObject jsonObject = new JSONObject();
                // SimpleDateFormat uses the device's default time zone, so a day ends at local
                // midnight.
                jsonObject.put("date", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
                jsonObject.put("value", value);
                putString(key, jsonObject.toString());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 读取当天保存的值，不是当天或没有则返回默认值
     */
    public final String getTodayJsonValue(String key, String defaultV) {
        // Returns the stored value only when its date equals today's. A value from another day,
        // unparsable JSON or an empty key gives defaultV. A matching entry with no value field
        // gives "" from optString.
        String store = getStringValue(key);
        if (!TextUtils.isEmpty(store)) {
            try {
                JSONObject jsonObject = new JSONObject(store);
                String date = jsonObject.optString("date");
                String today = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
                if (TextUtils.equals(date, today)) {
                    return jsonObject.optString("value");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultV;
    }

    /**
     * 存储/获取渠道强制代码
     *
     * @param channel channel
     */
    public void setVariableChannelCode(String channel) {
        putString("sp.variable.channel.code", channel);
    }

    public String getChannelCodeVariable() {
        return getStringWithDefault("sp.variable.channel.code", "");
    }

    /**
     * 存储/获取渠道暗号
     *
     * @param code code
     */
    public void setClipChannelCode(String code) {
        putString("dz_clip_channel_code", code);
    }

    public String getClipChannelCode() {
        return getStringValue("dz_clip_channel_code");
    }

    public String getTtsSpeechModel() {
        return getStringValue("jd_tts_speech_model");
    }

    public void setTtsSpeechModel(String ttsSpeechModel) {
        putString("jd_tts_speech_model", ttsSpeechModel);
    }

    public boolean isQdnzsStatus(String indexUrl) {
        return getBooleanWithDefault("qdnzsstatus" + indexUrl, false);
    }

    /**
     * @param bid
     * @return
     */
    public int getBookTurnZiyouStatus(String bid) {
        return getIntValue("book_turn_ziyou_status" + bid);
    }

    /**
     * @param bid
     * @param status
     */
    public void setBookTurnZiyouStatus(String bid, int status) {
        putInt("book_turn_ziyou_status" + bid, status);
    }

    /**
     * @param bid
     * @return
     */
    public long getBookTurnLimitTime(String bid) {
        return getLongValue("book_turn_limit_time" + bid, 0);
    }

    /**
     * @param bid
     * @param holdHour 时长（小时），为0时按48小时
     */
    public void setBookTurnLimitTime(String bid, int holdHour) {
        // 0 selects the 48-hour default. Negative values are kept as given and produce an expiry
        // time in the past.
        if (holdHour == 0) {
            holdHour = 48;
        }
        // Expiry is now plus holdHour hours. The product 1000 * 3600 * holdHour is worked out in
        // int before it is added to the long; 48 gives 172,800,000 ms, and the product stays in
        // int range up to 596 hours.
        long time = System.currentTimeMillis() + 1000 * 3600 * holdHour;
        putLongValue("book_turn_limit_time" + bid, time);
    }

    public int getPreloadNum(){
        return getIntWithDefault("dz.sp.dzpay.preload.num", 3);
    }

    public void setPreloadNum(int preNum){
        // Counts of zero or less are ignored, keeping the previous value or the default 3.
        if (preNum > 0){
            putInt("dz.sp.dzpay.preload.num", preNum);
        }
    }

    public int getComicPreloadNum(){
        return getIntWithDefault("dz.sp.dzpay.comic.preload.num", 1);
    }

    public void setComicPreloadNum(int preNum){
        // Same rule as setPreloadNum, with a default of 1.
        if (preNum > 0){
            putInt("dz.sp.dzpay.comic.preload.num", preNum);
        }
    }

    /** 客服电话号码 */
    public String getContactPhone(){
        return getStringWithDefault("contactphone", "400-000-0000");
    }

    /** 设置客服电话号码 */
    public void setContactPhone(String phone){
        putString("contactphone", phone);
    }

    public String getContactPhoneQz(){
        return getStringWithDefault("contactphoneqz", "客服电话");
    }

    /**
     * @param code code
     */

    public void setContactPhoneQz(String code){
        putString("contactphoneqz", code);
    }

    public int getPhoneBindMaxCount(){
        return getIntValue("sp.bind.phone.max.count");
    }

    public void setPhoneBindMaxCount(int count){
        putInt("sp.bind.phone.max.count", count);
    }

    public int getPhoneBindCount(){
        return getIntValue(getUserId() + "sp.bind.phone.count");
    }

    public void setPhoneBindCount(int count){
        putInt(getUserId() + "sp.bind.phone.count", count);
    }

    /**
     * 多账户登录，获取绑定账户
     *
     * @return -1 未登陆
     */
    public String getBindAccountLoginType() {
        // Returns the stored login type only while the bound-account login flag is set. Otherwise
        // it returns "-1", whatever type is stored.
        if (isBindAccountLoggedIn()) {
            return getStringWithDefault("sp.bind.account.login.type", "-1");
        } else {
            return "-1";
        }
    }

    public void setBindAccountLoggedIn(boolean isLoggedIn) {
        putBooleanValue("sp.bind.account.login.status", isLoggedIn);
    }

    public Boolean isBindAccountLoggedIn() {
        // Boxes the primitive read, so the Boolean it returns is never null.
        return getBooleanWithDefault("sp.bind.account.login.status", false);
    }


    public int getOrderRechargeShowCount() {
        return getIntWithDefault("dz_order_recharge_show_count", 0);
    }

    public void incrementOrderRechargeShowCount() {
        putInt("dz_order_recharge_show_count", getOrderRechargeShowCount() + 1);
    }

    public void setFreeUserFrom(String from) {
        putString("dz_is_free_user_from" + getUserId(), from);
    }

    public String getFreeUserFrom() {
        return getStringWithDefault("dz_is_free_user_from" + getUserId(), "-1");
    }

    public void setBatchOrder(boolean batch) {
        putBooleanValue("sp.log.recharge.batch.order", batch);
    }

    public boolean isBatchOrder() {
        return getBooleanWithDefault("sp.log.recharge.batch.order", false);
    }

    /** 记录充值过的活动名称*/
    public void setRechargeButtonName(String name) {
        putString("sp.log.recharge.button.name", name);
    }
    public String getRechargeButtonName() {
        return getStringWithDefault("sp.log.recharge.button.name","");
    }

    /** 记录充值过的支付方式*/
    public void setRechargePayWayId(String payWayId) {
        putString("dz_recharge_last_payway_id", payWayId);
    }
    public String getRechargePayWayId() {
        return getStringValue("dz_recharge_last_payway_id");
    }

    /** 记录充值过的打折数*/
    public void setRechargeDiscount(String discount) {
        putString("sp.log.recharge.discount", discount);
    }

    /** 获取充值过的打折数*/
    public String getRechargeDiscount() {
        return getStringWithDefault("sp.log.recharge.discount","");
    }

    //记录阅读器上一次打开的书籍信息
    public void setLastReadBookInfo(String jsonData) {
        putString("dz_last_read_book_info", jsonData);
    }
    public String getLastReadBookInfo() {
        return getStringValue("dz_last_read_book_info");
    }

    public void setOcpcLoading(boolean loading) {
        putBooleanValue("dz.ocpc_loadding", loading);
    }

    public boolean isOcpcLoading() {
        return getBooleanWithDefault("dz.ocpc_loadding", false);
    }

    public boolean isDetailCopyright() {
        return getBooleanValue("detailcopyright");
    }
    public void setDetailCopyright(boolean replace) {
        putBooleanValue("detailcopyright", replace);
    }

    /** 设置资产信息中的看点券面额和单位*/
    public void setVoucher(int value, String unit) {
        // Rejects negative values and null or empty units without touching the cache or the file.
        // Otherwise the cached fields and the stored copies are updated together.
        if (value < 0 || TextUtils.isEmpty(unit)) {
            return;
        }
        voucherValue = value;
        voucherUnit = unit;
        putInt("sp.user.vouchers.value", value);
        putString("sp.user.vouchers.unit", unit);
    }

    /**
     * 获取资产里面的看点券面额
     */
    public int getVoucherValue() {
        // Only a cached value of 0 or less triggers a read from the file. A stored 0 is therefore
        // read again on every call.
        if (voucherValue <= 0 ){
            voucherValue = getIntValue("sp.user.vouchers.value");
        }
        return voucherValue;
    }

    public int voucherValue;
    public String voucherUnit;


    /** 获取资产里面的看点券单位*/
    public String getVoucherUnit() {
        if (TextUtils.isEmpty(voucherUnit)) {
            // Reads the file only while the cached unit is empty, falling back to the built-in
            // unit text.
            voucherUnit = getStringWithDefault("sp.user.vouchers.unit","赠送看点");
        }
        return voucherUnit;
    }

    public void setShelfBookJson(String value) {
       putString("key_shelf_book_json", value);
    }
    public String getShelfBookJson() {
        // Defaults to the text "0", not an empty string.
        return getStringWithDefault("key_shelf_book_json", "0");
    }

    public void setShelfBookJsonBk(String bookJson) {
        putString("key_shelf_book_json_bk", bookJson);
    }
    public String getShelfBookJsonBk() {
        return getStringWithDefault("key_shelf_book_json_bk", "0");
    }


    /** 备份的书架数据中"girls"和"boys"是否都不为空 */
    public boolean hasShelfBooks() {
        // The backup defaults to "0", which is not a JSON object, so parsing throws and the method
        // returns false. It is also false when either array is missing or empty.
        String jsonStr =  getShelfBookJsonBk();
        if(TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            JSONObject topJson = new JSONObject(jsonStr);
            JSONArray girlsBookIds = topJson.optJSONArray("girls");
            JSONArray boysBookIds = topJson.optJSONArray("boys");
            if (girlsBookIds == null || girlsBookIds.length() == 0
                    || boysBookIds == null || boysBookIds.length() == 0) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** 1：全新安装 2：升级安装 3：非首次安装 */
    public int installState = 3;

    /**
     * Set by checkInstallVersion. As an instance field it lasts only for the current process.
     */
    public boolean installChecked = false;

    /**
     * The key name used by both getUserAction and setUserAction; changing this field points both
     * at a different key.
     */
    public String userActionKey = "user_action";

    /**
     * Lazily filled cache for getActivityLastModify; null or empty means read the file again.
     */
    public String activityLastModify;

    /**
     * null means not yet worked out. isNetPaused fills it once and setGxbNetPause overwrites it.
     */
    public Boolean gxbNetPaused = null;

    /**
     * 清理preference 并删除shared_prefs目录
     */
    public void clearAllPrefs() {
        // Clears every key in this file and commits synchronously. It then passes the shared_prefs
        // folder under the package's data directory to FileUtils.delete. The cached fields on this
        // instance, such as balance, voucher, install state and flags, keep their values.
        prefsEditor.clear();
        prefsEditor.commit();
        File prefsDir = new File("/data/data/" + AppHolder.getContext().getPackageName() + "/shared_prefs");
        FileUtils.delete(prefsDir);
    }

    public void setPersonReadPref(int pref) {
        putInt("key_person_read_pref", pref);
    }

    public void setPersonAlreadyExistsRead(boolean isAlreadyExists) {
        putBooleanValue("key_person_already_exists_read_pref", isAlreadyExists);
    }

    public int getPersonReadPref() {
        return getIntWithDefault("key_person_read_pref", -1);
    }

    public boolean isPersonAlreadyExists() {
        return getBooleanWithDefault("key_person_already_exists_read_pref", false);
    }

    public void markAdFreeTip() {
        putBooleanValue("ad_free_user_tip", true);
    }

    public boolean isAdFreeTipShown(){
        return getBooleanWithDefault("ad_free_user_tip", false);
    }

    public boolean isShowTiktokGuide() {
        return getBooleanWithDefault("dz_show_tiktok_guide", false);
    }

    public void markTiktokGuideShown() {
        putBooleanValue("dz_show_tiktok_guide", true);
    }

    public boolean isShowCancelVipOrder() {
        return getIntWithDefault("SHOWCANCELVIPORDER", 0) == 1;
    }

    public void setShowCancelVipOrder(int isShow) {
        putInt("SHOWCANCELVIPORDER", isShow);
    }

    public String getCalendarTitle() {
        return getStringValue("dz_calenda_title");
    }

    public void setCalendarTitle(String title) {
        putString("dz_calenda_title", title);
    }

    /**
     * 标记日历事件已添加
     */
    public void markCalendarAdded(String eventId) {
        putBooleanValue("dz_calendar_added_" + eventId, true);
    }

    public long getLastWriteCalendarDate() {
        return getLongValue("dz_last_write_calendar_date", 0);
    }

    public void setLastWriteCalendarDate(long time) {
        putLongValue("dz_last_write_calendar_date", time);
    }

    public String getLastWriteClipboardDate() {
        return getStringValue("dz_last_write_clipboard_date");
    }

    public void recordClipboardWriteDate() {
        putString("dz_last_write_clipboard_date", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
    }

    public String getLastStoreTabTipDate() {
        return getStringValue("dz_last_show_store_tab_tip_date");
    }

    public void recordStoreTabTipDate() {
        putString("dz_last_show_store_tab_tip_date", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
    }

    public boolean isReaderOpenTipToday() {
        return TextUtils.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())),
                getStringValue("dz_last_reader_open_tips_show_date"));
    }

    public void recordReaderOpenTipDate() {
        putString("dz_last_reader_open_tips_show_date", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
    }

    public boolean isUmengIntStatus() {
        return getBooleanWithDefault("dz_umeng_int_status", false);
    }

    public void markUmengIntStatus() {
        putBooleanValue("dz_umeng_int_status",true);
    }

    public void clearState(String key) {
        prefsEditor.remove(key + "state");
        prefsEditor.commit();
    }

    /**
     * 记录下次检查时间（当前时间之后20小时）
     */
    public void setNextCheckTime(String key) {
        // A null or empty key is ignored, matching isNextTimeReached, which returns false for one.
        // 20 * 60 * 60 * 1000 = 72,000,000 ms.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        putLongValue(key + "nexttime", System.currentTimeMillis() + 20 * 60 * 60 * 1000);
    }

    public void clearTime(String key) {
        prefsEditor.remove(key + "nexttime");
        prefsEditor.commit();
    }

    public boolean isNextTimeReached(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Long time = System.currentTimeMillis();
        // A key never set reads as 0, so any positive current time counts as reached. After
        // setNextCheckTime it stays false for 20 hours, and clearTime removes the key so it counts
        // as reached again.
        Long time_div = time - getLongValue(key + "nexttime", 0);
        if (time_div > 0) {
            return true;
        }
        return false;
    }

    public boolean isReachLocationTime() {
        // The stored value is the next allowed time, not the time of the last fetch. 0 (never
        // recorded) and any past time both return true, and each call logs the time difference.
        long time = getLongValue("sp.dz.get.location.info.time", 0);
        if (time == 0) {
            ALog.e("province-》isReachTime:time==0,return true;");
            return true;
        }
        if ((System.currentTimeMillis() - time) > 0) {
            ALog.e("province-》isReachTime:time_div==" + (System.currentTimeMillis() - time) + ",return true");
            return true;
        }
        ALog.e("province-》isReachTime:time_div==" + (System.currentTimeMillis() - time) + ",return " + ((System.currentTimeMillis() - time) > 0));
        return false;
    }

    /**
     * 记录下次获取位置信息的时间（10分钟后）
     */
    public void recordLocationCheckTime() {
        // Stores now plus 600,000 ms (10 minutes) as the next allowed fetch time.
        putLongValue("sp.dz.get.location.info.time", System.currentTimeMillis() + 10 * 60 * 1000);
        ALog.e("province-》:setNexCheckTime:" + (System.currentTimeMillis() + 10 * 60 * 1000));
    }

    /**
     * @param cityInfo
     */
    public void setCityInfo(String key, String cityInfo) {
        // The caller's key is placed in front of the fixed suffix, so each key value keeps its own
        // city. Province entries use the same scheme.
        putString(key + "sp.dz.client.city.info", cityInfo);
    }

    public String getCityInfo(String key) {
        return getStringValue(key + "sp.dz.client.city.info");
    }

    /**
     * @param pro_name
     */
    public void setProvinceInfo(String key, String pro_name) {
        putString(key + "sp.dz.client.province.info", pro_name);
    }

    public String getProvinceInfo(String key) {
        return getStringValue(key + "sp.dz.client.province.info");
    }

    public void setMainTab(int data) {
        putInt("main2_tab", data);
    }

    public int getMainTab() {
        return getIntWithDefault("main2_tab", -1);
    }


    public boolean isKindSearchHidden() {
        // The per-screen flag hides search only while the shared end time from isSearchHidden is
        // still in the future. Both conditions must hold; the same applies to the shelf and store
        // variants.
        return (getIntValue("dz_hide_kind_search") == 1) && isSearchHidden();
    }

    public boolean isShelfSearchHidden() {
        return (getIntValue("dz_hide_shelf_search") == 1) && isSearchHidden();
    }

    public boolean isStoreSearchHidden() {
        return (getIntValue("dz_hide_store_search") == 1) && isSearchHidden();
    }

    public boolean isSearchHidden() {
        // 0 means no hiding window. A stored end time hides search until that moment passes.
        long time = getLongValue("dz_hide_search_end_time", 0);
        if (time == 0) {
            return false;
        }
        if (System.currentTimeMillis() < time) {
            return true;
        }
        return false;
    }

    public boolean hasShowVoucherChange() {
        return getBooleanValue("dz_has_show_voucher_change");
    }

    public void markVoucherChangeShown() {
        putBooleanValue("dz_has_show_voucher_change", true);
    }

    /** 用户的余额 */
    public int getRemainPrice() {
        // Same lazy cache as getVoucherValue: a cached value of 0 or less is read again from the
        // file on every call.
        if (remainPrice <= 0) {
            remainPrice = getIntValue("dz.recharge.user.remain.price.new");
        }
        return remainPrice;
    }
    public int remainPrice;


    /** 余额单位  看点*/
    public String getRemainUnit() {
        if (TextUtils.isEmpty(remainUnit)) {
            remainUnit = getStringWithDefault("dz.recharge.user.remain.unit.new", "看点");
        }
        return remainUnit;
    }
    public String remainUnit;

    /** 设置看点的值和单位*/
    public void setRemainPriceAndUnit(int value, String unit) {
        // Rejects negative values and null or empty units, leaving cache and file as they were.
        // Otherwise both cached fields and both keys are updated together.
        if (value < 0 ||TextUtils.isEmpty(unit)) {
            return;
        }
        remainPrice = value;
        remainUnit = unit;
        putInt("dz.recharge.user.remain.price.new" , value);
        putString("dz.recharge.user.remain.unit.new" , unit);
    }

    public String getTfBid() {
        return getStringWithDefault("sp.tf.bid", "");
    }

    public void setTfBid(String tfbid) {
        putString("sp.tf.bid", tfbid);
    }

    public String getMyVipUrl() {
        return getStringWithDefault("dz.sp.my.vip.url", "");
    }

    /**
     * @param bookId
     */
    public void setBackUser(String bookId) {
        putString("dz.sp.back.user", bookId);
    }

    public String getBackUser() {
        return getStringWithDefault("dz.sp.back.user", "0");
    }

    /**
     * 校正并返回安装时间：记录的安装小时无效时以now重新记录
     */
    public long resolveInstallTime(long now) {
        // Keeps two markers: the install hour (ms / 3,600,000) and the install ms. If the hour
        // marker is missing (-1) or later than now's hour, both are reset from now and now is
        // returned. Otherwise a missing or future ms marker is rebuilt from the hour, rounded down
        // to the start of that hour.
        long currentHours = now / (3600 * 1000);
        long lastInstallHours = getLongValue("dz.app.install.hour", -1);
        if (lastInstallHours < 0 || lastInstallHours > currentHours) {
            putLongValue("dz.app.install.hour", currentHours);
            putLongValue("dz.app.install.ms", now);
            return now;
        }
        long installMs = getLongValue("dz.app.install.ms", -1);
        if (installMs < 0 || installMs > now) {
            // lastInstallHours is a long, so the product is worked out in long. For example, hour
            // 10 gives 36,000,000 ms.
            installMs = lastInstallHours * 3600 * 1000;
            putLongValue("dz.app.install.ms", installMs);
        }
        return installMs;
    }

    /**
     * 获得本次安装时间，如果从没有存储过安装时间，则返回当前时间
     *
     * @return ms
     */
    public long getInstallTimeMs() {
        long now = System.currentTimeMillis();
        // Fast path: a stored ms that is non-negative and not in the future is returned as it is.
        // Otherwise resolveInstallTime repairs the markers, and with neither stored the first call
        // records and returns now.
        long installMs = getLongValue("dz.app.install.ms", -1);
        if (installMs < 0 || installMs > now) {
            installMs = resolveInstallTime(now);
        }
        return installMs;
    }

    /**
     * 获得本次安装时间（秒）
     */
    public long getInstallSeconds() {
        return getInstallTimeMs() / 1000;
    }

    /**
     * 距安装的小时数
     */
    public long getInstallHours() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentHours = System.currentTimeMillis() / 3600000L;
        long installHours = getLongValue("dz.app.install.hour", -1L);
        // When the hour marker is invalid, resolveInstallTime resets it to now and returns now.
        // That value's hour matches currentHours, so the result is 0 unless the two clock reads
        // fall on either side of an hour boundary.
        return currentHours - (installHours < 0L || installHours > currentHours ? resolveInstallTime(currentTimeMillis) / 3600000L : installHours);
    }

    /**
     * 安装时长达到配置的小时数才可初始化广告
     * @return
     */
    public boolean canInitAd() {
        // Uses getInstallDurationMs, not the stored install hour, and truncates to whole hours.
        // For example, a 24-hour setting with 23.9 hours elapsed gives 23 < 24 and returns false.
        // With no known install time the duration is 0, so only a setting of 0 or less allows
        // init.
        int adHours = getIntAdHours();
        ALog.logTag("canInitAd", "configHours:" + adHours);
        long installHours = getInstallDurationMs() / (3600*1000);

        ALog.logTag("canInitAd", "installHours:" + installHours);
        if (installHours >= adHours) {
            ALog.logTag("canInitAd", "true");
            return true;
        } else {
            ALog.logTag("canInitAd", "false");
            return false;
        }
    }

    public long getInstallDurationMs() {
        // Prefers the first install time from SystemInfo, given in seconds and scaled to ms. Only
        // a result of 0 or less falls back to the stored install ms. With neither available, or
        // with the clock set before the install time, the duration is 0.
        long firstInstallTime = SystemInfo.getFirstInstallTimeSeconds() * 1000L;
        if (firstInstallTime <= 0) {
            firstInstallTime = getLongValue("dz.app.install.ms", -1);
        }
        if (firstInstallTime <= 0) {
            return 0;
        }

        ALog.logTag("canInitAd", "firstInstallTime:" + firstInstallTime);
        ALog.logTag("canInitAd", "current:" + System.currentTimeMillis());
        long diffMills = System.currentTimeMillis() - firstInstallTime;
        ALog.logTag("canInitAd", "diffMills:" + diffMills);
        return diffMills >= 0 ? diffMills : 0;
    }

    public void setReadingRecomNum(String num) {
        try {
            // Text that is not a number, including null, throws NumberFormatException. That is
            // caught here and the previous value stays.
            putInt("dz_reading_recom_num", Integer.parseInt(num));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 渠道号，未存储时取当前渠道并保存
     */
    public String getChannelFee() {
        // The first read with nothing stored copies the current channel from ChannelUtils into the
        // file. Later reads return that first value even if the current channel changes; an empty
        // result is looked up again on the next call.
        String channel = getStringWithDefault("sp.channel.fee", "");
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils.getChannel(appContext);
            setChannelFee(channel);
        }
        return channel;
    }

    public void setChannelFee(String channel) {
        putString("sp.channel.fee", channel);
    }

    public boolean isSuperVip() {
        return getIntValue("dz.is.super.vip") == 1;
    }

    public boolean isVip() {
        return getIntValue("dz.sp.is.vip") == 1;
    }

    public void setSdkFeatureEnable(boolean enable) {
        putBooleanValue("dz.sdk.feature.enable", enable);
    }

    public int getTodayUnlikeReaderRec() {
        // The key begins with today's date, so each day starts again at 0 and the setter below
        // writes the same day's key.
        return getIntWithDefault(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())) + "_unlike_reader_rec",
                0);
    }

    public void setTodayUnlikeReaderRec(int value) {
        putInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())) + "_unlike_reader_rec", value);
    }

    public boolean isCommentNeedLogin() {
        // Only the stored text "1" counts; the default "" and any other value give false.
        if (TextUtils.equals(getStringValue("dz.comment.need.login"), "1")) {
            return true;
        }
        return false;
    }

    public boolean isRechargeSuccessLogin() {
        if (TextUtils.equals(getStringValue("dz.own.is.recharge.success.login"), "1")) {
            return true;
        }
        return false;
    }

    public Long getUnlockListenTime() {
        return getLongValue("dz_unlock_listen_time", 0L);
    }

    public void setUnlockListenTime(long time) {
        putLongValue("dz_unlock_listen_time", time);
    }

    public int getUseGetuiSex() {
        // -1 means never set; the setter below only ever stores 1.
        return getIntWithDefault("dz.is.use.getui.sex", -1);
    }

    public void setUseGetuiSex() {
        putInt("dz.is.use.getui.sex", 1);
    }

    public String getClipStr() {
        return getStringWithDefault("dz.sp.clip_str", "");
    }

    public void setClipStr(String clipStr) {
        putString("dz.sp.clip_str", clipStr);
    }

    public boolean isProfilePay() {
        return getBooleanWithDefault("sp.log.profile.is.pay", false);
    }

    public void setProfilePay(boolean isPay) {
        putBooleanValue("sp.log.profile.is.pay", isPay);
    }

    public void recordAppActiveTime() {
        putLongValue("dz_app_last_active_time", System.currentTimeMillis());
    }

    public long getAppLastActiveTime() {
        // When nothing is recorded, the default is the current time, so the time since last
        // activity reads as about 0.
        return getLongValue("dz_app_last_active_time", System.currentTimeMillis());
    }

    public String getMainShowedCells() {
        return getTodayJsonValue("dz_main_showed_cells", "");
    }

    public void setMainShowedCells(String cells) {
        setTodayJsonValue("dz_main_showed_cells", cells);
    }

    public UpdateAppBean getUpdateAppBean() {
        String json = getStringValue("dz_app_version_update");
        // The empty string stored by setUpdateAppBean(null) gives null. Other text goes to Gson
        // with no catch here, so malformed JSON throws to the caller.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UpdateAppBean.class);
    }

    public void setUpdateAppBean(UpdateAppBean bean) {
        if (bean != null) {
            // A null bean stores an empty string instead of removing the key, which the getter
            // maps back to null.
            putString("dz_app_version_update", new Gson().toJson(bean));
        } else {
            putString("dz_app_version_update", "");
        }
    }

    public boolean isClickedPhoneExplain() {
        return getBooleanWithDefault("is_clicked_phone_explain", false);
    }

    public void setClickedPhoneExplain(boolean clicked) {
        putBooleanValue("is_clicked_phone_explain", clicked);
    }

    public void recordVipOperTime() {
        Date date = new Date();
        putString("vipopertime", new SimpleDateFormat("yyyyMMdd").format(date));
    }

    /**
     * 今天是否还未记录过vip操作时间
     */
    public boolean isVipOperTimeNotToday() {
        String operTime = getStringValue("vipopertime");
        // Nothing recorded counts as not today.
        if (TextUtils.isEmpty(operTime)) {
            return true;
        }
        Date date = new Date();
        return !new SimpleDateFormat("yyyyMMdd").format(date).equals(operTime);
    }

    public void setReadOpenBookId(String bookId) {
        putString("sp.log.read.open.bid", bookId);
    }

    public String getReadOpenBookId() {
        return getStringWithDefault("sp.log.read.open.bid", "");
    }

    /**
     * 返回当前ocpc请求次数，并将次数加1
     */
    public int nextOcpcReqCount() {
        // Returns the current count, then stores that count plus one. The first call returns 1
        // (the default) and stores 2; the next returns 2.
        int count = getIntWithDefault("ocpc_req_count", 1);
        putInt("ocpc_req_count", count + 1);
        return count;
    }

    public Long getRunBackgroundStartTime() {
        // -1 means no start time has been recorded.
        return getLongValue("dz_run_background_start_time", -1L);
    }

    public void setRunBackgroundStartTime(long time) {
        putLongValue("dz_run_background_start_time", time);
    }

    public boolean isLosingUser() {
        return getBooleanValue("dz_is_losing_user");
    }

    public void setLosingUser(boolean losing) {
        putBooleanValue("dz_is_losing_user", losing);
    }

    public long getLastApplyShareBonusTime() {
        return getLongValue("dz_last_apply_share_bonus_time_mills", 0L);
    }

    public void setLastApplyShareBonusTime(long time) {
        putLongValue("dz_last_apply_share_bonus_time_mills", time);
    }

    public boolean isCloudSelfCache() {
        return getBooleanWithDefault("key_cloud_self_cache_213", true);
    }

    public void setCloudSelfCache(boolean cache) {
        putBooleanValue("key_cloud_self_cache_213", cache);
    }

    public String getDirectBookId() {
        return getStringWithDefault("dz.direct.book.id", "");
    }

    public void setDirectBookId(String bookId) {
        putString("dz.direct.book.id", bookId);
    }

    public String getData231() {
        return getStringWithDefault("231_data", "");
    }

    public void setData231(String data) {
        // Null or empty input both store an empty string, so getData231 returns "" either way.
        if (!TextUtils.isEmpty(data)) {
            putString("231_data", data);
        } else {
            putString("231_data", "");
        }
    }

    public String getGuideReadLabel() {
        return getStringWithDefault("dz.key.guide.read.labe", "");
    }

    public String getAcCode() {
        return getStringValue("dz_ac_code");
    }

    public void setAcCode(String code) {
        putString("dz_ac_code", code);
    }

    public void setInfoFlowPersonReadPref(int pref) {
        putInt("info_flow_key_person_read_pref", pref);
    }


}
