/*
 * Parses the status part of a server answer and accepts either the pub object or a whole answer
 * that contains it.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/** The "pub" part of a server answer: its status ("0" is success) and message. */
public class PublicResBean implements Serializable {

    public String status;
    public String msg;

    /** Takes the "pub" object, or a whole answer that holds one. */
    public PublicResBean parseJSON(JSONObject json) {
        // Example: {"pub":{"status":"0"}} and {"status":"0"} both give status "0".
        JSONObject pub = json.optJSONObject("pub");
        if (pub != null) {
            json = pub;
        }
        // The null fallback keeps a missing status null, so PublicBean.isSuccess reports failure.
        status = json.optString("status", null);
        msg = json.optString("msg");
        return this;
    }

    public String getStatus() {
        return status;
    }
}
