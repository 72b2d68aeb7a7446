/*
 * Shows the daohangactivity layout. Its only wired control is iv_back, which finishes the activity
 * and returns to the caller.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 导航（定位页的“导航”选项卡打开）
 */
public class DaohangActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daohangactivity);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
