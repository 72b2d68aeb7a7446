/*
 * Edits or deletes an existing alarm, which arrives as a serialized ClockBean under the extra
 * "clock" and uses the same activity_clock layout as ClockActivity. onCreate must call initData
 * before getDataPick, and must find the day images first, because getDataPick reads bean to set
 * the wheel positions, hour, min2 and the check images. After that, scrolling updates hour and
 * min2 through the shared listener, and each day row toggles its check image. Save returns the
 * time and the day names in Monday-to-Sunday order with result code 3. Delete returns the same
 * code with an empty String under "hour" and an empty day list.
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

public class ClockAgainActivity extends Activity implements View.OnClickListener{

	private LinearLayout monLayout;
	private LinearLayout tueLayout;
	private LinearLayout wesLayout;
	private LinearLayout thuLayout;
	private LinearLayout friLayout;
	private LinearLayout satLayout;
	private LinearLayout sunLayout;
	private ImageView sun_iv,mon_iv,tue_iv,wes_iv,thu_iv,fri_iv,sat_iv;
	private LinearLayout backLayout;
	private TextView save;
	private LayoutInflater inflater = null;
	private WheelView min,sec;
	/**
	 * Seeded from the loaded alarm, so saving without scrolling keeps its time.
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
	 * Created once per activity: save appends to it and delete clears it, and both then finish the
	 * activity.
	 */
	private List<String> data = new ArrayList<String>();
	TextView tv1,tv2;
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
		public void onScrollingStarted(WheelView wheel) {
        }
        @Override
		public void onScrollingFinished(WheelView wheel) {  
        	// hour and min2 start from the edited alarm (see getDataPick) and change when a scroll
        	// ends.
        	hour = min.getCurrentItem();  //小时增加
        	min2 = sec.getCurrentItem();        //分钟增加
        }  
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock);
		// This must run before getDataPick, which reads bean.
		initData();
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
		// Of the two clock screens, only this one binds the delete view.
		detetetv=(TextView) findViewById(R.id.delete_clock);
		monLayout.setOnClickListener(this);
		tueLayout.setOnClickListener(this);
		wesLayout.setOnClickListener(this);
		thuLayout.setOnClickListener(this);
		friLayout.setOnClickListener(this);
		satLayout.setOnClickListener(this);
		sunLayout.setOnClickListener(this);
		detetetv.setOnClickListener(this);
		save=(TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		backLayout=(LinearLayout) findViewById(R.id.clock_back);
		backLayout.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ll);
		// Called after every day image is found, because getDataPick may make some of them
		// visible.
		ll.addView(getDataPick());

	}
	private void initData(){
		// bean is null when the starting intent carries no "clock" extra.
		bean=(ClockBean) getIntent().getSerializableExtra("clock");
	}
	private View getDataPick()
	{
		view = inflater.inflate(R.layout.wheel_date_picker, null);  
		if(bean!=null){
			min = (WheelView) view.findViewById(R.id.min);  
			NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 0, 23, "%02d");  
			min.setViewAdapter(numericWheelAdapter3);  
			min.setCyclic(true);  //是否可循环滑动  
			min.addScrollingListener(scrollListener);  
			// Both the wheel and the field are set, because the listener changes hour only when a
			// scroll ends. For example, an alarm at 7 shows row 07 and still saves 7 if left
			// untouched.
			min.setCurrentItem(bean.getHour());
			hour = bean.getHour();
			sec = (WheelView) view.findViewById(R.id.sec);  
			NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(this, 0, 59, "%02d");  
			sec.setViewAdapter(numericWheelAdapter4);  
			sec.setCyclic(true);  //是否可循环滑动  
			sec.addScrollingListener(scrollListener);  
			sec.setCurrentItem(bean.getMin());
			min2 = bean.getMin();
			if(bean.getList()!=null){
				for(int i=0;i<bean.getList().size();i++){
					// Each entry becomes a String by concatenation. Names other than the seven day
					// names are ignored, and a repeated name just makes the same image visible
					// again.
					String str=""+bean.getList().get(i);
					if(str.equals("周一")){
						mon_iv.setVisibility(View.VISIBLE);
					}
					else if(str.equals("周二")){
						tue_iv.setVisibility(View.VISIBLE);
					}
					else if(str.equals("周三")){
						wes_iv.setVisibility(View.VISIBLE);
					}
					else if(str.equals("周四")){
						thu_iv.setVisibility(View.VISIBLE);
					}
					else if(str.equals("周五")){
						fri_iv.setVisibility(View.VISIBLE);
					}
					else if(str.equals("周六")){
						sat_iv.setVisibility(View.VISIBLE);
					}
					else if(str.equals("周日")){
						sun_iv.setVisibility(View.VISIBLE);
					}

				}
			}
		}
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
			ClockAgainActivity.this.finish();
			break;
		case R.id.save:
			Intent intent=new Intent();
			// Days are added in Monday-to-Sunday order; days shown as selected from the loaded
			// alarm count as chosen unless they were tapped off.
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
			intent.putStringArrayListExtra("data", (ArrayList<String>) data);
			// This is the same result code the delete branch uses.
			setResult(3, intent);
			ClockAgainActivity.this.finish();
			break;
		// Tapping a row flips its image, starting from the state the loaded alarm set.
		case R.id.mon_ll:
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
		case R.id.delete_clock:
			// The delete reply is an empty day list with minute 0 under the usual keys. Here
			// "hour" is sent as an empty String rather than an int: that tells the caller it is a
			// delete.
			data.clear();
			Intent intent2=new Intent();
			intent2.putExtra("hour", "");
			// Only the type of "hour" differs from a save reply; min2 and the result code look
			// like those of a save.
			intent2.putExtra("min2", 0);
			intent2.putStringArrayListExtra("data", (ArrayList<String>) data);
			setResult(3, intent2);
			ClockAgainActivity.this.finish();
			break;
		}

	}
}
