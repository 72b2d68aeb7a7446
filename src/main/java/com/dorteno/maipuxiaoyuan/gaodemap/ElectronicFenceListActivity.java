/*
 * Shows the electronic_fence_list_activity layout. Its only wired control is iv_back, which
 * finishes the activity and returns to the caller.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 电子围栏（定位页的“电子围栏”选项卡打开）
 */
public class ElectronicFenceListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electronic_fence_list_activity);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
