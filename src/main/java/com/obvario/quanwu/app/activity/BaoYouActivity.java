/*
 * Lists Haodanku goods of the type passed in the "type" extra, using ChannelActivity's list screen
 * with RecmomendAdapterList over goods. One request is made when the screen opens; its rows are
 * appended to goods and the adapter is refreshed. A tap sends the row's itemid and the whole
 * HaoDanBean to PromotionDetailsActivity.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.RecmomendAdapterList;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.GetTaobaoProductListResponse;
import com.obvario.quanwu.model.bean.HaoDanBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The Haodanku goods of the type the grid item passes (extra "type"); a tap opens the goods.
 */
public class BaoYouActivity extends ChannelActivity {
    /**
     * Shared with the adapter, so rows added here show after notifyDataSetChanged.
     */
    private final List<HaoDanBean> goods = new ArrayList<>();
    private RecmomendAdapterList adapter;

    @Override
    protected void initData() {
        adapter = new RecmomendAdapterList(this, R.layout.item_recommend, goods);
        showList("9.9包邮", adapter, position -> {
            Intent intent = new Intent(this, PromotionDetailsActivity.class);
            intent.putExtra("num_iid", goods.get(position).itemid);
            intent.putExtra("bean", goods.get(position));
            startActivity(intent);
        });
        getGoodsList(getIntent().getStringExtra("type"));
    }

    private void getGoodsList(String type) {
        RequestParams rp = new RequestParams();
        rp.put("type", type);
        rp.put("cid", "0");
        rp.put("min_id", "1");
        // cid 0, min_id 1 and back 20 are fixed values, and this screen never requests a later
        // page.
        rp.put("back", 20);
        HttpUtils.post("https://api.mallhost.example/app.php?c=Haodanku&a=getGoodsList", rp, new TextHttpResponseHandler() {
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GetTaobaoProductListResponse response = new Gson().fromJson(responseString, GetTaobaoProductListResponse.class);
                // This endpoint's success code is 1; any other code shows the server's msg and
                // leaves the list empty.
                if (response.code == 1) {
                    goods.addAll(response.data);
                    adapter.notifyDataSetChanged();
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
