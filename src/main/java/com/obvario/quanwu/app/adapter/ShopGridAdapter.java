/*
 * Binds category entries to ListView or GridView cells with an icon and name, highlighting the
 * cell whose name matches the "search_name" value saved in SPUtils. The last highlighted name view
 * is kept in textView, which the host can read or replace through the getter and setter.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.SubListByParentChildBean;
import com.obvario.quanwu.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShopGridAdapter extends CommonAdapter<SubListByParentChildBean> {
    /**
     * Set only when convert binds a matching cell; binding non-matching cells leaves it unchanged.
     */
    private TextView textView=null;
    public ShopGridAdapter(Context context, int layoutId, List<SubListByParentChildBean> datas) {
        super(context, layoutId, datas);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SubListByParentChildBean item, int position) {
        ImageView iv = viewHolder.getView(R.id.service_icon);
        // The icon field is a path appended to a fixed host prefix.
        GlideApp.with(mContext).load("https://images.example"+item.getIcon()).dontAnimate().into(iv);
        viewHolder.setText(R.id.service_name,item.getName());
        // The cell whose name equals the saved "search_name" is restyled gold with a padded
        // background and kept in textView; any other cell gets the plain style back, as cells are
        // reused.
        if(item.getName().equals(SPUtils.get("search_name", ""))){
            textView=viewHolder.getView(R.id.service_name);
            ((TextView)viewHolder.getView(R.id.service_name)).setTextColor(mContext.getResources().getColor(R.color.gold578));
            viewHolder.getView(R.id.service_name).setBackgroundResource(R.drawable.shape_btn2);
            // setPadding takes pixels, so this padding does not scale with screen density.
            viewHolder.getView(R.id.service_name).setPadding(20,4,20,4);
        }else{
            ((TextView)viewHolder.getView(R.id.service_name)).setTextColor(mContext.getResources().getColor(R.color.ch_text));
            // Resource id 0 removes a background left by an earlier highlighted bind.
            viewHolder.getView(R.id.service_name).setBackgroundResource(0);
            viewHolder.getView(R.id.service_name).setPadding(0,0,0,0);
        }
    }
}
