/*
 * Base for server answers. parseJSON reads pub into publicBean, then fillInto has Gson write pri's
 * keys onto this same instance, and isSuccess checks pub's status. The type parameter lets
 * parseJSON and gsonAutoParse return the subclass for chaining.
 */
package com.tormedex.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of the server's answers {"pub": {status, msg}, "pri": {...}}: "pub" gives the status
 * (publicBean), "pri" fills the bean's own fields by their names.
 */
public class PublicBean<T extends PublicBean> implements Serializable {

    public PublicResBean publicBean;

    @SuppressWarnings("unchecked")
    public T parseJSON(JSONObject json) {
        // A null answer returns the bean unchanged, so a bean that was never parsed fails
        // isSuccess.
        if (json == null) {
            return (T) this;
        }
        JSONObject pub = json.optJSONObject("pub");
        if (pub != null) {
            publicBean = new PublicResBean().parseJSON(pub);
        }
        JSONObject pri = json.optJSONObject("pri");
        if (pri != null) {
            fillInto(this, pri.toString());
        }
        return (T) this;
    }

    /** Parses a whole answer from its text, "pri" filling the fields through Gson. */
    public T gsonAutoParse(String json) throws org.json.JSONException {
        // Malformed text throws JSONException before any field changes.
        return parseJSON(new JSONObject(json));
    }

    /** Fills target's fields from a JSON object whose keys are the field names. */
    public static void fillInto(final Object target, String json) {
        // The InstanceCreator returns target, so Gson writes into the existing object instead of
        // building a new one. Fields missing from the JSON keep their current values.
        Gson gson = new GsonBuilder().registerTypeAdapter(target.getClass(), (InstanceCreator<Object>) type -> target).create();
        gson.fromJson(json, target.getClass());
    }

    public boolean isSuccess() {
        // Example: status "0" succeeds; "1", a missing status, or no pub at all fails.
        return publicBean != null && "0".equals(publicBean.getStatus());
    }
}
