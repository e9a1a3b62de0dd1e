/*
 * Binds each HaoDanBean to a product row. It loads the picture, chooses one of two title labels by
 * shop type, condenses large sales counts, and shows the final price, the struck-through original
 * price, the coupon amount and a reward. The reward is scaled by the "rate" value read through
 * SPUtils.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.VerticalImageSpan;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class RecmomendAdapterList extends CommonAdapter<HaoDanBean> {


    DecimalFormat df = new DecimalFormat("0.00");
    public RecmomendAdapterList(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }
    SpannableString spannableString;
    Drawable drawable;
    @Override
    protected void convert(final ViewHolder holder, final HaoDanBean bean, final int position) {
        //赋值
        ImageView imageView = holder.getView(R.id.image);
        //加载图片
        GlideApp.with(mContext).load(bean.itempic)
                .placeholder(R.drawable.no_banner)
                .dontAnimate()
                .into(imageView);

        spannableString = new SpannableString(
                 "    "+bean.itemtitle);

        // Shop type "1" or "B" gets the label_tm2 image; any other value, null included, gets
        // label_tb2.
        if("1".equals(bean.shoptype) || "B".equals(bean.shoptype)){
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm2 );//获取drawable
        }else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb2 );
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());// 设置边界
        ImageSpan span = new VerticalImageSpan(drawable);//居中方式
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为字符串设置ImageSpan

        ((TextView) holder.getView(R.id.title_child)).setText(spannableString);


        // Sales under 10000 are shown as-is; larger counts are shown in units of 10000, e.g.
        // "25600" gives "销量2.6万".
        if (Integer.parseInt(bean.itemsale) < 10000) {
            holder.setText(R.id.tx5, "销量" + bean.itemsale);
        } else {
            holder.setText(R.id.tx5, "销量" + String.format("%.1f", Float.parseFloat(bean.itemsale) / 10000) + "万");
        }
        ((TextView) holder.getView(R.id.tx2))
                .setText(
                        "¥"+String.format("%.2f", StringUtils.doStringToDouble(bean.itemendprice))
                );
        TextView textView = holder.getView(R.id.tx2_2);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Unlike tx2, the original price is shown as the raw string, with no reformatting.
        textView.setText("¥" + bean.itemprice);
        ((TextView) holder.getView(R.id.tx3))
                .setText("¥" + bean.couponmoney.replace(".00",""));
        // Reward is tkmoney times the stored "rate" percent. If that throws, the fallback runs, and
        // any exception it throws propagates.
        try {
            // E.g. tkmoney "3.2" and rate 50 give 3.2 * 50 / 100 = "奖¥1.6". In the fallback,
            // tkrates 20, rate 50 and end price 10 give 20 * 50 * 10 / 10000 = "奖¥1.0".
            holder.setText(R.id.tx4, "奖¥" + String.format("%.1f", Double.valueOf( bean.tkmoney)* SPUtils.get("rate",0) / 100));
        }catch (Exception e){
            // fall back to commission rate times final price
            holder.setText(R.id.tx4, "奖¥" + String.format("%.1f", Double.valueOf( bean.tkrates)* SPUtils.get("rate",0)*Double.valueOf(bean.itemendprice)/10000));
        }


    }




}
