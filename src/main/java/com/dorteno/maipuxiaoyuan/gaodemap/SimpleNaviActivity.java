/*
 * Runs turn-by-turn GPS navigation on the AMap navigation SDK and copies navigation state into
 * static fields on TTSController. onCreate reads the destination coordinates from the launching
 * Intent and the start coordinates from BaseApp. It registers both this activity and the
 * TTSController instance as listeners on the shared AMapNavi navigator, and prepares a
 * GPS-settings dialog. Navigation starts in onResume and stops in onPause, so it runs only while
 * this screen is in front; onDestroy removes the listeners and resets the shared traffic message
 * and heading. Location and navi-info callbacks keep TTSController's current latitude, longitude
 * and heading up to date. QueryNavi sends those values with the destination to
 * GetOnNaviTrafficMsgController and stores the returned text in TTSController.trafficmsg.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.utils.Utils;

/**
 * One instance receives both the navigator's events (route, location, guidance) and the navigation
 * view's UI events (cancel, back, settings).
 */
public class SimpleNaviActivity extends Activity implements AMapNaviListener,
		AMapNaviViewListener {
	private AMapNaviView mAMapNaviView;
	/**
	 * Obtained from getInstance with the application context, so it is shared beyond this
	 * activity; that is why the listeners added in onCreate are removed again in onDestroy.
	 */
	private AMapNavi mAMapNavi;
	private TTSController mTtsManager;

	/**
	 * Created lazily by showCheckGPSDialog, so it stays null until GPS has been found off at least
	 * once; the back-key handler checks for null, while the button listeners can only fire after
	 * the dialog has been shown.
	 */
	private AlertDialog mAlertDialoggps;
	/**
	 * Inflated once in onCreate and reused as the dialog's content every time the dialog is shown.
	 */
	private View view_check_gps;
	private Button btn_gps_ok;
	private Button btn_gps_cancle;
	private CheckBox cb_gps_remember;

	/**
	 * Created while the framework constructs the activity, so it posts to the main thread; it
	 * schedules refreshnavirunnable.
	 */
	private Handler refreshnavihandler = new Handler();

	/**
	 * Makes the first QueryNavi call do nothing except clear this flag; only later calls may send
	 * a traffic query.
	 */
	private boolean isfirsttime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_navi);
		mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
		// The navigation view must be forwarded each lifecycle call (onCreate, onResume, onPause,
		// onDestroy), as the matching calls below do.
		mAMapNaviView.onCreate(savedInstanceState);

		mTtsManager = TTSController.getInstance(getApplicationContext());// 初始化语音模块、
		// Reset to true every time this screen is created; the flag is a static on TTSController
		// and is shared with it.
		TTSController.ttsisfirstspeak = true;

		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		// Both this activity and the TTS controller are registered on the same navigator, so every
		// navigation event reaches both of them.
		mAMapNavi.setAMapNaviListener(this);
		mAMapNaviView.setAMapNaviViewListener(this);
		mAMapNavi.setAMapNaviListener(mTtsManager);

		// 拿到终点的经纬度 并且拿定位的经纬度
		TTSController.dlat = getIntent().getStringExtra("poiResultLatitude");
		TTSController.dlong = getIntent().getStringExtra("poiResultLongitude");// 终点经纬度
		Log.d("mTtsManager.dlat", "----------" + TTSController.dlat);
		Log.d("mTtsManager.dlong ", "----------" + TTSController.dlong);
		// The start position is stored as text, for example a latitude of 31.2 becomes "31.2";
		// onLocationChange later overwrites it with live fixes.
		TTSController.mlat = new StringBuilder(String.valueOf(BaseApp
				.getInstance().getCurrentLatitude())).toString();// 起点经纬度
		TTSController.mlong = new StringBuilder(String.valueOf(BaseApp
				.getInstance().getCurrentLongitude())).toString();

		// Runs after the view has been found; setAmapNaviViewOptions returns without doing
		// anything if the view is null.
		setAmapNaviViewOptions();

		view_check_gps = LayoutInflater.from(this).inflate(
				R.layout.dialog_check_gps, null);
		cb_gps_remember = (CheckBox) view_check_gps
				.findViewById(R.id.cb_gps_remember);
		// The remember checkbox and the cancel button are hidden, which leaves OK as the only
		// choice in this dialog.
		cb_gps_remember.setVisibility(View.GONE);
		btn_gps_cancle = (Button) view_check_gps
				.findViewById(R.id.btn_gps_cancle);
		btn_gps_cancle.setVisibility(View.GONE);
		btn_gps_ok = (Button) view_check_gps.findViewById(R.id.btn_gps_ok);
		btn_gps_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAlertDialoggps.isShowing()) {
					mAlertDialoggps.cancel();
				}
			}
		});
		btn_gps_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAlertDialoggps.isShowing()) {
					mAlertDialoggps.cancel();
				}
				// Opens the system location settings. When the user comes back, onResume checks
				// GPS again and shows the dialog once more if it is still off.
				startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});

		// 刷新畅通页面
		refreshnavihandler.removeCallbacks(refreshnavirunnable);// 先清除
	}

	/**
	 * Builds the dialog once and reuses it afterwards. The content view is set after show()
	 * because the first show installs the dialog's default layout, which would replace a view set
	 * earlier.
	 */
	private void showCheckGPSDialog() {
		if (mAlertDialoggps == null) {
			mAlertDialoggps = new AlertDialog.Builder(this).create();
			mAlertDialoggps.setCanceledOnTouchOutside(false);// 点击弹窗以外的地方不响应
		}
		mAlertDialoggps.show();
		mAlertDialoggps.getWindow().setContentView(view_check_gps);
	}

	/**
	 * Configures the view to recalculate the route when the driver leaves it but not because of
	 * traffic jams, to receive traffic and camera updates, and to keep the screen on during
	 * navigation.
	 */
	private void setAmapNaviViewOptions() {
		if (mAMapNaviView == null) {
			return;
		}
		AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
		viewOptions.setReCalculateRouteForYaw(true);
		viewOptions.setReCalculateRouteForTrafficJam(false);
		viewOptions.setTrafficInfoUpdateEnabled(true);
		viewOptions.setCameraInfoUpdateEnabled(true);
		viewOptions.setScreenAlwaysBright(true);
		mAMapNaviView.setViewOptions(viewOptions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
		mTtsManager.startSpeaking();
		if (!Utils.isGpsEnable(this)) {// 没打开GPS功能 就弹窗
			showCheckGPSDialog();
		}
		// Starts GPS navigation on every resume, paired with stopNavi in onPause; it runs even
		// when GPS is off and the dialog is showing.
		mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	protected void onPause() {
		super.onPause();

		mAMapNaviView.onPause();
		mTtsManager.stopSpeaking();
		// Because navigation and speech stop here, both pause whenever another screen covers this
		// one, including the location settings opened from the dialog.
		mAMapNavi.stopNavi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAMapNaviView.onDestroy();
		// Removing both listeners keeps the shared navigator from calling back into this finished
		// activity and the destroyed TTS controller.
		mAMapNavi.stopNavi();
		mAMapNavi.removeAMapNaviListener(this);
		mAMapNavi.removeAMapNaviListener(mTtsManager);
		TTSController.trafficmsg = "";// 清除畅通信息
		TTSController.mNaviDirection = 0.0f;// 清楚前进方向
		mTtsManager.destroy();

		refreshnavihandler.removeCallbacks(refreshnavirunnable);// 清除
	}

	@Override
	public void onInitNaviFailure() {
		Log.d("onInitNaviFailure", "----------失败");
	}

	@Override
	public void onInitNaviSuccess() {

	}

	/**
	 * 开始导航回调
	 */
	@Override
	public void onStartNavi(int type) {
		Log.d("onStartNavi", "----------onStartNavi" + type);// 导航1，模拟2

	}

	/**
	 * 当前位置回调
	 */
	@Override
	public void onLocationChange(AMapNaviLocation location) {
		// Positions are kept as strings because QueryNavi and TTSController hold all coordinates
		// in that form.
		TTSController.mlat = String.valueOf(location.getCoord().getLatitude());// 更新当前位置
		TTSController.mlong = String.valueOf(location.getCoord().getLongitude());
		// 更新前进方向
		TTSController.mNaviDirection = location.getBearing();
	}

	/**
	 * 导航播报信息回调
	 */
	@Override
	public void onGetNavigationText(int arg0, String arg1) {// arg1就是转向信息
		Log.d("onGetNavigationText", "------------" + arg0 + arg1);
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

		// 更新 前进的方向 角速
		TTSController.mNaviDirection = naviInfo.getDirection();

	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
	}

	@Override
	public void showCross(AMapNaviCross arg0) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
	}

	@Override
	public void hideLaneInfo() {
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] arg0) {
	}

	@Override
	public void onLockMap(boolean arg0) {
	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviCancel() {
		// Cancelling from the navigation view finishes the activity, which leads to the onPause
		// and onDestroy cleanup.
		finish();
	}

	@Override
	public void onNaviMapMode(int arg0) {
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public void onNaviViewLoaded() {
	}

	@Override
	public void notifyParallelRoad(int arg0) {
	}

	/**
	 * Each run queries traffic and then reschedules itself, so the query repeats until onDestroy
	 * removes the callbacks.
	 */
	private Runnable refreshnavirunnable = new Runnable() {
		@Override
		public void run() {
			QueryNavi();

			// The delay is the configured interval in minutes times 60,000 ms; for example "5"
			// gives 300,000 ms. parseInt throws if the setting is not a whole number, and the int
			// product overflows for intervals above 35,791 minutes.
			refreshnavihandler.postDelayed(this, //
					60 * 1000
							* Integer.parseInt(BaseApp.getInstance().dcbd_info
									.getRefreshStateOfRoadsInterval()));
		}
	};

	/**
	 * Sends a query only when all four coordinate strings are non-empty and this is not the first
	 * call. The request does not block: on success the reply replaces TTSController.trafficmsg,
	 * and on failure the previous message stays.
	 */
	public void QueryNavi() {
		if (isfirsttime) {// 首次跳过查询
			isfirsttime = false;
		} else if (!"".equals(TTSController.mlat)
				&& !"".equals(TTSController.mlong)
				&& !"".equals(TTSController.dlat)
				&& !"".equals(TTSController.dlong)) {
			// Each query gets a new controller, created with this activity as its context.
			GetOnNaviTrafficMsgController gettrafficmsgcontroller = new GetOnNaviTrafficMsgController(
					this);
			gettrafficmsgcontroller.getTrafficMsg(TTSController.mlat,
					TTSController.mlong, TTSController.dlat,
					TTSController.dlong, TTSController.mNaviDirection,
					new GetOnNaviTrafficMsgController.TrafficMsgCallback() {

						@Override
						public void success(String trafficmsg) {
							// Whatever this stores is cleared to an empty string again in
							// onDestroy.
							TTSController.trafficmsg = trafficmsg;
						}

						@Override
						public void fail(String trafficmsg) {
						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels the GPS dialog if it is showing and finishes the activity; the event is
		// still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mAlertDialoggps != null && mAlertDialoggps.isShowing()) {
				mAlertDialoggps.cancel();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
	}

	@Override
	public void onCalculateRouteSuccess() {
		// Passes the literal 1 as the mode, while onResume passes AMapNavi.GPSNaviMode;
		// onStartNavi logs the mode it receives.
		mAMapNavi.startNavi(1);

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat arg0) {

	}

	@Override
	@Deprecated
	public void onArriveDestination(NaviStaticInfo arg0) {

	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo arg0) {

	}
}
