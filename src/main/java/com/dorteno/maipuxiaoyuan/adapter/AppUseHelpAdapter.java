/*
 * Shows help articles as one title line per row, reading each title straight from the given list
 * on every bind. A null list counts as empty.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.HelpActivtyBean;

import java.util.List;

/**
 * 帮助与反馈里"APP使用帮助"一栏的文章列表 (标题)
 */
public class AppUseHelpAdapter extends BaseAdapter {
    private Context context;
    private List<HelpActivtyBean.NewsBean.ArrayBean> list;

    public AppUseHelpAdapter(Context context, List<HelpActivtyBean.NewsBean.ArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a click handler can read it; the position must be below
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against parent without being attached, so the item layout's own
            // size rules apply. A recycled row is reused as-is and only its title is reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_help_listview, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.card_name)).setText(list.get(position).getTitle());
        return convertView;
    }
}
