/*
 * Binds Taobao guest items to RecyclerView rows with image, a Tmall or Taobao shop icon chosen by
 * is_tmall, title, coupon-reduced and struck-through original price, coupon, commission and raw
 * sales volume.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.obvario.quanwu.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopHighRecyclerAdapter extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {

    public ShopHighRecyclerAdapter(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);
        GlideApp.with(mContext).load(item.getPict_url())
                .dontAnimate()
                .into(imageView);
        //天猫淘宝icon
        if (item.isIs_tmall()) {
            holder.setImageResource(R.id.shop_image, R.mipmap.home_tmall);
        } else {
            holder.setImageResource(R.id.shop_image, R.mipmap.home_taobao);
        }
        holder.setText(R.id.title_child, item.getTitle());//描述

        // Final price "59.00" less coupon "20" prints "¥39.00".
        holder.setText(R.id.tx2, "¥" + String.format("%.2f", StringUtils.doStringToDouble(item.getZk_final_price()) - StringUtils.doStringToDouble(item.getCoupon_amount())));//折后价

        TextView originalPrice = holder.getView(R.id.tx2_2);
        // setFlags replaces the paint's flags with strike-through alone.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        originalPrice.setText("¥" + item.getZk_final_price());//原价

        // Every ".00" is removed, so "5.00" shows "5元券" while "5.50" stays; a null coupon amount
        // throws here.
        holder.setText(R.id.tx3, item.getCoupon_amount().replace(".00", "") + "元券");//券
        // Commission "3.456" prints "3.46元"; a null or non-numeric commission throws.
        holder.setText(R.id.tx4, String.format("%.2f", Double.valueOf(item.getCommission())) + "元");
        // Volume is shown unformatted, with no unit.
        holder.setText(R.id.tx5, item.getVolume());
    }
}
