/*
 * Shows a gift catalogue in a RecyclerView. Each row has an image with a fallback drawable, a name
 * and description cut to fixed lengths, the remaining stock and the price. Tapping the row or its
 * exchange button does the same thing: with stock left it opens ExchangeTributeActivity carrying
 * the gift's id, and with none it shows a sold-out dialog. The list is held by reference and
 * replaced through setData.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.dialog.IntegralNotEnoughDialog;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.DialogConfirmClickListener;
import com.dorteno.maipuxiaoyuan.javabean.GiftHomeListBean;
import com.dorteno.maipuxiaoyuan.mall.ExchangeTributeActivity;
import com.dorteno.maipuxiaoyuan.mall.GiftHouseIndexActivity;

import java.util.List;

public class GiftHouseIndexRecyclerViewAdapter extends RecyclerView.Adapter<GiftHouseIndexRecyclerViewAdapter.MyViewHolder>{
    private Context mContext;
    private List<GiftHomeListBean.DataBean.GiftBean> mList;
    private IntegralNotEnoughDialog mNotEnoughDialog;

    /**
     * Replaces the list by reference without notifying, so the caller must trigger a redraw.
     */
    public void setData(List<GiftHomeListBean.DataBean.GiftBean> giftBeanList){
        this.mList = giftBeanList;
    }

    public GiftHouseIndexRecyclerViewAdapter(Context context,List<GiftHomeListBean.DataBean.GiftBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift_house_index_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //礼品图片
        Glide.with(mContext).load(mList.get(position).getImgUrl()).error(R.drawable.carnation_bg).into(holder.giftImgIv);
        //礼品名称
        holder.giftNameTv.setText(mList.get(position).getName().length()>10?mList.get(position).getName().substring(0,10)+"...":mList.get(position).getName());
        //礼品库存
        holder.giftStockTv.setText("剩余"+mList.get(position).getStock());
        //礼品描述
        holder.giftDescribeIv.setText(mList.get(position).getGiftDesc().length()>50?mList.get(position).getGiftDesc().substring(0,50)+"...":mList.get(position).getGiftDesc());
        //礼品需要的迈力分数
        holder.mailiValTv.setText(mList.get(position).getPrice());
        // Both listeners look up the gift at the bound position when clicked, so they act on
        // whatever mList holds at that index then.
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到兑换礼品页面
                if(Integer.parseInt(mList.get(position).getStock())!=0){
                    Intent intent = new Intent(mContext, ExchangeTributeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("giftId",mList.get(position).getmId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                    showNotEnough("已售罄");
                }
            }
        });
        holder.exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到兑换礼品页面
                if(Integer.parseInt(mList.get(position).getStock())!=0) {
                    Intent intent = new Intent(mContext, ExchangeTributeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("giftId", mList.get(position).getmId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else {
                    showNotEnough("已售罄");
                }
            }
        });
    }

    /**
     * 显示提示框
     * @param str
     */
    private void showNotEnough(String str) {
        // Builds a new dialog on each call and keeps it in mNotEnoughDialog. Build casts mContext
        // to GiftHouseIndexActivity, so the adapter must be created with that activity as its
        // context.
        mNotEnoughDialog = new IntegralNotEnoughDialog.Builder()
                .setContentStr(str)
                .setThemeResId(R.style.transparentFrameWindowStyle)
                .setClickConfirmListener(new DialogConfirmClickListener<IntegralNotEnoughDialog>() {
                    @Override
                    public void onDialogConfirmClickListener(IntegralNotEnoughDialog dialog) {
                        // Confirming only closes the dialog.
                        dialog.dismiss();
                    }
                })
                .Build((GiftHouseIndexActivity)mContext);
        mNotEnoughDialog.show();
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, as its size is read directly.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout rootLl;
        ImageView giftImgIv;
        TextView giftNameTv;
        TextView giftStockTv;
        TextView giftDescribeIv;
        TextView mailiValTv;
        Button exchangeBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each child view is found once per holder, so binding does no lookups.
            rootLl = itemView.findViewById(R.id.houseIndexItem_rootLl);
            //礼品图片
            giftImgIv = itemView.findViewById(R.id.houseIndexItem_giftImgIv);
            //礼品名称
            giftNameTv = itemView.findViewById(R.id.houseIndexItem_giftNameTv);
            //礼品库存
            giftStockTv = itemView.findViewById(R.id.houseIndexItem_giftStockTv);
            //礼品描述
            giftDescribeIv = itemView.findViewById(R.id.houseIndexItem_giftDescribeIv);
            //礼品需要的迈力分数
            mailiValTv = itemView.findViewById(R.id.houseIndexItem_mailiValTv);
            //兑换按钮
            exchangeBtn = itemView.findViewById(R.id.houseIndexItem_exchangeBtn);
        }
    }
}
