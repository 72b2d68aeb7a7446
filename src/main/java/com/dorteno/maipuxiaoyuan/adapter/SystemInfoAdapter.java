/*
 * Shows message entries in a RecyclerView with a title, content and an unread dot, and opens a
 * detail screen when a row is tapped. A tap first issues a mark-as-read request for that message
 * through HttpUtils. It then starts MessageDetailsActivity with the message and its position,
 * calling startActivity right after the request is issued rather than from its callback. Account
 * and student ids are read from MyApplication, so both must be set before a row is tapped.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.MessageDetailsActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.MsgListBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemInfoAdapter extends RecyclerView.Adapter<SystemInfoAdapter.MyViewHolder> {

    private List<MsgListBean.DataBean.ListDataBean> mList;
    private Context mContext;

    public SystemInfoAdapter(Context context, List<MsgListBean.DataBean.ListDataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the RecyclerView to rebind.
     */
    public void setData(List<MsgListBean.DataBean.ListDataBean> list) {
        this.mList=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_adress_edit_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MsgListBean.DataBean.ListDataBean bean = mList.get(position);
        holder.titleTv.setText(bean.getTitle());
        holder.descTv.setText(bean.getContent());
        // The dot shows only for messages whose read flag is false; nothing in this adapter
        // changes that flag, so the dot reflects the data last passed in.
        if (bean.isRead()) {
            holder.unReadIv.setVisibility(View.GONE);
        } else {
            holder.unReadIv.setVisibility(View.VISIBLE);
        }
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the message up again by the position captured at bind time, reading
                // whichever list mList holds when the tap happens.
                MsgListBean.DataBean.ListDataBean msgInfo = mList.get(position);
                updateData(msgInfo);

                Intent intent = new Intent(mContext, MessageDetailsActivity.class);
                // The message travels under "key" and its list position under "val"; putExtra
                // accepts the bean only as a Serializable or Parcelable value.
                intent.putExtra("key", msgInfo);
                intent.putExtra("val", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Protected, so a subclass can replace how a message is marked as read.
     */
    protected void  updateData(MsgListBean.DataBean.ListDataBean item) {
        Map<String, String> maps = new HashMap<>();
        // pid is the logged-in account id, sid is the current student id, and message_ids carries
        // the single tapped message id.
        maps.put("pid", MyApplication.getAccount().getmId());
        maps.put("message_ids", item.getMessageId());
        maps.put("sid", MyApplication.getStudent().getmId());

        HttpUtils.getInstance().msgRead(maps, new MyObserver<BaseNewBean>() {
            @Override
            public void onNext(BaseNewBean baseNewBean) {
                super.onNext(baseNewBean);
                // Only an "ok" status is logged; any other status is ignored, with no retry or
                // user feedback.
                if("ok".equals(baseNewBean.getStatus())){
                    Log.i("阅读消息：","已读");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors go to MyObserver's default handling only.
                super.onError(e);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView descTv;
        ImageView unReadIv;
        LinearLayout rootLl;

        public MyViewHolder(View itemView) {
            super(itemView);

            rootLl = (LinearLayout) itemView.findViewById(R.id.rootLl);
            titleTv = (TextView) itemView.findViewById(R.id.text_title);
            descTv = (TextView) itemView.findViewById(R.id.text_desc);
            unReadIv = (ImageView) itemView.findViewById(R.id.iv_grren_poin);
        }
    }

}
