/*
 * Shows the notice layout, and a tap on its iv image finishes the activity, returning to whatever
 * screen launched it.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.dorteno.maipuxiaoyuan.R;

public class NoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ImageView imageView = findViewById(R.id.iv);
        imageView.setOnClickListener(v -> finish());
    }
}
