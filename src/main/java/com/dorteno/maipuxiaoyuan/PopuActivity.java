/*
 * Shows a picture for the location number passed in the "location" string extra, and closes with a
 * slide animation when its button is tapped.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class PopuActivity extends Activity {
	private Button button;
	private ImageView capacity_image;
	private int value;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popu);
		initData();
		initView();
	}

	private void initData() {
		// Integer.parseInt throws NumberFormatException if the extra is missing or not a number.
		value = Integer.parseInt(getIntent().getStringExtra("location"));
	}

	private void initView() {
		button = (Button) findViewById(R.id.button1);
		capacity_image = (ImageView) findViewById(R.id.capacity_image);
		// the drawables for each location follow one another in resource id order
		capacity_image.setBackgroundResource(R.drawable.capacity + value+1);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				PopuActivity.this.finish();
			}
		});
	}
	/**
	 * Every close, including the back key, goes through finish(), so each one plays the down_to_up
	 * and up_to_down transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
	}
}
