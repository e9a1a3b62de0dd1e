/*
 * Fetches the zero-yuan goods list once and shows each item through ChannelActivity's bindGoods. A
 * tap passes that item's goods_id to openGoods. The adapter is created over the goods list before
 * the request, so the response only needs to append and notify.
 */
package com.obvario.quanwu.app.activity;


import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.ZeroBuyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The zero-yuan goods (ZeroBuyBean); a tap opens the goods.
 */
public class ZeroBuyActivity extends ChannelActivity {
    private final List<ZeroBuyBean.Item> goods = new ArrayList<>();

    @Override
    protected void initData() {
        CommonAdapter<ZeroBuyBean.Item> adapter = new CommonAdapter<ZeroBuyBean.Item>(this, R.layout.item_channel_goods, goods) {
            @Override
            protected void convert(ViewHolder holder, ZeroBuyBean.Item item, int position) {
                // The last value is the coupon amount with "返¥" in front, so a coupon_amount of 5
                // shows as 返¥5.
                bindGoods(holder, item.pict_url, item.goods_name, item.zk_final_price, "返¥" + item.coupon_amount);
            }
        };
        showList("0元购", adapter, position -> openGoods(goods.get(position).goods_id));
        load("https://api.shop.example/app.php?c=ZeroBuy&a=getGoodsList", new RequestParams(), new TypeToken<Response<ZeroBuyBean>>() {
        }, data -> {
            goods.addAll(data.list);
            adapter.notifyDataSetChanged();
        });
    }
}
