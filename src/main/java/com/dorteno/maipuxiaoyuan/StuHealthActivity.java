/*
 * Shows one student's health card. On creation it binds its views, reads the stored student id
 * from sid.txt and posts it to the health-card endpoint. When the server answers with HTTP 200 and
 * a result of "100", the JSON is mapped onto a StuHealthBean and initStuData copies the student's
 * profile and test scores into the views. initView runs before the request is sent so that the
 * response callback finds its views in place, and a back layout closes the screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.bean.StuHealthBean;
import com.dorteno.maipuxiaoyuan.custom.SecondVerticalTextView;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生健康卡
 */
public class StuHealthActivity extends Activity {

	private LinearLayout health_back;
	private TextView health_name,title_tv;
	private ImageView health_head;
	private TextView health_sex_tv1;
	private TextView health_class_tv1;
	private TextView health_num_tv1;
	private TextView health_birth_tv1;
	private TextView lungs_tv;//肺活量成绩
	/**
	 * Each unit label is paired with the score view above it. It keeps its layout visibility until
	 * initStuData shows a non-empty score.
	 */
	private TextView lungs_tv_unit;
	private TextView down_tv;//坐位体前屈成绩
	private TextView down_tv_unit;
	private TextView jump_tv;//跳绳成绩
	private TextView jump_tv_unit;
	private TextView run_tv;
	private TextView run_tv_unit;
	private TextView weigh_tv1;
	private TextView weigh_tv1_unit;
	private SecondVerticalTextView heigh_tv1;
	private SecondVerticalTextView heigh_tv1_unit;
	/**
	 * Student id read from sid.txt and sent as the "sid" form parameter.
	 */
	private String sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_health);
		initView();
		// Runs after initView because the response callback writes into the view fields that
		// initView assigns.
		intiData();
	}

	/**
	 * 请求网络初始化数据
	 */
	private void intiData() {
		try {
			// If the read throws, the stack trace is printed and sid keeps its current value (null
			// on first creation). The request below is still made with that value.
			sid = FileUtils.read(this, "sid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		String url = HttpUrlConfig.GETHEALTHCARD;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		client.post(url, params, new AsyncHttpResponseHandler(){
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxx", "----------"+content);
				// Any other status, and the onFailure path, leave the screen at its layout
				// defaults with no message to the user.
				if(200==statusCode){
					JSONObject json;
					try {
						json = new JSONObject(content);
						// json.get returns the raw value, so only the JSON string "100" matches; a
						// numeric 100 or any other code is ignored. A missing "result" key throws
						// a JSONException, which is caught below.
						if("100".equals(json.get("result"))){
							// The JSONObject is serialised back to text and handed to fastjson,
							// which fills the bean by property name.
							StuHealthBean stuHealthBean = JSON.parseObject(json.toString(), StuHealthBean.class);
							initStuData(stuHealthBean);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * 赋值
	 * @param stuHealthBean
	 */
	protected void initStuData(StuHealthBean stuHealthBean) {
		// A null bean or a response without a student object leaves every view unchanged.
		if(stuHealthBean==null||stuHealthBean.getStudent()==null){
			return;
		}
		title_tv.setText(stuHealthBean.getStudent().getUserName());
		health_name.setText(stuHealthBean.getStudent().getUserName());
		// The avatar path is appended straight onto BASE_URL with no separator added, so the path
		// must fit that base as it stands.
		Picasso.with(getBaseContext()).load(HttpUrlConfig.BASE_URL+stuHealthBean.getStudent().getAvatar()).into(health_head);
		// A sex code of 0 is shown as male. Every other value, including unexpected codes, is
		// shown as female.
		if(stuHealthBean.getStudent().getSex()==0){
			health_sex_tv1.setText("男");
		}else{
			health_sex_tv1.setText("女");
		}
		health_class_tv1.setText(stuHealthBean.getStudent().getClassName());
		health_num_tv1.setText(stuHealthBean.getStudent().getNumber());
		health_birth_tv1.setText(stuHealthBean.getStudent().getBirthday());
		// Each score below follows the same rule. A null or empty string leaves the score view
		// with its layout text and the unit at its layout visibility. A non-empty value is written
		// into the score view and its unit label is made visible.
		if(!TextUtils.isEmpty(stuHealthBean.getStudent().getCapacity())){
			lungs_tv.setText(stuHealthBean.getStudent().getCapacity());
			lungs_tv_unit.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(stuHealthBean.getStudent().getSitrea())){
			down_tv.setText(stuHealthBean.getStudent().getSitrea());
			down_tv_unit.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(stuHealthBean.getStudent().getRope())){
			jump_tv.setText(stuHealthBean.getStudent().getRope());
			jump_tv_unit.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(stuHealthBean.getStudent().getSprint())){
			run_tv.setText(stuHealthBean.getStudent().getSprint());
			run_tv_unit.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(stuHealthBean.getStudent().getWeight())){
			weigh_tv1.setText(stuHealthBean.getStudent().getWeight());
			weigh_tv1_unit.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(stuHealthBean.getStudent().getHeight())){
			heigh_tv1.setText(stuHealthBean.getStudent().getHeight());
			heigh_tv1_unit.setVisibility(View.VISIBLE);
		}
	}

	
	
	/**
	 * Binds every view field by id and wires the back layout to finish(). Must run before
	 * initStuData, which writes to these fields.
	 */
	private void initView() {
		health_head = (ImageView) findViewById(R.id.health_head);
		health_name = (TextView) findViewById(R.id.health_name);
		health_sex_tv1 = (TextView) findViewById(R.id.health_sex_tv1);
		health_class_tv1 = (TextView) findViewById(R.id.health_class_tv1);
		health_num_tv1 = (TextView) findViewById(R.id.health_num_tv1);
		health_birth_tv1 = (TextView) findViewById(R.id.health_birth_tv1);
		lungs_tv= (TextView) findViewById(R.id.lungs_tv);
		lungs_tv_unit= (TextView) findViewById(R.id.lungs_tv_unit);
		down_tv= (TextView) findViewById(R.id.down_tv);
		down_tv_unit= (TextView) findViewById(R.id.down_tv_unit);
		jump_tv= (TextView) findViewById(R.id.jump_tv);
		jump_tv_unit= (TextView) findViewById(R.id.jump_tv_unit);
		run_tv= (TextView) findViewById(R.id.run_tv);
		run_tv_unit= (TextView) findViewById(R.id.run_tv_unit);
		weigh_tv1 = (TextView) findViewById(R.id.weigh_tv1);
		weigh_tv1_unit = (TextView) findViewById(R.id.weigh_tv1_unit);
		heigh_tv1=(SecondVerticalTextView)findViewById(R.id.heigh_tv1);
		heigh_tv1_unit=(SecondVerticalTextView)findViewById(R.id.heigh_tv1_unit);
		title_tv = (TextView) findViewById(R.id.title_tv);
		health_back = (LinearLayout) findViewById(R.id.health_back);
		
		health_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
