/*
 * Draws a student's evaluation progress as a vertical path of small points, milestone icons, badge
 * icons and score labels, and shows the student's avatar at the point matching their integral
 * score. On view creation it reads a session id from a file and posts it to the evaluation
 * endpoint. A response whose result is "100" is parsed into a bean, whose integral and five
 * category scores become shared fields that decide which icons are drawn lit. Every element is a
 * child of one RelativeLayout and is positioned only by padding derived from the display width and
 * the scroll view's measured height. settingstar, settingtext and settingpoin then add the
 * elements in that order, and after layout the head badge is placed over the point chosen from the
 * integral.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.AddScoreActivity;
import com.dorteno.maipuxiaoyuan.PingjiaActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.RegulationActivity;
import com.dorteno.maipuxiaoyuan.bean.PingjiaFragmentBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * All path elements share one parent, ll_linearlayout, and each is wrapped in its own full-width
 * RelativeLayout whose top-left padding is its pixel position, so no relative layout rules are
 * involved and every position comes from the width, height and hei fields.
 */
@SuppressLint("Recycle")
public class PingjiaFragment extends Fragment implements OnClickListener {
	/**
	 * Static value shared by all instances, passed as the imageID of the 100 label and of the hint
	 * bubbles; being below 1000 it selects the larger label dimension in generateSingle and sets
	 * that label's colour threshold.
	 */
	private static int id = 100;
	/**
	 * v is the fragment's own layout returned from onCreateView; v1 is a second inflation, made
	 * without a parent, that is only read for tv_shar.
	 */
	private View v, v1;
	/**
	 * Measured height of the scroll view in pixels from initView; vertical positions split it into
	 * 24 rows, so row r starts at height / 24 * r counted from the top, and row 23 is the
	 * low-score end.
	 */
	private int height;
	/**
	 * Half of one row, height / 48, added to many y positions to drop an element to the middle of
	 * its row; e.g. height 4800 gives rows of 200 px and hei 100.
	 */
	private int hei;
	/**
	 * Category scores in the fixed order culture, intel, labour, moral, physic; the badge checks
	 * only count how many entries reach a threshold, so the order does not affect them.
	 */
	List<Integer> arr = new ArrayList<Integer>();
	private LinearLayout ll_pingjia_jiedu;
	private LinearLayout ll_pingjia_xiangqing;
	private RelativeLayout ll_linearlayout;
	private ImageView ll_layout1;
	private TextView tv_text1;
	/**
	 * Display density from onCreateView, used by generatehead to turn dp margins into pixels; it
	 * is set before any response is handled because the request callback runs on the main thread
	 * after onCreateView returns.
	 */
	private float density;
	/**
	 * Hint bubbles for the three badges, created hidden in settingpoin and shown or hidden by its
	 * click listeners.
	 */
	private RelativeLayout newText888;
	private RelativeLayout newText1111;
	private RelativeLayout newText1515;
	/**
	 * Badge icon wrappers built in settingstar with image ids 888888, 111111 and 151515;
	 * settingpoin later finds those images by id to attach click listeners.
	 */
	private RelativeLayout newSingleRL888888;
	private RelativeLayout newSingleRL111;
	private RelativeLayout newSingleRL170;
	/**
	 * Display width in pixels from initView; x positions divide before multiplying, e.g. width
	 * 1080 gives width / 10 * 7 = 756 and width / 5 * 3 = 648, and width 1081 gives the same
	 * values.
	 */
	private int width;
	/**
	 * let and top hold the position of the path point chosen for the head badge, read once that
	 * point has been laid out.
	 */
	private int let;
	private TextView tv_shar;
	private int top;
	/**
	 * Session id read from sid.txt and sent as the request's only parameter.
	 */
	private String sid;
	/**
	 * Full avatar URL, BASE_URL followed by the student's avatar path, loaded into the head badge
	 * by generatehead.
	 */
	private String path;
	/**
	 * Starts as the integral and decides which icons and labels are drawn lit; at the end of
	 * settingpoin it is rewritten to the id of the path point that the head badge sits over.
	 */
	int number;
	/**
	 * Unchanged copy of the integral, used for the ranges that pick the head position and as the
	 * number printed in the head badge.
	 */
	int number02;

	private int height1;

	private int scrollHeigt;

	boolean isfirston = false;

	private ImageView iv;
	private TextView tv_my;
	private ImageView iv_homepage;
	private TextView tv_homepage;
	private ImageView prelod_iv;
	private ScrollView sv_scrollview;
	/**
	 * Parsed response, replaced by every response that reaches inintpingjia.
	 */
	private PingjiaFragmentBean pingjiafragmentbean;
	private int testsize;
	/**
	 * Five category scores copied from the bean; arr holds the same values so they can be counted
	 * in a loop.
	 */
	private int physic;
	private int labour;
	private int culture;
	private int intel;
	private int moral;

