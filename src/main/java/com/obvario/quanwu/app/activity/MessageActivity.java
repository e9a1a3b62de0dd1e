package com.obvario.quanwu.app.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.ComMsgAdapter;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.https.onOKJsonHttpResponseHandler;
import com.obvario.quanwu.model.bean.MessageCenterBean;
import com.obvario.quanwu.model.bean.Response;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Message centre: the official announcements; a row opens the article.
 */
public class MessageActivity extends BaseActivity {
    private final List<MessageCenterBean.MessageCenterChildBean> messages = new ArrayList<>();
    private ComMsgAdapter adapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_menu_list);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComMsgAdapter(this, messages);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar("消息中心");
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", Constants.official_announcement);
        HttpUtils.post("https://api.mallhost.example/app.php?c=Article&a=getArticleList", requestParams, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                if (response.isSuccess()) {
                    messages.clear();
                    messages.addAll(response.getData().getList());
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
}
