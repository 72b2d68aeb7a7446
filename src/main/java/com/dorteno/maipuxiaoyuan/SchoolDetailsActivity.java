/*
 * Shows the user's class messages (every request sends type "2") in a pull-to-refresh list, and
 * lets the user open a message, mark messages read, and select and delete them. The uid read from
 * a local file in onCreate goes with every request. inithttp replaces the shared mDatas list with
 * the first page, inithttpEnd appends a further page, and both finish in initListView, which binds
 * a new adapter over that same list. Edit mode is the adapter's flage field: it switches which
 * toolbar rows show and gates select-all, and deletion collects beans whose isCheck flag is set.
 */
package com.dorteno.maipuxiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.adapter.AdressDetailsAdapter;
import com.dorteno.maipuxiaoyuan.bean.MessageSystemBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.patriarch.PullToRefreshLayout;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private PullToRefreshLayout ptrl;
	private ListView ll_address_details;
	/**
	 * Ids of the checked messages as strings, rebuilt on each delete click; deleteShowInfo reads
	 * it, so it must be filled before that call.
	 */
	List<String> deleSelectid;
	private String uid;
	/**
	 * Backing list for every adapter initListView creates, so clearing or adding here shows in the
	 * list after notifyDataSetChanged.
	 */
	List<MessageSystemBean.MessagesBean> mDatas = new ArrayList<>();
	List<String> gradlist = new ArrayList<>();
	private LinearLayout ll_gon;
	private LinearLayout ll_vis;
	/**
	 * The most recently parsed response; load-more takes its last message's add time as the paging
	 * cursor, so after a load-more it points at the page just added.
	 */
	MessageSystemBean messagesystembean;
	private LinearLayout ll_dowe;
	Button tv_check_all;
	Button che_all;
	TextView tv_all_reders;
	private String gradclass;
	private LinearLayout credits_back;
	TextView tv_edit;

	TextView tv_delet;
	TextView tv_finish;
	private AdressDetailsAdapter mAdapter;
	private ImageView prelod_iv;
	/**
	 * Indexes in mDatas of the checked items, appended on each delete click.
	 */
	List<Integer> positions = new ArrayList<>();
	/**
	 * Beans checked for deletion, removed from mDatas in one removeAll call.
	 */
	List<MessageSystemBean.MessagesBean> deleSelect = new ArrayList<MessageSystemBean.MessagesBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_details);
		try {
			// If the read fails the exception is only logged and uid keeps its default of null.
			uid = FileUtils.read(SchoolDetailsActivity.this, "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		prelod_iv = (ImageView) findViewById(R.id.prelod_iv);
		// The post is asynchronous and its handler runs on the main thread, so the response is
		// handled after onCreate returns and initview has bound ptrl and the list.
		inithttp();
		initview();
	}

	private void initview() {
		ll_address_details = (ListView) findViewById(R.id.ll_address_details);
		tv_check_all = (Button) findViewById(R.id.tv_check_all);
		che_all = (Button) findViewById(R.id.che_all);
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		tv_all_reders = (TextView) findViewById(R.id.tv_all_reders);
		tv_delet = (TextView) findViewById(R.id.tv_delet);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		credits_back = (LinearLayout) findViewById(R.id.credits_back);
		ll_gon = (LinearLayout) findViewById(R.id.ll_gon);
		ll_vis = (LinearLayout) findViewById(R.id.ll_vis);
		ll_dowe = (LinearLayout) findViewById(R.id.ll_dowe);
		credits_back.setOnClickListener(this);
		tv_finish.setOnClickListener(this);
		tv_edit.setOnClickListener(this);
		che_all.setOnClickListener(this);
		tv_delet.setOnClickListener(this);
		tv_all_reders.setOnClickListener(this);
		ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			// 下拉到头部刷新
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						inithttp();
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 3000);
			}

			// 上拉到底部从新请求
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Loads more only when the last response had messages; the last message's
						// add time becomes endTime for the next page.
						if (messagesystembean != null && messagesystembean.messages.size() != 0) {
							inithttpEnd(messagesystembean.messages.get(messagesystembean.messages.size() - 1).getAddDateTime());
							pullToRefreshLayout.loadmoreFinish(0);
						} else {
							pullToRefreshLayout.loadmoreFinish(0);
						}
					}
				}.sendEmptyMessageDelayed(0, 3000);
			}
		});
		initListView();
	}

	private void inithttp() {
		String url = HttpUrlConfig.MESACLASSSLISTVIEW;
		try {

			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("type", "2");
			// 调取异步处理数据的方法
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					ToastUtil.showToast(SchoolDetailsActivity.this, content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					try {
						JSONObject object = new JSONObject(content);
						// Only a string result matches: "102" shows a no-data toast, "100"
						// rebuilds the list, and any other result or an unparsable body is
						// ignored.
						if ("102".equals(object.get("result"))) {
							ToastUtil.showToast(SchoolDetailsActivity.this, "暂无数据");
						} else if ("100".equals(object.get("result"))) {
							inintClassesListView(content);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void inithttpEnd(final String time) {
		String url = HttpUrlConfig.MESACLASSSLISTVIEW;
		try {

			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("type", "2");
			// Same request as inithttp plus the endTime cursor, and its success path appends
			// instead of replacing.
			params.put("endTime", time);
			// 调取异步处理数据的方法
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					ToastUtil.showToast(SchoolDetailsActivity.this, content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Log.d("wzh", "----------" + content);
					try {
						JSONObject object = new JSONObject(content);
						if ("102".equals(object.get("result"))) {
							ToastUtil.showToast(SchoolDetailsActivity.this, "暂无数据");
						} else if ("100".equals(object.get("result"))) {
							inintClassesListView2(content);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private void inintClassesListView(String content) {
		// Replaces the list: mDatas is emptied before the parsed messages are copied in.
		if (mDatas != null) {
			mDatas.clear();
		}
		Gson gson = new Gson();
		messagesystembean = gson.fromJson(content, MessageSystemBean.class);
		// If the response has no messages array, Gson leaves the field null, size() throws, and
		// onSuccess's catch only logs it.
		for (int i = 0; i < messagesystembean.messages.size(); i++) {
			mDatas.add((MessageSystemBean.MessagesBean) messagesystembean.getMessages().get(i));
		}
		if (mDatas == null) {
			prelod_iv.setVisibility(View.VISIBLE);
			ptrl.setVisibility(View.GONE);
		} else {
			prelod_iv.setVisibility(View.GONE);
			ptrl.setVisibility(View.VISIBLE);
		}

		initListView();
	}

	/**
	 * Appends without clearing; for example 10 loaded messages plus a page of 10 gives 20.
	 */
	private void inintClassesListView2(String content) {
		Gson gson = new Gson();
		messagesystembean = gson.fromJson(content, MessageSystemBean.class);
		for (int i = 0; i < messagesystembean.messages.size(); i++) {
			mDatas.add((MessageSystemBean.MessagesBean) messagesystembean.getMessages().get(i));
		}
		initListView();
	}

	/**
	 * Each call builds a fresh adapter over mDatas and sets the item click listener again.
	 */
	private void initListView() {
		mAdapter = new AdressDetailsAdapter(this, mDatas);
		ll_address_details.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		ll_address_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private MessageSystemBean.MessagesBean item;

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
				// The item is taken from the adapter at the clicked position, marked read on the
				// server, then passed to MessageDetailsActivity under "key" with its position
				// under "val".
				item = (MessageSystemBean.MessagesBean) ll_address_details.getAdapter().getItem(i);
				updateData(item, i);
				Intent intentdetails = new Intent(getApplicationContext(), MessageDetailsActivity.class);
				intentdetails.putExtra("key", item);
				intentdetails.putExtra("val", i);
				startActivity(intentdetails);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.credits_back:
				finish();
				break;
			case R.id.tv_edit:
				// Toggles edit mode: on, ll_gon and ll_dowe show and ll_vis hides; off, the
				// reverse.
				mAdapter.flage = !mAdapter.flage;
				if (mAdapter.flage) {
					ll_gon.setVisibility(View.VISIBLE);
					ll_dowe.setVisibility(View.VISIBLE);
					ll_vis.setVisibility(View.GONE);
					// The delete and mark-all-read controls are made clickable only when entering
					// edit mode.
					tv_delet.setClickable(true);
					tv_all_reders.setClickable(true);
				} else {
					ll_vis.setVisibility(View.VISIBLE);
					ll_gon.setVisibility(View.GONE);
					ll_dowe.setVisibility(View.GONE);
				}
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.che_all:
				// Select-all works only in edit mode and sets isCheck on every loaded item;
				// nothing here clears it.
				if (mAdapter.flage) {
					for (int i = 0; i < mDatas.size(); i++) {
						mDatas.get(i).isCheck = true;
					}
					mAdapter.notifyDataSetChanged();
				}
				break;

			case R.id.tv_finish:
				// Same toggle as tv_edit, without changing clickability.
				mAdapter.flage = !mAdapter.flage;
				if (mAdapter.flage) {
					ll_gon.setVisibility(View.VISIBLE);
					ll_dowe.setVisibility(View.VISIBLE);
					ll_vis.setVisibility(View.GONE);
				} else {
					ll_vis.setVisibility(View.VISIBLE);
					ll_gon.setVisibility(View.GONE);
					ll_dowe.setVisibility(View.GONE);
				}
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.tv_all_reders:
				// Marks every loaded message read, then empties mDatas so the list is blank until
				// the refetched first page arrives.
				updateData();
				mDatas.clear();
				inithttp();
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.tv_delet:

				// For example, with items 1 and 3 of 5 checked, deleSelectid holds their two ids
				// and positions gets 1 and 3.
				deleSelectid = new ArrayList<>();
				for (int index = 0; index < mDatas.size(); index++) {
					if (mDatas.get(index).isCheck) {
						deleSelect.add(mDatas.get(index));
						deleSelectid.add(mDatas.get(index).getId()+"");
						positions.add(index);
					}
				}

				if (deleSelect.size() != 0 && mDatas.size() != 0) {
					// Items leave the local list before the delete request is sent, so they are
					// gone from view whatever the server replies.
					mDatas.removeAll(deleSelect);
					deleteShowInfo();
					mAdapter.notifyDataSetChanged();

					// deleSelect is emptied right after the request starts, before its response.
					deleSelect.clear();
					mAdapter.notifyDataSetChanged();

				} else {
					if (deleSelect.size() == 0) {
						// Shown when no item is checked.
						Toast.makeText(this, "没有要删除的数据", Toast.LENGTH_SHORT).show();
					} else if (deleSelect.size() == 0) {
						Toast.makeText(this, "请选中要删除的数据", Toast.LENGTH_SHORT).show();
					}
				}
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}

	}

	/**
	 * Posts a single msgId to the read endpoint; the response is parsed but the list is not
	 * changed from it.
	 */
	protected void updateData(final MessageSystemBean.MessagesBean item, final int position) {
		String url = HttpUrlConfig.READMSG;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("type", "2");
		params.put("msgId", item.getId()+"");
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						"100".equals(jsonObject.get("result"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	/**
	 * Sends all loaded ids as one comma-joined string with no trailing comma, for example ids 5, 8
	 * and 9 give "5,8,9"; an empty list sends nothing.
	 */
	private void updateData() {
		if(mDatas !=null && mDatas.size() !=0){
			String str = "";
			String url = HttpUrlConfig.READMSG;
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("type", "2");
			for (int i =0; i < mDatas.size();i++){
				if(i<mDatas.size()-1){
					str += mDatas.get(i).getId()+",";
				}else{
					str += mDatas.get(i).getId();
				}
			}
			params.put("msgIds",str);
			Log.d("sxx","----------"+str);
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					if (200 == statusCode) {
						try {
							JSONObject jsonObject = new JSONObject(content);
							"100".equals(jsonObject.get("result"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}
			});
		}
	}

	// 删除信息
	private void deleteShowInfo() {
		// Every id gets a trailing comma, so ids 5 and 8 give "5,8,".
		String deletid = "";
		for(int index =0;index<deleSelectid.size();index++){
			deletid +=deleSelectid.get(index)+",";
		}
		String url = HttpUrlConfig.MESSAGEDELETE;
		try {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("msgIds", deletid);
			params.put("uid", uid);
			params.put("type", "2");
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					ToastUtil.showToast(SchoolDetailsActivity.this, "发布失败，重新发布");
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Log.d("wzhdelet", "--------------" + content);
					try {
						JSONObject jsonObject = new JSONObject(content);
						// On "102" only a toast is shown; the items already removed from mDatas
						// are not put back.
						if ("102".equals(jsonObject.get("result"))) {
							ToastUtil.showToast(SchoolDetailsActivity.this, "请求失败");
						} else if ("100".equals(jsonObject.get("result"))) {
							for(int i =0;i<positions.size();i++){
								Log.d("removedelet", "--------------" + positions.get(i));
								deleSelect.remove(positions.get(i));
							}
							mAdapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches the first page whenever the activity returns to the foreground, such as after
		// MessageDetailsActivity, so read state is reloaded; on first launch this runs after the
		// request from onCreate, giving two requests.
		inithttp();
	}
}
