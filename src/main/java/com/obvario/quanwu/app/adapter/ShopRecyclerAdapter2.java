/*
 * Binds Taobao guest items to RecyclerView rows with image, title, coupon-reduced and original
 * price, sold count, coupon and estimated earnings. Earnings are computed from the commission
 * rate, a saved "rate" and the shown final price only when the context is SearchResultActivity;
 * otherwise the server commission is shown.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.SearchResultActivity;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopRecyclerAdapter2 extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {
    Drawable drawable;

    public ShopRecyclerAdapter2(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);
        GlideApp.with(mContext).load(item.getPict_url())
                .placeholder(R.drawable.no_banner)
                .dontAnimate()
               .into(imageView);
        ((TextView)holder.getView(R.id.title_child)).setText(item.getTitle());

        // The final price keeps a "¥" prefix, which the earnings step strips before parsing.
        holder.setText(R.id.tx2, "¥" + String.format("%.2f", StringUtils.doStringToDouble(item.getZk_final_price()) - StringUtils.doStringToDouble(item.getCoupon_amount())));//折后价

        TextView originalPrice = holder.getView(R.id.tx2_2);
        // setFlags replaces the paint's flags with strike-through alone.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        originalPrice.setText("原价:" + "¥" + item.getZk_final_price());//原价

        TextView coupon = holder.getView(R.id.tx3);//优惠券
        holder.setText(R.id.tx5, "已售:"+item.getVolume());//销量
        TextView finalPrice = holder.getView(R.id.tx2);
        // A null coupon shows "0" with no unit; "10.00" shows "10元劵".
        coupon.setText(item.getCoupon_amount() == null ? "0" : (item.getCoupon_amount().replace(".00", "") + "元劵"));

        try {
            if(mContext instanceof SearchResultActivity){
                // Reads tx2 written above: rate "2000", saved rate 50 and price "¥30.00" give 0.1
                // × 30, printed as "预估赚3.00"; any parse failure prints "预估赚0".
                holder.setText(R.id.tx4, "预估赚" + String.format("%.2f", Double.valueOf(item.getCommission_rate()) * SPUtils.get("rate", 0) / 1000000f * Double.valueOf(finalPrice.getText().toString().replace("¥", ""))));

            }else{
                holder.setText(R.id.tx4, "预估赚" +item.getCommission());
            }

        } catch (Exception e) {
            holder.setText(R.id.tx4, "预估赚0");
        }
    }
}
