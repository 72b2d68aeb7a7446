/*
 * Screen for replacing the account's phone number. requestCode validates the typed number and asks
 * the server to send an SMS code, starting the countdown button on an "ok" reply. registerPhone
 * submits the new number, the code and the old number cached under "username"; on an "ok" reply it
 * rewrites the cached account, refreshes MyApplication's account, re-registers analytics and the
 * push alias, then closes. Extras with type "wx" or "qq" fill the matching nickname and openid
 * fields. Touches outside the input fields hide the soft keyboard.
 */
package com.dorteno.maipuxiaoyuan.activity.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.dialog.LoadingDialog;
import com.dorteno.maipuxiaoyuan.gaodemap.CustomToast;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.NetUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.StringUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.utils.Utils;
import com.dorteno.maipuxiaoyuan.view.TimingButton;

import java.util.HashMap;
import java.util.Map;

public class ChangeTelActivity extends BaseActivity implements View.OnClickListener {


    ImageView btn_back;

    private EditText etInputPhone;
    private EditText etInputCode;
    private Button login;
    /**
     * weixin and wopenid are set only when the extras carry type "wx"; qq and qopenId only when
     * they carry "qq"; otherwise all four stay null.
     */
    private String weixin;
    private String wopenid;
    private String qq;
    private String qopenId;
    private Dialog loadingDialog;
    private Bundle bundle;
    private EditText password_two;
    private TimingButton btn_time;
    private ScrollView scroll_view;
    private String code;
    /**
     * Written by both requestCode and registerPhone; the success callback in registerPhone reads
     * this field when the response arrives rather than a copy taken at send time.
     */
    private String phoneStr;
    boolean eye_close = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_change_tel);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        this.hideSoftInput(scroll_view);
        // Hides the keyboard on each ACTION_DOWN. Returning true marks every touch as handled, so
        // the ScrollView's own onTouchEvent is not called for these events.
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
        });
        // One dialog is built here and reused for every submission, so each path checks isShowing
        // before dismissing it.
        loadingDialog = LoadingDialog.getLoadingDialog(this, "正在修改手机号…");
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The two-arg getString returns "" only when the key is absent, so a matched type with
            // no nickname or openid stores "" instead of null.
            if (bundle.containsKey("type") && bundle.getString("type") != null) {
                if ("wx".equals(bundle.getString("type"))) {
                    weixin = bundle.getString("nickname", "");
                    wopenid = bundle.getString("openid", "");

                } else if ("qq".equals(bundle.getString("type"))) {
                    qq = bundle.getString("nickname", "");
                    qopenId = bundle.getString("openid", "");
                }
            }
        }
        initView();

    }


    private void initView() {

        btn_back = findViewById(R.id.iv_back);
        login = findViewById(R.id.login);
        btn_time = findViewById(R.id.btn_time);
        etInputPhone = (EditText) findViewById(R.id.etInputPhone);
        etInputCode = (EditText) findViewById(R.id.test_set_code);
        password_two = (EditText) findViewById(R.id.password_two);
        btn_back.setOnClickListener(this);
        login.setOnClickListener(this);
        btn_time.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Ids here must match the three views given this listener in initView.
        switch (view.getId()) {
            case R.id.btn_time:
                requestCode();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.login:
                registerPhone();
                break;

        }
    }

    /**
     * 请求短信
     */
    private void requestCode() {
        phoneStr = etInputPhone.getText().toString().trim();

        // Checks run in order (empty, format, network); the first failure shows a toast and
        // returns before any request is built.
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        if (!Utils.isMobileNO(phoneStr)) {
            ToastUtil.showToast(this, "手机号码格式错误");
            return;
        }
        if (!NetUtils.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showToast(this, "请先连接网络");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneStr);
        map.put("codeType", "2");
        map.put("app", "parent");
        HttpUtils.getInstance().sendVerCode(map, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean baseEntity) {
                super.onNext(baseEntity);

                // Only an "ok" status starts the countdown; any other status shows the server's
                // message, and a transport error shows a fixed failure toast.
                if ("ok".equals(baseEntity.getStatus())) {
                    btn_time.start();
                    ToastUtil.showToast(ChangeTelActivity.this, "验证码已发送");
                } else {
                    ToastUtil.showToast(ChangeTelActivity.this, baseEntity.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(ChangeTelActivity.this, "发送失败!");
            }
        });

    }

    /**
     * 修改手机号
     */
    private void registerPhone() {
        // The dialog is shown before validation, so every early return below must dismiss it.
        loadingDialog.show();
        phoneStr = etInputPhone.getText().toString().trim();
        code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(etInputPhone.getText().toString().trim())) {
            CustomToast.showToast(this, "请输入手机号码");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        } else if (!StringUtils.isMobileNO(etInputPhone.getText().toString().trim())) {
            CustomToast.showToast(this, "手机号码格式错误");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(etInputCode.getText().toString().trim())) {
            CustomToast.showToast(this, "请输入验证码");
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }
        try {
            // Disabled until one of the callbacks runs, so the user cannot send a second change
            // request while one is pending.
            login.setEnabled(false);

            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneStr);
            map.put("app", "parent");
            // The current number is read from the cached "username"; if nothing is cached, an
            // empty string is sent.
            map.put("oldMobile", SPUtils.getString(this, "username", ""));
            map.put("vercode", etInputCode.getText().toString().trim());

            HttpUtils.getInstance().modifyTel(map, new MyObserver<BaseNewBean>(this) {
                @Override
                public void onNext(BaseNewBean baseEntity) {
                    super.onNext(baseEntity);
                    // Both callbacks re-enable the button and close the dialog first, so the
                    // screen is usable again whatever the reply.
                    login.setEnabled(true);
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    if ("ok".equals(baseEntity.getStatus())) {
                        ToastUtil.showToast(ChangeTelActivity.this, "修改成功！");
                        // A missing "userbean" falls back to "{}", which parses to an empty
                        // AcoountBean rather than null, so the setters below still work.
                        AcoountBean user = JSONObject.parseObject(SPUtils.getString(ChangeTelActivity.this, "userbean", "{}"), AcoountBean.class);
                        user.setMobile(phoneStr);
                        user.setAccount(phoneStr);
                        // "username" is what registerPhone sends as oldMobile next time, so
                        // storing the new number here keeps a later change consistent; for example
                        // after changing A to B, the next request sends oldMobile B.
                        SPUtils.setString(ChangeTelActivity.this, "username", user.getAccount());
                        SPUtils.setString(ChangeTelActivity.this, "userbean", JSONObject.toJSONString(user));
                        // The in-memory account is replaced only after both cache entries are
                        // written; analytics and the push alias are then registered again for the
                        // new account.
                        MyApplication.setAccout(user);
                        MyApplication.getInstance().registerUmengAnalysis(user.getAccount());
                        MyApplication.getInstance().registerPusthAlias();
                        ToastUtil.showToast(ChangeTelActivity.this, "修改成功");
                        Log.w("user.getAccount()", user.getAccount());
                        ChangeTelActivity.this.finish();
                    } else {
                        ToastUtil.showToast(ChangeTelActivity.this, baseEntity.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    login.setEnabled(true);
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    ToastUtil.showToast(ChangeTelActivity.this, "请求失败！");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called for touches no child view consumed; returns whatever hideSoftInputFromWindow
        // returns, which is true when the keyboard was actually hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(scroll_view.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
