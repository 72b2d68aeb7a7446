/*
 * Binds the switch-student dialog's list, one row per bound student with name and class. Both are
 * rebound each call because rows are recycled, and a null list gives an empty list.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;

import java.util.List;

/**
 * 切换学生对话框里的绑定学生列表
 */
public class StudentsAdapter extends BaseAdapter {
    private Context context;
    private List<BindStudentsBean.StudentsBean> list;

    public StudentsAdapter(Context context, List<BindStudentsBean.StudentsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same bean the row shows, so a click handler can read its getmId to pick that
        // student.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the list but not attached, so the row keeps the size its own layout
            // declares.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_students, parent, false);
        }
        BindStudentsBean.StudentsBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getStudentName());
        ((TextView) convertView.findViewById(R.id.tv_class)).setText(item.getClassName());
        return convertView;
    }
}
