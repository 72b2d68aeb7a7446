/*
 * A registration step where a parent confirms a student's details, chooses their relation to the
 * student, optionally enters a student card number, and binds to that student. On creation the
 * views are bound, the student's details are read from shared preferences into the header, and the
 * relation list is fetched into a picker. Submit sends one bind request. If no current student is
 * set afterwards, it either signs in again with the saved credentials or falls back to the login
 * screen. Re-login runs requestLogin, then parseLoginData, then requestStudesntsData, which picks
 * the first bound student and opens the main screen. The scan icon asks for camera permission,
 * then opens the scanner, and the scanned text fills the card number field.
 */
package com.dorteno.maipuxiaoyuan.activity.register;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.autonavi.amap.mapcore.Md5Utility;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.bean.LoginUserBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.eventbus.MessageEvent;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.javabean.RealteBean;
import com.dorteno.maipuxiaoyuan.javabean.RegisterTwoDataBean;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册时绑定学生关系
 * 是否需要填写学生证编号由 register_bind_state 决定
 */

public class BindStudentRelationActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_title;
    private ImageView iv_back;
    private RelativeLayout rl_info;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_school;
    private TextView tv_id;
    private ImageView iv_1;
    private EditText ed_id_num;
    private ImageView iv_scan;
    private LinearLayout ll_1;
    private TextView ed_relation;
    private LinearLayout ll_relation;
    private String uid;
    private String classId;
    private String schoolName;
    private String studentName;
    private String idCard;
    private String avater;
    private String masterPhone;
    /**
     * The permission result is matched against this field, while the permission request and the
     * scanner launch use the literal 10, so all three must stay equal.
     */
    private int Request_Code = 10;
    private android.app.Dialog loadingDialog;
    /**
     * Set once in initData. When true, submit requires a non-empty card number and adds it to the
     * request as "atnum".
     */
    private boolean needId;
    /**
     * The index a user picks in optionRelate is used as a position in this list, so its order must
     * match the strings given to setPicker.
     */
    private List<RealteBean.RelatesBean> relatebeanList;
    private OptionsPickerView<String> optionRelate;
    /**
     * Relation id sent as "relate". It is set only by the picker listener, in the same step that
     * writes ed_relation.
     */
    private String checkedRealte;
    /**
     * Created in requestLogin but only shown by requestStudesntsData, so it can still be null when
     * the loading methods check it.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_relation);
        // initView must run first, because initData writes into the views and requstRelateList
        // configures the picker that initView creates.
        initView();
        initData();
        requstRelateList();
    }

    private void initData() {
        uid = MyApplication.getAccount().getmId() + "";
        // Keys that are missing come back as empty strings, and an empty value leaves that view's
        // layout text unchanged below.
        masterPhone = sp.getString("re_masterPhone", "");
        classId = sp.getString("re_classId", "");
        schoolName = sp.getString("re_schoolName", "");
        studentName = sp.getString("re_studentName", "");
        idCard = sp.getString("re_id", "");
        avater = sp.getString("re_avater", "");

        if (!TextUtils.isEmpty(schoolName)) {
            tv_school.setText(schoolName);
        }
        if (!TextUtils.isEmpty(studentName)) {
            tv_name.setText(studentName);
        }
        if (!TextUtils.isEmpty(idCard)) {
            tv_id.setText(idCard);
        }
        Glide.with(context).load(avater).into(iv_pic);

        // Only the exact value "1" shows the card number row and the scan icon. Any other value,
        // including a missing key, hides both, and submit then leaves out "atnum".
        String s = sp.getString("register_bind_state", "");
        if ("1".equals(s)) {
            needId = true;
            ll_1.setVisibility(View.VISIBLE);
            iv_scan.setVisibility(View.VISIBLE);
        } else {
            needId = false;
            ll_1.setVisibility(View.GONE);
            iv_scan.setVisibility(View.GONE);
        }

    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_id = (TextView) findViewById(R.id.tv_id);
        rl_info = (RelativeLayout) findViewById(R.id.rl_info);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        ed_id_num = (EditText) findViewById(R.id.ed_id_num);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ed_relation = (TextView) findViewById(R.id.ed_relation);
        ll_relation = (LinearLayout) findViewById(R.id.ll_relation);
        ll_relation.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        // Created empty so the relation row can be tapped before the list arrives. setPicker fills
        // it once the request succeeds.
        optionRelate = new OptionsPickerView<>(this);

    }

    private void submit() {
        String idNum = ed_id_num.getText().toString().trim();

        // The card number is checked before the relation, so if both are empty the user only sees
        // the card number prompt.
        if (needId) {
            if (TextUtils.isEmpty(idNum)){
                Toast.makeText(BindStudentRelationActivity.this, "请右上角扫码或输入学生证编号!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String relate = ed_relation.getText().toString().trim();
        // In this class ed_relation is written only by the picker listener, so non-empty text
        // means checkedRealte holds the matching id.
        if (TextUtils.isEmpty(relate)) {
            Toast.makeText(BindStudentRelationActivity.this, "请选择您与学生的关系!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every path out of the callback stops this loading dialog, both onNext and onError.
        CustomProgressDialog.showLoading(BindStudentRelationActivity.this, "正在提交...");
        Map<String, String> map = new HashMap<>();
        map.put("pid", uid);
        map.put("relate", checkedRealte);
        // idCard and studentName come from preferences, not from the views, so the request always
        // uses the stored values.
        map.put("idCard", idCard);
        map.put("studentName", studentName);
        if (needId) {
            //需要atnum
            map.put("atnum", idNum);
        }
        map.put("cid", classId);
        map.put("mobile", masterPhone);
        HttpUtils.getInstance().bindStudent(map, new MyObserver<RegisterTwoDataBean>(this) {
            @Override
            public void onNext(RegisterTwoDataBean response) {
                super.onNext(response);
                CustomProgressDialog.stopLoading();
                // Any status other than "ok" shows the server's msg and keeps the user on this
                // screen to try again.
                if ("ok".equals(response.getStatus())) {
                    //尚无当前学生时重新登录
                    if (MyApplication.getStudent() == null || TextUtils.isEmpty(MyApplication.getStudent().getmId())) {
                        // The registration step is marked done before any navigation, on both the
                        // re-login path and the login screen path.
                        sp.edit().putString("register_step", "ok").apply();
                        String account = sp.getString("username", "");
                        String pwd = sp.getString("pwd", "");
                        // If either saved credential is empty, an automatic login is not possible,
                        // so the user is sent to the login screen and this screen closes.
                        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
                            Toast.makeText(context, "成功绑定学生数据，请重新登录账号！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            requestLogin(account, pwd);
                        }
                    } else {
                        // A current student already exists, so the main screen opens directly
                        // without signing in again.
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        BindStudentRelationActivity.this.finish();
                    }
                } else {
                    ToastUtil.showToast(BindStudentRelationActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(BindStudentRelationActivity.this, "绑定失败！");
            }
        });
    }

    private void requstRelateList() {
        CustomProgressDialog.showLoading(BindStudentRelationActivity.this, "正在加载...");
        HttpUtils.getInstance().getRelate(new MyObserver<RealteBean>(this) {
            @Override
            public void onNext(RealteBean response) {
                super.onNext(response);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(response.getStatus())) {
                    relatebeanList = response.getData();
                    // A null list leaves the picker empty. No relation can then be chosen, and
                    // submit stops at the relation check.
                    if (relatebeanList != null) {
                        List<String> list = new ArrayList<String>();
                        for (RealteBean.RelatesBean listBean : relatebeanList) {
                            list.add(listBean.getName());
                        }
                        optionRelate.setPicker(list);
                        optionRelate.setCyclic(true);
                        // Preselects the first entry. ed_relation stays empty until the user
                        // confirms a choice in the picker.
                        optionRelate.setSelectOptions(0);
                        optionRelate.setOnoptionsSelectListener((options1, option2, options3) -> {
                            // options1 is the picked row, for example 2 for the third name, and it
                            // indexes relatebeanList to get the id and name. The id is turned into
                            // a String for the request map.
                            checkedRealte = relatebeanList.get(options1).getId() + "";
                            ed_relation.setText(relatebeanList.get(options1).getName() + "");
                        });
                    }
                } else {
                    ToastUtil.showToast(BindStudentRelationActivity.this, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(BindStudentRelationActivity.this, "请求失败!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_scan:
                checkPermission(this);
                break;
            case R.id.ll_relation:
                // The picker is never null after initView, but it may still have no options if the
                // list request failed.
                if (optionRelate != null) {
                    optionRelate.show();
                }
                break;

        }
    }

    public void checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The grant or denial comes back in onRequestPermissionsResult, which opens the
                // scanner only on grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        10);
            } else {
                Intent intent = new Intent(BindStudentRelationActivity.this, CaptureActivity.class);
                intent.putExtra("result", true);
                // The scanned text comes back in onActivityResult under request code 10.
                startActivityForResult(intent, 10);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Request_Code) {
            // Only CAMERA is requested, so there is at most one result. An empty array, as Android
            // gives when the request is interrupted, does nothing.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(BindStudentRelationActivity.this,
                            CaptureActivity.class);
                    intent.putExtra("result", true);
                    startActivityForResult(intent, 10);
                } else {
                    Toast.makeText(BindStudentRelationActivity.this, "未获得相机权限，无法扫码!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 扫描二维码
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String codedContent = data.getStringExtra("codedContent");
                    // The scanned text only fills the field, so the user can still edit it before
                    // submitting.
                    ed_id_num.setText(codedContent);
                    break;
            }
        }
    }

    /**
     * 登陆
     */
    private void requestLogin(String phone, String pwd) {
        // The dialog is configured here but not shown. requestStudesntsData shows it, so it stays
        // hidden during the login call itself.
        pd = new ProgressDialog(BindStudentRelationActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getString(R.string.Is_landing));
        Map<String, String> map = new HashMap<>();
        map.put("account", phone);
        // The saved plain password is sent as its MD5 hash.
        map.put("pwd", Md5Utility.getStringMD5(pwd));
        HttpUtils.getInstance().login(map, new MyObserver<LoginUserBean>(this) {
            @Override
            public void onNext(LoginUserBean response) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                // Any exception while reading the response, such as missing data, is only printed,
                // and the user stays on this screen.
                try {
                    if ("ok".equals(response.getStatus())) {
                        parseLoginData(response.getData().getParent(), response.getData().getToken());
                    } else {
                        // A failed automatic login ends the same way as missing credentials: the
                        // user sees a message and goes to the login screen.
                        Toast.makeText(context, "成功绑定学生数据，请重新登录账号！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(context, "网络异常，请稍后再试");
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
        });
    }
    //解析登录返回信息，下属方法requestStudesntsData
    private void parseLoginData(AcoountBean data, String token) {
        //登陆成功
        MyApplication.login = true;
        AcoountBean registerBean = data;
        // The token is put on the account bean before it is serialised to "userbean", so the
        // stored JSON and the in-memory account both carry it.
        registerBean.setToken(token);
        String username = registerBean.getAccount();
        SPUtils.setString(context, "username", username);
        SPUtils.setString(context, "userbean", JSONObject.toJSONString(registerBean));
        MyApplication.setAccout(registerBean);
        MyApplication.getInstance().registerUmengAnalysis(username);
        MyApplication.getInstance().registerUmengPusth(username);
        // This local uid comes from the login response and hides the field uid within this method.
        String uid = registerBean.getmId();
        //请求学生
        requestStudesntsData(uid);
    }
    //请求已绑定的学生
    private void requestStudesntsData(String uid) {
        // Reached only after requestLogin has created pd. The null check guards any other caller.
        if(pd!=null && !pd.isShowing()){
            pd.show();
        }
        HttpUtils.getInstance().requestBindStudents(uid, new MyObserver<BindStudentsBean>() {

            @Override
            public void onNext(BindStudentsBean response) {
                super.onNext(response);
                if(pd!=null){
                    pd.dismiss();
                }
                if(("ok").equals(response.getStatus())){
                    // The whole list is cached under "students_" plus the uid, for example
                    // "students_42", before the empty check, so an empty list is cached too.
                    SPUtils.setString(MyApplication.getInstance(), "students_"+uid, JSON.toJSONString(response.getData()));
                    List<BindStudentsBean.StudentsBean> studentsBean = response.getData();
                    if (studentsBean != null && studentsBean.size() > 0) {
                        // The first bound student becomes the current one. That is the same value
                        // submit checks to decide whether re-login is needed.
                        MyApplication.setStudent(studentsBean.get(0));
                        // Subscribers to "main_refresh" reload with the new student before the
                        // main screen opens.
                        EventBus.getDefault().post(new MessageEvent("main_refresh",1));

                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                    } else {
                        // An empty or null list sends the user to phone binding in register mode
                        // and closes this screen. A status other than "ok" only dismisses the
                        // dialog.
                        Toast.makeText(getBaseContext(), "请先绑定学生", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getBaseContext(), BindStudentPhoneActivity.class);
                        intent.putExtra("register",true);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(pd!=null){
                    pd.dismiss();
                }
                // On failure the dialog is dismissed, and the user stays here with no current
                // student set.
                ToastUtil.showToast(MyApplication.getInstance(), "获取绑定学生数据失败！");
            }
        });
    }

}
