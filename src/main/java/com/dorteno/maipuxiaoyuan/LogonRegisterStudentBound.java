/*
 * Runs the student-binding step of registration: the student number comes from a scan result, and
 * then the user picks a city, a school and a class in turn before the form is posted to the bind
 * endpoint. The city picker is built locally from assets/city.json. The school list is fetched
 * from the server for the chosen city, and the class list is fetched for the chosen school. Each
 * pick fills the parallel name and id lists that the next picker reads. The server's result code
 * decides the outcome: 100 opens the information-completion screen, and 105 shows a dialog of
 * matching students. Choosing a student in that dialog writes idCard.txt, which the next
 * submission sends. Values also pass through the files classuid.txt, phoneStr.txt and idCard.txt.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.adapter.SameStudentAdapter;
import com.dorteno.maipuxiaoyuan.bean.AllSameStudentBean;
import com.dorteno.maipuxiaoyuan.bean.SchoolVoBean;
import com.dorteno.maipuxiaoyuan.bean.WanshanZiliaoBean;
import com.dorteno.maipuxiaoyuan.dialog.LoadingDialog;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.scan.CaptureActivity;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handler serves every clickable view, and it dispatches on the view id.
 */
public class LogonRegisterStudentBound extends Activity implements View.OnClickListener {

    LinearLayout btn_back;
    private Button cancel_btn;
    private Button perfect_register;//完善注册
    private Button png_scan;//快捷键——扫描
    private ListView sameStudent_listView;

    ScrollView ll_mian;
    EditText cell_phone_number;

    EditText name_et;
    TextView text_school;//学校
    TextView text_class;//班级
    TextView view_number;//学号
    TextView city;//城市
    LinearLayout layout_class;//班级
    LinearLayout layout_school;//学校
    LinearLayout city_location;//定位

