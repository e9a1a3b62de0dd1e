/*
 * A mutable pair of a section title and its HaoDanBean items, settable by Gson or by code that
 * assembles sections itself.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

/** A titled section of the home goods feed. */
public class TodayHighlightsBean2 {
    private String title;
    private List<HaoDanBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HaoDanBean> getList() {
        return list;
    }

    public void setList(List<HaoDanBean> list) {
        this.list = list;
    }
}
