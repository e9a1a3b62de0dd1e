package com.obvario.quanwu.app.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.PddRecyclerAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.model.bean.PDDBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Pinduoduo goods found for the extra "keyword".
 */
public class PddSearchResultActivity extends BaseActivity {
    private final List<PDDBean> goods = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    @Override
    protected void initData() {
        String keyword = getIntent().getStringExtra("keyword");
        initTitleBar(keyword);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PddRecyclerAdapter adapter = new PddRecyclerAdapter(this, R.layout.item_pdd, goods);
        recyclerView.setAdapter(adapter);
        PddActivity.getPddGoods(this, keyword, goods, adapter::notifyDataSetChanged);
    }
}
