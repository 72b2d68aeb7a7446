/*
 * Static screen showing the disciplinary detail layout. Its only behaviour is the back row, which
 * closes the activity.
 */
package com.dorteno.maipuxiaoyuan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorteno.maipuxiaoyuan.activity.BaseActivity;

/**
 *  违纪详细记录
 */
public class RegulationActivity extends BaseActivity {
    private LinearLayout card_manage_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulation);
        card_manage_back= (LinearLayout) findViewById(R.id.card_manage_back);
        // Nothing else on the screen reacts to taps.
        card_manage_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
