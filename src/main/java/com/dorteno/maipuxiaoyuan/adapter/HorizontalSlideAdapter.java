/*
 * Binds a list of contacts, each with a name and a mobile number, into rows that slide sideways to
 * reveal change and delete buttons. One shared touch listener remembers the single open row in
 * mScrollView and closes it on the next touch. Delete plays an animation and then posts the
 * contact id. Change opens a dialog and posts the edited name and mobile. Tapping a row's image
 * opens a popup of slots 1–4; choosing one swaps the contact with the slot's occupant through two
 * chained save requests. Each request changes list only when the reply's result is "100", then
 * calls notifyDataSetChanged.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.AddLoveNumberBean;
import com.dorteno.maipuxiaoyuan.bean.LoveNumberUseBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalSlideAdapter extends BaseAdapter implements OnClickListener {
	Activity context;
	List<LoveNumberUseBean> list;
	private DeleteButtonOnclickImpl mDelOnclickImpl;
	private ChangeButtonOnclickImpl mChaOnclickImpl;
	/**
	 * One instance of each listener is shared by every row; the row is found through the
	 * ViewHolder tag or the view passed in, not through the listener.
	 */
	private ScrollViewScrollImpl mScrollImpl;
	private LinearLayout.LayoutParams mParams;
	/**
	 * Row index whose image opened the popup; set in showPopupWindow and read later, at request
	 * and response time, by ChangeWay and ChangeAgainWay.
	 */
	private int clickposition ;
	private EditText name_edit;
	private EditText tel_edit;
	private Button cancel_btn;
	private Button tel_btn;
	private Dialog dialog;
	/**
	 * The row currently slid open, or null when every row is closed; set on a left swipe and
	 * cleared by the next touch down.
	 */
	public HorizontalScrollView mScrollView;
	public boolean mLockOnTouch = false;
	private PopupWindow popupWindow;
	private int mScreenWidth;
	private String sid;

	public HorizontalSlideAdapter(Activity context, List<LoveNumberUseBean> list) {
		this.context = context;
		this.list = list;

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mScreenWidth = wm.getDefaultDisplay().getWidth();
		// Gives each row's content area exactly the screen width, so the row fills one screen
		// inside its horizontally scrolling container.
		mParams = new LinearLayout.LayoutParams(mScreenWidth, LayoutParams.MATCH_PARENT);
		mDelOnclickImpl = new DeleteButtonOnclickImpl();
		mChaOnclickImpl = new ChangeButtonOnclickImpl();
		mScrollImpl = new ScrollViewScrollImpl();
		try {
			// If reading fails, the exception is only printed and sid stays null.
			sid = FileUtils.read(context, "sid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cached views of a recycled row plus the position it currently shows; the buttons carry this
	 * holder as their tag so the shared click listeners know which row was pressed.
	 */
	static class ViewHolder {
		private HorizontalScrollView scrollView;
		private Button deleteButton;
		private Button changeButton;
		private TextView infoTextView;
		private TextView telTextView;
		private LinearLayout ll;
		private ImageView imageView;
		private int position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder = null;
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_horizontal_slide_listview, null);
			// The inflated root itself is the HorizontalScrollView, so the cast relies on the row
			// layout having it as its top element.
			vHolder.scrollView = (HorizontalScrollView) convertView;
			vHolder.scrollView.setOnTouchListener(mScrollImpl);
			vHolder.imageView = (ImageView) convertView.findViewById(R.id.telphone_iv);
			vHolder.infoTextView = (TextView) convertView
					.findViewById(R.id.item_text);
			vHolder.ll = (LinearLayout) convertView
					.findViewById(R.id.lovenumber_ll);
			vHolder.ll.setLayoutParams(mParams);
			vHolder.changeButton = (Button) convertView
					.findViewById(R.id.item_change);
			vHolder.changeButton.setOnClickListener(mChaOnclickImpl);
			vHolder.deleteButton = (Button) convertView
					.findViewById(R.id.item_delete);
			vHolder.deleteButton.setOnClickListener(mDelOnclickImpl);
			vHolder.telTextView = (TextView) convertView.findViewById(R.id.item_text1);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Position and tags are refreshed on every bind, not only on creation, because a recycled
		// row may now show a different item.
		vHolder.position = position;
		vHolder.deleteButton.setTag(vHolder);
		vHolder.changeButton.setTag(vHolder);
		vHolder.infoTextView.setText(list.get(position).getName());
		vHolder.telTextView.setText(list.get(position).getMobile());
		if (position <=3) {
			// 前四个位置使用连续的图片资源
			vHolder.imageView.setBackgroundResource(R.drawable.studentcard1 + position);
		}else {
			vHolder.imageView.setBackgroundResource(R.drawable.studentcard0);
		}
		

		// 使ScrolLview指向正确的位置
		vHolder.scrollView.scrollTo(0, 0);
		
		// A new listener is created per bind so it captures the current position, e.g. a recycled
		// row now at position 5 opens the popup for 5.
		vHolder.imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击图片进行改变位置
				showPopupWindow(v,position);
				
			}
		});

		return convertView;
	}

	private class ChangeButtonOnclickImpl implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag was set to the row's ViewHolder in getView, so position here is the item
			// shown when the button was pressed.
			ViewHolder vhHolder = (ViewHolder) v.getTag();
			showChangeDialog(vhHolder.position);

		}
	}

	/**
	 * The scroll is posted to run after the current event has been handled, so it is not applied
	 * in the middle of touch processing.
	 */
	public void scrollView(final HorizontalScrollView view, final int parameter) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.pageScroll(parameter);
			}
		});
	}

	private class DeleteButtonOnclickImpl implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Read before the animation starts; the listener below uses this saved position, not
			// the holder's, which may be rebound meanwhile.
			final ViewHolder vhHolder = (ViewHolder) v.getTag();
			final int position = vhHolder.position;
			switch (v.getId()) {
			case R.id.item_delete:
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.anim_item_delete);
				// Animates the whole row, including its content and buttons.
				vhHolder.scrollView.startAnimation(animation);
				animation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The delete request is sent only after the animation ends. It uses the
						// position the row had when delete was pressed.
						DeleteWay(position);
					}
				});
				break;
			}
		}

	}

	/**
	 * 删除亲情号码
	 */
	protected void DeleteWay(final int position) {
		String url = HttpUrlConfig.EQUIP_DELCONTACT;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The bean is captured before the request so the reply removes that exact object, even if
		// the list was reordered or shrunk while the request was pending.
		final LoveNumberUseBean deleted = list.get(position);
		params.put("contactId", deleted.getId()+"");
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				// Only an HTTP 200 reply is parsed; failures and other codes leave the list and
				// the screen unchanged.
				if (HttpURLConnection.HTTP_OK == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							// Removes by object, not index, then notifies so the row disappears.
							list.remove(deleted);
							notifyDataSetChanged();
						}else if ("102".equals(jsonObject.get("result")))
						{
							// Only result "102" shows a failure toast; any other result, or an
							// unparsable body, does nothing visible.
							Toast.makeText(context, "删除失败",Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
		
	}

	/**
	 * 显示修改的DiaLog
	 */
	public void showChangeDialog(final int position) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,R.style.Theme_Transparent);
		View alertDialogView = View.inflate(context,R.layout.lovenumber_change_pop, null);
		// The edit fields are stored in fields and overwritten by each call, so the listeners
		// below read the views of the most recently created dialog.
		name_edit = (EditText) alertDialogView.findViewById(R.id.name_edit);
		tel_edit = (EditText) alertDialogView.findViewById(R.id.tel_edit);
		cancel_btn = (Button) alertDialogView.findViewById(R.id.cancel_btn);
		tel_btn = (Button) alertDialogView.findViewById(R.id.tel_btn);
		final AlertDialog tempDialog = alertDialog.create();
		cancel_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tempDialog.dismiss();
			}
		});
		tel_btn.setOnClickListener(new OnClickListener() {
			private String tel;
			private String name;

			@Override
			public void onClick(View v) {
				// The dialog is closed before validation, so a rejected entry only shows a toast
				// and the user must open the dialog again.
				tempDialog.dismiss();
				name = name_edit.getText().toString();
				tel = tel_edit.getText().toString();
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (!Utils.isMobileNO(tel)) {
					Toast.makeText(context, "手机号格式不对", Toast.LENGTH_SHORT)
							.show();
				} else {
					uploadInformention(position,name, tel);
				}

			}
		});

		// Zero padding lets the inflated layout fill the dialog.
		tempDialog.setView(alertDialogView, 0, 0, 0, 0);
		// Requests the soft keyboard once the dialog is visible.
		tempDialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(name_edit, InputMethodManager.SHOW_IMPLICIT);
				imm.showSoftInput(tel_edit, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		tempDialog.show();

	}

	/**
	 * 修改获取的亲情号码信息
	 */
	protected void uploadInformention(final int pos,String name, String tel) {
		String url = HttpUrlConfig.QUIP_SAVECONTACT;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// sid and contactId come from the item at pos, so the server updates the existing contact
		// instead of adding a new one.
		params.put("sid", list.get(pos).getSid()+"");
		params.put("contactId",list.get(pos).getId()+"");
		params.put("name", name);
		params.put("mobile", tel);
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxx", "----------修改"+content);
				if (HttpURLConnection.HTTP_OK == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							// The whole reply is mapped to AddLoveNumberBean; its contact holds
							// the values saved on the server.
							AddLoveNumberBean addLoveNumberBean = JSON.parseObject(jsonObject.toString(),AddLoveNumberBean.class);
							LoveNumberUseBean loveNumberUseBean = new LoveNumberUseBean();
							loveNumberUseBean.setFamNum(addLoveNumberBean.getContact().getFamNum());
							loveNumberUseBean.setId(addLoveNumberBean.getContact().getId());
							loveNumberUseBean.setMobile(addLoveNumberBean.getContact().getMobile());
							loveNumberUseBean.setName(addLoveNumberBean.getContact().getName());
							loveNumberUseBean.setSid(addLoveNumberBean.getContact().getSid());
							// The row is replaced with a new bean built from the server's reply,
							// not from the typed values, so what is shown matches what was saved.
							list.set(pos, loveNumberUseBean);
							notifyDataSetChanged();
						}else if ("102".equals(jsonObject.get("result"))) {
							Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	

	
    /**
     * ScrollView滚动事件
     *
     */
    private class ScrollViewScrollImpl implements OnTouchListener {
        /**
         * x coordinate of the last touch down that did not close an open row.
         */
        private float startX = 0f;
        private TextView lastView;

        @SuppressLint("ClickableViewAccessibility")
		@Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // When a row is already open, this down only closes it and is consumed, so the
                    // touch cannot also start a swipe or reach the row.
                    if (mScrollView != null) {
                        scrollView(mScrollView, HorizontalScrollView.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;
                        return true;
                    } else {
                        startX = event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    HorizontalScrollView view = (HorizontalScrollView) v;
                    // A swipe opens the row only if the finger moved left more than 50 px; e.g.
                    // down at 400, up at 320 gives 400 > 370 and opens it, while up at 360 gives
                    // 400 > 410, false, so the row snaps back closed.
                    if (startX > event.getX() + 50.0F) {
                        startX = 0f;
                        scrollView(view, HorizontalScrollView.FOCUS_RIGHT);
                        // Remembers the open row so the next touch down anywhere closes it.
                        mScrollView = view;
                    } else {
                        scrollView(view, HorizontalScrollView.FOCUS_LEFT);
                    }
                    break;
            }
            // Returning false for other events lets the scroll view keep handling them.
            return false;
        }
    }
    private TextView textView1, textView2, textView3, textView4, textView5;
    /**
     * 显示popwindow菜单
     */
    private void showPopupWindow(View view, int position) {
    	// Saved so the swap requests know which row is being moved after the popup closes.
    	clickposition = position;
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window, null);
		textView1 = (TextView) contentView.findViewById(R.id.pop_tv1);
		textView2 = (TextView) contentView.findViewById(R.id.pop_tv2);
		textView3 = (TextView) contentView.findViewById(R.id.pop_tv3);
		textView4 = (TextView) contentView.findViewById(R.id.pop_tv4);
		textView5 = (TextView) contentView.findViewById(R.id.pop_tv5);
        // With n contacts, for n up to 4, only options 1..n and the close option get a listener,
        // so ChangeWay(i) only reads list.get(i-1) for an index that exists; from 4 contacts on,
        // all five options are active.
        if (list.size()==1) {
        	textView1.setOnClickListener(this);
    		textView5.setOnClickListener(this);
		}else if (list.size()==2) {
			textView1.setOnClickListener(this);
    		textView2.setOnClickListener(this);
    		textView5.setOnClickListener(this);
		}else if (list.size()==3) {
			textView1.setOnClickListener(this);
    		textView2.setOnClickListener(this);
    		textView3.setOnClickListener(this);
    		textView5.setOnClickListener(this);
		}else if (list.size()==4) {
			textView1.setOnClickListener(this);
    		textView2.setOnClickListener(this);
    		textView3.setOnClickListener(this);
    		textView4.setOnClickListener(this);
    		textView5.setOnClickListener(this);
		}else {
			textView1.setOnClickListener(this);
			textView2.setOnClickListener(this);
			textView3.setOnClickListener(this);
			textView4.setOnClickListener(this);
			textView5.setOnClickListener(this);
		}
		// A focusable popup, so it takes focus while shown.
		popupWindow =popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		popupWindow.setTouchable(true);
		// Returning false lets every touch go on to the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        return false;
		    }
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popuwindow));  
		// Shown under the tapped image, shifted 18 px to the left.
		popupWindow.showAsDropDown(view, -18,0);

	}
    
	@Override
	public void onClick(View view) {
		// Options 1–4 start a move to that slot; option 5 only closes the popup.
		switch (view.getId()) {
		case R.id.pop_tv1:
			ChangeWay(1);
			popupWindow.dismiss();
			break;
		case R.id.pop_tv2:
			ChangeWay(2);
			popupWindow.dismiss();
			break;
		case R.id.pop_tv3:
			ChangeWay(3);
			popupWindow.dismiss();
			break;
		case R.id.pop_tv4:
			ChangeWay(4);
			popupWindow.dismiss();
			break;
		case R.id.pop_tv5:
			popupWindow.dismiss();
			break;
		}
		// Runs right after the click; the swap itself lands later, in the request callbacks, which
		// notify again.
		notifyDataSetChanged();
	}
	/**
	 * 交换亲情号码的位置
	 */
	private void ChangeWay(final int i) {
		// Holds the clicked contact's new state as returned by the first request.
		final List<LoveNumberUseBean> data = new ArrayList<LoveNumberUseBean>();
		
		// A copy of the contact currently in slot i, taken before the request, because
		// list.set(i-1, ...) overwrites that slot before ChangeAgainWay reads it.
		final List<LoveNumberUseBean> middleList = new ArrayList<LoveNumberUseBean>();
		LoveNumberUseBean loveNumberUseBean =new LoveNumberUseBean();
		loveNumberUseBean.setFamNum(list.get(i-1).getFamNum());
		loveNumberUseBean.setId(list.get(i-1).getId());
		loveNumberUseBean.setMobile(list.get(i-1).getMobile());
		loveNumberUseBean.setName(list.get(i-1).getName());
		loveNumberUseBean.setSid(list.get(i-1).getSid());
		middleList.add(loveNumberUseBean);
		
		String url = HttpUrlConfig.QUIP_SAVECONTACT;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The first request saves the tapped contact, read from clickposition, with num set to the
		// chosen slot i.
		params.put("sid", list.get(clickposition).getSid()+"");
		params.put("contactId",list.get(clickposition).getId()+"");
		params.put("name", list.get(clickposition).getName());
		params.put("mobile", list.get(clickposition).getMobile());
		params.put("num", i+"");
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (HttpURLConnection.HTTP_OK == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							AddLoveNumberBean addLoveNumberBean = JSON.parseObject(jsonObject.toString(),AddLoveNumberBean.class);
							LoveNumberUseBean loveNumberUseBean =new LoveNumberUseBean();
							loveNumberUseBean.setId(addLoveNumberBean.getContact().getId());
							loveNumberUseBean.setFamNum(addLoveNumberBean.getContact().getFamNum());
							loveNumberUseBean.setMobile(addLoveNumberBean.getContact().getMobile());
							loveNumberUseBean.setName(addLoveNumberBean.getContact().getName());
							loveNumberUseBean.setSid(addLoveNumberBean.getContact().getSid());
							data.add(loveNumberUseBean);
							// Slot i is stored at index i-1; e.g. choosing option 2 puts the
							// tapped contact at index 1.
							list.set(i-1, data.get(0));
							notifyDataSetChanged();
							// The old occupant is only moved after the first save succeeded; if it
							// fails, neither row changes locally.
							ChangeAgainWay(middleList);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * 交换位置
	 */
	protected void ChangeAgainWay(final List<LoveNumberUseBean> alist) {
		final List<LoveNumberUseBean> data = new ArrayList<LoveNumberUseBean>();
		String url = HttpUrlConfig.QUIP_SAVECONTACT;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// Saves the previous occupant of the chosen slot, using the copy made in ChangeWay.
		params.put("sid", (alist.get(0).getSid())+"");
		params.put("contactId",alist.get(0).getId()+"");
		params.put("name", alist.get(0).getName());
		params.put("mobile", alist.get(0).getMobile());
		// The previous occupant takes the tapped row's old slot number; e.g. clickposition 0 sends
		// num 1, while a tapped row at index 5, beyond the four numbered slots, sends num 0.
		if (clickposition>3) {
			params.put("num", "0");
		}else{
			params.put("num", (clickposition+1)+"");
		}
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (HttpURLConnection.HTTP_OK == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							AddLoveNumberBean addLoveNumberBean = JSON.parseObject(jsonObject.toString(),AddLoveNumberBean.class);
							LoveNumberUseBean loveNumberUseBean =new LoveNumberUseBean();
							loveNumberUseBean.setId(addLoveNumberBean.getContact().getId());
							loveNumberUseBean.setFamNum(addLoveNumberBean.getContact().getFamNum());
							loveNumberUseBean.setMobile(addLoveNumberBean.getContact().getMobile());
							loveNumberUseBean.setName(addLoveNumberBean.getContact().getName());
							loveNumberUseBean.setSid(addLoveNumberBean.getContact().getSid());
							data.add(loveNumberUseBean);
							// The previous occupant is placed at the tapped row's index,
							// completing the swap; e.g. tapping index 5 and choosing 2 ends with
							// the two contacts at indexes 1 and 5 exchanged.
							list.set(clickposition, data.get(0));
							notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}

}
