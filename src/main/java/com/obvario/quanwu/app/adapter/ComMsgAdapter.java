/*
 * Shows message-center articles in a RecyclerView. Each row gets the publish time, read count,
 * title and description, and a tap opens NewsActivity with that article's id and title.
 */
package com.obvario.quanwu.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.NewsActivity;
import com.obvario.quanwu.model.bean.MessageCenterBean;

import java.util.List;

public class ComMsgAdapter extends RecyclerView.Adapter<ComMsgAdapter.MsgViewHolder> {

    private Context context;
    private List<MessageCenterBean.MessageCenterChildBean> datas;

    public ComMsgAdapter(Context context, List<MessageCenterBean.MessageCenterChildBean> datas) {
        this.context = context;
        // The given list is stored, not copied, so later changes to it are what the adapter shows.
        this.datas = datas;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_msg_com, parent, false);
        return new MsgViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        // Declared final so the click listener can capture this row's bean.
        final MessageCenterBean.MessageCenterChildBean bean = datas.get(position);
        holder.tvDate.setText(bean.getPubtime());
        // A click count of 12 is shown as "12已读".
        holder.tvReadCount.setText(bean.getClicknum() + "已读");
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity.actionStart(context, bean.getArticle_id(), bean.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so datas must not be null.
        return datas.size();
    }

    /**
     * Finds the four text views once per inflated layout, so binding only sets their text.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvReadCount;

        public MsgViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_date);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvReadCount = view.findViewById(R.id.tv_readcount);
        }
    }
}
