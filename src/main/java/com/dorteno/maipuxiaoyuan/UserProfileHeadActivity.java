/*
 * Shows a user's name taken from the launching intent. It has a back button and an entry that
 * opens PingjiaActivity.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserProfileHeadActivity extends Activity implements View.OnClickListener {

	private LinearLayout detail_back;
	TextView detail_name;
	LinearLayout pingfen;
	private LinearLayout ll_fingfen;
	private LinearLayout ll_gerenquanzi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile_head);
		initview();
	}

	private void initview() {
		ll_gerenquanzi = (LinearLayout) findViewById(R.id.ll_gerenquanzi);
		detail_back = (LinearLayout) findViewById(R.id.detail_back);
		ll_fingfen = (LinearLayout) findViewById(R.id.ll_fingfen);
		detail_name = (TextView) findViewById(R.id.detail_name);
		ll_gerenquanzi.setOnClickListener(this);
		detail_back.setOnClickListener(this);
		ll_fingfen.setOnClickListener(this);
		// The intent must carry extras that contain "username", because getExtras() is used
		// without a null check.
		Intent intent = getIntent();
		intent.getExtras().getString("username");
		detail_name.setText(intent.getExtras().getString("username"));
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.detail_back:
				finish();
				break;
			case R.id.ll_fingfen:
				// Starts the rating screen from the application context with no extras attached.
				Intent intnent = new Intent(getApplicationContext(), PingjiaActivity.class);
				startActivity(intnent);
				break;
		}
	}
}
