package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.GetJdCouponResponse;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.model.bean.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * JD goods; a tap fetches the goods' coupon link (GetJdCouponResponse.shortURL) and opens it.
 */
public class JdActivity extends BaseActivity {
    private final List<HaoDanBean> goods = new ArrayList<>();
    private CommonAdapter<HaoDanBean> adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    @Override
    protected void initData() {
        initTitleBar("京东");
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<HaoDanBean>(this, R.layout.item_channel_goods, goods) {
            @Override
            protected void convert(ViewHolder holder, HaoDanBean item, int position) {
                GlideApp.with(mContext).load(item.itempic).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.image));
                holder.setText(R.id.title_child, item.itemtitle);
                holder.setText(R.id.tx2, "¥" + item.itemendprice);
                holder.setText(R.id.tx3, "券¥" + item.couponmoney.replace(".00", ""));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getCoupon(goods.get(position).itemid);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        getGoodsList();
    }

    private void getGoodsList() {
        HttpUtils.post("https://api.shop.example/app.php?c=Jd&a=getGoodsList", new RequestParams(), new onOKJsonHttpResponseHandler<List<HaoDanBean>>(new TypeToken<Response<List<HaoDanBean>>>() {
        }) {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<List<HaoDanBean>> response) {
                if (response.isSuccess()) {
                    goods.addAll(response.getData());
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

    private void getCoupon(String itemid) {
        RequestParams params = new RequestParams();
        params.put("itemid", itemid);
        HttpUtils.post("https://api.shop.example/app.php?c=Jd&a=getCoupon", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GetJdCouponResponse response = new Gson().fromJson(responseString, GetJdCouponResponse.class);
                if (response.code == 1) {
                    Intent intent = new Intent(JdActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "京东");
                    intent.putExtra("url", response.data.shortURL);
                    startActivity(intent);
                } else {
                    showToast(response.msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络错误");
            }
        });
    }
}
