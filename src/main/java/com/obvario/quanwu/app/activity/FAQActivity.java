/*
 * Requests the FAQ list once and builds the screen by hand into ll_faq: for each category a header
 * from item_faq_cat, then one item_faq_article view for each of its articles. Tapping an article
 * title opens NewsActivity with the article id as text and the title. A code other than 0 shows
 * the server's msg and adds nothing.
 */
package com.obvario.quanwu.app.activity;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.FaqResponse;

import cz.msebera.android.httpclient.Header;

/**
 * Common questions: each category with its article titles; a title opens the article.
 */
public class FAQActivity extends BaseActivity {
    private LinearLayout llFaq;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_faq);
        llFaq = findViewById(R.id.ll_faq);
    }

    @Override
    protected void initData() {
        initTitleBar("常见问题");
        HttpUtils.post("https://api.mallhost.example/app.php?c=Article&a=getFaqList", new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                FaqResponse response = new Gson().fromJson(responseString, FaqResponse.class);
                // code is checked before data is read, so an error reply without data is never
                // touched.
                if (response.code != 0) {
                    showToast(response.msg);
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(FAQActivity.this);
                for (FaqResponse.Faq faq : response.data.list) {
                    // Passing llFaq with false gives the view its layout params without attaching
                    // it; it is added by hand below.
                    TextView cat = (TextView) inflater.inflate(R.layout.item_faq_cat, llFaq, false);
                    cat.setText(faq.cat_name);
                    llFaq.addView(cat);
                    for (FaqResponse.Article article : faq.articleList) {
                        TextView title = (TextView) inflater.inflate(R.layout.item_faq_article, llFaq, false);
                        title.setText(article.title);
                        // article_id + "" gives the id's string form, which is what NewsActivity
                        // takes.
                        title.setOnClickListener(v -> NewsActivity.actionStart(FAQActivity.this, article.article_id + "", article.title));
                        llFaq.addView(title);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast("网络请求失败");
            }
        });
    }
}
