/*
 * Binds the rows of a delivery tracking timeline: each row shows a step's time and station text,
 * and the row at adapter position 0 gets a red dot and red text while every other row is gray.
 */
package com.obvario.quanwu.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.ExpressDetailBean;

import java.util.List;

public class ExpressDetailAdapter extends BaseQuickAdapter<ExpressDetailBean.Item.Child, BaseViewHolder> {

    public ExpressDetailAdapter(int layoutResId, @Nullable List<ExpressDetailBean.Item.Child> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ExpressDetailBean.Item.Child child) {
        ImageView imgPoint = helper.getView(R.id.img_point);
        TextView txtTime = helper.getView(R.id.txt_time);
        TextView txtContent = helper.getView(R.id.txt_content);
        txtTime.setText(child.AcceptTime);
        txtContent.setText(child.AcceptStation);
        // Both branches set the dot and both text colors, so a recycled row never keeps the red
        // highlight from its earlier position.
        if (helper.getAdapterPosition() == 0) {
            imgPoint.setImageResource(R.drawable.icon_point_red);
            txtTime.setTextColor(mContext.getResources().getColor(R.color.red1));
            txtContent.setTextColor(mContext.getResources().getColor(R.color.red1));
        } else {
            imgPoint.setImageResource(R.drawable.icon_point_gray);
            txtTime.setTextColor(mContext.getResources().getColor(R.color.col_333));
            // Later rows use two different grays: col_333 for the time and darkgray for the
            // station text.
            txtContent.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
    }
}
