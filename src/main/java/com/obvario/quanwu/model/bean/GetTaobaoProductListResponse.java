/*
 * Product list response of HaoDanBean items, with a min_id String kept beside the payload.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.ArrayList;

public class GetTaobaoProductListResponse extends ResponseWithData<ArrayList<HaoDanBean>>{
    public String min_id;
}
