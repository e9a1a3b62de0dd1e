/*
 * Binds mall goods to RecyclerView rows with image, name, a points-return or gift badge, a
 * deduction tag and a price reduced by deduction_money.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.ShopMallGoodsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopMallGoodsRecyclerAdapter2 extends CommonAdapter<ShopMallGoodsBean> {
    Drawable drawable;

    public ShopMallGoodsRecyclerAdapter2(Context context, int layoutId, List<ShopMallGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopMallGoodsBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);

        GlideApp.with(mContext).load("https://images.example" + item.img)
                .into(imageView);
        TextView title = holder.getView(R.id.title_child);
        title.setText(item.goods_name);
        // Both badges are hidden first because rows are reused; exactly one is then shown, the
        // points badge only for "N" and the gift badge for anything else, null included.
        holder.setVisible(R.id.fx_jf,false);
        holder.setVisible(R.id.fx_lb,false);
        if("N".equals(item.is_gift_goods)){
            holder.setVisible(R.id.fx_jf,true);
            holder.setText(R.id.fx_jf,"购后返"+item.give_point+"甜甜圈");
        }else{
            holder.setVisible(R.id.fx_lb,true);
        }
        // Visible on every bind except when deduction_point is exactly "0".
        holder.setVisible(R.id.txt_dk,true);
        if("0".equals(item.deduction_point)){
            holder.setVisible(R.id.txt_dk,false);
        }
        String finalPrice=item.price;
        // Price "99" less deduction "10.5" gives "88.50"; if either fails to parse, null included,
        // the raw price string is shown.
        try{
            finalPrice=String.format("%.2f", Double.parseDouble(item.price)-Double.parseDouble(item.deduction_money));
        }catch (Exception e){

        }
        holder.setText(R.id.tx2, "¥" + finalPrice);//折后价
        holder.setText(R.id.tx5, "销量:" + item.sales_volume);
    }
}
