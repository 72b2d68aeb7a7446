/*
 * Displays one image loaded with Glide from the "path" extra, under the title from the "title"
 * extra, with a back button that closes the screen.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;

/**
 * 查看一张图片: extras "path" 图片地址, "title" 标题
 */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.iv_image));
    }
}
