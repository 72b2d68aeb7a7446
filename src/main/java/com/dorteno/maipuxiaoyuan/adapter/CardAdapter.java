/*
 * Shows bound student cards in a list whose rows are horizontal scroll views that a left swipe
 * pages over to a delete button. One shared touch listener records the open row in mScrollView and
 * closes it on the next press. Pressing delete posts an unbind request with the stored uid and the
 * row's sid; on a success result the row plays a removal animation and is taken out of the list
 * when it ends. If the removed student is the one whose sid is saved, the first remaining student
 * becomes the saved one and its details are fetched into local files; removing the last student
 * empties those files.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.StuParVo;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAdapter extends BaseAdapter {
	/**
	 * The delete flow removes entries from this list directly, so the caller's list shrinks with
	 * it.
	 */
	private List<StudentCardMessge.StudentsBean> list;
	private Activity context;
	// 决定item的左滑距离
	private LinearLayout.LayoutParams mParams;
	// 表示屏幕宽度
	private int mScreenWidth;
	private DeleteButtonOnclickImpl mDelOnclickImpl;
	private ScrollViewScrollImpl mScrollImpl;

	public HorizontalScrollView mScrollView;
	private String sid;
	String uid;
	private String user_id;
	private String[] userid;

	public boolean mLockOnTouch = false;

	public CardAdapter(List<StudentCardMessge.StudentsBean> list, Activity context) {
		this.list = list;
		this.context = context;
		// Both values are read once; an IOException is only printed and leaves the affected fields
		// null.
		try {
			uid = FileUtils.read(context, "classuid.txt");
			sid = FileUtils.read(context, "sid.txt");

		} catch (IOException e) {
			e.printStackTrace();
		}
		WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		// Each row's content is given the full screen width through mParams, so anything after it
		// in the row is reached only by scrolling.
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		mParams = new LinearLayout.LayoutParams(mScreenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		mDelOnclickImpl = new DeleteButtonOnclickImpl();
		mScrollImpl = new ScrollViewScrollImpl();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_card_listview, null);
			holder.name_tv = (TextView) convertView.findViewById(R.id.card_name);
			holder.location_tv = (TextView) convertView.findViewById(R.id.card_message);
			holder.school_tv = (TextView) convertView.findViewById(R.id.card_school_name);
			holder.grade_tv = (TextView) convertView.findViewById(R.id.card_grade_name);
			holder.head_iv = (ImageView) convertView.findViewById(R.id.card_head);

			holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
			holder.ll.setLayoutParams(mParams);
			holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.deleteButton);
			holder.deleteButton.setOnClickListener(mDelOnclickImpl);
			// The inflated root is cast to HorizontalScrollView, so the row layout must have one
			// as its root.
			holder.scrollView = (HorizontalScrollView) convertView;
			holder.scrollView.setOnTouchListener(mScrollImpl);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may have been left scrolled open, so every bind scrolls it back to the
		// start.
		holder.scrollView.scrollTo(0, 0);
		// Position and tag are refreshed on every bind because holders move between positions; the
		// delete handler reads holder.position to find the entry.
		holder.position = position;
		holder.deleteButton.setTag(holder);

		holder.name_tv.setText(list.get(position).getUserName());
		holder.location_tv.setText(list.get(position).getAreaName());
		holder.school_tv.setText(list.get(position).getAccessName());
		holder.grade_tv.setText(list.get(position).getClassName());
		Picasso.with(context).load(HttpUrlConfig.BASE_URL + list.get(position).getAvatar()).into(holder.head_iv);

		return convertView;
	}

	class ViewHolder {
		private HorizontalScrollView scrollView;
		private LinearLayout ll;
		private LinearLayout deleteButton;
		private int position;
		TextView name_tv;
		TextView location_tv;
		TextView school_tv;
		TextView grade_tv;
		ImageView head_iv;
	}

	private class ScrollViewScrollImpl implements View.OnTouchListener {

		/**
		 * One listener instance serves all rows, so startX is shared and is reset to 0 after a row
		 * opens.
		 */
		private float startX = 0;

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// 按下事件，如果有其他ScrollView被打开，则会自动关闭并处理事件
			case MotionEvent.ACTION_DOWN:
				// A press while a row is open only closes that row, clears the record, sets
				// mLockOnTouch and consumes the event, so startX is not updated for this press.
				if (mScrollView != null) {
					scrollView(mScrollView, View.FOCUS_LEFT);
					mScrollView = null;
					mLockOnTouch = true;
					return true;
				} else {
					startX = event.getX();
				}
				break;
			// 抬起事件，根据滑动距离大小决定是否需要让删除按钮滚动显示，如果需要显示，记录一下当前view
			case MotionEvent.ACTION_UP:
				HorizontalScrollView scrollView = (HorizontalScrollView) v;
				float endX = event.getX();
				// Opens only on a leftward drag of more than 50 pixels: starting at x=300 and
				// lifting at x=240 gives 300 > 290, so the row pages right and is recorded as
				// open; lifting at x=260 gives 300 > 310, false, so it pages back left.
				if (startX > endX + 50) {
					startX = 0;
					scrollView(scrollView, View.FOCUS_RIGHT);
					mScrollView = scrollView;
				} else {
					scrollView(scrollView, View.FOCUS_LEFT);
				}
				break;
			}
			// Returning false lets the scroll view still handle the touch itself.
			return false;
		}
	}

	/**
	 * pageScroll is posted to the view's message queue, so it runs on a later UI pass instead of
	 * inside the touch callback; FOCUS_RIGHT pages toward the delete button and FOCUS_LEFT back to
	 * the start.
	 */
	public void scrollView(final HorizontalScrollView view, final int parameter) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.pageScroll(parameter);
			}
		});
	}

	/**
	 * 左滑删除按钮事件的实现
	 */
	private class DeleteButtonOnclickImpl implements View.OnClickListener {

		String url = HttpUrlConfig.UNBIND;

		@Override
		public void onClick(View v) {
			// The tag is the row's holder set in getView, so holder.position is the row this
			// button was last bound to.
			final ViewHolder holder = (ViewHolder) v.getTag();
			// The entry object is captured now, so the callbacks later remove this entry rather
			// than whatever sits at the position by then.
			final StudentCardMessge.StudentsBean item = list.get(holder.position);
			switch (v.getId()) {
			case R.id.deleteButton:

				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				RequestParams mRequestParams = new RequestParams();
				mRequestParams.put("uid", uid);
				mRequestParams.put("sid", item.getSid() + "");
				asyncHttpClient.post(url, mRequestParams, new AsyncHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						// Only a 200 status with a JSON result equal to the string "100" counts as
						// success; other results and failures leave the list as it is and show
						// nothing.
						if (200 == statusCode) {
							try {
								JSONObject mJsonObject = new JSONObject(content);
								if ("100".equals(mJsonObject.get("result"))) {

									ToastUtil.showToast(context, "解绑成功");

									final Animation animation = AnimationUtils.loadAnimation(context,
											com.dorteno.maipuxiaoyuan.R.anim.anim_item_delete);
									// Removal waits for the animation's end, so the row stays
									// visible while it plays.
									holder.scrollView.startAnimation(animation);
									animation.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(Animation animation) {

										}

										@Override
										public void onAnimationRepeat(Animation animation) {

										}

										@SuppressLint("SdCardPath") @Override
										public void onAnimationEnd(Animation animation) {
											// The saved sid is compared with the row's sid to see
											// whether the current student was unbound; an empty
											// or unread sid counts as not current.
											if (list.size() > 1
													&& (TextUtils.isEmpty(sid) || Integer.parseInt(sid) != item.getSid())) {
												Log.d("sxx", "-----aaaaa");
												list.remove(item);
												notifyDataSetChanged();
											} else if (list.size() > 1
													&& Integer.parseInt(sid) == item.getSid()) {
												Log.d("sxx", "-----aaaaa");
												list.remove(item);
												notifyDataSetChanged();
												// The first remaining entry becomes the current
												// student: its sid is saved to sid.txt and to the
												// field, then getStudentM refreshes its stored
												// details; with students 5, 7, 9 and saved sid 5,
												// removing 5 leaves 7 first, so 7 is saved and
												// fetched.
												FileUtils.save(context, list.get(0).getSid() + "", "sid.txt");
												sid = list.get(0).getSid() + "";
												getStudentM(list.get(0).getSid());
											} else if (list.size() == 1) {
												// The size checks run before removal, so this branch
												// handles the last entry: the list becomes empty and
												// the saved sid and student detail files are
												// overwritten with empty strings.
												list.remove(item);
												notifyDataSetChanged();
												FileUtils.save(context, "", "sid.txt");
												FileUtils.save(context, "", "atavar.txt");
												FileUtils.save(context, "", "parentName.txt");
												FileUtils.save(context, "", "PersonalRelate.txt");
												FileUtils.save(context, "", "phoneStr.txt");

											}

										}
									});
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});

				break;
			}
		}
	}

	/**
	 * Holds only the most recently fetched student; it is cleared before each add.
	 */
	List<StuParVo> studentList = new ArrayList<>();

	/**
	 * Fetches one student's details for the given sid and writes avatar, parent name, relation and
	 * sex to local files; no row in the list changes.
	 */
	private void getStudentM(int sid) {
		String url = HttpUrlConfig.STUDENTMESSAGE;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("sid", sid + "");
		mRequestParams.put("uid", uid);
		mRequestParams.put("flag", "");
		asyncHttpClient.post(url, mRequestParams, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (200 == statusCode) {
					try {
						JSONObject mJsonObject = new JSONObject(content);
						// Result "100" stores the details, "102" shows a no-data toast, and any
						// other result does nothing.
						if ("100".equals(mJsonObject.get("result"))) {
							JSONObject mStudentJsonObject = mJsonObject.getJSONObject("student");
							StuParVo student = JSON.parseObject(mStudentJsonObject.toString(), StuParVo.class);

							studentList.clear();
							studentList.add(student);
							FileUtils.save(context, studentList.get(0).getAvatar(), "atavar.txt");
							FileUtils.save(context, studentList.get(0).getParName(), "parentName.txt");
							FileUtils.save(context, studentList.get(0).getRelate().toString(), "PersonalRelate.txt");
							// Sex 0 is saved as 男 and every other value as 女.
							if (studentList.get(0).getSex() == 0) {
								FileUtils.save(context, "男", "childSex.txt");
							} else {
								FileUtils.save(context, "女", "childSex.txt");
							}
						}

						else if ("102".equals(mJsonObject.get("result"))) {
							Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
