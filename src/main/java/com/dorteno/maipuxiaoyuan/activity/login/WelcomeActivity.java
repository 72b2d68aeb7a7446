/*
 * Entry screen with two buttons that open the login flow or the registration flow, plus a hidden
 * server-address panel revealed by shaking the device. initSensor runs in onCreate to fetch the
 * sensor and vibrator services that the resume and shake code rely on. The accelerometer listener
 * is added in onResume and removed in onPause, so shakes count only while the screen is in front.
 * A shake vibrates the device and shows the panel. The panel's button saves the typed address as
 * resetIP and passes it to MyApplication.resetServer.
 */
package com.dorteno.maipuxiaoyuan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

/**
 * 欢迎页面 (登录注册)
 */

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_logon_register);
		SPUtils.setWXBoolean(this, "isWXFirstRegister", false);

		// 设置 状态栏 颜色为透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Translucent status bar    透明状态栏
			Window window = getWindow();
			// On Lollipop and later the status bar is made translucent and transparent, so the
			// layout shows behind it.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
		btn_register = (Button) this.findViewById(R.id.btn_register);
		btn_logon = (Button) this.findViewById(R.id.btn_logon);
		btn_logon.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		mIPLl=(LinearLayout)findViewById(R.id.personalFrag_ipLl);
		mIPEt=(EditText)findViewById(R.id.personalFrag_ipEt);
		mResetIPBtn=(Button)findViewById(R.id.personalFrag_resetIPBtn);
		initSensor();
	}

	private Button btn_register, btn_logon;

	private void initSensor(){
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mResetIPBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String ip=mIPEt.getText().toString().trim();
				// commit writes the value synchronously before resetServer is called.
				sp.edit().putString("resetIP",ip).commit();
				MyApplication.resetServer(ip);
				Toast.makeText(WelcomeActivity.this,"设置成功！",Toast.LENGTH_SHORT).show();
			}
		});
	}

	private SensorManager sensorManager;
	private Vibrator vibrator;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastUpdateTime;

	private Sensor sensor;
	/**
	 * Minimum milliseconds between processed readings. Events that arrive sooner are dropped
	 * without updating the last values.
	 */
	private static final int UPTATE_INTERVAL_TIME = 50;
	/**
	 * Shake threshold, compared against the scaled speed computed in onSensorChanged.
	 */
	private static final int SPEED_SHRESHOLD = 100;

	private LinearLayout mIPLl;
	private Button mResetIPBtn;
	private EditText mIPEt;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_logon:// 已有账号
				startActivity(new Intent(context,LoginActivity.class));
				break; 
			case R.id.btn_register:// 立即注册
				startActivity(new Intent(context,RegisterOneActivity.class));
				break;
			default:
				break;
		}
	}

	private SensorEventListener mSensorEventListener=new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {
			long curTime = System.currentTimeMillis();
			long timeDifference = curTime - lastUpdateTime;
			if (timeDifference < UPTATE_INTERVAL_TIME) {
				return;
			}
			lastUpdateTime = curTime;
			float[] value = sensorEvent.values;
			float x = value[0];
			float y = value[1];
			float z = value[2];
			float diffX = x - lastX;
			float diffY = y - lastY;
			float diffZ = z - lastZ;
			lastX = x;
			lastY = y;
			lastZ = z;
			// Speed is the length of the change vector divided by the elapsed milliseconds, times
			// 100. Example: diffs of 3, 4 and 0 over 50 ms give 5/50*100 = 10, below the
			// threshold; a change of length 50 over 50 ms gives exactly 100 and triggers. The
			// first event measures its interval from 0, so its speed is near zero.
			double speed = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ) / timeDifference * 100;
			if(speed>=SPEED_SHRESHOLD){
				//判断产生震动
				vibrator.vibrate(300);
				mIPLl.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int i) {

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if(sensorManager!=null){
			// Looks up the accelerometer on every resume. On a device without one, sensor stays
			// null and no listener is registered.
			sensor=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if(sensor!=null){
			sensorManager.registerListener(mSensorEventListener,sensor,SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(sensor!=null&&mSensorEventListener!=null){
			sensorManager.unregisterListener(mSensorEventListener,sensor);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(sensor!=null&&mSensorEventListener!=null){
			sensorManager.unregisterListener(mSensorEventListener,sensor);
		}
	}
}
