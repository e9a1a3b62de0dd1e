/*
 * Search response whose data holds a long total count and a page of items reusing
 * TaobaoGuestBean's child item type.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.ArrayList;

public class SuperSearchResponse extends ResponseWithData<SuperSearchResponse.SearchBean> {

    public static class SearchBean {
        public long count;
        public ArrayList<TaobaoGuestBean.TaobaoGuesChildtBean> list;
    }
}
