/*
 * Shows one article. actionStart packs the article id and title into the intent; initData puts the
 * title in the bar, posts id as article_id, and renders the reply's HTML content into tv_content.
 * The loading dialog opens in onStart and closes in onFinish, so it goes away after both success
 * and failure.
 */
package com.obvario.quanwu.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情：extras id（文章id）, title
 */
public class NewsActivity extends BaseActivity {

    /**
     * Starting the screen through this sets both extras that initData reads.
     */
    public static void actionStart(Context context, String id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_news);
    }

    @Override
    protected void initData() {
        initTitleBar(getIntent().getStringExtra("title"));
        RequestParams params = new RequestParams();
        params.put("article_id", getIntent().getStringExtra("id"));
        HttpUtils.post("https://api.app.example/app.php?c=Article&a=getArticleDetail", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    // optInt gives 0 when code is missing, so such a reply counts as success.
                    // optString gives "" for missing content, and Html.fromHtml turns the markup
                    // into styled text.
                    if (object.optInt("code") == 0) {
                        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(object.getJSONObject("data").optString("content")));
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or when data is missing or not an object,
                    // since getJSONObject throws in those cases.
                    showToast("服务器错误");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Covers network errors and non-success HTTP statuses; the content view stays
                // empty.
                showToast("加载失败，请稍后再试");
            }
        });
    }
}
