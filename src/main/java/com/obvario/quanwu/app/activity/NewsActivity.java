package com.obvario.quanwu.app.activity;

import android.content.Context;
import android.content.Intent;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

public class NewsActivity extends BaseActivity {

    public static void actionStart(Context context, String id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title);
    }

    @Override
    protected void initData() {
        initTitleBar(getIntent().getStringExtra("title"));
    }
}
