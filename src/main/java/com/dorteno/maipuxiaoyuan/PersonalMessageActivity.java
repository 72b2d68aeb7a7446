/*
 * Fills the personal info screen from text files saved elsewhere, one file per field, with no
 * network request. Every field goes through read, which turns an IOException into an empty string.
 * A missing file therefore leaves its field blank instead of stopping the screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * 个人信息：当前学生的头像和性别，家长姓名、与学生的关系、手机号和绑定的QQ、微信，
 * 取自首页、切换学生证时保存的文件
 */
public class PersonalMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message);
        findViewById(R.id.personal_message_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String avatar = read("atavar.txt");
        // The avatar file holds a path that is appended to BASE_URL. When it is empty, Picasso is
        // not called and the image view is left as it is.
        if (!TextUtils.isEmpty(avatar)) {
            Picasso.with(this).load(HttpUrlConfig.BASE_URL + avatar).into((ImageView) findViewById(R.id.personal_head));
        }
        ((TextView) findViewById(R.id.personal_sex)).setText(read("childSex.txt"));
        ((TextView) findViewById(R.id.personal_name)).setText(read("parentName.txt"));
        ((TextView) findViewById(R.id.personal_relate)).setText(read("PersonalRelate.txt"));
        ((TextView) findViewById(R.id.personal_phone)).setText(read("phoneStr.txt"));
        ((TextView) findViewById(R.id.personal_qq)).setText(read("QQName.txt"));
        ((TextView) findViewById(R.id.personal_weixin)).setText(read("WXname.txt"));
    }

    /** 文件内容，没有时为空 */
    private String read(String name) {
        try {
            return FileUtils.read(this, name);
        } catch (IOException e) {
            // Only IOException is mapped to the empty string; any other exception still
            // propagates.
            return "";
        }
    }
}
