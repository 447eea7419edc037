/*
 * Holds one operation's id, title, image, url and type, while nested BookInfo holds one offered
 * book and fills itself from the "pri" object of an answer's JSON text.
 */
package com.tormedex.bean;

import com.tormedex.bean.Store.SensorInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** What the reader offers on leaving: an operation (title, image, url) or books. */
public class QuitReCommandBean extends PublicBean<QuitReCommandBean> {

    public String id;
    public String operateTitle;
    public String operateImg;
    public String operateUrl;
    /** 1 a page, 2 an activity. */
    public int operateType;

    public String getTypeLogString() {
        // The type number as text, e.g. 2 gives "2".
        return String.valueOf(operateType);
    }

    public static class BookInfo implements Serializable {
        public String bookId;
        public String bookName;
        public String author;
        public String introduction;
        public String firstChapterContent;
        public ArrayList<String> tags;
        public SensorInfo sensorInfoBean;
        /**
         * Transient, so Java serialization skips it and a deserialized book has it false.
         */
        public transient boolean addedShelf;

        /** Parses an answer's text: the book is its "pri" part. */
        public BookInfo parseJSON(String json) throws JSONException {
            JSONObject pri = new JSONObject(json).optJSONObject("pri");
            if (pri != null) {
                // With no "pri" object the book is returned as it was; malformed text makes the
                // JSONObject constructor above throw JSONException.
                PublicBean.fillInto(this, pri.toString());
            }
            return this;
        }
    }
}
