/*
 * Binds a list of MallBanner items to RecyclerView rows through CommonAdapter; convert sets
 * nothing, so each row keeps the views its layout inflates.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopBannerAdapter extends CommonAdapter<MallBanner> {
    public ShopBannerAdapter(Context context, int layoutId, List<MallBanner> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MallBanner item, int position) {

    }
}
