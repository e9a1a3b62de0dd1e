/*
 * Renders a product card from a HaoDanBean: thumbnail, title led by a shop-type badge, short
 * title, final price, struck-through original price, coupon amount and a reward. The badge is an
 * image span over the title's leading spaces. The reward multiplies the item's commission by the
 * stored "rate" preference, so a changed rate shows only after rows are bound again.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.RoundImageView2;
import com.obvario.quanwu.app.widget.VerticalImageSpan;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class HomeFastBuyAdapter extends CommonAdapter<HaoDanBean> {

    Drawable drawable;
    DecimalFormat df = new DecimalFormat("0.00");


    public HomeFastBuyAdapter(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder viewHolder, HaoDanBean haoDanBean, int i) {

        RoundImageView2 image = viewHolder.getView(R.id.image);
        GlideApp.with(mContext).
                load(haoDanBean.itempic + "_310x310.jpg").
                placeholder(R.drawable.no_banner).
                dontAnimate().
                into(image);


        // The four spaces reserve room at the start of the title. The badge span covers only the
        // first one, and the rest separate it from the text. Shop type "B" or "1" picks one label
        // and anything else picks the other.
        SpannableString spannableString = new SpannableString("    " + haoDanBean.itemtitle);
        if ("B".equals(haoDanBean.shoptype) || "1".equals(haoDanBean.shoptype)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }

        // Bounds give the span its size, and they are set to the drawable's minimum dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);

        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView title = viewHolder.getView(R.id.title_child);
        title.setText(spannableString);

        if (haoDanBean.itemsale != null) {
            // Counts of 10000 and up are shown in units of 万 with one decimal: "25600" gives 2.56,
            // shown as "2.6万". itemsale must parse as an int. The field is hidden again just
            // below.
            if (Integer.parseInt(haoDanBean.itemsale) < 10000) {
                viewHolder.setText(R.id.tx5, "销量" + haoDanBean.itemsale);
            } else {
                viewHolder.setText(R.id.tx5, "销量" + String.format("%.1f", Float.parseFloat(haoDanBean.itemsale) / 10000) + "万");
            }
        } else {
            viewHolder.setText(R.id.tx5, "");
        }
        viewHolder.setText(R.id.title_sort, haoDanBean.itemshorttitle);
        viewHolder.setText(R.id.tx2, haoDanBean.itemendprice);
        TextView originalPrice = viewHolder.getView(R.id.tx2_2);
        // setFlags replaces the paint's whole flag set, leaving only strike-through on the
        // original price.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        originalPrice.setText("¥" + haoDanBean.itemprice);
        viewHolder.setVisible(R.id.miaosha_icon, true);
        viewHolder.setVisible(R.id.tx5, false);
        TextView couponAmount = viewHolder.getView(R.id.tx3);
        int couponValue = 0;
        String couponmoney = "";
        try {
            // Removing ".00" lets "5.00" parse as 5. Values like "5.50", or a null couponmoney,
            // fall into the catch, give couponValue 0 and hide the coupon block.
            couponmoney = haoDanBean.couponmoney.replace(".00", "");
            if (!TextUtils.isEmpty(couponmoney))
                couponValue = Integer.parseInt(couponmoney);
            else
                couponValue = 0;

        } catch (Exception e) {
            couponValue = 0;
        }
        // INVISIBLE keeps the coupon block's space, so cards keep the same height. The amount text
        // is still set while the block is hidden.
        viewHolder.getView(R.id.ll_quan).setVisibility(couponValue > 0 ? View.VISIBLE : View.INVISIBLE);
        couponAmount.setText("¥" + couponmoney);
        // The reward is tkmoney times the rate over 100, rounded to two decimals. With rate 50 and
        // tkmoney "3.2", 3.2 × 0.50 gives "奖¥1.60". A missing rate defaults to 0.
        viewHolder.setText(R.id.tx4, "奖¥" + df.format(Double.valueOf(haoDanBean.tkmoney) * Double.parseDouble(df.format((float) SPUtils.get("rate", 0) / 100))));
    }


}
