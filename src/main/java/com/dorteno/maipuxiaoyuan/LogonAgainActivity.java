/*
 * Runs the login screen and its three sign-in paths. Password login posts the user name and a
 * URL-encoded MD5 of the password to the login endpoint. QQ login goes through the Tencent login
 * callback, then the user-info callback, then posts the QQ openid to the same endpoint; WeChat
 * login only sends an auth request. When the server returns "100", both server paths save the
 * account fields to local files, set an AcoountBean on the application class, request the bound
 * students, and log into the EMClient chat service with the returned name and password. Chat
 * success opens MainActivity and finishes this screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.autonavi.amap.mapcore.Md5Utility;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dorteno.maipuxiaoyuan.activity.ForgetPwdActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.bean.LoginBean;
import com.dorteno.maipuxiaoyuan.bean.QQInformationBean;
import com.dorteno.maipuxiaoyuan.bean.QQfanhuiBean;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.chat.DemoHelper;
import com.dorteno.maipuxiaoyuan.chat.MyApplication;
import com.dorteno.maipuxiaoyuan.chat.db.DemoDBManager;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.utils.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 *
 */
public class LogonAgainActivity extends Activity implements View.OnClickListener {
	private Button login_forget_pwd;
	private Button login;
	private EditText username;
	private EditText password;
	public static final String WX_APPID = "YOUR_WX_APPID";
	private Button btn_qq_logon;
	private Tencent mTencent;
	private UserInfo userInfo;
	/**
	 * Assigned only in LoginListener.onComplete, so it is still null when onActivityResult
	 * forwards it before any QQ login has completed.
	 */
	public IUiListener userInfoListener;
	/**
	 * Set by the QQ user-info callback; inintshare also writes its nickname when it is non-null,
	 * so a password login after a QQ attempt on the same screen saves QQName.txt too.
	 */
	public QQInformationBean qqInformationBean;
	private LoginListener myListener;
	/**
	 * Holds the openid and token from the QQ login callback; loginFirst reads its openid, so it
	 * must be set before loginFirst runs.
	 */
	private QQfanhuiBean qQfanhuiBean;
	private IWXAPI api;
	private Button btn_weixin_logon;
	private Button patriarch_register;
	private LinearLayout btn_back;
	private ImageView iv_back;
	/**
	 * Read from the "cancel_btn" extra with default 0; the value 123321 hides the back arrow and
	 * turns the back key into a jump to the home screen.
	 */
	private int arres;
	/**
	 * Each successful bound-students response is appended here, but saveTo reads only element 0,
	 * so later responses on the same screen do not change the saved sids.
	 */
	List<StudentCardMessge> jsonList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.layout_logon);
        arres = getIntent().getIntExtra("cancel_btn",0);
		Log.d("sxxarres","----------arres" + arres);
		//标记为第一次登陆
		SPUtils.setBoolean(getApplicationContext(),"isFirstRegister",true);

		inits();
		inint();
	}

	/** 服务页 (HomeFragment) 功能格子的默认顺序，即它认得的功能 */
	public static final String KINDS = "GPS定位|远程聆听|考勤|课程表|作业|学生证管理|一键呼叫|评星详情|通讯录|远程遥控|综合素质评价|评星解读|帮助与反馈|学生证通讯录||";

	/**
	 * Rewrites kind.txt with KINDS on every creation of this screen.
	 */
	private void inits() {
		FileUtils.save(this,KINDS,"kind.txt");
	}

	private void inint() {
		btn_back = (LinearLayout) findViewById(R.id.btn_back);
		password = (EditText) findViewById(R.id.password);
		username = (EditText) findViewById(R.id.username);
		btn_back.setOnClickListener(this);
		login = (Button) findViewById(R.id.login);
		login_forget_pwd = (Button) findViewById(R.id.login_forget_pwd);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// 微信登陆
		btn_weixin_logon = (Button) findViewById(R.id.btn_weixin_logon);
		btn_weixin_logon.setOnClickListener(this);

		// QQ登陆
		btn_qq_logon = (Button) findViewById(R.id.btn_qq_logon);
		btn_qq_logon.setOnClickListener(this);

		login.setOnClickListener(this);
		login_forget_pwd.setOnClickListener(this);
		patriarch_register = (Button) findViewById(R.id.patriarch_register);
		patriarch_register.setOnClickListener(this);

		// Only the exact value 123321 hides the arrow; the default 0 and any other value show it,
		// and btn_back still finishes the activity either way.
		if (arres == 123321 ){
			iv_back.setVisibility(View.GONE);
		}else {
			iv_back.setVisibility(View.VISIBLE);
		}


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.login:
			// The typed user name is saved before the request is sent, so it is written even when
			// the login then fails.
			FileUtils.save(this,username.getText().toString(),"logusernumberorpwd.txt");
			intitupdater();
			break;
		case R.id.patriarch_register:
			Intent patriarchregister = new Intent(
					getApplicationContext(),
					RegisterOneActivity.class);
			startActivity(patriarchregister);
			break;
		case R.id.login_forget_pwd:
			// An empty field and a malformed number each get their own toast; only a number that
			// passes Utils.isMobileNO is trimmed and passed to ForgetPwdActivity as "number".
			if (TextUtils.isEmpty(username.getText())) {
				Toast.makeText(this, "请输入手机号", 0).show();
			} else if (!Utils.isMobileNO(username.getText().toString())) {
				Toast.makeText(this, "手机号格式不对", 0).show();
			} else {
				Intent intent = new Intent(this, ForgetPwdActivity.class);
				intent.putExtra("number", username.getText().toString().trim());
				startActivity(intent);
			}
			break;

		case R.id.btn_qq_logon:
			// Each tap creates a fresh Tencent instance and listener; the QQ result returns
			// through onActivityResult and LoginListener.
			mTencent = Tencent.createInstance("YOUR_QQ_APPID", getApplicationContext());
			myListener = new LoginListener();
			mTencent.login(this, "all", myListener);
			Log.d("sxx","----------sadas");
			Toast.makeText(this, "正在跳转到QQ", 0).show();
			break;
		case R.id.btn_weixin_logon:
			// The request carries the snsapi_userinfo scope and a fixed state string; this
			// activity defines no handler for the WeChat response.
			api = WXAPIFactory.createWXAPI(this, WX_APPID, true);
			api.registerApp(WX_APPID);
			if (api == null || !api.isWXAppInstalled()) {
				Toast.makeText(this, "用户未安装微信", 0).show();
				return;
			}
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test_neng";
			api.sendReq(req);
			Toast.makeText(this, "正在跳转到微信", 0).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the network, then the user name, then the password, returning with a toast on the
	 * first failure. It then shows a progress dialog, closes DemoDB and sets the current user name
	 * before calling EMClient.login. Both callers pass the name and password returned by the login
	 * endpoint, not the typed ones.
	 */
	public void login(String currentUsername, String currentPassword) {

		Log.d("sxx","-------"+currentUsername);

		if (!EaseCommonUtils.isNetWorkConnected(this)) {
			Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(currentUsername)) {
			Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(currentPassword)) {
			Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
			return;
		}

		final ProgressDialog pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		pd.setMessage(getString(R.string.Is_landing));
		if (!pd.isShowing()){
			pd.show();
		}

		// close the DemoDB before login
		DemoDBManager.getInstance().closeDB();

		// reset current user name before login
		DemoHelper.getInstance().setCurrentUserName(currentUsername);
		final long start = System.currentTimeMillis();
		// call login method
		EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {
			@Override
			public void onSuccess() {
					// After a chat login it loads groups and conversations, sets the nick from
					// MyApplication.currentUserNick and requests the profile. It then opens
					// MainActivity and finishes, so the back key cannot return to this screen.
					pd.dismiss();
				// ** manually load all local groups and conversation
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				// update current user's display name
				boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
						MyApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e("LoginActivity", "update current user nick fail");
				}	
				// get user's info
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
				Intent intent = new Intent(LogonAgainActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onProgress(int progress, String status) {
				pd.dismiss();
			}

			@Override
			public void onError(final int code, final String message) {
				// Posted to the UI thread so the dialog dismissal and the toast run on the main
				// thread.
				runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * QQ登陆回调
	 */
	private class LoginListener implements com.tencent.tauth.IUiListener {
		@Override
		public void onComplete(Object arg0) {
			// Parsed with fastjson; the openid and token are set on mTencent so the following
			// UserInfo request uses them, and the openid is saved to qopenId.txt.
			qQfanhuiBean = JSON.parseObject(arg0.toString(), QQfanhuiBean.class);
			mTencent.setOpenId(qQfanhuiBean.getOpenid());
			mTencent.setAccessToken(qQfanhuiBean.getAccess_token(),
					qQfanhuiBean.getExpires_in() + "");
			FileUtils.save(
					LogonAgainActivity.this,
					qQfanhuiBean.getOpenid(),
					"qopenId.txt");
			userInfoListener = new IUiListener();
			userInfo = new UserInfo(LogonAgainActivity.this,
					mTencent.getQQToken());
			userInfo.getUserInfo(userInfoListener);
		}

		@Override
		public void onCancel() {
			Toast.makeText(getBaseContext(), "取消", 0).show();
		}

		@Override
		public void onError(UiError arg0) {
			Toast.makeText(getBaseContext(), "登录出错", 0).show();
		}
	}

	/**
	 * QQ用户信息回调
	 */
	private class IUiListener implements com.tencent.tauth.IUiListener {
		@Override
		public void onComplete(Object o) {
			// loginFirst is called only after the user info is parsed, so both qQfanhuiBean and
			// qqInformationBean are set when it posts.
			qqInformationBean = JSON.parseObject(o.toString(),
					QQInformationBean.class);
			loginFirst();
		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(getBaseContext(), "登录出错", 0).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getBaseContext(), "取消", 0).show();
		}

	}

	/**
	 * QQ登陆第二步
	 */
	public void loginFirst() {
		// Posts only the openid. Result "108" opens registration and saves the QQ nickname, "100"
		// repeats the steps of inintshare, and "112" shows a toast. Non-200 responses and failures
		// are ignored silently.
		String url = HttpUrlConfig.LOGACTIVTY;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("qopenId", qQfanhuiBean.getOpenid());
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (200 == statusCode) {
					try {
						JSONObject object = new JSONObject(content);
						if ("108".equals(object.get("result"))) {
							startActivity(new Intent(LogonAgainActivity.this, RegisterOneActivity.class));
							FileUtils.save(
									getBaseContext(),
									qqInformationBean.getNickname(),
									"QQName.txt");
						} else if ("100".equals(object.get("result"))) {
							LoginBean parseObject = JSON.parseObject(
									object.toString(), LoginBean.class);
							String fullName = parseObject.user.getFullName();
							String regdate = parseObject.user.getRegDate();
							String uid = parseObject.user.getUid() + "";
							String pwd =  parseObject.user.getUupwd();
							String name =  parseObject.user.getUserName();

							// loguser.txt holds the fields joined by '|'; for example fullName
							// "Zhang", regDate "R", uid 42 and userName "u1" give "Zhang|R|42|u1".
							FileUtils.save(LogonAgainActivity.this,
									fullName
											+ "|"
											+ regdate
											+ "|"
											+ uid
											+ "|"
											+ name,
									"loguser.txt");
							FileUtils.save(LogonAgainActivity.this, uid,
									"classuid.txt");
							FileUtils.save(LogonAgainActivity.this, name
									+ "", "phoneStr.txt");
							// 新版页面从 MyApplication 读取当前家长
							AcoountBean account = new AcoountBean();
							account.setmId(uid);
							account.setAccount(name);
							com.dorteno.maipuxiaoyuan.application.MyApplication.setAccout(account);
							initDatas(uid);
							//登陆环信
							login(name, pwd);

						} else if ("112".equals(object.get("result"))) {
							Toast.makeText(getBaseContext(),
									"该QQ已绑定有账号，不能重复绑定", 0).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * The password is MD5-hashed with Md5Utility and then URL-encoded as UTF-8 before it is
	 * posted. The outer catch covers the checked exception from URLEncoder.encode.
	 */
	private void intitupdater() {
		String url = HttpUrlConfig.LOGACTIVTY;
		try {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("userName", ""+username.getText());
			params.put("userPwd",
					URLEncoder.encode(Md5Utility.getStringMD5(password.getText()
							+ ""), "UTF-8"));
			// A result of "100" goes on to inintshare. "102", "101", "104" and "108" each show a
			// specific toast, any other result shows the generic error, and a network failure
			// shows the server error toast.
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					ToastUtil.showToast(LogonAgainActivity.this, "服务器异常");
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("102".equals(jsonObject.get("result"))) {
							ToastUtil.showToast(LogonAgainActivity.this,
									"登录有误，请重新登录！");
						} else if ("100".equals(jsonObject.get("result"))) {
							inintshare(content);
						} else if ("101".equals(jsonObject.get("result"))) {
							ToastUtil.showToast(LogonAgainActivity.this,
									"该账号没有权限，请联系客服！");
						} else if ("104".equals(jsonObject.get("result"))) {
							ToastUtil.showToast(LogonAgainActivity.this,
									"登录密码有误，请重新输入！");
						} else if ("108".equals(jsonObject.get("result"))) {
							ToastUtil.showToast(LogonAgainActivity.this,
									"用户不存在，请先注册用户！");
						} else {
							Toast.makeText(getBaseContext(), "登录有误，请重新登录！",
									0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the same LoginBean with Gson, whereas the QQ path uses fastjson. Appending "" turns
	 * the numeric uid into text, for example 42 becomes "42".
	 */
	private void inintshare(String content) {
		Gson gson = new Gson();
		LoginBean relatbean = gson.fromJson(content,LoginBean.class);
		String fullName = relatbean.user.getFullName();
		String regdate = relatbean.user.getRegDate();
		String uid = relatbean.user.getUid() + "";
		String pwd =  relatbean.user.getUupwd();
		String name =  relatbean.user.getUserName();

		if (qqInformationBean != null) {
			FileUtils.save(LogonAgainActivity.this,
					qqInformationBean.getNickname(),
					"QQName.txt");
		}
		FileUtils.save(LogonAgainActivity.this,
				fullName
						+ "|"
						+ regdate
						+ "|"
						+ uid
						+ "|"
						+ name,
				"loguser.txt");
		FileUtils.save(LogonAgainActivity.this, uid,
				"classuid.txt");
		FileUtils.save(LogonAgainActivity.this, name
				+ "", "phoneStr.txt");
		// 新版页面从 MyApplication 读取当前家长
		AcoountBean account = new AcoountBean();
		account.setmId(uid);
		account.setAccount(name);
		com.dorteno.maipuxiaoyuan.application.MyApplication.setAccout(account);
		// initDatas and login both start asynchronous requests, so nothing orders the student
		// fetch against the chat login or the move to MainActivity.
		initDatas(uid);
		//登陆环信
		login(name, pwd);
	}

	/**
	 * Posts the uid to the bound-students endpoint. On "100" it appends the parsed
	 * StudentCardMessge, saves the sids and then saves the raw response to card.txt. "102",
	 * non-200 responses and failures do nothing.
	 */
	private void initDatas(String uid) {
		String url = HttpUrlConfig.GETBINDSTUDS;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							StudentCardMessge parseObject = JSON.parseObject(jsonObject.toString(),StudentCardMessge.class);
							jsonList.add(parseObject);
							saveTo();
							//保存所有信息
							FileUtils.save(
									LogonAgainActivity.this,
									content,
									"card.txt");
						} else if ("102".equals(jsonObject.get("result"))) {
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the activity result to the Tencent SDK with userInfoListener before the superclass
		// call, so the QQ flow can deliver its outcome.
		Tencent.onActivityResultData(requestCode, resultCode, data,
				userInfoListener);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Calls FileUtils.save once per student of the first list entry, always with sid.txt, so the
	 * file's final content depends on whether save overwrites or appends; an empty student list
	 * writes nothing. Calling it with jsonList empty would throw at get(0).
	 */
	protected void saveTo() {
		for (int i = 0; i < jsonList.get(0).getStudents()
				.size(); i++) {
			String sid = jsonList.get(0).getStudents()
					.get(i).getSid()
					+ "";
			Log.d("sxx", "------------w" + sid);
			FileUtils.save(LogonAgainActivity.this, sid, "sid.txt");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// With 123321, a back key-down starts the home screen in a new task and consumes the
		// event, leaving this activity open; otherwise the default back handling runs.
		if (arres == 123321 && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			//点击返回键，回到手机桌面；
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
