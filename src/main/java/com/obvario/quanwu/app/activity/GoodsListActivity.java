/*
 * Base for screens that list goods. initUI sets the layout, then initData builds the adapter over
 * the shared goods list and opens PromotionDetailsActivity with the tapped goods' num_iid. The
 * adapter keeps the goods list itself, so a subclass only appends to goods and calls
 * adapter.notifyDataSetChanged. Because adapter stays null until initData runs, a subclass must
 * call super.initData before it starts loading.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ShopRecyclerAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Taobao goods (layout activity_goods_list) in the rows of createAdapter; a tap opens
 * the goods. Subclasses fill goods and notify adapter.
 */
public abstract class GoodsListActivity extends BaseActivity {
    /**
     * Final and handed to the adapter once; the adapter draws this very list, so subclasses change
     * its contents rather than replace it.
     */
    protected final List<TaobaoGuestBean.TaobaoGuesChildtBean> goods = new ArrayList<>();
    protected CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_goods_list);
    }

    /** The adapter of the list rows. */
    protected CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> createAdapter(List<TaobaoGuestBean.TaobaoGuesChildtBean> goods) {
        // Called once from initData with goods; overriding it changes the row layout and binding
        // for a subclass.
        return new ShopRecyclerAdapter(this, R.layout.item_shop_goods, goods);
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter(goods);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(GoodsListActivity.this, PromotionDetailsActivity.class);
                intent.putExtra("num_iid", goods.get(position).getNum_iid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
