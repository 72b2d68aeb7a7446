/*
 * Shows one message passed in by the caller: title, indented content, sender name and send time
 * formatted as yyyy-MM-dd HH:mm, with a back button that closes the screen.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.MsgListBean;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;

import java.util.Date;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_message;
    private TextView tv_time;
    private TextView tv_text;
    private TextView tv_name;
    private TextView tv_titil_name;
    private Button btn_delelt;
    private LinearLayout ll_delete;
    private LinearLayout credits_back;
    private MsgListBean.DataBean.ListDataBean address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_details_activity);
        // initData must run first, because initView reads fields from the message it loads.
        initData();
        initView();
    }

    private void initData() {
        // The message arrives as a Serializable extra under "key"; initView dereferences it, so
        // the caller must supply it.
        address = (MsgListBean.DataBean.ListDataBean)getIntent().getSerializableExtra("key");
        // The "val" extra is cast to Integer and unboxed, so a missing value throws here.
        positiond = (Integer) getIntent().getSerializableExtra("val");
    }
    private void initView() {
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        credits_back = (LinearLayout)findViewById(R.id.credits_back);
        tv_message = (TextView) findViewById(R.id.tv_message);

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_titil_name = (TextView) findViewById(R.id.tv_titil_name);
        ll_delete.setOnClickListener(this);
        credits_back.setOnClickListener(this);
        tv_titil_name.setText(address.getTitle());
        tv_message.setText("   "+address.getContent());
        tv_name.setText(address.getSenderName());
        // addTime is used as epoch milliseconds for the Date.
        String stringDate = DateUtils.getStringDate(new Date(address.getAddTime()), "yyyy-MM-dd HH:mm");
        tv_time.setText(stringDate);
    }

    int positiond;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.credits_back://返回
                finish();
                break;

        }
    }

}