	/**
	 * Inflates the layout, marks this tab as selected in the host activity, reads the session id,
	 * then calls initView before initHttp because the response handler uses the views and sizes
	 * initView sets up.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.fragment_pingjia, container, false);
		// Inflated without a parent and never returned or added, so tv_shar refers to a view held
		// only by this fragment.
		v1 = inflater.inflate(R.layout.activity_add_score, container, false);
		tv_shar = (TextView) v1.findViewById(R.id.tv_shar);
		prelod_iv = (ImageView) v.findViewById(R.id.prelod_iv);
		// These four views belong to the host activity's layout, not to v; the activity's content
		// must already hold them, and here this tab's icon and text are set to the selected look
		// and the home tab to the unselected one.
		iv = (ImageView) getActivity().findViewById(R.id.iv_my);
		iv_homepage = (ImageView) getActivity().findViewById(R.id.iv_homepage);
		tv_my = (TextView) getActivity().findViewById(R.id.tv_my);
		tv_homepage = (TextView) getActivity().findViewById(R.id.tv_homepage);
		iv_homepage.setImageResource(R.drawable.home0);
		iv.setImageResource(R.drawable.access1);
		tv_my.setTextColor(Color.parseColor("#8fc31f"));
		tv_homepage.setTextColor(Color.parseColor("#9c9c9c"));

		// If reading fails the stack trace is printed and sid keeps its previous value, null on a
		// fresh instance, and the request is still sent.
		try {
			sid = FileUtils.read(getActivity(), "sid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		initView();
		initHttp();
		DisplayMetrics dm = new DisplayMetrics();

		// Only density is stored in a field; the other metrics read below stay local to this
		// method.
		dm = getResources().getDisplayMetrics();

		// 屏幕密度（0.75 / 1.0 / 1.5）

		density = dm.density;

		// 屏幕密度DPI（120 / 160 / 240）

		int densityDpi = dm.densityDpi;

		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;

		// 屏幕宽（像素，如：480px）

		int widthPixels = dm.widthPixels;

		// 屏幕高（像素，如：800px）

		int heightPixels = dm.heightPixels;
		return v;
	}

	/**
	 * Posts sid to the evaluation endpoint with AsyncHttpClient; the call returns at once and the
	 * handler's callbacks run later on the thread that created the handler, here the main thread,
	 * so they may touch views directly.
	 */
	private void initHttp() {
		String url = HttpUrlConfig.PINGJIAFRAGMENT;
		try {
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("sid", sid);
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				// A failed request only reaches the superclass handler, so the preload image and
				// the empty path stay as they were.
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Log.d("wzh", "----------" + content);
					try {
						// The result code is compared as a string, so it must arrive as a JSON
						// string; a numeric 100 would be returned by get as an Integer and match
						// neither branch, and codes other than 102 and 100 are ignored.
						JSONObject object = new JSONObject(content);
						if ("102".equals(object.get("result"))) {
							// Code 102 shows a no-data toast and builds nothing.
							ToastUtil.showToast(getActivity(), "暂无数据");
						} else if ("100".equals(object.get("result"))) {
							// Code 100 passes the raw content on, where Gson parses it a second
							// time into the bean.
							inintpingjia(content);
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
	 * Turns a successful response into view state: switches between the preload image and the
	 * scroll view, reads the avatar path, integral and five category scores into fields, then
	 * builds the path. The three builders run in a fixed order: settingpoin looks up badge images
	 * that settingstar creates, and later children draw over earlier ones.
	 */
	protected void inintpingjia(String content) {

		Gson gson = new Gson();
		pingjiafragmentbean = gson
				.fromJson(content, PingjiaFragmentBean.class);
		// A null bean keeps the preload image showing and hides the scroll view; otherwise the
		// path area is shown and the preload image is removed from layout.
		if (pingjiafragmentbean == null) {
			prelod_iv.setVisibility(View.VISIBLE);
			sv_scrollview.setVisibility(View.GONE);
		} else {
			prelod_iv.setVisibility(View.GONE);
			sv_scrollview.setVisibility(View.VISIBLE);
		}
		// The bean's avatar path is appended directly to BASE_URL, so any separator between them
		// must come from one of the two strings.
		path = new StringBuilder(HttpUrlConfig.BASE_URL).append(
				pingjiafragmentbean.student.getAvatar()).toString();

		culture = pingjiafragmentbean.student.getCulture();
		intel = pingjiafragmentbean.student.getIntel();
		// The badge counts below depend on these five entries.
		labour = pingjiafragmentbean.student.getLabour();
		moral = pingjiafragmentbean.student.getMoral();
		physic = pingjiafragmentbean.student.getPhysic();

		// arr is a field, so it is cleared before each successful response adds its five values.
		arr.clear();
		arr.add(culture);
		arr.add(intel);
		arr.add(labour);
		arr.add(moral);
		arr.add(physic);

		// number and number02 both start as the integral; only number is rewritten later.
		number = pingjiafragmentbean.student.getIntegral();
		number02 = pingjiafragmentbean.student.getIntegral();
		Log.d("wzhnumber", "------------" + number);
		// Every element is added with full width and wrap-content height; its position comes from
		// its own padding, so all wrappers start at the container's top-left and overlap.
		LinearLayout.LayoutParams LP_FW = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// settingstar and settingtext read the raw integral in number; settingpoin reads it too
		// before rewriting it at its end.
		settingstar(LP_FW);
		settingtext(LP_FW);
		settingpoin(LP_FW);

	}

	/**
	 * Builds the head badge: a background frame holding the avatar, loaded from path, with the
	 * integral printed over it. textleft and texttop become the wrapper's padding and therefore
	 * its position inside ll_linearlayout.
	 */
	private RelativeLayout generatehead(int imageID, int textleft, int texttop) {
		RelativeLayout layout_root_relative = new RelativeLayout(getContext());
		layout_root_relative.setPadding(textleft, texttop, 0, 0);

		RelativeLayout layout_sub_Lin = new RelativeLayout(getContext());
		layout_sub_Lin.setBackgroundResource(R.drawable.heade);
		TextView tv = new TextView(getContext());
		RelativeLayout.LayoutParams LP_WW = new RelativeLayout.LayoutParams(
				layout_root_relative.getWidth() - 25,
				layout_root_relative.getHeight() - 5);
		// Values of four digits or more get a 15 px left margin and smaller values 10 dp, e.g.
		// 1234 uses 15 px and 856 uses 10 * density; both sit 50 dp down.
		if (imageID >= 1000) {
			LP_WW.setMargins(15, (int) (50 * density), 0, 0);
			tv.setTextSize(getResources().getDimension(R.dimen.x3sp));
		} else {
			LP_WW.setMargins((int) (10 * density), (int) (50 * density), 0, 0);
			tv.setTextSize(getResources().getDimension(R.dimen.x3sp));
		}
		tv.setText(imageID + "");
		// The size set above is replaced here: values of 1000 or more use 4 dp converted to pixels
		// and smaller ones the DIMEN_9PX dimension, and setTextSize treats both numbers as scaled
		// pixels.
		if (imageID >= 1000) {
			tv.setTextSize(DensityUtils.dp2px(getContext(), 4));

		} else {
			tv.setTextSize(getResources().getDimension(R.dimen.DIMEN_9PX));
		}
		tv.setTextColor(Color.parseColor("#fcf73c"));
		tv.setLayoutParams(LP_WW);

		RelativeLayout.LayoutParams RL_MW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The frame is added with wrap-content size, so it grows to fit the 35 dp avatar and the
		// text added into it below.
		layout_root_relative.addView(layout_sub_Lin, RL_MW);

		RelativeLayout.LayoutParams WW = new RelativeLayout.LayoutParams(
				DensityUtils.dp2px(getContext(), 35),
				DensityUtils.dp2px(getContext(), 35));
		ImageView iv = new ImageView(getContext());

		// The avatar is added before the text, so the number draws over the picture.
		layout_sub_Lin.addView(iv);

		// Picasso loads the image asynchronously and fills iv when it arrives; until then the
		// frame shows its background and the number.
		Picasso.with(getActivity()).load(path).into(iv);
		WW.setMargins(4, 4, 0, 0);
		iv.setLayoutParams(WW);

		layout_sub_Lin.addView(tv);
		return layout_root_relative;

	}

	/**
	 * Finds the path views, attaches click handling and records width and height, which every
	 * later position calculation depends on; it must run before any builder.
	 */
	private void initView() {

		ll_pingjia_jiedu = (LinearLayout) v.findViewById(R.id.ll_pingjia_jiedu);
		ll_pingjia_xiangqing = (LinearLayout) v
				.findViewById(R.id.ll_pingjia_xiangqing);
		ll_linearlayout = (RelativeLayout) v.findViewById(R.id.ll_linearlayout);
		ll_layout1 = (ImageView) v.findViewById(R.id.ll_layout1);
		sv_scrollview = (ScrollView) v.findViewById(R.id.sv_scrollview);
		tv_text1 = (TextView) v.findViewById(R.id.tv_text1);
		sv_scrollview.setVerticalScrollBarEnabled(false);
		ll_pingjia_jiedu.setOnClickListener(this);
		ll_pingjia_xiangqing.setOnClickListener(this);
		tv_text1.setOnClickListener(this);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// getWidth on the default display returns its width in pixels.
		width = wm.getDefaultDisplay().getWidth();

		// The runnable reads height when it runs, after the measure below has set it. ScrollView
		// clamps scrollTo to its scroll range, so height * 3 scrolls as far down as possible, to
		// the low-score end of the path.
		sv_scrollview.post(new Runnable() {

			@Override
			public void run() {

				sv_scrollview.scrollTo(0, height * 3);
			}
		});

		// Measuring with UNSPECIFIED in both directions yields the content's natural height; it is
		// taken before any path element exists, so it comes from the inflated layout alone.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		sv_scrollview.measure(w, h);
		height = sv_scrollview.getMeasuredHeight();
		// hei is half a row: height / 24 / 2, with integer division.
		hei = height / 48;
	}

	/**
	 * Handles taps on the three views registered in initView; each starts its own activity, and
	 * any other id falls through without action.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_text1:
			Intent intent0 = new Intent(getContext(), RegulationActivity.class);
			startActivity(intent0);
			break;
		case R.id.ll_pingjia_jiedu:
			Intent intent = new Intent(getContext(), PingjiaActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_pingjia_xiangqing:
			Intent intent2 = new Intent(getContext(), AddScoreActivity.class);
			startActivity(intent2);
			tv_shar.setText("评星详情");
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the small path points, the badge side branches and their hint bubbles, wires the
	 * badge taps, then turns the integral into a path point id and places the head badge over that
	 * point. Main points use ids 20, 40, ... up to 1580, skipping the multiples of 100 that belong
	 * to milestone icons; each group of four is placed by hand from screen fractions and dp
	 * nudges.
	 */
	private void settingpoin(final LinearLayout.LayoutParams LP_FW) {
		// Worked position for point 20 with width 1080 and height 4800: x = 1080 / 5 * 3 +
		// dp2px(10) = 648 + dp2px(10), y = 200 * 23 + 100 + dp2px(6) = 4700 + dp2px(6).
		RelativeLayout newSingleRL20 = generateSinglePoint(20,
				R.drawable.yuangreen,
				width / 5 * 3 + DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 23 + hei
						+ DensityUtils.dp2px(getContext(), 6));
		RelativeLayout newSingleRL40 = generateSinglePoint(40,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 7), height
						/ 24 * 23 + hei
						+ DensityUtils.dp2px(getContext(), 7));
		RelativeLayout newSingleRL60 = generateSinglePoint(60,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 43), height
						/ 24 * 23 + hei
						+ DensityUtils.dp2px(getContext(), -5));
		RelativeLayout newSingleRL80 = generateSinglePoint(80,
				R.drawable.yuangreen,
				width / 10 * 8 + DensityUtils.dp2px(getContext(), 30), height
						/ 24 * 23 + hei
						+ DensityUtils.dp2px(getContext(), -26));

		RelativeLayout newSingleRL120 = generateSinglePoint(120,
				R.drawable.yuangreen,
				width / 5 * 4 + DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 22 + hei
						+ DensityUtils.dp2px(getContext(), -25));
		RelativeLayout newSingleRL140 = generateSinglePoint(140,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 12), height
						/ 24 * 22 + hei
						+ DensityUtils.dp2px(getContext(), -35));
		RelativeLayout newSingleRL160 = generateSinglePoint(160,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 13), height
						/ 24 * 21 + hei
						+ DensityUtils.dp2px(getContext(), 7));
		RelativeLayout newSingleRL180 = generateSinglePoint(180,
				R.drawable.yuangreen,
				width / 10 * 6 - DensityUtils.dp2px(getContext(), 4), height
						/ 24 * 21 + hei
						+ DensityUtils.dp2px(getContext(), -30));

		RelativeLayout newSingleRL220 = generateSinglePoint(220,
				R.drawable.yuangreen,
				width / 5 * 3 + DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 20 + hei
						+ DensityUtils.dp2px(getContext(), 0));
		RelativeLayout newSingleRL240 = generateSinglePoint(240,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 20), height
						/ 24 * 20 + hei
						+ DensityUtils.dp2px(getContext(), -10));
		RelativeLayout newSingleRL260 = generateSinglePoint(260,
				R.drawable.yuangreen,
				width / 10 * 8 + DensityUtils.dp2px(getContext(), 20), height
						/ 24 * 19 + hei
						+ DensityUtils.dp2px(getContext(), 18));
		RelativeLayout newSingleRL280 = generateSinglePoint(280,
				R.drawable.yuangreen,
				width / 10 * 9 - DensityUtils.dp2px(getContext(), 6), height
						/ 24 * 19 + hei
						+ DensityUtils.dp2px(getContext(), -23));

