/*
 * Shows gift-library items as cards that flip between a preview face and a detail face when
 * tapped, and lets the user pick a teacher to give a gift to. Each row's face is stored in
 * mVisiableStateList, and at most one row is expanded at a time. A tap runs three steps.
 * setVisiableState updates the stored state at once and rebinds the row that was expanded before.
 * flip plays the rotation. switchViewVisibility swaps the two cards after a delay and makes the
 * row clickable again. Binding reads the stored state, so recycled rows come back with the correct
 * face.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.javabean.GiftLibraryListBean;
import com.dorteno.maipuxiaoyuan.mall.ChoiseTeacherActivity;

import java.util.ArrayList;
import java.util.List;

public class GiftLibraryAdapter extends RecyclerView.Adapter<GiftLibraryAdapter.MyViewHolder> {
    /**
     * Used for inflating layouts, loading images with Glide and starting the teacher-choice
     * activity.
     */
    private Context mContext;
    private List<GiftLibraryListBean.DataBean.GiftLibraryBean> mList;
    /**
     * Has one entry per item at the same index, and true means the detail card shows. Any method
     * that replaces mList must rebuild this list, or get(position) in onBindViewHolder can go out
     * of range.
     */
    private List<Boolean> mVisiableStateList;//存放当前item状态的集合
    /**
     * -1 means nothing has been tapped yet. Otherwise it holds the last tapped position, so the
     * next tap on a different row can rebind that row.
     */
    private int mPrePosition = -1;//上一次展开的item

    public GiftLibraryAdapter(Context context, List<GiftLibraryListBean.DataBean.GiftLibraryBean> list) {
        this.mContext = context;
        this.mList = list;
        mVisiableStateList = new ArrayList<>();
        // Starts every row collapsed, showing its preview card.
        initState(mList);
    }

    /**
     * Clears the state list, then appends false once per item of mList, ignoring the parameter.
     */
    private void initState(List<GiftLibraryListBean.DataBean.GiftLibraryBean> list) {
        mVisiableStateList.clear();
        for (int i = 0; i < mList.size(); i++) {
            mVisiableStateList.add(false);
        }
    }

    /**
     * Replaces the list and rebuilds the state list with one false per new item.
     */
    public void setData(List<GiftLibraryListBean.DataBean.GiftLibraryBean> list) {
        // This does not notify the RecyclerView, so the caller must call a notify method for the
        // new items and states to appear.
        this.mList = list;
        initState(mList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gift_library_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String giftName = mList.get(position).getName();
        if (!TextUtils.isEmpty(giftName)) {
            // Names longer than 15 characters are cut to 15 and given an ellipsis. For example, a
            // 20-character name shows its first 15 characters followed by "...".
            holder.giftNameTv.setText(giftName.length() > 15 ? giftName.substring(0, 15) + "..." : giftName);
        }
        holder.giftNumTv.setText("数量：*" + mList.get(position).getCounts());
        String giftDetail = mList.get(position).getGiftDesc();
        if (!TextUtils.isEmpty(giftDetail)) {
            // The description is cut to at most 80 characters, and no ellipsis is added.
            holder.giftDetailTv.setText(giftDetail.length() > 80 ? giftDetail.substring(0, 80) : giftDetail);
        }
        // If the image fails to load, the carnation_bg drawable is shown in its place.
        Glide.with(mContext).load(mList.get(position).getImgUrl()).error(R.drawable.carnation_bg).into(holder.giftImgIv);
        //根据集合中保存的状态来改变item布局的显隐
        if (mVisiableStateList.get(position)) {
            holder.giftDetailCv.setVisibility(View.VISIBLE);
            holder.giftPreviewCv.setVisibility(View.GONE);
        } else {
            holder.giftDetailCv.setVisibility(View.GONE);
            holder.giftPreviewCv.setVisibility(View.VISIBLE);
        }
        //点击事件
        holder.rootFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the detail card is showing, the flip runs with -1, and otherwise with 1. This
                // mirrors the rotation, so expanding and collapsing turn in opposite directions.
                int VisiableOrGone = holder.giftDetailCv.isShown() ? -1 : 1;//根据要展示的那部分布局判断翻转的方向
                // Taps are turned off while the animation runs. switchViewVisibility turns them
                // back on, so a second tap cannot start a flip that overlaps this one.
                holder.rootFl.setClickable(false);
                // The card turns edge-on after the first 300 ms half; the second half brings it
                // back face-on, for 600 ms in total.
                flip(holder.rootFl, 300, VisiableOrGone);
                //延迟性切换显示的view
                holder.rootFl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The faces are swapped 400 ms after the tap, so the change happens after
                        // the first half-turn has ended.
                        switchViewVisibility(holder);
                    }
                }, 300 + 100);//翻转时间+100ms
                //把需要展开的view的状态改变
                setVisiableState(position);
            }
        });
        //点击进入献礼教师
        holder.tributeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the teacher-choice screen with type "library". It passes the gift's id,
                // name, count and unit price, with the count and price turned into strings.
                Intent intent = new Intent(mContext, ChoiseTeacherActivity.class);
                //传值
                Bundle bundle = new Bundle();
                bundle.putString("type", "library");
                bundle.putString("giftId", mList.get(position).getId());//礼品ID
                bundle.putString("flowerName", mList.get(position).getName());//礼品名称
                bundle.putString("giftCount", mList.get(position).getCounts() + "");//礼品数量
                bundle.putString("singlePrice", mList.get(position).getPrice() + "");//礼品单价
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void switchViewVisibility(MyViewHolder holder) {
        // Reads the views' current visibility rather than mVisiableStateList. It shows whichever
        // card is hidden and hides the other.
        if (holder.giftDetailCv.isShown()) {
            holder.giftDetailCv.setVisibility(View.GONE);
            holder.giftPreviewCv.setVisibility(View.VISIBLE);
        } else {
            holder.giftDetailCv.setVisibility(View.VISIBLE);
            holder.giftPreviewCv.setVisibility(View.GONE);
        }
        // This is the matching step to setClickable(false) in the click listener, so the row takes
        // taps again.
        holder.rootFl.setClickable(true);
    }

    /**
     * 把所有的item布局的状态改变，并改变上一次展开的item状态
     *
     * @param position 本次展开的item
     */
    private void setVisiableState(int position) {
        // The old state of the tapped row is read before the list is cleared. This lets a second
        // tap on an expanded row collapse it.
        boolean expanded = mVisiableStateList.get(position);
        mVisiableStateList.clear();
        // Rebuilds the list with the tapped row toggled and every other row set to false. For
        // example, if row 2 is open and row 5 is tapped, only row 5 is true afterward.
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mVisiableStateList.add(!expanded);
            } else {
                mVisiableStateList.add(false);
            }
        }
        // Only the previous row is rebound; in the example it closes row 2. The tapped row is not
        // notified, because its own delayed swap changes its views. Tapping the same row twice
        // leaves mPrePosition equal to position, so nothing is rebound.
        if (mPrePosition != -1 && mPrePosition != position) {
            notifyItemChanged(mPrePosition);//更新上次被点击的item
        }
        mPrePosition = position;//记录该次点击的position
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 翻转动画
     *
     * @param v             翻转的view
     * @param durationMilis 每半段翻转动画的时长
     * @param fVisable      翻转方向，1或-1，其他值按1处理
     */
    public AnimatorSet flip(View v, int durationMilis, int fVisable) {
        // Turns the display density into a camera distance in pixels. Moving the camera this far
        // away keeps the 90-degree turn from being drawn with strong perspective distortion.
        float scale = v.getResources().getDisplayMetrics().density;//缩放倍数
        v.setCameraDistance(16000 * scale);//设置相机距离
        fVisable = (fVisable == 1 || fVisable == -1) ? fVisable : 1;
        AnimatorSet mAnimSetFront = new AnimatorSet();
        ObjectAnimator oa1 = new ObjectAnimator();//隐藏前一个view
        oa1.setDuration(durationMilis).setPropertyName("rotationY");
        // The first half turns the view from 0 to -90 degrees, or to +90 when fVisable is -1,
        // until the card is edge-on.
        oa1.setFloatValues(0, -90 * fVisable);
        ObjectAnimator oa2 = new ObjectAnimator();//显示后一个view
        oa2.setDuration(durationMilis).setPropertyName("rotationY");
        // The second half starts at the mirrored edge, +90 or -90, and returns to 0. setStartDelay
        // makes it begin only after the first half ends.
        oa2.setFloatValues(90 * fVisable, 0);
        oa2.setStartDelay(durationMilis);

        ObjectAnimator oa1a = new ObjectAnimator();//缩放
        oa1a.setDuration(durationMilis).setPropertyName("scaleY");
        // While the card rotates, its height shrinks to 94% and then grows back, with the same
        // timing as the two halves.
        oa1a.setFloatValues(1, 0.94f);
        ObjectAnimator oa2a = new ObjectAnimator();//缩放
        oa2a.setDuration(durationMilis).setPropertyName("scaleY");
        oa2a.setFloatValues(0.94f, 1);
        oa2a.setStartDelay(durationMilis);

        mAnimSetFront.setTarget(v);
        oa1.setTarget(v);
        oa2.setTarget(v);
        oa1a.setTarget(v);
        oa2a.setTarget(v);
        mAnimSetFront.playTogether(oa1, oa2, oa1a, oa2a);
        // The set starts here. The caller gets the running set back, and the click listener does
        // not use it.
        mAnimSetFront.start();

        return mAnimSetFront;
    }

    /**
     * Holds the views of one row, looked up once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootFl;
        CardView giftDetailCv, giftPreviewCv;
        TextView tributeTv;
        TextView giftNameTv;
        TextView giftNumTv;
        TextView giftDetailTv;
        ImageView giftImgIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootFl = itemView.findViewById(R.id.rootFl);
            giftDetailCv = itemView.findViewById(R.id.giftLibItem_giftDetailCv);
            giftPreviewCv = itemView.findViewById(R.id.giftLibItem_giftPreviewCv);
            tributeTv = itemView.findViewById(R.id.giftLib_tributeTv);
            giftNameTv = itemView.findViewById(R.id.giftLib_giftNameTv);
            giftNumTv = itemView.findViewById(R.id.giftLib_giftNumTv);
            giftDetailTv = itemView.findViewById(R.id.giftLib_giftDetailTv);
            giftImgIv = itemView.findViewById(R.id.giftLib_giftImgIv);
        }
    }


}
