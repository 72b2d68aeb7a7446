/*
 * Lists alarm beans as a zero-padded time plus a space-separated line of repeat days. A null list
 * shows no rows, and a null day list shows a blank line.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.ClockBean;

import java.util.List;

/**
 * 学生证闹钟列表：时间 (时:分) 和重复的日子
 */
public class ClockAdapter extends BaseAdapter {
    private Context context;
    private List<ClockBean> list;

    public ClockAdapter(Context context, List<ClockBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clock, parent, false);
        }
        // %02d pads each part to two digits, so hour 7 and minute 5 show as 07:05. The days are
        // joined by their text with single spaces, so two entries X and Y show as "X Y".
        ClockBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.clock_time)).setText(String.format("%02d:%02d", item.getHour(), item.getMin()));
        ((TextView) convertView.findViewById(R.id.clock_days)).setText(item.getList() == null ? "" : TextUtils.join(" ", item.getList()));
        return convertView;
    }
}
