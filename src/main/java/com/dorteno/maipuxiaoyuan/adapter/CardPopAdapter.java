/*
 * Fills the student-switch popup, one row per student bean with name, school-and-class text and an
 * avatar loaded through Picasso. A recycled row has every field rebound, including the image, so
 * it never shows the previous student.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 切换学生证弹框里的学生列表：头像、姓名、学校和班级
 */
public class CardPopAdapter extends BaseAdapter {
    private Activity context;
    private List<StudentCardMessge.StudentsBean> list;

    public CardPopAdapter(Activity context, List<StudentCardMessge.StudentsBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_pop, parent, false);
        }
        // The second line joins the access name and the class name with one space, so A and B read
        // as "A B".
        StudentCardMessge.StudentsBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.pop_card_name)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.pop_card_class)).setText(item.getAccessName() + " " + item.getClassName());
        // The avatar value is appended to HttpUrlConfig.BASE_URL, so a value of p/x.png is fetched
        // from BASE_URL followed by p/x.png. Loading into a reused ImageView replaces any earlier
        // Picasso request still pending for it.
        Picasso.with(context).load(HttpUrlConfig.BASE_URL + item.getAvatar()).into((ImageView) convertView.findViewById(R.id.pop_card_head));
        return convertView;
    }
}
