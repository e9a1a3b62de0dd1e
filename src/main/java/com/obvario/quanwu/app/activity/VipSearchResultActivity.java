/*
 * Lists goods for the "keyword" extra. It hands the keyword, the adapter and a null third argument
 * to showList. It then fetches goods through VphFragment.getVipGoods with the keyword as the only
 * request parameter; that call fills goods and then refreshes the adapter.
 */
package com.obvario.quanwu.app.activity;

import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.PddRecyclerAdapter;
import com.obvario.quanwu.app.fragments.VphFragment;
import com.obvario.quanwu.model.bean.PDDBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Vipshop goods found for the keyword VIPActivity's search button passes (extra "keyword").
 */
public class VipSearchResultActivity extends ChannelActivity {
    private final List<PDDBean> goods = new ArrayList<>();

    @Override
    protected void initData() {
        String keyword = getIntent().getStringExtra("keyword");
        PddRecyclerAdapter adapter = new PddRecyclerAdapter(this, R.layout.item_pdd, goods);
        showList(keyword, adapter, null);
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        VphFragment.getVipGoods(this, params, goods, adapter::notifyDataSetChanged);
    }
}
