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
import com.obvario.quanwu.model.bean.ZeroBuyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The zero-yuan goods (ZeroBuyBean); a tap opens the goods.
 */
public class ZeroBuyActivity extends BaseActivity {
    private final List<ZeroBuyBean.Item> goods = new ArrayList<>();
    private CommonAdapter<ZeroBuyBean.Item> adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    @Override
    protected void initData() {
        initTitleBar("0元购");
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ZeroBuyBean.Item>(this, R.layout.item_channel_goods, goods) {
            @Override
            protected void convert(ViewHolder holder, ZeroBuyBean.Item item, int position) {
                GlideApp.with(mContext).load(item.pict_url).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.title_child, item.goods_name);
                holder.setText(R.id.tx2, "¥" + item.zk_final_price);
                holder.setText(R.id.tx3, "返¥" + item.coupon_amount);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ZeroBuyActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", goods.get(position).goods_id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        HttpUtils.post("https://api.shop.example/app.php?c=ZeroBuy&a=getGoodsList", new RequestParams(), new onOKJsonHttpResponseHandler<ZeroBuyBean>(new TypeToken<Response<ZeroBuyBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<ZeroBuyBean> response) {
                if (response.isSuccess()) {
                    goods.addAll(response.getData().list);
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
}
