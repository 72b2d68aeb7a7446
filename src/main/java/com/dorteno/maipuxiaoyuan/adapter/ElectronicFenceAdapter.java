/*
 * Lists electronic-fence records, one row each showing the record's title, whether it was a leave
 * or an entry, and its time, with row views reused through a tag-held ViewHolder.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.GaodeMonitoredRecordBean;

import java.util.List;

public class ElectronicFenceAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; getCount reads its size directly, so it must not be null.
     */
    List<GaodeMonitoredRecordBean.OrdinatesBean.ArrayBean> list;

    public ElectronicFenceAdapter(Context context, List<GaodeMonitoredRecordBean.OrdinatesBean.ArrayBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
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
            holder = new ViewHolder();
            // Inflated only for new rows; recycled rows get the same views back from the tag.
            convertView = View.inflate(context, R.layout.item_electronic_fence, null);
            holder.tv_titile = (TextView) convertView.findViewById(R.id.tv_titile);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_timehorse = (TextView) convertView.findViewById(R.id.tv_timehorse);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        if (list != null && list.size() != 0) {

            holder.tv_titile.setText(list.get(position).title);
            // type is a numeric string: 0 shows 离开 and 1 shows 进入. Any other number sets no type
            // text, and a non-numeric value makes parseInt throw NumberFormatException.
            if (Integer.parseInt(list.get(position).type) == 0) {
                holder.tv_type.setText("离开");
            } else if (Integer.parseInt(list.get(position).type) == 1) {
                holder.tv_type.setText("进入");
            }
            holder.tv_timehorse.setText(list.get(position).time);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_titile;
        TextView tv_type;
        TextView tv_timehorse;
    }


}
