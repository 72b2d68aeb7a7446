/*
 * Lists activities as rows, each with a name, a banner image loaded through Glide and a colored
 * marker for the attendance state held in isFinish. The same isFinish value decides what a tap
 * does: rows the user did not join only show a toast, and other rows open
 * AttendanceBeforeRecordActivity with the activity's id. setData swaps the whole list and redraws
 * every row.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.AttendanceBeforeRecordActivity;
import com.dorteno.maipuxiaoyuan.bean.BeforeActListBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.List;

public class BeforeActionAdapter extends RecyclerView.Adapter<BeforeActionAdapter.MyViewHolder> {

    private Context mContext;
    private List<BeforeActListBean.DataBean> mList;

    public BeforeActionAdapter(Context context, List<BeforeActListBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Stores the reference that is passed in rather than a copy, then triggers a full redraw, so
     * later changes to that list show up on the next bind.
     */
    public void setData(List<BeforeActListBean.DataBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public BeforeActionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_before_action, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeforeActionAdapter.MyViewHolder holder, final int position) {

        final BeforeActListBean.DataBean item = mList.get(position);
        holder.titleTv.setText(item.getEventName());

        // There are three states: 1 gives the green marker and -1 the gray one. Every other value,
        // 0 included, falls through to the red marker.
        if (item.getIsFinish() == 1) {
            holder.actStateOvalView.setBackgroundResource(R.drawable.item_before_action_left_line_bg_green);//完成活动
        } else if (item.getIsFinish() == -1){
            holder.actStateOvalView.setBackgroundResource(R.drawable.item_before_action_left_line_bg_gray);//未参加活动
        }else {//去参加活动
            holder.actStateOvalView.setBackgroundResource(R.drawable.item_before_action_left_line_bg_red);
        }

        // The path goes to Glide unchanged, with no base URL joined on, so it has to be loadable
        // by itself.
        Glide.with(mContext).load(item.getPath()).into(holder.bannerIv);

        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same -1 test as the marker, so a gray row never navigates and the
                // record screen is reached only for state 1 or the red state.
                if (item.getIsFinish() == -1) {
                    ToastUtil.showToast(mContext, "未参与此活动！");
                } else {
                    Intent intent = new Intent(mContext, AttendanceBeforeRecordActivity.class);
                    Bundle bundle = new Bundle();
                    // The receiving screen has to read the activity id under this same key, id.
                    bundle.putString("id", item.getmId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // mList must be non-null, because the constructor and setData both store whatever they are
        // given.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerIv;
        View actStateOvalView;
        TextView titleTv;
        LinearLayout rootRl;

        public MyViewHolder(View itemView) {
            super(itemView);
            bannerIv = (ImageView) itemView.findViewById(R.id.itemBefAct_bannerIv);
            actStateOvalView = itemView.findViewById(R.id.itemBefAct_actStateOvalView);
            titleTv = (TextView) itemView.findViewById(R.id.itemBefAct_titleTv);
            rootRl = (LinearLayout) itemView.findViewById(R.id.itemBefAct_rootRl);
        }
    }
}
