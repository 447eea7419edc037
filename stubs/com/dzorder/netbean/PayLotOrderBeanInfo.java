package com.dzorder.netbean;

import com.tormedex.bean.BookInfoResBeanInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the outside ordering library's answer to a purchase of several chapters (see
 * README, "Stand-ins"): the chapters bought, from "chapterList" [{"chapterId", "chapterName"}].
 */
public class PayLotOrderBeanInfo {

    public ArrayList<BookInfoResBeanInfo.ChapterInfo> chapterInfos;

    public PayLotOrderBeanInfo parseJSON(JSONObject json) {
        chapterInfos = new ArrayList<>();
        JSONArray list = json.optJSONArray("chapterList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                BookInfoResBeanInfo.ChapterInfo chapter = new BookInfoResBeanInfo.ChapterInfo();
                chapter.chapterId = item.optString("chapterId");
                chapter.chapterName = item.optString("chapterName");
                chapterInfos.add(chapter);
            }
        }
        return this;
    }
}
