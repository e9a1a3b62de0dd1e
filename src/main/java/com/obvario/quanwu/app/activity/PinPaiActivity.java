package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.Vippptype;
import com.obvario.quanwu.model.bean.Vipptitem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands (Vippptype), each with its goods (Vipptitem); a tap on a goods opens it.
 */
public class PinPaiActivity extends BaseActivity {
    private final List<Vippptype> brands = new ArrayList<>();
    private CommonAdapter<Vippptype> adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    @Override
    protected void initData() {
        initTitleBar("品牌");
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<Vippptype>(this, R.layout.item_brand, brands) {
            @Override
            protected void convert(ViewHolder holder, Vippptype brand, int position) {
                GlideApp.with(mContext).load(brand.brand_logo).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.img_logo));
                holder.setText(R.id.txt_brand, brand.fq_brand_name);
                holder.setText(R.id.txt_intro, brand.introduce);
                RecyclerView items = holder.getView(R.id.rv_items);
                items.setLayoutManager(new LinearLayoutManager(mContext));
                items.setAdapter(itemAdapter(brand.item));
            }
        };
        recyclerView.setAdapter(adapter);
        HttpUtils.post("https://api.shop.example/app.php?c=Haodanku&a=getBrandList", new RequestParams(), new onOKJsonHttpResponseHandler<List<Vippptype>>(new TypeToken<Response<List<Vippptype>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<Vippptype>> response) {
                if (response.isSuccess()) {
                    brands.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络错误");
            }
        });
    }

    private CommonAdapter<Vipptitem> itemAdapter(List<Vipptitem> items) {
        CommonAdapter<Vipptitem> itemAdapter = new CommonAdapter<Vipptitem>(this, R.layout.item_channel_goods, items) {
            @Override
            protected void convert(ViewHolder holder, Vipptitem item, int position) {
                GlideApp.with(mContext).load(item.itempic).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.title_child, item.itemtitle);
                holder.setText(R.id.tx2, "¥" + item.itemendprice);
                holder.setText(R.id.tx3, "券¥" + item.couponmoney.replace(".00", ""));
            }
        };
        itemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(PinPaiActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", items.get(position).itemid);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return itemAdapter;
    }
}
