package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopRecyclerAdapter2;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.model.bean.SuperSearchResponse;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Taobao goods found for extra "keyword", a page at a time (pull up for the next, down to
 * reload); a tap opens the goods.
 */
public class SearchResultActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    private CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> adapter;
    private SmartRefreshLayout refreshLayout;
    private String keyword;
    private int page = 1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_goods_list);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    /** The adapter of the list rows. */
    protected CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> createAdapter(List<TaobaoGuestBean.TaobaoGuesChildtBean> goods) {
        return new ShopRecyclerAdapter2(this, R.layout.item_shop_goods2, goods);
    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("keyword");
        initTitleBar(keyword);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter(goods);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SearchResultActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", goods.get(position).getNum_iid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        search();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                search();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                search();
            }
        });
    }

    private void search() {
        HttpEngine.taobaoSuperSearch(keyword, "", page + "", PAGE_SIZE + "", new DefaultObserver<SuperSearchResponse>() {
            @Override
            public void onNext(SuperSearchResponse response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.code != 200) {
                    showToast(response.msg);
                    return;
                }
                if (page == 1) {
                    goods.clear();
                }
                goods.addAll(response.data.list);
                adapter.notifyDataSetChanged();
                if (response.data.list.isEmpty()) {
                    // An empty page ends the list; the next pull up asks for the same page again.
                    showToast(page == 1 ? "没有找到相关商品" : "没有更多数据了");
                    page = Math.max(1, page - 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast("网络异常");
            }
        });
    }
}
