/*
 * Shows an AMap map centred on the device's location, replays a fixed ten-point route as a growing
 * green line with a moving marker, and offers a popup with a calendar and an hour picker for
 * choosing a date and a start and end time. onCreate inflates the popup, then initview binds the
 * popup and page views; after that the map is configured, the location source is wired through
 * activate and onLocationChanged, and latlngList is filled. Pressing btn_start posts runnableRef,
 * which calls carRun once per second, and carRun calls setUpMap to draw one segment. The route
 * index current, the moving marker and the handler are shared between these steps. The header date
 * can be stepped a day at a time through ll_jia and ll_jian, and the bottom tabs are highlighted
 * through select and clear.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity registers itself as the location source, location listener, marker, map, POI and
 * view click listener, so all of these callbacks read and write the same fields below.
 */
public class GaodeMapActivity<LocationManagerProxy> extends Activity
		implements AMapLocationListener, LocationSource, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, Animation.AnimationListener,
		View.OnClickListener, AMap.OnMapClickListener, AMap.OnPOIClickListener {

	private PickerScrollView pickerscrlllview;
	private RelativeLayout picker_rel;
	private Button bt_yes, btn_start, btn_starta, btn_stop;
	private Button bt_yes1;
	private Polyline mVirtureRoad;
	private Marker marker03;
	private Marker mMoveMarker;
	private ImageView iv_location, iv_navigation, iv_crawl, iv_path;
	private MapView mapView;
	private AMap map;
	private LinearLayout backLayout, ll_jia, ll_jian, ll_crawl, ll_dataa, ll_path, ll_navigation, ll_ll, rl_rl,
			ll_data;
	private TextView tv_crawl, tv_navigation, tv_path, tv_day_afte, tv_time_start, tv_time_end, tv_homepage, tv_start,
			tv_end;
	Context context;
	private String city;
	private SimpleDateFormat format;
	private CalendarView calendar;
	private ImageButton calendarLeft;
	private TextView calendarCenter;
	private ImageButton calendarRight;
	private Button btn_cancel, btn_ok;
	private PopupWindow mPopupWindow;
	private View popupView;
	public double latitude;
	public double longitude;
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private Long timeaa0;
	private String que;
	private String jiedao;

	private static final double DISTANCE = 0.0001;// 每次移动距离
	private static final int TIME_INTERVAL = 80;// 每次移动时间间隔

	private final int ROUTE_TYPE_WALK = 3;
	/**
	 * Ten route points in two rows of five: the first five share one latitude and the next five
	 * another, and within each row the longitude rises by 4 degrees from point to point.
	 */
	private static final LatLng marker1 = new LatLng(39.24426, 100.18322);
	private Marker marker = null;
	private static final LatLng marker2 = new LatLng(39.24426, 104.18322);
	private static final LatLng marker3 = new LatLng(39.24426, 108.18322);
	private static final LatLng marker4 = new LatLng(39.24426, 112.18322);
	private static final LatLng marker5 = new LatLng(39.24426, 116.18322);

	private static final LatLng marker6 = new LatLng(36.24426, 100.18322);
	private static final LatLng marker7 = new LatLng(36.24426, 104.18322);
	private static final LatLng marker8 = new LatLng(36.24426, 108.18322);
	private static final LatLng marker9 = new LatLng(36.24426, 112.18322);
	private static final LatLng marker10 = new LatLng(36.24426, 116.18322);
	/**
	 * Index of the next route point that runnableRef will draw; it is reset to 0 only on a
	 * restarting press of btn_start.
	 */
	private int current;
	/**
	 * Tab text colours that clear and select apply, read from resources in initview.
	 */
	private int selected;
	private int unselected;
	private ArrayList<String> datee;
	private String shijian;
	private String[] name;
	private List<Pickers> list;

	private LatLng olGeoPoint;
	private LatLng lat;
	int a = 1;
	int b;
	int i = 0;
	private int cb;
	private int dd;
	/**
	 * Flipped on every press of btn_start; when it is false, the press restarts playback from
	 * index 0, and when it is true, the press resumes from the current index.
	 */
	boolean isonefrist = false;

	public Handler timer = new Handler();
	public Runnable runnable = null;

	SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
	Date curDate = new Date(System.currentTimeMillis());
	/**
	 * The offsets are steps of 82800000 ms (23 hours), so curDate1 to curDate6 lie 23 to 138 hours
	 * before now.
	 */
	Date curDate1 = new Date(System.currentTimeMillis() - 82800000L);
	Date curDate2 = new Date(System.currentTimeMillis() - 165600000L);
	Date curDate3 = new Date(System.currentTimeMillis() - 248400000L);
	Date curDate4 = new Date(System.currentTimeMillis() - 331200000L);
	Date curDate5 = new Date(System.currentTimeMillis() - 414000000L);
	Date curDate6 = new Date(System.currentTimeMillis() - 496800000L);
	/**
	 * Today's date in the header format; initview shows it in tv_homepage.
	 */
	String str = formatter.format(curDate);

	/**
	 * Draws one green geodesic segment from the previous route point to the point at current; at
	 * index 0 the previous point is the point itself, so the segment has zero length.
	 */
	private void setUpMap(int current) {
		LatLng replayGeoPoint = latlngList.get(current);
		if (current < latlngList.size()) {
			olGeoPoint = latlngList.get(current > 0 ? current - 1 : current);
		}
		map.addPolyline(new PolylineOptions().add(olGeoPoint, replayGeoPoint).geodesic(true).color(Color.GREEN));

	}

	/**
	 * Replaces the playback marker: the old marker is destroyed, the segment for this index is
	 * drawn, and a new launcher-icon marker is added, centred on the point by the 0.5/0.5 anchor.
	 */
	private void carRun(int current) {
		LatLng replayGeoPoint = latlngList.get(current);
		if (marker != null) {
			marker.destroy();
		}
		if (current <= latlngList.size()) {
			int i = current + 1;
			setUpMap(current);
		}
		MarkerOptions m1 = new MarkerOptions().position(replayGeoPoint);
		m1.title("起点").snippet(" ");
		BitmapDescriptor ico = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher));
		m1.icon(ico).anchor(0.5f, 0.5f);
		marker = map.addMarker(m1);
	}

	private Handler handler = new Handler();
	/**
	 * Each tick draws the point at current, advances the index and reposts itself after 1000 ms;
	 * with ten points it runs ten times and then stops reposting, leaving the full line on the
	 * map.
	 */
	private Runnable runnableRef = new Runnable() {
		@Override
		public void run() {
			if (current < latlngList.size()) {
				carRun(current++);
				handler.postDelayed(runnableRef, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gaode_map);
		context = this;
		/**
		 * 创建PopupWindow
		 */
		popupView = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
		mPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true); // 设置PopupWindow可触摸
		mPopupWindow.setFocusable(true); // 获取焦点
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置背景透明
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.update();
		// initview also calls select(0), so the tab views must be bound by then; it does this
		// binding itself before the call.
		initview();

		format = new SimpleDateFormat("yyyy-MM-dd");
		calendar = (CalendarView) popupView.findViewById(R.id.calendar);
		calendar.setSelectMore(false); // 单选
		calendarLeft = (ImageButton) popupView.findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) popupView.findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) popupView.findViewById(R.id.calendarRight);
		btn_cancel = (Button) popupView.findViewById(R.id.btn_cancel);
		btn_ok = (Button) popupView.findViewById(R.id.btn_ok);
		tv_start = (TextView) popupView.findViewById(R.id.tv_start);
		tv_end = (TextView) popupView.findViewById(R.id.tv_end);
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		tv_start.setOnClickListener(this);
		tv_end.setOnClickListener(this);
		btn_ok.setBackgroundColor(Color.parseColor("#8fc31f"));
		// The calendar starts at a fixed date; if parsing fails, the stack trace is printed and
		// the calendar keeps whatever date it had before.
		try {
			Date date = format.parse("2015-01-01");
			calendar.setCalendarData(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// getYearAndmonth is split on "-" and its first two parts are shown as year and month; the
		// left and right arrows below use the same format.
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
		calendarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] ya = calendar.clickLeftMonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});
		calendarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] ya = calendar.clickRightMonth().split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});

		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			@Override
			public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
				// A tap on a calendar day writes that day, in the 年月日 format, into the header,
				// where ll_jia and ll_jian later read it.
				tv_homepage.setText(formatter.format(downDate));

			}
		});

		// 地图
		mapView = (MapView) findViewById(R.id.map);
		// The MapView lifecycle calls in onResume, onPause, onDestroy and onSaveInstanceState
		// continue what this call begins.
		mapView.onCreate(savedInstanceState);// 此方法必须调用
		map = mapView.getMap();
		// Several camera moves follow: this one zooms to 10, initLocationService zooms to 15, and
		// the newLatLngZoom call further down, which runs last, centres on the first route point
		// at zoom 12.
		map.moveCamera(CameraUpdateFactory.zoomTo(10));

		map.setOnPOIClickListener(this);
		map.setOnMarkerClickListener(this);
		map.setOnMapClickListener(this);
		initLocationService();

		// Points are added in playback order; runnableRef walks them from index 0 upward.
		latlngList.add(marker1);
		latlngList.add(marker2);
		latlngList.add(marker3);
		latlngList.add(marker4);
		latlngList.add(marker5);

		latlngList.add(marker6);
		latlngList.add(marker7);
		latlngList.add(marker8);
		latlngList.add(marker9);
		latlngList.add(marker10);

		float totalDistance = 0;
		// Sums the straight-line distance of the nine consecutive pairs, which gives the route
		// length in metres.
		for (int i = 0; i < latlngList.size() - 1; i++) {
			totalDistance += AMapUtils.calculateLineDistance(latlngList.get(i), latlngList.get(i + 1));
		}

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker1, 12));

		// 绘制圆形
		map.addCircle(new CircleOptions().center(marker1).radius(800).strokeColor(
				Color.parseColor("#8ac5ff")).fillColor(Color.argb(65, 166, 210, 255)).strokeWidth(25));

	}

	@Override
	public boolean hasWindowFocus() {
		// Reports focus as always present, whatever the real window state is.
		return true;
	}

	private void initview() {
		picker_rel = ((RelativeLayout) popupView.findViewById(R.id.picker_rel));
		picker_rel.setBackgroundColor(0);
		pickerscrlllview = (PickerScrollView) popupView.findViewById(R.id.pickerscrlllview);
		bt_yes = (Button) popupView.findViewById(R.id.picker_yes);
		bt_yes1 = (Button) popupView.findViewById(R.id.picker_yes1);
		pickerscrlllview.setOnSelectListener(pickerListener);
		bt_yes.setOnClickListener(onClickListener);
		bt_yes1.setOnClickListener(onClickListener);

		iv_location = (ImageView) findViewById(R.id.iv_location);
		backLayout = (LinearLayout) findViewById(R.id.gaode_back);
		btn_stop = (Button) findViewById(R.id.btn_stop);
		btn_start = (Button) findViewById(R.id.btn_start);
		btn_starta = (Button) findViewById(R.id.btn_starta);
		ll_jia = (LinearLayout) findViewById(R.id.ll_jia);
		ll_jian = (LinearLayout) findViewById(R.id.ll_jian);
		ll_path = (LinearLayout) findViewById(R.id.ll_path);
		ll_navigation = (LinearLayout) findViewById(R.id.ll_navigation);
		ll_crawl = (LinearLayout) findViewById(R.id.ll_crawl);
		ll_data = (LinearLayout) findViewById(R.id.ll_data);
		ll_dataa = (LinearLayout) findViewById(R.id.ll_dataa);
		ll_ll = (LinearLayout) findViewById(R.id.ll_ll);
		rl_rl = (LinearLayout) findViewById(R.id.rl_rl);
		iv_navigation = ((ImageView) findViewById(R.id.iv_navigation));
		iv_crawl = ((ImageView) findViewById(R.id.iv_crawl));
		iv_path = ((ImageView) findViewById(R.id.iv_path));
		tv_path = (TextView) findViewById(R.id.tv_path);
		tv_crawl = (TextView) findViewById(R.id.tv_crawl);
		tv_navigation = (TextView) findViewById(R.id.tv_navigation);
		tv_homepage = (TextView) findViewById(R.id.tv_homepage);
		tv_day_afte = (TextView) findViewById(R.id.tv_day_afte);
		tv_time_start = (TextView) findViewById(R.id.tv_time_start);
		tv_time_end = (TextView) findViewById(R.id.tv_time_end);
		iv_location.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		ll_jia.setOnClickListener(this);
		ll_jian.setOnClickListener(this);
		ll_dataa.setOnClickListener(this);
		ll_crawl.setOnClickListener(this);
		ll_path.setOnClickListener(this);
		ll_navigation.setOnClickListener(this);
		btn_start.setOnClickListener(this);
		btn_starta.setOnClickListener(this);
		btn_stop.setOnClickListener(this);
		rl_rl.setOnClickListener(this);

		selected = getResources().getColor(R.color.title_bg);
		unselected = getResources().getColor(R.color.unselected);
		tv_homepage.setText(str);
		list = new ArrayList<Pickers>();
		// Hour labels for the picker, each wrapped in a Pickers item with "0" as its second
		// argument; whatever item is later selected, its label becomes shijian.
		name = new String[] { "1：00", "2：00", "3：00", "4：00", "6：00", "7：00", "8：00", "9：00", "10：00", "11：00",
				"12：00", "13：00", "14：00", "15：00", "16：00", "17：00", "18：00", "19：00", "20：00", "21：00", "22：00",
				"23：00", "24：00" };
		for (int i = 0; i < name.length; i++) {
			list.add(new Pickers(name[i], "0"));
		}

		/**
		 * 设置选择的数据
		 */
		pickerscrlllview.setData(list);
		pickerscrlllview.setSelected(0);
		select(0);

	}

	PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {

		@Override
		public void onSelect(Pickers pickers) {
			// Keeps the last scrolled-to label, which bt_yes copies into tv_start or tv_end.
			shijian = pickers.getShowConetnt();
		}
	};

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is set to 1 by the tv_start click and to 2 by the tv_end click in onClick,
			// so it decides which field bt_yes fills; bt_yes1 closes the picker without writing
			// anything.
			int pickerField = (Integer) picker_rel.getTag();
			switch (pickerField) {
			case 1:
				if (v == tv_start) {// 开始时间
					picker_rel.setVisibility(View.VISIBLE);
					picker_rel.setBackgroundColor(0);
				} else if (v == bt_yes) {
					tv_start.setText(shijian);
					picker_rel.setVisibility(View.GONE);
				} else if (v == bt_yes1) {
					picker_rel.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (v == tv_end) {// 结束时间
					picker_rel.setVisibility(View.VISIBLE);
					picker_rel.setBackgroundColor(0);
				} else if (v == bt_yes) {
					tv_end.setText(shijian);
					picker_rel.setVisibility(View.GONE);
				} else if (v == bt_yes1) {
					picker_rel.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 初始化定位服务
	 */
	private void initLocationService() {
		// Styles the my-location layer and makes this activity its source;
		// map.setMyLocationEnabled(true) is what leads AMap to call activate. The iv_location
		// button runs this method again.
		if (map != null) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			// 自定义定位蓝点图标
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.point3));
			// 自定义精度范围的圆形边框颜色
			myLocationStyle.strokeColor(Color.parseColor("#8ac5ff"));
			// 设置圆形的填充颜色（淡蓝）
			myLocationStyle.radiusFillColor(Color.argb(65, 166, 210, 255));
			// 自定义精度范围的圆形边框宽度
			myLocationStyle.strokeWidth(1);
			// 将自定义的 myLocationStyle 对象添加到地图上
			map.setMyLocationStyle(myLocationStyle);
			map.setMyLocationRotateAngle(180);
			// 设置定位监听
			map.setLocationSource(this);

			map.getUiSettings().setMyLocationButtonEnabled(false);
			// 是否可触发定位并显示定位层
			map.setMyLocationEnabled(true);
			map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
			map.moveCamera(CameraUpdateFactory.zoomTo(15));
			map.getUiSettings().setTiltGesturesEnabled(false);
			map.getUiSettings().setScaleControlsEnabled(true);
			map.getUiSettings().setZoomControlsEnabled(true);
		}
	}

	@Override
	protected void onResume() {
		// The MapView is resumed before the activity's own onResume.
		mapView.onResume();
		super.onResume();

	}

	@Override
	protected void onPause() {
		mapView.onPause();
		// Stopping location here also clears mListener, so any location callback that still
		// arrives is ignored until activate runs again.
		deactivate();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 位置发生改变，该方法在定位成功后，会自动会调。在这个位置设置新的位置
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Address and coordinate fields are updated before the error code is checked, so they
		// change even on a failed fix; only a fix with error code 0 is passed on to move the
		// location dot.
		if (aLocation != null && mListener != null) {
			city = aLocation.getCity();
			que = aLocation.getDistrict();
			jiedao = aLocation.getStreet();
			latitude = aLocation.getLatitude();
			longitude = aLocation.getLongitude();
			if (aLocation != null && aLocation.getErrorCode() == 0) {
				// 显示系统小蓝点
				mListener.onLocationChanged(aLocation);
			} else {
				String errText = "failed to locate," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
				Log.e("error", errText);
			}
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The client is built only while mlocationClient is null; deactivate sets it back to null,
		// so each activate after a pause creates and starts a new client.
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(getApplicationContext());
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			// 启动定位
			mlocationClient.startLocation();

		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (mlocationClient != null) {
			// stopLocation comes before onDestroy so updates stop before the client is released;
			// both references are then dropped.
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
		mLocationOption = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// OK and Cancel swap highlight colours, so the button pressed last appears active.
			btn_ok.setTextColor(Color.parseColor("#ffffff"));
			btn_ok.setBackgroundColor(Color.parseColor("#8fc320"));
			btn_cancel.setTextColor(Color.parseColor("#e0e0e0"));
			btn_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
			// The trimmed start and end times from the popup are copied into the page's time
			// labels before the popup closes.
			String st = tv_end.getText().toString();
			st = st.trim();
			String sts = tv_start.getText().toString();
			sts = sts.trim();
			tv_time_end.setText(st);
			tv_time_start.setText(sts);
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;
		case R.id.iv_location:
			initLocationService();
			break;
		case R.id.gaode_back:
			finish();
			break;
		case R.id.btn_cancel:
			btn_cancel.setTextColor(Color.parseColor("#ffffff"));
			btn_cancel.setBackgroundColor(Color.parseColor("#8fc320"));
			btn_ok.setTextColor(Color.parseColor("#e0e0e0"));
			btn_ok.setBackgroundColor(Color.parseColor("#ffffff"));
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
			break;

		case R.id.ll_jia:
			tv_day_afte.setTextColor(Color.parseColor("#8fc31f"));
			// Keeps only the digits of the header date, for example "yyyy年MM月dd日" becomes an
			// eight-digit yyyyMMdd string that the parser below accepts.
			String dateText = tv_homepage.getText().toString();
			dateText = dateText.trim();
			String digit = "";
			if (dateText != null && !"".equals(dateText)) {
				for (int i = 0; i < dateText.length(); i++) {
					if (dateText.charAt(i) >= '0' && dateText.charAt(i) <= '9') {
						digit = digit + dateText.charAt(i);
					}
				}
			}
			dateText = digit;
			Calendar c = Calendar.getInstance();
			SimpleDateFormat sdf;
			Date d;
			try {
				sdf = new SimpleDateFormat("yyyyMMdd");
				d = sdf.parse(dateText);
				c.setTime(d);
				Long timeInMillis = c.getTimeInMillis();
				// Midnight of day D minus 23 hours is 01:00 on day D-1, so the header moves back
				// one day; the move is accepted only if the result is no later than now and no
				// more than 161 hours (seven 23-hour steps) before now.
				Long timeaa = timeInMillis - 23 * 60 * 60 * 1000;
				if (timeaa <= System.currentTimeMillis()
						&& timeaa >= System.currentTimeMillis() - 161 * 60 * 60 * 1000) {
					Date date = new Date(timeaa);
					sdf = new SimpleDateFormat("yyyy年MM月dd日");
					String dateTime = sdf.format(date);
					tv_homepage.setText(dateTime + "");
				}

				break;
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			break;
		case R.id.ll_dataa:
			mPopupWindow.showAsDropDown(v);

			break;
		case R.id.ll_jian:
			// Same digit extraction as in the ll_jia case; the variables declared there are reused
			// here.
			dateText = tv_homepage.getText().toString();
			dateText = dateText.trim();
			digit = "";
			if (dateText != null && !"".equals(dateText)) {
				for (int i = 0; i < dateText.length(); i++) {
					if (dateText.charAt(i) >= '0' && dateText.charAt(i) <= '9') {
						digit = digit + dateText.charAt(i);
					}
				}
			}
			dateText = digit;
			c = Calendar.getInstance();
			try {
				sdf = new SimpleDateFormat("yyyyMMdd");
				d = sdf.parse(dateText);
				c.setTime(d);
				Long timeInMillis = c.getTimeInMillis();
				// Midnight of day D plus 46 hours is 22:00 on day D+1, so the header moves forward
				// one day; the move is accepted only while the result is at most 23 hours past
				// now, which lets it reach tomorrow but no later.
				timeaa0 = timeInMillis + 46 * 60 * 60 * 1000;
				if (timeaa0 <= System.currentTimeMillis() + 23 * 60 * 60 * 1000) {
					Date date = new Date(timeaa0);
					sdf = new SimpleDateFormat("yyyy年MM月dd日");
					String dateTime = sdf.format(date);
					tv_homepage.setText(dateTime + "");
				}
				// When the new date lies in the coming 23 hours, tv_day_afte is greyed; ll_jia
				// sets it back to green.
				if (System.currentTimeMillis() < timeaa0
						&& timeaa0 <= System.currentTimeMillis() + 23 * 60 * 60 * 1000) {
					tv_day_afte.setTextColor(Color.parseColor("#e0e0e0"));
				}

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			break;
		case R.id.btn_start:
			// Start hides itself and shows btn_starta, which pauses playback.
			btn_start.setVisibility(View.GONE);
			btn_starta.setVisibility(View.VISIBLE);
			if (!isonefrist) {
				isonefrist = true;
				// A restarting press rewinds to the first route point before posting the runnable.
				current = 0;
				if (marker != null && !"".equals(marker) && marker.isInfoWindowShown()) {
					marker.hideInfoWindow();
				}
				handler.post(runnableRef);
			} else {
				isonefrist = false;
				if (marker.isInfoWindowShown()) {
					marker.hideInfoWindow();
				}
				// A resuming press keeps current, so playback continues from where btn_starta
				// stopped it.
				handler.post(runnableRef);
			}

			break;
		case R.id.btn_starta:
			btn_starta.setVisibility(View.GONE);
			btn_start.setVisibility(View.VISIBLE);
			// Removing the pending callback freezes playback; current keeps its value for the next
			// press of btn_start.
			handler.removeCallbacks(runnableRef);
			break;
		case R.id.btn_stop:
			handler.removeCallbacks(runnableRef);
			// map.clear removes every overlay, including the route segments, the playback marker
			// and the 800-metre circle; they are not redrawn here.
			map.clear();
			btn_stop.setVisibility(View.GONE);
			btn_start.setVisibility(View.GONE);
			btn_starta.setVisibility(View.GONE);
			ll_path.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_path:
			// Selects the path tab and shows the playback buttons with Start visible and Pause
			// hidden.
			select(0);
			ll_data.setVisibility(View.VISIBLE);

			btn_stop.setVisibility(View.VISIBLE);
			btn_start.setVisibility(View.VISIBLE);
			btn_starta.setVisibility(View.GONE);
			ll_path.setVisibility(View.GONE);
			break;
		case R.id.ll_crawl:
			ll_data.setVisibility(View.VISIBLE);
			// Opens the fence list screen and resets this page's controls; the tab highlight still
			// goes to index 0.
			Intent intent = new Intent(getApplicationContext(), ElectronicFenceListActivity.class);
			startActivity(intent);

			btn_starta.setVisibility(View.VISIBLE);
			ll_path.setVisibility(View.VISIBLE);
			ll_data.setVisibility(View.GONE);
			btn_stop.setVisibility(View.GONE);
			btn_start.setVisibility(View.GONE);
			select(0);
			break;
		case R.id.ll_navigation:
			// Clears all overlays before opening the route planning screen.
			map.clear();

			Intent intentdaohang = new Intent(getApplicationContext(), DaohangActivity.class);
			startActivity(intentdaohang);
			select(0);

			break;
		case R.id.tv_start:
			picker_rel.setVisibility(View.VISIBLE);

			// Marks the picker as serving the start time; onClickListener reads this tag.
			picker_rel.setTag(1);
			break;

		case R.id.tv_end:
			picker_rel.setVisibility(View.VISIBLE);

			picker_rel.setTag(2);
			break;
		default:
			break;
		}
	}

	private ProgressDialog progDialog = null;// 进度显示条

	/**
	 * 显示进度框
	 */
	private void showProgressDialog() {
		// The dialog is created once and reused, and its style and message are set again before
		// each show.
		if (progDialog == null) {
			progDialog = new ProgressDialog(this);
		}
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在搜索");
		progDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * 点击地图
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		// A map tap removes every overlay and swaps the two panels: ll_ll is shown and rl_rl is
		// hidden.
		map.clear();
		ll_ll.setVisibility(View.VISIBLE);
		rl_rl.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onCameraChange(CameraPosition position) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {

	}

	@Override
	public void onMapLoaded() {

	}

	/**
	 * 方法必须重写 信息窗口点击后被调用
	 */
	@Override
	public void onInfoWindowClick(Marker clickedMarker) {

	}

	/**
	 * 方法必须重写 当marker被点击时调用
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (map != null) {
			// Only marker03 gets the grow animation; a toast is shown for any marker.
			if (marker.equals(marker03)) {
				growInto(marker);
			}
			ToastUtil.showToast(this, "dianj");
		}
		// Returning false leaves the map's default marker handling, such as showing the info
		// window, in place.
		return false;
	}

	private void growInto(final Marker marker) {
		// The marker is hidden until the first frame with a non-zero size, so it never flashes at
		// full size.
		marker.setVisible(false);
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		final Bitmap bitMap = marker.getIcons().get(0).getBitmap();
		final int width = bitMap.getWidth();
		final int height = bitMap.getHeight();
		final Interpolator interpolator = new AccelerateInterpolator();

		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				// Scales the 250 ms time with an accelerating curve; for example, 125 ms elapsed
				// gives an input of 0.5, which the default AccelerateInterpolator squares to 0.25,
				// so a 100 px icon is drawn at 25 px.
				float t = interpolator.getInterpolation((float) elapsed / 250);
				if (t > 1)
					t = 1;
				int scaledWidth = (int) (width * t);
				int scaledHeight = (int) (height * t);
				if (scaledWidth > 0 && scaledHeight > 0) {
					marker.setIcon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitMap, scaledWidth,
							scaledHeight, true)));
					marker.setVisible(true);
					// Frees the bitmap from the previous frame before keeping a reference to the
					// new one, so only one scaled copy stays alive at a time.
					if (lastMarkerBitMap != null && !lastMarkerBitMap.isRecycled()) {
						lastMarkerBitMap.recycle();
					}
					ArrayList<BitmapDescriptor> list = marker.getIcons();
					if (list != null && list.size() > 0) {
						lastMarkerBitMap = marker.getIcons().get(0).getBitmap();
					}
				}
				// Frames repeat about every 16 ms until t reaches 1; the last frame frees the
				// scaled bitmap and restores the original full-size icon.
				if (t < 1.0 && count < 10) {
					handler.postDelayed(this, 16);
				} else {
					if (lastMarkerBitMap != null && !lastMarkerBitMap.isRecycled()) {
						lastMarkerBitMap.recycle();
					}
					marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitMap));
					marker.setVisible(true);
				}
			}
		});
	}

	/**
	 * 自定义信息窗口的内容
	 */
	@Override
	public View getInfoContents(Marker marker) {
		// Both inflate methods fill their layout through render, which reads the title and snippet
		// TextViews by id.
		View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		render(marker, infoContent);
		return infoContent;
	}

	/**
	 * 自定义信息窗口
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);

		render(marker, infoWindow);
		return infoWindow;
	}

	/**
	 * 自定义view并且对view上的组件进行赋值
	 * 
	 * @param marker
	 * @param view
	 */
	public void render(Marker marker, View view) {
		// The title is drawn in red at size 15 and the snippet in green at size 20; a null value
		// shows empty text.
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
			titleUi.setTextSize(15);
			titleUi.setText(titleText);

		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, snippetText.length(), 0);
			snippetUi.setTextSize(20);
			snippetUi.setText(snippetText);
		} else {
			snippetUi.setText("");
		}
	}

	/**
	 * 选项卡
	 * 
	 * @param i
	 */
	private void select(int i) {
		// Every tab is reset first, so exactly one tab is highlighted for cases 0 to 2, and none
		// for any other value.
		clear();
		switch (i) {
		case 0:// 路径查询
			iv_path.setImageResource(R.drawable.ic_menu_deal_on);
			tv_path.setTextColor(selected);
			break;
		case 1:// 电子围栏
			iv_crawl.setImageResource(R.drawable.ic_menu_poi_on);
			tv_crawl.setTextColor(selected);
			break;
		case 2:// 路径规划
			iv_navigation.setImageResource(R.drawable.ic_menu_user_on);
			tv_navigation.setTextColor(selected);
			break;
		default:
			break;
		}
	}

	private void clear() {
		// Greys all three tab backgrounds, off icons and unselected text colours; select then
		// turns one tab back on.
		ll_navigation.setBackgroundColor(getResources().getColor(R.color.gray));
		ll_crawl.setBackgroundColor(getResources().getColor(R.color.gray));
		ll_path.setBackgroundColor(getResources().getColor(R.color.gray));
		iv_path.setImageResource(R.drawable.ic_menu_deal_off);
		iv_crawl.setImageResource(R.drawable.ic_menu_poi_off);
		iv_navigation.setImageResource(R.drawable.ic_menu_user_off);
		tv_navigation.setTextColor(unselected);
		tv_crawl.setTextColor(unselected);
		tv_path.setTextColor(unselected);
	}

	@Override
	public void onPOIClick(Poi poi) {

	}

	/**
	 * 根据两点算取角度
	 */
	private double getAngle(LatLng fromPt, LatLng toPt) {
		// The slope is latitude change over longitude change. A vertical segment returns 0 when
		// heading north and 180 when heading south.
		double slope = getSlope(fromPt, toPt);
		if (slope == Double.MAX_VALUE) {
			if (toPt.latitude > fromPt.latitude) {
				return 0;
			} else {
				return 180;
			}
		}
		float deltAngle = 0;
		// Adds 180 degrees when the latitude change and the slope have opposite signs, to tell
		// apart the two directions that share one atan value.
		if ((toPt.latitude - fromPt.latitude) * slope < 0) {
			deltAngle = 180;
		}
		double radio = Math.atan(slope);
		// For example, from (0,0) to (1,1) the slope is 1, no 180 is added, atan gives 45 degrees,
		// and the result is 45 - 90 = -45.
		double angle = 180 * (radio / Math.PI) + deltAngle - 90;
		return angle;
	}

	/**
	 * 根据点和斜率算取截距
	 */
	private double getInterception(double slope, LatLng point) {

		// Solves latitude = slope * longitude + b for b at the given point.
		double interception = point.latitude - slope * point.longitude;
		return interception;
	}

	private double getSlope(int i) {
		// Needs a point after index i on mVirtureRoad; otherwise it throws instead of reading past
		// the end.
		if (i + 1 >= mVirtureRoad.getPoints().size()) {
			throw new RuntimeException("index out of bonds");
		}
		LatLng startPoint = mVirtureRoad.getPoints().get(i);
		LatLng endPoint = mVirtureRoad.getPoints().get(i + 1);
		return getSlope(startPoint, endPoint);
	}

	/**
	 * 算取斜率
	 */
	private double getSlope(LatLng fromPt, LatLng toPt) {
		// Equal longitudes would divide by zero, so Double.MAX_VALUE stands for a vertical slope,
		// and the callers test for exactly this value.
		if (toPt.longitude == fromPt.longitude) {
			return Double.MAX_VALUE;
		}
		double slope = ((toPt.latitude - fromPt.latitude) / (toPt.longitude - fromPt.longitude));
		return slope;

	}

	/**
	 * 计算每次移动的距离
	 */
	private double getXMoveDistance(double slope) {
		if (slope == Double.MAX_VALUE) {
			return DISTANCE;
		}
		// Gives the step's longitude share of DISTANCE along the line; for example, slope 1 gives
		// 0.0001 / √2 ≈ 0.0000707 degrees. A vertical slope returns the whole DISTANCE.
		return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
	}

	/**
	 * Filled once in onCreate; the playback code reads it by index.
	 */
	private ArrayList<LatLng> latlngList = new ArrayList<LatLng>();
	private int count = 1;
	/**
	 * The scaled bitmap from the previous growInto frame, kept so that the next frame can recycle
	 * it.
	 */
	Bitmap lastMarkerBitMap = null;

}
