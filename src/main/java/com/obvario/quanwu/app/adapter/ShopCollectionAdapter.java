/*
 * Binds collected Taobao guest items to RecyclerView rows: image, title led by a store label,
 * coupon-reduced price, struck-through original price, coupon, commission and sales count. Each
 * row's delete icon carries its position as a tag and forwards clicks to the listener registered
 * through setOnDeleteClickListener; with no listener set, clicks do nothing.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.VerticalImageSpan;
import com.obvario.quanwu.model.bean.TaobaoGuestBean;
import com.obvario.quanwu.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopCollectionAdapter extends CommonAdapter<TaobaoGuestBean.TaobaoGuesChildtBean> {
    Drawable drawable;
    SpannableString spannableString;
    private OnDeleteClickLister mDeleteClickListener;


    public ShopCollectionAdapter(Context context, int layoutId, List<TaobaoGuestBean.TaobaoGuesChildtBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TaobaoGuestBean.TaobaoGuesChildtBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);
        GlideApp.with(mContext).load(item.getPict_url())
                .placeholder(R.mipmap.icon_defult_boy)
                .dontAnimate()
                .into(imageView);
        // The first of the four leading spaces is covered by the label image span set below, so
        // the title text starts three spaces after the icon.
        spannableString = new SpannableString("    " + item.getTitle());
        // "1".equals tolerates a null user type, which falls to the other label like any value but
        // "1".
        if ("1".equals(item.getUser_type())) {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        // ImageSpan draws the drawable within its bounds, so without setBounds the label would
        // take no space.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.title_child)).setText(spannableString);

        // Price after coupon, two decimals: final price "39.9" with coupon "10" gives "29.90".
        holder.setText(R.id.tx2, String.format("%.2f", StringUtils.doStringToDouble(item.getZk_final_price()) - StringUtils.doStringToDouble(item.getCoupon_amount())) + "");

        TextView originalPrice = holder.getView(R.id.tx2_2);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        originalPrice.setText("¥" + item.getZk_final_price());//原价

        holder.setText(R.id.tx3, item.getCoupon_amount() + "元");//券
        // A null or non-numeric commission makes Double.valueOf throw out of convert.
        holder.setText(R.id.tx4, "奖¥" + String.format("%.2f", Double.valueOf(item.getCommission())));
        // Volumes below 10000 show as given; "25300" becomes 2.53 and prints "2.5" with 万. A
        // non-integer volume such as "1.5" makes parseInt throw.
        if (Integer.parseInt(item.getVolume()) < 10000) {
            holder.setText(R.id.tx5, "销量" + item.getVolume());
        } else {
            holder.setText(R.id.tx5, "销量" + String.format("%.1f",
                    Float.parseFloat(item.getVolume()) / 10000) + "万");
        }
        // 删除按钮带上条目位置，点击时回传
        holder.getView(R.id.iv_delect).setTag(position);
        // The listener reads the tag at click time, so it reports the position from this holder's
        // most recent bind.
        holder.getView(R.id.iv_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, (int) v.getTag());

                }
            }
        });
    }

    // 删除按钮点击回调，参数为被点击的 view 和条目位置
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }
}
