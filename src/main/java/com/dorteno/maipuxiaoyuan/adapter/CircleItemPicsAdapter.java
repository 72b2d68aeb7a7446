/*
 * Feeds a grid of image sources, each cell a square sized in dp and filled by Glide. The
 * two-argument constructor fixes the side at 80 dp.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;

import java.util.List;

/**
 * 班级圈、评价记录中的缩略图九宫格, 每格为 size dp 的正方形 (默认 80dp)
 */
public class CircleItemPicsAdapter extends BaseAdapter {
    private Context context;
    private List<String> pics;
    /**
     * Cell side in dp, converted to pixels only when a cell is first created.
     */
    private int size;

    public CircleItemPicsAdapter(Context context, List<String> pics) {
        this(context, pics, 80);
    }

    public CircleItemPicsAdapter(Context context, List<String> pics, int size) {
        this.context = context;
        this.pics = pics;
        this.size = size;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout params are set by hand.
            // AbsListView.LayoutParams is the type a grid expects for its children, and both sides
            // get the same dp2px(size) pixel value.
            convertView = View.inflate(context, R.layout.item_circle_pic, null);
            int px = DensityUtils.dp2px(context, size);
            convertView.setLayoutParams(new AbsListView.LayoutParams(px, px));
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_pic);
        // Glide is called on every bind, so a recycled cell drops its earlier picture for the one
        // at this position.
        Glide.with(context).load(pics.get(position)).into(iv);
        return convertView;
    }
}
