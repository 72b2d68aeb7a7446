/*
 * Lists exam score rows in a ListView, each showing a course name, a point value and a record
 * string. Data comes in through the constructor or setList, and rows are recycled with a holder
 * stored in the view's tag.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.StudentScoreBean;

import java.util.ArrayList;
import java.util.List;

public class StudentFirstScoreAdapter extends BaseAdapter {
	Activity context;
	List<StudentScoreBean.ExamBean.ArrayBean.ArrayBean1> list;

	public StudentFirstScoreAdapter(Activity context, List<StudentScoreBean.ExamBean.ArrayBean.ArrayBean1> list) {
		this.context = context;
		this.list = list;
	}
	public List<StudentScoreBean.ExamBean.ArrayBean.ArrayBean1> getList() {
		return list;
	}
	/**
	 * Null input becomes an empty list, so getCount does not see null after this call; the view is
	 * refreshed either way.
	 */
	public void setList(List<StudentScoreBean.ExamBean.ArrayBean.ArrayBean1> list) {
		if (list!=null)
		this.list = list;
		else
			this.list=new ArrayList<>();
		notifyDataSetChanged();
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
		ViewHolder vh;
		// A fresh row is inflated and its views are cached in the tag; recycled rows reuse that
		// cached holder.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.student_score_listview, null);
			vh.subject_tv = (TextView) convertView.findViewById(R.id.subject_tv);
			vh.star_tv = (TextView) convertView.findViewById(R.id.star_tv);
			vh.score_tv = (TextView) convertView.findViewById(R.id.score_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Rows past the end of the current list are blanked instead of indexing out of range.
		if (list.size()>position) {
			vh.subject_tv.setText(list.get(position).getCname());
			// Concatenating with "" turns the point into a CharSequence, so setText shows it as
			// text whatever type getPoint returns.
			vh.star_tv.setText(list.get(position).getPoint()+"");
			vh.score_tv.setText(list.get(position).getRecord());
		} else {
			vh.subject_tv.setText("");
			vh.star_tv.setText("");
			vh.score_tv.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		TextView subject_tv;
		TextView star_tv;
		TextView score_tv;
	}
}
