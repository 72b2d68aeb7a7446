/*
 * Shows one help article passed in by intent: the column title, the article title and its HTML
 * body in a WebView. A tap area opens a chat with the customer-service user id when the caller
 * supplied one.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.bean.HelpActivtyBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;

/**
 * APP使用帮助的一篇文章 (HelpActivity 传入 item、title、custom)：栏目名、文章标题、正文 (HTML)，
 * 底部可联系客服
 */
public class AppHelpActivity extends Activity
{
	private HelpActivtyBean.NewsBean.ArrayBean item;
	private String custom;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_help);
		// The caller must pass item. Without it item is null and the title and WebView calls below
		// fail.
		item = (HelpActivtyBean.NewsBean.ArrayBean) getIntent().getSerializableExtra("item");
		custom = getIntent().getStringExtra("custom");
		findViewById(R.id.help_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.title_tv)).setText(item.getTitle());
		((WebView) findViewById(R.id.help_webView)).loadDataWithBaseURL(null, item.getContext(), "text/html", "utf-8", null);
		findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no custom extra the tap does nothing.
				if (custom != null)
				{
					startActivity(new Intent(AppHelpActivity.this, ChatActivity.class).putExtra("userId", custom));
				}
			}
		});
	}
}
