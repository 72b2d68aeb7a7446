/*
 * Shows a student's score per course, with the course name, a progress bar and the numeric score.
 * The bar's colour depends on the score level, and its progress is the score cut to an integer.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.StudentQuaRepBean;
import com.dorteno.maipuxiaoyuan.view.MyProgressView;

import java.util.List;

public class GradeReportAdapter extends RecyclerView.Adapter<GradeReportAdapter.MyViewHolder> {
    private Context mContext;
    private List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> mList;

    public GradeReportAdapter(Context context, List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Only the reference is replaced, so the caller must notify the adapter for the rows to
     * refresh.
     */
    public void setData(List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> list) {
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grade_report, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StudentQuaRepBean.DataBean.StudentBean.ScoresBean bean = mList.get(position);
        holder.mCNameTv.setText(bean.getCourseName());//课程名称
        //按照成绩等级设置progress的颜色
        if (bean.getLevel().equals("优秀"))
            holder.mProgress.setForeground(Color.parseColor("#4cc776"));
        if (bean.getLevel().equals("良好"))
            holder.mProgress.setForeground(Color.parseColor("#46acfb"));
        if (bean.getLevel().equals("合格"))
            holder.mProgress.setForeground(Color.parseColor("#f1be00"));
        // The four checks are separate. A level matching none of them sets no colour, so the bar
        // keeps the foreground it already had.
        if (bean.getLevel().equals("不合格"))
            holder.mProgress.setForeground(Color.parseColor("#e77056"));

        // The score string is parsed as a float and cut toward zero. For example, "89.5" becomes
        // progress 89. A non-numeric score throws NumberFormatException.
        holder.mProgress.setProgress((int) Float.parseFloat(bean.getScore()));//progress的进度值
        // The label shows the raw string, "89.5" in the example, so the label can differ from the
        // bar by the fractional part.
        holder.mCValTv.setText(bean.getScore());//分数
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mCNameTv;
        MyProgressView mProgress;
        TextView mCValTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCNameTv = (TextView) itemView.findViewById(R.id.qualityRep_cNameTv);
            mProgress = (MyProgressView) itemView.findViewById(R.id.qualityRep_Progress);
            mCValTv = (TextView) itemView.findViewById(R.id.qualityRep_cValTv);
        }
    }


}
