/*
 * Shows the top Taobao categories in a grid, with a local "精选" entry of id "0" put first, and
 * checks the entry whose id equals the "id" extra. A tap on any entry but the first opens
 * ShopActivity with index i - 1; tapping "精选" does nothing. The categories are loaded once through
 * ChannelActivity's load.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.DouKindAdapter;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.ShopTabsBean;
import com.obvario.quanwu.model.bean.ShopTabsChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods categories behind a "精选" entry of id "0", the one of the extra "id" chosen; a tap on
 * a category opens its goods in ShopActivity, as the home tabs do.
 */
public class DouquanActivity extends ChannelActivity {
    private final List<ShopTabsChildBean> kinds = new ArrayList<>();
    private DouKindAdapter adapter;
    /**
     * Kept as a field so the load callback can mark the checked entry.
     */
    private GridView gridView;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_douquan);
    }

    @Override
    protected void initData() {
        initTitleBar("抖券");
        gridView = findViewById(R.id.gv_kind);
        adapter = new DouKindAdapter(this, R.layout.item_dou_kind, kinds);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Entry 0 is "精选", so category i is index i - 1 of the server list.
            if (i > 0) {
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra("title", "商品");
                intent.putExtra("index", i - 1);
                intent.putExtra("name", "");
                startActivity(intent);
            }
        });
        getKinds(getIntent().getStringExtra("id"));
    }

    private void getKinds(String id) {
        load("https://api.mallhost.example/app.php?c=TaobaoCat&a=getTopCatList", new RequestParams(), new TypeToken<Response<ShopTabsBean>>() {
        }, data -> {
            // Added in the reply callback, so the grid stays empty until the load succeeds and
            // "精选" never shows if it fails.
            kinds.add(new ShopTabsChildBean("0", "精选", "", "0"));
            kinds.addAll(data.getList());
            adapter.notifyDataSetChanged();
            for (int i = 0; i < kinds.size(); i++) {
                // A missing "id" extra is null, so equals is false for every entry and nothing is
                // checked.
                if (kinds.get(i).getId().equals(id)) {
                    gridView.setItemChecked(i, true);
                }
            }
        });
    }
}
