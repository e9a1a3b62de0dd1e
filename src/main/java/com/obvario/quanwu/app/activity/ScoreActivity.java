package com.obvario.quanwu.app.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.PointRecordList;
import com.obvario.quanwu.model.bean.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The user's point records, newest first, under a header for each month.
 */
public class ScoreActivity extends BaseActivity {
    protected String title = "积分明细";
    protected String url = "https://api.shop.example/app.php?c=UserPoint&a=getPointRecordList";
    private final List<PointRecordList.PointRecordBean> records = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_menu_list);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this, records);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar(title);
        HttpUtils.post(url, new RequestParams(), new onOKJsonHttpResponseHandler<PointRecordList>(new TypeToken<Response<PointRecordList>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<PointRecordList> response) {
                if (response.isSuccess()) {
                    records.clear();
                    records.addAll(PointRecordList.groupList(response.getData().getList()));
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络请求失败");
            }
        });
    }

    /** A record row; the first record of a month shows the month above it. */
    static class RecordAdapter extends CommonAdapter<PointRecordList.PointRecordBean> {
        RecordAdapter(Context context, List<PointRecordList.PointRecordBean> datas) {
            super(context, R.layout.item_point_record, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PointRecordList.PointRecordBean record, int position) {
            holder.setText(R.id.tv_month, record.header);
            holder.getView(R.id.tv_month).setVisibility(record.is_header ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_action, record.getAction_zh());
            holder.setText(R.id.tv_time, record.getCreate_time());
            holder.setText(R.id.tv_point, record.getAction_symbol() + record.getPoint());
        }
    }
}
