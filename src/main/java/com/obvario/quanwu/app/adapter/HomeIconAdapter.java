/*
 * Binds each SetBean.Item to an icon cell, loading its icon through Glide without a fade and
 * showing its name.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.SetBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeIconAdapter extends CommonAdapter<SetBean.Item> {

    public HomeIconAdapter(Context context, int layoutId, List<SetBean.Item> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, SetBean.Item item, int i) {
        ImageView icon = holder.getView(R.id.service_icon);
        // The icon URL is used as given, with no host prefix added, unlike the grid and order
        // adapters.
        GlideApp.with(mContext).load(item.icon).dontAnimate().into(icon);
        holder.setText(R.id.service_name, item.name);
    }
}
