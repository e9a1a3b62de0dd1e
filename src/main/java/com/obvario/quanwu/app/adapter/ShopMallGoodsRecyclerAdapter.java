/*
 * Binds mall goods to RecyclerView rows: image from a fixed host prefix, name, price, sales, an
 * empty struck-through original price, and a buy label that describes a membership benefit for
 * gift goods.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.ShopMallGoodsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopMallGoodsRecyclerAdapter extends CommonAdapter<ShopMallGoodsBean> {
    Drawable drawable;

    public ShopMallGoodsRecyclerAdapter(Context context, int layoutId, List<ShopMallGoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShopMallGoodsBean item, int position) {
        ImageView imageView = holder.getView(R.id.image);
        GlideApp.with(mContext).load("https://images.example" + item.img)
                .dontAnimate()
                .into(imageView);
        TextView title = holder.getView(R.id.title_child);
        title.setText(item.goods_name);
        holder.setText(R.id.tx2, "¥" + item.price);//折后价
        TextView originalPrice = holder.getView(R.id.tx2_2);
        // Strike-through is set even though the text below is empty.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        originalPrice.setText("");//原价为空

        holder.setText(R.id.tx5, "销量:" + item.sales_volume);

        // Any exception while choosing the label falls back to the plain purchase text.
        try{
             // Only "Y" marks gift goods; null or any other value gives the plain purchase text.
             if ("Y".equals(item.is_gift_goods)) {
                 // custom_time "0" means a lifetime benefit; otherwise it is a day count, e.g.
                 // "30" with group name G gives "30天G权益".
                 if("0".equals(item.custom_time)){
                     holder.setText(R.id.txt_buy, "享终生"+item.group_name+"权益");
                 }else{
                     holder.setText(R.id.txt_buy, item.custom_time+"天"+item.group_name+"权益");
                 }
            } else {
                holder.setText(R.id.txt_buy, "购买商品");
            }
        }catch (Exception e){
            holder.setText(R.id.txt_buy, "购买商品");
        }
    }
}
