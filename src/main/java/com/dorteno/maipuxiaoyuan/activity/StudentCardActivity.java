/*
 * Shows the students bound to the logged-in account as cards in a list, with a footer row that
 * opens the screen for binding another student by phone. The list is fetched from the server every
 * time the screen resumes, with a loading dialog shown until the reply or an error arrives. A
 * successful reply replaces the adapter's data; a failed status shows the server's message, and an
 * error shows a fixed message. The back row simply finishes the screen.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentPhoneActivity;
import com.dorteno.maipuxiaoyuan.adapter.CardAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.StudentsBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentCardActivity extends Activity {
    private ListView cardListView;
    private LinearLayout linearLayout;
    private LinearLayout backLayout;
    /**
     * Starts empty and is replaced wholesale by the server's list on each successful load.
     */
    private List<BindStudentsBean.StudentsBean> list= new ArrayList<>();
    private CardAdapter cardAdapter;
    private View view;
    private StudentsBean item;
    private LinearLayout card_scrollView_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_card);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning from the binding screen
        // refreshes the cards, including a newly bound student.
        initData();
    }

    private void initData() {
        //每次进入页面都重新请求
        CustomProgressDialog.showLoading(this,"正在加载...");
        // Needs a logged-in account; if MyApplication.getAccount() returns null this line throws
        // before any request is made.
        HttpUtils.getInstance().requestBindStudents(MyApplication.getAccount().getmId(), new MyObserver<BindStudentsBean>() {
            @Override
            public void onNext(BindStudentsBean bindStudentsBean) {
                super.onNext(bindStudentsBean);
                CustomProgressDialog.stopLoading();
                // Only the status "ok" updates the list; any other status leaves the cards as they
                // were and shows the message sent by the server.
                if ("ok".equals(bindStudentsBean.getStatus())){
                    list = bindStudentsBean.getData();
                    cardAdapter.update(list);
                }else{
                    ToastUtil.showToast(StudentCardActivity.this,bindStudentsBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed on failure too, so it never stays on screen; the toast uses
                // the application context.
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(MyApplication.getInstance(),"获取绑定学生数据失败！");
            }
        });
    }

    /**
     * 初始化组件
     */
    private void initView() {
        cardListView = (ListView) findViewById(R.id.card_listView);
        backLayout = (LinearLayout) findViewById(R.id.card_back);
        // Inflated with no parent because the ListView adds it as a footer below the cards.
        view = getLayoutInflater().inflate(R.layout.card_listview_footer,null);
        card_scrollView_ll = (LinearLayout) view.findViewById(R.id.card_scrollView_ll);
        card_scrollView_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getBaseContext(),BindStudentPhoneActivity.class);
                intent.putExtra("register",false);
                startActivity(intent);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        cardListView.addFooterView(view);
        cardAdapter=new CardAdapter(StudentCardActivity.this);
        cardListView.setAdapter(cardAdapter);
    }
}
