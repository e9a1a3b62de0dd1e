/*
 * Builds a plain RecyclerView list and posts the fragment's pid and sort arguments to the
 * goods-list endpoint through getVipGoods. On a successful response the shared goods list is
 * replaced in place and the adapter is notified; a failed response or a network error only shows a
 * toast. getVipGoods is static and takes the list and a callback, so other screens can fill their
 * own lists the same way.
 */
package com.obvario.quanwu.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.PddRecyclerAdapter;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.PDDBean;
import com.obvario.quanwu.model.bean.Response;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the Vipshop (唯品会) channel: the goods of the category in the argument pid ("0" for
 * all), in the order of the argument sort.
 */
public class VphFragment extends Fragment {
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private final List<PDDBean> goods = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, and no layout is inflated.
        RecyclerView rvList = new RecyclerView(inflater.getContext());
        rvList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        PddRecyclerAdapter adapter = new PddRecyclerAdapter(inflater.getContext(), R.layout.item_pdd, goods);
        rvList.setAdapter(adapter);
        RequestParams params = new RequestParams();
        // The arguments must hold "pid" and "sort"; without arguments getArguments returns null
        // and this line throws.
        params.put("pid", getArguments().getString("pid"));
        params.put("sort", getArguments().getString("sort"));
        // notifyDataSetChanged is passed as done, so the list redraws only after new goods arrive.
        getVipGoods(inflater.getContext(), params, goods, adapter::notifyDataSetChanged);
        return rvList;
    }

    /** Loads the Vipshop goods that params ask for (pid and sort, or keyword) into goods, then runs done. */
    public static void getVipGoods(Context context, RequestParams params, List<PDDBean> goods, Runnable done) {
        // The handler turns the body into a Response<List<PDDBean>> using the TypeToken.
        HttpUtils.post("https://api.shop.example/app.php?c=Vip&a=getGoodsList", params, new onOKJsonHttpResponseHandler<List<PDDBean>>(new TypeToken<Response<List<PDDBean>>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<List<PDDBean>> response) {
                if (response.isSuccess()) {
                    // Clearing and then adding keeps the same list object the caller's adapter
                    // holds; empty data leaves the list empty.
                    goods.clear();
                    goods.addAll(response.getData());
                    done.run();
                } else {
                    // A response that is not a success keeps the old goods and shows the server's
                    // message.
                    T.showShort(context, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network failure the list is left as it was and done is not run.
                T.showShort(context, "网络请求失败");
            }
        });
    }
}
