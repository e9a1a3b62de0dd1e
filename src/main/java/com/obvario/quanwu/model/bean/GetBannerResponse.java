/*
 * Response whose payload wraps the banner entries in BannerList.list, which stays null if never
 * assigned.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.ArrayList;

public class GetBannerResponse extends ResponseWithData<GetBannerResponse.BannerList> {
    public static class BannerList {
        public ArrayList<BannerBean> list;
    }
}
