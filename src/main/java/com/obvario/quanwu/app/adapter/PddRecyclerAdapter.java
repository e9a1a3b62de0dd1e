/*
 * Binds each PDDBean to a recycled product card with the same title label, post-coupon price and
 * commission as the footer adapter. It also shows the original price struck through, the coupon
 * amount, sales text and shop name. Amounts are string values in hundredths, divided by 100 before
 * formatting.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.VerticalImageSpan;
import com.obvario.quanwu.model.bean.PDDBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PddRecyclerAdapter extends CommonAdapter<PDDBean> {
    DecimalFormat df = new DecimalFormat("0.00");

    public PddRecyclerAdapter(Context context, int layoutId, List<PDDBean> datas) {
        super(context, layoutId, datas);
    }
    /**
     * Both fields are rebuilt on every convert call, so they hold only the row bound most
     * recently.
     */
    SpannableString spannableString;
    Drawable drawable;
    @Override
    protected void convert(final ViewHolder holder, final PDDBean bean, final int position) {
        //赋值
        ImageView imageView = holder.getView(R.id.image);
        //加载图片
        GlideApp.with(mContext).load(bean.getGoods_thumbnail_url())
                .error(R.drawable.no_banner)
                .dontAnimate()
                .into(imageView);



        // Only the first of the four spaces is replaced by the label image; the rest pad the name.
        spannableString = new SpannableString(
                 "    "+ bean.getGoods_name());//加入特殊字符，撑开位置
        drawable = mContext.getResources().getDrawable(R.mipmap.label_pdd );//获取drawable
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());// 设置边界
        ImageSpan span = new VerticalImageSpan(drawable);//居中方式
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为字符串设置ImageSpan

        ((TextView) holder.getView(R.id.title_child)).setText(spannableString);
        ((TextView) holder.getView(R.id.tx2))
                .setText(
                        df.format(
                                Double.valueOf(
                                        df.format(Float.valueOf(bean.getMin_group_price()) / 100)).doubleValue() -
                                        Double.valueOf(df.format(Float.valueOf(bean.getCoupon_discount()) / 100)).doubleValue()
                        ));
        TextView textView = holder.getView(R.id.tx2_2);
        // Strikes through the pre-coupon price to set it against the discounted price in tx2.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("¥" + df.format(Float.valueOf(bean.getMin_group_price()) / 100));
        ((TextView) holder.getView(R.id.tx3))
                .setText("¥" + df.format(Float.valueOf(bean.getCoupon_discount()) / 100).replace(".00", ""));
        // The coupon text above drops a trailing ".00", e.g. "500" gives "5.00" and then "¥5", but
        // "550" stays "¥5.50". INVISIBLE rather than GONE keeps the badge's space, so rows without
        // a coupon stay aligned.
        holder.getView(R.id.ll_quan).setVisibility(Float.valueOf(bean.getCoupon_discount()) > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.tx4, "奖¥" + df.format((Float.valueOf(bean.getCommission() == null ? "0" : bean.getCommission()) / 100)));
        holder.setText(R.id.tx5, "销量" + bean.getSales_tip());
        try {
            holder.setText(R.id.shop_name, bean.getMall_name());
        } catch (Exception e) {
        }



    }


}
