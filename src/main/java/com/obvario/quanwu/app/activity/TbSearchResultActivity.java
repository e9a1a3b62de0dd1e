/*
 * Runs the same keyword search and paging as SearchResultActivity. Only the row adapter differs:
 * it uses ShopRecyclerAdapter with item_shop_goods rows.
 */
package com.obvario.quanwu.app.activity;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopRecyclerAdapter;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * The results of SearchResultActivity in ShopRecyclerAdapter's rows.
 */
public class TbSearchResultActivity extends SearchResultActivity {
    @Override
    protected CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> createAdapter(List<TaobaoGuestBean.TaobaoGuesChildtBean> goods) {
        return new ShopRecyclerAdapter(this, R.layout.item_shop_goods, goods);
    }
}
