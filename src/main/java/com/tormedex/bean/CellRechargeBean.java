/*
 * Reads an offer's url and image url from a JSON object, apart from PublicBean's parsing.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/** An operation offer: an image that opens a url. */
public class CellRechargeBean implements Serializable {

    public String url;
    public String imgUrl;

    /**
     * A missing key does not throw. It returns this, so parsing and use can be chained.
     */
    public CellRechargeBean parse(JSONObject json) {
        url = json.optString("url");
        imgUrl = json.optString("imgUrl");
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
