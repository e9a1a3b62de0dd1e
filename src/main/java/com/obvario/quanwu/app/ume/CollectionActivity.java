/*
 * Shows the user's saved goods through MenuActivity's shared list helpers. initUI hands the
 * adapter to showList, initData loads the collect list into goods, and a row's delete button calls
 * deleteRow with that row's position. The goods list and the adapter are shared with those
 * helpers, so the adapter must exist before initData runs.
 */
package com.obvario.quanwu.app.ume;

import com.google.gson.reflect.TypeToken;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.MenuActivity;
import com.obvario.quanwu.app.adapter.ShopCollectionAdapter;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user saved, each with a delete button.
 */
public class CollectionActivity extends MenuActivity {
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private ShopCollectionAdapter adapter;

    @Override
    protected void initUI() {
        // The adapter is built in initUI because initData and initListener run after it and both
        // use it.
        adapter = new ShopCollectionAdapter(this, R.layout.item_collection, goods);
        showList(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar("我的收藏");
        // The TypeToken tells loadList the element type used to parse the list.
        loadList("https://api.shop.example/app.php?c=UserCollect&a=getCollectList", goods, adapter,
                new TypeToken<List<TaobaoGuestBean.TaobaoGuesChildtBean>>() {
                }.getType());
    }

    @Override
    protected void initListener() {
        // position is the tapped row's index in goods, which deleteRow uses to find the entry.
        adapter.setOnDeleteClickListener((view, position) ->
                deleteRow("https://api.shop.example/app.php?c=UserCollect&a=delCollect", goods, adapter, position));
    }
}
