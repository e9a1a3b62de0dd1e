/*
 * Binds each fee entry to a list row with its title and a checkbox that mirrors the entry's
 * checked flag, so the selection is held in the data list and not in the views.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.FeeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class FeeAdapter extends CommonAdapter<FeeBean.FeesBean> {

    public FeeAdapter( Context context, int layoutId,  List<FeeBean.FeesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert( ViewHolder holder,  FeeBean.FeesBean feesBean, int i) {
        holder.setText(R.id.tv_title,feesBean.title);
        CheckBox checkBox=  holder.getView(R.id.rb_one);
        // Both states are set because rows are recycled; without the else branch, a reused
        // checkbox would keep the tick from the entry it showed before.
        if(mDatas.get(i).isChecked()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
