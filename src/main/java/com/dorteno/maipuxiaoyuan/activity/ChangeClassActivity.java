/*
 * Lets the user pick a new grade and class for the student passed in as "item", then confirms it
 * with the head teacher's phone number. The school's grades and classes are loaded into a
 * two-column picker, and picking one sets checked_id from a map keyed by grade name plus class
 * name. Next sends the phone number to the server. It finishes with RESULT_OK, the class id, class
 * name and phone only when the class the server reports for that phone equals checked_id. The
 * phone field can be filled from a picked contact once READ_CONTACTS is granted, and back returns
 * RESULT_CANCELED.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.GradeClassBean;
import com.dorteno.maipuxiaoyuan.bean.TeacherInfoByPhoneBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeClassActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back;
    private TextView tv_class;
    private LinearLayout ll_change;
    private EditText ed_phone;
    private TextView tv_contacts;
    private Button btn_next;
    ArrayList<String> gradeList = new ArrayList<>();
    ArrayList<ArrayList<String>> classList = new ArrayList<>();
    private ArrayList<ArrayList<String>> classIdList = new ArrayList<>();
    /**
     * Parallel to mClassList: entry i there holds the class names of grade i here, so one picker
     * index reads both lists.
     */
    ArrayList<String> mGradeList = new ArrayList<>();
    ArrayList<ArrayList<String>> mClassList = new ArrayList<>();
    /**
     * Keyed by grade name followed by class name, e.g. grade "A" and class "B" give key "AB",
     * mapped to that class's id.
     */
    HashMap<String, String> mIdByGradeClass = new HashMap<>();
    private BindStudentsBean.StudentsBean mStuData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeclass);
        initView();

    }

    /**
     * Created in initView but only given data by parseClassData once the grade list arrives.
     */
    private OptionsPickerView<String> gradeOption;

    private void initView() {
        mStuData = (BindStudentsBean.StudentsBean) getIntent().getSerializableExtra("item");

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
            finish();
        });

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("修改班级");

        tv_class = (TextView) findViewById(R.id.tv_class);
        ll_change = (LinearLayout) findViewById(R.id.ll_change);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        tv_contacts = (TextView) findViewById(R.id.tv_contacts);
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_contacts.setOnClickListener(this);

        btn_next.setOnClickListener(this);
        gradeOption = new OptionsPickerView<>(this);
        ll_change.setOnClickListener(view -> {
            gradeOption.show();
        });
        initClassData();
    }

    private void initClassData() {
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        // The school comes from the application's current student, not from the "item" extra.
        map.put("school_id", MyApplication.getStudent().getSchoolId());
        HttpUtils.getInstance().getGradeClass(map, new MyObserver<GradeClassBean>(this) {
            @Override
            public void onNext(GradeClassBean gradeClassBean) {
                super.onNext(gradeClassBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(gradeClassBean.getStatus())) {
                    parseClassData(gradeClassBean);
                } else {
                    ToastUtil.showToast(ChangeClassActivity.this, gradeClassBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(ChangeClassActivity.this, "请求失败!");
            }
        });
    }

    private void parseClassData(GradeClassBean gradeClassBean) {

        List<GradeClassBean.DataBean> data = gradeClassBean.getData();
        if (data != null && data.size() > 0) {
            for (GradeClassBean.DataBean bean : data) {
                List<GradeClassBean.DataBean.ClassBean> classes = bean.getClasses();
                // Grades with no classes are skipped entirely, which keeps mGradeList and
                // mClassList the same length and index-aligned.
                if (classes != null && classes.size() > 0) {
                    mGradeList.add(bean.getGradeName());
                    ArrayList<String> list = new ArrayList<>();
                    for (GradeClassBean.DataBean.ClassBean calssBean : classes) {
                        list.add(calssBean.getSimpleName());
                        mIdByGradeClass.put(bean.getGradeName() + calssBean.getSimpleName(), calssBean.getClassId());
                    }

                    mClassList.add(list);
                }
            }
        }

        // The third level is null, so the picker has two columns, and linkage makes the class
        // column follow the chosen grade.
        gradeOption.setPicker(mGradeList, mClassList, null, true);
        gradeOption.setCyclic(false, false, false);
        // Only pre-positions the wheels; checked_id stays unset until the user confirms a choice.
        gradeOption.setSelectOptions(0, 0, 0);
        gradeOption.setOnoptionsSelectListener((options1, option2, options3) -> {
            String s = mGradeList.get(options1);
            String s1 = mClassList.get(options1).get(option2);
            tv_class.setText(s + s1);
            // Looks up the same concatenated key built in parseClassData to get the class id.
            checked_id = mIdByGradeClass.get(s + s1);
        });
    }

    /**
     * Used both as the permission request code and as the request code for the contact picker.
     */
    private static final int REQUEST_CONTACT = 0x14;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contacts:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT);
                } else {
                    checkPhone();
                }
                break;
            case R.id.btn_next:
                // Only emptiness is checked here; whether the number matches is decided by the
                // server response.
                String ed_phones = ed_phone.getText().toString().trim();
                if (TextUtils.isEmpty(ed_phones)) {
                    Toast.makeText(this, "请输入班主任的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                findClassByPhone(ed_phones);
                break;
        }
    }

    private void findClassByPhone(String num) {
        CustomProgressDialog.showLoading(this, "正在提交...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", num);
        HttpUtils.getInstance().getClassInfo(map, new MyObserver<TeacherInfoByPhoneBean>(this) {
            @Override
            public void onNext(TeacherInfoByPhoneBean gradeClassBean) {
                super.onNext(gradeClassBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(gradeClassBean.getStatus())) {
                    // The picked class must equal the class the server reports for this phone.
                    // Example: picking class id "12" and the server returning "12" succeeds. With
                    // no class picked, checked_id is null and the mismatch toast appears.
                    if (checked_id != null && checked_id.equals(gradeClassBean.getData().getClassId())) {
                        String card = gradeClassBean.getData().getCard();
                        // Saves the returned card value under "register_bind_state" before
                        // returning to the caller.
                        sp.edit().putString("register_bind_state",card).apply();
                        Intent intent = new Intent();
                        intent.putExtra("class_id", checked_id);
                        intent.putExtra("class_name", tv_class.getText().toString());
                        intent.putExtra("teacher_phone", num);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showToast(ChangeClassActivity.this, "输入的班主任手机号不匹配！");
                    }
                } else {
                    ToastUtil.showToast(ChangeClassActivity.this, gradeClassBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(ChangeClassActivity.this, "请求失败！");
            }
        });
    }

    private String checked_id;

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void checkPhone() {
        try {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            // Any exception from starting the contact picker is swallowed, so the tap just does
            // nothing.
            startActivityForResult(new Intent(Intent.ACTION_PICK, uri), REQUEST_CONTACT);
            Log.w("resd_pp", "start");
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACT) {
            // An empty result array, from an interrupted request, does neither.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果用户允许了权限，那么就直接弹出
                Toast.makeText(this, "权限申请成功", Toast.LENGTH_SHORT).show();
                checkPhone();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "权限申请失败，用户拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so every RESULT_OK result is read as a picked contact URI.
        ContentResolver reContentResolverol = getContentResolver();
        if (resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Looks up the phone rows belonging to the picked contact's id; only the first
                    // number is used.
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                    if (phone.moveToFirst()) {
                        String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.w("resd_pp", "" + phoneNumber);
                        // Strips spaces. If a plus sign remains, the first three characters are
                        // dropped, which removes the plus and the two digits after it: "+12 345
                        // 678" becomes "+12345678" and then "345678".
                        String p2 = phoneNumber.trim().replace(" ", "");
                        if (p2.contains("+")) {
                            p2 = p2.substring(3, p2.length());
                        }
                        ed_phone.setText(p2);
                    }
                    phone.close();
                }
            }
            cursor.close();
        }
    }
}
