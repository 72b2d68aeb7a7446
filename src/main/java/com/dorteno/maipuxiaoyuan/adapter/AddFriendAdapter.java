/*
 * Binds friend entries to list rows, showing each entry's avatar, name, optional remark and an
 * action button whose text, colours and clickability follow the entry's state. The adapter is
 * itself the click listener of every row button and hands each click to the Callback given at
 * construction, so the hosting screen decides what a press does. Each button is tagged with its
 * row position, which lets the callback find the entry in the same list the adapter reads.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.AddFriendBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;

import java.util.List;

/**
 * Implementing OnClickListener here lets one listener object serve the buttons of all rows.
 */
public class AddFriendAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * The list is stored, not copied, so getCount, getItem and getView all index into the caller's
	 * list and see its changes after notifyDataSetChanged.
	 */
	List<AddFriendBean.FriendsBean> list;
	Context context;
	/**
	 * Receives every button press; onClick calls it directly, so it must be set before any button
	 * is pressed.
	 */
	private Callback mCallback;

	public AddFriendAdapter(List<AddFriendBean.FriendsBean> list, Context context, Callback mCallback) {
		this.list = list;
		this.context = context;
		this.mCallback = mCallback;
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
		// The id is the position itself, so ids shift when entries are added or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only when no recycled row is passed in; the holder kept
		// as the row's tag avoids repeating findViewById when the row is reused.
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

		// State 0 shows an accept button, 1 an already-added label and 2 an add button; any other
		// value leaves the button and request text as they were on the recycled row.
		if (list.get(position).getState() == 0) {
			holder.btn.setText("接受");
			holder.request_tv.setText("请求添加你为好友");
			holder.btn.setBackgroundColor(Color.parseColor("#8fc320"));
			holder.btn.setTextColor(Color.parseColor("#ffffff"));
		} else if(list.get(position).getState() == 1){
			// Clickability is switched off here and set again after the click listener is attached,
			// since attaching the listener switches it back on.
			holder.btn.setText("已添加");
			holder.btn.setClickable(false);
			holder.btn.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.btn.setTextColor(Color.parseColor("#e0e0e0"));
			holder.request_tv.setText("已经添加为好友");
		}else if(list.get(position).getState() == 2){
			holder.btn.setText("添加");
			holder.btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
			holder.btn.setTextColor(Color.parseColor("#000000"));
			holder.request_tv.setText("发送添加请求");
		}

		// A null remark hides the remark and both bracket views; INVISIBLE rather than GONE keeps
		// their space, so the row layout does not shift.
		if (list.get(position).getRemark() != null) {
			Log.d("sxx", "----------asdas");
			holder.subject_tv.setText(list.get(position).getRemark());
			holder.left_bracket.setVisibility(View.VISIBLE);
			holder.right_bracket.setVisibility(View.VISIBLE);
			holder.subject_tv.setVisibility(View.VISIBLE);
		}else{
			holder.left_bracket.setVisibility(View.INVISIBLE);
			holder.right_bracket.setVisibility(View.INVISIBLE);
			holder.subject_tv.setVisibility(View.INVISIBLE);
		}
		holder.name_tv.setText(list.get(position).getFriendName());
		// The avatar path is appended to the base URL and Picasso loads it asynchronously into the
		// image view.
		Picasso.with(context).load(HttpUrlConfig.BASE_URL + list.get(position).getAvatar()).into(holder.head_iamge);
		holder.btn.setOnClickListener(this);
		holder.btn.setClickable(list.get(position).getState() != 1);
		// The tag is rewritten on every bind because a recycled button may now belong to another
		// row; the callback reads it as the Integer position.
		holder.btn.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The clicked button is passed on unchanged, so the receiver can read its position tag.
		mCallback.click(v);
	}

	public interface Callback {
		public void click(View v);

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
