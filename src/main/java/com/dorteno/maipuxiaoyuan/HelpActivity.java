/*
 * Shows the help-and-feedback screen: it reads the stored sid and classuid values, sends two
 * independent POST requests, then binds the views. The first request fills two titles and two
 * lists from the first and second news entries of the parsed response. The second stores a
 * MessageBean whose custom value feeds the chat button and the detail screens. The handlers and
 * click listeners share listbean and dataList, so each click sees whatever the requests have
 * delivered by then.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.adapter.AppUseHelpAdapter;
import com.dorteno.maipuxiaoyuan.adapter.CardUseHelpAdapter;
import com.dorteno.maipuxiaoyuan.bean.HelpActivtyBean;
import com.dorteno.maipuxiaoyuan.bean.MessageBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends Activity implements View.OnClickListener
{
	private TextView state1_tv, state2_tv;
	private LinearLayout backLayout;
	/**
	 * Either can stay null when its file read throws, and the requests are still sent with it.
	 */
	private String sid,uid;
	private ListView card_use_help, APP_use_help;
	/**
	 * Gets at most one entry, from the second request; readers use only element 0 and check first
	 * that the list is non-empty.
	 */
	List<MessageBean> dataList=new ArrayList<>();
	/**
	 * Gets at most one entry, from the first request's success. The item-click handlers read
	 * element 0 without a check, which holds because the lists get adapters only after that entry
	 * is added.
	 */
	List<HelpActivtyBean> listbean=new ArrayList<>();
	private LinearLayout custom;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		try
		{
			sid = FileUtils.read(this, "sid.txt");
			uid=FileUtils.read(this,"classuid.txt");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
			// Responses are delivered on this thread's message loop, so they cannot run before
			// initView below has assigned the views they touch.
			initHttp(sid);
			initView();
	}

	private void initHttp(String stuid)
	{
		String url= HttpUrlConfig.NEWS_LIST;
		final String url1= HttpUrlConfig.MESAGESCHEDULE;
		AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
		try
		{
			RequestParams params=new RequestParams();
			params.put("sid",stuid);
			// The cname value is the same label HomeMoreActivity uses for the menu item that opens
			// this screen.
			params.put("cname","帮助与反馈");
			asyncHttpClient.post(url,params,new AsyncHttpResponseHandler()
			{
				private AppUseHelpAdapter useHelpAdapter;
				private CardUseHelpAdapter cardUseHelpAdapter;

				@Override
				public void onFailure(Throwable error, String content)
				{
					super.onFailure(error, content);
					// Shows the failure body text from the server as the toast.
					ToastUtil.showToast(HelpActivity.this, content);
				}

				@Override
				public void onSuccess(int statusCode, String content)
				{
					super.onSuccess(statusCode, content);
					Log.d("sxx","--------"+content);
					try
					{
						JSONObject object=new JSONObject(content);
						// result is compared as a string: a JSON string "102" matches, but a bare
						// number 102 comes back as an Integer and matches neither branch, so
						// nothing happens.
						if("102".equals(object.get("result")))
						{
							ToastUtil.showToast(HelpActivity.this,"暂无数据");
						}
						else if("100".equals(object.get("result")))
						{
							// fastjson parses the whole response into the bean. With fewer than
							// two news entries an index exception is thrown before the adapters
							// are set, and the catch below swallows it, so neither list gets
							// items.
							HelpActivtyBean helpActivtyBean=JSON.parseObject(object.toString(),HelpActivtyBean.class);
							listbean.add(helpActivtyBean);
							state1_tv.setText(listbean.get(0).news.get(0).getTitle());
							state2_tv.setText(listbean.get(0).news.get(1).getTitle());
							// Entry 0 feeds the card-use list and entry 1 the app-use list; the
							// click handlers take their titles from these same indices.
							cardUseHelpAdapter=new CardUseHelpAdapter(HelpActivity.this, listbean.get(0).news.get(0).getArray());
							card_use_help.setAdapter(cardUseHelpAdapter);
							useHelpAdapter=new AppUseHelpAdapter(HelpActivity.this, listbean.get(0).news.get(1).getArray());
							APP_use_help.setAdapter(useHelpAdapter);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Sent whether or not the first request succeeds, and it reads the uid field directly
		// rather than a parameter.
		RequestParams params1=new RequestParams();
		params1.put("tid",uid);
		asyncHttpClient.post(url1,params1,new AsyncHttpResponseHandler()
		{
			@Override
			public void onFailure(Throwable error, String content)
			{
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content)
			{
				super.onSuccess(statusCode, content);
				// Only status 200 is parsed. Other 2xx codes and any failure leave dataList empty,
				// which disables the custom button and leaves the item-click intents without "custom".
				if (200==statusCode)
				{
					try
					{
						JSONObject jsonObject=new JSONObject(content);
						if ("100".equals(jsonObject.get("result")))
						{
							MessageBean messageBean= JSON.parseObject(jsonObject.toString(),MessageBean.class);
							dataList.add(messageBean);
						}
						else if ("102".equals(jsonObject.get("result")))
						{
							ToastUtil.showToast(HelpActivity.this, "数据异常");
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void initView()
	{
		backLayout=(LinearLayout)findViewById(R.id.help_back);
		custom=(LinearLayout)findViewById(R.id.custom);
		custom.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Needs both a received MessageBean and a non-null custom value; otherwise the tap
				// does nothing.
				if (!dataList.isEmpty() && dataList.get(0).getCustom()!=null)
				{
					startActivity(new Intent(HelpActivity.this, ChatActivity.class).putExtra("userId",dataList.get(0).getCustom()));
				}
			}
		});
		backLayout.setOnClickListener(this);
		state1_tv=(TextView)findViewById(R.id.state1_tv);
		state2_tv=(TextView)findViewById(R.id.state2_tv);
		card_use_help=(ListView)findViewById(R.id.card_use_help);
		APP_use_help=(ListView)findViewById(R.id.APP_use_help);
		card_use_help.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			private HelpActivtyBean.NewsBean.ArrayBean item;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The adapter must return ArrayBean items. The title comes from news entry 0, the
				// same entry that fills this list.
				item = (HelpActivtyBean.NewsBean.ArrayBean) parent.getAdapter().getItem(position);
				Intent intent=new Intent(HelpActivity.this,HelpDetailsActivity.class);
				// Clicking an item before the second request succeeds sends no "custom" extra.
				if (!dataList.isEmpty())
				{
					intent.putExtra("custom",dataList.get(0).getCustom());
				}
				intent.putExtra("item",item);
				intent.putExtra("title",listbean.get(0).news.get(0).getTitle());
				startActivity(intent);
			}
		});
		APP_use_help.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			private HelpActivtyBean.NewsBean.ArrayBean item;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				item = (HelpActivtyBean.NewsBean.ArrayBean) parent.getAdapter().getItem(position);
				Intent intent=new Intent(HelpActivity.this,AppHelpActivity.class);
				if (!dataList.isEmpty())
				{
					intent.putExtra("custom",dataList.get(0).getCustom());
				}
				// Uses news entry 1's title, matching this list's source, and opens
				// AppHelpActivity rather than HelpDetailsActivity.
				intent.putExtra("title",listbean.get(0).news.get(1).getTitle());
				intent.putExtra("item",item);
				startActivity(intent);
			}
		});
	}
	@Override
	public void onClick(View v)
	{
		// Only the back layout is registered with this listener, so the switch has a single case.
		switch (v.getId())
		{
			case R.id.help_back:
				finish();
				break;
		}
	}



}
