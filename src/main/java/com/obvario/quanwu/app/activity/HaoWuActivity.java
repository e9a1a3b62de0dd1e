package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopRecyclerAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.obvario.quanwu.utils.SPUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The hot goods of the home tab's "好物" section in full; a tap opens the goods.
 */
public class HaoWuActivity extends BaseActivity {
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private ShopRecyclerAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void initData() {
        initTitleBar("好物推荐");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopRecyclerAdapter(this, R.layout.item_shop_goods, goods);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(HaoWuActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", goods.get(position).getNum_iid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        getHotGoodsList();
    }

    /** The same request as the home tab's section (UWuFragment.getHotGoodsList). */
    private void getHotGoodsList() {
        RequestParams rp = new RequestParams();
        rp.put("per", 20);
        rp.put("agent_id", SPUtils.get("agent_id", ""));
        HttpUtils.post1("https://api.mallhost.example/app.php?c=Tbk&a=getHotGoodsList", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    if (obj.getInt("code") != 0) {
                        showToast(obj.optString("msg"));
                        return;
                    }
                    JSONArray list = new JSONObject(obj.getString("data")).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        // The hot list names the goods goods_id and goods_name and gives its rate in
                        // percent; the rows read num_iid, title and the rate in 1/100 percent.
                        JSONObject item = list.getJSONObject(i);
                        item.put("num_iid", item.getString("goods_id"));
                        item.put("title", item.getString("goods_name"));
                        item.put("commission_rate", String.valueOf(item.getDouble("commission_rate") * 100));
                        goods.add(new Gson().fromJson(item.toString(), TaobaoGuestBean.TaobaoGuesChildtBean.class));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络异常");
            }
        });
    }
}
