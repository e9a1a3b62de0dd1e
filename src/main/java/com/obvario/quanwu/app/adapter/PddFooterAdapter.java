/*
 * Binds each PDDBean to a recycled list row: it loads the thumbnail, puts a label image before the
 * goods name, shows the price after the coupon and the commission, and wires up a delete button.
 * Amounts arrive as strings in hundredths, so they are divided by 100 before formatting. A tap on
 * the delete button sends the row position to the listener set through setOnDeleteClickListener
 * and then hides the row's del_item overlay.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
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

public class PddFooterAdapter extends CommonAdapter<PDDBean> {
    /**
     * Always gives two decimals, e.g. 5 becomes "5.00"; it also rounds each price operand before
     * the subtraction.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public PddFooterAdapter(Context context, int layoutId, List<PDDBean> datas) {
        super(context, layoutId, datas);
    }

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
        // The span covers only index 0, so the label image replaces the first space and the other
        // three leave a gap before the name.
        spannableString = new SpannableString(
                "    " + bean.getGoods_name());//加入特殊字符，撑开位置
        drawable = mContext.getResources().getDrawable(R.mipmap.label_pdd);//获取drawable
        // ImageSpan sizes itself from these bounds; without them the label would draw at zero
        // size.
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
        // The price above subtracts two rounded values, e.g. min_group_price "1990" and
        // coupon_discount "500" give 19.90 - 5.00 = "14.90". Only commission is checked for null,
        // and null shows "奖¥0.00".
        holder.setText(R.id.tx4, "奖¥" + df.format((Float.valueOf(bean.getCommission() == null ? "0" : bean.getCommission()) / 100)));

        // The position is read from the tag when the button is tapped, because the holder's views
        // are rebound to other positions as the list scrolls.
        holder.getView(R.id.iv_delect).setTag(position);
        final View deleteOverlay = holder.getView(R.id.del_item);
        holder.getView(R.id.iv_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap neither reports the position nor hides the overlay.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(view, (Integer) view.getTag());
                    deleteOverlay.setVisibility(View.GONE);
                }
            }
        });
        deleteOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteOverlay.setVisibility(View.GONE);
            }
        });

    }

    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }
}
