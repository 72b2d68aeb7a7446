/*
 * Resets the account password by phone. The user requests an SMS code, then submits the phone, the
 * code and a new password. requestCode and findPwd both check the phone format first. The
 * countdown button starts only after the server answers "ok" to the code request. The new password
 * is sent as an MD5 hash, and the screen closes once the reset is accepted.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.autonavi.amap.mapcore.Md5Utility;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.utils.Utils;
import com.dorteno.maipuxiaoyuan.view.TimingButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码: 手机号 + 短信验证码 + 新密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText etInputPhone;
    private EditText etInputCode;
    private EditText password;
    private TimingButton btn_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        etInputPhone = (EditText) findViewById(R.id.etInputPhone);
        etInputCode = (EditText) findViewById(R.id.test_set_code);
        password = (EditText) findViewById(R.id.password);
        btn_time = (TimingButton) findViewById(R.id.btn_time);
        // Pre-fills the phone the caller passed as "number"; a missing extra leaves the field
        // empty.
        etInputPhone.setText(getIntent().getStringExtra("number"));
        btn_time.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener handles back, the code button and submit, told apart by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time:
                requestCode();
                break;
            case R.id.login:
                findPwd();
                break;
        }
    }

    /**
     * 请求短信
     */
    private void requestCode() {
        String phone = etInputPhone.getText().toString().trim();
        // Checked before any request, so a malformed number never reaches the server or starts the
        // countdown.
        if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast(this, "手机号码格式错误");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("codeType", "3");
        map.put("app", "parent");
        HttpUtils.getInstance().sendVerCode(map, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                // The countdown starts only on "ok", so after a rejected request the button can be
                // pressed again at once.
                if ("ok".equals(bean.getStatus())) {
                    btn_time.start();
                    ToastUtil.showToast(ForgetPwdActivity.this, "验证码已发送");
                } else {
                    ToastUtil.showToast(ForgetPwdActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * 重设密码
     */
    private void findPwd() {
        String phone = etInputPhone.getText().toString().trim();
        String code = etInputCode.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast(this, "手机号码格式错误");
            return;
        }
        // An empty code is refused here; whether the code is correct is decided only by the
        // server's reply.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        // Length is counted after trimming. For example, "  12345 " counts as 5 characters and is
        // refused.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtil.showToast(this, "密码长度为 6~20位");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("vercode", code);
        // Only the MD5 hash of the trimmed password is sent; the plain text is not put in the
        // request.
        map.put("pwd", Md5Utility.getStringMD5(pwd));
        HttpUtils.getInstance().findPwd(map, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                // Only "ok" closes the screen; any other status keeps the typed values and shows
                // the server's msg.
                if ("ok".equals(bean.getStatus())) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "密码已重置，请重新登录");
                    finish();
                } else {
                    ToastUtil.showToast(ForgetPwdActivity.this, bean.getMsg());
                }
            }
        });
    }
}
