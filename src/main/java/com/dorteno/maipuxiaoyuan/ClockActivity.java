/*
 * Lets the user pick an alarm time on two wheels and a set of weekdays, then hands them back to
 * the activity that started this screen. onCreate binds the seven day rows, the save control and
 * the back control, and getDataPick builds the two wheels. The shared scroll listener copies both
 * wheel positions into hour and min2 whenever a scroll ends. Each day row toggles the visibility
 * of its check image, and that visibility is the only record of which days are chosen. On save,
 * onClick reads the seven images in Monday-to-Sunday order and returns hour, min2 and the day
 * names with result code 2.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.bean.ClockBean;
import com.dorteno.maipuxiaoyuan.clock.NumericWheelAdapter;
import com.dorteno.maipuxiaoyuan.clock.OnWheelScrollListener;
import com.dorteno.maipuxiaoyuan.clock.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so one onClick switch handles every bound view by its
 * id.
 */
public class ClockActivity extends Activity implements View.OnClickListener{

	private LinearLayout monLayout;
	private LinearLayout tueLayout;
	private LinearLayout wesLayout;
	private LinearLayout thuLayout;
	private LinearLayout friLayout;
	private LinearLayout satLayout;
	private LinearLayout sunLayout;
	/**
	 * Check marks for the seven day rows; a visible image means that day is selected.
	 */
	private ImageView sun_iv,mon_iv,tue_iv,wes_iv,thu_iv,fri_iv,sat_iv;
	private LinearLayout backLayout;
	private TextView save;
	private LayoutInflater inflater = null;
	/**
	 * Despite the names, min lists hours 0 to 23 and sec lists minutes 0 to 59.
	 */
	private WheelView min,sec;
	/**
	 * hour and min2 keep their default 0 until a scroll on either wheel finishes, so saving
	 * without scrolling sends 0 and 0.
	 */
	private int hour;
	private int min2;
	View view = null;
	private ClockBean bean;
	private TextView detetetv;
	boolean isMonthSetted = false;
	boolean isDaySetted = false;
	LinearLayout ll;
	List<ClockBean> list = new ArrayList<ClockBean>();
	/**
	 * Rebuilt on each save, so a reply never carries days from an earlier save.
	 */
	private List<String> data;
	TextView tv1,tv2;
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
		public void onScrollingStarted(WheelView wheel) {
        }
        // Both values are read whichever wheel moved, so after any finished scroll they match the
        // two wheels.
        @Override
		public void onScrollingFinished(WheelView wheel) {  
        	hour = min.getCurrentItem();  //小时增加
        	min2 = sec.getCurrentItem();        //分钟增加
        }  
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock);
		inflater = (LayoutInflater)this.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		monLayout=(LinearLayout) findViewById(R.id.mon_ll);
		tueLayout=(LinearLayout) findViewById(R.id.tue_ll);
		wesLayout=(LinearLayout) findViewById(R.id.wes_ll);
		thuLayout=(LinearLayout) findViewById(R.id.thu_ll);
		friLayout=(LinearLayout) findViewById(R.id.fri_ll);
		satLayout=(LinearLayout) findViewById(R.id.sat_ll);
		sunLayout=(LinearLayout) findViewById(R.id.sun_ll);
		mon_iv=(ImageView) findViewById(R.id.mon_iv);
		tue_iv=(ImageView) findViewById(R.id.tue_iv);
		wes_iv=(ImageView) findViewById(R.id.wes_iv);
		thu_iv=(ImageView) findViewById(R.id.thu_iv);
		fri_iv=(ImageView) findViewById(R.id.fri_iv);
		sat_iv=(ImageView) findViewById(R.id.sat_iv);
		sun_iv=(ImageView) findViewById(R.id.sun_iv);
		monLayout.setOnClickListener(this);
		tueLayout.setOnClickListener(this);
		wesLayout.setOnClickListener(this);
		thuLayout.setOnClickListener(this);
		friLayout.setOnClickListener(this);
		satLayout.setOnClickListener(this);
		sunLayout.setOnClickListener(this);
		// All days start unselected here, whatever visibility the layout gives the images.
		mon_iv.setVisibility(View.INVISIBLE);
		tue_iv.setVisibility(View.INVISIBLE);;
		wes_iv.setVisibility(View.INVISIBLE);;
		thu_iv.setVisibility(View.INVISIBLE);;
		fri_iv.setVisibility(View.INVISIBLE);;
		sat_iv.setVisibility(View.INVISIBLE);;
		sun_iv.setVisibility(View.INVISIBLE);;
		save=(TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		backLayout=(LinearLayout) findViewById(R.id.clock_back);
		backLayout.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll);
		// The picker is built only after the inflater has been fetched, because getDataPick uses
		// it.
		ll.addView(getDataPick());
	}
	private View getDataPick()
	{
		// Inflated without a parent; the caller attaches the returned view to ll.
		view = inflater.inflate(R.layout.wheel_date_picker, null);  
		min = (WheelView) view.findViewById(R.id.min);  
		// The %02d pattern pads each label to two digits, so 7 shows as 07.
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 0, 23, "%02d");  
		min.setViewAdapter(numericWheelAdapter3);  
		min.setCyclic(true);  //是否可循环滑动  
		min.addScrollingListener(scrollListener);  

		sec = (WheelView) view.findViewById(R.id.sec);  
		NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(this, 0, 59, "%02d");  
		sec.setViewAdapter(numericWheelAdapter4);  
		sec.setCyclic(true);  //是否可循环滑动  
		sec.addScrollingListener(scrollListener);  

		min.setVisibleItems(7);  //设置显示的item  
		sec.setVisibleItems(7);  //设置显示的item  
		return view;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.clock_back:
			ClockActivity.this.finish();
			break;
		case R.id.save:
			Intent intent=new Intent();
		    data = new ArrayList<String>();
			// Days are collected in fixed Monday-to-Sunday order, not in click order: picking
			// Sunday and then Monday gives 周一, 周日. With no day picked, the list is empty.
			if(mon_iv.getVisibility()==View.VISIBLE){
				data.add("周一");
			}
			if(tue_iv.getVisibility()==View.VISIBLE){
				data.add("周二");
			}
			if(wes_iv.getVisibility()==View.VISIBLE){
				data.add("周三");
			}
			if(thu_iv.getVisibility()==View.VISIBLE){
				data.add("周四");
			}
			if(fri_iv.getVisibility()==View.VISIBLE){
				data.add("周五");
			}
			if(sat_iv.getVisibility()==View.VISIBLE){
				data.add("周六");
			}
			if(sun_iv.getVisibility()==View.VISIBLE){
				data.add("周日");
			}
			intent.putExtra("hour", hour);
			intent.putExtra("min2", min2);
			// The cast holds because data was created as an ArrayList just above.
			intent.putStringArrayListExtra("data", (ArrayList<String>) data);
			// ClockAgainActivity answers with 3, so the caller can tell the two screens' replies
			// apart by this code.
			setResult(2, intent);
			ClockActivity.this.finish();
			break;
		case R.id.mon_ll:
			// Each day row flips its own check image; the same pattern repeats for all seven days.
			if(mon_iv.getVisibility()==View.VISIBLE)
				mon_iv.setVisibility(View.INVISIBLE);
			else
				mon_iv.setVisibility(View.VISIBLE);
			break;
		case R.id.tue_ll:
			if(tue_iv.getVisibility()==View.VISIBLE)
				tue_iv.setVisibility(View.INVISIBLE);
			else
				tue_iv.setVisibility(View.VISIBLE);
			break;
		case R.id.wes_ll:
			if(wes_iv.getVisibility()==View.VISIBLE)
				wes_iv.setVisibility(View.INVISIBLE);
			else
				wes_iv.setVisibility(View.VISIBLE);
			break;
		case R.id.thu_ll:
			if(thu_iv.getVisibility()==View.VISIBLE)
				thu_iv.setVisibility(View.INVISIBLE);
			else
				thu_iv.setVisibility(View.VISIBLE);
			break;
		case R.id.fri_ll:
			if(fri_iv.getVisibility()==View.VISIBLE)
				fri_iv.setVisibility(View.INVISIBLE);
			else
				fri_iv.setVisibility(View.VISIBLE);
			break;
		case R.id.sat_ll:
			if(sat_iv.getVisibility()==View.VISIBLE)
				sat_iv.setVisibility(View.INVISIBLE);
			else
				sat_iv.setVisibility(View.VISIBLE);
			break;
		case R.id.sun_ll:
			if(sun_iv.getVisibility()==View.VISIBLE)
				sun_iv.setVisibility(View.INVISIBLE);
			else
				sun_iv.setVisibility(View.VISIBLE);
			break;
		}

	}
}
