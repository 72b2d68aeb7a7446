/*
 * Collects a name and phone number and returns them to the caller with result code 2, under the
 * keys "name" and "tel". Nothing is checked here, so empty strings are returned as typed.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 添加亲情号码：填姓名和手机号，保存时以结果码 2 (name、tel) 交回亲情号码页，由它校验并上传
 */
public class AddLoveNumberActivity extends BaseActivity implements View.OnClickListener {
    private EditText name_edit;
    private EditText tel_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_love_number);
        name_edit = (EditText) findViewById(R.id.add_name_edit);
        tel_edit = (EditText) findViewById(R.id.add_tel_edit);
        findViewById(R.id.add_love_back).setOnClickListener(this);
        findViewById(R.id.add_love_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_love_back:
                finish();
                break;
            case R.id.add_love_save:
                Intent intent = new Intent();
                intent.putExtra("name", name_edit.getText().toString().trim());
                intent.putExtra("tel", tel_edit.getText().toString().trim());
                // The caller must test for result code 2 rather than RESULT_OK. The back button
                // finishes without setting any result.
                setResult(2, intent);
                finish();
                break;
        }
    }
}
