/*
 * Handles sign-up with a phone number, an SMS code and a password typed twice, and sends along any
 * third-party login ids that earlier steps left in local files. onCreate sets isFirstRegister in
 * SPUtils, blanks idCard.txt, and reads the weixin and qq openIds and names; onPause blanks those
 * four files again. The code button posts the phone to SENDVERCODE. The register button checks
 * every field and posts everything to REGISTER. A result of "100" saves the returned uid, password
 * value and user name to files and opens LogonRegisterStudentBound.
 */
package com.dorteno.maipuxiaoyuan.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.amap.mapcore.Md5Utility;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.ArticleActivity;
import com.dorteno.maipuxiaoyuan.LogonRegisterStudentBound;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.LogonBean;
import com.dorteno.maipuxiaoyuan.bean.StudentBoundBean;
import com.dorteno.maipuxiaoyuan.dialog.LoadingDialog;
import com.dorteno.maipuxiaoyuan.gaodemap.CustomToast;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.TimeButton;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.utils.Utils;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the plain Activity rather than BaseActivity, so the keyboard hiding and the loading
 * dialog are handled in this class itself.
 */
public class RegisterOneActivity extends Activity implements OnClickListener{

	private RelativeLayout btn_back;
	private Button login;
	private TimeButton test_get_code;
	private EditText etInputPhone;
	private EditText etInputCode;
	private EditText password;
	private EditText password_two;
	private TextView service_list;
	private TextView privacy_list;
	private ImageView bt_username_clear;
	private ScrollView scroll_view;

