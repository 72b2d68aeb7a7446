/*
 * Entry screen that offers Register and Log In buttons. On creation it resets the WeChat
 * first-registration flag, then reads isFirstRegister and calls goToNextActivity for MainActivity
 * when that flag is false. The back key sends the user to the home screen rather than closing the
 * screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

/**
 * 第一个界面
 *
 */
public class LogonActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_register;
	private Button btn_logon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置布局
		setContentView(R.layout.layout_logon_register);
		//重置微信首次注册标记
		SPUtils.setWXBoolean(this,"isWXFirstRegister",false);
		//判断第一次进入
		boolean isFirstRegister = SPUtils.getBoolean(this,"isFirstRegister",true);
		// isFirstRegister defaults to true when unset, so a fresh install stays here. Only a
		// stored false skips ahead. The buttons are still wired afterwards.
		if(!isFirstRegister){
			goToNextActivity(MainActivity.class);
		}
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_logon = (Button) findViewById(R.id.btn_logon);
		btn_logon.setOnClickListener(this);
		btn_register.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_register:
			//进入注册页面
			Intent intentRegister = new Intent(getApplicationContext(),
					RegisterOneActivity.class);
			startActivity(intentRegister);
			break;
		case R.id.btn_logon:
			//进入登陆页面
			Intent intentLogon = new Intent(getApplicationContext(),
					LogonAgainActivity.class);
			startActivity(intentLogon);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//点击返回键，回到手机桌面；
			Intent home = new Intent(Intent.ACTION_MAIN);
			// Returning true consumes the back press, so this activity is not finished and stays
			// under the home screen.
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			return true;
		} else {
			result = super.onKeyDown(keyCode, event);


		}
		return result;
	}
}
