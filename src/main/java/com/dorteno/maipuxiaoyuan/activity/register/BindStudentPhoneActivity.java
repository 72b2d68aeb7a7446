/*
 * Drives one step of student registration, in which the user first gives a head teacher's 11-digit
 * phone number, typed in or picked from contacts. The number is looked up to find a class, and the
 * reply fills classId, schoolName and className. Names typed into ed_id are then searched within
 * that classId, so the phone lookup must succeed before a name search means anything. Tapping a
 * result calls setSelectedStu, which enables "next". submit then writes the choices into the
 * shared preferences sp and opens BindStudentRelationActivity, which reads the "re_" keys.
 */
package com.dorteno.maipuxiaoyuan.activity.register;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.utils.FilterUtils;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.adapter.BindStuListByNameAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BindStuListBean;
import com.dorteno.maipuxiaoyuan.bean.TeacherInfoByPhoneBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.view.DashlineItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册
 * 新增学生
 */
public class BindStudentPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_class_info, tv_contacts;
    private EditText ed_id, ed_phone;
    private String classId;
    private Button btn_next;
    private String schoolName,className;
    /**
     * One request code serves both the READ_CONTACTS permission request and the contact picker, so
     * onRequestPermissionsResult and onActivityResult both branch on it.
     */
    private final int REQUEST_CONTACT = 10;
    private RecyclerView mStuRecyclerView;
    /**
     * Besides listing results, the adapter holds the selectFill flag, which afterTextChanged reads
     * to tell text set by setSelectedStu apart from typing.
     */
    private BindStuListByNameAdapter mAdapter = new BindStuListByNameAdapter(this);
    /**
     * Set only by tapping an adapter item (setSelectedStu). It is cleared whenever the user edits or
     * empties the name field, so "next" is enabled only while a picked student matches the field.
     */
    private BindStuListBean.StuBean mSelectedStu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bind_phone);
        initView();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * If MyApplication already holds a student with a non-null id, this screen just closes;
     * otherwise LoginActivity is started on top of it.
     */
    public void back() {
        if (MyApplication.getStudent() != null&& MyApplication.getStudent().getmId()!= null) {
            finish();
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private void initView() {
        mStuRecyclerView = (RecyclerView) findViewById(R.id.stuRecyclerView);
        findViewById(R.id.iv_back).setOnClickListener((v) -> {
            back();
        });
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        tv_contacts = (TextView) findViewById(R.id.tv_contacts);
        tv_class_info = (TextView) findViewById(R.id.tv_class_info);
        ImageView iv_del = (ImageView) findViewById(R.id.iv_del);
        // Clearing the name also drops any picked student, so "next" cannot submit a stale
        // selection.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_id.setText(null);
                mSelectedStu = null;
                btn_next.setEnabled(false);
            }
        });
        ed_id = (EditText) findViewById(R.id.ed_id);
        // Warns on a focus change of the name field while no class lookup has set classId.
        ed_id.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && classId == null || TextUtils.isEmpty(classId)) {
                    ToastUtil.showToast(BindStudentPhoneActivity.this, "请先输入班主任手机号码!");
                }
            }
        });
        ed_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filtered string only decides the delete icon, the search and the reset;
                // searchStuList itself sends the field's trimmed text unfiltered.
                String string = FilterUtils.filterChinese(s.toString().trim());

                if (string.length() >= 1) {
                    iv_del.setVisibility(View.VISIBLE);
                    // After setSelectedStu the flag is true: it is reset once and the search is
                    // skipped, so filling in the picked name keeps the selection. Any other edit
                    // drops the selection and starts a new search on every change.
                    if (!mAdapter.isSelectFill()) {
                        mSelectedStu = null;
                        btn_next.setEnabled(false);
                        searchStuList();
                    } else {
                        mAdapter.setSelectFill(false);
                    }
                } else {
                    iv_del.setVisibility(View.INVISIBLE);
                }
                // An empty field clears the result list as well as the selection.
                if (string.length() == 0) {
                    if (mAdapter != null) {
                        mAdapter.setData(new ArrayList<>());
                    }
                    mSelectedStu = null;
                    btn_next.setEnabled(false);
                }
            }
        });
        ed_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key re-runs the search for non-empty text; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ed_id.getText().toString().length() >= 1) {
                        searchStuList();
                    }
                    return true;
                }
                return false;
            }
        });
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_contacts.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching exactly 11 characters locks the field and starts the class lookup; both
                // onNext and onError unlock it. Under 11 characters nothing changes, and more than
                // 11 shows the 11-digit prompt.
                if (s != null && s.length() == 11) {
                    ed_phone.setEnabled(false);
                    findClassByPhone(s.toString().trim());
                    tv_class_info.setVisibility(View.VISIBLE);
                } else if (s.length() >= 11) {
                    tv_class_info.setText("请输入11位手机号");
                    tv_class_info.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends {"phone": phone}. On "ok" it stores the class fields later used by searchStuList and
     * submit. On any other status or a network error it clears them and hides the info line.
     */
    private void findClassByPhone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpUtils.getInstance().getClassInfo(map, new MyObserver<TeacherInfoByPhoneBean>(this) {
            @Override
            public void onNext(TeacherInfoByPhoneBean bean) {
                super.onNext(bean);
                ed_phone.setEnabled(true);
                if ("ok".equals(bean.getStatus())) {
                    schoolName = bean.getData().getSchoolName();
                    className = bean.getData().getClassName();
                    String teacherName = bean.getData().getTeacherName();
                    classId = bean.getData().getClassId();
                    tv_class_info.setText(schoolName + " / " + className + " / " + teacherName + "老师");
                    String card = bean.getData().getCard();
                    // The card value from the reply is saved under "register_bind_state" for later
                    // screens.
                    sp.edit().putString("register_bind_state",card).apply();
                } else {
                    classId = null;
                    schoolName = null;
                    className = null;
                    tv_class_info.setVisibility(View.GONE);
                    ToastUtil.showToast(BindStudentPhoneActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ed_phone.setEnabled(true);
                classId = null;
                schoolName = null;
                className = null;
                tv_class_info.setVisibility(View.GONE);
                ToastUtil.showToast(BindStudentPhoneActivity.this, "请求失败！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contacts:
                // Without READ_CONTACTS the picker opens only after the permission callback grants
                // it; with it, the picker opens at once.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT);
                } else {
                    checkPhone();
                }
                break;
            case R.id.btn_next:
                submit();
                break;
        }
    }

    /**
     * The list is emptied before the request so old matches never sit beside a new query. The
     * loading dialog is stopped on both success and error. The request carries the current classId
     * and the trimmed name.
     */
    private void searchStuList() {
        mAdapter.setData(new ArrayList<>());
        CustomProgressDialog.showLoading(this, "正在请求...");
        Map<String, String> map = new HashMap<>();
        map.put("class_id", classId);
        map.put("student_name", ed_id.getText().toString().trim());
        HttpUtils.getInstance().getLikesStuList(map, new MyObserver<BindStuListBean>(this) {
            @Override
            public void onNext(BindStuListBean bindStuListBean) {
                super.onNext(bindStuListBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bindStuListBean.getStatus())) {
                    List<BindStuListBean.StuBean> stuBeans = bindStuListBean.getData();
                    // The layout manager, divider and adapter are attached only once a non-empty
                    // result arrives; an empty result just shows a toast.
                    if (stuBeans != null && stuBeans.size() > 0) {
                        mAdapter.setData(stuBeans);
                        mStuRecyclerView.setLayoutManager(new LinearLayoutManager(BindStudentPhoneActivity.this));
                        mStuRecyclerView.addItemDecoration(new DashlineItemDivider());
                        mStuRecyclerView.setAdapter(mAdapter);
                    } else {
                        ToastUtil.showToast(BindStudentPhoneActivity.this, "本班级内未查询到该学生！");
                    }
                } else {
                    ToastUtil.showToast(BindStudentPhoneActivity.this, bindStuListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(BindStudentPhoneActivity.this, "绑定失败！");
            }
        });
    }

    /**
     * setSelectFill(true) must come before setText, because setText runs afterTextChanged at once.
     * The watcher then sees the flag and keeps mSelectedStu; in the other order it would clear the
     * selection and search again.
     */
    public void setSelectedStu(BindStuListBean.StuBean stu) {
        mSelectedStu = stu;
        mAdapter.setSelectFill(true);
        ed_id.setText(mSelectedStu.getStudentName());
        btn_next.setEnabled(true);
    }

    /**
     * Opens the system contact picker; any exception while starting it is ignored, so the tap then
     * does nothing.
     */
    private void checkPhone() {
        try {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            startActivityForResult(intent, REQUEST_CONTACT);
        } catch (Exception e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, and an empty grantResults array, produce no message.
        if (requestCode == REQUEST_CONTACT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "权限申请成功", Toast.LENGTH_SHORT).show();
                checkPhone();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "权限申请失败，用户拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void submit() {
        String masterPhone = ed_phone.getText().toString().trim();
        if (TextUtils.isEmpty(masterPhone)) {
            Toast.makeText(this, "请输入班主任手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        String stuId = ed_id.getText().toString().trim();
        // Removing every space means a value made only of spaces counts as empty.
        String whiteStr = stuId.replace(" ", "");
        if (TextUtils.isEmpty(whiteStr)) {
            Toast.makeText(this, "请输入学生身份证号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The "register_step" marker is written only when no student is held in MyApplication yet.
        if (MyApplication.getStudent() == null) {
            sp.edit().putString("register_step", "3").apply();
        }
        sp.edit().putString("re_studentName", mSelectedStu.getStudentName()).putString("re_schoolName", schoolName)
                .putString("re_classId", classId).putString("re_id", mSelectedStu.getIdCard()).
                        putString("re_masterPhone", masterPhone).putString("re_avater", mSelectedStu.getHeadImg()).apply();
        startActivity(new Intent(context, BindStudentRelationActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; a cancelled pick usually returns null data and nothing happens.
        if (requestCode == REQUEST_CONTACT) {
            if (data != null) {
                Uri uri = data.getData();
                Cursor cursor = null;
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Phone._ID and Contacts._ID are both "_id", so this reads the picked
                        // contact's id from the Contacts row.
                        int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                        String id = cursor.getString(columnIndex);
                        // Finds that contact's phone rows by CONTACT_ID; only the first number is
                        // used.
                        Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        // A contact with no number closes both cursors and leaves the phone field
                        // unchanged.
                        if (phone == null || !phone.moveToFirst()) {
                            if (phone != null) {
                                phone.close();
                            }
                            cursor.close();
                            return;
                        }
                        int phoneColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String number = phone.getString(phoneColumnIndex);
                        Log.w("resd_pp", number + "");

                        // Spaces are stripped, e.g. "138 0013 8000" becomes "13800138000".
                        number = number.trim();
                        number = number.replace(" ", "");

                        // Drop the country prefix, e.g. "+86"
                        if (number.contains("+")) {
                            // Always cuts the first three characters, e.g. "+8613800138000"
                            // becomes "13800138000".
                            number = number.substring(3, number.length());
                        }
                        // Setting the text fires the ed_phone watcher, so an 11-digit result
                        // starts the class lookup just as typing would.
                        ed_phone.setText(number);
                        phone.close();
                    }
                    cursor.close();
                }
            }
        }
    }
}
