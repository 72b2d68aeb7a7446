/*
 * Fills the home function grid, one cell per channel item showing its icon and name. A null list
 * yields an empty grid.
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
import com.dorteno.maipuxiaoyuan.homemore.ChannelItem;

import java.util.List;

/**
 * 首页功能格子：图标和名称
 */
public class Home_Adapter extends BaseAdapter {
    private Context context;
    private List<ChannelItem> list;

    public Home_Adapter(Context context, List<ChannelItem> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_gridview, parent, false);
        }
        // getIcon is used as a drawable resource id. Icon and name are both rebound on every call
        // because cells are recycled and would otherwise keep an older item's values.
        ChannelItem item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.item_image)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.item_text)).setText(item.getName());
        return convertView;
    }
}
