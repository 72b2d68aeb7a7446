package com.dorteno.maipuxiaoyuan.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.AttendanceActivity;
import com.dorteno.maipuxiaoyuan.activity.BooksActivity;
import com.dorteno.maipuxiaoyuan.activity.ClassCircleNewActivity;
import com.dorteno.maipuxiaoyuan.ClassScheduleActivity;
import com.dorteno.maipuxiaoyuan.activity.EvaluateRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.HallHonorActivity;
import com.dorteno.maipuxiaoyuan.activity.MyScoreRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.QualityReportActivity;
import com.dorteno.maipuxiaoyuan.activity.StarExplainActivity;
import com.dorteno.maipuxiaoyuan.StudentCardActivity;
import com.dorteno.maipuxiaoyuan.activity.WebAcitivty;
import com.dorteno.maipuxiaoyuan.adapter.StudentsAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.bean.ModuleControll;
import com.dorteno.maipuxiaoyuan.bean.ParentInfoBean;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.dialog.NoMoreTipDialog;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.NoMoreTipDialogCancleClickListener;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.NoMoreTipDialogConfirmClickListener;
import com.dorteno.maipuxiaoyuan.eventbus.MessageEvent;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BannerBean;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.javabean.MsgUnreadBean;
import com.dorteno.maipuxiaoyuan.javabean.StudentInfoBean;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.view.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_xunzhang)
    ImageView iv_xunzhang;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_score)
    TextView tv_score;
    TextView tv_star;
    @BindView(R.id.tv_my_growth)
    TextView tv_my_growth;
    @BindView(R.id.gridviewLl)
    LinearLayout gridviewLl;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_qd)
    TextView tv_qd;
    @BindView(R.id.iv_qd)
    ImageView iv_qd;
    @BindView(R.id.iv_qd1)
    ImageView iv_qd1;
    @BindView(R.id.tv_qd1)
    TextView tv_qd1;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.termSum)
    LinearLayout termSumLl;
    @BindView(R.id.remind_exam)
    TextView remind_exam;
    @BindView(R.id.remind_attend)
    TextView remind_attend;
    @BindView(R.id.rl_class_arrange)
    RelativeLayout rl_class_arrange;
    @BindView(R.id.rl_report)
    RelativeLayout rl_report;
    @BindView(R.id.rl_hisory)
    RelativeLayout rl_hisory;
    @BindView(R.id.rl_zuoye)
    RelativeLayout rl_zuoye;
    @BindView(R.id.rl_kaoqin)
    RelativeLayout rl_kaoqin;
    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.rl_star)
    RelativeLayout rl_star;
    @BindView(R.id.rl_unknow)
    RelativeLayout rl_unknow;
    @BindView(R.id.rl_contacts)
    RelativeLayout rl_contacts;
    @BindView(R.id.switchStu)
    ImageView switchStu;

    private MainActivity context;
    private HttpUtils httpUtils;

    private SharedPreferences config;
    private String sid;
    private String uid;
    private Unbinder butterknife_2;
    private AlertDialog dialog;

    /**
     * 1：显示期末总评
     */
    private int mTermSumState;
    private int mQualitySumState;

    private List<BindStudentsBean.StudentsBean> students = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host activity is cast to MainActivity here, so this fragment can only be attached to
        // MainActivity; later code reads its remind_circle field and support fragment manager.
        context = (MainActivity) getActivity();
        httpUtils = HttpUtils.getInstance();
        // A missing "userbean" entry falls back to "{}", which parses to an empty account rather
        // than null, so uid may be null but the parse itself does not fail for lack of stored
        // data.
        String userbean = SPUtils.getString(getActivity(), "userbean", "{}");
        AcoountBean account = JSONObject.parseObject(userbean, AcoountBean.class);
        uid = account.getmId();
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the root element of fragment_main
        // are not applied against the container.
        View view = inflater.inflate(R.layout.fragment_main, null);
        initView(view);
        // config must be set before initData runs, because the callbacks it starts write into this
        // preferences file.
        config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view) {
        butterknife_2 = ButterKnife.bind(this, view);
        // Pull-to-refresh reruns the full load: banner first, then the bound student list, which
        // in turn triggers refreshData for the first student.
        swipe_refresh.setOnRefreshListener(() -> initData());
        swipe_refresh.setRefreshing(true);
        view.findViewById(R.id.summarize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, QualityReportActivity.class));
            }
        });
        // Row heights are fixed here at inflation time, before any data arrives.
        processHight(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        butterknife_2.unbind();
    }


    /**
     * Order matters only loosely: both calls are asynchronous, and student-dependent requests
     * start from setStudentList once the bound list returns.
     */
    private void initData() {
        //加载Banner数据
        initBanner();
        //请求学生列表
        requstBindStudents();
    }

    /**
     * 切换学生后，刷新数据
     */
    public void refreshData(){
        //获取绑定的学生信息
        if(MyApplication.getStudent()!=null){
            //获取保存的学生id
            this.sid = MyApplication.getStudent().getmId();
        }else{
            this.sid = "";
        }
        //加载班级老师和家长数据
        DbUtils.loadClassTeacher(uid,sid,null);
        // Both loads receive a null third argument, so nothing here waits for their results.
        DbUtils.loadClassParents(uid,sid,null);

        //加载模块的显示与隐藏
        initTeacherInfo();
        //加载首页学生信息界面
        initStudent();
        //加载学期信息
        initTermsData();
        //当前学生的未读数
        getUnradMsg();


    }

    /**
     * 请求模块的显示与隐藏
     */
    private void initTeacherInfo() {
        // The null check covers callbacks that arrive after onDestroyView, when ButterKnife has
        // cleared the bound views.
        if(swipe_refresh!=null){
            swipe_refresh.setRefreshing(true);
        }
        Map<String,String> map = new HashMap<>();
        map.put("pid",uid);
        map.put("sid",sid);

        HttpUtils.getInstance().getParent(map, new MyObserver<ParentInfoBean>() {

            @Override
            public void onNext(ParentInfoBean listBean) {
                super.onNext(listBean);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
                // A reply with status "ok" but no data shows neither a toast nor any module
                // change; only a non-"ok" status shows the server message.
                if("ok".equals(listBean.getStatus()) && listBean.getData()!=null){
                    List<ModuleControll> moduleControlls = listBean.getData().getModuleControlls();
                    // An empty module list leaves the previous termSum and qualitySum states and
                    // visibility untouched.
                    if(moduleControlls!=null && moduleControlls.size()>0){
                        setModuleControlls(moduleControlls);
                    }
                }else{
                    ToastUtil.showToast(getActivity(),listBean.getMsg());
                }
            }

            @Override
            public void onLoadError() {
                super.onLoadError();
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
            }
        });

    }

    /**
     * 显示或隐藏期末总评
     * @param moduleControlls
     */
    private void setModuleControlls(List<ModuleControll> moduleControlls){
        // Only the names "termSum" and "qualitySum" are read; getState must be an integer string
        // or parseInt throws NumberFormatException out of this callback.
        for (ModuleControll m : moduleControlls) {
            if(m.getName().equals("termSum")){
                mTermSumState = Integer.parseInt(m.getState());
            }
            if(m.getName().equals("qualitySum")){
                mQualitySumState = Integer.parseInt(m.getState());
                // Only qualitySumState is persisted; mTermSumState lives just in this fragment
                // instance.
                config.edit().putInt("qualitySumState", mQualitySumState).apply();
            }
        }
        // The summary prompt appears at most once per day per account: it is skipped if the user
        // chose "no more tip" or already dismissed it today, with the date kept as yyyyMMdd, for
        // example "20240131".
        if(mTermSumState==1){
            // Both keys are suffixed with the account id so that different accounts on one device
            // keep separate prompt settings.
            boolean isNoMoreTip = config.getBoolean("isNoMoreTip" + MyApplication.getAccount().getmId(), false);
            String isNoMoreTip_Date = config.getString("isNoMoreTip_Date" + MyApplication.getAccount().getmId(), "");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date(System.currentTimeMillis());
            if(isNoMoreTip || isNoMoreTip_Date.equals(dateFormat.format(date))){
            }else{
                showEndOfSummarize();
            }
            // The summary entry stays visible even when the prompt is suppressed; INVISIBLE in the
            // else branch keeps its layout space.
            termSumLl.setVisibility(View.VISIBLE);
        }else{
            termSumLl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delivered on the main thread because every branch touches views; events are only received
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.w("event_bus_fg", event.type);
        switch (event.type) {
            case "main_refresh":
                initData();
                break;
            case "kaoqin":
                // event.message is an int count; zero hides the badge, any other value is shown as
                // text.
                int attend = event.message;
                if (attend == 0) {
                    remind_attend.setVisibility(View.GONE);
                } else {
                    remind_attend.setVisibility(View.VISIBLE);
                    remind_attend.setText(event.message + "");
                }
                break;
            case "score":
                int test = event.message;
                if (test == 0) {
                    remind_exam.setVisibility(View.GONE);
                } else {
                    remind_exam.setVisibility(View.VISIBLE);
                    remind_exam.setText(event.message + "");
                }
                break;
            case "change_stu":
                // getStudent is dereferenced without a check, so "change_stu" must only be posted
                // after a student has been selected.
                sid = MyApplication.getStudent().getmId();
                refreshData();
                break;
            case "stu_refresh":
                requstBindStudents();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 请求Banner和首页活动数据
     */
    private void initBanner() {
        // Both the banner list and the two home tiles come from this one response.
        httpUtils.getBanner("3", uid, new MyObserver<BannerBean>() {
            @Override
            public void onNext(BannerBean bannerBean) {
                super.onNext(bannerBean);
                if ("ok".equals(bannerBean.getStatus())) {
                    List<BannerBean.DataBean.Banner> bannerList = bannerBean.getData().getBanner();
                    MainFragment.this.initBanner(bannerList);
                    BannerBean.DataBean.HomeActivityBean homeActivity = bannerBean.getData().getHomeActivity();
                    BannerBean.DataBean.HomeActivityBean parentActivity = bannerBean.getData().getParentActivity();
                    if (homeActivity != null) {
                        // Image, name and click target are only replaced when the activity object
                        // is present; a null activity leaves the previous tile as it was.
                        Glide.with(context).load(homeActivity.getPath()).into(iv_qd);
                        tv_qd.setText(homeActivity.getName());
                        String name = homeActivity.getName();
                        String url = homeActivity.getUrl();
                        rl_unknow.setOnClickListener(v -> {
                            // Action 1 opens a web page titled with the activity name; action 3
                            // opens the class circle with the url passed as its tag; other values
                            // do nothing on click.
                            if (homeActivity.getAction() == 1) {//加载h5页面
                                Intent intent = new Intent(context, WebAcitivty.class);
                                intent.putExtra("title", name);
                                intent.putExtra("url", url);
                                intent.putExtra("isShow", false);
                                startActivity(intent);
                            } else if (homeActivity.getAction() == 3) {//班级圈
                                Intent intent = new Intent(context, ClassCircleNewActivity.class);
                                intent.putExtra("tag", url);
                                intent.putExtra("isFromIndex", true);
                                intent.putExtra("isShow", false);
                                startActivity(intent);
                            }
                        });
                    }
                    if (parentActivity != null) {
                        Glide.with(context).load(parentActivity.getPath()).into(iv_qd1);
                        tv_qd1.setText(parentActivity.getName());
                        String name = parentActivity.getName();
                        String url = parentActivity.getUrl();
                        rl_contacts.setOnClickListener(v -> {
                            // The parent tile handles only action 1; any other action makes its
                            // click do nothing.
                            if (parentActivity.getAction() == 1) {//加载h5页面
                                Intent intent = new Intent(context, WebAcitivty.class);
                                intent.putExtra("title", name);
                                intent.putExtra("url", url);
                                intent.putExtra("isShow", false);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 初始化Banner
     *
     * @param data
     */
    private void initBanner(List<BannerBean.DataBean.Banner> data) {
        // A null list leaves the banner showing whatever it had; an empty list still starts it
        // with no images.
        if (data == null)
            return;
        //构造图片数据
        List<String> imagess = new ArrayList<>();
        for (BannerBean.DataBean.Banner datum : data) {
            imagess.add(datum.getPath());
        }
        if (banner != null) {
            //轮播图 Banner
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(imagess);
            // The position indexes into data, which has the same order and length as imagess.
            banner.setOnBannerListener(position -> {
                BannerBean.DataBean.Banner banner1 = data.get(position);
                if (banner1.getAction() == 1) {//加载h5页面
                    String name = banner1.getName();
                    String url = banner1.getUrl();
                    Intent intent = new Intent(context, WebAcitivty.class);
                    intent.putExtra("title", name);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
            banner.start();
        }
    }

    private void processHight(View view) {
        LinearLayout ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Each row is a quarter of the screen width, for example 1080 px wide gives 270 px rows.
        int width = winManager.getDefaultDisplay().getWidth();
        int height = width / 4;
        Log.w("res_hei", width + "==" + height);
        ll_1.getLayoutParams().height = height;
        ll_2.getLayoutParams().height = height;
    }

    /**
     * 加载学生信息
     */
    public void initStudent() {
        if(swipe_refresh!=null){
            swipe_refresh.setRefreshing(true);
        }
        httpUtils.requestStudentInfo(sid, uid, new MyObserver<StudentInfoBean>() {
            @Override
            public void onNext(StudentInfoBean studentInfoBean) {
                super.onNext(studentInfoBean);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
                if ("ok".equals(studentInfoBean.getStatus())) {
                    processData(studentInfoBean.getData());
                } else {
                    ToastUtil.showToast(context, studentInfoBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
                Toast.makeText(context, "请求失败！", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     *  加载学生的学期信息，最后一个学期标记为当前学期
     */
    private void initTermsData() {
        if(swipe_refresh!=null){
            swipe_refresh.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        // getStudent is dereferenced directly, so this must run only after a student is set, as
        // refreshData's callers do.
        map.put("sid",MyApplication.getStudent().getmId());

        HttpUtils.getInstance().getStudentTerms(map, new MyObserver<TermBean>(getActivity()) {

            @Override
            public void onNext(TermBean termBean) {
                super.onNext(termBean);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
                if("ok".equals(termBean.getStatus()) && termBean.getData()!=null && termBean.getData().size()>0){
                    // Only the final index is flagged with setCur(1); earlier entries keep
                    // whatever cur value the server sent.
                    for (int i = 0; i < termBean.getData().size(); i++) {
                        if(i==termBean.getData().size()-1){
                            ((TermBean.DataBean) termBean.getData().get(i)).setCur(1);
                        }
                    }
                    config.edit().putString("student_term", new Gson().toJson(termBean)).apply();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 切换学生
     */
    private void switchStudent() {
        // The dialog is created once and reused; its content view, adapter and listeners are
        // rebuilt on every show.
        if (dialog == null)
            dialog = new AlertDialog.Builder(context).create();
        // show comes before setContentView and setAttributes because the AlertDialog window
        // content is only ready after showing.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_students);
        window.setGravity(Gravity.CENTER);
        //通过窗口属性设置对话框宽度
        WindowManager.LayoutParams params = window.getAttributes();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The dialog width is the screen width minus 100 dp, converted to pixels.
        params.width = width - CommonUtils.dip2px(getActivity().getApplicationContext(), 100);
        window.setAttributes(params);
        View close = window.findViewById(R.id.iv_close);
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ListView listView = (ListView) window.findViewById(R.id.list_view);
        StudentsAdapter adapter = new StudentsAdapter(context, students);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A null id leaves the current student unchanged, but the dialog still closes.
            String sid1 = students.get(position).getmId();
            if (sid1 != null) {
                this.sid = sid1 + "";
                MyApplication.setStudent(students.get(position));

                // 保存到本地
                SPUtils.setString(context,"student_info",JSONObject.toJSONString(students.get(position)));

                refreshData();
            }
            dialog.dismiss();
        });

    }

    /**
     * 请求绑定的学生列表
     */
    private void requstBindStudents(){
        HttpUtils.getInstance().requestBindStudents(MyApplication.getAccount().getmId(), new MyObserver<BindStudentsBean>() {
            @Override
            public void onNext(BindStudentsBean bindStudentsBean) {
                super.onNext(bindStudentsBean);
                setStudentList(bindStudentsBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // swipe_refresh is used without a null check here, unlike the other callbacks.
                if (swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
                ToastUtil.showToast(getActivity(), "获取绑定的学生信息失败！");

            }
        });
    }

    private void setStudentList(BindStudentsBean bindStudentsBean){
        if ("ok".equals(bindStudentsBean.getStatus())) {
            List<BindStudentsBean.StudentsBean> students = bindStudentsBean.getData();
            //获取到学生的所有班级名称
            String classNames = "";
            // classNames ends with a trailing comma, for example "A,B,"; a null list stores an
            // empty string.
            if (students != null) {
                for (BindStudentsBean.StudentsBean student : students) {
                    classNames += student.getClassName() + ",";
                }
            }
            //存学生中各班级名称
            String studentJson = JSON.toJSONString(students);
            config.edit().putString("studentList", studentJson).apply();
            config.edit().putString("classNames", classNames).apply();
            //发送学生数据
            if (students != null && students.size() > 0) {
                // Each successful load selects the first bound student, replacing any earlier
                // choice, and then reloads dependent data.
                MyApplication.setStudent(students.get(0));
                refreshData();
                // The field is replaced only when the list is non-empty, so the switch dialog
                // keeps the old list otherwise.
                this.students = students;
                iv_change.setVisibility(View.VISIBLE);
                iv_pic.setOnClickListener(v -> switchStudent());
                switchStu.setOnClickListener(v -> switchStudent());
            } else {
                iv_change.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(getActivity(), bindStudentsBean.getMsg());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * 请求未读消息总数
     */
    public void getUnradMsg() {
        if(swipe_refresh!=null){
            swipe_refresh.setRefreshing(true);
        }
        HttpUtils.getInstance().requstUnReadNum(uid, sid, new MyObserver<MsgUnreadBean>() {
            @Override
            public void onNext(MsgUnreadBean msgUnreadBean) {
                //网络数据
                Log.w("event_bus_refresh", msgUnreadBean.getResult());
                super.onNext(msgUnreadBean);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
                // This endpoint signals success with result "100", not the "ok" status used
                // elsewhere.
                if ("100".equals(msgUnreadBean.getResult())) {
                    MsgUnreadBean.DatasBean datas = msgUnreadBean.getDatas();
                    if ("0".equals(datas.getAttend())) {
                        if (remind_attend != null) {
                            remind_attend.setVisibility(View.GONE);
                        }
                    } else {
                        remind_attend.setVisibility(View.VISIBLE);
                        remind_attend.setText(datas.getAttend());
                    }
                    if ("0".equals(datas.getTest())) {
                        if (remind_exam != null) {
                            remind_exam.setVisibility(View.GONE);
                        }
                    } else {
                        if (remind_exam != null) {
                            remind_exam.setVisibility(View.VISIBLE);
                        }
                        remind_exam.setText(datas.getTest());
                    }
                    if (context.remind_circle!=null) {
                        // The class circle count is forwarded as a "circle" event and must be an
                        // integer string for parseInt.
                        EventBus.getDefault().post(new MessageEvent("circle", Integer.parseInt(datas.getClassCircle())));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(swipe_refresh!=null){
                    swipe_refresh.setRefreshing(false);
                }
            }


        });
    }

    /**
     * 加载首页学生信息
     *
     * @param data
     */
    private void processData(StudentInfoBean.DataBean data) {
        // Any exception thrown while filling the header is swallowed, leaving the remaining views
        // unset.
        try {
            if (!TextUtils.isEmpty(data.getHeadImg())) {
                String img_path = data.getHeadImg();
                config.edit().putString("img_path", img_path).apply();
                if (data.getHeadImg() != null) {
                    Glide.with(context).load(data.getHeadImg()).error(R.drawable.head).into(iv_pic);
                }
            }
            //先保存
            String relate = data.getRelate();
            String typString = switchRelate(relate);
            // These keys are written in one edit; sid and type are stored as strings via
            // concatenation.
            config.edit().putString("student_name", data.getStudentName()).putString("sid", data.getmId() + "").putString("type",data.getType()+"").putString("relate", typString).apply();
            tv_name.setText(data.getStudentName());
            tv_class.setText(data.getClassName());
            tv_score.setText(data.getStar() + "");
            tv_school.setText(data.getSchoolName());
            // The counts are wrapped in colored span HTML and rendered through Html.fromHtml.
            String msg = "麦励校园一起陪伴<span style='color:#4bc775'>" + data.getDays() + "</span>天，本学期共评价<span style='color:#4bc775'>" + data.getTimes() + "</span>次";
            tv_my_growth.setText(Html.fromHtml(msg));
            tv_msg.setText(data.getAchiName());
            if ("1".equals(data.getNewTermEvent())){
                // A newTermEvent of "1" shows a non-cancelable prompt whose confirm opens the
                // student card screen and finishes the host activity.
                showDailog();
            }
        } catch (Exception e) {
        }
    }
    /**
     * 显示弹框提示
     */
    private void showDailog() {
        com.dorteno.maipuxiaoyuan.dialog.AlertDialog dialog = com.dorteno.maipuxiaoyuan.dialog.AlertDialog.newInstance("","\n尊敬的家长，您好！\n     新的一学期开始了，为保证您正常了解自己学生的在校情况，请及时修改学生的年级、班级等信息！");
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StudentCardActivity.class));
                context.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show(context.getSupportFragmentManager(), "");

    }
    /**
     * 转换出关系
     *
     * @param relate
     * @return
     */
    private String switchRelate(String relate) {
        String relsteStr = "其他";
        // A null relate throws NullPointerException on the switch; this is caught in processData.
        // Unknown codes map to the default "其他".
        switch (relate) {
            case "1":
                relsteStr = "父亲";
                break;
            case "2":
                relsteStr = "母亲";
                break;
            case "3":
                relsteStr = "爷爷";
                break;
            case "4":
                relsteStr = "奶奶";
                break;
            case "5":
                relsteStr = "姥姥";
                break;
            case "6":
                relsteStr = "姥爷";
                break;
        }
        return relsteStr;
    }

    @Override
    @OnClick({2131297256, 2131297281, 2131297258, 2131297270, 2131297267, 2131297247, 2131297272, 2131297248,
            2131297279, 2131296881})
    public void onClick(View v) {
        Intent intent = null;
        // Cases that assign intent start it after the switch; rl_hisory and rl_unknow start their
        // own activity.
        switch (v.getId()) {
            case R.id.rl_class_arrange:
                intent = new Intent(getContext(), ClassScheduleActivity.class);
                break;
            case R.id.rl_zuoye://同步作业
                intent = new Intent(getContext(), BooksActivity.class);
                intent.putExtra("opop", "011");
                break;
            case R.id.rl_hisory:
                startActivity(new Intent(context, StarExplainActivity.class));
                break;
            case R.id.rl_kaoqin://考勤
                intent = new Intent(getContext(), AttendanceActivity.class);
                // Opening attendance or scores also calls msgHasRead with type 1 or 2
                // respectively.
                msgHasRead(1);
                break;
            case R.id.rl_score://考试成绩
                intent = new Intent(getContext(), MyScoreRecordActivity.class);
                msgHasRead(2);
                break;
            case R.id.rl_star://评价记录
                intent = new Intent(getContext(), EvaluateRecordActivity.class);
                break;
            case R.id.rl_unknow://班级圈
                startActivity(new Intent(getContext(), ClassCircleNewActivity.class).putExtra("tag", ""));
                return;
            case R.id.rl_report:
                intent = new Intent(context, WebAcitivty.class);
                intent.putExtra("title", "综合素质报告单");
                // The report URL takes the account id from the stored "userbean" JSON at click
                // time.
                intent.putExtra("url", HttpUrlConfig.TERMREPORT + "?pid=" + JSON.parseObject(SPUtils.getString(context, "userbean", ""), AcoountBean.class).getmId());
                intent.putExtra("isShow",false);
                break;
            case R.id.iv_xunzhang:
                intent = new Intent(context, HallHonorActivity.class);
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
    }
    /**
     * 总结查看
     */
    private void showEndOfSummarize() {
        NoMoreTipDialog.Builder builder = new NoMoreTipDialog.Builder();
        builder.setContentStr("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;期末将至，您的工作盘点已经生成，快去学生<span style='color:#ef9f2f'>学期盘点</span>看看吧！");
        builder.setClickCancleListener(new NoMoreTipDialogCancleClickListener() {
            @Override
            public void onDialogCancleClickListener(Dialog dialog, boolean isNoMoreTip) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                Date date = new Date(System.currentTimeMillis());
                // Cancel stores both the "no more tip" flag and today's date, so the prompt is
                // hidden for the rest of the day even if the flag is false.
                config.edit().putBoolean("isNoMoreTip" + MyApplication.getAccount().getmId(), isNoMoreTip)
                        .putString("isNoMoreTip_Date" + MyApplication.getAccount().getmId(), dateFormat.format(date))
                        .apply();
                dialog.dismiss();
            }
        }).setClickConfirmListener(new NoMoreTipDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClickListener(Dialog dialog, boolean isNoMoreTip) {

                // Confirm only closes the dialog and saves nothing, so the prompt can appear again
                // on the next module load.
                dialog.dismiss();
            }
        });
        NoMoreTipDialog dialog = builder.Build(getActivity());
        dialog.show();
    }
    /** 当前学生该类 (1 考勤, 2 考试成绩) 的通知标为已读 */
    public void msgHasRead(int type) {
        HttpUtils.getInstance().notifyMsgRead(sid, type, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