    /**
     * Cleared before each add, so it holds one parsed 105 response at a time, and showSameStudent
     * reads index 0.
     */
    private List<AllSameStudentBean> allSameStudentList = new ArrayList<>();
    private Dialog dialog;
    private String uid;
    private Dialog loadingDialog;
    private SchoolVoBean newsCenterBean;
    /**
     * mmSchool (names) and sList (ids) are parallel lists: index i in both is the same school from
     * the latest city response.
     */
    private ArrayList<String> mmSchool;
    private List<String> sList;
    private JSONArray jsonArray=null;
    private String uidas;
    private JSONObject aJsonObj=null;
    private JSONObject sJsonObj=null;
    /**
     * mListSchool, mListClass and mClassid are parallel. The outer index is a class group and the
     * inner index is a class, and mClassid has the same shape as mListClass so one picker
     * selection indexes both.
     */
    private ArrayList<String> mListSchool=null;
    private ArrayList<ArrayList<String>> mListClass=null;
    private ArrayList<ArrayList<String>> mClassid=null;
    /**
     * Set only by the class picker and sent as cid on submit; reset to null when the class request
     * answers 102.
     */
    private String classId;
    private String phone;
    private String phoneStr;
    private String user_id;
    /**
     * Id of the selected school, sent as accessId when requesting its classes.
     */
    String xuanzeIds;
    String xuanze = "";
    String xuanzeId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_student_bound);
        try {
            // Sent as uid on submit; stays null if the file cannot be read.
            uidas = FileUtils.read(this, "classuid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ll_mian = (ScrollView) findViewById(R.id.scroll_view_student_bound);
        ll_mian.setOnClickListener(this);
        loadingDialog = LoadingDialog.getLoadingDialog(this,"正在提交…");

        // Returning false leaves every touch to the scroll view, and on ACTION_DOWN hides the
        // soft keyboard.
        ll_mian.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        // The order matters: the views must be bound before any listener touches them,
        // initJsonData must fill mJsonObj before initJsonDatas reads it, and mListProvince and
        // mListCiry must be filled before mOpv.setPicker below uses them.
        inint();
        initJsonData();
        initJsonDatas();
        mOpv = new OptionsPickerView<String>(this);
        mOpv.setTitle("请选择地区");
        mScv= new OptionsPickerView<String>(this);
        mSchool= new OptionsPickerView<String>(this);
        // Only two levels are given (province, city); the third is null, so mListArea is not shown
        // in the picker.
        mOpv.setPicker(mListProvince,mListCiry,null,true);
        mOpv.setCyclic(false, false, false);
        mOpv.setSelectOptions(0, 0, 0);

        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The province and city names are joined with no separator. For example, province
                // index 2 and city index 0 give the two names back to back, which is both shown
                // and sent as the city parameter.
                String tx = mListProvince.get(options1)
                        + mListCiry.get(options1).get(option2);
                city.setText(tx);
                String url = HttpUrlConfig.SCHOOLARRAY;
                try {
                    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("city", tx);

                    asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {

                        public void onFailure(Throwable error, String content) {
                            super.onFailure(error, content);
                        }

                        public void onSuccess(int statusCode, String content) {
                            super.onSuccess(statusCode, content);
                            try {
                                JSONObject object = new JSONObject(content);
                                // Result codes are compared as strings, so only a string-valued
                                // result field matches; codes other than 102 and 100 are ignored
                                // without feedback.
                                if ("102".equals(object.get("result"))) {
                                    ToastUtil.showToast(LogonRegisterStudentBound.this, "暂无数据");
                                } else if ("100".equals(object.get("result"))) {
                                    initDatas(content);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Parses the school response with Gson into SchoolVoBean, rebuilds mmSchool and sList from
     * scratch, and rebinds mSchool and its listener, so picker indexes always refer to the latest
     * city's schools.
     */
    private void initDatas(String content) {

        mmSchool = new ArrayList<>();
        sList = new ArrayList<>();
        Gson gson=new Gson();
        newsCenterBean =gson.fromJson(content, SchoolVoBean.class);
        siz = newsCenterBean.schools.size();
        for (int we = 0; we <newsCenterBean.schools.size() ; we++) {
           String classid= newsCenterBean.schools.get(we).getId();
            String province= newsCenterBean.schools.get(we).getName();
            mmSchool.add(province);
            sList.add(classid);
        }

        if(newsCenterBean==null){
            ToastUtil.showToast(this, "数据为空");
        }else{
            mSchool.setPicker(mmSchool, null, null, true);
            mSchool.setCyclic(false, false, false);
            mSchool.setSelectOptions(0, 0, 0);
            // Choosing a school stores its id, shows its name, and requests that school's classes;
            // the response then builds the class picker.
            mSchool.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String tx = mmSchool.get(options1);
                    xuanzeIds= sList.get(options1);
                    text_school.setText(tx);
                    String url = HttpUrlConfig.CLASSARRAY;
                    try {
                        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("accessId", xuanzeIds);

                        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {

                            public void onFailure(Throwable error, String content) {
                                super.onFailure(error, content);
                            }

                            public void onSuccess(int statusCode, String content) {
                                super.onSuccess(statusCode, content);
                                try {
                                    JSONObject object = new JSONObject(content);
                                    if ("102".equals(object.get("result"))) {
                                        ToastUtil.showToast(LogonRegisterStudentBound.this, "暂无数据");
                                        // Clearing the class data means the class row then opens
                                        // nothing, and no class id from an earlier school can be
                                        // sent.
                                        mListClass = null;
                                        classId = null;
                                    } else if ("100".equals(object.get("result"))) {
                                        // On 100, initClassDatas rebuilds the class lists and the
                                        // mScv picker.
                                        initClassDatas(content);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Binds the form views and registers this activity as the click listener on seven of them.
     */
    private void inint() {
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        perfect_register = (Button) findViewById(R.id.perfect_register);
        png_scan = (Button) findViewById(R.id.png_scan);
        cell_phone_number = (EditText) findViewById(R.id.cell_phone_number);
        name_et = (EditText) findViewById(R.id.name_et);
        text_school = (TextView) findViewById(R.id.text_school);
        text_class = (TextView) findViewById(R.id.text_class);
        view_number = (TextView) findViewById(R.id.view_number);
        city = (TextView) findViewById(R.id.city);
        layout_class = (LinearLayout) findViewById(R.id.layout_class);
        layout_school = (LinearLayout) findViewById(R.id.layout_school);
        city_location = (LinearLayout) findViewById(R.id.city_location);
        btn_back.setOnClickListener(this);
        perfect_register.setOnClickListener(this);
        png_scan.setOnClickListener(this);
        city_location.setOnClickListener(this);
        layout_class.setOnClickListener(this);
        layout_school.setOnClickListener(this);
        city.setOnClickListener(this);
    }

    private OptionsPickerView<String> mScv ;
    private OptionsPickerView<String> mSchool ;
    private OptionsPickerView<String> mOpv ;
    private ArrayList<String> mListProvince = new ArrayList<String>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<ArrayList<ArrayList<String>>>();
    private String[] userid;
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_class:
                if (TextUtils.isEmpty(text_school.getText())){
                    ToastUtil.showToast(LogonRegisterStudentBound.this, "请选择学校");
                }else {
                    // The class picker opens only after a class response has filled mListClass
                    // with at least one group. In this branch the school text is non-empty, so a
                    // null or empty list makes the tap do nothing.
                    if (mListClass != null) {
                        if (mListClass.size() != 0) {
                            mScv.show();
                        } else {
                            if (TextUtils.isEmpty(text_school.getText())) {
                                ToastUtil.showToast(LogonRegisterStudentBound.this, "请选择学校");
                            }
                        }
                    }
                }
                break;
            case R.id.png_scan:
                Intent intentScan = new Intent(getApplicationContext(), CaptureActivity.class);
                intentScan.putExtra("uid",uid);
                startActivity(intentScan);
                break;
            case R.id.city:
                // The city picker is gated on the student number, which onStart fills from the
                // "result" intent extra.
                if (TextUtils.isEmpty(view_number.getText())){
                    ToastUtil.showToast(LogonRegisterStudentBound.this,"请先扫描学生证");
                }else {
                    mOpv.show();
                }
                break;
            case R.id.layout_school:
                if (TextUtils.isEmpty(city.getText())){
                    ToastUtil.showToast(LogonRegisterStudentBound.this, "请选择城市");
                }else {
                    // Clearing the class text forces a class to be picked again after changing
                    // school, because submit checks that text.
                    text_class.setText("");
                    mSchool.show();
                }
                break;
            //完善并注册
            case R.id.perfect_register:
                // The dialog is shown first, and each validation failure below dismisses it; on a
                // request it is dismissed in either callback.
                loadingDialog.show();
                try {
                    // idCard.txt may hold an id card written by the same-student dialog after an
                    // earlier 105 response.
                    phoneStr = FileUtils.read(this,"phoneStr.txt");
                    idCard = FileUtils.read(this, "idCard.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This flag is set before validation, so it is set even when a field is missing.
                SPUtils.setBoolean(getApplicationContext(),"isFirstRegister",true);
                // Fields are checked in the order student number, city, school, class, name,
                // head-teacher phone; only the first empty one is reported.
                if (TextUtils.isEmpty(view_number.getText())){
                    ToastUtil.showToast(LogonRegisterStudentBound.this,"请扫描学生证");
                    loadingDialog.dismiss();
                } else if(TextUtils.isEmpty(city.getText())){
                    ToastUtil.showToast(LogonRegisterStudentBound.this,"请选择城市");
                    loadingDialog.dismiss();
                }else if(TextUtils.isEmpty(text_school.getText())){
                    ToastUtil.showToast(LogonRegisterStudentBound.this,"请选择学校");
                    loadingDialog.dismiss();
                } else if (TextUtils.isEmpty(text_class.getText())) {
                    ToastUtil.showToast(LogonRegisterStudentBound.this,"请选择班级");
                    loadingDialog.dismiss();
                }else if (TextUtils.isEmpty(name_et.getText())) {
                    ToastUtil.showToast(LogonRegisterStudentBound.this,"请输入学生姓名");
                    loadingDialog.dismiss();
                }else if (TextUtils.isEmpty(cell_phone_number.getText())) {
                    ToastUtil.showToast(LogonRegisterStudentBound.this, "请输入班主任手机号");
                    loadingDialog.dismiss();
                }else {
                    final String url = HttpUrlConfig.LOGONREGISTERBOUND;
                    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                            RequestParams params = new RequestParams();
                            params.put("uid", uidas);
                            params.put("studentName", name_et.getText() + "");
                            params.put("atnum", view_number.getText() + "");
                            params.put("cid", classId);//班级id
                            params.put("userName",phoneStr);//手机号
                            params.put("mobile", cell_phone_number.getText().toString().trim());
                    // idCard is sent only when the file had content. A first submit therefore
                    // omits it, and a resubmit after choosing a student in the 105 dialog includes
                    // it.
                    if (!TextUtils.isEmpty(idCard)) {
                        params.put("idCard", idCard);
                    }
                            asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onFailure(Throwable error, String content) {
                                    super.onFailure(error, content);
                                    loadingDialog.dismiss();
                                    String sat = "-------"+content;
                                    Log.d("sxx2", sat);
                                }

                                @Override
                                public void onSuccess(int statusCode, String content) {
                                    super.onSuccess(statusCode, content);
                                    String sat = "-------"+content;
                                    Log.d("sxx", sat);
                                    loadingDialog.dismiss();
                                    try {
                                        JSONObject object = new JSONObject(content);
                                        //绑定失败
                                        if ("102".equals(object.get("result"))) {
                                            ToastUtil.showToast(LogonRegisterStudentBound.this, "绑定失败");
                                        }

                                        else if ("104".equals(object.get("result"))) {
                                            ToastUtil.showToast(LogonRegisterStudentBound.this, "用户数据不存在");
                                        }
                                        //存在相同的学生，弹出列表供选择
                                        else if ("105".equals(object.get("result"))) {
                                            // The whole 105 response is parsed with fastjson into
                                            // one AllSameStudentBean, whose students list feeds
                                            // the dialog.
                                            AllSameStudentBean parseObject = JSON.parseObject(object.toString(), AllSameStudentBean.class);
                                            allSameStudentList.clear();
                                            allSameStudentList.add(parseObject);
                                            showSameStudent();
                                        }
                                        //绑定成功，完善学生信息
                                        else if ("100".equals(object.get("result"))) {
                                            // Saving an empty string to idCard.txt means a later
                                            // submit reading it finds it empty and leaves idCard
                                            // out.
                                            FileUtils.save(LogonRegisterStudentBound.this, "", "idCard.txt");

                                            Gson gson=new Gson();
                                            WanshanZiliaoBean wanshanziliaobean = gson.fromJson(content, WanshanZiliaoBean.class);
                                            // sid and uid are turned into strings by concatenation
                                            // and passed with the entered name. This activity is
                                            // not finished, so Back returns to it.
                                            String sidd = wanshanziliaobean.student.getSid()+"";
                                            String uidd = wanshanziliaobean.student.getUid()+"";
                                            Intent intent = new Intent(getApplicationContext(), LogonRegisterPerfectinformation.class);
                                            String studentName = name_et.getText()+"";
                                            intent.putExtra("studentName",studentName);
                                            intent.putExtra("sidd",sidd);
                                            intent.putExtra("uidd",uidd);
                                            startActivity(intent);

                                        }//学生和家长已绑定，不能重复绑定
                                        else if ("109".equals(object.get("result"))) {
                                            Toast.makeText(getBaseContext(),"学生和家长已绑定，不能重复绑定",Toast.LENGTH_SHORT).show();
                                        }//班主任手机号不正确
                                        else if ("110".equals(object.get("result"))) {
                                            Toast.makeText(getBaseContext(),"班主任手机号不正确",Toast.LENGTH_SHORT).show();
                                        }//该学生证已被其他学生使用
                                        else if ("111".equals(object.get("result"))) {
                                            Toast.makeText(getBaseContext(),"该学生证已被其他学生使用",Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                        });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a full-screen dialog from same_student_pop listing the students of the stored 105
     * response. Tapping a row saves that student's id card to idCard.txt and closes the dialog.
     * Nothing is resubmitted: the user must tap the register button again for the id card to be
     * sent.
     */
    protected void showSameStudent() {
        View view = getLayoutInflater().inflate(R.layout.same_student_pop,null);
        sameStudent_listView = (ListView) view.findViewById(R.id.sameStudent_listView);
        cancel_btn = (Button) view.findViewById(R.id.cancel_btn);

        SameStudentAdapter sameStudentAdapter = new SameStudentAdapter(getBaseContext(), allSameStudentList.get(0).getStudents());
        sameStudent_listView.setAdapter(sameStudentAdapter);
        dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        sameStudent_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private AllSameStudentBean.StudentsBean item;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                item = (AllSameStudentBean.StudentsBean) parent.getAdapter().getItem(position);
                FileUtils.save(LogonRegisterStudentBound.this,item.getIdCard(),"idCard.txt");
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the display height, and width and height are set to MATCH_PARENT
        // before the attributes are applied.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        //设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    //班级  数据初始化
    private void initClassDatas(String obj) {
        ArrayList<String> classis=new ArrayList<>();
        mListSchool = new ArrayList<>();
        mListClass = new ArrayList<>();
        mClassid = new ArrayList<>();
        try {
            // A JSONException part-way leaves the lists holding only the groups parsed before it,
            // and aJsonObj stays set if the outer parse succeeded.
            aJsonObj = new JSONObject(obj.toString());
            jsonArray = aJsonObj.getJSONArray("classes");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);
                String province = jsonP.getString("name");
                String classid = jsonP.getString("id");
                classis.add(classid);


                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<String> di= new ArrayList<>();
                JSONArray jsonCs = jsonP.getJSONArray("array");
                for (int j = 0; j < jsonCs.length(); j++) {

                    JSONObject jsonC = jsonCs.getJSONObject(j);
                    String city = jsonC.getString("name");
                    String idd = jsonC.getString("id");
                    options2Items_01.add(city);
                    di.add(idd);
                }
                mListSchool.add(province);
                mListClass.add(options2Items_01);
                mClassid.add(di);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // aJsonObj is null only when the response text itself failed to parse; an empty "classes"
        // array is caught by the size check instead.
        if(aJsonObj==null){
            ToastUtil.showToast(this, "数据为空");
        }else {
            if (mListClass.size()==0){
                ToastUtil.showToast(this,"数据为空");
            }else {


                mScv.setPicker(mListSchool,mListClass,null,true);
                mScv.setCyclic(false, false, false);
                mScv.setSelectOptions(0, 0, 0);

                mScv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String tx = mListSchool.get(options1)
                                + mListClass.get(options1).get(option2);
                        // The same two indexes read mClassid, so the id always matches the
                        // displayed class.
                        classId= mClassid.get(options1).get(option2);
                        text_class.setText(tx);
                    }
                });
            }
        }
        // Reset so the null check on the next call reflects only that call's parse.
        aJsonObj=null;

    }


    private int siz;
    private String idCard;


    /**
     * Runs each time the activity starts, overwriting the student number with the "result" extra
     * of the launching intent; a missing extra leaves the field empty.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        String stringValue = intent.getStringExtra("result");
        view_number.setText(stringValue);
    }


    /**
     * Reads assets/city.json into mJsonObj in 1024-byte chunks. The bytes are collected first and
     * decoded as UTF-8 once, so a multi-byte character split across two chunks decodes correctly.
     */
    private void initJsonData() {
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // read returns -1 at the end of the stream, so the loop copies exactly the bytes the
            // file holds.
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            sb.append(new String(bos.toByteArray(), "utf-8"));
            is.close();
            mJsonObj = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //城市数据

    private JSONObject mJsonObj;
    /**
     * Walks "citylist" (provinces), each with a "city" array whose entries have a name and an
     * "area" string array. It appends to mListProvince, mListCiry and mListArea so that index i is
     * the same province in all three and index j inside it is the same city.
     */
    private void initJsonDatas() {
        try {

            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("name");// 省名字

                ArrayList<String> options2Items_01 = new ArrayList<String>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                JSONArray jsonCs = jsonP.getJSONArray("city");

                for (int j = 0; j < jsonCs.length(); j++) {
                    // 遍历每个省的 city
                    JSONObject jsonC = jsonCs.getJSONObject(j);
                    String city = jsonC.getString("name");
                    options2Items_01.add(city);

                    ArrayList<String> options3Items_01_01 = new ArrayList<String>();
                    JSONArray jsonAs = jsonC.getJSONArray("area");

                    for (int k = 0; k < jsonAs.length(); k++) {
                        // 遍历每个市对应的areaArray，每个区对应的名称
                        String area = jsonAs.getString(k);
                        options3Items_01_01.add(area);
                    }
                    options3Items_01.add(options3Items_01_01);
                }
                mListProvince.add(province);
                mListCiry.add(options2Items_01);
                mListArea.add(options3Items_01);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dropped once the lists are built, since only the lists are read after this.
        mJsonObj=null;
    }




}
