/*
 * Lists the articles of category Constants.official_announcement in ComMsgAdapter rows. The
 * adapter is created over messages in initUI and given to showList, so initData's reply only has
 * to refill messages and notify it. The list is cleared first, so a repeated load replaces rows
 * instead of appending them.
 */
package com.obvario.quanwu.app.activity;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.obvario.quanwu.app.adapter.ComMsgAdapter;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.model.bean.MessageCenterBean;
import com.obvario.quanwu.model.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: the official announcements; a row opens the article.
 */
public class MessageActivity extends MenuActivity {
    private final List<MessageCenterBean.MessageCenterChildBean> messages = new ArrayList<>();
    private ComMsgAdapter adapter;

    @Override
    protected void initUI() {
        adapter = new ComMsgAdapter(this, messages);
        showList(adapter);
    }

    @Override
    protected void initData() {
        initTitleBar("消息中心");
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", Constants.official_announcement);
        post("https://api.mallhost.example/app.php?c=Article&a=getArticleList", requestParams, new TypeToken<Response<MessageCenterBean>>() {
        }, false, data -> {
            messages.clear();
            messages.addAll(data.getList());
            adapter.notifyDataSetChanged();
        });
    }
}
