/*
 * Shows a static about page whose only behaviour is that tapping the back row finishes the
 * activity and returns to the previous screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class AboutWeishiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_weishi);

        initView();
    }

    private void initView() {
        // The back row is the only view wired up here; everything else on the page comes from the
        // layout.
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.weishi_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
}
