/*
 * Third registration step. The sidd and uidd extras from the earlier step identify the account,
 * and the student name is only displayed. The parent types a name and picks a relationship from a
 * list fetched at startup. loadRelates fills the picker's names and the parallel relateIds list,
 * so a picker index maps to the id at the same position. Finish requires both a non-blank name and
 * a chosen relation. improve then posts them, and on success opens LoginActivity and closes this
 * screen.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册第三步: 完善资料 (家长姓名、与学生的关系)，完成后去登录
 */
public class LogonRegisterPerfectinformation extends Activity implements View.OnClickListener {
    private EditText et_name;
    private TextView tv_relation;
    private OptionsPickerView<String> relatePicker;
    /**
     * Parallel to the names list built in loadRelates: index i of both lists refers to the same
     * relationship.
     */
    private List<String> relateIds = new ArrayList<>();
    /**
     * Stays null until the user picks an option. btn_finish checks it to block saving without a
     * relation.
     */
    private String relateId;
    private String sidd;
    private String uidd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_register_perfect_information);
        sidd = getIntent().getStringExtra("sidd");
        uidd = getIntent().getStringExtra("uidd");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("studentName"));
        et_name = (EditText) findViewById(R.id.et_name);
        tv_relation = (TextView) findViewById(R.id.tv_relation);
        tv_relation.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
        // The picker has no options until loadRelates succeeds and calls setPicker.
        relatePicker = new OptionsPickerView<String>(this);
        // The request carries no parameters. If it fails or the result is not "100", the picker
        // stays empty, relateId stays null, and Finish keeps asking for a relation.
        loadRelates();
    }

    /** 关系列表 */
    private void loadRelates() {
        new AsyncHttpClient().post(HttpUrlConfig.LOGONREGISTERELATIONSHIP, new RequestParams(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject object = new JSONObject(content);
                    if ("100".equals(object.get("result"))) {
                        JSONArray relates = object.getJSONArray("relates");
                        List<String> names = new ArrayList<>();
                        // Every entry needs both "name" and "id". A missing key throws
                        // JSONException inside the loop, so setPicker is never reached.
                        for (int i = 0; i < relates.length(); i++) {
                            names.add(relates.getJSONObject(i).getString("name"));
                            // relateIds is only appended to, never cleared. It lines up with names
                            // because loadRelates runs once per onCreate.
                            relateIds.add(relates.getJSONObject(i).getString("id"));
                        }
                        relatePicker.setPicker(names);
                        relatePicker.setOnoptionsSelectListener((options1, option2, options3) -> {
                            // For example, choosing the second option (options1 = 1) stores
                            // relateIds.get(1) and shows names.get(1).
                            relateId = relateIds.get(options1);
                            tv_relation.setText(names.get(options1));
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_relation:
                relatePicker.show();
                break;
            case R.id.btn_finish:
                // The name is checked after trimming, so spaces alone count as empty. It is
                // checked before the relation, so only one toast shows at a time.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入家长姓名");
                } else if (relateId == null) {
                    ToastUtil.showToast(this, "请选择与学生的关系");
                } else {
                    improve();
                }
                break;
        }
    }

    /** 保存资料 */
    private void improve() {
        RequestParams params = new RequestParams();
        params.put("uid", uidd);
        params.put("sid", sidd);
        params.put("relate", relateId);
        // The trimmed name is read from the field again here rather than passed in from onClick.
        params.put("parName", et_name.getText().toString().trim());
        new AsyncHttpClient().post(HttpUrlConfig.LOGONREGISTEPERFECTIN, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    if ("100".equals(new JSONObject(content).get("result"))) {
                        ToastUtil.showToast(LogonRegisterPerfectinformation.this, "注册完成，请登录");
                        Intent intent = new Intent(LogonRegisterPerfectinformation.this, LoginActivity.class);
                        // With CLEAR_TOP, if a LoginActivity is already in the task, the
                        // activities above it are finished instead of a new one being stacked on
                        // top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any result other than "100" keeps the user on this screen with the
                        // entered values, so they can retry.
                        ToastUtil.showToast(LogonRegisterPerfectinformation.this, "保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                ToastUtil.showToast(LogonRegisterPerfectinformation.this, "保存失败");
            }
        });
    }
}
