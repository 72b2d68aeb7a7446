/*
 * Renders class entries, each a map with "classname" and "isselect" keys, as bordered text cells
 * whose border and text colour show whether the class is selected. Selection is read only from the
 * maps, so changing a map's "isselect" value and calling notifyDataSetChanged redraws the cell.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;

import java.util.List;
import java.util.Map;

public class ClassMeassAdapter extends BaseAdapter {
	public Activity mContext;
	private LayoutInflater mInflater;
	private List<Map<String, String>> classes;

	public ClassMeassAdapter(Activity applicationContext, List<Map<String, String>> classes) {
		this.mContext = applicationContext;
		this.classes = classes;
		// The inflater is built once from the activity and reused for every row.
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Map<String, String> getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHodler holder;
		if (convertView == null) {

			holder = new ViewHodler();

			convertView = mInflater.inflate(R.layout.class_text_fabu, null);

			holder.tvName = (TextView) convertView.findViewById(R.id.tv_class);
			holder.ll_id = (LinearLayout) convertView.findViewById(R.id.ll_id);

			convertView.setTag(holder);

		} else {
			holder = (ViewHodler) convertView.getTag();
		}

		// The cell text comes straight from the "classname" value of the map at this position.
		holder.tvName.setText(classes.get(position).get("classname"));
		// 选中的班级显示绿色边框
		if (classes.get(position).get("isselect").equals("1")) {
			convertView.setBackgroundResource(R.drawable.textview_green_border);
			holder.tvName.setTextColor(Color.parseColor("#8fc31f"));
		} else {
			convertView.setBackgroundResource(R.drawable.textview_border);
			holder.tvName.setTextColor(Color.parseColor("#c8c8c8"));
		}
		

		return convertView;
	}

	final class ViewHodler {
		TextView tvName;// 显示
		LinearLayout ll_id;
	}

}
