/*
 * Shows one message handed over by the launching Intent: onCreate loads the layout, initData reads
 * the serialized message bean under "key" and an Integer under "val", and initView writes its
 * title, body, sender and date into text views. initData has to run before initView, because
 * initView reads address.
 */
package com.dorteno.maipuxiaoyuan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.bean.MessageSystemBean;

/**
 * 邮件详情页
 */

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_delelt;
    private LinearLayout credits_back, ll_delete;
    private MessageSystemBean.MessagesBean address;
    int positiond;
    private TextView tv_time,tv_text,tv_name,tv_message,tv_titil_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_details_activity);
        initData();
        initView();
    }

    private void initData() {
        // The caller must put a MessageSystemBean.MessagesBean under "key"; if it is absent,
        // address stays null and the getTitle call in initView throws.
        address=(MessageSystemBean.MessagesBean) getIntent().getSerializableExtra("key");
        //获取传递过来的position
        positiond = (Integer) getIntent().getSerializableExtra("val");



    }

    private void initView() {
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        credits_back = (LinearLayout) findViewById(R.id.credits_back);
      tv_message= (TextView) findViewById(R.id.tv_message);
        tv_time= (TextView) findViewById(R.id.tv_time);
        tv_text= (TextView) findViewById(R.id.tv_text);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_titil_name= (TextView) findViewById(R.id.tv_titil_name);
        ll_delete.setOnClickListener(this);
        credits_back.setOnClickListener(this);
        // The text is set once here, so the screen never changes after it opens.
        tv_titil_name.setText(address.getTitle());
        // Three leading spaces act as a first-line indent for the message body.
        tv_message.setText("   "+address.getMsg());
        tv_name.setText(address.getSender());
        tv_time.setText(address.getAddDate());
    }

    @Override
    public void onClick(View view) {
        // Only the back row is matched, so a tap on ll_delete reaches this switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.credits_back:
                finish();
                break;


        }
    }
}
