/*
 * Renders each reply under a class-circle post as one line: the author name, a full-width colon,
 * then the content. Only the name is coloured.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleBean.DataBean.EvaluatesBean.RepliesBean;

import java.util.List;

/**
 * 班级圈一条动态下的评论列表: "名字：内容"
 */
public class ClassCircleReplyAdapter extends BaseAdapter {
    private Context context;
    private List<RepliesBean> list;

    public ClassCircleReplyAdapter(Context context, List<RepliesBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_circle_reply, null);
        }
        TextView tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
        RepliesBean bean = list.get(position);
        // A null name or null content becomes an empty string so the span bounds below stay valid.
        // A null name gives a zero-length span, and nothing is coloured.
        String name = bean.getName() == null ? "" : bean.getName();
        SpannableString text = new SpannableString(name + "：" + (bean.getContent() == null ? "" : bean.getContent()));
        // The span covers indexes 0 to name.length(), which is the name alone and not the colon.
        // For name AB and content ok, the text is "AB：ok" and only AB takes the colour.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#2bb673")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_reply.setText(text);
        return convertView;
    }
}
