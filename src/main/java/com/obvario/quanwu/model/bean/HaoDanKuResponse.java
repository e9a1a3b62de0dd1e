/*
 * Response typed with a list of HaoDanBean items as its data payload.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.ArrayList;

public class HaoDanKuResponse extends ResponseWithData<ArrayList<HaoDanBean>> {

}
