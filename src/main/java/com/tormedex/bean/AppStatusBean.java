/*
 * Parses the app status answer and keeps the latest result in a static field, for code that has no
 * direct reference to it.
 */
package com.tormedex.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's status answer; the last one parsed is kept in instance. */
public class AppStatusBean extends PublicBean<AppStatusBean> {

    public static AppStatusBean instance;

    public SignRedDot signRedDot;

    /**
     * Each call replaces instance, even when pub reports a failure. Malformed text throws in the
     * JSONObject constructor, so instance stays unchanged.
     */
    public static AppStatusBean parse(String json) throws JSONException {
        AppStatusBean bean = new AppStatusBean().parseJSON(new JSONObject(json));
        instance = bean;
        return bean;
    }

    public static class SignRedDot implements java.io.Serializable {
        /** 1 once the user has signed in today. */
        public int isSign;
    }
}
