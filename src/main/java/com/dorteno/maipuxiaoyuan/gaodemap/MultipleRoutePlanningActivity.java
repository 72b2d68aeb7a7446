/*
 * Shows the driving routes from the user's current position to a destination passed in the
 * launching Intent, and lets the user pick one. onCreate reads the destination extras and the
 * start coordinates into one-element start and end lists and binds three option rows. Each
 * onResume asks AMapNavi to plan routes, and its listener callbacks deliver the result.
 * onCalculateMultipleRoutesSuccess draws one RouteOverLay per returned route, fills a row for each
 * strategy it knows, and stores that route's position in routeIds as the row's tag. A row tap, or
 * the automatic first choice, passes that position to changeRoute, which dims the other overlays
 * and selects the route on AMapNavi.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.dorteno.maipuxiaoyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 导航页面  高德导航
 */
public class MultipleRoutePlanningActivity extends Activity implements RouteSearch.OnRouteSearchListener, AMapNaviListener {
	// 地图
	private AMap amap;
	private Marker mStartMarker;
	private Object mEndMarker;
	private MapView mapView;
	// 导航
	private AMapNavi aMapNavi;
	private NaviLatLng startLatlng;
	private NaviLatLng endLatlng;

	// 起点、终点列表
	private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
	/**
	 * Keys are route ids from AMapNavi, or -1 for the single path drawn by
	 * onCalculateRouteSuccess; changeRoute looks overlays up by routeIds[index].
	 */
	private HashMap<Integer, RouteOverLay> routeOverlays = new HashMap<Integer, RouteOverLay>();

