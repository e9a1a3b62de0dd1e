/*
 * Lists brands from getBrandList; each row shows the brand logo, name and introduction above a
 * nested list of that brand's goods. The outer adapter is built over brands and given to showList
 * with no tap handler. Taps are wired per goods inside itemAdapter through onTap and open the
 * tapped goods by itemid. load appends the reply to brands and notifies the outer adapter.
 */
package com.obvario.quanwu.app.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.Vippptype;
import com.obvario.quanwu.model.bean.Vipptitem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands (Vippptype), each with its goods (Vipptitem); a tap on a goods opens it.
 */
public class PinPaiActivity extends ChannelActivity {
    private final List<Vippptype> brands = new ArrayList<>();

    @Override
    protected void initData() {
        CommonAdapter<Vippptype> adapter = new CommonAdapter<Vippptype>(this, R.layout.item_brand, brands) {
            @Override
            protected void convert(ViewHolder holder, Vippptype brand, int position) {
                // no_banner shows until the logo loads, and dontAnimate skips Glide's transition
                // for recycled rows.
                GlideApp.with(mContext).load(brand.brand_logo).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.img_logo));
                holder.setText(R.id.txt_brand, brand.fq_brand_name);
                holder.setText(R.id.txt_intro, brand.introduce);
                RecyclerView items = holder.getView(R.id.rv_items);
                // A new layout manager and adapter are set on every bind, because a recycled row
                // may have held another brand's goods.
                items.setLayoutManager(new LinearLayoutManager(mContext));
                items.setAdapter(itemAdapter(brand.item));
            }
        };
        showList("品牌", adapter, null);
        load("https://api.shop.example/app.php?c=Haodanku&a=getBrandList", new RequestParams(), new TypeToken<Response<List<Vippptype>>>() {
        }, data -> {
            brands.addAll(data);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Builds the nested adapter over items as given. The tap position indexes that same items
     * list, so it maps to the goods tapped.
     */
    private CommonAdapter<Vipptitem> itemAdapter(List<Vipptitem> items) {
        CommonAdapter<Vipptitem> itemAdapter = new CommonAdapter<Vipptitem>(this, R.layout.item_channel_goods, items) {
            @Override
            protected void convert(ViewHolder holder, Vipptitem item, int position) {
                // ".00" is removed wherever it occurs, so "10.00" shows 券¥10.
                bindGoods(holder, item.itempic, item.itemtitle, item.itemendprice, "券¥" + item.couponmoney.replace(".00", ""));
            }
        };
        onTap(itemAdapter, position -> openGoods(items.get(position).itemid));
        return itemAdapter;
    }
}