	/**
	 * phone is read for the code request; phoneStr, user_password and code are read for
	 * registration.
	 */
	private String phone;// 手机号码
	/**
	 * weixin, qq and the two openIds are filled from files in onCreate. A field stays null if its
	 * read throws before assigning it.
	 */
	private String weixin;
	private String qq;
	private String	qopenId;
	private String wopenid;
	private String code;// 验证码
	private String phoneStr;// 手机号码
	private String user_password;// 密码
	private LogonBean logonBean;
	private Bundle bundle;
	private Dialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_register);
		
		// Sets isFirstRegister to true every time this screen is created.
		SPUtils.setBoolean(getApplicationContext(), "isFirstRegister", true);
		//点击其它部分隐藏键盘
		scroll_view = (ScrollView) findViewById(R.id.scroll_view);
		// Every touch on the scroll view is consumed because the listener returns true. A down
		// event also hides the keyboard from the touched view's window.
		scroll_view.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				}
				return true;
			}
		});
		
		// Created once and reused for every registration attempt.
		loadingDialog = LoadingDialog.getLoadingDialog(this, "正在注册…");
		bundle = getIntent().getExtras();
		
		logonBean = new LogonBean();
		
		//清空idCard文件
		FileUtils.save(this, "", "idCard.txt");
		//获取微信登录传值的openID
		try {
			// The two reads are in separate try blocks, so a failed weixin read does not stop the
			// qq values from being read.
			wopenid = FileUtils.read(this, "wopenId.txt");
			weixin = FileUtils.read(this, "WXname.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		//获取QQ登录传值的openID
		try{
			qopenId = FileUtils.read(this, "qopenId.txt");
			qq = FileUtils.read(this, "QQName.txt");
		}catch(Exception e){
			e.printStackTrace();
		}
		
		inint();
	}

	private void inint() {
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		login = (Button) findViewById(R.id.login);
		test_get_code = (TimeButton) findViewById(R.id.button1);
		etInputPhone = (EditText) findViewById(R.id.etInputPhone);
		etInputCode = (EditText) findViewById(R.id.test_set_code);
		password = (EditText) findViewById(R.id.password);
		password_two = (EditText) findViewById(R.id.password_two);

		service_list = (TextView) findViewById(R.id.service_list);
		privacy_list = (TextView) findViewById(R.id.privacy_list);
		bt_username_clear = (ImageView) findViewById(R.id.bt_username_clear);

		btn_back.setOnClickListener(this);
		login.setOnClickListener(this);
		// 60 * 1000 ms gives a 60-second countdown. The "before" text shows while the button is
		// idle and the "after" text shows during the countdown.
		test_get_code.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码")
				.setLenght(60 * 1000);
		test_get_code.setOnClickListener(this);
		service_list.setOnClickListener(this);
		privacy_list.setOnClickListener(this);
		bt_username_clear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_username_clear:
			etInputPhone.setText("");
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.button1:// 点击获取验证码
			phone = etInputPhone.getText().toString().trim();

			// Empty and malformed numbers get different messages, and in both cases no request is
			// sent.
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(this, "请输入手机号码");
				break;
			}

			if (!Utils.isMobileNO(phone)) {
				ToastUtil.showToast(this, "手机号码格式错误");
				break;
			}
			
			//发送验证码
			String url = HttpUrlConfig.SENDVERCODE;
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// The code request sends only the mobile field.
			params.put("mobile", phone);
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					if (200 == statusCode) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(content);
							if (!"100".equals(jsonObject.get("result"))) {
								"102".equals(jsonObject.get("result"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
			break;
		case R.id.service_list:// 点击服务条款
			Intent intent_service = new Intent(this,ArticleActivity.class);
			intent_service.putExtra("title", "服务条款");
			startActivity(intent_service);
			break;
		case R.id.privacy_list:// 点击隐私条款
			Intent intent_privacy = new Intent(this,ArticleActivity.class);
			intent_privacy.putExtra("title", "隐私条款");
			startActivity(intent_privacy);
			break;
		case R.id.login:// 点击注册
			
			// The dialog is shown before the checks run, so each failed check below dismisses it
			// before leaving the switch.
			loadingDialog.show();
			
			phoneStr = etInputPhone.getText().toString().trim();
			user_password = password.getText().toString().trim();
			code = etInputCode.getText().toString().trim();
			
			// Checks run in this order: phone present, phone format, password present, length 6 to
			// 20, confirmation present, match, code present. The first failure shows a message and
			// stops.
			if (TextUtils.isEmpty(etInputPhone.getText())) {
				CustomToast.showToast(this, "请输入手机号码");
				loadingDialog.dismiss();
				break;
			}

			if (!Utils.isMobileNO(etInputPhone.getText().toString())) {
				CustomToast.showToast(this, "手机号码格式错误");
				loadingDialog.dismiss();
				break;
			}

			if (TextUtils.isEmpty(password.getText())) {
				CustomToast.showToast(this, "请输入密码");
				loadingDialog.dismiss();
				break;
			}

			// Length and match are checked on the untrimmed text, while the value hashed below is
			// the trimmed user_password. For example, "abcdef " passes here as 7 characters, and
			// "abcdef" is what gets hashed.
			if (password.getText().toString().length() < 6 || password.getText().toString().length() > 20) {
				CustomToast.showToast(this, "密码长度为 6~20位");
				loadingDialog.dismiss();
				break;
			}

			if (TextUtils.isEmpty(password_two.getText())) {
				CustomToast.showToast(this, "请确认密码");
				loadingDialog.dismiss();
				break;
			}

			if (!password.getText().toString().equals(password_two.getText().toString())) {
				CustomToast.showToast(this, "密码不一致，请重新输入");
				loadingDialog.dismiss();
				break;
			}

			if (TextUtils.isEmpty(etInputCode.getText())) {
				CustomToast.showToast(this, "请输入验证码");
				loadingDialog.dismiss();
				break;
			}
			
			try{
				String url1 = HttpUrlConfig.REGISTER;
				AsyncHttpClient asyncHttpClient1 = new AsyncHttpClient();
				RequestParams params1 = new RequestParams();
				// The third-party ids and names go with the registration; any that were not read
				// are null at this point.
				params1.put("wopenId", wopenid);
				params1.put("qopenId", qopenId);
				params1.put("qq", qq);
				params1.put("weixin", weixin);
				Log.d("wopenId", "--------" + wopenid);
				Log.d("qopenId", "--------" + qopenId);
				params1.put("userName", phoneStr);
				// The password is MD5-hashed and then URL-encoded as UTF-8. URLEncoder.encode
				// declares a checked exception, which is why this block sits in a try.
				params1.put("userPwd",URLEncoder.encode(Md5Utility.getStringMD5(user_password), "UTF-8"));
				params1.put("vercode", etInputCode.getText().toString().trim());
				asyncHttpClient1.post(url1, params1, new AsyncHttpResponseHandler() {
							@Override
							public void onFailure(Throwable error, String content) {
								super.onFailure(error, content);
								// A transport failure only closes the dialog; no message is shown.
								loadingDialog.dismiss();
							}

							@Override
							public void onSuccess(int statusCode, String content) {
								super.onSuccess(statusCode, content);
								Log.d("sxx", "------------" + content);
								
								// The dialog is dismissed before parsing, so it closes for every
								// response, whether it succeeded or not.
								loadingDialog.dismiss();
								JSONObject object;
								try {
									object = new JSONObject(content);
									// Only the string value "100" counts as success. The codes
									// 102, 104 and 107 get their own messages, and any other
									// result shows nothing.
									if ("100".equals(object.get("result"))) {
										// phoneStr.txt is written here and again below from the
										// server's userName, so the server's value is the one that
										// remains.
										FileUtils.save(RegisterOneActivity.this, phoneStr, "phoneStr.txt");
										ToastUtil.showToast(RegisterOneActivity.this, "注册成功");
										Gson gson = new Gson();
										StudentBoundBean studentboundbean = gson.fromJson(content,StudentBoundBean.class);
										
										// Operator precedence applies trim to the empty literal,
										// so this saves the uid converted to a string.
										FileUtils.save(RegisterOneActivity.this,studentboundbean.user.getUid() + "".trim(),"classuid.txt");
										FileUtils.save(RegisterOneActivity.this, studentboundbean.user.getUupwd(),"uupwd.txt");
										FileUtils.save(RegisterOneActivity.this,studentboundbean.user.getUserName(),"phoneStr.txt");
										
										// The next screen receives the uid as "uids" and the typed
										// phone as "phone". This screen is not finished, so Back
										// returns to it.
										Intent intent = new Intent(RegisterOneActivity.this,LogonRegisterStudentBound.class);
										intent.putExtra("uids", studentboundbean.user.getUid() + "");
										intent.putExtra("phone", etInputPhone.getText() + "".trim());
										startActivity(intent);
										
									} else if ("102".equals(object.get("result"))) {
										ToastUtil.showToast(RegisterOneActivity.this, "注册失败");
									} else if ("104".equals(object.get("result"))) {
										ToastUtil.showToast(RegisterOneActivity.this, "用户已存在，无法重复注册");
									} else if ("107".equals(object.get("result"))) {
										ToastUtil.showToast(RegisterOneActivity.this, "验证码错误");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}catch(Exception e){
				
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// On any touch that reaches the activity, the keyboard is hidden from the focused view's
		// window; the return value reports whether it was hidden.
		return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen blanks the four third-party files. The fields read in onCreate keep
		// their values, so a registration made after coming back from the terms pages still sends
		// them.
		FileUtils.save(getBaseContext(), "", "wopenId.txt");
		FileUtils.save(getBaseContext(), "", "WXname.txt");
		FileUtils.save(getBaseContext(), "", "qopenId.txt");
		FileUtils.save(getBaseContext(), "", "QQName.txt");
	}

}
