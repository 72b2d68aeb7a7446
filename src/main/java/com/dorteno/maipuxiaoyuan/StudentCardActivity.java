/*
 * Lists the students bound to the current account and lets the user open one or bind another. On
 * creation it reads an account id from classuid.txt and posts it to the bound-students endpoint. A
 * "100" result is parsed into a StudentCardMessge whose students feed a CardAdapter, while a "102"
 * result shows a no-data toast. initView wires the list, a footer that opens the binding screen
 * and the back button. Tapping a row passes that student to CardMessageActivity.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.adapter.CardAdapter;
import com.dorteno.maipuxiaoyuan.bean.StudentCardMessge;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生卡
 *
 */
public class StudentCardActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Footer row inflated in initView and attached to the list only after a successful response.
     */
    private View view;
    /**
     * The student most recently tapped, sent to CardMessageActivity as the "item" extra.
     */
    private StudentCardMessge.StudentsBean item;
    private LinearLayout backLayout;
    private String uid;
    private LinearLayout card_scrollView_ll;
    private ListView cardListView;
    /**
     * Each successful response is appended here, and only the first entry backs the adapter.
     */
    private List<StudentCardMessge> list=new ArrayList<>();
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_card);
        try {
            uid = FileUtils.read(this, "classuid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The request starts before initView, so the response callback relies on cardListView and
        // the footer view being assigned by the time it runs.
        initData();
        initView();
    }

    private void initData() {
        String url = HttpUrlConfig.GETBINDSTUDS;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        client.post(url, params, new AsyncHttpResponseHandler(){
            private CardAdapter cardAdapter;

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if(200==statusCode){
                    JSONObject json;
                    try {
                        json = new JSONObject(content);
                        // Only the JSON strings "100" or "102" match here. Numeric values and
                        // other codes fall through and nothing is shown.
                        if("100".equals(json.get("result"))){
                            StudentCardMessge studentCardMessge = JSON.parseObject(json.toString(), StudentCardMessge.class);
                            list.add(studentCardMessge);
                            // The footer is added before setAdapter, which is the order older
                            // ListView versions need for a footer to appear.
                            cardListView.addFooterView(view);
                            cardAdapter = new CardAdapter(list.get(0).getStudents(),StudentCardActivity.this);
                            cardListView.setAdapter(cardAdapter);
                        }else if("102".equals(json.get("result"))){
                            ToastUtil.showToast(StudentCardActivity.this,"暂无数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initView() {
        cardListView = (ListView)findViewById(R.id.card_listView);
        backLayout = (LinearLayout)findViewById(R.id.card_back);
        cardListView.setOnItemClickListener(this);
        view = getLayoutInflater().inflate(R.layout.card_listview_footer, null);
        card_scrollView_ll = (LinearLayout)view.findViewById(R.id.card_scrollView_ll);
        card_scrollView_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), LogonRegisterStudentBound.class);
				startActivity(intent);
				
			}
		});

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(getBaseContext(), CardMessageActivity.class);
        // Once a footer is added, the ListView's adapter wraps CardAdapter, so the item is read
        // through that wrapper and cast to StudentsBean.
        item = (StudentCardMessge.StudentsBean) arg0.getAdapter().getItem(arg2);
        // Passing the bean as an extra requires StudentsBean to be Serializable or Parcelable.
        intent.putExtra("item", item);
        startActivity(intent);
    }
}
