/*
 * Lists honour records as rows with a category icon, item name, date and a plus-prefixed point
 * count. The list is typed as a wildcard over AllBean, so each per-category subclass can pass its
 * own subtype list and share this one binder. A ViewHolder kept in each row's tag caches the four
 * child views, so findViewById runs once per row view rather than on every bind.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

/**
 * 评星解读里的荣誉列表 (全部类别): 类别图标、项目名、日期和加的星数
 */
public class PingjiaAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read-only through the wildcard: items come out as AllBean, but nothing can be added through
     * this reference.
     */
    private List<? extends ZhongpingHonorsBean.HonorsBean.AllBean> list;

    public PingjiaAdapter(Context context, List<? extends ZhongpingHonorsBean.HonorsBean.AllBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pingjia_listview, parent, false);
            holder = new ViewHolder();
            holder.comme = (ImageView) convertView.findViewById(R.id.comme);
            holder.comment = (TextView) convertView.findViewById(R.id.comment);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.jia_fen = (TextView) convertView.findViewById(R.id.jia_fen);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was set in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        ZhongpingHonorsBean.HonorsBean.AllBean bean = list.get(position);
        holder.comment.setText(bean.getSubTypeName());
        holder.time_tv.setText(bean.getAddDate());
        // The point value is shown after a plus sign, so 3 reads as +3.
        holder.jia_fen.setText("+" + bean.getPoint());
        // 类别: 1000 德育 2000 智育 3000 体育 4000 文娱，其余为劳动
        if (bean.getType() == 1000) {
            holder.comme.setImageResource(R.drawable.meide);
        } else if (bean.getType() == 2000) {
            holder.comme.setImageResource(R.drawable.zhihui);
        } else if (bean.getType() == 3000) {
            holder.comme.setImageResource(R.drawable.tijian);
        } else if (bean.getType() == 4000) {
            holder.comme.setImageResource(R.drawable.wenyu);
        } else {
            holder.comme.setImageResource(R.drawable.qinlao);
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. One instance is made per inflated row.
     */
    static class ViewHolder {
        ImageView comme;
        TextView comment;
        TextView time_tv;
        TextView jia_fen;
    }
}
