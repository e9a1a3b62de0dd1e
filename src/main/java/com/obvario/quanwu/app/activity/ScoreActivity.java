/*
 * Lists the user's point records. initUI builds RecordAdapter over records and shows it; initData
 * posts to url and replaces records with the result of PointRecordList.groupList, which sets the
 * header and is_header fields the rows read. title and url are protected fields read in initData,
 * so a subclass that sets them in its own field initializers shows another record list the same
 * way.
 */
package com.obvario.quanwu.app.activity;

import android.content.Context;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.PointRecordList;
import com.obvario.quanwu.model.bean.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's point records, newest first, under a header for each month.
 */
public class ScoreActivity extends MenuActivity {
    protected String title = "积分明细";
    protected String url = "https://api.shop.example/app.php?c=UserPoint&a=getPointRecordList";
    private final List<PointRecordList.PointRecordBean> records = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void initUI() {
        adapter = new RecordAdapter(this, records);
        showList(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar(title);
        post(url, new RequestParams(), new TypeToken<Response<PointRecordList>>() {
        }, false, data -> {
            // Cleared first so that a reload replaces the rows instead of adding to them.
            records.clear();
            records.addAll(PointRecordList.groupList(data.getList()));
            adapter.notifyDataSetChanged();
        });
    }

    /** A record row; the first record of a month shows the month above it. */
    static class RecordAdapter extends CommonAdapter<PointRecordList.PointRecordBean> {
        RecordAdapter(Context context, List<PointRecordList.PointRecordBean> datas) {
            super(context, R.layout.item_point_record, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PointRecordList.PointRecordBean record, int position) {
            // The month text is set on every row but shown only where is_header is true, so a
            // recycled row hides a stale header.
            holder.setText(R.id.tv_month, record.header);
            holder.getView(R.id.tv_month).setVisibility(record.is_header ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_action, record.getAction_zh());
            holder.setText(R.id.tv_time, record.getCreate_time());
            // Action symbol followed by the amount, e.g. symbol "-" and point 20 show -20.
            holder.setText(R.id.tv_point, record.getAction_symbol() + record.getPoint());
        }
    }
}
