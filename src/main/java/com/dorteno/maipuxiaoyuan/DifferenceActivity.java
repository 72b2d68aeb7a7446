/*
 * Displays the static activity_difference layout, whose back row closes the screen by calling
 * finish.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

public class DifferenceActivity extends Activity {
	private LinearLayout difference_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_difference);

		difference_back = (LinearLayout) findViewById(R.id.difference_back);
		difference_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
}
