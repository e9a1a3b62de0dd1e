/*
 * Shows the goods the user has viewed, using MenuActivity's shared helpers in the same order as
 * the saved-goods screen. initUI hands the adapter to showList, initData loads the footprint list
 * into goods, and a row's delete button calls deleteRow with its position. The adapter must exist
 * before initData and initListener use it.
 */
package com.obvario.quanwu.app.ume;

import com.google.gson.reflect.TypeToken;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.MenuActivity;
import com.obvario.quanwu.app.adapter.PddFooterAdapter;
import com.obvario.quanwu.model.bean.PDDBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user looked at, each with a delete button.
 */
public class FootPrintActivity extends MenuActivity {
    private final List<PDDBean> goods = new ArrayList<>();
    private PddFooterAdapter adapter;

    @Override
    protected void initUI() {
        // Created first because the two later setup steps both read the adapter.
        adapter = new PddFooterAdapter(this, R.layout.item_footprint, goods);
        showList(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar("我的足迹");
        // The list is parsed as PDDBean elements into the same goods list the adapter shows.
        loadList("https://api.shop.example/app.php?c=UserFootprint&a=getFootprintList", goods, adapter,
                new TypeToken<List<PDDBean>>() {
                }.getType());
    }

    @Override
    protected void initListener() {
        // position indexes goods, so deleteRow removes the matching entry.
        adapter.setOnDeleteClickListener((view, position) ->
                deleteRow("https://api.shop.example/app.php?c=UserFootprint&a=delFootprint", goods, adapter, position));
    }
}
