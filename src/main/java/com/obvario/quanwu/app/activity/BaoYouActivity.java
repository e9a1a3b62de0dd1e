package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.RecmomendAdapterList;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.GetTaobaoProductListResponse;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The Haodanku goods of the type the grid item passes (extra "type"); a tap opens the goods.
 */
public class BaoYouActivity extends BaseActivity {
    private final List<HaoDanBean> goods = new ArrayList<>();
    private RecmomendAdapterList adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    @Override
    protected void initData() {
        initTitleBar("9.9包邮");
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecmomendAdapterList(this, R.layout.item_recommend, goods);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("num_iid", goods.get(position).itemid);
                bundle.putSerializable("bean", goods.get(position));
                Intent intent = new Intent(BaoYouActivity.this, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        getGoodsList(getIntent().getStringExtra("type"));
    }

    private void getGoodsList(String type) {
        RequestParams rp = new RequestParams();
        rp.put("type", type);
        rp.put("cid", "0");
        rp.put("min_id", "1");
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
