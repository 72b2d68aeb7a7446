/*
 * Shows a static page from the activity_difference layout whose only behaviour is a back row that
 * closes the activity.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.dorteno.maipuxiaoyuan.R;

public class DifferenceActivity extends Activity {
    private LinearLayout difference_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difference);
        difference_back = (LinearLayout) findViewById(R.id.difference_back);
        // This is the screen's only click handler; finish removes this activity so the screen
        // below it shows again.
        difference_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
