/*
 * Lists friend entries for the current user and lets them accept a pending request or send an
 * invite. onCreate reads the session id and user id from local files, then iniData posts them to
 * the server. On result "100" it parses the whole response into one AddFriendBean, kept as the
 * only element of list, and that bean's friends back the adapter. The adapter reports button taps
 * through click, which picks accept or invite by the row's state; a successful accept reloads the
 * list and caches parent and teacher lists through initData. Tapping a row opens a detail screen,
 * and the search row opens the search screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.activity.DetailAbnormalActivity;
import com.dorteno.maipuxiaoyuan.adapter.AddFriendAdapter;
import com.dorteno.maipuxiaoyuan.bean.AddFriendBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends Activity implements AddFriendAdapter.Callback {

	private LinearLayout backLayout;
	private LinearLayout searchLayout;
	private ListView add_listView;
	private LinearLayout add_ll;
	private AddFriendAdapter addFriendAdapter;

	/**
	 * Empty until the first successful load, then exactly one bean; click and refreshData read
	 * friends through list.get(0).
	 */
	List<AddFriendBean> list = new ArrayList<AddFriendBean>();
	/**
	 * Row index of the last tapped button, read again by refreshData when it builds the invite
	 * request.
	 */
	private Integer tag;
	String uid;
	private String sid;

	private float y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend);
		try {
			// If either read throws, the trace is printed and the field stays null, so the
			// requests below are built with a null value.
			sid = FileUtils.read(AddFriendActivity.this, "sid.txt");
			uid = FileUtils.read(AddFriendActivity.this, "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// iniData only starts an asynchronous request; its handler runs later on the main thread,
		// after initView has assigned add_listView, which onSuccess needs.
		iniData();
		initView();
	}

	private void iniData() {
		String url = HttpUrlConfig.GETSECFRIENDS;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("sid", sid);
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxx", "---------" + content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(
								content);
						// result is compared as a string, so a numeric 100 in the JSON would match
						// neither branch, and any other code is ignored silently.
						if ("100".equals(jsonObject.get("result"))) {
							AddFriendBean addFriendBean = JSON.parseObject(
									jsonObject.toString(), AddFriendBean.class);
							// Clearing first keeps list at one element, so repeated loads replace
							// the bean rather than append another.
							list.clear();
							list.add(addFriendBean);
							addFriendAdapter = new AddFriendAdapter(list
									.get(0).getFriends(), getBaseContext(),
									AddFriendActivity.this);
							add_listView.setAdapter(addFriendAdapter);
						} else if ("102".equals(jsonObject.get("result"))) {
							ToastUtil.showToast(AddFriendActivity.this, "暂无数据");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.add_back);
		add_listView = (ListView) findViewById(R.id.add_listView);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});



		add_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private AddFriendBean.FriendsBean item;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				item = (AddFriendBean.FriendsBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(getBaseContext(),
						DetailAbnormalActivity.class);
				// id 1 is passed alongside the row's bean; putExtra accepts the bean only because
				// FriendsBean is Serializable or Parcelable.
				intent.putExtra("item", item);
				intent.putExtra("id", 1);
				startActivity(intent);

			}


		});

		add_ll = (LinearLayout) findViewById(R.id.add_friend);

		searchLayout = (LinearLayout) findViewById(R.id.search_edit);
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent searchIntent = new Intent();
				searchIntent.setClass(getApplicationContext(),
						AddFriendSearchActivity.class);
				startActivity(searchIntent);
				// Called right after startActivity so the search screen opens with these enter and
				// exit animations instead of the default transition.
				overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
			}
		});
	}

	@Override
	public void click(View v) {
		// The adapter's button view carries its row position as an Integer tag. Example: tag 3
		// with state 0 accepts using friends[3].getId(); with state 2 it invites using
		// friends[3].getFriendUid(); any other state does nothing.
		tag = (Integer) v.getTag();
		if (list.get(0).getFriends().get(tag).getState() == 0) {
			refreshData(0, list.get(0).getFriends().get(tag).getId());
		} else if (list.get(0).getFriends().get(tag).getState() == 2) {
			refreshData(2, list.get(0).getFriends().get(tag).getFriendUid());
		}
	}

	/**
	 * i selects the request: 0 posts fid to ACCEPT, and 2 posts uid, sid, the row's type and fid
	 * as friendUid to INVITE; other values send nothing.
	 */
	private void refreshData(int i, int fid) {
		String url0 = HttpUrlConfig.ACCEPT;
		String url2 = HttpUrlConfig.INVITE;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		if(i==0){
			RequestParams params0 = new RequestParams();
			params0.put("fid", fid + "");
			asyncHttpClient.post(url0, params0, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					if(200 == statusCode){
						try {
							JSONObject jsonObject = new JSONObject(content);
							if("100".equals(jsonObject.get("result"))){
								// notifyDataSetChanged redraws the old adapter. iniData then
								// fetches the list again and installs a new adapter, and initData
								// refreshes the cached parent and teacher files.
								addFriendAdapter.notifyDataSetChanged();
								iniData();
								initData();
								ToastUtil.showToast(AddFriendActivity.this, "接受成功");
							}else if("102".equals(jsonObject.get("result"))){
								ToastUtil.showToast(AddFriendActivity.this, "接受失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}else if(i==2){
			RequestParams params2 = new RequestParams();
			params2.put("uid", uid);
			params2.put("sid", sid);
			// type comes from the row at tag, so tag must still hold the row passed in from click.
			params2.put("type", list.get(0).getFriends().get(tag).getType()+"");
			params2.put("friendUid", fid+"");
			asyncHttpClient.post(url2, params2,
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							super.onSuccess(statusCode, content);
							if (200 == statusCode) {
								try {
									JSONObject jsonObject = new JSONObject(
											content);
									if ("100".equals(jsonObject.get("result"))) {
										ToastUtil.showToast(AddFriendActivity.this,
												"添加请求已发送，等待对方确认");
									} else
										ToastUtil.showToast(AddFriendActivity.this, "添加失败");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
		}
	}


	//获取教师和家长的数据并保存到本地
	private void initData() {
		// Two independent posts share one client, and their responses can arrive in either order.
		// Each file is overwritten only when its own response reports "100", so a failed call
		// leaves the earlier copy in place.
		String url=HttpUrlConfig.GETPARFRIENDS;
		String url1=HttpUrlConfig.GETTEARCHFRIENDS;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The parents request sends only uid, while the teachers request below also sends sid.
		params.put("uid", uid);

		//获取所有家长的信息
		asyncHttpClient.post(url, params,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxx", "----------保存家长" + content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(
								content);
						if ("100".equals(jsonObject.get("result"))) {
							FileUtils.save(AddFriendActivity.this, content,
									"allsPatriarch.txt");
						}
						else if("102".equals(jsonObject.get("result"))
							){
							ToastUtil.showToast(AddFriendActivity.this, "数据异常");
						}
						} catch(JSONException e){
						e.printStackTrace();
					}
					}
				}
		});
		//获取所有教师的信息
		RequestParams params2 = new RequestParams();
		params2.put("uid", uid);
		params2.put("sid", sid);
		asyncHttpClient.post(url1, params2,new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxx", "----------保存教师" + content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(
								content);
						if ("100".equals(jsonObject.get("result"))) {
							FileUtils.save(AddFriendActivity.this, content,
									"allsTeacher.txt");
						}
						else if("102".equals(jsonObject.get("result"))
								){
							ToastUtil.showToast(AddFriendActivity.this, "数据异常");
						}
					} catch(JSONException e){
						e.printStackTrace();
					}
				}
			}
		});
	}

}
