/*
 * Shows one honor record, passed in by the launching screen, as a detail page, and lets the user
 * share it and report that share to the server. onCreate reads the stored uid and the record, then
 * inintview fills the avatar, the picture grid, the text fields and the medal image from that
 * record. The share button calls showShare, which builds a OnekeyShare sheet pointing at the
 * record's share page. A custom button on that sheet calls inintClass, which posts uid and honor
 * id and shows a toast for the result.
 */
package com.dorteno.maipuxiaoyuan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.patriarch.CollapsibleTextView;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestModel;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddScoreViewActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout btn_back_home;
	private LinearLayout btn_shar;
	private TextView name_tv;
	private TextView time_tv;
	private TextView comment;
	private TextView jia_fen;
	private CollapsibleTextView tv;
	private TextView tv_tv;
	private NineGridTestLayout layout;
	private TextView tv_jing01;
	private TextView tv_jing02;
	private ImageView im_head;
	private ImageView comme;
	int positiond;
	/**
	 * Staging list for the full picture URLs while they are built; inintview empties it once they
	 * are copied into the model.
	 */
	List<String> nub = new ArrayList<String>();
	NineGridTestModel model;
	/**
	 * The honor record taken from the intent; every view and every share URL reads from it.
	 */
	private AddScoreActivityMessageBean.HonorsBean address;
	private String uid;
	/**
	 * uid and address must be set before inintview runs, because inintview reads address at once
	 * and the share listener later reads uid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_add_score_view);
		try {
			// If the read throws, uid stays null and is posted as such when a share is reported.
			uid = FileUtils.read(this, "classuid.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		address = (AddScoreActivityMessageBean.HonorsBean)getIntent().getSerializableExtra("key");
		
		
		inintview();
	}
	/**
	 * Binds the views, wires both buttons to this activity's onClick, and copies each field of
	 * address into its view.
	 */
	private void inintview() {
		btn_back_home=(LinearLayout)findViewById(R.id.credits_back);
		btn_shar=(LinearLayout) findViewById(R.id.btn_shar);
		btn_back_home.setOnClickListener(this);
		btn_shar.setOnClickListener(this);
		tv=(CollapsibleTextView) findViewById(R.id.tv_text);
		name_tv = (TextView) findViewById(R.id.name_tv);
		tv_jing01 = (TextView) findViewById(R.id.tv_jing01);
		tv_jing02 = (TextView) findViewById(R.id.tv_jing02);
		time_tv = (TextView) findViewById(R.id.time_tv);
		comment = (TextView) findViewById(R.id.comment);
		jia_fen = (TextView) findViewById(R.id.jia_fen);
		tv_tv = (TextView) findViewById(R.id.tv_tv);
		layout =(NineGridTestLayout) findViewById(R.id.layout_nine_grid);
		im_head =(ImageView) findViewById(R.id.im_head);
		comme =(ImageView) findViewById(R.id.comme);
		// The avatar field holds a relative path, so it is joined to BASE_URL before Picasso loads
		// it.
		String path = (HttpUrlConfig.BASE_URL+address.getAvatar());
		 Picasso.with(this).load(path).into(im_head);
		String ppath=(address.getPic());
		// A null pic hides the nine-grid; a non-null pic, even an empty one, shows it.
		if(ppath!=null)
		{
			layout.setVisibility(View.VISIBLE);
			// The bar is escaped because split takes a regex; "a.jpg|b.jpg" gives two entries,
			// each then prefixed with BASE_URL.
			String[] strarray = ppath.split("\\|");
			for(int j=0;j<strarray.length;j++){
				String patha = (HttpUrlConfig.BASE_URL+strarray[j]);
				nub.add(patha);
			}
			model = new NineGridTestModel();
			for(int i=0;i<nub.size();i++){
				model.urlList.add(nub.get(i));
			}
			nub.clear();
			layout.setUrlList(model.urlList);
		}
		else
		{
			layout.setVisibility(View.GONE);
		}
		 name_tv.setText(address.getStudentName());
		 time_tv.setText(address.getAddDate());
		 comment.setText(address.getSubTypeName());
		 // Appending "" turns the point value into text, so setText does not treat it as a
		 // resource id.
		 jia_fen.setText(address.getPoint()+"");
		 tv.setDesc(address.getRemark(),  TextView.BufferType.NORMAL);
		 tv_tv.setText(address.getTag());
		 // The two tv_jing labels show only when tag is non-null; an empty tag still counts as
		 // present.
		 if(address.getTag()!=null){
				tv_jing01.setVisibility(View.VISIBLE);
				tv_jing02.setVisibility(View.VISIBLE);
			}else{
				tv_jing01.setVisibility(View.GONE);
				tv_jing02.setVisibility(View.GONE);
			}
		 
		 //点亮对应的荣誉勋章
		 if(address.getType()==1000){
			 // 1000 to 4000 each pick their own medal image; any other type, for example 5000,
			 // falls through to qinlao.
			 comme.setBackgroundResource(R.drawable.meide);
		 }else if(address.getType()==2000){
			 comme.setBackgroundResource(R.drawable.zhihui);
		 }else if(address.getType()==3000){
			 comme.setBackgroundResource(R.drawable.tijian);
		 }else if(address.getType()==4000){
			 comme.setBackgroundResource(R.drawable.wenyu);
		 }else{
			 comme.setBackgroundResource(R.drawable.qinlao);
		 }
	}
	/**
	 * Back closes the page; the share button opens the share sheet.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.credits_back:
			finish();
			break;
		case R.id.btn_shar:
			showShare();
			break;
		default:
			break;
		}

	}
	// 分享用的
		private void showShare() {
			// The SDK is initialised on every call, before OnekeyShare is built.
			ShareSDK.initSDK(this);

			OnekeyShare oks = new OnekeyShare();
			oks.setTitle("麦扑校园让你和孩子沟通更高效！");
			// For id 42 the link is BASE_URL + "/evalua/share.action?honorId=42"; setUrl and
			// setSiteUrl use the same link.
			oks.setTitleUrl(HttpUrlConfig.BASE_URL+"/evalua/share.action?honorId="
					+ address.getId()); // 标题的超链接
			// text是分享文本
			oks.setText("麦扑校园让你和孩子沟通更高效！");
			oks.setImageUrl(HttpUrlConfig.BASE_URL+"/upload/icon/share.png");

			oks.setUrl(HttpUrlConfig.BASE_URL+"/evalua/share.action?honorId="
					+ address.getId());
			// 构造分享内容
			oks.setComment("麦扑校园让你和孩子沟通更高效！");
			oks.setSite("麦扑校园");
			oks.setSiteUrl(HttpUrlConfig.BASE_URL+"/evalua/share.action?honorId=" + address.getId());
			// 自定义分享按钮：点击后上报分享记录
			Bitmap enableLogo = BitmapFactory.decodeResource(getResources(),
					R.drawable.jianzhang);
			// Logo and label for the extra button added to the share sheet.
			String label = getResources().getString(R.string.app_nameaa);

			View.OnClickListener listener = new View.OnClickListener() {
				public void onClick(View v) {
					// The id is turned into text, and the uid read in onCreate is passed with it.
					inintClass(address.getId()+"", uid);
				}
			};
			oks.setCustomerLogo(enableLogo, label, listener);
			oks.show(this);
		}

		/**
		 * Sends one share report; the POST runs asynchronously, so this method returns before any
		 * toast appears.
		 */
		protected void inintClass(String honorId, String uid) {
			String url = HttpUrlConfig.ADDSCOREMESSHARE;
			try {
				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("uid", uid);
				params.put("honorId", honorId);
				// The handler callbacks touch the activity's context to show toasts.
				asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						try {
							JSONObject object = new JSONObject(content);
							// Matches only when result is the string "102" or "100"; any other
							// result, or a number, shows no toast.
							if ("102".equals(object.get("result"))) {
								ToastUtil.showToast(AddScoreViewActivity.this, "该内容已分享");
							} else if ("100".equals(object.get("result"))) {
								ToastUtil.showToast(AddScoreViewActivity.this, "分享成功");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						// On failure the response body text is shown as the toast.
						ToastUtil.showToast(AddScoreViewActivity.this, content);
					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	
}
