/*
 * Callback contract that reports which page became selected, with its view.
 */
package com.obvario.quanwu.app.widget.videorecyclerview;

import android.view.View;

/**
 * 视频推荐中的回调
 */
public interface OnPageChangeListener {

    void onPageSelected(int position,View view);//回调选中页的位置和视图
}
