/*
 * Changes the logged-in user's password. The two new-password entries are compared on the device.
 * All three inputs are then MD5-hashed, URL-encoded and sent with the account id. An ok status
 * logs the user out by clearing the stored account and student and restarting at the login screen
 * as a new task. Each eye icon toggles plain or masked text for one new-password field, and a
 * boolean keeps each field's state.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.autonavi.amap.mapcore.Md5Utility;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SettingPwdActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv1_eye;
    private ImageView iv2_eye;
    private EditText old_et;
    private EditText new_et_first;
    private EditText new_et_again;
    private Button complete_tv;
    /**
     * True while the matching field is masked; flipped after each tap on its eye icon.
     */
    boolean eye1_close = true;
    boolean eye2_close = true;
    LinearLayout backLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);

        initView();
    }

    private void initView() {
        iv1_eye = (ImageView)findViewById(R.id.iv_eye_1);
        iv2_eye = (ImageView)findViewById(R.id.iv_eye_2);
        backLayout = (LinearLayout)findViewById(R.id.pwd_back);
        old_et=(EditText)findViewById(R.id.old_et);
        new_et_first=(EditText)findViewById(R.id.new_et_first);
        new_et_again=(EditText)findViewById(R.id.new_et_again);
        complete_tv=(Button)findViewById(R.id.complete_btn);
        iv2_eye.setOnClickListener(this);
        iv1_eye.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pwd_back:
                finish();
                break;
            case R.id.complete_btn:
                // Only the two new entries are compared. Two empty fields count as equal and still
                // send the request, leaving any other checks to the server's reply.
                if(new_et_first.getText().toString().equals(new_et_again.getText().toString())){
                    upPassword();
                }else{
                    Toast.makeText(getBaseContext(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_eye_1:
                // This eye toggles only new_et_first; old_et has no such control and stays as the
                // layout sets it.
                if(eye1_close){
                    iv1_eye.setImageResource(R.drawable.open_eyes_icon);
                    new_et_first.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    iv1_eye.setImageResource(R.drawable.close_eyes_icon);
                    new_et_first.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text; setSelection is skipped when the text is empty.
                int index = new_et_first.getText().toString().length();
                if (index != 0) {
                    new_et_first.setSelection(index);
                }
                eye1_close = !eye1_close;
                break;
            case R.id.iv_eye_2:
                if(eye2_close){
                    iv2_eye.setImageResource(R.drawable.open_eyes_icon);
                    new_et_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    iv2_eye.setImageResource(R.drawable.close_eyes_icon);
                    new_et_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                int index2 = new_et_again.getText().toString().length();
                if (index2 != 0) {
                    new_et_again.setSelection(index2);
                }
                eye2_close = !eye2_close;
                break;
                default:
                    break;
        }
    }

    private void upPassword() {
        try {
            Map<String, String> params = new HashMap<>();
            // getText() + "" turns the Editable into a String before hashing. URLEncoder.encode
            // declares UnsupportedEncodingException, which the catch at the end handles.
            params.put("old_pwd",URLEncoder.encode(Md5Utility.getStringMD5(old_et.getText() + ""),"UTF-8"));
            params.put("new_pwd",URLEncoder.encode(Md5Utility.getStringMD5(new_et_first.getText() + ""),"UTF-8"));
            params.put("repeat_pwd",URLEncoder.encode(Md5Utility.getStringMD5(new_et_again.getText() + ""),"UTF-8"));
            // getmId() + "" yields the text "null" rather than failing when the id is null.
            params.put("pid",MyApplication.getAccount().getmId() + "");

            HttpUtils.getInstance().modifyPwd(params, new MyObserver<BaseNewBean>(SettingPwdActivity.this) {

                @Override
                public void onNext(BaseNewBean baseNewBean) {
                    super.onNext(baseNewBean);
                    if ("ok".equals(baseNewBean.getStatus())){
                        ToastUtil.showToast(SettingPwdActivity.this,"修改成功！");
                        // The in-memory account and student are cleared before LoginActivity
                        // starts. With NEW_TASK, CLEAR_TASK removes every existing activity in the
                        // task, so Back cannot return to a screen of the old session.
                        MyApplication.setAccout(null);
                        MyApplication.setStudent(null);
                        Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Writes isFirstRegister as true in preferences after every successful
                        // change.
                        SPUtils.setBoolean(getBaseContext(),"isFirstRegister",true);
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.showToast(SettingPwdActivity.this,baseNewBean.getMsg());
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtil.showToast(SettingPwdActivity.this,"请求失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
