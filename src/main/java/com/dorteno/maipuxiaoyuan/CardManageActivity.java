/*
 * Keeps an in-memory list of clock entries (hour, minute and a list of strings) and opens a call
 * screen. Tapping the clock row starts ClockActivity; a reply with result code 2 appends a new
 * ClockBean, rebuilds the adapter and installs an item listener. Tapping an item stores it in the
 * shared field bean and opens ClockAgainActivity, whose reply with result code 3 then removes or
 * updates that same bean. The list, the adapter and bean are shared between these callbacks, so an
 * edit reply only makes sense after an item tap.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorteno.maipuxiaoyuan.adapter.ClockAdapter;
import com.dorteno.maipuxiaoyuan.bean.ClockBean;

import java.util.ArrayList;
import java.util.List;

public class CardManageActivity extends Activity implements View.OnClickListener {
	private LinearLayout calLayout;
	private ListView listView_clock;
	private LinearLayout clockLayout;
	private List<ClockBean> list = new ArrayList<ClockBean>();
	private ClockAdapter clockAdapter;
	private String read;
	private ClockBean bean;

	List<String> datas = new ArrayList<String>();
	private ArrayList<String> dataListView = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_manage);
		initData();
		initView();
	}

	private void initData() {

	}

	private void initView() {
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.card_manage_back);
		calLayout = (LinearLayout) findViewById(R.id.personal_call);
		clockLayout = (LinearLayout) findViewById(R.id.card_clock);
		listView_clock = (ListView) findViewById(R.id.clock_listView);
		calLayout.setOnClickListener(this);
		clockLayout.setOnClickListener(this);

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 接听电话
		case R.id.personal_call:
			// Opened with startActivity, so any reply from the call screen is never seen here.
			Intent intent = new Intent(getBaseContext(), CallActivity.class);
			startActivity(intent);
			break;
		case R.id.card_clock:
			Intent intent2 = new Intent(getBaseContext(), ClockActivity.class);
			// Both screens use request code 100; onActivityResult branches only on resultCode, not
			// requestCode.
			startActivityForResult(intent2, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accumulators for the joined new and old string lists, used to compare them in the
		// result-3 branch.
		String listview = "";
		String ListView = "";
		if (2 == resultCode) {
			data.getExtras().getSerializable("databack");
			ClockBean clockBean = new ClockBean();

			int hour2 = data.getExtras().getInt("hour");
			int min2 = data.getExtras().getInt("min2");
			datas = data.getExtras().getStringArrayList("data");
			clockBean.setHour(hour2);
			clockBean.setMin(min2);
			clockBean.setList(datas);
			list.add(clockBean);
			// Adding is disabled once the list holds five entries, and enabled again by a delete.
			if (list.size() > 4) {
				clockLayout.setClickable(false);
			} else {
				clockLayout.setClickable(true);
			}

			// A fresh adapter wraps the same list on every add, so later notifyDataSetChanged
			// calls go to the newest adapter.
			clockAdapter = new ClockAdapter(getBaseContext(), list);
			listView_clock.setAdapter(clockAdapter);

			// The item listener is only attached here, so items become tappable only after the
			// first add.
			listView_clock.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item comes from the adapter, which holds the same objects as list, so
					// list.remove(bean) and the setters below act on the displayed entry.
					bean = ((ClockBean) ((Adapter) parent.getAdapter()).getItem(position));

					Intent listIntent = new Intent(getBaseContext(), ClockAgainActivity.class);
					listIntent.putExtra("clock", bean);
					startActivityForResult(listIntent, 100);
				}
			});

		}
		// Result 3 edits the bean that was last tapped, or removes it: the delete reply sends "hour"
		// as an empty String. If no item was tapped first, bean is null.
		if (3 == resultCode && "".equals(data.getExtras().get("hour"))) {
			list.remove(bean);
			clockLayout.setClickable(true);
			clockAdapter.notifyDataSetChanged();
		} else if (3 == resultCode) {

			int hour3 = data.getExtras().getInt("hour");
			int min3 = data.getExtras().getInt("min2");
			dataListView = data.getExtras().getStringArrayList("data");

			// Both lists are joined into one string each for comparison, e.g. ["Mon","Tue"]
			// becomes "MonTue".
			for (int i = 0; i < dataListView.size(); i++) {
				listview += dataListView.get(i);
			}
			for (int i = 0; i < bean.getList().size(); i++) {
				ListView += bean.getList().get(i);
			}
			// The bean is written and the view refreshed only when the hour, the minute or the
			// joined list differs.
			if (bean.getHour() != hour3 || bean.getMin() != min3 || !listview.equals(ListView)) {
				bean.setHour(hour3);
				bean.setMin(min3);
				bean.setList(dataListView);
				clockAdapter.notifyDataSetChanged();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
