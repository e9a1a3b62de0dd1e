/*
 * Reads a keyword from the text box and, when the search button is tapped or the keyboard's search
 * action fires, passes the trimmed keyword under the "keyword" key to the results screen.
 * Subclasses change the title by overriding initData and the target screen by overriding
 * resultScreen, and they keep the rest of the flow.
 */
package com.obvario.quanwu.app.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

/**
 * A keyword box: the search button or the keyboard's search key opens the results with "keyword".
 */
public class SearchActivity extends BaseActivity {
    private EditText etKeyword;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_search);
        etKeyword = findViewById(R.id.et_keyword);
    }

    @Override
    protected void initData() {
        initTitleBar("搜索");
    }

    /** The screen that lists the results. */
    protected Class<?> resultScreen() {
        return SearchResultActivity.class;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed by returning true. Other editor actions return
            // false, so the keyboard keeps its default handling for them.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming first means input made only of spaces counts as empty and stops at the toast,
        // so a blank search is never opened.
        String keyword = etKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        openActivity(resultScreen(), bundle);
    }
}
