package com.obvario.quanwu.model.bean;

import java.util.List;

/** Data of /api/tuitui/tbk/getProductDetail. */
public class PromotionDetailsBean {
    private List<String> small_images;
    private String pict_url;

    public List<String> getSmall_images() {
        return small_images;
    }

    public String getPict_url() {
        return pict_url;
    }
}
