/*
 * Shows the goods found for the intent's keyword, with the keyword as the title and no tap handler
 * (null). It reuses PddActivity.getPddGoods, which appends to goods and then notifies the adapter.
 */
package com.obvario.quanwu.app.activity;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.PddRecyclerAdapter;
import com.obvario.quanwu.model.bean.PDDBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Pinduoduo goods found for the extra "keyword".
 */
public class PddSearchResultActivity extends ChannelActivity {
    private final List<PDDBean> goods = new ArrayList<>();

    @Override
    protected void initData() {
        String keyword = getIntent().getStringExtra("keyword");
        PddRecyclerAdapter adapter = new PddRecyclerAdapter(this, R.layout.item_pdd, goods);
        showList(keyword, adapter, null);
        PddActivity.getPddGoods(this, keyword, goods, adapter::notifyDataSetChanged);
    }
}
