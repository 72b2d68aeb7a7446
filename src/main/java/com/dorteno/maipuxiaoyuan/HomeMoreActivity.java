/*
 * Shows the full feature menu as a DragGrid built from the ChannelItem list in the data extra, and
 * routes each tap by the item's display name. The type extra gates the device-dependent entries:
 * with type 0 they open DifferenceActivity, otherwise they open their own screen or one of three
 * dialogs. The dialog field is shared by those dialogs and by onClick. The back button hands the
 * list back to the caller before finishing, and onDestroy clears a static selection in
 * DragAdapter.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorteno.maipuxiaoyuan.activity.BooksActivity;
import com.dorteno.maipuxiaoyuan.activity.LoveNumberActivity;
import com.dorteno.maipuxiaoyuan.activity.MessageAddressBookActivty;
import com.dorteno.maipuxiaoyuan.gaodemap.GaodeMapActivity;
import com.dorteno.maipuxiaoyuan.homemore.ChannelItem;
import com.dorteno.maipuxiaoyuan.homemore.DragAdapter;
import com.dorteno.maipuxiaoyuan.homemore.DragGrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeMoreActivity extends Activity implements View.OnClickListener
{
	private DragGrid dragGrid;
	private List<ChannelItem> list;
	private LinearLayout more_back;
	private int type;
	private ImageView up_image,down_image;
	private Dialog dialog;
	private Button tel_btn, cancel_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_more);
		more_back=(LinearLayout)findViewById(R.id.more_back);
		more_back.setOnClickListener(this);
		dragGrid=(DragGrid) findViewById(R.id.userGridView);
		list=new ArrayList<>();
		// The adapter gets this same list object, which is later returned as databack, so any
		// changes made to it through the adapter are what the caller receives.
		list=(List<ChannelItem>)getIntent().getSerializableExtra("data");
		// The value is unboxed directly, so the caller must always put an int type extra; any
		// value other than 0 unlocks the device entries.
		type=(Integer)getIntent().getExtras().get("type");
		dragGrid.setAdapter(new DragAdapter(this, list));
		dragGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			private Intent intent,intent1,intent2,intent3,intent4,intent5,intent6,intent7,intent8,intent9,intent10,intent11,intent12,intent13,intent14;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Built on every tap but started only by the type 0 branches.
				intent=new Intent(HomeMoreActivity.this.getBaseContext(), DifferenceActivity.class);
				ChannelItem item =(ChannelItem)parent.getItemAtPosition(position);
				// Matches on the shown name string; an item whose name has no case here is
				// ignored.
				switch (item.getName())
				{
					case "一键呼叫":
						// Example: with type 0 this opens DifferenceActivity, with type 1 it shows
						// the one-key call dialog.
						if (type == 0)
						{
							startActivity(intent);
						}
						else
						{
							showOneKeyDialog();
						}
						break;
					case "远程聆听":
						if (type==0)
						{
							startActivity(intent);
						}
						else
						{
							showDistanceDialog();
						}
						break;
					case "远程遥控":
						if (type == 0)
						{
							startActivity(intent);
						}
						else
						{
							showDialogs();
						}
						break;
					case "学生证管理":
						if (type == 0)
						{
							startActivity(intent);
						}
						else
						{
							intent6 = new Intent(HomeMoreActivity.this.getBaseContext(),CardManageActivity.class);
							startActivity(intent6);
						}
						break;
					case "GPS定位":
						if (type == 0)
						{
							startActivity(intent);
						}
						else
						{
							intent1 = new Intent(HomeMoreActivity.this.getBaseContext(),GaodeMapActivity.class);
							startActivity(intent1);
						}
						break;
					case "通讯录":
						// Entries with no type check, like this one, open their screen whatever
						// type holds.
						intent9 = new Intent(HomeMoreActivity.this.getBaseContext(),MessageAddressBookActivty.class);
						startActivity(intent9);
						break;
					case "课程表":
						intent4 = new Intent(HomeMoreActivity.this.getBaseContext(), ClassScheduleActivity.class);
						startActivity(intent4);
						break;
					case "学生证通讯录":
						if (type == 0)
						{
							startActivity(intent);
						}
						else
						{
							intent14 = new Intent(HomeMoreActivity.this.getBaseContext(),LoveNumberActivity.class);
							startActivity(intent14);
						}
						break;
					case "作业":
						intent5 = new Intent(HomeMoreActivity.this.getBaseContext(), BooksActivity.class);
						// The opop extra is passed as the string "011", so the leading zero is
						// kept.
						intent5.putExtra("opop","011");
						startActivity(intent5);
						break;
					case "考勤":
						intent3 = new Intent(HomeMoreActivity.this.getBaseContext(),CheckActivity.class);
						startActivity(intent3);
						break;
					case "帮助与反馈":
						intent13 = new Intent(HomeMoreActivity.this.getBaseContext(),HelpActivity.class);
						startActivity(intent13);
						break;
					case "综合素质评价":
						// Built from the application context, and it goes to MainActivity with
						// jump set to 1 rather than to a dedicated screen.
						intent8 = new Intent(HomeMoreActivity.this.getApplication(),MainActivity.class);
						intent8.putExtra("jump",1);
						startActivity(intent8);
						break;
					case "评星解读":
						intent12 = new Intent(HomeMoreActivity.this.getBaseContext(),PingjiaActivity.class);
						startActivity(intent12);
						break;
					case "评星详情":
						intent11 = new Intent(HomeMoreActivity.this.getBaseContext(),AddScoreActivity.class);
						startActivity(intent11);
						break;
				}
			}
		});
	}

	protected void showDistanceDialog() 
	{
		// Each call inflates a fresh view and replaces the dialog, cancel_btn and tel_btn fields,
		// so later dismiss calls act on the newest dialog.
		View view=getLayoutInflater().inflate(R.layout.distance_pop,null);
		cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
		tel_btn = (Button) view.findViewById(R.id.tel_btn);
		dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		tel_btn.setOnClickListener(new View.OnClickListener() {
			private Intent intent2;

			@Override
			public void onClick(View v) {
				intent2 = new Intent(Intent.ACTION_CALL);
				// ACTION_CALL dials immediately without the dialer, so it needs the CALL_PHONE
				// permission at runtime; without it the dialer is opened instead.
				intent2.setData(Uri.parse("tel:400-000-0000"));
				try {
					HomeMoreActivity.this.startActivity(intent2);
				} catch (SecurityException e) {
					intent2.setAction(Intent.ACTION_DIAL);
					HomeMoreActivity.this.startActivity(intent2);
				}
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The y offset is the full display height, and the window fills the screen in both
		// directions; a touch outside cancels it.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;  
		wl.y = getWindowManager().getDefaultDisplay().getHeight();  
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;  
		wl.height = ViewGroup.LayoutParams.FILL_PARENT;  
		dialog.onWindowAttributesChanged(wl); 
		dialog.setCanceledOnTouchOutside(true); 	
		dialog.show();
	}

	/**
	 * Works like showDistanceDialog except for the inflated onekey_pop view, and calls the same
	 * number with the same ACTION_DIAL fallback.
	 */
	protected void showOneKeyDialog()
	{
		View view=getLayoutInflater().inflate(R.layout.onekey_pop,null);
		cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
		tel_btn = (Button) view.findViewById(R.id.tel_btn);
		dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		tel_btn.setOnClickListener(new View.OnClickListener() {
			private Intent intent2;

			@Override
			public void onClick(View v) {
				intent2 = new Intent(Intent.ACTION_CALL);
				intent2.setData(Uri.parse("tel:400-000-0000"));
				try {
					HomeMoreActivity.this.startActivity(intent2);
				} catch (SecurityException e) {
					intent2.setAction(Intent.ACTION_DIAL);
					HomeMoreActivity.this.startActivity(intent2);
				}
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.FILL_PARENT;
		dialog.onWindowAttributesChanged(wl); 
		dialog.setCanceledOnTouchOutside(true); 
		dialog.show();
	}
	protected void showDialogs() 
	{
		View view=getLayoutInflater().inflate(R.layout.activity_detance_control,null);
		up_image=(ImageView)view.findViewById(R.id.up);
		down_image=(ImageView)view.findViewById(R.id.down);
		// The up and down images route to this activity's onClick, where either one only dismisses
		// the dialog.
		up_image.setOnClickListener(this);
		down_image.setOnClickListener(this);
		dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;  
		wl.y = getWindowManager().getDefaultDisplay().getHeight();  
		// Unlike the two call dialogs, the width wraps its content.
		wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;  
		wl.height = ViewGroup.LayoutParams.FILL_PARENT;  
		dialog.onWindowAttributesChanged(wl); 
		dialog.setCanceledOnTouchOutside(true);
		dialog.show(); 
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.more_back:
				Intent intent = new Intent();
				// Result code 1 with the list under databack. Other exits, such as the system back
				// key, finish without setting this result.
				intent.putExtra("databack",(Serializable)list);
				setResult(1, intent);
				finish();
				break;
			case R.id.down:
				// dialog is whichever dialog was created last, which for these ids is the one from
				// showDialogs.
				dialog.dismiss();
				break;
			case R.id.up:
				dialog.dismiss();
				break;

		}
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// selectedPos is static, so it outlives this activity; resetting it to -1 keeps the next
		// instance from inheriting the old value.
		DragAdapter.selectedPos=-1;
	}
}
