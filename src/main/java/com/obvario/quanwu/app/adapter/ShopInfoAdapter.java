/*
 * Binds shop entries to RecyclerView rows: logo loaded from a fixed host prefix plus the logo
 * path, name, introduction and total sales, with large sales scaled down.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.ShopInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopInfoAdapter extends CommonAdapter<ShopInfoBean> {
    Drawable drawable;

    public ShopInfoAdapter(Context context, int layoutId, List<ShopInfoBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, ShopInfoBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);
        // The launcher icon stands in while the logo loads.
        GlideApp.with(mContext).load("https://images.example" + item.logo)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
        ((TextView)holder.getView(R.id.title_child)).setText(item.name);//描述
        holder.setText(R.id.tx2, item.intro);//介绍
        // Sales parse as float, so "12345" becomes 1.2345 and prints "1.2w"; values under 10000
        // show as given, and a null or non-numeric value throws.
        if (Float.parseFloat(item.store_sales) < 10000) {
            holder.setText(R.id.tx5, "总销量:" + item.store_sales);
        } else {
            holder.setText(R.id.tx5, "总销量:" + String.format("%.1f",
                    Float.parseFloat(item.store_sales) / 10000) + "w");
        }
    }
}
