/*
 * Shows each news item's title as one list row, choosing between two row layouts per position by
 * checking tite. tite is filled from list once in the constructor, and getView inflates a fresh
 * row on every call.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.HelpActivtyBean;

import java.util.ArrayList;
import java.util.List;

public class HelpActivtityAdapter extends BaseAdapter {
	List<HelpActivtyBean.NewsBean> list;
	/**
	 * Titles of the items in list order, built once in the constructor, so it does not follow
	 * later changes made to list.
	 */
	List<String> tite = new ArrayList<String>();
	Context context;
	HelpActivtyBean helpactivtybean = new HelpActivtyBean();

	public HelpActivtityAdapter(List<HelpActivtyBean.NewsBean> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
		// The list passed in must not be null, since its size is read here.
		for (int i = 0; i < list.size(); i++) {
			tite.add(list.get(i).getTitle());
		}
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
	public boolean isEnabled(int position) {
		return (tite.contains(getItem(position))) ? false : super
				.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A new view is inflated on every call; convertView is never reused, so each row starts
		// with the default state of its layout.
		if (tite.contains(getItem(position))) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_help_activty_hede_listview, null);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_help_activty_listview, null);
		}
		TextView card_name;
		LinearLayout ll_heade;
		card_name = (TextView) view.findViewById(R.id.card_name);
		ll_heade = (LinearLayout) view.findViewById(R.id.ll_heade);
		// Both row layouts need a card_name TextView, because the title is set whichever layout
		// was inflated.
		card_name.setText(list.get(position).getTitle());
		return view;
	}

	// listview的viewholder方案
	class ViewHolder {
		TextView card_name;
		LinearLayout ll_heade;
	}

}
