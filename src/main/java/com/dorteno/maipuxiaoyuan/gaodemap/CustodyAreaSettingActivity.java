/*
 * Shows an AMap map centred on the device, with a styled my-location marker fed by an
 * AMapLocationClient through the LocationSource callbacks. A MultiDirectionSlidingDrawer opens on
 * entry and is toggled by map taps, the down arrow and the confirm button. The drawer's open and
 * close listeners keep btn_ok_setting visible only while the drawer is open. setContentView
 * triggers onContentChanged, which binds the drawer fields before the rest of onCreate uses them.
 * Every lifecycle call is forwarded to the MapView, and pausing shuts the location client down.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.gaodemap.MultiDirectionSlidingDrawer.OnDrawerCloseListener;
import com.dorteno.maipuxiaoyuan.gaodemap.MultiDirectionSlidingDrawer.OnDrawerOpenListener;

public class CustodyAreaSettingActivity extends Activity implements OnMarkerClickListener, OnMapClickListener, LocationSource, 
AMapLocationListener, OnClickListener{
	private AMap map;
	private MapView mapView;
	/**
	 * Set by activate and cleared by deactivate; location fixes are forwarded to the map only
	 * while this is non-null.
	 */
	private OnLocationChangedListener mListener;
	/**
	 * Created lazily in activate, then stopped, destroyed and nulled in deactivate, so at most one
	 * client exists at a time.
	 */
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;


	Button btn_ok_setting;
	private ImageView iv_down;
	LinearLayout ll;
	RelativeLayout rl;
	RelativeLayout rl_open;
	Button mCloseButton;
	Button mOpenButton;
	MultiDirectionSlidingDrawer mDrawer;
	
	private ImageView iv_location;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custody_area_setting_activity);
		// By this point setContentView has already run onContentChanged, which bound mDrawer and
		// iv_down used below; inintview hides the confirm button until the drawer is opened.
		inintview();
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		map = mapView.getMap();

		
		map.moveCamera(CameraUpdateFactory.zoomTo(15));
		
		map.setOnMarkerClickListener(this);
		map.setOnMapClickListener(this);
		initLocationService();

		// Opens the drawer on entry and shows the confirm button at once rather than waiting for
		// the open listener.
		mDrawer.animateOpen();
		btn_ok_setting.setVisibility(View.VISIBLE);
		iv_down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDrawer.animateClose();
			}
		});
		mDrawer.animateOpen();
		btn_ok_setting.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Styles the location marker and registers this activity as the map's LocationSource, so the
	 * map drives activate and deactivate. It runs from onCreate and again from the iv_location
	 * button, which re-applies the style and resets the zoom to 15.
	 */
	private void initLocationService(){
		if (map != null) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.point3));
			myLocationStyle.strokeColor(Color.parseColor("#91c8ff"));
			myLocationStyle.radiusFillColor(Color.argb(60, 0, 117, 234));
			myLocationStyle.strokeWidth(1.0f);
			myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
			myLocationStyle.radiusFillColor(Color.argb(60, 0, 117, 234));
			myLocationStyle.strokeWidth(0.0f);
			
			map.setMyLocationStyle(myLocationStyle);
			map.setMyLocationRotateAngle(180);
			map.setLocationSource(CustodyAreaSettingActivity.this);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.setMyLocationEnabled(true);
			map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
			map.moveCamera(CameraUpdateFactory.zoomTo(15));
			map.getUiSettings().setTiltGesturesEnabled(false);
			map.getUiSettings().setScaleControlsEnabled(true);
			map.getUiSettings().setZoomControlsEnabled(true);
		}
	}
	
	private void inintview() {
		btn_ok_setting = (Button) findViewById(R.id.btn_ok_setting);
		iv_location = (ImageView) findViewById(R.id.iv_location);
		LinearLayout btn_back_home = (LinearLayout) findViewById(R.id.btn_back_home);
		btn_back_home.setOnClickListener(this);
		iv_location.setOnClickListener(this);
		btn_ok_setting.setOnClickListener(this);
		btn_ok_setting.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_home:
			this.finish();
			break;
		case R.id.iv_location:
			initLocationService();
			break;
		// Hides the button immediately; the close listener hides it as well once the drawer
		// reports it is closed.
		case R.id.btn_ok_setting:
			mDrawer.animateClose();
			btn_ok_setting.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mCloseButton = (Button) findViewById(R.id.button_close);
		mOpenButton = (Button) findViewById(R.id.button_open);
		iv_down = (ImageView) findViewById(R.id.iv_down);
		rl = (RelativeLayout) findViewById(R.id.rl);
		ll = (LinearLayout) findViewById(R.id.ll);
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		mDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				if (mDrawer.isOpened()) {
					btn_ok_setting.setVisibility(View.VISIBLE);
				}
			}
		});
		
		mDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			
			@Override
			public void onDrawerClosed() {
				if (!mDrawer.isOpened()) {
					btn_ok_setting.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		mapView.onPause();
		// Stopping the client here means no fixes arrive while paused; because deactivate nulls
		// the client, a later activate builds a fresh one.
		deactivate();

		super.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	
	
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes that arrive after deactivate cleared mListener are ignored. An error code of 0
		// marks a usable fix; any other code is only logged together with its error text.
		if (mListener != null && aLocation != null) {
			if (aLocation != null
					&& aLocation.getErrorCode() == 0) {
				mListener.onLocationChanged(aLocation);// 显示系统小蓝点
			} else {
				String errText = "failed to locate," + aLocation.getErrorCode()
						+ ": " + aLocation.getErrorInfo();
				Log.e("error", errText);
			}
		}
	}
	
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// The client is built only when none exists, so a repeated activate just swaps in the new
		// listener.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(
					getApplicationContext());
			mLocationOption = new AMapLocationClientOption();
			mlocationClient.setLocationListener(this);
			mLocationOption
					.setLocationMode(AMapLocationMode.Hight_Accuracy);
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		}
	}
	
	@Override
	public void deactivate() {
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
		mLocationOption = null;
	}
	@Override
	public void onMapClick(LatLng arg0) {
		// A map tap toggles the drawer. Opening also shows the confirm button right away, while
		// closing leaves hiding it to the close listener.
		if (!mDrawer.isOpened()) {
			mDrawer.animateOpen();
			btn_ok_setting.setVisibility(View.VISIBLE);
		}else {
			mDrawer.animateClose();
		}
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		return true;
	}
}
