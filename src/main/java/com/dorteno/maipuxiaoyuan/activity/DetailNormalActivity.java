/*
 * Shows the detail page of a class parent, passed as a serialized ClassParents under the "message"
 * extra. The page fills in origin, area, relation, name and avatar, and offers chat plus a link to
 * the parent's personal circle. Every listener and every text reads that one parent object, so the
 * extra must be present before initView runs.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.PersonCircleActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.ClassParents;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

public class DetailNormalActivity extends Activity {
    private TextView       areaName_tv;
    private TextView       accessName_tv;
    private TextView       relate_tv;
    private ClassParents   parent;
    private TextView       name;
    private ImageView      iv_heade;
    private Button         ll_send;
    private LinearLayout   person_circle_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_normal);
        parent = (ClassParents) getIntent().getSerializableExtra("message");
        initView();
    }

    private void initView() {
        person_circle_ll = (LinearLayout) findViewById(R.id.person_circle_ll);
        person_circle_ll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(DetailNormalActivity.this, PersonCircleActivity.class);
                // uid is the parent's friend uid turned into a string; sid is passed exactly as
                // getSid returns it.
                it.putExtra("uid", "" + parent.getFriendUid());
                it.putExtra("sid", parent.getSid());
                startActivity(it);
            }
        });
        accessName_tv = (TextView) findViewById(R.id.accessName);
        areaName_tv = (TextView) findViewById(R.id.areaName);
        // The four branches cover every mix of empty and non-empty values: access name and class
        // name are joined with no separator when both are present, and an empty one is left out.
        if(!TextUtils.isEmpty(parent.getAccessName()) && !TextUtils.isEmpty(parent.getClassName()) ){
            accessName_tv.setText(parent.getAccessName()+parent.getClassName());
        }else if(TextUtils.isEmpty(parent.getAccessName()) && TextUtils.isEmpty(parent.getClassName())){
            accessName_tv.setText("");
        }else if(TextUtils.isEmpty(parent.getAccessName()) && !TextUtils.isEmpty(parent.getClassName())){
            accessName_tv.setText(parent.getClassName());
        }else if(TextUtils.isEmpty(parent.getClassName()) && !TextUtils.isEmpty(parent.getAccessName())){
            accessName_tv.setText(parent.getAccessName());
        }
        if(!TextUtils.isEmpty(parent.getAreaName())){
            areaName_tv.setText(parent.getAreaName());
        }else{
            areaName_tv.setText("");
        }
        relate_tv = (TextView) findViewById(R.id.relate_tv);
        // Shown as the student name followed by the relation in brackets, so student "S" with
        // relation "R" gives "S(R)".
        relate_tv.setText(parent.getStudentName() + "(" + parent.getRelaName() + ")");
        name = (TextView) findViewById(R.id.detail_name);
        ll_send = (Button) findViewById(R.id.ll_send);
        iv_heade = (ImageView) findViewById(R.id.iv_heade);
        ll_send.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Chat is refused with a toast when the parent's user name equals the signed-in
                // account's user name.
                if (parent.getUserName().equals(MyApplication.getAccount().getUserName())) {
                    ToastUtil.showToast(DetailNormalActivity.this, "不能和自己聊天！");
                } else {
                    Intent intent = new Intent(DetailNormalActivity.this, ChatActivity.class);
                    // The chat id joins three parts with underscores: the parent's user name, the
                    // parent's student id and the current student id. So user "u", student 12 and
                    // current student 34 give "u_12_34".
                    intent.putExtra("userId", parent.getUserName() + "_" + parent.getStudentId() + "_"
                            + MyApplication.getStudent().getmId());
                    startActivity(intent);

                }
            }
        });

        name.setText(parent.getFriendName());
        LinearLayout back = (LinearLayout) findViewById(R.id.detail_back);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The avatar path is appended to HttpUrlConfig.BASE_URL and loaded into the header image
        // by Picasso.
        Picasso.with(this).load(HttpUrlConfig.BASE_URL + parent.getAvatar()).into(iv_heade);
    }

}
