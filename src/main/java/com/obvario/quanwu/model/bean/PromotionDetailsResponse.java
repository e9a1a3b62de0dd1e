package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

/**
 * 推荐详情
 */
public class PromotionDetailsResponse extends ResponseWithData<PromotionDetailsBean> {
}
