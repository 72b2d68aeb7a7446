/*
 * Binds a student's per-label summary rows to a RecyclerView, showing each label name with its
 * star count followed by "星". Row backgrounds cycle through five drawables by position. The list
 * is held by reference and swapped through setData, which does not notify the view.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.StudentQuaRepBean;

import java.util.List;

public class QualityReportAdapter extends RecyclerView.Adapter<QualityReportAdapter.MyViewHolder> {

    private List<StudentQuaRepBean.DataBean.StudentBean.SumDetailsBean> mList;
    private Context mContext;

    public QualityReportAdapter(Context mContext, List<StudentQuaRepBean.DataBean.StudentBean.SumDetailsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Only replaces the reference; call notifyDataSetChanged afterwards, or the RecyclerView keeps
     * showing and counting the old rows.
     */
    public void setData(List<StudentQuaRepBean.DataBean.StudentBean.SumDetailsBean> list) {
        this.mList = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quality_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTypeNameTv.setText(mList.get(position).getLabelName());

        // A null star is shown as "0", giving "0星" rather than "null星".
        String star = mList.get(position).getStar()==null?"0":mList.get(position).getStar();

        holder.mTypeValTv.setText(star+"星");
        // Backgrounds repeat every five rows: position 7 gives 7 % 5 = 2 and uses bg3, while
        // position 5 gives 0 and uses bg1.
        int i = position % 5;
        if (i == 0) {
            holder.mRootLl.setBackgroundResource(R.drawable.item_quality_report_bg1);
        } else if (i == 1) {
            holder.mRootLl.setBackgroundResource(R.drawable.item_quality_report_bg2);
        } else if (i == 2) {
            holder.mRootLl.setBackgroundResource(R.drawable.item_quality_report_bg3);
        } else if (i == 3) {
            holder.mRootLl.setBackgroundResource(R.drawable.item_quality_report_bg4);
        } else {
            holder.mRootLl.setBackgroundResource(R.drawable.item_quality_report_bg5);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the three views looked up once per inflated row, so binding needs no findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTypeNameTv;
        TextView mTypeValTv;
        LinearLayout mRootLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRootLl = (LinearLayout) itemView.findViewById(R.id.rootLl);
            mTypeNameTv = (TextView) itemView.findViewById(R.id.typeNameTv);
            mTypeValTv = (TextView) itemView.findViewById(R.id.typeValTv);
        }
    }
}
