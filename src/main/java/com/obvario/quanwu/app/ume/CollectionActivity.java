package com.obvario.quanwu.app.ume;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopCollectionAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The goods the user saved, each with a delete button.
 */
public class CollectionActivity extends BaseActivity {
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private ShopCollectionAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_menu_list);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCollectionAdapter(this, R.layout.item_collection, goods);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar("我的收藏");
        HttpUtils.post("https://api.shop.example/app.php?c=UserCollect&a=getCollectList", new RequestParams(), new onOKJsonHttpResponseHandler<JsonObject>(new TypeToken<Response<JsonObject>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<JsonObject> response) {
                if (response.isSuccess()) {
                    goods.clear();
                    goods.addAll(new Gson().<List<TaobaoGuestBean.TaobaoGuesChildtBean>>fromJson(response.getData().get("list"),
                            new TypeToken<List<TaobaoGuestBean.TaobaoGuesChildtBean>>() {
                            }.getType()));
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络请求失败");
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnDeleteClickListener((view, position) -> {
            RequestParams params = new RequestParams();
            params.put("position", position);
            HttpUtils.post("https://api.shop.example/app.php?c=UserCollect&a=delCollect", params, new onOKJsonHttpResponseHandler<Object>(new TypeToken<Response<Object>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, Response<Object> response) {
                    showToast(response.getMsg());
                    if (response.isSuccess()) {
                        goods.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    showToast("网络请求失败");
                }
            });
        });
    }
}
