/*
 * Loads the high-commission goods once into goods, which ShopHighRecyclerAdapter shows through
 * ChannelActivity's list; a tap opens the goods by its num_iid.
 */
package com.obvario.quanwu.app.activity;


import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopHighRecyclerAdapter;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods ranked by commission, shown by ShopHighRecyclerAdapter; a tap opens the goods.
 */
public class CommissionPhbActivity extends ChannelActivity {
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();

    @Override
    protected void initData() {
        ShopHighRecyclerAdapter adapter = new ShopHighRecyclerAdapter(this, R.layout.item_shop_high, goods);
        showList("高佣榜", adapter, position -> openGoods(goods.get(position).getNum_iid()));
        // The anonymous TypeToken subclass keeps the generic type, a List of TaobaoGuesChildtBean,
        // for Gson; a plain class literal would lose it.
        load("https://api.shop.example/app.php?c=Tbk&a=getHighCommissionList", new RequestParams(), new TypeToken<Response<List<TaobaoGuestBean.TaobaoGuesChildtBean>>>() {
        }, data -> {
            goods.addAll(data);
            adapter.notifyDataSetChanged();
        });
    }
}
