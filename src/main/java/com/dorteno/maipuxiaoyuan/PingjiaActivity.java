/*
 * Evaluation screen for the student whose id is read from sid.txt. initData posts that id to the
 * honor-statistics endpoint and, only when it answers result "100", posts the same params to the
 * achievement endpoint. When that also succeeds, the five scores and the honors list fill the
 * fields and an HonourFragment is shown. The two tab buttons rebuild their fragments from those
 * same fields, so a tab tapped before both replies arrive shows zero scores and an empty list. A
 * result of "102" from either call shows a no-data toast.
 */
package com.dorteno.maipuxiaoyuan;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.bean.StudentAchieveBean;
import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;
import com.dorteno.maipuxiaoyuan.fragment.GrowFragment;
import com.dorteno.maipuxiaoyuan.fragment.HonourFragment;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PingjiaActivity extends BaseActivity implements View.OnClickListener {
	private TextView pingjia, grow;
	private Button btn_back;
	private LinearLayout backLayout;
	/**
	 * Stays null if sid.txt cannot be read, and is then posted as the sid parameter.
	 */
	private String sid;
	private int moral;
	private int intel;
	private int physic;
	private int culture;
	private int labour;
	private int moral_use;
	private int intel_use;
	private int physic_use;
	private int labour_use;
	private int culture_use;
	/**
	 * Receives the parsed honors bean after the first request succeeds; both HonourFragment and
	 * GrowFragment get this same list.
	 */
	List<ZhongpingHonorsBean> jsonList = new ArrayList<>();
	List<StudentAchieveBean> achieveList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia);
		try {
			// Read before initData, because initData copies sid into the request params.
			sid = FileUtils.read(this, "sid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		initData();
		initView();
	}
	private void initData() {
		String url1 = HttpUrlConfig.GETSTUDACHIEVE;
		String url = HttpUrlConfig.GETHONORSTATISTICS;
		// Declared final so the first callback can reuse the same client for the second request.
		final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxxwed", "onSuccess: ------"+content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						// equals is called on the String "100", so it matches only when the server
						// sends result as a string; a numeric 100 falls through both branches.
						if ("100".equals(jsonObject.get("result"))){
							ZhongpingHonorsBean parseObject = JSON.parseObject(jsonObject.toString(), ZhongpingHonorsBean.class);
							jsonList.add(parseObject);
							// Nested so the achievement request starts only after the honors reply
							// has filled jsonList, which the fragment below needs.
							asyncHttpClient.post(url1, params, new AsyncHttpResponseHandler() {
								@Override
								public void onFailure(Throwable error, String content) {
									super.onFailure(error, content);
								}
								@Override
								public void onSuccess(int statusCode, String content) {
									super.onSuccess(statusCode, content);
									Log.d("sxx", "onSuccess: ------"+content);
									if (200 == statusCode) {
										try {
											JSONObject jsonObject = new JSONObject(content);
											if ("100".equals(jsonObject.get("result"))){
												StudentAchieveBean studentAchieveBean = JSON.parseObject(jsonObject.toString(), StudentAchieveBean.class);
												achieveList.add(studentAchieveBean);
												// Only the first entry is read; with one request per
												// screen, the list holds at most this one bean.
												if (achieveList.size()!=0){
													if (achieveList.get(0) != null){
														moral = achieveList.get(0).getStudent().getMoral();
														intel = achieveList.get(0).getStudent().getIntel();
														physic = achieveList.get(0).getStudent().getPhysic();
														culture = achieveList.get(0).getStudent().getCulture();
														labour = achieveList.get(0).getStudent().getLabour();
													}
												}
												// commitAllowingStateLoss does not throw if the
												// reply arrives after the activity has saved its
												// state, where commit would throw
												// IllegalStateException.
												getSupportFragmentManager().beginTransaction().replace(
														R.id.pingjia_frameLayout, new HonourFragment(moral, intel, physic, culture, labour, jsonList)
												).commitAllowingStateLoss();
											}else if ("102".equals(jsonObject.get("result"))){
												ToastUtil.showToast(PingjiaActivity.this,"暂无数据");
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							});
						}else if ("102".equals(jsonObject.get("result"))){
							ToastUtil.showToast(PingjiaActivity.this,"暂无数据");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	private void initView() {
		pingjia = (TextView) findViewById(R.id.pingjia_button);
		grow = (TextView) findViewById(R.id.grow_button);
		backLayout = (LinearLayout) findViewById(R.id.grade_back);
		backLayout.setOnClickListener(this);
		pingjia.setOnClickListener(this);
		grow.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.grade_back:
			finish();
			break;
		case R.id.pingjia_button:
			// The selected tab gets white text on green and the other tab the reverse; the same
			// swap, mirrored, is in the grow case.
			pingjia.setTextColor(Color.parseColor("#ffffff"));
			pingjia.setBackgroundColor(Color.parseColor("#8fc320"));
			grow.setTextColor(Color.parseColor("#8fc320"));
			grow.setBackgroundColor(Color.parseColor("#ffffff"));
			// Builds a new fragment from the current fields, so it shows whatever the callbacks
			// have stored so far.
			getSupportFragmentManager().beginTransaction().replace(
					R.id.pingjia_frameLayout, new HonourFragment(moral, intel, physic, culture, labour, jsonList)
			).commit();
			break;
		case R.id.grow_button:
			pingjia.setTextColor(Color.parseColor("#8fc320"));
			pingjia.setBackgroundColor(Color.parseColor("#ffffff"));
			grow.setTextColor(Color.parseColor("#ffffff"));
			grow.setBackgroundColor(Color.parseColor("#8fc320"));
			// GrowFragment gets only the honors list, not the five scores.
			getSupportFragmentManager().beginTransaction().replace(
					R.id.pingjia_frameLayout, new GrowFragment(jsonList)).commit();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
