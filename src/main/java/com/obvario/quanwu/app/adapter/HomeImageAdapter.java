/*
 * Positions are offset by one because the header comes first. With three URLs, getItemCount
 * returns 4 and position 3 binds data.get(2). The click listener is attached in
 * onCreateViewHolder, so setClickListener must come before the rows are first created. Views
 * created earlier keep the listener they were given.
 */
package com.obvario.quanwu.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.model.bean.UPaiHeaderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * UPai list: item 0 is the header (nickname and greeting), items 1..n the images of the data list.
 * Every item takes the same click listener.
 */
public class HomeImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * Starts empty, so getItemCount is 1 (the header only) before setData is called. setData swaps
     * the reference without notifying, so the caller must refresh the adapter afterwards.
     */
    private List<String> data = new ArrayList<>();
    /**
     * May be null, in which case the header shows empty texts.
     */
    private UPaiHeaderBean headerBean;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setHeaderBean(UPaiHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, which is present even when there are no images.
        return data.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_upai_header : R.layout.item_upai_image;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        view.setOnClickListener(clickListener);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It caches
        // no views, so onBindViewHolder looks them up on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            TextView nickname = holder.itemView.findViewById(R.id.tv_nickname);
            TextView greeting = holder.itemView.findViewById(R.id.tv_greeting);
            nickname.setText(headerBean == null ? null : headerBean.getNickname());
            greeting.setText(headerBean == null ? null : headerBean.getGreeting());
            return;
        }
        // Image rows inflate item_upai_image, whose root must be an ImageView for this cast to
        // work.
        ImageView image = (ImageView) holder.itemView;
        GlideApp.with(image).load(data.get(position - 1)).centerCrop().into(image);
    }
}
