/*
 * Shows one help entry: it takes a Help object from the launching intent's "item" extra, puts its
 * title in the header and renders its content as HTML in a WebView.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.Help;

public class HelpDetailsActivity extends Activity{
	private TextView title_tv;
	private WebView help_webView;
	private Help item;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_details);
		// The launching intent must carry extras with "item"; getExtras() returns null when there
		// are no extras, and this line would then fail.
		item = (Help) getIntent().getExtras().get("item");
		//返回
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_tv = (TextView) findViewById(R.id.title);
		help_webView = (WebView) findViewById(R.id.help_webView);
		title_tv.setText(item.getTitle());
		// Passing a null base URL makes WebView use about:blank as the base, so relative links in
		// the HTML have nothing to resolve against.
		help_webView.loadDataWithBaseURL(null,item.getContext(),"text/html","utf-8",null);
    }
}
