/*
 * Shows candidate students with avatar, name, sex label, class, ID card number and a radio button,
 * and lets the user pick exactly one. A tap on either the row or its radio button runs
 * resetChecked. That sets the checked flag on one bean, clears it on all the others, reports the
 * chosen bean to the hosting BindStudentPhoneActivity and redraws the list. The selection lives in
 * the beans' checked flags rather than in the views, so rebinding a row restores it.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentPhoneActivity;
import com.dorteno.maipuxiaoyuan.bean.BindStuListBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;

import java.util.List;

public class BindStuListByNameAdapter extends RecyclerView.Adapter<BindStuListByNameAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Both constructors cast the context to this activity, so the adapter works only when created
     * from BindStudentPhoneActivity; any other context throws ClassCastException.
     */
    private BindStudentPhoneActivity mActivity;
    private List<BindStuListBean.StuBean> mList;
    /**
     * The host sets and reads this flag; nothing inside this adapter consults it.
     */
    private boolean selectFill = false;

    public boolean isSelectFill() {
        return selectFill;
    }

    public void setSelectFill(boolean selectFill) {
        this.selectFill = selectFill;
    }

    /**
     * Leaves mList null, so setData has to be called before the list is shown, or getItemCount
     * throws a NullPointerException.
     */
    public BindStuListByNameAdapter(Context context) {
        this.mContext = context;
        this.mActivity = ((BindStudentPhoneActivity)mContext);
    }

    public BindStuListByNameAdapter(Context context, List<BindStuListBean.StuBean> list) {
        this.mContext = context;
        this.mList = list;
        this.mActivity = ((BindStudentPhoneActivity)mContext);
    }

    public void setData(List<BindStuListBean.StuBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public BindStuListByNameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bind_stu_list_by_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindStuListByNameAdapter.MyViewHolder holder, final int position) {

        BindStuListBean.StuBean bean = mList.get(position);

        // headImg is joined onto BASE_URL, so it is expected to be a path relative to that base; a
        // failed load shows the default head drawable.
        Glide.with(mContext).load(HttpUrlConfig.BASE_URL + bean.getHeadImg()).error(R.drawable.head).into(holder.headIv);
        holder.nameTv.setText(bean.getStudentName());
        // Sex 0 selects the male label; any other value, unexpected codes included, shows the
        // female label.
        holder.sexTv.setText(bean.getSex() == 0 ? "男" : "女");
        holder.classTv.setText(bean.getClassName());
        holder.idCardTv.setText("身份证号：" + bean.getIdCard());
        // The radio state is taken from the bean, not the recycled view, so each holder shows the
        // right selection after scrolling.
        holder.checkedRb.setChecked(bean.isChecked());

        holder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChecked(position);
            }
        });

        holder.checkedRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChecked(position);
            }
        });

    }

    /**
     * Single-choice sweep over the whole list. With four rows and a tap on position 2, rows 0, 1
     * and 3 get false and row 2 gets true. The host is told first, then notifyDataSetChanged
     * rebinds every row so any previously checked radio button turns off.
     */
    private void resetChecked(int position) {
        for (int i = 0; i < mList.size(); i++) {
            if (position == i) {
                mList.get(i).setChecked(true);
            } else {
                mList.get(i).setChecked(false);
            }
        }

        mActivity.setSelectedStu(mList.get(position));
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headIv;
        TextView nameTv, sexTv, classTv, idCardTv;
        RelativeLayout rootRl;
        RadioButton checkedRb;


        public MyViewHolder(View itemView) {
            super(itemView);

            headIv = (ImageView) itemView.findViewById(R.id.bindStuByNameItem_headIv);
            nameTv = (TextView) itemView.findViewById(R.id.bindStuByNameItem_NameTv);
            sexTv = (TextView) itemView.findViewById(R.id.bindStuByNameItem_sexTv);
            classTv = (TextView) itemView.findViewById(R.id.bindStuByNameItem_classTv);
            idCardTv = (TextView) itemView.findViewById(R.id.bindStuByNameItem_idCardTv);
            checkedRb = (RadioButton) itemView.findViewById(R.id.bindStuByNameItem_checkRb);
            rootRl = (RelativeLayout) itemView.findViewById(R.id.bindStuByNameItem_rootRl);


        }
    }
}
