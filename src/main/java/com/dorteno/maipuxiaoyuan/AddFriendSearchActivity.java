/*
 * Reads the session's sid and class uid from files once, then lets the user search parents or
 * teachers by name or phone. Each search posts uid, sid and the key to the query endpoint and
 * replaces the list's adapter with the matches. Tapping a row hands that row's bean to
 * DetailAbnormalActivity. If reading sid.txt throws, classuid.txt is never read, and both fields
 * stay null for every later search.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.activity.DetailAbnormalActivity;
import com.dorteno.maipuxiaoyuan.adapter.FriendSearchAdapter;
import com.dorteno.maipuxiaoyuan.bean.AddSearchFriendBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索要添加的家长或老师 (姓名或手机号)：点一行看详情，行里的按钮直接发添加请求
 */
public class AddFriendSearchActivity extends Activity {

	private EditText search_et;
	private ListView search_listView;
	private String uid;
	private String sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend_search);
		try {
			sid = FileUtils.read(this, "sid.txt");
			uid = FileUtils.read(this, "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		search_et = (EditText) findViewById(R.id.search_et);
		search_listView = (ListView) findViewById(R.id.search_listView);
		findViewById(R.id.add_search_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed so that a key made only of spaces counts as empty and is rejected in
				// search.
				search(search_et.getText().toString().trim());
			}
		});
		search_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AddFriendSearchActivity.this, DetailAbnormalActivity.class);
				// The cast relies on the adapter returning FriendsBean items, as
				// FriendSearchAdapter is built from bean.getFriends(). The id extra is fixed at 2
				// for rows opened from this screen.
				intent.putExtra("item", (AddSearchFriendBean.FriendsBean) parent.getAdapter().getItem(position));
				intent.putExtra("id", 2);
				startActivity(intent);
			}
		});
	}

	private void search(String key) {
		if (TextUtils.isEmpty(key)) {
			ToastUtil.showToast(this, "请输入姓名或手机号");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("sid", sid);
		params.put("key", key);
		new AsyncHttpClient().post(HttpUrlConfig.QUERY, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				try {
					JSONObject jsonObject = new JSONObject(content);
					// Success is only a "result" field equal to the string "100". A numeric 100
					// fails equals and takes the else branch. A missing field makes get throw
					// JSONException, which is caught, so the list is left unchanged.
					if ("100".equals(jsonObject.get("result"))) {
						AddSearchFriendBean bean = JSON.parseObject(content, AddSearchFriendBean.class);
						// The body is parsed a second time, this time with fastjson into the bean.
						// The new adapter replaces whatever an earlier search showed.
						search_listView.setAdapter(new FriendSearchAdapter(AddFriendSearchActivity.this, bean.getFriends()));
					} else {
						// Clearing the adapter removes the rows of the previous search, so they
						// are not shown under a new key that found nothing.
						search_listView.setAdapter(null);
						ToastUtil.showToast(AddFriendSearchActivity.this, "暂无数据");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
