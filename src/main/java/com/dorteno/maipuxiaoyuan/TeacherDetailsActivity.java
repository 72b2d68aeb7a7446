/*
 * Shows a teacher handed over by the caller and offers a button to chat with them. initData takes
 * the TearchersBean from the "message" intent extra and reads access and area names from local
 * files. initView then fills the name, remark, avatar and those two names into the layout, so the
 * two calls must run in that order. The back layout closes the screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.bean.TeacherFriendBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

import java.io.IOException;

/**
 * 老师详情
 */
public class TeacherDetailsActivity extends Activity implements View.OnClickListener {

	private TextView subject_tv;
	private LinearLayout backLayout;
	private TextView name_tv;
	private ImageView iv_heade;
	private Button ll_send;
	private TeacherFriendBean.TearchersBean sortModel;
	private TextView accessName_tv;
	private TextView areaName_tv;
	private String accessName;
	private String areaName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_details);
		initData();
		initView();

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The caller must supply this extra, because initView uses sortModel without a null check.
		sortModel = ((TeacherFriendBean.TearchersBean) getIntent().getSerializableExtra("message"));
		// Both reads share one try block, so if the first read throws, the second is skipped. Both
		// text views then get whatever the fields hold.
		try {
			accessName = FileUtils.read(this, "accessName.txt");
			areaName = FileUtils.read(this, "areaName.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		backLayout = (LinearLayout) findViewById(R.id.teacher_detail_back);
		ll_send = (Button) findViewById(R.id.ll_send);
		backLayout.setOnClickListener(this);
		ll_send.setOnClickListener(this);
		name_tv = (TextView) findViewById(R.id.detail_name);
		iv_heade = (ImageView) findViewById(R.id.iv_heade);
		name_tv.setText(sortModel.getFriendName());
		subject_tv = (TextView) findViewById(R.id.subject_tv);
		subject_tv.setText(sortModel.getRemark());
		accessName_tv = (TextView) findViewById(R.id.accessName);
		areaName_tv = (TextView) findViewById(R.id.areaName);
		accessName_tv.setText(accessName);
		areaName_tv.setText(areaName);
		Picasso.with(this).load(HttpUrlConfig.BASE_URL+sortModel.getAvatar()).into(iv_heade);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_detail_back:
			finish();
			break;
		case R.id.ll_send:
			// The teacher's user name is passed to ChatActivity as its "userId" extra.
			startActivity(new Intent(this, ChatActivity.class).putExtra("userId", sortModel.getUserName()));
			break;
		}
	}

}
