/*
 * Reuses SearchActivity's keyword box and search flow, changing only the title and sending the
 * keyword to TbSearchResultActivity.
 */
package com.obvario.quanwu.app.activity;

/**
 * The search box of SearchActivity under the title "淘宝", listing in TbSearchResultActivity.
 */
public class TaoBaoActivity extends SearchActivity {
    @Override
    protected void initData() {
        initTitleBar("淘宝");
    }

    @Override
    protected Class<?> resultScreen() {
        return TbSearchResultActivity.class;
    }
}
