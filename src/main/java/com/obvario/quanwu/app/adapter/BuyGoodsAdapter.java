/*
 * Binds one cart goods row: the product image from a server-relative path, the name, quantity and
 * price, an old price drawn struck through, and a wrapping row of chips for the selected
 * specifications. The chips come from the bean's selectbeans, converted into SkuBean items and
 * shown by a fresh SkuAdapter on each bind.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.BuyCarBean;
import com.obvario.quanwu.model.bean.SkuBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BuyGoodsAdapter extends CommonAdapter<BuyCarBean> {


    public BuyGoodsAdapter(Context context, int layoutId, List<BuyCarBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, BuyCarBean buyCarBean, int position) {
        ImageView imgShop = holder.getView(R.id.img_shop);
        // getImg is a path appended to the host; if the load fails, no_banner is shown.
        GlideApp.with(mContext)
                .load("https://app.shop.example" + buyCarBean.getImg())
                .error(R.drawable.no_banner)
                .dontAnimate().into(imgShop);
        holder.setText(R.id.txt_name, buyCarBean.getGoods_name());
        holder.setText(R.id.txt_num, "X" + buyCarBean.getNum());
        holder.setText(R.id.txt_price, "¥" + buyCarBean.getPrice());

        // Only the styling is applied here; this method sets no text on this view.
        TextView txtOldPrice = holder.getView(R.id.txt_old_price);
        // Strike-through is added to the paint's flags, so anti-aliasing stays.
        txtOldPrice.getPaint().setFlags(txtOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //中划线

        List<SkuBean> skuList;
        RecyclerView skuRecy = holder.getView(R.id.sku_recy);
        // Chips flow left to right and wrap onto new lines; the two setters repeat the
        // constructor's values.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setFlexWrap(FlexWrap.WRAP);                //超出一行时换行
        layoutManager.setFlexDirection(FlexDirection.ROW);          //主轴方向（如果是横向就是水平方向，竖向就是垂直方向）
        skuRecy.setLayoutManager(layoutManager);

        // Each selected spec becomes a SkuBean where only value comes from the bean; the id is 0
        // and the name is empty.
        skuList = new ArrayList<>();
        for (int i = 0; i < buyCarBean.getSelectbeans().size(); i++) {
            SkuBean skuBean = new SkuBean();
            skuBean.attribute_id = 0;
            skuBean.attribute_name = "";
            skuBean.value = buyCarBean.getSelectbeans().get(i).getValue();
            skuList.add(skuBean);
        }
        // Each bind attaches a new SkuAdapter, replacing the one a recycled row had.
        SkuAdapter skuAdapter = new SkuAdapter(mContext, R.layout.item_sku2, skuList);
        skuRecy.setAdapter(skuAdapter);
        skuAdapter.notifyDataSetChanged();
    }
}
