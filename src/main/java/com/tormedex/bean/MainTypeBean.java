/*
 * Holds items of the category page. Gson fills them by exact field name, which is why mark_msg and
 * mark_color keep their snake-case keys.
 */
package com.tormedex.bean;

import java.io.Serializable;

/** The category page: topics (type 1 items) and category entries (type 2 items). */
public class MainTypeBean extends PublicBean<MainTypeBean> {

    public static class CategoryTopicBean implements Serializable {
        public String topicId;
        public String actionTitle;
        public String actionDes;
        public String imgUrlSmall;
        public String mark_msg;
        public String mark_color;
        /**
         * Only values 1 and 2 are described; any other value belongs to neither group.
         */
        public int type;
    }

    public static class CategoryDetailItemBean implements Serializable {
        public String cid;
        public String title;
        public String details;
        public String imgUrl;
        public String mark_msg;
        public String mark_color;
    }
}
