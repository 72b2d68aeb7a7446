/*
 * Lists search results for adding friends, showing each person's avatar, name and optional remark
 * in the same row layout as the friend list. Pressing a row's button posts an invite request with
 * the stored uid and sid plus that person's type and friendUid, and a toast reports whether the
 * server accepted it. The uid and sid are read from local files once, at construction, and used
 * for every request.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.AddSearchFriendBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendSearchAdapter extends BaseAdapter {

	/**
	 * The list is stored as given; getView's click listeners read it by position when pressed.
	 */
	List<AddSearchFriendBean.FriendsBean> list;
	Activity context;
	private String sid;
	private String uid;

	public FriendSearchAdapter(Activity context, List<AddSearchFriendBean.FriendsBean> list) {
		this.context = context;
		this.list = list;
		try {
			// A failed read is only printed and leaves sid or uid null.
			this.sid = FileUtils.read(context, "sid.txt");
			this.uid = FileUtils.read(context, "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_addfriend, null);
			holder.head_iamge = (ImageView) convertView.findViewById(R.id.addfriend_image);
			holder.name_tv = (TextView) convertView.findViewById(R.id.addfriend_name);
			holder.request_tv = (TextView) convertView.findViewById(R.id.addfiend_request);
			holder.btn = (Button) convertView.findViewById(R.id.addfriend_btn);
			holder.left_bracket=(TextView) convertView.findViewById(R.id.left_bracket);
			holder.right_bracket=(TextView)convertView.findViewById(R.id.right_bracket);
			holder.subject_tv=(TextView)convertView.findViewById(R.id.subject_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The avatar path is appended to the base URL and loaded asynchronously by Picasso.
		Picasso.with(context).load(HttpUrlConfig.BASE_URL + list.get(position).getAvatar()).into(holder.head_iamge);
		// Only a non-null name is written to the row.
		if (list.get(position).getFriendName() != null) {
			holder.name_tv.setText(list.get(position).getFriendName());
		}
		// A null remark hides the remark and both brackets; INVISIBLE keeps their space so the row
		// layout stays the same.
		if (list.get(position).getRemark() != null) {
			holder.subject_tv.setText(list.get(position).getRemark());
			holder.left_bracket.setVisibility(View.VISIBLE);
			holder.right_bracket.setVisibility(View.VISIBLE);
			holder.subject_tv.setVisibility(View.VISIBLE);
		}else{
			holder.left_bracket.setVisibility(View.INVISIBLE);
			holder.right_bracket.setVisibility(View.INVISIBLE);
			holder.subject_tv.setVisibility(View.INVISIBLE);
		}

		// A new listener replaces the old one on every bind, so a recycled button always invites
		// the person at its current position.
		holder.btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String url = HttpUrlConfig.INVITE;
				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				RequestParams mRequestParams = new RequestParams();
				mRequestParams.put("uid", uid);
				mRequestParams.put("sid", sid);
				// Type and friendUid are sent as strings built by appending an empty string.
				mRequestParams.put("type", list.get(position).getType() + "");
				mRequestParams.put("friendUid", list.get(position).getFriendUid() + "");
				asyncHttpClient.post(url, mRequestParams, new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						if (200 == statusCode) {
							JSONObject mJsonObject;
							try {
								mJsonObject = new JSONObject(content);

								// Success needs the result to equal the string "100"; any other
								// result shows the failure toast, while a non-200 status or a
								// network failure shows nothing.
								if ("100".equals(mJsonObject.get("result"))) {
									ToastUtil.showToast(context, "添加请求已发送，等待对方确认");
								} else {
									ToastUtil.showToast(context, "暂时无法发送添加请求");

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});

			}
		});

		return convertView;
	}

	/**
	 * Caches the child views of one inflated row and is attached to it as its tag.
	 */
	class ViewHolder {
		ImageView head_iamge;
		TextView name_tv;
		Button btn;
		TextView request_tv;
		TextView left_bracket;
		TextView right_bracket;
		TextView subject_tv;
	}

}
