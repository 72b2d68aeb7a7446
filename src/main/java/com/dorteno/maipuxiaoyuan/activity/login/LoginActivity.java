/*
 * Phone-number login screen. The login button checks the account and password fields. requestLogin
 * then sends the account and an MD5 hash of the password. parseLoginData stores the returned
 * account and token in preferences and application state. requestStudesntsData fetches the bound
 * students and opens either the main screen or the bind-student screen. The button stays disabled
 * until the login reply is handled. On success the progress dialog stays open until the students
 * request answers. The QQ and WeChat buttons go through UMShareAPI authorization, and the returned
 * openid reaches loginByQqOrWx, which posts it to the same login endpoint.
 */
package com.dorteno.maipuxiaoyuan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.autonavi.amap.mapcore.Md5Utility;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorteno.maipuxiaoyuan.LogonAgainActivity;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.activity.ForgetPwdActivity;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentPhoneActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.bean.LoginUserBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.StringUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	private Button login;
	private EditText password,username;
	private String mAccount;
	/**
	 * Holds the cancel_btn extra, 0 when absent. The value 123321 hides the back arrow and makes
	 * the back key go to the home screen instead of closing this screen.
	 */
	private int arres;
	private IWXAPI api;
	ImageView iv_back;
	/**
	 * Private config preferences, used to cache each parent's bound-student list under students_
	 * plus the parent id.
	 */
	private SharedPreferences config;
	public static final String WX_APPID = "YOUR_WX_APP_ID";// 微信appid

	private String TAG = "weixin_____qq";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.update=true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_logon);

		config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		//标识按返回键退出时
		arres = getIntent().getIntExtra("cancel_btn",0);
		Log.d("sxxarres","----------arres"+arres);

		SPUtils.setBoolean(getApplicationContext(), "isFirstRegister", true);
		inits();
		initView();
	}

	/**
	 * 分类 文件
	 */
	private void inits() {
		// kind1.txt is rewritten every time this screen is created with the full list of feature
		// names. Each name is followed by a pipe, so the string also ends with one.
		String str="课程表|作业|评星解读|评星详情|考试成绩|考勤|通讯录|帮助与反馈|健康卡|学生证管理|GPS定位|一键呼叫|远程遥控|远程聆听|学生证通讯录|综合素质评价|综合素质报告|";
		FileUtils.save(this, str, "kind1.txt");
		// 服务页的格子读 kind.txt：没有时存入它认得的功能，排过的顺序保留
		if (!getFileStreamPath("kind.txt").exists()) {
			FileUtils.save(this, LogonAgainActivity.KINDS, "kind.txt");
		}
	}

	private void initView() {
		// 登录密码
		password = (EditText) this.findViewById(R.id.password);
		username = (EditText) this.findViewById(R.id.username);
		login = (Button) this.findViewById(R.id.btn_login);
		findViewById(R.id.tv_register).setOnClickListener(this);
		findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);
		iv_back=(ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.tv_title)).setText("登录");
		findViewById(R.id.btn_weixin_logon).setOnClickListener(this);
		findViewById(R.id.btn_qq_logon).setOnClickListener(this);
		login.setOnClickListener(this);

		if(arres==123321){
			iv_back.setVisibility(View.INVISIBLE);
		}else{
			iv_back.setVisibility(View.VISIBLE);
		}

		// Fills in the account saved by the last successful login in parseLoginData, or an empty
		// field on first use.
		String namePwd =SPUtils.getString(this, "username", "");
		username.setText(namePwd);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				// The checks run in order: empty account, phone-number format per
				// StringUtils.isMobileNO, then empty password. Each failure shows a toast and
				// returns before the button is disabled, so no request is sent.
				if(TextUtils.isEmpty(username.getText().toString())){
					Toast.makeText(LoginActivity.this,R.string.User_name_cannot_be_empty,Toast.LENGTH_SHORT).show();
					return;
				}
				if(!StringUtils.isMobileNO(username.getText().toString())){
					Toast.makeText(LoginActivity.this,"手机号码格式错误",Toast.LENGTH_SHORT).show();
					return;
				}
				if(TextUtils.isEmpty(password.getText().toString())){
					Toast.makeText(LoginActivity.this,R.string.Password_cannot_be_empty,Toast.LENGTH_SHORT).show();
					return;
				}
				// Disabling the button blocks repeated taps while the request is running. Both
				// callbacks in requestLogin enable it again, whatever the outcome.
				login.setEnabled(false);
				CustomProgressDialog.showLoading(this, "正在加载...");
				// 登录操作
				requestLogin();
				break;
			case R.id.btn_qq_logon://qq登录
				authorization(SHARE_MEDIA.QQ);
				break;

			case R.id.btn_weixin_logon://微信登录
				// The WeChat API object is created and registered on every tap. Authorization
				// starts only when WeChat is installed; otherwise a toast is shown and nothing
				// else happens.
				api = WXAPIFactory.createWXAPI(this, WX_APPID,true);
				if(api!=null){
					api.registerApp(WX_APPID);
					if (api.isWXAppInstalled()) {
						authorization(SHARE_MEDIA.WEIXIN);
					}else{
						Toast.makeText(LoginActivity.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			case R.id.tv_login_forget_pwd://忘记密码
				Intent mIntent = new Intent(LoginActivity.this,ForgetPwdActivity.class);
				// Passes the trimmed account text so the reset screen can start with the same
				// number.
				mIntent.putExtra("number", username.getText().toString().trim());
				startActivity(mIntent);
				break;

			case R.id.tv_register:
				startActivity(new Intent(this, RegisterOneActivity.class));
				break;
		}
	}

	/**
	 * Posts the QQ openid as qopenId to the login endpoint and only logs the outcome. The name
	 * argument is not sent.
	 */
	public void qqLogin(String s, final String name) {
		String path = HttpUrlConfig.LOGACTIVTY;
		RequestParams params = new RequestParams();
		params.put("qopenId", s);
		DbUtils.asyncHttpClient.post(LoginActivity.this, path, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				Log.w("res_login_1", "fail");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.w("res_login_1", "ok="+content);
			}
		});

	}

	/**
	 * WeChat counterpart of qqLogin. It posts the openid as wopenId, and its handlers only call
	 * the superclass.
	 */
	public void WxReceiver(String s, final String name) {
		String path = HttpUrlConfig.LOGACTIVTY;
		RequestParams params = new RequestParams();
		params.put("wopenId", s);
		DbUtils.asyncHttpClient.post(LoginActivity.this, path, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
			}
		});

	}

	private void requestLogin() {
		Map<String, String> params = new HashMap<>();
		params.put("account", username.getText().toString().trim());
		// The account is trimmed but the password is hashed as typed, so leading or trailing
		// spaces change the digest sent as pwd.
		params.put("pwd", Md5Utility.getStringMD5(password.getText().toString()));

		HttpUtils.getInstance().login(params, new MyObserver<LoginUserBean>(this) {
			@Override
			public void onNext(LoginUserBean bean) {
				try{
					// Any status other than ok closes the dialog and shows the server message. On
					// ok the dialog stays up for the students request. Exceptions raised while
					// reading the bean are only printed, and finally re-enables the button in
					// every case.
					if ("ok".equals(bean.getStatus())) {
						AcoountBean account = bean.getData().getParent();
						parseLoginData(account,bean.getData().getToken());
					}else{
						CustomProgressDialog.stopLoading();
						ToastUtil.showToast(LoginActivity.this, bean.getMsg());
					}
				}catch (Exception e){
					e.printStackTrace();
				}finally {
					login.setEnabled(true);
				}
			}

			@Override
			public void onError(Throwable e) {
				// On a network or parse failure, closes the dialog, shows a generic toast and
				// re-enables the button.
				super.onError(e);
				CustomProgressDialog.stopLoading();
				ToastUtil.showToast(LoginActivity.this, "请求失败！");
				login.setEnabled(true);
			}
		});

	}

	/**
	 * Runs only after an ok reply. It sets the logged-in flag and attaches the token to the
	 * account bean. It then saves the account name, the typed password, the bean as JSON and the
	 * member id under both userid and parentMId. Analytics and the push alias are registered
	 * before the students are loaded.
	 */
	private void parseLoginData(AcoountBean account,String token) {
		MyApplication.login = true;
		account.setToken(token);
		mAccount = account.getAccount();
		// 将用户输入的用户名和密码保存到本地
		SPUtils.setString(this, "username", mAccount);
		SPUtils.setString(this, "pwd", password.getText().toString());
		SPUtils.setString(this, "userbean", JSONObject.toJSONString(account));
		SPUtils.setString(this, "userid", account.getmId());
		SPUtils.setString(this, "parentMId", account.getmId());

		MyApplication.setAccout(account);
		MyApplication.getInstance().registerUmengAnalysis(mAccount);// 注册友盟账号统计
		MyApplication.getInstance().registerPusthAlias();

		// 获取当前用户学生列表
		requestStudesntsData(account.getmId());
	}

	private void requestStudesntsData(String uid) {
		HttpUtils.getInstance().requestBindStudents(uid, new MyObserver<BindStudentsBean>() {
			@Override
			public void onNext(BindStudentsBean res) {
				super.onNext(res);
				CustomProgressDialog.stopLoading();
				if ("ok".equals(res.getStatus())) {
					// The whole list is cached for this parent even when it is empty, before the
					// branch below reads it.
					config.edit().putString("students_" + uid, JSON.toJSONString(res.getData())).apply();
					List<BindStudentsBean.StudentsBean> list = res.getData();
					// When students exist, the first one becomes the current student and
					// MainActivity opens, without finishing this screen. With no students, the
					// bind screen opens with register set to true, and this screen closes.
					if (list != null && list.size() > 0) {
						String studentJson = JSONObject.toJSONString(list.get(0));//存学生信息
						SPUtils.setString(context, "student_info", studentJson);
						MyApplication.setStudent(list.get(0));
						startActivity(new Intent(context, MainActivity.class));
					}else{
						// 尚未绑定学生跳转到绑定学生页面
						Toast.makeText(getBaseContext(), "请先绑定学生", Toast.LENGTH_SHORT).show();
						Intent mIntent = new Intent(getBaseContext(), BindStudentPhoneActivity.class);
						mIntent.putExtra("register", true);
						startActivity(mIntent);
						finish();
					}
				}else {
					ToastUtil.showToast(MyApplication.getInstance(),res.getMsg());
				}

			}

			@Override
			public void onError(Throwable e) {
				// Only closes the dialog and shows a toast. The account already saved by
				// parseLoginData stays in preferences.
				CustomProgressDialog.stopLoading();
				ToastUtil.showToast(MyApplication.getInstance(),"获取绑定学生数据失败！");
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the 123321 extra, pressing back opens the launcher home in a new task and consumes
		// the key, so the app does not return to an earlier screen. All other cases use the
		// default handling.
		if(arres==123321){
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				Intent intent= new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to UMShareAPI so that an authorization started in authorization
		// can reach its listener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 授权
	 * @param shareMedia
	 */
	private void authorization(SHARE_MEDIA shareMedia) {
		//此方法只是进行授权，授权后可以获取到用户的信息，
		UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, shareMedia, new UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA share_media) {
					Log.d(TAG, "onStart 授权开始");
				}
				@Override
				public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
					// 授权完成后拿去授权回来的信息，
					loginByQqOrWx(share_media, map);
				}
				@Override
				public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
					Log.d(TAG, "onError 授权失败");
					// A failure is shown to the user, while a cancel is only logged.
					Toast.makeText(getBaseContext(), "授权失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel(SHARE_MEDIA share_media, int i) {
					Log.d(TAG, "onCancel 授权取消");
				}
			});
	}

	/**
	 * WEIXIN goes to WxReceiver and every other platform goes to qqLogin. Both receive the openid
	 * and name from the authorization map; a missing key gives null.
	 */
	public void loginByQqOrWx(SHARE_MEDIA share_media, Map<String, String> map) {
		if (share_media.equals(SHARE_MEDIA.WEIXIN)) {//微信

			Map<String, String> loginParams = new HashMap<String, String>();
			loginParams.put("wopenId", map.get("openid"));
			WxReceiver(map.get("openid"), map.get("name"));

		} else {// QQ
			qqLogin(map.get("openid"), map.get("name"));
		}
	}
}
