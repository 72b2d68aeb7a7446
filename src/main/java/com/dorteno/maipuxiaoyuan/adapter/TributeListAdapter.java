/*
 * Fills a ranking list in a RecyclerView with each entry's rank, avatar, user name and value.
 * Avatars load through Glide from the server base URL joined with the entry's image path, and a
 * default head image is used when the path is empty or the load fails. The type string chooses
 * which icon sits beside the value. Both the type and the data can be swapped later without the
 * adapter notifying the view.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.TributeBoardListBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;

import java.util.List;

public class TributeListAdapter extends RecyclerView.Adapter<TributeListAdapter.MyViewHolder> {

    private List<TributeBoardListBean.TributeBoardBean> mList;
    private Context mContext;
    /**
     * Compared against "rich" on every bind, so it must be non-null; any other value selects the
     * flower icon.
     */
    private String mType;

    public TributeListAdapter(Context mContext, List<TributeBoardListBean.TributeBoardBean> mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.mType = type;
    }

    /**
     * Only stores the type, so the icon changes on rows bound afterwards; call
     * notifyDataSetChanged to update rows already visible.
     */
    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tribute_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Swaps the list reference without notifying; the caller must trigger a refresh.
     */
    public void setData(List<TributeBoardListBean.TributeBoardBean> list) {
        this.mList=list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TributeBoardListBean.TributeBoardBean bean = mList.get(position);
        holder.sortTv.setText(bean.getSort());
        // A null or empty path shows the bundled head drawable without making a network request.
        if (bean.getImgUrl() == null || TextUtils.isEmpty(bean.getImgUrl())) {
            Glide.with(mContext).load(R.drawable.head).into(holder.headIv);
        } else {
            // Image paths are relative to HttpUrlConfig.BASE_URL, and error() shows the head
            // drawable if the download fails.
            String userImgurl = HttpUrlConfig.BASE_URL + bean.getImgUrl();
            Glide.with(mContext).load(userImgurl).error(R.drawable.head).into(holder.headIv);
        }
        // The comparison is case-sensitive, so only the exact string "rich" gets the maili icon.
        if (mType.equals("rich")) {
            holder.mailiValIv.setImageResource(R.drawable.maili_icon);
        } else {
            holder.mailiValIv.setImageResource(R.drawable.flower_icon);
        }
        holder.nameTv.setText(bean.getUserName());
        // The raw value is passed through CommonUtils.checkPointKeepTwoDecimal before it is
        // displayed.
        holder.mailiValTv.setText(CommonUtils.checkPointKeepTwoDecimal(bean.getValue()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sortTv;
        ImageView headIv;
        TextView nameTv;
        TextView mailiValTv;
        ImageView mailiValIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            sortTv = (TextView) itemView.findViewById(R.id.tributeList_sortTv);
            headIv = (ImageView) itemView.findViewById(R.id.tributeList_headIv);
            nameTv = (TextView) itemView.findViewById(R.id.tributeList_nameTv);
            mailiValTv = (TextView) itemView.findViewById(R.id.tributeList_mailiValTv);
            mailiValIv = (ImageView) itemView.findViewById(R.id.tributeList_mailiValIv);
        }
    }
}
