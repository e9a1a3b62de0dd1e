/*
 * For each section bean this sets the title, builds a TodayHighlightsChildAdapter over the
 * section's goods in the inner GridView, and then fixes the grid's height by measuring the first
 * cell. With that height the outer list does the scrolling and the grid does not. A tap on a cell
 * looks up the same goods list by position and starts PromotionDetailsActivity with the goods id
 * and the bean.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.model.bean.TodayHighlightsBean2;

import java.util.List;

/**
 * The home goods feed: one titled section per item, its goods in a two-column grid tall enough
 * for all of them (the feed scrolls, not the grid). A goods tap opens its details.
 */
public class TodayHighlightsAdapter extends BaseQuickAdapter<TodayHighlightsBean2, BaseViewHolder> {

    public TodayHighlightsAdapter(int layoutResId, List<TodayHighlightsBean2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayHighlightsBean2 item) {
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        GridView grid = helper.getView(R.id.grid);
        List<HaoDanBean> goods = item.getList();
        // A new child adapter is made on every bind, so a recycled row always shows the goods of
        // the item now bound.
        TodayHighlightsChildAdapter adapter = new TodayHighlightsChildAdapter(mContext, R.layout.haowu_child_item, goods);
        grid.setAdapter(adapter);
        // Two columns, as today_highlights_item sets them.
        int rows = (goods.size() + 1) / 2;
        if (rows > 0) {
            // The first cell is measured with no limits, and its height is used as the height of
            // every row.
            View cell = adapter.getView(0, null, grid);
            cell.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Spacing is counted only between rows: 3 rows of 200 px with 10 px spacing give 600 +
            // 20 = 620 px.
            grid.getLayoutParams().height = rows * cell.getMeasuredHeight() + (rows - 1) * grid.getVerticalSpacing();
        }
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same goods list the child adapter shows, so the bean matches
            // the tapped cell.
            HaoDanBean bean = goods.get(position);
            Bundle bundle = new Bundle();
            // The goods id goes in under "num_iid", next to the whole serializable bean under
            // "bean".
            bundle.putString("num_iid", bean.itemid);
            bundle.putSerializable("bean", bean);
            Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }
}
