/*
 * Lists goods from the Pdd getGoodsList endpoint (empty keyword) under a search box. It reuses the
 * activity_pdd layout and hides the tab indicator and pager so only the list shows. Confirming on
 * the keyboard or pressing the search button opens PddSearchResultActivity with the trimmed
 * keyword. getPddGoods is shared with that screen: it posts the keyword through
 * ChannelActivity.load, appends the reply to the given list and runs the callback. Both screens
 * pass their adapter's notifyDataSetChanged as that callback.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.PddRecyclerAdapter;
import com.obvario.quanwu.app.widget.AutoClearEditText;
import com.obvario.quanwu.model.bean.PDDBean;
import com.obvario.quanwu.model.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinduoduo goods under a search box (layout activity_pdd, as VIPActivity): the keyboard search
 * and the search button open PddSearchResultActivity with the keyword.
 */
public class PddActivity extends ChannelActivity {
    private final List<PDDBean> goods = new ArrayList<>();
    private PddRecyclerAdapter adapter;
    private AutoClearEditText tv_title;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pdd);
    }

    @Override
    protected void initData() {
        // The layout's left button is shown and made to close the screen.
        findViewById(R.id.tv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.magic_indicator).setVisibility(View.GONE);
        findViewById(R.id.viewpager).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.rv_pdd);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PddRecyclerAdapter(this, R.layout.item_pdd, goods);
        recyclerView.setAdapter(adapter);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setOnEditorActionListener((textView, i, keyEvent) -> {
            search();
            // Returning false lets the keyboard's own handling of the action continue after the
            // search.
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        getPddGoods(this, "", goods, adapter::notifyDataSetChanged);
    }

    private void search() {
        // The text is trimmed, so a box of only spaces counts as empty and shows a toast instead
        // of opening results.
        if (!TextUtils.isEmpty(tv_title.getText().toString().trim())) {
            Intent intent = new Intent(this, PddSearchResultActivity.class);
            intent.putExtra("keyword", tv_title.getText().toString().trim());
            startActivity(intent);
        } else {
            showToast("请输入搜索内容");
        }
    }

    /**
     * Loads the PDD goods whose name holds the keyword ("" for all) into goods, then runs done.
     */
    static void getPddGoods(ChannelActivity activity, String keyword, List<PDDBean> goods, Runnable done) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        activity.load("https://api.shop.example/app.php?c=Pdd&a=getGoodsList", params, new TypeToken<Response<List<PDDBean>>>() {
        }, data -> {
            // Appends without clearing, so a second call on the same list shows each goods twice.
            goods.addAll(data);
            done.run();
        });
    }
}
