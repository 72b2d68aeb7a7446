/*
 * Shows one help article passed in by HelpActivity. initData pulls the title, item and optional
 * custom extras, then initView fills the header, the article title and a WebView with the item's
 * HTML. initData must run first because initView dereferences item. Tapping the linear layout
 * opens a chat with custom only when that extra was sent.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.bean.HelpActivtyBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;

public class HelpDetailsActivity extends Activity
{
	private WebView help_webView;
	private LinearLayout backLayout,help_ll;
	private TextView title_tv,title;
	private String stringExtra;
	private HelpActivtyBean.NewsBean.ArrayBean item;
	private String custom;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_details);
		initData();
		initView();
	}

	private void initData()
	{
		 stringExtra = getIntent().getStringExtra("title");
		 // item must be in the extras, since initView calls its getters without a check.
		 item = (HelpActivtyBean.NewsBean.ArrayBean) getIntent().getExtras().get ("item");
		// Null when HelpActivity had no MessageBean yet, which makes the chat layout do nothing.
		custom=(String)getIntent().getExtras().get("custom");
	}

	private void initView()
	{
		backLayout=(LinearLayout)findViewById(R.id.help_back);
		backLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		title_tv=(TextView)findViewById(R.id.title_tv);
		help_webView=(WebView)findViewById(R.id.help_webView);
		title_tv.setText(item.getTitle());
		title=(TextView)findViewById(R.id.title);
		title.setText(stringExtra);
		// A null base URL loads the item's HTML text directly as utf-8 markup, so relative links
		// in it have no base to resolve against.
		help_webView.loadDataWithBaseURL(null,item.getContext(),"text/html","utf-8",null);
		help_ll=(LinearLayout)findViewById(R.id.linearLayout);
		help_ll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (custom!=null)
				{
					startActivity(new Intent(HelpDetailsActivity.this, ChatActivity.class).putExtra("userId",custom));
				}
			}
		});
	}



}
