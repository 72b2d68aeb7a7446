/*
 * Lists students who share a name, each row giving the name with class and the ID card number so
 * they can be told apart. A null list shows nothing.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.AllSameStudentBean;

import java.util.List;

/**
 * 同名学生列表，家长按身份证号选出自己的孩子
 */
public class SameStudentAdapter extends BaseAdapter {
    private Context context;
    private List<AllSameStudentBean.StudentsBean> list;

    public SameStudentAdapter(Context context, List<AllSameStudentBean.StudentsBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.same_student_item, parent, false);
        }
        // Both lines are rebound on every call because rows are recycled. For name A and class B,
        // the first line reads "A  B" with two spaces, and the second puts the label before the ID
        // number.
        AllSameStudentBean.StudentsBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getStudentName() + "  " + item.getClassName());
        ((TextView) convertView.findViewById(R.id.tv_id)).setText("身份证号：" + item.getIdCard());
        return convertView;
    }
}
