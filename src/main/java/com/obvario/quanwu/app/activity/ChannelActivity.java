/*
 * Base for the channel screens. Subclasses choose a layout (by default activity_channel_list),
 * then in initData call showList to title the screen and attach an adapter to rv_list, and call
 * load to fetch data. load shows the loading dialog while a request runs and hands the caller only
 * the data of a successful Response. bindGoods and openGoods are shared helpers for goods rows and
 * for opening PromotionDetailsActivity by num_iid.
 */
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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * A channel screen the home grids open: unless it names another layout, one list (layout
 * activity_channel_list) filled from an app.php request; a tap on a goods opens its detail.
 */
public abstract class ChannelActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_channel_list);
    }

    /** Titles the screen and shows adapter in its list; a tap on a row gives tap its position. */
    protected void showList(String title, MultiItemTypeAdapter<?> adapter, IntConsumer tap) {
        initTitleBar(title);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A null tap leaves the rows without a click handler.
        if (tap != null) {
            onTap(adapter, tap);
        }
    }

    /**
     * Long clicks return false, so they are not consumed.
     */
    protected static void onTap(MultiItemTypeAdapter<?> adapter, IntConsumer tap) {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tap.accept(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /** Binds a goods row of item_channel_goods: picture, title, price and its coupon or rebate. */
    protected static void bindGoods(ViewHolder holder, String picture, String title, String price, String coupon) {
        // no_banner shows while the picture loads, and dontAnimate skips Glide's fade.
        GlideApp.with(holder.itemView.getContext()).load(picture).placeholder(R.drawable.no_banner).dontAnimate().into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.title_child, title);
        // price is shown as given after a ¥ sign, with no number formatting.
        holder.setText(R.id.tx2, "¥" + price);
        holder.setText(R.id.tx3, coupon);
    }

    /**
     * Only num_iid is passed, so the detail screen gets no bean from here.
     */
    protected void openGoods(String numIid) {
        Intent intent = new Intent(this, PromotionDetailsActivity.class);
        intent.putExtra("num_iid", numIid);
        startActivity(intent);
    }

    /** Posts params to url; the data of a reply of code 0 goes to done, another reply's msg is shown. */
    protected <T> void load(String url, RequestParams params, TypeToken<Response<T>> type, Consumer<T> done) {
        // onOKJsonHttpResponseHandler parses the reply with type, so the TypeToken must name
        // Response of exactly the data type done expects.
        HttpUtils.post(url, params, new onOKJsonHttpResponseHandler<T>(type) {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens here and closes in onFinish, which follows both success and
                // failure.
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Response<T> response) {
                if (response.isSuccess()) {
                    done.accept(response.getData());
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request only shows a toast; done is not called, so the list stays as it
                // was.
                showToast("网络错误");
            }
        });
    }
}
