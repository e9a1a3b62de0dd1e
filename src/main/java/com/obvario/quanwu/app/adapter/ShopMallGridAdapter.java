/*
 * Binds mall categories to ListView or GridView cells with an icon, loaded from a fixed host
 * prefix plus the img path, and the category name.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.MallCatbean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShopMallGridAdapter extends CommonAdapter<MallCatbean> {
    /**
     * convert never reads or writes this; it changes only through setTextView.
     */
    private TextView textView=null;
    public ShopMallGridAdapter(Context context, int layoutId, List<MallCatbean> datas) {
        super(context, layoutId, datas);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MallCatbean item, int position) {
        ImageView iv = viewHolder.getView(R.id.service_icon);
        // The launcher icon replaces an icon whose load fails; no placeholder shows meanwhile.
        GlideApp.with(mContext).load("https://images.example" + item.img)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(iv);
        viewHolder.setText(R.id.service_name,item.cat_name);
    }
}
