/*
 * An adapter over a caller-owned ChannelItem list, which DragGrid reorders in place while
 * dragging. selectedPos is static and shared with DragGrid. DragGrid sets it on a long press and
 * clears it on release, move keeps it pointing at the dragged item, and getView hides that cell.
 */
package com.dorteno.maipuxiaoyuan.homemore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;

import java.util.List;

/**
 * "更多"页可拖动的功能格子。拖动时直接调整传入列表的顺序，
 * 正在拖动的格子 (selectedPos) 显示为空位
 */
public class DragAdapter extends BaseAdapter {
    /** 正在拖动的位置，没有时为 -1 */
    public static int selectedPos = -1;
    private Context context;
    private List<ChannelItem> list;

    public DragAdapter(Context context, List<ChannelItem> list) {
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

    /** 把 from 位置的格子移到 to 位置 */
    public void move(int from, int to) {
        // The caller's list itself changes order. For example, with [A,B,C,D], move(0,2) first
        // removes A to give [B,C,D], then inserts it at 2 to give [B,C,A,D]; selectedPos becomes
        // 2, so the gap follows A.
        list.add(to, list.remove(from));
        selectedPos = to;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_gridview, parent, false);
        }
        ChannelItem item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.item_image)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.item_text)).setText(item.getName());
        // Visibility is set both ways because a recycled view may still carry the other state.
        convertView.setVisibility(position == selectedPos ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
