/*
 * Draws a horizontal row of term tabs sized from the screen width, with one tab highlighted. The
 * highlighted index lives in checkedPos; it starts at the first tab and moves when a tab is
 * tapped, after which every row is rebound. Taps are reported to an optional OnItemClickListner
 * registered through setOnItemClickListner.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.dorteno.maipuxiaoyuan.R;

import java.util.ArrayList;
import java.util.List;

public class TermsAdapter extends RecyclerView.Adapter {
    List<String> list=new ArrayList<>();
    Activity context;
    /**
     * Index of the highlighted tab; 0 highlights the first tab until a tap changes it.
     */
    private int checkedPos=0;
    /**
     * Screen width in pixels, read once in the constructor and used to size every tab.
     */
    private final int width;

    public TermsAdapter(Activity context, List<String> list) {
        this.context=context;
        this.list=list;

        WindowManager wm = context.getWindowManager();
        //得到屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        Log.w("res_wid",""+width);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_textview,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h= (ViewHolder) holder;
        h.mTv.setText(list.get(position));
        ViewGroup.LayoutParams layoutParams = h.mTv.getLayoutParams();

        // With fewer than five tabs each takes a quarter of the width; otherwise the width is
        // split evenly. On a 1080 px screen, 3 tabs are 270 px each and 6 tabs are 180 px each.
        if (list.size()<5)
            layoutParams.width=width/4;
        else
            layoutParams.width=width/list.size();

        // The text view's layout params object, resized above, is assigned to the surrounding
        // container.
        h.rl_text.setLayoutParams(layoutParams);

        if (checkedPos==position){
            h.mTv.setTextColor(Color.parseColor("#8fc320"));
            h.line.setVisibility(View.VISIBLE);
        }else{
            Log.w("res_check_",position+"false");
            h.mTv.setTextColor(Color.parseColor("#717071"));
            h.line.setVisibility(View.GONE);
        }
        // A click handler is attached only if a listener was set before this bind; rows bound
        // earlier get one on their next rebind.
        if (listner!=null)
        h.mTv.setOnClickListener(v->{
            // The listener sees the tap before checkedPos changes; the full refresh that follows
            // moves the highlight.
            listner.OnitemClick(position);
            checkedPos=position;
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list rather than appending. Null or empty input keeps the current tabs, and
     * checkedPos is kept, so the same index stays highlighted.
     */
    public void addAll(List<String> o) {
        if (o!=null&&o.size()>0){
            list=o;
            notifyDataSetChanged();
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        CheckedTextView  mTv;
        RelativeLayout  rl_text;
        View line;

        public ViewHolder(View itemView) {
        super(itemView);
        rl_text= (RelativeLayout) itemView.findViewById(R.id.rl_text);
        mTv= (CheckedTextView) itemView.findViewById(R.id.tv_class);
            line=  itemView.findViewById(R.id.line);
    }
   }

    public interface OnItemClickListner{
        void OnitemClick(int pos);
    }
    private OnItemClickListner listner;

    public void setOnItemClickListner(OnItemClickListner l) {
        this.listner=l;
    }
}
