/*
 * Shows one student's card details passed in the "item" extra as a serializable StudentsBean.
 * initData reads that extra and initView fills the views from it, so initData has to run first.
 * The name, number, school and class each go on two separate views; the area name goes only on the
 * second set, and the avatar image is loaded over the network.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;

public class CardMessageActivity extends Activity {
	private ImageView card_head;
	private TextView card_name;
	private TextView card_message;
	private TextView card_school_name;
	private TextView card_grade_name;
	private StudentCardMessge.StudentsBean serializableExtra;
	private TextView xingming;
	private TextView xuehao;
	private TextView location;
	private TextView school_name;
	private TextView grade_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_message);
		// initView reads serializableExtra, so swapping these two calls leaves it null when the
		// views are filled.
		initData();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		serializableExtra = (StudentCardMessge.StudentsBean) intent.getSerializableExtra("item");
	}

	private void initView() {
		card_head = (ImageView) findViewById(R.id.card_head);
		// The image URL is HttpUrlConfig.BASE_URL with the avatar string appended directly;
		// Picasso loads it into card_head without blocking onCreate.
		Picasso.with(getBaseContext()).load(HttpUrlConfig.BASE_URL + (serializableExtra.getAvatar())).into(card_head);
		card_name = (TextView) findViewById(R.id.card_name);
		card_name.setText(serializableExtra.getUserName());
		card_message = (TextView) findViewById(R.id.card_message);
		card_message.setText(serializableExtra.getNumber());
		card_school_name = (TextView) findViewById(R.id.card_school_name);
		card_school_name.setText(serializableExtra.getAccessName());
		card_grade_name = (TextView) findViewById(R.id.card_grade_name);
		card_grade_name.setText(serializableExtra.getClassName());

		// The second set of views repeats the same fields and adds the area name.
		xingming = (TextView) findViewById(R.id.xingming);
		xingming.setText(serializableExtra.getUserName());
		xuehao = (TextView) findViewById(R.id.xuehao);
		xuehao.setText(serializableExtra.getNumber());
		location = (TextView) findViewById(R.id.location);
		location.setText(serializableExtra.getAreaName());
		school_name = (TextView) findViewById(R.id.school_name);
		school_name.setText(serializableExtra.getAccessName());
		grade_name = (TextView) findViewById(R.id.grade_name);
		grade_name.setText(serializableExtra.getClassName());

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.card_message_back);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
