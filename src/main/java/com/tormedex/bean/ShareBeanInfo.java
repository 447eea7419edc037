/*
 * Not a PublicBean subtype, yet it fills itself through PublicBean.fillInto from the JSON object's
 * text.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/** What an H5 page asks to share. */
public class ShareBeanInfo implements Serializable {

    public String title;
    public String des;
    public String url;
    public String img;
    public int shareType;

    public ShareBeanInfo parseJSON(JSONObject json) {
        // json must not be null, since its text is read at once.
        PublicBean.fillInto(this, json.toString());
        return this;
    }

    @Override
    public String toString() {
        // Leaves out des and img.
        return "ShareBeanInfo{title=" + title + ", url=" + url + ", shareType=" + shareType + "}";
    }
}
