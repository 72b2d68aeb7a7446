/*
 * Shows a history of changes to an account balance, one row per record. Each row has the item
 * name, a quantity, the time, and the amount signed by operation type. Rows are built only from
 * the list data, and setData swaps the list without notifying, so the caller must refresh the
 * adapter.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.javabean.MailiRecordListBean;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class MailiRecordAdapter extends RecyclerView.Adapter<MailiRecordAdapter.MyViewHolder> {
    private Context mContext;
    private List<MailiRecordListBean.DataBean.ItemBean> mList;
    /**
     * Stored from the constructor.
     */
    private String mType;

    public MailiRecordAdapter(Context context, List<MailiRecordListBean.DataBean.ItemBean> list, String type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    public void setData(List<MailiRecordListBean.DataBean.ItemBean> list) {
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.maili_record_list_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Names longer than 12 characters show the first 12 plus "...". A 15-character name shows
        // 12 characters followed by "...".
        holder.NameTv.setText(mList.get(position).getName().length() > 12 ? mList.get(position).getName().substring(0, 12) + "..." : mList.get(position).getName());
        // A count of 0 leaves the quantity empty. Any other count shows "*" and the count, such as
        // "*3".
        holder.numTv.setText(mList.get(position).getCounts() == 0 ? "" : "*" + String.valueOf(mList.get(position).getCounts()));
        // getTime is used as epoch milliseconds for the Date, which DateUtils formats as
        // "yyyy-MM-dd HH:mm".
        holder.dateTv.setText(DateUtils.getStringDate(new Date(mList.get(position).getTime()), "yyyy-MM-dd HH:mm"));
        // Operation type 0 gets a "-" prefix and any other value gets "+". The sign goes in front
        // of whatever CommonUtils.checkPointKeepTwoDecimal returns for the amount.
        if (mList.get(position).getOptType() == 0) {
            holder.valTv.setText("-" + CommonUtils.checkPointKeepTwoDecimal(mList.get(position).getGold()));
        } else {
            holder.valTv.setText("+" + CommonUtils.checkPointKeepTwoDecimal(mList.get(position).getGold()));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four text views of one row, looked up once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView NameTv;
        TextView numTv;
        TextView dateTv;
        TextView valTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            NameTv = itemView.findViewById(R.id.giftRecordItem_NameTv);
            numTv = itemView.findViewById(R.id.giftRecordItem_numTv);
            dateTv = itemView.findViewById(R.id.giftRecordItem_dateTv);
            valTv = itemView.findViewById(R.id.giftRecordItem_valTv);
        }
    }
}
