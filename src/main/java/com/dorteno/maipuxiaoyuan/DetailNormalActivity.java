/*
 * Shows one address-book contact, taken from a SortModel passed as the "message" serializable
 * extra, together with location and origin strings read from local files. initView binds the name,
 * remark and avatar, and wires three actions: open the contact's personal circle, start a chat,
 * and close the screen. Every binding dereferences smModel, so the extra must be present.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.bean.SortModel;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

/**
 * 通信录详细界面
 * 
 */
public class DetailNormalActivity extends Activity {
	private Button ll_send;
	private TextView name, relate_tv,accessName_tv,areaName_tv;
	private SortModel smModel;
	private ImageView iv_heade;
	private LinearLayout person_circle_ll;
	private String accessName, areaName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_normal);
		Intent i = getIntent();
		smModel = (SortModel) i.getSerializableExtra("message");
		try {
			// If either read throws, the fields it did not reach stay null, and setText then shows
			// empty text.
			accessName = FileUtils.read(getBaseContext(),"accessName.txt");
			areaName = FileUtils.read(getBaseContext(),"areaName.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
	}

	private void initView() {
		person_circle_ll = (LinearLayout) findViewById(R.id.person_circle_ll);
		person_circle_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(DetailNormalActivity.this,
						PersonCircleActivity.class);
				// uid is converted to a string, while sid is passed as returned, so the type of
				// the sid extra follows getSid's return type.
				it.putExtra("uid",smModel.getUid() + "");
				it.putExtra("sid", smModel.getSid());
				startActivity(it);
			}
		});
		accessName_tv = (TextView) findViewById(R.id.accessName);
		areaName_tv = (TextView) findViewById(R.id.areaName);
		accessName_tv.setText(accessName);
		areaName_tv.setText(areaName);
		relate_tv = (TextView) findViewById(R.id.relate_tv);
		relate_tv.setText(smModel.getRemark());

		name = (TextView) findViewById(R.id.detail_name);

		ll_send = (Button) findViewById(R.id.ll_send);
		iv_heade = (ImageView) findViewById(R.id.iv_heade);

		ll_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A null user name opens chat with an empty id instead of a null extra.
				if (smModel.getUserName() != null) {
					startActivity(new Intent(DetailNormalActivity.this,
						ChatActivity.class).putExtra("userId", smModel.getUserName()));
				} else {
					startActivity(new Intent(DetailNormalActivity.this,
							ChatActivity.class).putExtra("userId", ""));
				}
			}
		});
		name.setText(smModel.getName());

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.detail_back);
		backLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The avatar URL is BASE_URL joined with the model's relative path, and the image is
		// loaded asynchronously into the header view.
		Picasso.with(this).load(HttpUrlConfig.BASE_URL + smModel.getAvatar())
				.into(iv_heade);
	}

}
