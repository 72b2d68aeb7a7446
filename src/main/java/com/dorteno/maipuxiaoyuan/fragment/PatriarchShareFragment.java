/*
 * Shows a feed of shared posts for the ids read from sid.txt and classuid.txt. Each load posts
 * those ids to HttpUrlConfig.CLASSSCIRCLEHAR and parses any response whose result is "100" with
 * Gson into listbean, the fragment-wide list both adapters render. A fresh load (initHttp2, then
 * inintshare2) replaces listbean and binds MyAdapter. A load-more (inithttpEnd, then inintshare)
 * appends the returned shares and binds MyAdapter2. Pull-to-refresh triggers these after a
 * 3-second delay, and each row's like control posts its share id to HttpUrlConfig.SHARESESE,
 * marking the entry as liked on success.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleShareBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.patriarch.CollapsibleTextView;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestModel;
import com.dorteno.maipuxiaoyuan.patriarch.PullToRefreshLayout;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatriarchShareFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Root of the inflated layout; onCreateView and initView look up every child view through it.
	 */
	private View v; // 视图
	TextView tv_list_item;
	/**
	 * Most recent parsed response; onLoadMore takes the time of its last share, and MyAdapter's
	 * like listener reads share ids from it.
	 */
	ClassCircleShareBean relat;
	private ImageView prelod_iv;
	/**
	 * Set by a cast in onCreate, so the host activity must be a MainActivity or a
	 * ClassCastException is thrown; used as the adapters' context.
	 */
	private MainActivity mActivity; // MainActivity的上下文
	private ListView listView; // 显示朋友圈列表的ListView
	MyAdapter adapter;
	private MyAdapter2 adapter2;
	private String sid2;
	private Animation animation; // 点击赞按钮时出现的动画效果
	private PullToRefreshLayout ptrl; // 下拉刷新上拉加载
	private boolean isFirstIn = true;
	private String[] userid;
	private String sid;
	String uid;
	/**
	 * Data behind both adapters: getCount and getItem read this list directly, so any change to it
	 * is only shown after notifyDataSetChanged or a new setAdapter.
	 */
	List<ClassCircleShareBean.Iteme> listbean = new ArrayList<ClassCircleShareBean.Iteme>();
	/**
	 * Handed to each adapter through setList, so the adapter's mList is this same list object;
	 * getView adds image models to it and clears it at the end of every call.
	 */
	private List<NineGridTestModel> mList = new ArrayList<NineGridTestModel>();
	List<Map<String, String>> arr = new ArrayList<>();
	List<Map<String, String>> moreList;
	List<String> nameidd = new ArrayList<String>();
	ArrayList<String> serializablelistname;
	/**
	 * First-time flag for initListView2: the first load-more jumps to row 10, later ones restore
	 * mPosition.
	 */
	boolean isone = true;// 第一次进来
	/**
	 * Scratch list of full image URLs for one row; getView fills it and clears it before
	 * returning.
	 */
	List<String> nub = new ArrayList<String>();
	NineGridTestModel model;
	List<NineGridTestModel> pathb = new ArrayList<NineGridTestModel>();
	private String user_id;
	int scrolledX;
	/**
	 * mPosition holds the first visible row index, captured whenever the list's scroll state
	 * changes and restored after a later load-more.
	 */
	int scrolledY, mPosition, dow;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (MainActivity) getActivity();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// With a null parent the root's layout_* attributes from the XML are not applied; the
		// matching lint warning is suppressed above.
		v = inflater.inflate(R.layout.patriarch_shar_fragment, null);
		// If reading fails the stack trace is printed and sid or uid keep their previous value,
		// which is null on first creation, and the request is still sent.
		try {
			sid = FileUtils.read(getActivity(), "sid.txt");
			uid = FileUtils.read(getActivity(), "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Placeholder image shown instead of the list when a fresh load returns no shares.
		prelod_iv=(ImageView) v.findViewById(R.id.prelod_iv);
		// The request is asynchronous and its callback is delivered after onCreateView returns, by
		// which point initView has set ptrl and listView, which inintshare2 uses.
		initHttp2("", "");
		initView();// 初始化界面
		return v;
	}

	/**
	 * Reads a file from the app's private storage in 1024-byte chunks, decoding each chunk with
	 * the platform default charset and appending it, until read returns -1.
	 */
	String read(String fileName) throws IOException {
		// 打开文件输入流
		FileInputStream inputStream = getActivity()
				.openFileInput(fileName);

		byte[] buffer = new byte[1024];
		int hasRead = 0;
		StringBuilder sb = new StringBuilder("");
		while ((hasRead = inputStream.read(buffer)) > 0) {
			sb.append(new String(buffer, 0, hasRead));
		}
		inputStream.close();
		return sb.toString();
	}

	/**
	 * Both arguments are ignored; only sid and uid are sent. A "100" result replaces the list
	 * through inintshare2, any other result is silently dropped, and a failure toasts the response
	 * text.
	 */
	private void initHttp2(String str, String str2) {

		String path = HttpUrlConfig.CLASSSCIRCLEHAR;
		try {
			// 创建异步请求客户端对象
			final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			final RequestParams params = new RequestParams(); // 封装post请求参数

			params.put("sid", sid);
			params.put("uid", uid);
			asyncHttpClient.post(path, params, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					ToastUtil.showToast(getActivity(), content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Log.d("wwwwwww", "--------" + content);
					try {
						JSONObject object = new JSONObject(content);

						// JSONObject.get returns the raw value, so this matches only when result
						// is the JSON string "100"; a numeric 100 comes back as an Integer and
						// does not equal the String.
						if ("100".equals(object.get("result"))) {
							inintshare2(content);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Appends the new shares after those already in listbean without clearing (10 shown plus 10
	 * returned gives 20 rows), then rebinds the list with MyAdapter2.
	 */
	private void inintshare(String content) {

		Gson gson = new Gson();
		relat = gson.fromJson(content, ClassCircleShareBean.class);
		for (int w = 0; w < relat.shares.size(); w++) {
			listbean.add(relat.shares.get(w));
		}

		initListView2();
	}

	/**
	 * Replaces the whole list: listbean is cleared and refilled in the same order as relat.shares,
	 * so index i in both lists refers to the same share.
	 */
	private void inintshare2(String content) {

		if (listbean != null) {
			listbean.clear();
		}
		Gson gson = new Gson();
		relat = gson.fromJson(content, ClassCircleShareBean.class);
		for (int w = 0; w < relat.shares.size(); w++) {
			listbean.add(relat.shares.get(w));
		}
		// A non-empty list shows the refresh container and hides the placeholder; an empty one
		// does the reverse.
		if(listbean.size()!=0){
			ptrl.setVisibility(View.VISIBLE);
			prelod_iv.setVisibility(View.GONE);
		}else{
			ptrl.setVisibility(View.GONE);
			prelod_iv.setVisibility(View.VISIBLE);
		}
		initListView();
	}

	private void initView() {
		// 加载赞点击后出现的动画
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.nn);
		try {
			sid2 = FileUtils.read(getActivity(), "sid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 获取下拉刷新上拉加载容器
		ptrl = (PullToRefreshLayout) v.findViewById(R.id.refresh_view);
		// 设置监听
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 发送一条空消息延时3秒
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						initHttp2("", "");
						// 调用刷新完成
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 3000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 发送一条空消息延时3秒
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Load-more runs only if the last response had shares; the last share's
						// addDateTime becomes endTime. With 10 shares, index 9's time is sent.
						// relat is replaced by each response, so later load-mores page from the
						// latest batch.
						if (relat != null && relat.shares.size() != 0) {
							inithttpEnd(relat.shares.get(relat.shares.size() - 1)
									.getAddDateTime());
						}
						// Finishing is reported whether or not a request was started.
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 3000);
			}
		});
		listView = (ListView) v.findViewById(R.id.content_view);

	}

	/**
	 * Binds a new MyAdapter over listbean after each fresh load; the item click listener does
	 * nothing.
	 */
	private void initListView() {
		// 生成适配器，数组===》ListView
		adapter = new MyAdapter(mActivity);
		adapter.setList(mList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// 注册监听

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 监听点击事件
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
			}
		});
	}

	/**
	 * Binds a new MyAdapter2 after a load-more and puts the scroll position back where the user
	 * left it.
	 */
	private void initListView2() {

		adapter2 = new MyAdapter2(mActivity);
		adapter2.setList(mList);
		listView.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();

		// 注册监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 监听点击事件
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

				// 记录当前可视列表索引
				mPosition = listView.getFirstVisiblePosition();
				Log.d("wzhhhh01", "-----------"+mPosition);
				scrolledX = listView.getScrollX();
				scrolledY = listView.getScrollY();

			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

			}
		});
		// On the first load-more the list jumps to row 10, so with 20 rows rows 10 to 19 lead the
		// screen; later calls restore the index saved by the scroll listener.
		if (isone) {
			listView.setSelection(10);
			isone = false;

		} else {
			listView.setSelection(mPosition);

		}
		adapter2.notifyDataSetChanged();

	}

	// 上拉加载：请求该时间之前的分享
	private void inithttpEnd(String time) {

		// Same request as initHttp2 plus endTime; a "100" result is appended through inintshare
		// rather than replacing the list.
		String path = HttpUrlConfig.CLASSSCIRCLEHAR;
		try {
			// 创建异步请求客户端对象
			final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			final RequestParams params = new RequestParams(); // 封装post请求参数

			params.put("sid", sid);
			params.put("uid", uid);
			params.put("endTime", time);
			asyncHttpClient.post(path, params, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					ToastUtil.showToast(getActivity(), content);
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					Log.d("wzh", "----------" + content);
					try {
						JSONObject object = new JSONObject(content);

						if ("100".equals(object.get("result"))) {
							inintshare(content);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * 点击触发事件方法
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Renders listbean rows after a load-more; its like listener takes share ids from listbean.
	 */
	public class MyAdapter2 extends BaseAdapter {

		List<String> items;
		Activity context;
		protected LayoutInflater inflater;
		public boolean isis = false;

		/**
		 * A field rather than a local, so it keeps the avatar URL of the last row that had an
		 * entry.
		 */
		private String path;

		/**
		 * The fragment's mList once setList is called; getView adds to it and clears it.
		 */
		private List<NineGridTestModel> mList;

		public MyAdapter2(Activity context, List<String> items) {
			this.context = context;
			this.items = items;

			inflater = LayoutInflater.from(context);
		}

		public MyAdapter2(Activity context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		public void setList(List<NineGridTestModel> list) {
			mList = list;
		}

		/**
		 * Row count comes from the fragment's listbean, not from items or mList.
		 */
		public int getCount() {
			return listbean.size();
		}

		public Object getItem(int position) {
			return listbean.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		ViewHolder holder;

		public View getView(final int position, View convertView,
							ViewGroup parent) {

			// New rows inflate the cell and cache their child views in a ViewHolder stored as the
			// tag; recycled rows reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_cell_layout,
						parent, false);
				holder.tv = (CollapsibleTextView) convertView
						.findViewById(R.id.tv_text);
				holder.ll_ = (LinearLayout) convertView.findViewById(R.id.ll_);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_ = (TextView) convertView.findViewById(R.id.tv_);

				holder.layout = (NineGridTestLayout) convertView
						.findViewById(R.id.layout_nine_grid);

				holder.im_head = (ImageView) convertView
						.findViewById(R.id.im_head);
				holder.tvt = (TextView) convertView
						.findViewById(R.id.tv);
				holder.tv_tv = (TextView) convertView
						.findViewById(R.id.tv_tv); // 家校点评标识
				holder.jia_fen = (TextView) convertView
						.findViewById(R.id.jia_fen);
				holder.name_tv = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.time_tv = (TextView) convertView
						.findViewById(R.id.time_tv);
				holder.comment = (TextView) convertView
						.findViewById(R.id.comment);
				holder.comment_image = (ImageView) convertView
						.findViewById(R.id.comment_image);
				holder.comme = (ImageView) convertView.findViewById(R.id.comme);
				convertView.setTag(holder);

			} else {
				// 使用ViewHolder
				holder = (ViewHolder) convertView.getTag();
			}
			if (listbean.get(position) != null) {
				path = HttpUrlConfig.BASE_URL + listbean.get(position).getAvatar();// 头像
				holder.tv.setDesc(listbean.get(position).getRemark(),
						TextView.BufferType.NORMAL);
				// pic holds relative paths separated by "|", escaped because "|" is alternation in
				// a regex; "a.jpg|b.jpg" becomes BASE_URL+"a.jpg" and BASE_URL+"b.jpg" in the
				// nine-grid.
				if (listbean.get(position).getPic() != null) {
					holder.layout.setVisibility(View.VISIBLE);
					String[] strarray = listbean.get(position).getPic()
							.split("\\|");

					// Both branches build a NineGridTestModel whose urlList holds one full URL per
					// path; this branch covers two or more paths, the other a single path.
					if (strarray.length != 1) {
						for (int a = 0; a < strarray.length; a++)
						{
							String patha = HttpUrlConfig.BASE_URL + strarray[a];
							nub.add(patha);
						}
						model = new NineGridTestModel();
						for (int i = 0; i < nub.size(); i++)
						{
							model.urlList.add(nub.get(i));

						}

						mList.add(model);
						nub.clear();
						holder.layout
								.setUrlList(model.urlList);
					} else {
						String patha = HttpUrlConfig.BASE_URL + strarray[0];
						nub.add(patha);
						model = new NineGridTestModel();
						model.urlList.add(nub.get(0));
						mList.add(model);
						nub.clear();
						holder.layout
								.setUrlList(model.urlList);

					}
				} else {

					holder.layout.setVisibility(View.GONE);
				}

				holder.jia_fen.setText(listbean.get(position)// 加分
						.getPoint());
				holder.name_tv.setText(listbean.get(position)// 名字
						.getSname());
				holder.time_tv.setText(listbean.get(position)// 时间
						.getAddDate());
				holder.comment.setText(listbean.get(position)// 我的评语
						.getSubTypeName());

				holder.tv_zan.setText(listbean.get(position).getAgrees());
				holder.tv_tv.setText(listbean.get(position).getTag());

				// The type string picks the category icon: "1000" meide, "2000" zhihui, "3000"
				// tijian, "4000" wenyu, any other value qinlao.
				if (listbean.get(position).getType().equals("1000")) {
					holder.comme.setBackgroundResource(R.drawable.meide);
				} else if (listbean.get(position).getType().equals("2000")) {
					holder.comme.setBackgroundResource(R.drawable.zhihui);
				} else if (listbean.get(position).getType().equals("3000")) {
					holder.comme.setBackgroundResource(R.drawable.tijian);
				} else if (listbean.get(position).getType().equals("4000")) {
					holder.comme.setBackgroundResource(R.drawable.wenyu);
				} else {
					holder.comme.setBackgroundResource(R.drawable.qinlao);
				}

			}
			// Picasso loads the avatar into the recycled ImageView, showing the head drawable
			// while loading and if loading fails.
			if (path != null) {
				Picasso.with(context).load(path)
						.placeholder(R.drawable.head)
						.error(R.drawable.head).
						into(holder.im_head);
			} // 头像
			// State "0" shows the grey huise icon and attaches a like listener; other states show
			// zan and remove the listener, which a recycled row needs so it does not keep a
			// previous row's listener.
			if (listbean.get(position).getState().equals("0")) {
				holder.comment_image.setBackgroundResource(R.drawable.huise);
				holder.ll_.setOnClickListener(new btnListener(position,
						holder.ll_, holder.tvt, holder.tv_zan,
						holder.comment_image));

			} else {
				holder.comment_image.setBackgroundResource(R.drawable.zan);
				holder.ll_.setOnClickListener(null);

			}

			// 清空图片模型列表
			mList.clear();
			return convertView;
		}

		/**
		 * 点赞
		 * 
		 */
		class btnListener implements View.OnClickListener {

			private TextView tv, tv_zan;
			boolean isone = true;
			private LinearLayout ll;
			private int position;
			private ImageView image;

			public btnListener(int position, LinearLayout ll, TextView tv,
							   TextView tv_zan, ImageView image) {
				this.position = position;
				this.ll = ll;
				this.tv_zan = tv_zan;
				this.tv = tv;
				this.image = image;

			}

			@Override
			public void onClick(View arg0) {
				// The first click shows the tvt text with the shared animation, hides it again
				// after 1000 ms, and raises the shown count at once, e.g. "5" becomes "6", before
				// the server answers.
				if (isone) {
					tv.setVisibility(View.VISIBLE);
					tv.startAnimation(animation);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							tv.setVisibility(View.INVISIBLE);
						}
					}, 1000);
					isis = true;
					image.setBackgroundResource(R.drawable.zan);
					String naumbenr = (Integer
							.valueOf(tv_zan.getText().toString()) + 1) + "";
					tv_zan.setText(naumbenr);
					isone = false;
					final String url = HttpUrlConfig.SHARESESE;
					try {
						// 创建异步请求客户端对象
						final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
						final RequestParams params = new RequestParams(); // 封装post请求参数

						/** 点赞 */
						params.put("uid", uid); // ID
						// The share id comes from listbean at the position captured when the row
						// was bound.
						params.put("shareId", listbean.get(position).getId()
								+ "");
						Log.d("qwqqqq", "----------"
								+ listbean.get(position).getId());

						asyncHttpClient.post(url, params,
								new AsyncHttpResponseHandler() {

									@Override
									public void onFailure(Throwable error,
														  String content) {
										super.onFailure(error, content);
										ToastUtil.showToast(getActivity(),
												content);
									}

									@Override
									public void onSuccess(int statusCode,
														  String content) {
										super.onSuccess(statusCode, content);

										try {
											JSONObject object = new JSONObject(
													content);
											// "102" shows a toast; "100" stores state "1" and the
											// raised count in listbean, so the next bind shows zan
											// with no listener. The catch covers any exception.
											if ("102".equals(object
													.get("result"))) {
												ToastUtil.showToast(
														getActivity(),
														"请求失败");

											} else if ("100".equals(object
													.get("result"))) {
												Log.d("qwqqqq", "----------"
														+ content);
												listbean.get(position).setState(
														"1");
												listbean.get(position)
														.setAgrees(naumbenr);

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

			}
		}

		/** 封装需要的控件 */
		private class ViewHolder {
			private CollapsibleTextView tv;
			private TextView tv_zan, tv_, tvt;
			private LinearLayout ll_;
			ImageView comment_image;
			TextView jia_fen, name_tv, time_tv;
			ImageView im_head, comme;
			NineGridTestLayout layout;// 	朋友圈图片
			TextView comment, tv_tv;// 我的评语 家校点评标识

		}
	}

	/**
	 * Renders the same rows as MyAdapter2 after a fresh load; its like listener takes share ids
	 * from relat.shares instead of listbean.
	 */
	public class MyAdapter extends BaseAdapter {

		List<String> items;
		Activity context;
		protected LayoutInflater inflater;

		private String[] strarray;

		private List<NineGridTestModel> mList;

		public MyAdapter(Activity context, List<String> items) {
			this.context = context;
			this.items = items;

			inflater = LayoutInflater.from(context);
		}

		public MyAdapter(Activity context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		public void setList(List<NineGridTestModel> list) {
			mList = list;
		}

		public int getCount() {
			return listbean.size();
		}

		public Object getItem(int position) {
			return listbean.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		ViewHolder holder;

		public View getView(final int position, View convertView,
							ViewGroup parent) {

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_cell_layout,
						parent, false);
				holder.tv = (CollapsibleTextView) convertView
						.findViewById(R.id.tv_text);
				holder.ll_ = (LinearLayout) convertView.findViewById(R.id.ll_);
				holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
				holder.tv_ = (TextView) convertView.findViewById(R.id.tv_);

				holder.layout = (NineGridTestLayout) convertView
						.findViewById(R.id.layout_nine_grid);

				holder.im_head = (ImageView) convertView
						.findViewById(R.id.im_head);
				holder.tvt = (TextView) convertView
						.findViewById(R.id.tv);
				holder.tv_tv = (TextView) convertView
						.findViewById(R.id.tv_tv); // 家校点评标识
				holder.jia_fen = (TextView) convertView
						.findViewById(R.id.jia_fen);
				holder.name_tv = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.time_tv = (TextView) convertView
						.findViewById(R.id.time_tv);
				holder.comment = (TextView) convertView
						.findViewById(R.id.comment);
				holder.comment_image = (ImageView) convertView
						.findViewById(R.id.comment_image);
				holder.comme = (ImageView) convertView.findViewById(R.id.comme);

				convertView.setTag(holder);

			} else {
				// 使用ViewHolder
				holder = (ViewHolder) convertView.getTag();
			}
			if (listbean.get(position) != null) {
				// Built from BASE_URL plus the avatar path for this row only, unlike MyAdapter2's
				// field.
				String path = HttpUrlConfig.BASE_URL + listbean.get(position).getAvatar();// 头像
				holder.tv.setDesc(listbean.get(position).getRemark(),TextView.BufferType.NORMAL);
				if (listbean.get(position).getPic() != null) {
					holder.layout.setVisibility(View.VISIBLE);
					// Same "|" split as in MyAdapter2, into a local array.
					String[] strarray = listbean.get(position).getPic()
							.split("\\|");

					if (strarray.length != 1) {
						for (int a = 0; a < strarray.length; a++) {
							String patha = HttpUrlConfig.BASE_URL + strarray[a];
							nub.add(patha);
						}
						model = new NineGridTestModel();
						for (int i = 0; i < nub.size(); i++) {
							model.urlList.add(nub.get(i));

						}

						mList.add(model);
						nub.clear();
						holder.layout
								.setUrlList(model.urlList);

					} else {
						String patha = HttpUrlConfig.BASE_URL + strarray[0];
						nub.add(patha);
						model = new NineGridTestModel();
						model.urlList.add(nub.get(0));
						mList.add(model);
						nub.clear();
						holder.layout
								.setUrlList(model.urlList);

					}
				} else {

					holder.layout.setVisibility(View.GONE);
				}

				if (path != null) {
					Picasso.with(context).load(path)
							.placeholder(R.drawable.head)
							.error(R.drawable.head).
							into(holder.im_head);
				} // 头像
				holder.jia_fen.setText(listbean.get(position)// 加分
						.getPoint());
				holder.name_tv.setText(listbean.get(position)// 名字
						.getSname());
				holder.time_tv.setText(listbean.get(position)// 时间
						.getAddDate());
				holder.comment.setText(listbean.get(position)// 我的评语
						.getSubTypeName());
				holder.tv_zan.setText(listbean.get(position).getAgrees());
				holder.tv_tv.setText(listbean.get(position).getTag());

				if (listbean.get(position).getType().equals("1000")) {
					holder.comme.setBackgroundResource(R.drawable.meide);
				} else if (listbean.get(position).getType().equals("2000")) {
					holder.comme.setBackgroundResource(R.drawable.zhihui);
				} else if (listbean.get(position).getType().equals("3000")) {
					holder.comme.setBackgroundResource(R.drawable.tijian);
				} else if (listbean.get(position).getType().equals("4000")) {
					holder.comme.setBackgroundResource(R.drawable.wenyu);
				} else {
					holder.comme.setBackgroundResource(R.drawable.qinlao);
				}

			}
			// Same state rule as MyAdapter2: only rows with state "0" get a like listener.
			if (listbean.get(position).getState().equals("0")) {
				holder.comment_image.setBackgroundResource(R.drawable.huise);
				holder.ll_.setOnClickListener(new btnListener(position,
						holder.ll_, holder.tvt, holder.tv_zan,
						holder.comment_image));

			} else {
				holder.comment_image.setBackgroundResource(R.drawable.zan);
				holder.ll_.setOnClickListener(null);

			}

			// 清空图片模型列表
			mList.clear();
			return convertView;
		}

		/**
		 * 点赞
		 *
		 */
		class btnListener implements View.OnClickListener {

			private TextView tv, tv_zan;
			boolean isone = true;
			private LinearLayout ll;
			private int position;
			private ImageView image;

			public btnListener(int position, LinearLayout ll, TextView tv,
							   TextView tv_zan, ImageView image) {
				this.position = position;
				this.ll = ll;
				this.tv_zan = tv_zan;
				this.tv = tv;
				this.image = image;
			}

			@Override
			public void onClick(View arg0) {
				if (isone) {
					tv.setVisibility(View.VISIBLE);
					tv.startAnimation(animation);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							tv.setVisibility(View.INVISIBLE);
						}
					}, 1000);

					image.setBackgroundResource(R.drawable.zan);
					// Same optimistic count as MyAdapter2; the resulting string is later saved
					// into listbean on success.
					String naumbenr=(Integer.valueOf(tv_zan.getText().toString()) + 1) + "";
					tv_zan.setText(naumbenr);

					isone = false;
					final String url = HttpUrlConfig.SHARESESE;
					// 创建异步请求客户端对象
					final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
					final RequestParams params = new RequestParams(); // 封装post请求参数

					/** 点赞 */
					params.put("uid", uid); // ID
					// relat.shares and listbean share indices here because MyAdapter is bound
					// right after inintshare2 copied relat.shares into listbean in order.
					params.put("shareId", relat.shares.get(position).getId()
							+ "");
					Log.d("qwqqqq", "----------"
							+ relat.shares.get(position).getId());
					Log.d("qwqqqquid", "----------"+uid);

					asyncHttpClient.post(url, params,
							new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
													  String content) {
									super.onFailure(error, content);
									ToastUtil.showToast(getActivity(), content);
								}

								@Override
								public void onSuccess(int statusCode,
													  String content) {
									super.onSuccess(statusCode, content);
									try {
										JSONObject object = new JSONObject(
												content);
										// A "102" result shows a different toast text than
										// MyAdapter2's; only JSONException is caught here.
										if ("102".equals(object.get("result"))) {
											ToastUtil.showToast(getActivity(),
													"数据不存在");

										} else if ("100".equals(object
												.get("result"))) {
											Log.d("qwqqqq", "----------"
													+ content);
											listbean.get(position).setState("1");
											listbean.get(position).setAgrees(naumbenr);

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							});

				}

			}
		}

		/** 封装需要的控件 */
		private class ViewHolder {
			/**
			 * tvt is the view animated on a like click, tv_zan shows the count, and ll_ is the
			 * clickable like area.
			 */
			private CollapsibleTextView tv;
			private TextView tv_zan, tv_, tvt;
			private LinearLayout ll_;
			ImageView comment_image;
			TextView jia_fen, name_tv, time_tv;
			ImageView im_head, comme;
			NineGridTestLayout layout;// 	朋友圈图片
			TextView comment, tv_tv;// 我的评语 家校点评标识

		}
	}
}
