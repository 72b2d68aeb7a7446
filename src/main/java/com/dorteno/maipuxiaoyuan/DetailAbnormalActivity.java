/*
 * Shows the profile of someone who is not yet a plain address-book contact, filled from a friend
 * record passed in the launching Intent. onCreate first reads session and location strings from
 * local files. initData then uses the "id" extra to pick which record to load, and initView hides
 * rows and rewires the main button according to that record's state and type. The button either
 * opens ChatActivity or calls refreshData, which posts an accept or invite request and reports the
 * server's answer through the button text or a toast. The field i, set once in initData, drives
 * every later branch.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.bean.AddFriendBean;
import com.dorteno.maipuxiaoyuan.bean.AddSearchFriendBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 陌生人界面
 */
public class DetailAbnormalActivity extends Activity implements OnClickListener {

	private ImageView head_image;
	private LinearLayout backLayout;
	private TextView name_tv,remark_tv,subject_tv,location_tv,come_tv,account_tv,phone_num;
	private LinearLayout subject_ll,location_ll,come_ll,account_ll,person_ll,phone_ll;
	private LinearLayout line_ll1,line_ll2,line_ll3;
	private Button btn;
    /**
     * Loaded only when i is 1; otherwise it stays null.
     */
    private AddFriendBean.FriendsBean item;
    /**
     * Loaded only when i is 2; otherwise it stays null.
     */
    private AddSearchFriendBean.FriendsBean item2;
    /**
     * Record source taken from the "id" extra: 1, 2, or 0 when the extra is absent. With 0 neither
     * record is loaded and initView fills only the location and origin rows.
     */
    private int i;
    /**
     * Session values read from sid.txt and classuid.txt and sent with invite requests.
     */
    private String sid;
    private String uid;
    private String accessName,areaName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_abnormal);
		// Both reads share one try block, so if the sid read throws, uid is never read and stays
		// null; the screen is still built.
		try {
			sid = FileUtils.read(this, "sid.txt");
			uid = FileUtils.read(this, "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			accessName = FileUtils.read(getBaseContext(),"accessName.txt");
			areaName = FileUtils.read(getBaseContext(),"areaName.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initData must run before initView, because initView branches on i and dereferences the
		// record that initData loaded.
		initData();
		initView();
	}

	private void initData() {
		Intent it = getIntent();
		i = it.getIntExtra("id", 0);
		if(i == 1){
			// The cast requires the "item" extra to hold the bean type that matches the id:
			// AddFriendBean entries for 1 and AddSearchFriendBean entries for 2.
			item = (AddFriendBean.FriendsBean) getIntent().getExtras().get("item");
		}else if(i == 2){
			item2 = (AddSearchFriendBean.FriendsBean) getIntent().getExtras().get("item");
		}

	}

	private void initView() {
		backLayout = (LinearLayout)findViewById(R.id.add_abnormal_back);
		backLayout.setOnClickListener(this);
		head_image = (ImageView)findViewById(R.id.head_image);
		name_tv = (TextView)findViewById(R.id.name_tv);
		
		subject_ll = (LinearLayout)findViewById(R.id.subject_ll);
		remark_tv = (TextView)findViewById(R.id.remark_tv);
		subject_tv = (TextView)findViewById(R.id.subject_tv);
		
		location_ll = (LinearLayout)findViewById(R.id.location_ll);
		location_tv = (TextView)findViewById(R.id.location_tv);
		
		come_ll = (LinearLayout)findViewById(R.id.come_ll);
		come_tv = (TextView)findViewById(R.id.come_tv);
		
		account_ll = (LinearLayout)findViewById(R.id.account_ll);
		account_tv = (TextView)findViewById(R.id.account_tv);
		
		person_ll = (LinearLayout)findViewById(R.id.person_ll);
		
		phone_ll = (LinearLayout)findViewById(R.id.phone_ll);
		phone_num = (TextView)findViewById(R.id.phone_num);
	   
		line_ll1 = (LinearLayout)findViewById(R.id.line_ll1);
		line_ll2 = (LinearLayout)findViewById(R.id.line_ll2);
		line_ll3 = (LinearLayout)findViewById(R.id.line_ll3);
	
		btn = (Button) findViewById(R.id.btn);
       
        location_tv.setText(areaName);
        come_tv.setText(accessName);
        
        // Default button action, which opens chat using the record's user name, or an empty id
        // when that name is null. The listeners set further down replace it for states 0 and 2 and
        // for every i == 2 record, so it survives only for an i == 1 record in some other state.
        btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (item.getUserName() != null) {
				startActivity(new Intent(DetailAbnormalActivity.this, ChatActivity.class).putExtra("userId",item.getUserName()));
				}else{
					startActivity(new Intent(DetailAbnormalActivity.this, ChatActivity.class).putExtra("userId",""));
				}
			}
		});
        
		if(i == 1){
	        name_tv.setText(item.getFriendName());
			Picasso.with(getBaseContext()).load(HttpUrlConfig.BASE_URL+item.getAvatar() ).into(head_image);
			int state = item.getState();
			  // States 0 and 2 get the reduced layout: name, remark, location and origin only.
			  // Here the button sends a request through refreshData instead of opening chat.
			  if((state == 0) || (state == 2)){
				    account_ll.setVisibility(View.GONE);
				    person_ll.setVisibility(View.GONE);
				    phone_ll.setVisibility(View.GONE);
				    line_ll2.setVisibility(View.GONE);
				    line_ll3.setVisibility(View.GONE);
				    // Type 0 also relabels the remark row as a relation; every other type keeps
				    // the layout's own label but still shows the remark.
				    if(item.getType() == 0){
					     remark_tv.setText("关系：");
					     subject_tv.setText(item.getRemark());				
				         }else{
					         subject_tv.setText(item.getRemark());
				          }	
				    
				     btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								refreshData();
							}
						});
				    
			  }else{
				   // Type 0 hides the location, origin and phone rows and keeps the
				   // personal-circle row. That row opens PersonCircleActivity with the record's
				   // uid and sid converted to strings.
				   if(item.getType() == 0){
					   	location_ll.setVisibility(View.GONE);
					    come_ll.setVisibility(View.GONE);
					    phone_ll.setVisibility(View.GONE);
					    line_ll1.setVisibility(View.GONE);
					    line_ll3.setVisibility(View.GONE);
					    remark_tv.setText("关系：");
					    subject_tv.setText(item.getRemark());
					    phone_num.setText(item.getUserName());
					    btn.setText("发消息");
						person_ll.setOnClickListener(new OnClickListener() {		
							@Override
								public void onClick(View v) {
									Intent it = new Intent(DetailAbnormalActivity.this, PersonCircleActivity.class);
									it.putExtra("uid", item.getUid()+"");
									it.putExtra("sid", item.getSid()+"");
									startActivity(it);
							}
						});
				     }else if(item.getType() == 1){
					     // Type 1 hides the personal-circle and account rows instead, so location,
					     // origin and phone remain visible. For any other type, only the name and
					     // avatar set above change the layout.
					     subject_tv.setText(item.getRemark());
	                     person_ll.setVisibility(View.GONE);
	                     account_ll.setVisibility(View.GONE);
	                     line_ll2.setVisibility(View.GONE);
	                     phone_num.setText(item.getUserName());
	                     btn.setText("发消息");
					    }				
			   }			  
		}else if(i == 2){
			// A null name leaves the layout's default text in place.
			if(item2.getFriendName() != null){
				name_tv.setText(item2.getFriendName());
			}
			
			Picasso.with(getBaseContext()).load(HttpUrlConfig.BASE_URL+item2.getAvatar()).into(head_image);
			// Search results always get the reduced layout and the request button, whatever their
			// state.
			account_ll.setVisibility(View.GONE);
		    person_ll.setVisibility(View.GONE);
		    phone_ll.setVisibility(View.GONE);
		    line_ll2.setVisibility(View.GONE);
		    line_ll3.setVisibility(View.GONE);
		    if(item2.getType() == 0){
			     remark_tv.setText("关系：");
			     subject_tv.setText(item2.getRemark());				
		         }else{
			         subject_tv.setText(item2.getRemark());
		          }
		    btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					refreshData();
				}
			});
		}
	}

	/**
	 * Picks the endpoint from the source and the state. For i == 1 in state 0, the record id is
	 * posted as "fid" to ACCEPT. For i == 1 in state 2 and for every i == 2 record, uid, sid, type
	 * and friendUid are posted to INVITE. An i == 1 record in any other state sends nothing.
	 */
	protected void refreshData() {
		String acceptUrl = HttpUrlConfig.ACCEPT;
		String inviteUrl = HttpUrlConfig.INVITE;
		// A new client is created on each call, so each tap starts its own request.
		final AsyncHttpClient client = new AsyncHttpClient();
		if(i == 1){
			if(item.getState() == 0){
				RequestParams params = new RequestParams();
				params.put("fid", item.getId()+"");
				client.post(acceptUrl, params, new AsyncHttpResponseHandler(){
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						// A reply counts as success only when the status is 200 and the JSON
						// "result" field equals the string "100". A body that does not parse as
						// JSON is only printed, and no toast is shown.
						if (200 == statusCode) {
							try {
								JSONObject obj = new JSONObject(content);
								if ("100".equals(obj.get("result"))) {
									// Accepting changes only the button text; the button's
									// listener is left as it was.
									btn.setText("已添加到通讯录");
								}else{
									ToastUtil.showToast(DetailAbnormalActivity.this, "接受失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
			}else if(item.getState() == 2){
				//请求信息：uid,sid,type,friendUid
				RequestParams params = new RequestParams();
				params.put("uid", uid);
				params.put("sid", sid);
				// Numeric fields are turned into strings by appending "", so a type of 0 is sent
				// as "0".
				params.put("type", item.getType()+"");
				params.put("friendUid", item.getFriendUid()+"");
				client.post(inviteUrl, params, new AsyncHttpResponseHandler(){
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						if (200 == statusCode) {
							try {
								JSONObject obj = new JSONObject(content);
								if ("100".equals(obj.get("result"))) {
									ToastUtil.showToast(DetailAbnormalActivity.this, "请求已发送，等待对方确认");
								}else{
									ToastUtil.showToast(DetailAbnormalActivity.this, "请求发送失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
		}else if(i == 2){
			//请求信息：uid,sid,type,friendUid
			RequestParams params = new RequestParams();
			// Same invite request as the state 2 branch, with its fields taken from the search
			// record.
			params.put("uid", uid);
			params.put("sid", sid);
			params.put("type", item2.getType()+"");
			params.put("friendUid", item2.getFriendUid()+"");
			client.post(inviteUrl, params, new AsyncHttpResponseHandler(){
				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					if (200 == statusCode) {
						try {
							JSONObject obj = new JSONObject(content);
							if ("100".equals(obj.get("result"))) {
								ToastUtil.showToast(DetailAbnormalActivity.this, "请求已发送，等待对方确认");
							}else{
								ToastUtil.showToast(DetailAbnormalActivity.this, "请求发送失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		
	}

	@Override
	public void onClick(View v) {
		// Only the back row uses this listener, so every other id falls through to the default
		// case.
		switch (v.getId()) {
		case R.id.add_abnormal_back:
			finish();
			break;
		default:
			break;
		}
	}

}