		RelativeLayout newSingleRL320 = generateSinglePoint(320,
				R.drawable.yuangreen, width / 5 * 4
						- DensityUtils.dp2px(getContext(), 12), height / 24 * 18
						+ hei + DensityUtils.dp2px(getContext(), -2));
		RelativeLayout newSingleRL340 = generateSinglePoint(340,
				R.drawable.yuangreen, width / 10 * 7
						- DensityUtils.dp2px(getContext(), 10), height / 24 * 18
						+ hei + DensityUtils.dp2px(getContext(), 3));
		// Some points, such as 360 and 380, omit hei, so they sit at the top of their row plus the
		// dp offset rather than in its middle.
		RelativeLayout newSingleRL360 = generateSinglePoint(360,
				R.drawable.yuangreen, width / 10 * 6
						- DensityUtils.dp2px(getContext(), 13), height / 24 * 18
						+ DensityUtils.dp2px(getContext(), 25));
		RelativeLayout newSingleRL380 = generateSinglePoint(380,
				R.drawable.yuangreen,
				width / 10 * 5 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 18 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL420 = generateSinglePoint(420,
				R.drawable.yuangreen,
				width / 5 * 3 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 17 + hei
						+ DensityUtils.dp2px(getContext(), 15));
		RelativeLayout newSingleRL440 = generateSinglePoint(440,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 17 + hei
						+ DensityUtils.dp2px(getContext(), 16));
		RelativeLayout newSingleRL460 = generateSinglePoint(460,
				R.drawable.yuangreen,
				width / 10 * 8 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 17 + hei
						+ DensityUtils.dp2px(getContext(), 0));
		RelativeLayout newSingleRL480 = generateSinglePoint(480,
				R.drawable.yuangreen,
				width / 10 * 9 - DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 17 + DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL520 = generateSinglePoint(520,
				R.drawable.yuangreen,
				width / 10 * 8 - DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 16 + hei
						+ DensityUtils.dp2px(getContext(), 0));
		RelativeLayout newSingleRL540 = generateSinglePoint(540,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 8), height
						/ 24 * 16 + hei
						+ DensityUtils.dp2px(getContext(), -7));
		RelativeLayout newSingleRL560 = generateSinglePoint(560,
				R.drawable.yuangreen,
				width / 10 * 6 - DensityUtils.dp2px(getContext(), 7), height
						/ 24 * 16 + hei
						+ DensityUtils.dp2px(getContext(), -20));
		RelativeLayout newSingleRL580 = generateSinglePoint(580,
				R.drawable.yuangreen,
				width / 10 * 5 + DensityUtils.dp2px(getContext(), 5), height
						/ 24 * 16 + DensityUtils.dp2px(getContext(), 0));

		RelativeLayout newSingleRL620 = generateSinglePoint(620,
				R.drawable.yuangreen,
				width / 5 * 3 + DensityUtils.dp2px(getContext(), 8), height
						/ 24 * 15 + hei
						+ DensityUtils.dp2px(getContext(), 8));
		RelativeLayout newSingleRL640 = generateSinglePoint(640,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 15 + hei
						+ DensityUtils.dp2px(getContext(), 3));
		RelativeLayout newSingleRL660 = generateSinglePoint(660,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 42), height
						/ 24 * 15 + hei
						+ DensityUtils.dp2px(getContext(), -10));
		RelativeLayout newSingleRL680 = generateSinglePoint(680,
				R.drawable.yuangreen,
				width / 10 * 8 + DensityUtils.dp2px(getContext(), 30), height
						/ 24 * 15 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL720 = generateSinglePoint(720,
				R.drawable.yuangreen, width / 5 * 4
						+ DensityUtils.dp2px(getContext(), 0), height / 24 * 14
						+ hei + DensityUtils.dp2px(getContext(), -20));
		RelativeLayout newSingleRL740 = generateSinglePoint(740,
				R.drawable.yuangreen, width / 10 * 7
						+ DensityUtils.dp2px(getContext(), 16), height / 24 * 14
						+ hei + DensityUtils.dp2px(getContext(), -45));
		RelativeLayout newSingleRL760 = generateSinglePoint(760,
				R.drawable.yuangreen, width / 10 * 7
						- DensityUtils.dp2px(getContext(), 15), height / 24 * 13
						+ hei + DensityUtils.dp2px(getContext(), 0));
		RelativeLayout newSingleRL780 = generateSinglePoint(780,
				R.drawable.yuangreen,
				width / 10 * 6 - DensityUtils.dp2px(getContext(), 7), height
						/ 24 * 13 + DensityUtils.dp2px(getContext(), 5));

		// Side branch of the first badge: with number at least 800 and at least three of the five
		// categories at 200 or more, its four points get the yellow drawable. E.g. scores 250,
		// 210, 190, 205, 100 give a = 3. All four carry id 8888, so generateSinglePoint picks
		// iddrawable + 1 for them only when number is 8888 or more.
		if (number >= 800) {
			int a = 0;
			for (int i = 0; i < arr.size(); i++) {
				if (arr.get(i) >= 200) {
					a++;
				}
			}
			if (a >= 3) {
				RelativeLayout newSingleRL888 = generateSinglePoint(8888,
						R.drawable.yuanyellow,
						width / 10 + DensityUtils.dp2px(getContext(), 5),
						height / 24 * 11
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL882 = generateSinglePoint(8888,
						R.drawable.yuanyellow, width / 5 * 2
								- DensityUtils.dp2px(getContext(), 10),
						height / 24 * 12 + hei
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL884 = generateSinglePoint(8888,
						R.drawable.yuanyellow, width / 10 * 3
								+ DensityUtils.dp2px(getContext(), -5),
						height / 24 * 12
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL886 = generateSinglePoint(8888,
						R.drawable.yuanyellow, width / 10 * 2
								- DensityUtils.dp2px(getContext(), 0),
						height / 24 * 11 + hei
								+ DensityUtils.dp2px(getContext(), -5));

				// These four points are added before the regular points, so the regular ones draw
				// above them where they overlap.
				ll_linearlayout.addView(newSingleRL882, LP_FW);
				ll_linearlayout.addView(newSingleRL884, LP_FW);
				ll_linearlayout.addView(newSingleRL886, LP_FW);
				ll_linearlayout.addView(newSingleRL888, LP_FW);

			} else {
				// Below either condition the same four positions and id are built with the green
				// drawable.
				RelativeLayout newSingleRL888 = generateSinglePoint(8888,
						R.drawable.yuangreen,
						width / 10 + DensityUtils.dp2px(getContext(), 5),
						height / 24 * 11
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL882 = generateSinglePoint(8888,
						R.drawable.yuangreen, width / 5 * 2
								- DensityUtils.dp2px(getContext(), 10),
						height / 24 * 12 + hei
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL884 = generateSinglePoint(8888,
						R.drawable.yuangreen, width / 10 * 3
								+ DensityUtils.dp2px(getContext(), -5),
						height / 24 * 12
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL886 = generateSinglePoint(8888,
						R.drawable.yuangreen, width / 10 * 2
								- DensityUtils.dp2px(getContext(), 0),
						height / 24 * 11 + hei
								+ DensityUtils.dp2px(getContext(), -5));

				ll_linearlayout.addView(newSingleRL882, LP_FW);
				ll_linearlayout.addView(newSingleRL884, LP_FW);
				ll_linearlayout.addView(newSingleRL886, LP_FW);
				ll_linearlayout.addView(newSingleRL888, LP_FW);
			}

		} else {
			RelativeLayout newSingleRL888 = generateSinglePoint(8888,
					R.drawable.yuangreen,
					width / 10 + DensityUtils.dp2px(getContext(), 5), height
							/ 24 * 11 + DensityUtils.dp2px(getContext(), 0));
			RelativeLayout newSingleRL882 = generateSinglePoint(8888,
					R.drawable.yuangreen,
					width / 5 * 2 - DensityUtils.dp2px(getContext(), 10), height
							/ 24 * 12 + hei
							+ DensityUtils.dp2px(getContext(), 0));
			RelativeLayout newSingleRL884 = generateSinglePoint(8888,
					R.drawable.yuangreen,
					width / 10 * 3 + DensityUtils.dp2px(getContext(), -5),
					height / 24 * 12 + DensityUtils.dp2px(getContext(), 0));
			RelativeLayout newSingleRL886 = generateSinglePoint(8888,
					R.drawable.yuangreen,
					width / 10 * 2 - DensityUtils.dp2px(getContext(), 0), height
							/ 24 * 11 + hei
							+ DensityUtils.dp2px(getContext(), -5));

			ll_linearlayout.addView(newSingleRL882, LP_FW);
			ll_linearlayout.addView(newSingleRL884, LP_FW);
			ll_linearlayout.addView(newSingleRL886, LP_FW);
			ll_linearlayout.addView(newSingleRL888, LP_FW);
		}

		// Points 820 to 880 continue the main path on rows 11 and 12, beside the first badge
		// branch.
		RelativeLayout newSingleRL820 = generateSinglePoint(820,
				R.drawable.yuangreen,
				width / 5 * 3 + DensityUtils.dp2px(getContext(), 15), height
						/ 24 * 12 + hei
						+ DensityUtils.dp2px(getContext(), 0));
		RelativeLayout newSingleRL840 = generateSinglePoint(840,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 15), height
						/ 24 * 12 + DensityUtils.dp2px(getContext(), 13));
		RelativeLayout newSingleRL860 = generateSinglePoint(860,
				R.drawable.yuangreen,
				width / 10 * 8 + DensityUtils.dp2px(getContext(), 19), height
						/ 24 * 11 + hei
						+ DensityUtils.dp2px(getContext(), 14));
		RelativeLayout newSingleRL880 = generateSinglePoint(880,
				R.drawable.yuangreen,
				width / 10 * 9 - DensityUtils.dp2px(getContext(), 5), height
						/ 24 * 11 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL920 = generateSinglePoint(920,
				R.drawable.yuangreen,
				width / 10 * 8 - DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 10 + hei
						+ DensityUtils.dp2px(getContext(), 5));
		RelativeLayout newSingleRL940 = generateSinglePoint(940,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 11), height
						/ 24 * 10 + hei
						+ DensityUtils.dp2px(getContext(), 2));
		RelativeLayout newSingleRL960 = generateSinglePoint(960,
				R.drawable.yuangreen,
				width / 10 * 6 - DensityUtils.dp2px(getContext(), 9), height
						/ 24 * 10 + hei
						+ DensityUtils.dp2px(getContext(), -10));
		RelativeLayout newSingleRL980 = generateSinglePoint(980,
				R.drawable.yuangreen,
				width / 10 * 5 + DensityUtils.dp2px(getContext(), 5), height
						/ 24 * 10 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL1020 = generateSinglePoint(1020,
				R.drawable.yuangreen,
				width / 5 * 3 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 9 + hei
						+ DensityUtils.dp2px(getContext(), 5));
		RelativeLayout newSingleRL1040 = generateSinglePoint(1040,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 9 + hei
						+ DensityUtils.dp2px(getContext(), -3));
		RelativeLayout newSingleRL1060 = generateSinglePoint(1060,
				R.drawable.yuangreen,
				width / 10 * 8 + DensityUtils.dp2px(getContext(), 2), height
						/ 24 * 9 + DensityUtils.dp2px(getContext(), 25));
		RelativeLayout newSingleRL1080 = generateSinglePoint(1080,
				R.drawable.yuangreen,
				width / 10 * 9 - DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 9 + DensityUtils.dp2px(getContext(), 5));

		// Side branch of the second badge: needs number at least 1100 and all five categories at
		// 200 or more, counted the same way as above; its four points carry id 11111.
		if (number >= 1100) {
			int a = 0;
			for (int i = 0; i < arr.size(); i++) {
				if (arr.get(i) >= 200) {
					a++;
				}
			}
			if (a >= 5) {
				RelativeLayout newSingleRL1112 = generateSinglePoint(11111,
						R.drawable.yuanyellow, width / 10 * 8
								- DensityUtils.dp2px(getContext(), 20), height
								/ 24 * 8 + hei
								+ DensityUtils.dp2px(getContext(), 5));
				RelativeLayout newSingleRL1114 = generateSinglePoint(11111,
						R.drawable.yuanyellow, width / 10 * 6
								+ DensityUtils.dp2px(getContext(), 12), height
								/ 24 * 8 + hei
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL1116 = generateSinglePoint(11111,
						R.drawable.yuanyellow, width / 10 * 4
								+ DensityUtils.dp2px(getContext(), 39), height
								/ 24 * 8 + DensityUtils.dp2px(getContext(), 22));
				RelativeLayout newSingleRL1118 = generateSinglePoint(11111,
						R.drawable.yuanyellow, width / 5 * 2
								- DensityUtils.dp2px(getContext(), 0), height
								/ 24 * 8 + DensityUtils.dp2px(getContext(), 5));

				ll_linearlayout.addView(newSingleRL1112, LP_FW);
				ll_linearlayout.addView(newSingleRL1114, LP_FW);
				ll_linearlayout.addView(newSingleRL1116, LP_FW);
				ll_linearlayout.addView(newSingleRL1118, LP_FW);
			} else {
				RelativeLayout newSingleRL1112 = generateSinglePoint(11111,
						R.drawable.yuangreen, width / 10 * 8
								- DensityUtils.dp2px(getContext(), 20), height
								/ 24 * 8 + hei
								+ DensityUtils.dp2px(getContext(), 5));
				RelativeLayout newSingleRL1114 = generateSinglePoint(11111,
						R.drawable.yuangreen, width / 10 * 6
								+ DensityUtils.dp2px(getContext(), 12), height
								/ 24 * 8 + hei
								+ DensityUtils.dp2px(getContext(), 0));
				RelativeLayout newSingleRL1116 = generateSinglePoint(11111,
						R.drawable.yuangreen, width / 10 * 4
								+ DensityUtils.dp2px(getContext(), 39), height
								/ 24 * 8 + DensityUtils.dp2px(getContext(), 22));
				RelativeLayout newSingleRL1118 = generateSinglePoint(11111,
						R.drawable.yuangreen, width / 5 * 2
								- DensityUtils.dp2px(getContext(), 0), height
								/ 24 * 8 + DensityUtils.dp2px(getContext(), 5));

				ll_linearlayout.addView(newSingleRL1112, LP_FW);
				ll_linearlayout.addView(newSingleRL1114, LP_FW);
				ll_linearlayout.addView(newSingleRL1116, LP_FW);
				ll_linearlayout.addView(newSingleRL1118, LP_FW);
			}

		} else {
			RelativeLayout newSingleRL1112 = generateSinglePoint(11111,
					R.drawable.yuangreen, width / 10 * 8
							- DensityUtils.dp2px(getContext(), 20),
					height / 24 * 8 + hei + DensityUtils.dp2px(getContext(), 5));
			RelativeLayout newSingleRL1114 = generateSinglePoint(11111,
					R.drawable.yuangreen, width / 10 * 6
							+ DensityUtils.dp2px(getContext(), 12),
					height / 24 * 8 + hei + DensityUtils.dp2px(getContext(), 0));
			RelativeLayout newSingleRL1116 = generateSinglePoint(11111,
					R.drawable.yuangreen, width / 10 * 4
							+ DensityUtils.dp2px(getContext(), 39),
					height / 24 * 8 + DensityUtils.dp2px(getContext(), 22));
			RelativeLayout newSingleRL1118 = generateSinglePoint(11111,
					R.drawable.yuangreen, width / 5 * 2
							- DensityUtils.dp2px(getContext(), 0), height / 24
							* 8 + DensityUtils.dp2px(getContext(), 5));

			ll_linearlayout.addView(newSingleRL1112, LP_FW);
			ll_linearlayout.addView(newSingleRL1114, LP_FW);
			ll_linearlayout.addView(newSingleRL1116, LP_FW);
			ll_linearlayout.addView(newSingleRL1118, LP_FW);
		}
		// Points 1120 to 1480 continue the main path up to row 3, all drawn green or lit by their
		// own ids.
		RelativeLayout newSingleRL1120 = generateSinglePoint(1120,
				R.drawable.yuangreen,
				width / 5 * 4 + DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 8 + DensityUtils.dp2px(getContext(), -5));
		RelativeLayout newSingleRL1140 = generateSinglePoint(1140,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 12), height
						/ 24 * 8 + DensityUtils.dp2px(getContext(), -18));
		RelativeLayout newSingleRL1160 = generateSinglePoint(1160,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 17), height
						/ 24 * 7 + hei
						+ DensityUtils.dp2px(getContext(), -5));
		RelativeLayout newSingleRL1180 = generateSinglePoint(1180,
				R.drawable.yuangreen,
				width / 10 * 6 - DensityUtils.dp2px(getContext(), 7), height
						/ 24 * 7 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL1220 = generateSinglePoint(1220,
				R.drawable.yuangreen,
				width / 5 * 3 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 6 + hei
						+ DensityUtils.dp2px(getContext(), 5));
		RelativeLayout newSingleRL1240 = generateSinglePoint(1240,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 6 + hei
						+ DensityUtils.dp2px(getContext(), 5));
		RelativeLayout newSingleRL1260 = generateSinglePoint(1260,
				R.drawable.yuangreen,
				width / 10 * 8 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 6 + DensityUtils.dp2px(getContext(), 23));
		RelativeLayout newSingleRL1280 = generateSinglePoint(1280,
				R.drawable.yuangreen,
				width / 10 * 9 - DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 6 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL1320 = generateSinglePoint(1320,
				R.drawable.yuangreen,
				width / 5 * 4 + DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 5 + DensityUtils.dp2px(getContext(), -5));
		RelativeLayout newSingleRL1340 = generateSinglePoint(1340,
				R.drawable.yuangreen,
				width / 10 * 7 + DensityUtils.dp2px(getContext(), 12), height
						/ 24 * 5 + DensityUtils.dp2px(getContext(), -18));
		RelativeLayout newSingleRL1360 = generateSinglePoint(1360,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 17), height
						/ 24 * 4 + hei
						+ DensityUtils.dp2px(getContext(), -5));
		RelativeLayout newSingleRL1380 = generateSinglePoint(1380,
				R.drawable.yuangreen,
				width / 10 * 6 - DensityUtils.dp2px(getContext(), 7), height
						/ 24 * 4 + DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newSingleRL1420 = generateSinglePoint(1420,
				R.drawable.yuangreen,
				width / 5 * 3 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 3 + hei
						+ DensityUtils.dp2px(getContext(), 5));
		RelativeLayout newSingleRL1440 = generateSinglePoint(1440,
				R.drawable.yuangreen,
				width / 10 * 7 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 3 + hei
						+ DensityUtils.dp2px(getContext(), 5));
		RelativeLayout newSingleRL1460 = generateSinglePoint(1460,
				R.drawable.yuangreen,
				width / 10 * 8 - DensityUtils.dp2px(getContext(), 0), height
						/ 24 * 3 + DensityUtils.dp2px(getContext(), 23));
		RelativeLayout newSingleRL1480 = generateSinglePoint(1480,
				R.drawable.yuangreen,
				width / 10 * 9 - DensityUtils.dp2px(getContext(), 10), height
						/ 24 * 3 + DensityUtils.dp2px(getContext(), 5));

		// Third threshold: number at least 1500 with all five categories at 300 or more; points
		// 1520 to 1580 are built in every case, so these ids also serve as ordinary path points
		// for head placement.
		if (number >= 1500) {
			int a = 0;
			for (int i = 0; i < arr.size(); i++) {
				if (arr.get(i) >= 300) {
					a++;
				}
			}
			if (a >= 5) {
				RelativeLayout newSingleRL1520 = generateSinglePoint(1520,
						R.drawable.yuangreen,
						width / 10 * 8 - DensityUtils.dp2px(getContext(), 10),
						height / 24 * 2 + hei
								+ DensityUtils.dp2px(getContext(), 5));
				RelativeLayout newSingleRL1540 = generateSinglePoint(1540,
						R.drawable.yuangreen, width / 10 * 7
								- DensityUtils.dp2px(getContext(), 11), height
								/ 24 * 2 + hei
								+ DensityUtils.dp2px(getContext(), 2));
				RelativeLayout newSingleRL1560 = generateSinglePoint(1560,
						R.drawable.yuangreen, width / 10 * 6
								- DensityUtils.dp2px(getContext(), 9), height
								/ 24 * 2 + hei
								+ DensityUtils.dp2px(getContext(), -10));
				RelativeLayout newSingleRL1580 = generateSinglePoint(1580,
						R.drawable.yuangreen, width / 10 * 5
								+ DensityUtils.dp2px(getContext(), 5), height
								/ 24 * 2 + DensityUtils.dp2px(getContext(), 5));

				ll_linearlayout.addView(newSingleRL1520, LP_FW);
				ll_linearlayout.addView(newSingleRL1540, LP_FW);
				ll_linearlayout.addView(newSingleRL1560, LP_FW);
				ll_linearlayout.addView(newSingleRL1580, LP_FW);
			} else {
				RelativeLayout newSingleRL1520 = generateSinglePoint(1520,
						R.drawable.yuangreen,
						width / 10 * 8 - DensityUtils.dp2px(getContext(), 10),
						height / 24 * 2 + hei
								+ DensityUtils.dp2px(getContext(), 5));
				RelativeLayout newSingleRL1540 = generateSinglePoint(1540,
						R.drawable.yuangreen, width / 10 * 7
								- DensityUtils.dp2px(getContext(), 11), height
								/ 24 * 2 + hei
								+ DensityUtils.dp2px(getContext(), 2));
				RelativeLayout newSingleRL1560 = generateSinglePoint(1560,
						R.drawable.yuangreen, width / 10 * 6
								- DensityUtils.dp2px(getContext(), 9), height
								/ 24 * 2 + hei
								+ DensityUtils.dp2px(getContext(), -10));
				RelativeLayout newSingleRL1580 = generateSinglePoint(1580,
						R.drawable.yuangreen, width / 10 * 5
								+ DensityUtils.dp2px(getContext(), 5), height
								/ 24 * 2 + DensityUtils.dp2px(getContext(), 5));

				ll_linearlayout.addView(newSingleRL1520, LP_FW);
				ll_linearlayout.addView(newSingleRL1540, LP_FW);
				ll_linearlayout.addView(newSingleRL1560, LP_FW);
				ll_linearlayout.addView(newSingleRL1580, LP_FW);
			}

		} else {
			RelativeLayout newSingleRL1520 = generateSinglePoint(1520,
					R.drawable.yuangreen, width / 10 * 8
							- DensityUtils.dp2px(getContext(), 10), height / 24
							* 2 + hei + DensityUtils.dp2px(getContext(), 5));
			RelativeLayout newSingleRL1540 = generateSinglePoint(1540,
					R.drawable.yuangreen, width / 10 * 7
							- DensityUtils.dp2px(getContext(), 11), height / 24
							* 2 + hei + DensityUtils.dp2px(getContext(), 2));
			RelativeLayout newSingleRL1560 = generateSinglePoint(1560,
					R.drawable.yuangreen, width / 10 * 6
							- DensityUtils.dp2px(getContext(), 9), height / 24
							* 2 + hei + DensityUtils.dp2px(getContext(), -10));
			RelativeLayout newSingleRL1580 = generateSinglePoint(1580,
					R.drawable.yuangreen, width / 10 * 5
							+ DensityUtils.dp2px(getContext(), 5), height / 24
							* 2 + DensityUtils.dp2px(getContext(), 5));

			ll_linearlayout.addView(newSingleRL1520, LP_FW);
			ll_linearlayout.addView(newSingleRL1540, LP_FW);
			ll_linearlayout.addView(newSingleRL1560, LP_FW);
			ll_linearlayout.addView(newSingleRL1580, LP_FW);
		}
		// The regular points are added only now, after the badge branches, so they draw above the
		// branch points.
		ll_linearlayout.addView(newSingleRL20, LP_FW);
		ll_linearlayout.addView(newSingleRL40, LP_FW);
		ll_linearlayout.addView(newSingleRL60, LP_FW);
		ll_linearlayout.addView(newSingleRL80, LP_FW);

		ll_linearlayout.addView(newSingleRL120, LP_FW);
		ll_linearlayout.addView(newSingleRL140, LP_FW);
		ll_linearlayout.addView(newSingleRL160, LP_FW);
		ll_linearlayout.addView(newSingleRL180, LP_FW);

		ll_linearlayout.addView(newSingleRL220, LP_FW);
		ll_linearlayout.addView(newSingleRL240, LP_FW);
		ll_linearlayout.addView(newSingleRL260, LP_FW);
		ll_linearlayout.addView(newSingleRL280, LP_FW);

		ll_linearlayout.addView(newSingleRL320, LP_FW);
		ll_linearlayout.addView(newSingleRL340, LP_FW);
		ll_linearlayout.addView(newSingleRL360, LP_FW);
		ll_linearlayout.addView(newSingleRL380, LP_FW);

		ll_linearlayout.addView(newSingleRL420, LP_FW);
		ll_linearlayout.addView(newSingleRL440, LP_FW);
		ll_linearlayout.addView(newSingleRL460, LP_FW);
		ll_linearlayout.addView(newSingleRL480, LP_FW);

		ll_linearlayout.addView(newSingleRL520, LP_FW);
		ll_linearlayout.addView(newSingleRL540, LP_FW);
		ll_linearlayout.addView(newSingleRL560, LP_FW);
		ll_linearlayout.addView(newSingleRL580, LP_FW);

		ll_linearlayout.addView(newSingleRL620, LP_FW);
		ll_linearlayout.addView(newSingleRL640, LP_FW);
		ll_linearlayout.addView(newSingleRL660, LP_FW);
		ll_linearlayout.addView(newSingleRL680, LP_FW);

		ll_linearlayout.addView(newSingleRL720, LP_FW);
		ll_linearlayout.addView(newSingleRL740, LP_FW);
		ll_linearlayout.addView(newSingleRL760, LP_FW);
		ll_linearlayout.addView(newSingleRL780, LP_FW);

		ll_linearlayout.addView(newSingleRL820, LP_FW);
		ll_linearlayout.addView(newSingleRL840, LP_FW);
		ll_linearlayout.addView(newSingleRL860, LP_FW);
		ll_linearlayout.addView(newSingleRL880, LP_FW);

		ll_linearlayout.addView(newSingleRL920, LP_FW);
		ll_linearlayout.addView(newSingleRL940, LP_FW);
		ll_linearlayout.addView(newSingleRL960, LP_FW);
		ll_linearlayout.addView(newSingleRL980, LP_FW);

		ll_linearlayout.addView(newSingleRL1020, LP_FW);
		ll_linearlayout.addView(newSingleRL1040, LP_FW);
		ll_linearlayout.addView(newSingleRL1060, LP_FW);
		ll_linearlayout.addView(newSingleRL1080, LP_FW);

		ll_linearlayout.addView(newSingleRL1120, LP_FW);
		ll_linearlayout.addView(newSingleRL1140, LP_FW);
		ll_linearlayout.addView(newSingleRL1160, LP_FW);
		ll_linearlayout.addView(newSingleRL1180, LP_FW);

		ll_linearlayout.addView(newSingleRL1220, LP_FW);
		ll_linearlayout.addView(newSingleRL1240, LP_FW);
		ll_linearlayout.addView(newSingleRL1260, LP_FW);
		ll_linearlayout.addView(newSingleRL1280, LP_FW);

		ll_linearlayout.addView(newSingleRL1320, LP_FW);
		ll_linearlayout.addView(newSingleRL1340, LP_FW);
		ll_linearlayout.addView(newSingleRL1360, LP_FW);
		ll_linearlayout.addView(newSingleRL1380, LP_FW);

		ll_linearlayout.addView(newSingleRL1420, LP_FW);
		ll_linearlayout.addView(newSingleRL1440, LP_FW);
		ll_linearlayout.addView(newSingleRL1460, LP_FW);
		ll_linearlayout.addView(newSingleRL1480, LP_FW);

		// Marker beside the first badge; its id 80008 is looked up below so that tapping it also
		// shows that badge's hint.
		RelativeLayout newSingleRL0000 = generateSinglePoint(80008, R.drawable.iii, width
				/ 5
				+ DensityUtils.dp2px(getContext(), 10), height / 24 * 10
				+ DensityUtils.dp2px(getContext(), 5));
		ll_linearlayout.addView(newSingleRL0000, LP_FW);
		// Hint bubbles start hidden and are added after the points, so when shown they draw over
		// the path.
		newText888 = generateText(id,
				"800颗绿星中满足3类绿星各200颗，将获得此成就，加油！", width / 10
						+ DensityUtils.dp2px(getContext(), 5), height / 24 * 9
						+ DensityUtils.dp2px(getContext(), -10));
		newText888.setVisibility(View.GONE);
		ll_linearlayout.addView(newText888, LP_FW);
		RelativeLayout newSingleRL000011 = generateSinglePoint(1110001, R.drawable.iii,
				width / 5
						* 2 + DensityUtils.dp2px(getContext(), -10),
				height / 24 * 7 + DensityUtils.dp2px(getContext(), 0));
		ll_linearlayout.addView(newSingleRL000011, LP_FW);

		newText1111 = generateText(id,
				"1100颗绿星中满足5类绿星各200颗，将获得此成就，加油！",
				width / 5 + DensityUtils.dp2px(getContext(), 30),
				height / 24 * 6 - DensityUtils.dp2px(getContext(), 10));
		newText1111.setVisibility(View.GONE);
		ll_linearlayout.addView(newText1111, LP_FW);
		RelativeLayout newSingleRL000015 = generateSinglePoint(1515, R.drawable.iii,
				width / 5
						* 3 + DensityUtils.dp2px(getContext(), 0),
				height / 24);
		ll_linearlayout.addView(newSingleRL000015, LP_FW);

		newText1515 = generateText(id,
				"1500颗绿星中满足5类绿星各300颗，将获得此成就，加油！",
				width / 10 * 5 + DensityUtils.dp2px(getContext(), 5), 0);
		newText1515.setVisibility(View.GONE);
		ll_linearlayout.addView(newText1515, LP_FW);

		// These lookups rely on settingstar having already added the badge images 888888, 111111
		// and 151515; together with the markers 80008, 1110001 and 1515 added just above, each
		// pair shows one hint bubble.
		ImageView iv_88 = (ImageView) ll_linearlayout.findViewById(888888);
		ImageView iv_80008 = (ImageView) ll_linearlayout.findViewById(80008);

		iv_88.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText888.setVisibility(View.VISIBLE);
			}
		});

		iv_80008.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText888.setVisibility(View.VISIBLE);
			}
		});

		// Tapping a shown bubble hides it again; while GONE it takes no taps.
		newText888.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText888.setVisibility(View.GONE);
			}
		});
		ImageView iv_1111 = (ImageView) ll_linearlayout.findViewById(111111);
		ImageView iv_100001 = (ImageView) ll_linearlayout.findViewById(1110001);

		iv_1111.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText1111.setVisibility(View.VISIBLE);
			}
		});

		iv_100001.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText1111.setVisibility(View.VISIBLE);
			}
		});

		newText1111.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText1111.setVisibility(View.GONE);
			}
		});
		ImageView iv_1515 = (ImageView) ll_linearlayout.findViewById(151515);
		ImageView iv_150015 = (ImageView) ll_linearlayout.findViewById(1515);

		iv_1515.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText1515.setVisibility(View.VISIBLE);
			}
		});

		iv_150015.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText1515.setVisibility(View.VISIBLE);
			}
		});

		newText1515.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				newText1515.setVisibility(View.GONE);
			}
		});

		// 将积分向下取整到最近的偶数十位，对应路径上的圆点 id
		if ((number / 10) % 2 > 0) {
			// An odd tens digit drops the units and one more ten: 135 has tens 13, so it becomes
			// 135 - 5 - 10 = 120.
			number = number - number % 10 - 10;
		} else {
			if ((number / 10) % 2 >= 0) {
				// An even tens digit only drops the units: 146 becomes 140 and 7 becomes 0.
				number = number - number % 10;
			} else {
				if (number % 10 > 0) {
					number = number - number % 10;
				}
			}
		}
		Log.d("nnnnnnn01", "-------------" + number);
		// Results below 20 are raised to 20, the first point on the path.
		if (number < 20) {
			number = 20;
		}

		Log.d("nnnnnnn00001", "-------------" + number);

		// Scores from x00 to x20 are moved to point x20 rather than the x00 milestone icon, e.g.
		// 205 first rounds to 200 and then becomes 220; 100 to 120 and scores of 1500 or more fall
		// in none of these ranges and keep the rounded value.
		if (number02 <= 220 && number02 >= 200) {
			number = 220;
		} else if (number02 <= 320 && number02 >= 300) {
			number = 320;
		} else if (number02 <= 420 && number02 >= 400) {
			number = 420;
		} else if (number02 <= 520 && number02 >= 500) {
			number = 520;
		} else if (number02 <= 620 && number02 >= 600) {
			number = 620;
		} else if (number02 <= 720 && number02 >= 700) {
			number = 720;
		} else if (number02 <= 820 && number02 >= 800) {
			number = 820;
		} else if (number02 <= 920 && number02 >= 900) {
			number = 920;
		} else if (number02 <= 1020 && number02 >= 1000) {
			number = 1020;
		} else if (number02 <= 1120 && number02 >= 1100) {
			number = 1120;
		} else if (number02 <= 1220 && number02 >= 1200) {
			number = 1220;
		} else if (number02 <= 1320 && number02 >= 1300) {
			number = 1320;
		} else if (number02 <= 1420 && number02 >= 1400) {
			number = 1420;
		} else if (number02 <= 420 && number02 >= 400) {
			number = 420;
		}
		// Searches ll_linearlayout's descendants for the first view with this id; the cast to
		// ImageView matches both point and milestone wrappers because the id is set on the inner
		// image.
		final ImageView img = (ImageView) ll_linearlayout
				.findViewById(number);

		// Posting defers reading the position until after the pending layout pass, when getLeft
		// and getTop are valid; the image sits at its wrapper's top-left padding, so these values
		// equal that point's padding position.
		img.post(new Runnable() {
			public void run() {

				let = img.getLeft();
				top = img.getTop();
				Log.d("nnnnnnn02", "-------------" + number);
				Log.d("nnnnnnn03", "-------------" + number02);
				// The head badge is shifted 17 dp left and 52 dp up from the point and added last,
				// so it draws over every path element.
				RelativeLayout generatehead = generatehead(number02, let
						- DensityUtils.dp2px(getContext(), 17), top
						- DensityUtils.dp2px(getContext(), 52));
				ll_linearlayout.addView(generatehead, LP_FW);
			}
		});
	}

	/**
	 * Wraps one clickable, wrap-content image in a full-width RelativeLayout whose padding places
	 * it at (left, top). Once number has reached imageID it shows the drawable whose resource id
	 * is iddrawable + 1, otherwise iddrawable; with number 135, point 120 takes iddrawable + 1 and
	 * point 140 takes iddrawable. The image gets imageID as its view id so it can be found later.
	 */
	private RelativeLayout generateSinglePoint(int imageID, int iddrawable,
			int left, int top) {
		RelativeLayout layout_root_relative = new RelativeLayout(getContext());

		ImageView imageView = new ImageView(getContext());
		RelativeLayout.LayoutParams RL_WW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(RL_WW);
		imageView.setClickable(true);
		layout_root_relative.setPadding(left, top, 0, 0);
		if (number - imageID >= 0) {
			imageView.setImageResource(iddrawable + 1);
		} else {
			imageView.setImageResource(iddrawable);
		}
		imageView.setId(imageID);
		layout_root_relative.addView(imageView);

		return layout_root_relative;
	}

	/**
	 * Builds a hint bubble: a text box two fifths of the screen wide on the textview background,
	 * placed by padding like the other elements.
	 */
	private RelativeLayout generateText(int imageID, String string,
			int textleft, int texttop) {
		RelativeLayout layout_root_relative = new RelativeLayout(getContext());
		layout_root_relative.setPadding(textleft, texttop, 0, 0);

		RelativeLayout layout_sub_Lin = new RelativeLayout(getContext());

		layout_sub_Lin.setBackgroundResource(R.drawable.textview);

		TextView tv = new TextView(getContext());
		RelativeLayout.LayoutParams LP_WW = new RelativeLayout.LayoutParams(
				width / 5 * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv.setText(string);
		// Size 9 is in scaled pixels, the unit setTextSize uses by default.
		tv.setTextSize(9);
		tv.setTextColor(Color.BLACK);
		tv.setLayoutParams(LP_WW);
		layout_sub_Lin.addView(tv);

		// The frame is two fifths of the width wide and one row plus 10 dp tall, e.g. 432 by 200
		// px plus 10 dp on a 1080 by 4800 layout.
		RelativeLayout.LayoutParams RL_MW = new RelativeLayout.LayoutParams(
				width / 5 * 2, height / 24
						+ DensityUtils.dp2px(getContext(), 10));

		layout_root_relative.addView(layout_sub_Lin, RL_MW);

		return layout_root_relative;
	}

	/**
	 * Builds the milestone icons for 0 through 1500 and the three badge icons, each about width /
	 * 5 wide and one row tall, and adds them before anything else so every later element draws
	 * above them. Each icon is lit once number reaches its id.
	 */
	private void settingstar(LinearLayout.LayoutParams LP_FW) {
		// Milestone 0 sits at two fifths of the width on row 23; on a 1080 by 4800 layout that is
		// x = 432 and y = 4600, with an icon width / 5 + 5 dp wide and one row tall.
		RelativeLayout newSingleRL0 = generateSingleLayout(0, R.drawable.fen_0,
				((width / 5 * 2)),
				(height / 24 * 23)
						+ DensityUtils.dp2px(getContext(), 0),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 5),
				height / 24
						+ DensityUtils.dp2px(getContext(), 0));

		// Milestones alternate sides: odd hundreds sit near four fifths of the width and even
		// hundreds near two fifths, following the path's zigzag.
		RelativeLayout newSingleRL10 = generateSingleLayout(100,
				R.drawable.xiucai, width / 5 * 4, (height / 24 * 22)
						+ DensityUtils.dp2px(getContext(), 0),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), -5),
				height / 24
						+ DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL20 = generateSingleLayout(200, R.drawable.start,
				((width / 5 * 2) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 20)
						+ DensityUtils.dp2px(getContext(), 15),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 15),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL30 = generateSingleLayout(300,
				R.drawable.juren, width / 5 * 4, (height / 24 * 18)
						+ DensityUtils.dp2px(getContext(), 0),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 5),
				height / 24
						+ DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL40 = generateSingleLayout(400, R.drawable.start,
				((width / 5 * 2) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 17)
						+ DensityUtils.dp2px(getContext(), 15),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL50 = generateSingleLayout(500,
				R.drawable.jinshi, width / 5 * 4, (height / 24 * 16)
						+ DensityUtils.dp2px(getContext(), 0),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 5),
				height / 24
						+ DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL60 = generateSingleLayout(600, R.drawable.start,
				((width / 5 * 2) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 15)
						+ DensityUtils.dp2px(getContext(), 15),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL70 = generateSingleLayout(700, R.drawable.start,
				((width / 5 * 4) + DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 14)
						+ DensityUtils.dp2px(getContext(), 15),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL80 = generateSingleLayout(800, R.drawable.tanhua,
				(width / 5 * 2), (height / 24 * 12)
				- DensityUtils.dp2px(getContext(), 0),

				(width / 5)
						+ DensityUtils.dp2px(getContext(), 5),
				height / 24
						+ DensityUtils.dp2px(getContext(), 10));
		// First badge icon, id 888888: the suoxiangpini1 drawable needs number at least 800 and
		// three or more categories at 200 or more, otherwise suoxiangpini is passed; its left
		// padding is width / 5 - width / 5, which is 0.
		if (number >= 800) {
			int b = 0;
			for (int k = 0; k < arr.size(); k++) {
				if (arr.get(k) >= 200) {
					b++;
				}
			}
			if (b >= 3) {
				newSingleRL888888 = generateSingleLayout(888888,
						R.drawable.suoxiangpini1,
						width / 5 - (width / 5),
						(height / 24 * 10)
								- DensityUtils.dp2px(getContext(), 5),
						(width / 5)
								+ DensityUtils.dp2px(getContext(), 5),
						height / 24
								+ DensityUtils.dp2px(getContext(), 10));
			} else {
				newSingleRL888888 = generateSingleLayout(888888, R.drawable.suoxiangpini,
						width / 5 - (width / 5),
						(height / 24 * 10)
								- DensityUtils.dp2px(getContext(), 5),
						(width / 5)
								+ DensityUtils.dp2px(getContext(), 5),
						height / 24
								+ DensityUtils.dp2px(getContext(), 10));
			}

		} else {
			newSingleRL888888 = generateSingleLayout(888888, R.drawable.suoxiangpini,
					width / 5 - (width / 5),
					(height / 24 * 10)
							- DensityUtils.dp2px(getContext(), 5),
					(width / 5)
							+ DensityUtils.dp2px(getContext(), 5),
					height / 24
							+ DensityUtils.dp2px(getContext(), 10));
		}

		// Second badge icon, id 111111: aoshiqunxiong1 needs number at least 1100 and all five
		// categories at 200 or more.
		if (number >= 1100) {
			int b = 0;
			for (int k = 0; k < arr.size(); k++) {
				if (arr.get(k) >= 200) {
					b++;
				}
			}
			if (b >= 5) {
				newSingleRL111 = generateSingleLayout(111111, R.drawable.aoshiqunxiong1,
						width / 5, (height / 24 * 7)
								- DensityUtils.dp2px(getContext(), 10),
						(width / 5)
								+ DensityUtils.dp2px(getContext(), -5),
						height / 24
								+ DensityUtils.dp2px(getContext(), 30));
			} else {
				newSingleRL111 = generateSingleLayout(111111, R.drawable.aoshiqunxiong,
						width / 5, (height / 24 * 7)
								- DensityUtils.dp2px(getContext(), 10),
						(width / 5)
								+ DensityUtils.dp2px(getContext(), -5),
						height / 24
								+ DensityUtils.dp2px(getContext(), 30));
			}
		} else {
			newSingleRL111 = generateSingleLayout(111111, R.drawable.aoshiqunxiong,
					width / 5, (height / 24 * 7)
							- DensityUtils.dp2px(getContext(), 10),
					(width / 5)
							+ DensityUtils.dp2px(getContext(), -5),
					height / 24
							+ DensityUtils.dp2px(getContext(), 30));
		}

		RelativeLayout newSingleRL90 = generateSingleLayout(900, R.drawable.start,
				((width / 5 * 4) + DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 10)
						+ DensityUtils.dp2px(getContext(), 10),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL10000 = generateSingleLayout(1000, R.drawable.start,
				((width / 5 * 2) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 9)
						+ DensityUtils.dp2px(getContext(), 10),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL110 = generateSingleLayout(1100, R.drawable.bangyan,
				width / 5 * 4, (height / 24 * 8)
						+ DensityUtils.dp2px(getContext(), -5),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 5),
				height / 24);

		RelativeLayout newSingleRL120 = generateSingleLayout(1200, R.drawable.start,
				((width / 5 * 2) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 6)
						+ DensityUtils.dp2px(getContext(), 10),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		// Milestone 1300 is held in newSingleRL140 and 1500 in newSingleRL160; the ids passed, not
		// the variable names, give each icon's score.
		RelativeLayout newSingleRL140 = generateSingleLayout(1300, R.drawable.start,
				((width / 5 * 4) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 5)
						+ DensityUtils.dp2px(getContext(), 10),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newSingleRL150 = generateSingleLayout(1400, R.drawable.start,
				((width / 5 * 2) - DensityUtils.dp2px(getContext(), 5)),
				(height / 24 * 3)
						+ DensityUtils.dp2px(getContext(), 15),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 10),
				height / 24
						- DensityUtils.dp2px(getContext(), 10));
		// Third badge icon, id 151515: jushiwushaung needs number at least 1500 and all five
		// categories at 300 or more; scores 350, 300, 420, 310, 299 give b = 4 and keep the green
		// drawable.
		if (number >= 1500) {
			int b = 0;
			for (int k = 0; k < arr.size(); k++) {
				if (arr.get(k) >= 300) {
					b++;
				}
			}
			if (b >= 5) {
				newSingleRL170 = generateSingleLayout(151515,
						R.drawable.jushiwushaung, (width / 5 * 2),
						(height / 24)
								- DensityUtils.dp2px(getContext(), 5),
						(width / 5)
								+ DensityUtils.dp2px(getContext(), 5),
						height / 24
								+ DensityUtils.dp2px(getContext(), 10));
			} else {
				newSingleRL170 = generateSingleLayout(151515,
						R.drawable.jushiwushuanggreen, (width / 5 * 2),
						(height / 24)
								- DensityUtils.dp2px(getContext(), 5),
						(width / 5)
								+ DensityUtils.dp2px(getContext(), 5),
						height / 24
								+ DensityUtils.dp2px(getContext(), 10));
			}
		} else {
			newSingleRL170 = generateSingleLayout(151515, R.drawable.jushiwushuanggreen,
					(width / 5 * 2), (height / 24)
							- DensityUtils.dp2px(getContext(), 5),
					(width / 5)
							+ DensityUtils.dp2px(getContext(), 5),
					height / 24
							+ DensityUtils.dp2px(getContext(), 10));
		}
		RelativeLayout newSingleRL160 = generateSingleLayout(1500,
				R.drawable.zhuangyuan, width / 5 * 4, (height / 24 * 2)
						- DensityUtils.dp2px(getContext(), 5),
				(width / 5)
						+ DensityUtils.dp2px(getContext(), 5),
				height / 24
						+ DensityUtils.dp2px(getContext(), 10));

		// The order of these calls sets only the drawing order; positions come from each wrapper's
		// padding.
		ll_linearlayout.addView(newSingleRL0, LP_FW);
		ll_linearlayout.addView(newSingleRL10, LP_FW);
		ll_linearlayout.addView(newSingleRL30, LP_FW);
		ll_linearlayout.addView(newSingleRL50, LP_FW);

		ll_linearlayout.addView(newSingleRL20, LP_FW);
		ll_linearlayout.addView(newSingleRL40, LP_FW);
		ll_linearlayout.addView(newSingleRL60, LP_FW);
		ll_linearlayout.addView(newSingleRL70, LP_FW);

		ll_linearlayout.addView(newSingleRL80, LP_FW);
		ll_linearlayout.addView(newSingleRL90, LP_FW);
		ll_linearlayout.addView(newSingleRL10000, LP_FW);
		ll_linearlayout.addView(newSingleRL110, LP_FW);

		ll_linearlayout.addView(newSingleRL888888, LP_FW);
		ll_linearlayout.addView(newSingleRL111, LP_FW);
		ll_linearlayout.addView(newSingleRL120, LP_FW);
		ll_linearlayout.addView(newSingleRL140, LP_FW);
		ll_linearlayout.addView(newSingleRL150, LP_FW);
		ll_linearlayout.addView(newSingleRL160, LP_FW);
		ll_linearlayout.addView(newSingleRL170, LP_FW);

	}

	/**
	 * Adds the numeric labels beside each milestone and badge. The imageID passed to
	 * generateSingle sets only the label's size and colour; no view id is assigned.
	 */
	private void settingtext(LinearLayout.LayoutParams LP_FW) {
		RelativeLayout newText0 = generateSingle(0, "0", width / 2
				- DensityUtils.dp2px(getContext(), 2), height / 24
				* 23
				+ hei
				- DensityUtils.dp2px(getContext(), 20));

		// The 100 label passes the shared id field, which holds 100, so it turns gold at the same
		// score as a label passing 100 directly.
		RelativeLayout newText100 = generateSingle(id, "100", width
				/ 10
				* 9
				- DensityUtils.dp2px(getContext(), 14), height / 24
				* 22
				+ hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText200 = generateSingle(200, "200", width / 2
				- DensityUtils.dp2px(getContext(), 10), height / 24
				* 20
				+ hei
				- DensityUtils.dp2px(getContext(), 7));

		RelativeLayout newText300 = generateSingle(300, "300", width
				/ 10
				* 9
				- DensityUtils.dp2px(getContext(), 14), height / 24
				* 18
				+ hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText400 = generateSingle(400, "400", width / 2
				- DensityUtils.dp2px(getContext(), 12), height / 24
				* 17
				+ hei
				- DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newText500 = generateSingle(500, "500", width
				/ 10
				* 9
				- DensityUtils.dp2px(getContext(), 12), height / 24
				* 16
				+ hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText600 = generateSingle(600, "600", width / 2
				- DensityUtils.dp2px(getContext(), 11), height / 24
				* 15
				+ hei
				- DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newText700 = generateSingle(700, "700", width
				/ 10
				* 9
				- DensityUtils.dp2px(getContext(), 12), height / 24
				* 14
				+ hei
				- DensityUtils.dp2px(getContext(), 5));

		RelativeLayout newText800 = generateSingle(800, "800", width / 2
				- DensityUtils.dp2px(getContext(), 12), height / 24
				* 12
				+ hei
				- DensityUtils.dp2px(getContext(), 10));

		// Badge labels repeat a milestone's text but pass the badge's large id, e.g. 888888 for
		// this 800 label, so they keep the unreached colour unless number reaches that id.
		RelativeLayout newText880 = generateSingle(888888, "800", (width / 10)
				- DensityUtils.dp2px(getContext(), 10), (height / 24 * 10) + hei
				- DensityUtils.dp2px(getContext(), 14));

		RelativeLayout newText900 = generateSingle(900, "900", width / 10
				* 9 - DensityUtils.dp2px(getContext(), 11),
				(height / 24 * 10) + hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText1000 = generateSingle(1000, "1000", width / 2
				- DensityUtils.dp2px(getContext(), 17), (height / 24 * 9) + hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText1100 = generateSingle(1100, "1100", width / 10
				* 9 - DensityUtils.dp2px(getContext(), 18),
				(height / 24 * 8) + hei
				- DensityUtils.dp2px(getContext(), 18));

		RelativeLayout newText1111 = generateSingle(11111111, "1100",
				width / 10
						* 3 - DensityUtils.dp2px(getContext(), 19),
				(height / 24 * 7) + hei
						- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText1300 = generateSingle(1300, "1300",
				width / 10
						* 9 - DensityUtils.dp2px(getContext(), 17),
				(height / 24 * 5)
						+ hei
						- DensityUtils.dp2px(getContext(), 13));

		RelativeLayout newText1200 = generateSingle(1200, "1200", width / 2
				- DensityUtils.dp2px(getContext(), 17), (height / 24 * 6) + hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText1400 = generateSingle(1400, "1400", width / 2
				- DensityUtils.dp2px(getContext(), 17), (height / 24 * 3) + hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText1600 = generateSingle(15151515, "1500", width / 2
				- DensityUtils.dp2px(getContext(), 13), height / 24 + hei
				- DensityUtils.dp2px(getContext(), 10));

		RelativeLayout newText1500 = generateSingle(1500, "1500",
				width / 10 * 9
						- DensityUtils.dp2px(getContext(), 15), (height / 24 * 2)
						+ hei
						- DensityUtils.dp2px(getContext(), 10));

		ll_linearlayout.addView(newText0, LP_FW);
		ll_linearlayout.addView(newText100, LP_FW);
		ll_linearlayout.addView(newText200, LP_FW);
		ll_linearlayout.addView(newText300, LP_FW);

		ll_linearlayout.addView(newText400, LP_FW);
		ll_linearlayout.addView(newText500, LP_FW);
		ll_linearlayout.addView(newText600, LP_FW);
		ll_linearlayout.addView(newText700, LP_FW);

		ll_linearlayout.addView(newText800, LP_FW);
		ll_linearlayout.addView(newText880, LP_FW);
		ll_linearlayout.addView(newText900, LP_FW);
		ll_linearlayout.addView(newText1000, LP_FW);
		ll_linearlayout.addView(newText1100, LP_FW);

		ll_linearlayout.addView(newText1111, LP_FW);
		ll_linearlayout.addView(newText1200, LP_FW);
		ll_linearlayout.addView(newText1300, LP_FW);
		ll_linearlayout.addView(newText1400, LP_FW);
		ll_linearlayout.addView(newText1500, LP_FW);
		ll_linearlayout.addView(newText1600, LP_FW);
	}

	/**
	 * Like generateSinglePoint but with an explicit image size of drawableweith by iddrawableheigt
	 * pixels; number at or above imageID again selects the drawable one resource id above
	 * iddrawable.
	 */
	private RelativeLayout generateSingleLayout(int imageID, int iddrawable,
			int left, int top, int drawableweith, int iddrawableheigt) {
		RelativeLayout layout_root_relative = new RelativeLayout(getContext());
		layout_root_relative.setPadding(left, top, 0, 0);

		ImageView imageView = new ImageView(getContext());
		RelativeLayout.LayoutParams RL_WW = new RelativeLayout.LayoutParams(
				drawableweith, iddrawableheigt);
		imageView.setLayoutParams(RL_WW);
		imageView.setClickable(true);
		imageView.setId(imageID);
		if (number - imageID >= 0) {
			imageView.setImageResource(iddrawable + 1);
		} else {
			imageView.setImageResource(iddrawable);
		}
		layout_root_relative.addView(imageView);

		return layout_root_relative;
	}

	/**
	 * Builds a text label placed by padding. Labels passing 1000 or more use the DIMEN_12PX
	 * dimension and smaller ones DIMEN_14PX, both read as scaled pixels by setTextSize. The colour
	 * is #c78b28 once number reaches imageID and #ddf2ce before, so with number 650 the 600 label
	 * is #c78b28 and the 700 label #ddf2ce; label 0 takes #c78b28 for any non-negative number.
	 */
	private RelativeLayout generateSingle(int imageID, String string,
			int textleft, int texttop) {
		RelativeLayout layout_root_relative = new RelativeLayout(getContext());
		layout_root_relative.setPadding(textleft, texttop, 0, 0);

		RelativeLayout layout_sub_Lin = new RelativeLayout(getContext());

		TextView tv = new TextView(getContext());
		RelativeLayout.LayoutParams LP_WW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		tv.setText(string);
		if (imageID >= 1000) {
			tv.setTextSize(getResources().getDimension(R.dimen.DIMEN_12PX));

		} else {
			tv.setTextSize(getResources().getDimension(R.dimen.DIMEN_14PX));
		}
		if (number < imageID) {
			tv.setTextColor(Color.parseColor("#ddf2ce"));
		} else {
			tv.setTextColor(Color.parseColor("#c78b28"));
		}

		tv.setLayoutParams(LP_WW);
		layout_sub_Lin.addView(tv);
		RelativeLayout.LayoutParams RL_MW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout_root_relative.addView(layout_sub_Lin, RL_MW);
		return layout_root_relative;
	}
}
