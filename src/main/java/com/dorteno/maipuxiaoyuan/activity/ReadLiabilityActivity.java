/*
 * Shows a fixed disclaimer screen whose title is set in code, with a back arrow that simply closes
 * the activity.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteno.maipuxiaoyuan.R;

public class ReadLiabilityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_liability);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, which fills tvTitle; called before the bind, tvTitle would
        // still be null.
        tvTitle.setText("学期盘点免责声明");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
