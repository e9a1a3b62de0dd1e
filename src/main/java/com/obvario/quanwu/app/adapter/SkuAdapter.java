/*
 * Fills one RecyclerView row per SkuBean by writing the bean's value into the txt_sku text of the
 * layout passed to the constructor.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.SkuBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One chip per SKU value.
 */
public class SkuAdapter extends CommonAdapter<SkuBean> {

    public SkuAdapter(Context context, int layoutId, List<SkuBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SkuBean skuBean, int position) {
        // position is not read, so rows differ only by their bean's value.
        holder.setText(R.id.txt_sku, skuBean.value);
    }
}
