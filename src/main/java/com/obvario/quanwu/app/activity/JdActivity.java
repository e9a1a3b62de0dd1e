/*
 * Lists goods from the Jd getGoodsList endpoint in ChannelActivity's list. A tap asks getCoupon
 * for that goods' link and opens it in WebViewActivity. The adapter is built over goods first and
 * passed to showList with the tap handler; then load appends the reply data and notifies the
 * adapter. The coupon request is a separate raw-text post whose reply Gson reads into
 * GetJdCouponResponse.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.GetJdCouponResponse;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.model.bean.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * JD goods; a tap fetches the goods' coupon link (GetJdCouponResponse.shortURL) and opens it.
 */
public class JdActivity extends ChannelActivity {
    private final List<HaoDanBean> goods = new ArrayList<>();

    @Override
    protected void initData() {
        CommonAdapter<HaoDanBean> adapter = new CommonAdapter<HaoDanBean>(this, R.layout.item_channel_goods, goods) {
            @Override
            protected void convert(ViewHolder holder, HaoDanBean item, int position) {
                // ".00" is removed wherever it occurs, so "5.00" shows 券¥5 while "5.50" stays
                // 券¥5.50.
                bindGoods(holder, item.itempic, item.itemtitle, item.itemendprice, "券¥" + item.couponmoney.replace(".00", ""));
            }
        };
        // The tap position indexes goods, the same list the adapter draws, so the itemid sent
        // matches the row tapped.
        showList("京东", adapter, position -> getCoupon(goods.get(position).itemid));
        load("https://api.shop.example/app.php?c=Jd&a=getGoodsList", new RequestParams(), new TypeToken<Response<List<HaoDanBean>>>() {
        }, data -> {
            goods.addAll(data);
            adapter.notifyDataSetChanged();
        });
    }

    private void getCoupon(String itemid) {
        RequestParams params = new RequestParams();
        params.put("itemid", itemid);
        HttpUtils.post("https://api.shop.example/app.php?c=Jd&a=getCoupon", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GetJdCouponResponse response = new Gson().fromJson(responseString, GetJdCouponResponse.class);
                // Success here is code 1; any other code toasts msg and opens nothing.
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
                // Covers network errors and non-success HTTP statuses; no page is opened.
                showToast("网络错误");
            }
        });
    }
}
