/*
 * Shows the user's gift records, one row per record. Each row has the gift name, image, recipient
 * teacher and course, message, amount and creation time. The context must be a GiftRecordActivity,
 * because the constructor casts it. Deleting a record is passed back to that activity after the
 * user confirms, and the adapter never changes its own list. Tapping a card opens
 * GiftRecordDialogActivity with the whole record passed as a Serializable extra.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.dialog.ConfirmTipDialog;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.DialogConfirmClickListener;
import com.dorteno.maipuxiaoyuan.javabean.TributeRecordListBean;
import com.dorteno.maipuxiaoyuan.mall.GiftRecordActivity;
import com.dorteno.maipuxiaoyuan.mall.GiftRecordDialogActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GiftRecordAdapter extends RecyclerView.Adapter<GiftRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<TributeRecordListBean.DataBean.TributeRecordBean> mList;
    /**
     * This is the same object as mContext, cast once so delRecord can call delData.
     */
    private GiftRecordActivity mActivity;

    public GiftRecordAdapter(Context context, List<TributeRecordListBean.DataBean.TributeRecordBean> list) {
        this.mContext = context;
        this.mList = list;
        // If the context is any other Activity or Context type, this throws ClassCastException.
        mActivity = ((GiftRecordActivity) context);
    }

    public void setData(List<TributeRecordListBean.DataBean.TributeRecordBean> list) {
        // Only the reference is replaced, so the caller must notify the adapter for the rows to
        // refresh.
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift_record_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the delete and detail listeners keep the record bound to this row.
        final TributeRecordListBean.DataBean.TributeRecordBean bean = mList.get(position);
        String flowerName = bean.getGiftName();
        // Names with more than 12 characters show their first 10 characters plus "...". A
        // 13-character name shows 10 characters followed by "...", and a 12-character name is
        // shown whole.
        holder.flowerNameTv.setText(flowerName.length() > 12 ? flowerName.substring(0, 10) + "..." : flowerName);
        Glide.with(mContext).load(bean.getImgUrlGive()).into(holder.flowerImgTv);
        holder.toNameTv.setText("To:"+ bean.getTeacherName() + "(" + bean.getCourseName() + ")");
        String content = bean.getContent();
        // Messages longer than 50 characters are cut to 50 and given "...".
        holder.contentTv.setText(content.length() > 50 ? content.substring(0, 50) + "..." : content);
        holder.flowerNumTv.setText("数量：*" + bean.getAmount());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // createTime is parsed as epoch milliseconds held in a string. A non-numeric value throws
        // NumberFormatException during binding. The pattern is formatted in the device's default
        // time zone.
        holder.flowerDateTv.setText(simpleDateFormat.format(new Date(Long.parseLong(bean.getCreateTime()))));
        holder.flowerDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's id to the confirmation flow; nothing is removed until the
                // user confirms.
                delRecord(bean.getmId());
            }
        });
        holder.giftDetailCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiftRecordDialogActivity.class);
                Bundle bundle = new Bundle();
                // The whole record is sent, so the detail screen needs no further lookup.
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 删除记录
     */
    private void delRecord(final String id) {
        ConfirmTipDialog.Builder builder = new ConfirmTipDialog.Builder();
        builder.setContentStr("您确定删除这条献礼记录吗？")
                .setThemeResId(R.style.transparentFrameWindowStyle)
                .setClickConfirmListener(new DialogConfirmClickListener<ConfirmTipDialog>() {
                    @Override
                    public void onDialogConfirmClickListener(ConfirmTipDialog dialog) {
                        // The activity carries out the actual deletion; afterward the dialog is
                        // closed.
                        mActivity.delData(id);
                        dialog.dismiss();
                    }
                });
        // Builds the dialog against the hosting activity and shows it straight away.
        builder.Build((GiftRecordActivity) mContext).show();

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView flowerImgTv;
        TextView flowerNameTv;
        ImageView flowerDelTv;
        TextView toNameTv;
        TextView contentTv;
        TextView flowerNumTv;
        TextView flowerDateTv;
        CardView giftDetailCv;

        public MyViewHolder(View itemView) {
            super(itemView);
            flowerImgTv = itemView.findViewById(R.id.giftR_flowerImgTv);
            flowerNameTv = itemView.findViewById(R.id.giftR_flowerNameTv);
            flowerDelTv = itemView.findViewById(R.id.giftR_flowerDelTv);
            toNameTv = itemView.findViewById(R.id.giftR_toNameTv);
            contentTv = itemView.findViewById(R.id.giftR_contentTv);
            flowerNumTv = itemView.findViewById(R.id.giftR_flowerNumTv);
            flowerDateTv = itemView.findViewById(R.id.giftR_flowerDateTv);
            giftDetailCv = itemView.findViewById(R.id.giftLibItem_giftDetailCv);
        }
    }
}
