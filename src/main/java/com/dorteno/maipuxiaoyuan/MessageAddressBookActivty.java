/*
 * Builds an address book of teachers and parent friends from JSON cached in the app's files
 * directory, and lets the user delete a friend by swiping. Each onResume reads the uid from
 * classuid.txt and rebuilds both lists. The teachers sit in a header view above the alphabetically
 * sorted friend list, which is why friend rows are offset by one from SourceDateList indexes. It
 * also requests the bound-student data and saves the first student's access and area names.
 * Deleting a friend removes it locally and re-downloads the friend JSON into allsPatriarch.txt, so
 * the next rebuild reads the updated file.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.adapter.SortAdapter;
import com.dorteno.maipuxiaoyuan.adapter.TeacherAdapter;
import com.dorteno.maipuxiaoyuan.bean.ParentFriendBean;
import com.dorteno.maipuxiaoyuan.bean.SortModel;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.bean.TeacherFriendBean;
import com.dorteno.maipuxiaoyuan.custom.SideBar;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAddressBookActivty extends Activity {

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Friends sorted by pinyin; the element at index i is shown at row i+1 of sortListView because
	 * row 0 is the teacher header.
	 */
	private List<SortModel> SourceDateList;
	private TeacherAdapter teacherAdapter;
	private PinyinComparator pinyinComparator;
	private View headTeacher;
	private ListView teacherListView;
	private LinearLayout tongxun_ll;
	private LinearLayout search_image;
	private LinearLayout backLayout,imageView;
	String uid;
	/**
	 * Sent to the search screen together with SourceDateList.
	 */
	List<SortModel> teacherList=new ArrayList<SortModel>();
	private float y;
	//好友数据
    List<ParentFriendBean> jsonParentList=new ArrayList<ParentFriendBean>();
	//老师数据
    List<TeacherFriendBean> jsonTeacherList=new ArrayList<TeacherFriendBean>();
    //班级数据
    List<StudentCardMessge> jsonSchoolList=new ArrayList<StudentCardMessge>();
	
	private View v;

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("sxx", "--------------走了");
		try {
			// On IOException uid keeps its previous value (null on the first resume) and initData
			// still runs.
			uid = FileUtils.read(this, "classuid.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
        initData();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tongxun);
		// Must run before the first onResume because initData uses sortListView and headTeacher;
		// Android calls onCreate before onResume.
		initViews();

		imageView = (LinearLayout) findViewById(R.id.tianjia_textView);
		backLayout =(LinearLayout) findViewById(R.id.tongxun_back);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(MessageAddressBookActivty.this,AddFriendActivity.class);
				startActivity(intent);
			}
		});
	}

	//初始化数据
	private void initData(){
		// Removing the header first keeps repeated resumes from stacking copies of it; it is
		// re-added just before setAdapter below.
		sortListView.removeHeaderView(headTeacher);
		// Cleared so that index 0, the only element read, holds this run's parsed file.
		jsonTeacherList.clear();
		jsonParentList.clear();
		try {
			// read returns "" for a missing file, which makes the JSONObject constructor throw;
			// the catch then skips building both lists, leaving any earlier adapters in place.
			String alltecher=read("/data/data/com.dorteno.maipuxiaoyuan/files/"+"allsTeacher.txt");
			String allpatriarch=read("/data/data/com.dorteno.maipuxiaoyuan/files/"+"allsPatriarch.txt");
			
			JSONObject jsonObject=new JSONObject(alltecher);
			JSONObject jsonObjectr=new JSONObject(allpatriarch);
			
			TeacherFriendBean parseObject = JSON.parseObject(jsonObject.toString(),TeacherFriendBean.class);
			jsonTeacherList.add(parseObject);
			ParentFriendBean parseObjectr = JSON.parseObject(jsonObjectr.toString(),ParentFriendBean.class);
			jsonParentList.add(parseObjectr);
			teacherAdapter=new TeacherAdapter(getApplicationContext(),jsonTeacherList.get(0).getTearchers());
			teacherListView.setAdapter(teacherAdapter);
			SourceDateList=filledData(jsonParentList.get(0).getFriends());
			
			// Sorting before the adapter is built keeps each letter's rows together, which the
			// side bar's section lookup depends on.
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortAdapter(this,SourceDateList);
			sortListView.addHeaderView(headTeacher);
			sortListView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}


//3.请求后台，获取班级内的所有信息
		String url2 = HttpUrlConfig.GETBINDSTUDS;
		AsyncHttpClient asyncHttpClient2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		requestParams2.put("uid", uid);
		asyncHttpClient2.post(url2, requestParams2, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {

				super.onFailure(error, content);
			}
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.d("sxx", "--------" + content);
				if (200 == statusCode) {
					// Cleared on each successful reply so index 0 reflects this response.
					jsonSchoolList.clear();

					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							StudentCardMessge studentCardMessge = JSON.parseObject(jsonObject.toString(), StudentCardMessge.class);
							jsonSchoolList.add(studentCardMessge);

							if (jsonSchoolList.size() != 0) {
								if (jsonSchoolList.get(0) == null) {

								} else {
									if (jsonSchoolList.get(0).getStudents().size() != 0) {
										// Only the first student's access and area names are
										// saved, and only when the reply has at least one student.
										FileUtils.save(MessageAddressBookActivty.this, jsonSchoolList.get(0).getStudents().get(0).getAccessName(), "accessName.txt");
										FileUtils.save(MessageAddressBookActivty.this, jsonSchoolList.get(0).getStudents().get(0).getAreaName(), "areaName.txt");
									}
								}
							}
						} else if ("102".equals(jsonObject.get("result"))) {
							// A "102" result shows a no-data toast; any other result is ignored.
							ToastUtil.showToast(MessageAddressBookActivty.this,"暂无数据");
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}

		});
	}
	
	private void initViews() {
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// The +1 skips the teacher header at row 0.
				if(position != -1){
					sortListView.setSelection(position+1);
				}
				
			}
		});
		
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		// Inflated with no parent and later attached as the friend list's header, so it occupies
		// row 0.
		headTeacher = getLayoutInflater().inflate(R.layout.tongxun_teacher, null);
		teacherListView=(ListView) headTeacher.findViewById(R.id.teacher_listView);
		tongxun_ll=(LinearLayout) findViewById(R.id.tongxun_ll);
		search_image=(LinearLayout) findViewById(R.id.search_edit);
		
		
		search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent searchIntent=new Intent();
				searchIntent.setClass(getApplicationContext(), SearchAddressActivity.class);
				// The casts select the Serializable overload of putExtra, since the field type is
				// List.
				searchIntent.putExtra("search",(Serializable)SourceDateList);
				searchIntent.putExtra("teacher",(Serializable) teacherList);
				startActivity(searchIntent);
				overridePendingTransition(
						R.anim.down_to_up, R.anim.up_to_down);	
			}
		});

		// The gesture helper handles touches on the friend list and reports taps and swipes
		// through swipeListener with header-inclusive row positions.
		ListViewSwipeGesture touchListener = new ListViewSwipeGesture(sortListView, swipeListener, this);
		sortListView.setOnTouchListener(touchListener);

		teacherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				
				Intent intent = new Intent(MessageAddressBookActivty.this,TeacherDetailsActivity.class);
				// The teacher list has no header, so position indexes the adapter directly.
				TeacherFriendBean.TearchersBean sm =(TeacherFriendBean.TearchersBean) teacherAdapter.getItem(position);
				intent.putExtra("message",  sm);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Only the half swipe and the tap act; the other callbacks are empty.
	 */
	ListViewSwipeGesture.TouchCallbacks swipeListener = new ListViewSwipeGesture.TouchCallbacks() {

		@Override
		public void FullSwipeListView(int position) {
		}

		@Override
		public void HalfSwipeListView(int position) {
			String url = HttpUrlConfig.FRIEND_DELETE;
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// position - 1 converts the header-inclusive row to the SourceDateList index; swiping
			// row 3 deletes the friend at index 2.
			params.put("fid",SourceDateList.get(position-1).getId()+"");
			asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable error, String content) {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					if (200 == statusCode) {
						try {
							JSONObject jsonObject = new JSONObject(content);
							if ("100".equals(jsonObject.get("result"))) {
								// The row is removed only after the server answers "100"; againAsk
								// then refreshes the cached friend file.
								SourceDateList.remove(position-1);
								adapter.notifyDataSetChanged();
								againAsk();
							} else {
								Toast.makeText(getBaseContext(),"操作失败",Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}

		@Override
		public void LoadDataForScroll(int count) {
		}

		@Override
		public void onDismiss(ListView listView, int[] reverseSortedPositions) {
		}

		@Override
		public void OnClickListView(int position) {
			Intent intent =new Intent(MessageAddressBookActivty.this,DetailNormalActivity.class);
			// Same header offset as the delete path.
			SortModel sm = (SortModel) adapter.getItem(position-1);
			intent.putExtra("message", sm);
			MessageAddressBookActivty.this.startActivity(intent);
		}

	};
	
	/**
	 * Converts each friend into a SortModel and tags it with the upper-cased first letter of its
	 * pinyin, or "#" when that letter is not A to Z; pinyin "zhang" gives "Z", pinyin starting
	 * with "1" gives "#".
	 */
	private List<SortModel> filledData(List<ParentFriendBean.FriendsBean> list){
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		for(int i=0; i<list.size(); i++){
			SortModel sortModel = new SortModel();
			sortModel.setName(list.get(i).getFriendName());
			sortModel.setAvatar(list.get(i).getAvatar());
			sortModel.setId(list.get(i).getId());
			sortModel.setUserName(list.get(i).getUserName());
			sortModel.setRemark(list.get(i).getRemark());
			sortModel.setSid(list.get(i).getSid()+"");
			sortModel.setUid(list.get(i).getUid());
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i).getFriendName());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				sortModel.setSortLetters(sortString.toUpperCase());
			}else{
				sortModel.setSortLetters("#");
			}
			
			mSortList.add(sortModel);
		}
		return mSortList;
		
	}
	/**
	 * Re-downloads the friend list and overwrites allsPatriarch.txt without rebuilding the views;
	 * the new data is shown at the next onResume.
	 */
	private void againAsk(){
//2. 请求后台，获得好友数据
		String url = HttpUrlConfig.GETPARFRIENDS;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if ("100".equals(jsonObject.get("result"))) {
							// The raw response text is saved so initData can parse it again later.
							FileUtils.save(getBaseContext(), content, "allsPatriarch.txt");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	/**
	 * Joins all lines with no separators and returns "" when the file is missing; if reading fails
	 * partway, the lines read so far are returned.
	 */
	private String read(String filepath) {
		String res = "";
		try {

			InputStreamReader isr = new InputStreamReader(new FileInputStream(
					filepath));
			BufferedReader br = new BufferedReader(isr);

			String str = "";
			try {
				while ((str = br.readLine()) != null) {
					res = res + str;
				}
				br.close();
				isr.close();

			} catch (IOException io) {
				System.out.println("读取文件失败");
				io.printStackTrace();
			} catch (Exception e) {
				System.out.println("读取文件失败");
				e.printStackTrace();

			}

		} catch (FileNotFoundException ne) {
			System.out.println("没有找到目标文件");
			ne.printStackTrace();

		} catch (Exception p) {
			System.out.println("没有找到目标文件");
			p.printStackTrace();
		}

		return res;
	}



}
