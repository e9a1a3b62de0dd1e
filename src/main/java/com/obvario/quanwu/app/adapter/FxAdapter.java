/*
 * Fills RecyclerView order rows from FxBean records: order number, status, title, date, profit and
 * order price, a rate shown as a percentage, and a product image loaded through Glide. Whether the
 * rate column shows depends on the static order type held by MyOrderActivity, so rows must be
 * bound again after that value changes. Image values either load as full URLs or are joined to a
 * fixed image host.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.ume.MyOrderActivity;
import com.obvario.quanwu.app.widget.LoadingDialog;
import com.obvario.quanwu.model.bean.FxBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FxAdapter extends CommonAdapter<FxBean> {


    private Context context;
    private List<FxBean> dataList = new ArrayList<>();

    /**
     * Gives the rate exactly two decimals.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    final LoadingDialog loadingDialog;






    public FxAdapter(Context context, int layoutId, List<FxBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        loadingDialog = LoadingDialog.createDialog(context);
        loadingDialog.setMessage("查询中...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void convert(ViewHolder holder, FxBean orderListBean, int position) {
        holder.setText(R.id.tv_name, "订单号:" + orderListBean.order_num);
        holder.setText(R.id.tv_stu, orderListBean.status_zh);
        holder.getView(R.id.order_num).setVisibility(View.GONE);
        holder.setText(R.id.title_child, orderListBean.title);
        holder.setText(R.id.tv_date, orderListBean.add_time);
        if (orderListBean.profit_price != null) {

            holder.setText(R.id.tv_one, orderListBean.profit_price);
        }
        if (orderListBean.order_price != null) {

            holder.setText(R.id.tv_two, orderListBean.order_price);
        }

        if (orderListBean.rate != null) {
            // The rate is divided by 10 before the percent sign is added: "125" gives 12.5, shown
            // as "12.50%". A null or empty rate shows "0%". Any other value must parse as a float.
            if (!TextUtils.isEmpty(orderListBean.rate))
                holder.setText(R.id.tv_three, new StringBuffer().
                        append(df.format(Float.valueOf(orderListBean.rate).floatValue() / 10)).append("%").toString());
            else
                holder.setText(R.id.tv_three, "0%");
        } else
            holder.setText(R.id.tv_three, "0%");

        // Order types above 1 hide the rate with INVISIBLE, which keeps its space so the other
        // columns stay in place. The else branch makes it visible again on recycled rows.
        if (MyOrderActivity.CURRENT_ORDER_TYPE > 1) {
            holder.getView(R.id.tv_three).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_three).setVisibility(View.VISIBLE);

        }
        // Values starting with "http" load as given. Any other value is treated as a path on the
        // fixed image host and shows a placeholder while it loads.
        if (orderListBean.img != null && orderListBean.img.startsWith("http")) {
            GlideApp.with(context).
                    load(orderListBean.img).
                    dontAnimate().

                    into((ImageView) holder.getView(R.id.shop_image));
        } else {
            GlideApp.with(context).
                    load("https://img.example" + orderListBean.img).
                    placeholder(R.drawable.no_banner).dontAnimate().
                    into((ImageView) holder.getView(R.id.shop_image));
        }
        holder.getView(R.id.txt_copy1).setVisibility(View.GONE);


    }


}
