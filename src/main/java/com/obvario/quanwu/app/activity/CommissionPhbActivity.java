package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopHighRecyclerAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods ranked by commission, shown by ShopHighRecyclerAdapter; a tap opens the goods.
 */
public class CommissionPhbActivity extends BaseActivity {
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private ShopHighRecyclerAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    @Override
    protected void initData() {
        initTitleBar("高佣榜");
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopHighRecyclerAdapter(this, R.layout.item_shop_high, goods);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(CommissionPhbActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", goods.get(position).getNum_iid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        HttpUtils.post("https://api.shop.example/app.php?c=Tbk&a=getHighCommissionList", new RequestParams(), new onOKJsonHttpResponseHandler<List<TaobaoGuestBean.TaobaoGuesChildtBean>>(new TypeToken<Response<List<TaobaoGuestBean.TaobaoGuesChildtBean>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<TaobaoGuestBean.TaobaoGuesChildtBean>> response) {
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
}
