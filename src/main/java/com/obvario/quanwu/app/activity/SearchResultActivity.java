/*
 * Fetches goods for the keyword it is given, ten per page, into the goods list and adapter it
 * inherits from GoodsListActivity. A refresh layout drives the paging. initData reads the keyword,
 * then runs super.initData, then loads page 1. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both then call search. The callback in search clears the list only for page 1
 * and otherwise appends, so the page field is state shared between the refresh listener and the
 * reply.
 */
package com.obvario.quanwu.app.activity;

import androidx.annotation.NonNull;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopRecyclerAdapter2;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.model.bean.SuperSearchResponse;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * The Taobao goods found for extra "keyword", a page at a time (pull up for the next, down to
 * reload); a tap opens the goods.
 */
public class SearchResultActivity extends GoodsListActivity {
    /**
     * Sent as the page-size parameter of every request. Pages are counted from 1.
     */
    private static final int PAGE_SIZE = 10;
    private SmartRefreshLayout refreshLayout;
    private String keyword;
    private int page = 1;

    @Override
    protected void initUI() {
        super.initUI();
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> createAdapter(List<TaobaoGuestBean.TaobaoGuesChildtBean> goods) {
        return new ShopRecyclerAdapter2(this, R.layout.item_shop_goods2, goods);
    }

    @Override
    protected void initData() {
        // Read before super.initData() and the first search because both the title and the request
        // use it. A missing extra gives null.
        keyword = getIntent().getStringExtra("keyword");
        initTitleBar(keyword);
        super.initData();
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
        // Page and size are sent as strings, so page 3 goes out as "3".
        HttpEngine.taobaoSuperSearch(keyword, "", page + "", PAGE_SIZE + "", new DefaultObserver<SuperSearchResponse>() {
            @Override
            public void onNext(SuperSearchResponse response) {
                // Both spinners are stopped because this callback can't tell whether a refresh or
                // a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.code != 200) {
                    showToast(response.msg);
                    return;
                }
                // Page 1 replaces the list, both on the first load and on a refresh, while later
                // pages append. For example, after pages 1 to 3 are loaded, a refresh resets page
                // to 1, so the 30 items are cleared and replaced by the new 10.
                if (page == 1) {
                    goods.clear();
                }
                goods.addAll(response.data.list);
                adapter.notifyDataSetChanged();
                if (response.data.list.isEmpty()) {
                    // An empty page ends the list; the next pull up asks for the same page again.
                    showToast(page == 1 ? "没有找到相关商品" : "没有更多数据了");
                    // Math.max keeps page at 1 when page 1 itself comes back empty, so the counter
                    // never drops to 0.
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
