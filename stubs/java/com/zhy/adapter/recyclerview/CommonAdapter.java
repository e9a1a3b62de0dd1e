// Stand-in for hongyangAndroid baseAdapter (recyclerview CommonAdapter), written for this project.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** Single-layout adapter: every row inflates layoutId and is filled by convert. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    int layoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    void bind(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
