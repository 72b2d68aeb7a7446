/*
 * Shows one class teacher, received as the Serializable extra "message", and offers chat and phone
 * actions. initData must run before initView, because initView reads the teacher fields straight
 * into the views. Chat is refused when the teacher's user name equals the logged-in account's.
 * Otherwise it opens ChatActivity with an id built from the teacher's user name and the current
 * student's id. Dial reads the number back from the phone TextView and hands it to the system
 * dialer.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.ClassTeacher;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

//班级老师详情
public class TeacherDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_phone;
    private TextView tv_descrip;
    private ClassTeacher teacher;
    private ImageView iv_avater;
    private TextView tv_school;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_details);

        // teacher is read here first, because initView dereferences it to fill every text view.
        initData();
        initView();
    }

    private void initView() {
        ImageView iv_sex = (ImageView) findViewById(R.id.iv_sex);    //性别
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());   //返回
        findViewById(R.id.iv_msg).setOnClickListener(this);    //消息
        findViewById(R.id.iv_dail).setOnClickListener(this);    //电话
        TextView tv_class = (TextView) findViewById(R.id.tv_class);    //班级
        TextView tv_name = (TextView) findViewById(R.id.detail_name);    //姓名
        iv_avater = (ImageView) findViewById(R.id.head_image);        //头像
        tv_descrip = (TextView) findViewById(R.id.relate_tv);        //描述
        tv_phone = (TextView) findViewById(R.id.phone_num);        //电话
        tv_school = (TextView) findViewById(R.id.accessName);     //学校

        tv_class.setText(teacher.getClassName());
        tv_name.setText(teacher.getFriendName());
        tv_school.setText(teacher.getAccessName());
        tv_descrip.setText(teacher.getRemark());
        // The phone view is filled from getUserName, and the dial action reads this view, so the
        // dialed number is the teacher's user name.
        tv_phone.setText(teacher.getUserName());
        // The avatar value is appended to BASE_URL, so it is treated as a path relative to the
        // server.
        Picasso.with(this).load(HttpUrlConfig.BASE_URL + teacher.getAvatar()).into(iv_avater);

    }

    private void initData() {
        teacher = (ClassTeacher) getIntent().getSerializableExtra("message");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_msg:
                // Comparing user names against the logged-in account stops a teacher from opening
                // a chat with themselves.
                if (teacher.getUserName().equals(MyApplication.getAccount().getUserName())) {
                    ToastUtil.showToast(context, "不能和自己聊天！");
                    return;
                }
                Intent intent = new Intent(context, ChatActivity.class);
                // Example: teacher user name "t1" and student id "s9" give the chat id "t1_s9".
                intent.putExtra("userId", teacher.getUserName() + "_" + MyApplication.getStudent().getmId());
                startActivity(intent);
                break;
            case R.id.iv_dail:
                // The number is kept in a field because call() reads it from there rather than
                // taking a parameter.
                phone = tv_phone.getText().toString();
                // An empty number only shows a toast and never builds the dial intent.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "电话号码有误！", Toast.LENGTH_LONG).show();
                    return;
                }
                call();
                break;
        }
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);

    }
}
