/*
 * Binds one HaoDanBean per grid cell. It loads the picture with Glide, shows the title, the price
 * after the coupon and the struck-through price, and hides the coupon box when couponmoney does
 * not parse to a positive number. The reward line multiplies tkmoney by the stored "rate" and
 * divides by 100, and the shared DecimalFormat formats the result.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.RoundImageView2;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One goods cell of the hot goods grid and of the goods feed: picture, title, price after the
 * coupon, the struck-through price, the coupon and the reward (tkmoney times SP "rate"/100).
 */
public class TodayHighlightsChildAdapter extends CommonAdapter<HaoDanBean> {
    /**
     * The pattern "0.00" always gives two decimals and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public TodayHighlightsChildAdapter(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HaoDanBean haoDanBean, int i) {
        RoundImageView2 image = viewHolder.getView(R.id.image);
        // no_banner shows until the picture loads, and dontAnimate skips the fade-in when a cell
        // is reused.
        GlideApp.with(mContext).load(haoDanBean.itempic).placeholder(R.drawable.no_banner).dontAnimate().into(image);
        viewHolder.setText(R.id.title_child, haoDanBean.itemtitle);
        viewHolder.setText(R.id.tx2, "¥" + haoDanBean.itemendprice);
        TextView price = viewHolder.getView(R.id.tx2_2);
        // setFlags replaces all the paint's flags with the strike-through flag.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.setText("¥" + haoDanBean.itemprice);
        double coupon;
        try {
            // Any parse failure, including a null or empty couponmoney, is treated as a coupon of
            // 0.
            coupon = Double.parseDouble(haoDanBean.couponmoney);
        } catch (Exception e) {
            coupon = 0;
        }
        // INVISIBLE rather than GONE keeps the box's space, so every cell keeps the same layout.
        viewHolder.getView(R.id.ll_quan).setVisibility(coupon > 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.setText(R.id.tx3, "¥" + haoDanBean.couponmoney);
        // For example, tkmoney "12.5" with a stored rate of 40 gives 12.5 * 40 / 100 = 5.0, which
        // shows as 奖¥5.00.
        viewHolder.setText(R.id.tx4, "奖¥" + df.format(Double.valueOf(haoDanBean.tkmoney) * SPUtils.get("rate", 0) / 100));
    }
}
