/*
 * Backs a list of circle tags, drawing each with its name and picture. The tag at the checked
 * index gets a gray background and every other tag gets a white one. setChecked moves that index
 * and redraws all cells.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.CircleLableBean;

import java.util.ArrayList;
import java.util.List;

public class CircleTagAdapter extends BaseAdapter {

    /**
     * Starts at 0, so the first tag shows as selected before setChecked is ever called.
     */
    private int checked = 0;
    List<CircleLableBean.DataBean> tags = new ArrayList<>();
    Context context;

    public CircleTagAdapter(Context context, List<CircleLableBean.DataBean> tags) {
        this.context = context;
        this.tags = tags;
    }

     @Override
     public int getCount() {
         return tags.size();
     }

     @Override
     public Object getItem(int position) {
         // Returns null for every position, so item data has to be read from the tags list.
         return null;
     }

     @Override
     public long getItemId(int position) {
         return 0;
     }

     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         // A new view is inflated on every call, and convertView is not reused.
         View inflate = View.inflate(context, R.layout.item_tag, null);
         LinearLayout ll_bg = (LinearLayout) inflate.findViewById(R.id.ll_bg);
         TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
         ImageView iv_pic = (ImageView) inflate.findViewById(R.id.iv_pic);
         CircleLableBean.DataBean dataBean = tags.get(position);
         tv_name.setText(dataBean.getName());
         // A null picture falls back to the bundled icon; any non-null value, even an empty one,
         // goes to Glide.
         if(dataBean.getPic() == null){
             iv_pic.setImageResource(R.drawable.ic_meidexing);
         }else {
             Glide.with(context).load(dataBean.getPic()).into(iv_pic);
         }
         if (position == checked){
             ll_bg.setBackground(context.getResources().getDrawable(R.drawable.radis_gray));
         }else{
             ll_bg.setBackground(context.getResources().getDrawable(R.drawable.radis_rectangle_white2));
         }
         return inflate;
     }

     public void setChecked(int position) {
         checked = position;
         notifyDataSetChanged();
     }
 }
