/*
 * Gson target for an article list reply. Its list holds MessageCenterChildBean entries, each
 * exposing its JSON fields as Strings through getters only.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/** Data of c=Article&a=getArticleList. */
public class MessageCenterBean {
    private List<MessageCenterChildBean> list;

    public List<MessageCenterChildBean> getList() {
        return list;
    }

    /**
     * Static nested, so Gson can build entries on their own; pubtime and clicknum stay as text and
     * are not parsed here.
     */
    public static class MessageCenterChildBean {
        private String article_id;
        private String title;
        private String description;
        private String pubtime;
        private String clicknum;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getClicknum() {
            return clicknum;
        }
    }
}
