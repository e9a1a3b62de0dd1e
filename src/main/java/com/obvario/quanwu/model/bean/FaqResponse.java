/*
 * Holds FAQ data nested three levels deep: FaqData lists the categories (Faq), and each category
 * carries its name, image and a list of Article entries.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.ArrayList;

public class FaqResponse extends ResponseWithData<FaqResponse.FaqData> {
    public static class FaqData {
        public ArrayList<Faq> list;
    }

    public static class Faq {
        /**
         * cat_id and article_id are ints, so an unassigned value reads as 0 rather than null.
         */
        public int cat_id;
        public String cat_name;
        public String img;
        public ArrayList<FaqResponse.Article> articleList;
    }

    public static class Article {
        public int article_id;
        public String title;
    }
}