	/**
	 * Route ids in the order the multiple-route callback delivered them; row tags are positions in
	 * this array, not ids.
	 */
	private int[] routeIds;
	private int routeIndex; // 路径方案index
	// 显示
	private RelativeLayout rl_mode_1;
	private RelativeLayout rl_mode_2;
	private RelativeLayout rl_mode_3;
	private TextView tv_mode_title_1;
	private TextView tv_mode_title_2;
	private TextView tv_mode_title_3;
	private TextView tv_mode_time_1;
	private TextView tv_mode_time_2;
	private TextView tv_mode_time_3;
	private TextView tv_mode_distance_1;
	private TextView tv_mode_distance_2;
	private TextView tv_mode_distance_3;
	private RelativeLayout title_left_image;
	private TextView title_text;
	/**
	 * Set true by either success callback and false on failure; changeRoute does nothing but show
	 * a toast until it is true.
	 */
	private boolean calculateSuccess;
	private boolean chooseRouteSuccess;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiple_route_layout);
		TextView tv_distance = (TextView) this.findViewById(R.id.tv_distance);
		tv_distance.setText("To:" + getIntent().getStringExtra("poiResultTitle"));
		// 地图初始化
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.onCreate(savedInstanceState);
		amap = mapView.getMap();
		// 标记marker初始化
		mStartMarker = amap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start))));
		mEndMarker = amap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ease_back))));

		// 路径导航初始化 //路径规划监听
		aMapNavi = AMapNavi.getInstance(getApplicationContext());
		aMapNavi.setAMapNaviListener(this);
		// 终点经纬
		double endLatitude = Double.valueOf(getIntent().getStringExtra("poiResultLatitude"));
		double endLongitude = Double.valueOf(getIntent().getStringExtra("poiResultLongitude"));
		endLatlng = new NaviLatLng(endLatitude, endLongitude);
		// 起点经纬
		double currentLatitude = BaseApp.getInstance().getCurrentLatitude();
		double currentLongitude = BaseApp.getInstance().getCurrentLongitude();
		startLatlng = new NaviLatLng(currentLatitude, currentLongitude);
		Log.d("startLatlng", "-------" + startLatlng);
		Log.d("endLatlng", "-------" + endLatlng);
		startList.add(startLatlng);
		endList.add(endLatlng);
		rl_mode_1 = (RelativeLayout) findViewById(R.id.rl_mode_1);
		rl_mode_2 = (RelativeLayout) findViewById(R.id.rl_mode_2);
		rl_mode_3 = (RelativeLayout) findViewById(R.id.rl_mode_3);
		// One listener serves the three rows and the back button, dispatching on the view id.
		rl_mode_1.setOnClickListener(clickListener);
		rl_mode_2.setOnClickListener(clickListener);
		rl_mode_3.setOnClickListener(clickListener);

		tv_mode_title_1 = (TextView) findViewById(R.id.tv_mode_title_1);
		tv_mode_title_2 = (TextView) findViewById(R.id.tv_mode_title_2);
		tv_mode_title_3 = (TextView) findViewById(R.id.tv_mode_title_3);

		tv_mode_distance_1 = (TextView) findViewById(R.id.tv_mode_distance_1);
		tv_mode_distance_2 = (TextView) findViewById(R.id.tv_mode_distance_2);
		tv_mode_distance_3 = (TextView) findViewById(R.id.tv_mode_distance_3);

		tv_mode_time_1 = (TextView) findViewById(R.id.tv_mode_time_1);
		tv_mode_time_2 = (TextView) findViewById(R.id.tv_mode_time_2);
		tv_mode_time_3 = (TextView) findViewById(R.id.tv_mode_time_3);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("选择路径");

		title_left_image = (RelativeLayout) findViewById(R.id.title_left_image);
		title_left_image.setVisibility(View.VISIBLE);
		title_left_image.setOnClickListener(clickListener);
	}

	// 驾车多路径规划
	private void initcalculateDriveRoute() {
		// Plans from the single start to the single end with no waypoints, passing 13 as the
		// strategy argument; the result comes back through the listener callbacks.
		aMapNavi.calculateDriveRoute(startList, endList, null, 13);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Planning reruns on every resume, which is why onCalculateMultipleRoutesSuccess first
		// removes the overlays drawn by the previous run.
		initcalculateDriveRoute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Navigation is stopped before the navigator is destroyed, after the MapView has been torn
		// down.
		aMapNavi.stopNavi();
		aMapNavi.destroy();
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] ids) {
		Log.d("wzhrouteIds.length", "-------dfdfgh");
		if (routeOverlays != null) {
			for (RouteOverLay oldOverlay : routeOverlays.values()) {
				// Overlays must be taken off the map before the HashMap is cleared, otherwise
				// lines from an earlier run would stay drawn with nothing left to reach them.
				oldOverlay.removeFromMap();
			}
			routeOverlays.clear();
		}
		// Kept so changeRoute can turn a row tag (a position) back into a route id.
		routeIds = ids;
		Log.d("wzhrouteIds.length", "-------" + ids.length);
		HashMap<Integer, AMapNaviPath> paths = aMapNavi.getNaviPaths();
		for (int i = 0; i < ids.length; i++) {
			Log.d("wzhrouteIds.length", "--------" + ids.length);
			AMapNaviPath path = paths.get(ids[i]);
			Log.d("routeIds[i]", "--------" + ids[i]);
			Log.d("wzhgpath", "--------" + path);
			// Strategy 4 fills row 1 (时间优先), 0 fills row 2 (速度优先) and 2 fills row 3 (距离优先); any
			// other strategy gets no row but is still drawn. The tag is the loop position: with
			// ids {12, 13, 14} and path 13 having strategy 0, row 2 gets tag 1.
			switch (path.getStrategy()) {
			case 4:
				rl_mode_1.setTag(i);
				rl_mode_1.setVisibility(View.VISIBLE);
				tv_mode_title_1.setText("时间优先");
				// Length is turned into kilometres with two decimals, rounded half up: 12340
				// becomes 12.34f, shown as "12.34公里".
				tv_mode_distance_1.setText(new BigDecimal(path.getAllLength() / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP) + "公里");
				tv_mode_time_1.setText(dealTime(path.getAllTime()));
				findViewById(R.id.v_1).setVisibility(View.VISIBLE);
				break;
			case 2:
				rl_mode_3.setTag(i);
				rl_mode_3.setVisibility(View.VISIBLE);
				tv_mode_title_3.setText("距离优先");
				tv_mode_distance_3.setText(new BigDecimal(path.getAllLength() / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP) + "公里");
				tv_mode_time_3.setText(dealTime(path.getAllTime()));

				break;
			case 0:
				rl_mode_2.setTag(i);
				rl_mode_2.setVisibility(View.VISIBLE);
				tv_mode_title_2.setText("速度优先");
				tv_mode_distance_2.setText(new BigDecimal(path.getAllLength() / 1000f).setScale(2, BigDecimal.ROUND_HALF_UP) + "公里");
				tv_mode_time_2.setText(dealTime(path.getAllTime()));
				findViewById(R.id.v_2).setVisibility(View.VISIBLE);

				break;

			default:
				break;
			}
			// Every path gets a traffic-coloured overlay, stored under its route id so changeRoute
			// can find it.
			RouteOverLay routeOverLay = new RouteOverLay(amap, path, this);
			routeOverLay.setTrafficLine(true);
			routeOverLay.addToMap();
			routeOverlays.put(ids[i], routeOverLay);

		}
		// Reads ids[0], so at least one route id must have been delivered; the camera fits the
		// first route.
		RouteOverLay routeOverLay = routeOverlays.get(ids[0]);
		routeOverLay.zoomToSpan();
		calculateSuccess = true;
		// Picks a default route: the first row that isShown reports, checked in the order 1, 2, 3,
		// is highlighted in themeblue with a white title, and its tag is passed to changeRoute.
		// isShown is true only when the row and all its ancestors are visible.
		if (rl_mode_1.isShown()) {
			rl_mode_1.setBackgroundColor(getResources().getColor(R.color.themeblue));
			rl_mode_2.setBackgroundColor(getResources().getColor(R.color.white));
			rl_mode_3.setBackgroundColor(getResources().getColor(R.color.white));
			tv_mode_title_1.setTextColor(getResources().getColor(R.color.white));
			tv_mode_title_2.setTextColor(getResources().getColor(R.color.themeblue));
			tv_mode_title_3.setTextColor(getResources().getColor(R.color.themeblue));
			changeRoute(Integer.parseInt(rl_mode_1.getTag().toString()));
			Log.d("wzhisShown01", "---------" + rl_mode_1.getTag());
		} else if (rl_mode_2.isShown()) {
			rl_mode_1.setBackgroundColor(getResources().getColor(R.color.white));
			rl_mode_2.setBackgroundColor(getResources().getColor(R.color.themeblue));
			rl_mode_3.setBackgroundColor(getResources().getColor(R.color.white));
			tv_mode_title_1.setTextColor(getResources().getColor(R.color.themeblue));
			tv_mode_title_2.setTextColor(getResources().getColor(R.color.white));
			tv_mode_title_3.setTextColor(getResources().getColor(R.color.themeblue));
			changeRoute(Integer.parseInt(rl_mode_2.getTag().toString()));
			Log.d("wzhisShown02", "---------" + rl_mode_2.getTag());

		} else if (rl_mode_3.isShown()) {
			rl_mode_1.setBackgroundColor(getResources().getColor(R.color.white));
			rl_mode_2.setBackgroundColor(getResources().getColor(R.color.white));
			rl_mode_3.setBackgroundColor(getResources().getColor(R.color.themeblue));
			tv_mode_title_1.setTextColor(getResources().getColor(R.color.themeblue));
			tv_mode_title_2.setTextColor(getResources().getColor(R.color.themeblue));
			tv_mode_title_3.setTextColor(getResources().getColor(R.color.white));
			changeRoute(Integer.parseInt(rl_mode_3.getTag().toString()));
			Log.d("wzhisShown03", "---------" + rl_mode_3.getTag());

		}
	}

	// 交换轨迹
	private void changeRoute(int index) {
		// Guards against selection before any route result has arrived.
		if (!calculateSuccess) {
			Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
			return;
		}
		// Every overlay is dimmed to 0.5 and the chosen one is then set to 0, so it is the only
		// one that stands out. With routeIds {12, 13, 14} and index 1, route 13 is chosen.
		Iterator iter = routeOverlays.values().iterator();
		while (iter.hasNext()) {
			RouteOverLay temp = (RouteOverLay) iter.next();
			temp.setTransparency(0.5f);
		}
		routeOverlays.get(routeIds[index]).setTransparency(0);
		Log.d("------setTransparency------", "---setTransparency-----" + index);
		// Tells the navigator which planned route later navigation should use.
		aMapNavi.selectRouteId(routeIds[index]);
		chooseRouteSuccess = true;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each row branch highlights itself, resets the other two rows to white with themeblue
			// titles, and selects the route whose position it stored as its tag. Those tags are
			// set only in onCalculateMultipleRoutesSuccess.
			switch (v.getId()) {
			case R.id.rl_mode_1:
				rl_mode_1.setBackgroundColor(getResources().getColor(R.color.themeblue));
				rl_mode_2.setBackgroundColor(getResources().getColor(R.color.white));
				rl_mode_3.setBackgroundColor(getResources().getColor(R.color.white));
				tv_mode_title_1.setTextColor(getResources().getColor(R.color.white));
				tv_mode_title_2.setTextColor(getResources().getColor(R.color.themeblue));
				tv_mode_title_3.setTextColor(getResources().getColor(R.color.themeblue));
				changeRoute(Integer.parseInt(v.getTag().toString()));
				break;
			case R.id.rl_mode_2:
				rl_mode_1.setBackgroundColor(getResources().getColor(R.color.white));
				rl_mode_2.setBackgroundColor(getResources().getColor(R.color.themeblue));
				rl_mode_3.setBackgroundColor(getResources().getColor(R.color.white));
				tv_mode_title_1.setTextColor(getResources().getColor(R.color.themeblue));
				tv_mode_title_2.setTextColor(getResources().getColor(R.color.white));
				tv_mode_title_3.setTextColor(getResources().getColor(R.color.themeblue));
				changeRoute(Integer.parseInt(v.getTag().toString()));
				break;
			case R.id.rl_mode_3:
				rl_mode_1.setBackgroundColor(getResources().getColor(R.color.white));
				rl_mode_2.setBackgroundColor(getResources().getColor(R.color.white));
				rl_mode_3.setBackgroundColor(getResources().getColor(R.color.themeblue));
				tv_mode_title_1.setTextColor(getResources().getColor(R.color.themeblue));
				tv_mode_title_2.setTextColor(getResources().getColor(R.color.themeblue));
				tv_mode_title_3.setTextColor(getResources().getColor(R.color.white));
				changeRoute(Integer.parseInt(v.getTag().toString()));
				break;
			case R.id.title_left_image:
				// The back button just closes this screen.
				finish();
				break;

			default:
				break;
			}
		}
	};

	public void goToActivity(View view) {
		// Forwards the same destination coordinate strings this activity received; the start point
		// is not passed along.
		Intent intent = new Intent(this, SimpleNaviActivity.class);
		intent.putExtra("poiResultLongitude", getIntent().getStringExtra("poiResultLongitude"));
		intent.putExtra("poiResultLatitude", getIntent().getStringExtra("poiResultLatitude"));
		startActivity(intent);
	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onStartNavi(int type) {

	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onCalculateRouteSuccess() {

		// Handles a single-route result: routeOverlays is emptied, then the path from getNaviPath
		// is drawn under key -1.
		routeOverlays.clear();
		AMapNaviPath path = aMapNavi.getNaviPath();
		drawRoutes(-1, path);
		Toast.makeText(getApplicationContext(), "CHENGGONG，errorcode＝", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 绘制路线
	 */
	private void drawRoutes(int routeId, AMapNaviPath path) {
		// Marks planning as successful, flattens the camera tilt to 0, then adds a
		// traffic-coloured overlay stored under routeId.
		calculateSuccess = true;
		amap.moveCamera(CameraUpdateFactory.changeTilt(0));
		RouteOverLay routeOverLay = new RouteOverLay(amap, path, this);
		routeOverLay.setTrafficLine(true);
		routeOverLay.addToMap();
		routeOverlays.put(routeId, routeOverLay);
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// Resetting the flag makes later row taps show the 请先算路 toast instead of selecting a
		// route.
		calculateSuccess = false;
		Toast.makeText(getApplicationContext(), "计算路线失败，errorcode＝" + errorInfo, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {
	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(final AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

	}

	@Override
	public void hideLaneInfo() {

	}

	/**
	 * Turns a duration in seconds into Chinese text. For example, 3725 gives 0 days, hours "01"
	 * and minutes "02", which yields "01时02分钟". Leftover seconds are not shown.
	 */
	public static String dealTime(long time) {
		StringBuffer returnString = new StringBuffer();
		long day = time / (60 * 60 * 24);
		long hours = (time % (60 * 60 * 24)) / (60 * 60);
		long minutes = (time % (60 * 60 * 24)) % (60 * 60) / 60;
		long seconds = (time % (60 * 60 * 24)) % (60 * 60) % 60;
		String dayStr = String.valueOf(day);
		String hoursStr = timeStrFormat(String.valueOf(hours));
		String minutesStr = timeStrFormat(String.valueOf(minutes));
		// Only the largest non-zero unit decides the form: days print days, hours and minutes;
		// hours print hours and minutes.
		if (!"0".equals(dayStr)) {
			returnString.append(dayStr).append("天").append(hoursStr).append("时").append(minutesStr).append("分钟");
		} else if (!"00".equals(hoursStr)) {
			returnString.append(hoursStr).append("时").append(minutesStr).append("分钟");
		} else if (!"00".equals(minutesStr)) {
			// Minutes are appended unpadded here, so 125 seconds gives "2分钟". Anything under 60
			// seconds falls through to the 请重新计算时间 message.
			returnString.append((time % (60 * 60 * 24)) % (60 * 60) / 60).append("分钟");
		} else {
			returnString.append("请重新计算时间");
		}
		return returnString.toString();
	}

	private static String timeStrFormat(String timeStr) {
		// Left-pads a one-digit value with "0", so "7" becomes "07"; longer strings are returned
		// unchanged.
		switch (timeStr.length()) {
		case 1:
			timeStr = "0" + timeStr;
			break;
		}
		return timeStr;
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

	}

	@Override
	@Deprecated
	public void onArriveDestination(NaviStaticInfo arg0) {

	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo arg0) {

	}

	@Override
	public void notifyParallelRoad(int i) {

	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {

	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat arg0) {

	}

}
