/*
 * Binds Taobao guest items to RecyclerView rows: image, title led by a Tmall or Taobao label,
 * coupon-reduced and original price, coupon, reward, sales count and shop name. The reward is
 * computed locally from the commission rate, a saved "rate" and the shown final price when the
 * context is one of three search or listing activities; elsewhere the server commission is shown.
 * Parsing failures in coupon and reward fall back to zero text.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.HaoWuActivity;
import com.obvario.quanwu.app.activity.SearchResultActivity;
import com.obvario.quanwu.app.activity.TbSearchResultActivity;
import com.obvario.quanwu.app.widget.VerticalImageSpan;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopRecyclerAdapter extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {
    /**
     * Both fields are overwritten on every bind and hold only the last row's values.
     */
    Drawable drawable;
    SpannableString spannableString;

    public ShopRecyclerAdapter(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);
        GlideApp.with(mContext).load(item.getPict_url())
                .placeholder(R.mipmap.icon_defult_boy)
                .dontAnimate()
                .into(imageView);
        spannableString = new SpannableString("    " + item.getTitle());
        // User type "1" or "B" selects the Tmall label; null or anything else the Taobao label.
        if ("1".equals(item.getUser_type())||"B".equals(item.getUser_type())) {//天猫
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.title_child)).setText(spannableString);


        holder.setText(R.id.tx2, String.format("%.2f", StringUtils.doStringToDouble(item.getZk_final_price()) - StringUtils.doStringToDouble(item.getCoupon_amount())) + "");//折后价

        TextView originalPrice = holder.getView(R.id.tx2_2);
        // OR-ing keeps the paint's existing flags and adds strike-through.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        originalPrice.setText("¥" + item.getZk_final_price());//原价
        TextView coupon = holder.getView(R.id.tx3);
        // Same view as tx2 set above; the reward below parses its text, so tx2 must be written
        // first.
        TextView finalPrice = holder.getView(R.id.tx2);

        try {
            // A null coupon is caught and shows ¥0.
            coupon.setText("¥" + item.getCoupon_amount().replace(".00", "") + "");//券
        } catch (Exception e) {
            coupon.setText("¥0");
        }
        try {
            if (mContext instanceof SearchResultActivity || mContext instanceof HaoWuActivity || mContext instanceof TbSearchResultActivity) {
                // Rate "1500" with saved rate 100 gives 0.15, times final price 20.00 prints
                // "奖¥3.00"; any parse failure prints "奖¥0".
                holder.setText(R.id.tx4, "奖¥" + String.format("%.2f", Double.valueOf(item.getCommission_rate()) * SPUtils.get("rate", 0) / 1000000f * Double.valueOf(finalPrice.getText().toString().replace("¥", ""))));

            } else {
                holder.setText(R.id.tx4, "奖¥" + item.getCommission());


            }
        } catch (Exception e) {
            holder.setText(R.id.tx4, "奖¥0");
        }
        // "25300" prints "销量2.5万"; a non-integer volume throws out of convert.
        if (Integer.parseInt(item.getVolume()) < 10000) {
            holder.setText(R.id.tx5, "销量" + item.getVolume());
        } else {
            holder.setText(R.id.tx5, "销量" + String.format("%.1f",
                    Float.parseFloat(item.getVolume()) / 10000) + "万");
        }
        try {
            // Alpha 0 hides an empty shop name while keeping its layout space; alpha 1 restores it
            // on reused rows.
            if (!"".equals(item.getShop_title())) {
                holder.setText(R.id.shop_name, item.getShop_title());
                holder.setAlpha(R.id.shop_name, 1);
            } else {
                holder.setAlpha(R.id.shop_name, 0);

            }
        } catch (Exception e) {

        }
    }
}
