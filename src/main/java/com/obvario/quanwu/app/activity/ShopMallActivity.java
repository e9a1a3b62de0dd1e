/*
 * Mall screen that fills three lists from two endpoints: a category grid, a gift-goods list and a
 * goods list. initData wires each adapter to its own backing list, then starts three independent
 * loads: the categories, the goods with is_gift_goods "Y", and the goods with no filters. Tapping
 * a category reloads only the goods list, through the same getGoods helper. That helper replaces
 * the list it is given and then runs the matching adapter's refresh.
 */
package com.obvario.quanwu.app.activity;

import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopMallGoodsRecyclerAdapter;
import com.obvario.quanwu.app.adapter.ShopMallGoodsRecyclerAdapter2;
import com.obvario.quanwu.app.adapter.ShopMallGridAdapter;
import com.obvario.quanwu.model.bean.MallCatbean;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.ShopMallGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall: its categories (ShopMallGridAdapter), the gift goods (ShopMallGoodsRecyclerAdapter)
 * and the goods of the chosen category, all at first (ShopMallGoodsRecyclerAdapter2).
 */
public class ShopMallActivity extends ChannelActivity {
    /**
     * The backing lists are final and handed to the adapters, so every update changes them in
     * place and then notifies the adapter.
     */
    private final List<MallCatbean> cats = new ArrayList<>();
    private final List<ShopMallGoodsBean> gifts = new ArrayList<>();
    private final List<ShopMallGoodsBean> goods = new ArrayList<>();
    private ShopMallGridAdapter catAdapter;
    private ShopMallGoodsRecyclerAdapter giftAdapter;
    private ShopMallGoodsRecyclerAdapter2 goodsAdapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_shop_mall);
    }

    @Override
    protected void initData() {
        initTitleBar("商城");
        GridView gridView = findViewById(R.id.gv_cat);
        catAdapter = new ShopMallGridAdapter(this, R.layout.item_shop_grid, cats);
        gridView.setAdapter(catAdapter);
        // cats.get(i) relies on the grid position matching the index in cats, which holds because
        // catAdapter is built on cats.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> getGoods(cats.get(i).cat_id, "", goods, () -> goodsAdapter.notifyDataSetChanged()));
        RecyclerView rvGift = findViewById(R.id.rv_gift);
        rvGift.setLayoutManager(new LinearLayoutManager(this));
        giftAdapter = new ShopMallGoodsRecyclerAdapter(this, R.layout.item_mall_goods, gifts);
        rvGift.setAdapter(giftAdapter);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new ShopMallGoodsRecyclerAdapter2(this, R.layout.item_mall_goods2, goods);
        rvGoods.setAdapter(goodsAdapter);
        getCats();
        // The three requests run independently, and each writes only its own list, so the order in
        // which they finish doesn't matter.
        getGoods("", "Y", gifts, () -> giftAdapter.notifyDataSetChanged());
        getGoods("", "", goods, () -> goodsAdapter.notifyDataSetChanged());
    }

    private void getCats() {
        load("https://api.shop.example/app.php?c=Mall&a=getCatList", new RequestParams(), new TypeToken<Response<MallCatbean>>() {
        }, data -> {
            // Categories are appended, not replaced, and getCats runs once per initData.
            cats.addAll(data.list);
            catAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Replaces list with the goods of category catId ("" for all), only gift goods if isGift is "Y".
     */
    private void getGoods(String catId, String isGift, List<ShopMallGoodsBean> list, Runnable done) {
        RequestParams params = new RequestParams();
        params.put("cat_id", catId);
        params.put("is_gift_goods", isGift);
        load("https://api.shop.example/app.php?c=Mall&a=getGoodsList", params, new TypeToken<Response<ShopMallGoodsBean>>() {
        }, data -> {
            // Clearing before adding means a category tap replaces all the previous goods. done is
            // a callback, so one helper can refresh whichever adapter owns the list.
            list.clear();
            list.addAll(data.list);
            done.run();
        });
    }
}
