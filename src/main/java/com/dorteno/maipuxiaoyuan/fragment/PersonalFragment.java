/*
 * Builds the personal-settings screen. When the view is created it reads the stored uid and
 * account type from local files, then wires each row to an activity or action. Switching student
 * card posts the uid to the bound-students endpoint and fills a dialog list from the reply;
 * picking an entry saves that sid, selects it in MyApplication and fetches the student's details
 * into local files. Logging out clears MyApplication state, deletes the cached files, resets
 * preference flags, logs out of the chat client and restarts at the logon screen.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.AboutOurActivity;
import com.dorteno.maipuxiaoyuan.CardManageActivity;
import com.dorteno.maipuxiaoyuan.DifferenceActivity;
import com.dorteno.maipuxiaoyuan.HelpActivity;
import com.dorteno.maipuxiaoyuan.LogonActivity;
import com.dorteno.maipuxiaoyuan.activity.LoveNumberActivity;
import com.dorteno.maipuxiaoyuan.PersonalMessageActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.StuHealthActivity;
import com.dorteno.maipuxiaoyuan.StudentCardActivity;
import com.dorteno.maipuxiaoyuan.adapter.CardAdapter;
import com.dorteno.maipuxiaoyuan.adapter.CardPopAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.StuParVo;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.utils.Utils;
import com.dorteno.maipuxiaoyuan.versionupdate.UpdateChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends Fragment {

	private View v;
	/**
	 * Account uid read from classuid.txt; sent with both the bound-students and student-details
	 * requests.
	 */
	String uid;
	private Dialog dialog;
	private ListView pop_listView;
	private CardPopAdapter cardPopAdapter;
	/**
	 * Holds at most one parsed bound-students reply, because each reply clears it first; the
	 * dialog's item click always reads index 0.
	 */
	List<StudentCardMessge> list = new ArrayList<StudentCardMessge>();
	/**
	 * Account type read from type.txt; the manage row opens DifferenceActivity when it is "0" and
	 * CardManageActivity for any other value.
	 */
	private String read;
	private LinearLayout personal_health;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_personal, null);
		// Loads uid and read, which the click handlers wired in initView use when tapped.
		initData();
		initView();
		return v;
	}

	private void initData() {
		try {
			// If the first read throws, the second is skipped, so both fields stay null.
			uid = FileUtils.read(getActivity(), "classuid.txt");
			read = FileUtils.read(getActivity(), "type.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		// 退出
		TextView exit_textView = (TextView) v.findViewById(R.id.personal_exit);
		TextView easence_textView = (TextView) v.findViewById(R.id.tv_code);


		LinearLayout message = (LinearLayout) v
				.findViewById(R.id.personal_message);
		LinearLayout change = (LinearLayout) v
				.findViewById(R.id.personal_change);
		LinearLayout card = (LinearLayout) v
				.findViewById(R.id.personal_card);
		LinearLayout number = (LinearLayout) v.findViewById(R.id.personal_number);
		LinearLayout help = (LinearLayout) v.findViewById(R.id.person_help);
		LinearLayout update = (LinearLayout) v.findViewById(R.id.personal_update);
		LinearLayout aboutour = (LinearLayout) v.findViewById(R.id.personal_aboutour);
		LinearLayout manage = (LinearLayout) v.findViewById(R.id.personal_manage);

		personal_health = (LinearLayout) v.findViewById(R.id.personal_health);
		// A failed version lookup is only logged, so the text view keeps whatever its layout sets.
		try {
			easence_textView.setText(getVersionName());
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		// 个人信息
		message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), PersonalMessageActivity.class);
				startActivity(intent);
			}
		});

		personal_health.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), StuHealthActivity.class);
				startActivity(intent);
			}
		});
		// 切换学生证
		change.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Posts only the uid; the reply lists the students bound to this account.
				String url = HttpUrlConfig.GETBINDSTUDS;
				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				RequestParams p = new RequestParams();
				p.put("uid", uid);
				asyncHttpClient.post(url, p, new AsyncHttpResponseHandler() {
					private CardAdapter cardAdapter;

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
					}

					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Log.d("sxx", "--------" + content);
						// Only status 200 is handled. Other statuses and failures change nothing,
						// so the dialog stays without an adapter.
						if (200 == statusCode) {
							// Clearing first keeps the reply at index 0, which the item click
							// relies on.
							list.clear();
							try {
								JSONObject jsonObject = new JSONObject(content);

								// get returns an Object, so this matches only when result is the
								// string "100", not the number 100.
								if ("100".equals(jsonObject.get("result"))) {
									StudentCardMessge studentCardMessge = JSON.parseObject(jsonObject.toString(), StudentCardMessge.class);
									list.add(studentCardMessge);

									// The adapter is attached to the list view that showDialog has
									// already created, since the reply arrives after this click
									// handler returns.
									cardPopAdapter = new CardPopAdapter(getActivity(), list.get(0).getStudents());
									pop_listView.setAdapter(cardPopAdapter);
									// With no bound students, sid.txt is overwritten with an empty
									// string.
									if (list.get(0).getStudents().size() == 0) {
										FileUtils.save(getActivity(), "", "sid.txt");
									}

								} else if ("102".equals(jsonObject.get("result"))) {
									ToastUtil.showToast(getActivity(), "\u6682\u65e0\u6570\u636e");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});
				// The dialog opens at once and is filled in when the reply arrives.
				showDialog();
			}
		});

		// 学生证
		card.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), StudentCardActivity.class);

				startActivity(intent);
			}
		});
		// 管理
		manage.setOnClickListener(new OnClickListener() {
			// Created once when the listener is built and reused for every tap that takes the "0"
			// branch.
			Intent intent = new Intent(getActivity(), DifferenceActivity.class);

			@Override
			public void onClick(View arg0) {
				// For example, read "0" opens DifferenceActivity, while "1" or any other value
				// opens CardManageActivity.
				if (read.equals("0")) {
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), CardManageActivity.class);
					startActivity(intent);
				}
			}
		});

		// 爱心号码
		number.setOnClickListener(new OnClickListener() {
			Intent intent = new Intent(getActivity(), DifferenceActivity.class);
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), LoveNumberActivity.class);
				startActivity(intent);
			}
		});
		help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), HelpActivity.class);
				startActivity(intent);
			}
		});
		// 版本更新
		update.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap builds a new checker pointed at the update URL.
				UpdateChecker checker = new UpdateChecker(getActivity());
				checker.setCheckUrl(HttpUrlConfig.UPDATE);
				checker.checkForUpdates();
			}
		});
		// 关于我们
		aboutour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), AboutOurActivity.class);
				startActivity(intent);
			}
		});
		exit_textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 下次启动不再恢复这个账号和学生
				MyApplication.setAccout(null);
				// Account and student are cleared in memory before their cached files are deleted
				// below.
				MyApplication.setStudent(null);
				Utils.delFile("card.txt");
				Utils.delFile("PersonalRelate.txt");
				Utils.delFile("allsPatriarch.txt");
				Utils.delFile("accessName.txt");
				Utils.delFile("allsTeacher.txt");
				Utils.delFile("areaName.txt");
				Utils.delFile("atavar.txt");
				Utils.delFile("childSex.txt");
				Utils.delFile("classname.txt");
				Utils.delFile("classnameid.txt");
				Utils.delFile("classuid.txt");
				Utils.delFile("huanxindata.txt");
				Utils.delFile("huanxinmessage.txt");
				Utils.delFile("kind.txt");
				Utils.delFile("loguser.txt");
				Utils.delFile("parentName.txt");
				Utils.delFile("phoneStr.txt");
				Utils.delFile("sid.txt");
				Utils.delFile("type.txt");
				Utils.delFile("WXname.txt");
				Utils.delFile("QQName.txt");
				Utils.delFile("qopenId.txt");
				Utils.delFile("wopenId.txt");

				// Resets the two registration flags to the values written here.
				SPUtils.setBoolean(getActivity(), "isFirstRegister", true);
				SPUtils.setWXBoolean(getActivity(), "isWXFirstRegister", false);

				// Logs out of the chat client before the logon screen starts.
				EMClient.getInstance().logout(true);

				Intent intent = new Intent(getActivity(), LogonActivity.class);
				// NEW_TASK with CLEAR_TASK empties the back stack, so pressing back cannot return
				// to this signed-in screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取版本号名称
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getActivity().getPackageManager();
		// getPackageName()是当前应用的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),
				0);
		// versionName is the manifest's version string; a NameNotFoundException from
		// getPackageInfo propagates to the catch in initView.
		String version = packInfo.versionName;
		return version;
	}

	// 切换学生证
	protected void showDialog() {

		// Inflated anew on every call, so each open gets a fresh list view and dialog, and
		// pop_listView points at the newest one.
		View view = getActivity().getLayoutInflater().inflate(R.layout.pop_card_change, null);
		pop_listView = (ListView) view.findViewById(R.id.pop_listView);
		pop_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismisses the dialog before saving the selection and starting the details
				// request.
				dialog.dismiss();
				ToastUtil.showToast(getActivity(), "\u5df2\u5207\u6362\u5230\u8be5\u5b66\u751f\u8bc1");
				// The chosen sid is stored as text; for example, sid 12 is saved as "12" in
				// sid.txt and passed to MyApplication.selectStudent as "12".
				FileUtils.save(getActivity(), list.get(0).getStudents().get(position).getSid() + "", "sid.txt");
				MyApplication.selectStudent(list.get(0).getStudents().get(position).getSid() + "");
				initStudentM(list.get(0).getStudents().get(position).getSid());
			}
		});
		// Stored in the field so the item click can dismiss this instance.
		dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsets the window vertically by the full display height and sets its width to wrap its
		// content.
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		wl.height = ViewGroup.LayoutParams.FILL_PARENT;
		dialog.onWindowAttributesChanged(wl);
		// Touching outside the content dismisses the dialog without a selection.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Fetches one student's details and writes the avatar, parent name and relation to local
	 * files.
	 */
	protected void initStudentM(int sid) {
		String url = HttpUrlConfig.STUDENTMESSAGE;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// sid is sent as text alongside uid and an empty flag.
		params.put("sid", sid + "");
		params.put("uid", uid);
		params.put("flag", "");
		asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
			// Created per request and filled with one entry on success, so index 0 is always that
			// student.
			private List<StuParVo> studentList = new ArrayList<StuParVo>();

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

						// On "100" the nested "student" object is parsed; "102" shows a toast and
						// changes no files.
						if ("100".equals(jsonObject.get("result"))) {
							JSONObject jsonObject2 = jsonObject.getJSONObject("student");
							StuParVo stuParVo = JSON.parseObject(jsonObject2.toString(), StuParVo.class);
							studentList.add(stuParVo);
							FileUtils.save(getContext(), studentList.get(0).getAvatar(), "atavar.txt");
							FileUtils.save(getContext(), studentList.get(0).getParName(), "parentName.txt");
							// relate is saved through string concatenation.
							FileUtils.save(getContext(), studentList.get(0).getRelate()+"", "PersonalRelate.txt");

						} else if ("102".equals(jsonObject.get("result"))) {
							Toast.makeText(getContext(), "\u6682\u65e0\u6570\u636e", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
