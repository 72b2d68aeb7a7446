/*
 * Lists teachers as gift recipients and, when one is tapped, opens a blessing-card screen with the
 * gift details the adapter was built with. The constructor captures the gift id, count, name, both
 * prices and a type string. onBindViewHolder fills in each teacher's name, avatar and subject. The
 * click handler picks the target activity from the type and packs the gift data plus the chosen
 * teacher bean into the Intent extras.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.mall.BlessingCradActivity;
import com.dorteno.maipuxiaoyuan.mall.ExchangeBlessingCardActivity;

import java.io.Serializable;
import java.util.List;

public class ChoiseTeacherAdapter extends RecyclerView.Adapter<ChoiseTeacherAdapter.MyViewHolder> {

    private Context mContext;
    private List<TearchFriendsBean.DataBean> mList;
    private String mGiftId;
    private String mGiftCount;
    /**
     * Only the exact value library changes the target screen and which price is sent.
     */
    private String mType;
    private String mTotalPrice;
    private String mSinglePrice;
    private String mGiftName;

    public ChoiseTeacherAdapter(Context context, List<TearchFriendsBean.DataBean> dataList, String giftId, String giftCount, String type, String totalPrice, String singlePrice, String giftName) {
        this.mContext = context;
        this.mList = dataList;
        this.mGiftCount = giftCount;
        this.mGiftId = giftId;
        this.mType = type;
        this.mTotalPrice = totalPrice;
        this.mSinglePrice = singlePrice;
        this.mGiftName = giftName;
    }

    /**
     * Swaps the list reference without a notify call, so the rows are redrawn only when the
     * adapter is notified.
     */
    public void setData(List<TearchFriendsBean.DataBean> list) {
        this.mList = list;
    }

    @Override
    public ChoiseTeacherAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choise_teacher_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChoiseTeacherAdapter.MyViewHolder holder, final int position) {

        holder.teacherNameTv.setText(mList.get(position).getUserName());
        Glide.with(mContext).load(mList.get(position).getHeadImg()).error(R.drawable.head).into(holder.headIv);
        // Null courses become an empty string, and an empty string hides the subject line; a value
        // such as Math is shown as Math followed by the teacher suffix.
        String subjectStr = mList.get(position).getCourses() == null ? "" : mList.get(position).getCourses();
        if (TextUtils.isEmpty(subjectStr)) {
            holder.subjectTv.setVisibility(View.GONE);
        } else {
            holder.subjectTv.setVisibility(View.VISIBLE);
            holder.subjectTv.setText(subjectStr + "老师");
        }

        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //区分图书馆和其他途径，跳转到不同的活动

                Bundle bundle = new Bundle();
                Intent intent;
                // mType must be non-null, because equals is called on it. library opens
                // ExchangeBlessingCardActivity with singlePrice; any other type opens
                // BlessingCradActivity with totalValue, so each screen gets one price key, not
                // both.
                if (mType.equals("library")) {
                    intent = new Intent(mContext, ExchangeBlessingCardActivity.class);
                    bundle.putString("singlePrice", mSinglePrice);

                } else {
                    intent = new Intent(mContext, BlessingCradActivity.class);
                    bundle.putString("totalValue", mTotalPrice);//非图书馆途径传递总金额
                }

                // These keys are shared by both targets, so both activities read flowerName,
                // giftId, giftCount and teacherBean under the same names.
                bundle.putString("flowerName", mGiftName);
                bundle.putString("giftId", mGiftId);
                bundle.putString("giftCount", mGiftCount);
                // The cast needs DataBean to implement Serializable; otherwise it throws
                // ClassCastException when the row is tapped.
                bundle.putSerializable("teacherBean", (Serializable) mList.get(position));//这里Bean类传递
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootRl;
        TextView teacherNameTv;
        TextView subjectTv;
        ImageView headIv;

        public MyViewHolder(View itemView) {
            super(itemView);

            teacherNameTv = (TextView) itemView.findViewById(R.id.choiseTea_teacherNameTv);
            headIv = (ImageView) itemView.findViewById(R.id.choiseTea_headIv);
            rootRl = (RelativeLayout) itemView.findViewById(R.id.choiseTea_rootRl);
            subjectTv = (TextView) itemView.findViewById(R.id.choiseTea_subjectTv);

        }
    }
}
