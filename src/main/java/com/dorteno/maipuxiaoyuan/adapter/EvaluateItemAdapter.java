/*
 * Reports zero items, so a RecyclerView given this adapter shows nothing; its create and bind
 * methods hold no logic.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class EvaluateItemAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
