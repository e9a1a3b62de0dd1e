/*
 * Fills a list or grid cell with a category name and an icon; the icon path from getIcon is
 * appended to the host to form the image URL.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.ShopTabsChildBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class DouKindAdapter extends CommonAdapter<ShopTabsChildBean>{
    public DouKindAdapter(Context context, int layoutId, List<ShopTabsChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopTabsChildBean shopTabsChildBean, int i) {
        holder.setText(R.id.txt_name,shopTabsChildBean.getName());

        // No placeholder or error image is set, so a cell keeps whatever the view held until the
        // load finishes.
        GlideApp.with(mContext).load("https://app.shop.example"+shopTabsChildBean.getIcon()).into((ImageView) holder.getView(R.id.img_icon));
    }
}
