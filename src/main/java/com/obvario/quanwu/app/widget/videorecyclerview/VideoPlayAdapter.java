package com.obvario.quanwu.app.widget.videorecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 *  @description  视频的适配器器
 */
public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements OnPageChangeListener {
}
