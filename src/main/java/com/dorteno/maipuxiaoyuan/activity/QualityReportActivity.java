/*
 * Shows a parent the selected student's quality report for one term and lets them save or submit
 * their own remark. initView reads the student id, the open-for-writing flag and a stored term
 * list, then picks the last term. initData then starts four requests for that term: report data,
 * growth trend, teacher remark and parent remark. Their callbacks fill the text views, the radar
 * chart, the line chart and two lists. Choosing another term in the drop-down clears both lists,
 * recomputes which remark controls are usable and reruns initData. A successful save or submit
 * also reruns initData, so every section reloads.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.GradeReportAdapter;
import com.dorteno.maipuxiaoyuan.adapter.QualityReportAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.StudentQuaRepBean;
import com.dorteno.maipuxiaoyuan.bean.SummaryRemarkBean;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.bean.TitleValueEntity;
import com.dorteno.maipuxiaoyuan.custom.MyRadarChart;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.dialog.DropDownPopupWindow;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.interfaces.ScrollBottomListener;
import com.dorteno.maipuxiaoyuan.javabean.GrowColumDataBean;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;
import com.dorteno.maipuxiaoyuan.utils.LineChartManager;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.view.MyProgressView;
import com.dorteno.maipuxiaoyuan.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 综合素质报告单
 */

public class QualityReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.change_term)
    ImageView mChangeTerm;
    @BindView(R.id.qualityRep_accessNameTv)
    TextView mAccessNameTv;
    @BindView(R.id.qualityRep_studentNameTv)
    TextView mStudentNameTv;
    @BindView(R.id.qualityRep_achiNameTv)
    TextView mAchiNameTv;
    @BindView(R.id.qualityRep_integralTv)
    TextView mIntegralTv;
    @BindView(R.id.qualityRep_classNameTv)
    TextView mClassNameTv;
    @BindView(R.id.qualityRep_thanksContentTv)
    TextView mThanksContentTv;
    @BindView(R.id.qualityRep_radarChart)
    MyRadarChart mRadarChart;
    MyProgressView mTyProgress;
    @BindView(R.id.qualityRep_mdxValTv)
    TextView mMdxValTv;
    @BindView(R.id.qualityRep_zhxValTv)
    TextView mZhxValTv;
    @BindView(R.id.qualityRep_tjxValTv)
    TextView mTjxValTv;
    @BindView(R.id.qualityRep_wyxValTv)
    TextView mWyxValTv;
    @BindView(R.id.qualityRep_qlxValTv)
    TextView mQlxValTv;
    @BindView(R.id.qualityRep_grouthOverViewTv)
    TextView mGrouthOverViewTv;
    @BindView(R.id.qualityRep_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.qualityRep_teacherCommentsEt)
    EditText mTeacherCommentsEt;
    @BindView(R.id.qualityRep_teacherSignTv)
    TextView mTeacherSignTv;
    @BindView(R.id.qualityRep_parentCommentsLimitEt)
    TextView mParentCommentsLimitEt;
    @BindView(R.id.qualityRep_parentCommentsEt)
    EditText mParentCommentsEt;
    @BindView(R.id.qualityRep_parentSignEt)
    EditText mParentSignEt;
    @BindView(R.id.qualityRep_saveBtn)
    Button mSaveBtn;
    @BindView(R.id.qualityRep_commitBtn)
    Button mCommitBtn;
    @BindView(R.id.qualityRep_grouthTrailTv)
    TextView mGrouthTrailTv;
    @BindView(R.id.qualityRep_termNameTv)
    TextView mTermNameTv;
    @BindView(R.id.qualityRep_scrollBottomIv)
    ImageView mScrollBottomIv;//滑动到底部
    @BindView(R.id.scrlloView)
    ObservableScrollView mScrollView;
    @BindView(R.id.qualityRep_gradeRecyclerView)
    RecyclerView mGradeRecyclerView;
    @BindView(R.id.qualityRep_lineChart)
    LineChart mLineChart;//折线图

    /**
     * Set from the chosen term's getCur() in changeTerm and read only there. When mQualitySumState
     * is 1, only the value "1" unlocks the parent remark inputs.
     */
    private String mTermType = "1";//学期类型
    /**
     * Empty until initView takes the id of the last stored term. It is sent as term_id by every
     * request, so it must be set before initData runs.
     */
    private String mTermId = "";//学期Id

    /**
     * Backs the term drop-down; its selected position picks which row is highlighted.
     */
    private TermBaseAdapter mTermAdapter;//学期适配器
    /**
     * Replaced by the list parsed in initView; TermBaseAdapter reads this field directly for its
     * count and rows.
     */
    private List<TermBean.DataBean> mTerms = new ArrayList<>();//学期信息
    /**
     * Becomes the student response's sumDetails list when that list is non-empty, and is cleared
     * on a term change.
     */
    private List<StudentQuaRepBean.DataBean.StudentBean.SumDetailsBean> mSumDetailsList = new ArrayList<>();//自评他评信息
    private QualityReportAdapter mAdapter;//自评他评适配器

    private GradeReportAdapter mGradeAdapter;//成绩适配器
    private List<StudentQuaRepBean.DataBean.StudentBean.ScoresBean> mGradeList = new ArrayList<>();//成绩信息

    /**
     * Taken from the parent remark response and sent back as m_id on save or submit; it is reset
     * to "" when the response carries no data.
     */
    private String mParentRemakeId = "";//家长评语ID

    /**
     * Read from preferences with a default of 0, so a missing key counts as closed; only the value
     * 1 allows the parent controls to be enabled.
     */
    private int mQualitySumState;//综合素质报告单状态:1开放填写

    /**
     * Student id sent as sid in every request; mUID is the account id turned into a string and is
     * only sent on save or submit.
     */
    private String mSID;
    private String mUID;

    private HttpUtils httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initView, which writes to bound views. initView must
        // come before initData, because it sets mSID, mTermId and mQualitySumState, which the
        // requests use.
        setContentView(R.layout.activity_quality_report);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Wires two listeners: one shows the jump-to-bottom icon only while the scroll view is not at
     * its end, and one keeps the character counter under the parent comment box up to date.
     */
    private void initListener() {
        //滑动监听，控制回归底部控件
        mScrollView.setScrollBottomListener(new ScrollBottomListener() {
            @Override
            public void onScrollBottomState(ObservableScrollView v, int scrollX, int scrollY, int oldX, int oldY, boolean isBottom) {
                if (isBottom) {
                    //到底部了
                    mScrollBottomIv.setVisibility(View.GONE);
                } else {
                    //没有到底部
                    mScrollBottomIv.setVisibility(View.VISIBLE);
                }
            }
        });

        //监听我的评语输入框输入字数
        mParentCommentsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so the counter always shows
                // the total length, for example 35 characters gives "35/200". The counter only
                // displays the count; nothing here stops input past 200.
                String temp = mParentCommentsEt.getText().toString();
                mParentCommentsLimitEt.setText(temp.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts four independent requests that are not chained, so their callbacks can finish in any
     * order. Each one only touches its own views. This is rerun after a successful save or submit
     * and after a term change.
     */
    private void initData() {
        initStudentData();
        initParentSaveRemark();
        initStudItalItemsData();
        initSummaryRemark();
    }

    /**
     * 获取学生信息
     */
    private void initStudentData() {
        // Each request opens the loading dialog with its own message and dismisses it in both
        // onNext and onError.
        ShowDialog("正在生成学生信息报告...");
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("sid", mSID);
        hashMap.put("term_id", mTermId);
        HttpUtils.getInstance().getStudentReport(hashMap, new MyObserver<StudentQuaRepBean>(QualityReportActivity.this) {
            @Override
            public void onNext(StudentQuaRepBean studentQuaRepBean) {
                super.onNext(studentQuaRepBean);
                dismissDialog();
                // Views are filled only when status is exactly "ok"; any other status shows the
                // server's msg instead and leaves the previous content.
                if ("ok".equals(studentQuaRepBean.getStatus())) {
                    setStudentData(studentQuaRepBean.getData());
                } else {
                    ToastUtil.showToast(QualityReportActivity.this.context, studentQuaRepBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * 获取学生成长信息
     */
    private void initStudItalItemsData() {
        ShowDialog("正在生成学生成长信息报告...");
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("sid", mSID);
        hashMap.put("term_id", mTermId);
        HttpUtils.getInstance().getGrowTrack(hashMap, new MyObserver<GrowColumDataBean>(QualityReportActivity.this) {
            @Override
            public void onNext(GrowColumDataBean columDataBean) {
                super.onNext(columDataBean);
                dismissDialog();
                if ("ok".equals(columDataBean.getStatus())) {
                    // The leading spaces indent the paragraph. The line chart is built only when
                    // items is non-empty, so an empty result leaves whatever chart was drawn
                    // before.
                    mGrouthTrailTv.setText("        " + columDataBean.getData().getDescribe());
                    if (columDataBean.getData().getItems() != null && columDataBean.getData().getItems().size() > 0) {
                        new LineChartManager(QualityReportActivity.this, mLineChart, columDataBean.getData().getItems());
                    }
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, columDataBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }


    /**
     * 请求教师寄语
     */
    private void initSummaryRemark() {
        ShowDialog("正在生成教师评语报告...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("term_id", mTermId);
        // user_type "1" is sent for the teacher remark too, the same value the parent remark
        // request uses.
        map.put("user_type", "1");
        HttpUtils.getInstance().getTeacherRemark(map, new MyObserver<SummaryRemarkBean>(QualityReportActivity.this) {
            @Override
            public void onNext(SummaryRemarkBean remarkBean) {
                super.onNext(remarkBean);
                dismissDialog();
                if ("ok".equals(remarkBean.getStatus())) {
                    if (remarkBean.getData() != null) {
                        // A null name becomes "". A null or empty remark clears the field, so text
                        // from an earlier term does not stay after switching.
                        mTeacherSignTv.setText(remarkBean.getData().getUserName() == null ? "" : remarkBean.getData().getUserName());
                        if (remarkBean.getData().getRemark() != null && !TextUtils.isEmpty(remarkBean.getData().getRemark()))
                            mTeacherCommentsEt.setText(remarkBean.getData().getRemark());
                        else
                            mTeacherCommentsEt.setText("");
                    }
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, "教师评语信息获取失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * 获取家长寄语信息
     */
    private void initParentSaveRemark() {
        ShowDialog("正在获取您的评语...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("term_id", mTermId);
        map.put("user_type", "1");
        HttpUtils.getInstance().getParentRemark(map, new MyObserver<SummaryRemarkBean>(QualityReportActivity.this) {
            @Override
            public void onNext(SummaryRemarkBean parentRemarkBean) {
                super.onNext(parentRemarkBean);
                dismissDialog();
                if ("ok".equals(parentRemarkBean.getStatus())) {
                    if (parentRemarkBean.getData() != null) {
                        // Keep this id so a later save updates the same remark. It becomes "" when
                        // the server returns no id.
                        mParentRemakeId = parentRemarkBean.getData().getmId() == null ? "" : parentRemarkBean.getData().getmId();
                        mParentSignEt.setText(parentRemarkBean.getData().getUserName() == null ? "" : parentRemarkBean.getData().getUserName());
                        if (parentRemarkBean.getData().getRemark() != null && !TextUtils.isEmpty(parentRemarkBean.getData().getRemark()))
                            mParentCommentsEt.setText(parentRemarkBean.getData().getRemark());
                        else {
                            mParentCommentsEt.setText("");
                            mParentCommentsEt.setHint("请输入评语");
                        }
                        //开放填写时按提交状态控制输入
                        if (mQualitySumState == 1) {
                            if (parentRemarkBean.getData().getSendSave() != null) {
                                if (parentRemarkBean.getData().getSendSave().equals("0")) {//未提交
                                    mParentSignEt.setEnabled(true);
                                    mParentCommentsEt.setEnabled(true);
                                    mSaveBtn.setVisibility(View.VISIBLE);
                                    mCommitBtn.setVisibility(View.VISIBLE);
                                } else if (parentRemarkBean.getData().getSendSave().equals("1")) {//已提交
                                    mParentSignEt.setEnabled(false);
                                    mParentCommentsEt.setEnabled(false);
                                    mSaveBtn.setVisibility(View.GONE);
                                    mCommitBtn.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mParentSignEt.setEnabled(false);
                            mParentCommentsEt.setEnabled(false);
                            mSaveBtn.setVisibility(View.GONE);
                            mCommitBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // With no data the fields are emptied, but their enabled state and button
                        // visibility are left unchanged.
                        mParentRemakeId = "";
                        mParentSignEt.setText("");
                        mParentCommentsEt.setText("");
                    }
                } else {
                    ToastUtil.showToast(QualityReportActivity.this, parentRemarkBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showToast(QualityReportActivity.this, "请求失败!");
            }
        });
    }

    /**
     * 设置学生信息报告
     *
     * @param data
     */
    private void setStudentData(StudentQuaRepBean.DataBean data) {
        StudentQuaRepBean.DataBean.StudentBean studentBean = data.getStudent();
        mAccessNameTv.setText(studentBean.getSchoolName());
        mStudentNameTv.setText("姓名：" + (studentBean.getStudentName() == null ? "" : studentBean.getStudentName()));
        // Html.fromHtml applies the coloured span around the title and star total. A null star
        // total is shown as "0" and a null title as "".
        mAchiNameTv.setText(Html.fromHtml("称号：<span style='color:#4bc975'>" + (studentBean.getAchieveName() == null ? "" : studentBean.getAchieveName()) + "</span>"));
        mIntegralTv.setText(Html.fromHtml("总星值：<span style='color:#4bc975'>" + (studentBean.getStar() == null ? "0" : studentBean.getStar()) + "</span>星"));
        mClassNameTv.setText("班级：" + (studentBean.getClassName() == null ? "" : studentBean.getClassName()));
        // This plain thanks text is used only when there are no teacher names.
        String thanksText = "感谢老师对" + studentBean.getStudentName() + "成长瞬间的记录！";
        if (studentBean.getTeacherNames() != null && studentBean.getTeacherNames().size() > 0) {
            String teacherName = "";
            // Builds a comma-joined list of names and then drops the trailing comma, for example
            // ["A","B"] gives "A,B," and then "A,B".
            for (int i = 0; i < studentBean.getTeacherNames().size(); i++) {
                teacherName += studentBean.getTeacherNames().get(i) + ",";

            }
            teacherName = teacherName.length() == 0 ? teacherName : teacherName.substring(0, teacherName.length() - 1);
            // This HTML text highlights the teacher count and the number of recorded moments.
            thanksText = "感谢" + teacherName + "等<span style='color:#4bc975'>" + studentBean.getTeacherCount() + "</span>位老师对" +
                    "" + studentBean.getStudentName() + "同学<span style='color:#4bc975'>" + studentBean.getEvaCounts() + "</span>个成长瞬间的记录！";
        }
        mThanksContentTv.setText(Html.fromHtml(thanksText));

        //画雷达图
        initRadarChart(studentBean, data.getTally());

        //具体分数
        mMdxValTv.setText(studentBean.getMoral() + "");
        mZhxValTv.setText(studentBean.getIntel() + "");
        mTjxValTv.setText(studentBean.getPhysic() + "");
        mWyxValTv.setText(studentBean.getCulture() + "");
        mQlxValTv.setText(studentBean.getLabour() + "");

        //综合成绩
        mGrouthOverViewTv.setText("        " + studentBean.getText());

        //自评,他评
        if (studentBean.getSumDetails() != null && studentBean.getSumDetails().size() > 0) {
            mSumDetailsList = studentBean.getSumDetails();
            if (mAdapter == null) {
                mAdapter = new QualityReportAdapter(QualityReportActivity.this, mSumDetailsList);
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mSumDetailsList);
                mAdapter.notifyDataSetChanged();
            }
        }

        //成绩
        if (studentBean.getScores() != null && studentBean.getScores().size() > 0) {
            // Same create-once pattern for scores, using a vertical LinearLayoutManager.
            mGradeList = studentBean.getScores();
            if (null == mGradeAdapter) {
                mGradeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mGradeAdapter = new GradeReportAdapter(QualityReportActivity.this, mGradeList);
                mGradeRecyclerView.setAdapter(mGradeAdapter);
            } else {
                mGradeAdapter.setData(mGradeList);
                mGradeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载雷达图
     *
     * @param studentBean
     * @param tallyBean
     */
    private void initRadarChart(StudentQuaRepBean.DataBean.StudentBean studentBean, StudentQuaRepBean.DataBean.TallyBean tallyBean) {
        //初始化雷达图
        List<TitleValueEntity> list = new ArrayList<>();
        // Axis order is moral, labour, culture, physic, intel. maxScore below must follow the same
        // order, because entry i is paired with maximum i.
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), studentBean.getMoral()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), studentBean.getLabour()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), studentBean.getCulture()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), studentBean.getPhysic()));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), studentBean.getIntel()));
        float[] maxScore = {tallyBean.getMoralMax(), tallyBean.getLabourMax(), tallyBean.getCultureMax(), tallyBean.getPhysicMax(), tallyBean.getIntelMax()};
        // setLatitudeNum(4) and the axis titles match the placeholder chart drawn in initView.
        if (mRadarChart != null) {
            mRadarChart.setMaxScore(maxScore);
            mRadarChart.setData(list);
            mRadarChart.setLatitudeNum(4);
            mRadarChart.invalidate();
        }
    }

    private void initView() {
        tvTitle.setText("综合素质报告单");
        httpUtils = HttpUtils.getInstance();
        // Both ids come from the application object; the account id is turned into a string by
        // appending "".
        mSID = MyApplication.getStudent().getmId();
        mUID = MyApplication.getAccount().getmId() + "";
        // The "config" preferences supply the term list as JSON under "student_term" and the
        // report state under "qualitySumState".
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        String stringExtra = sharedPreferences.getString("student_term", "");
        mQualitySumState = sharedPreferences.getInt("qualitySumState", 0);

        //修改学期状态
        mTermAdapter = new TermBaseAdapter();
        // Parses the stored term list with Gson and picks the last entry as the default term. For
        // example, with three terms, index 2 becomes both mTermId and the highlighted row. The
        // isEmpty check keeps an id that has already been chosen.
        if (!TextUtils.isEmpty(stringExtra)) {
            TermBean termBean = new Gson().fromJson(stringExtra, TermBean.class);
            mTerms = termBean.getData();
            if (mTerms != null && mTerms.size() > 0 && TextUtils.isEmpty(mTermId)) {
                mTermId = mTerms.get(mTerms.size() - 1).getmId();
                mTermAdapter.setPos(mTerms.size() - 1);
                mTermNameTv.setText(Html.fromHtml("学期：<span style='color:#4bc975'>" + mTerms.get(mTerms.size() - 1).getName() + "</span>"));
            }
        }


        //加载默认雷达图
        List<TitleValueEntity> list = new ArrayList<>();
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), 0f));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), 0f));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), 0f));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), 0f));
        list.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), 0f));
        if (mRadarChart != null) {
            mRadarChart.setData(list);
            mRadarChart.setLatitudeNum(4);
            mRadarChart.invalidate();
        }
    }

    @OnClick({R.id.iv_back, R.id.qualityRep_scrollBottomIv, R.id.change_term, R.id.qualityRep_saveBtn, R.id.qualityRep_commitBtn})
    public void onViewClicked(View view) {
        // Save and submit share one path: save passes 0 and submit passes 1 as send_save.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.qualityRep_scrollBottomIv:
                // FOCUS_DOWN scrolls the view to its bottom edge.
                mScrollView.fullScroll(View.FOCUS_DOWN);
                break;

            case R.id.change_term:
                changeTerm();
                break;

            case R.id.qualityRep_saveBtn:
                saveOrCommitSummaryRemark(0);
                break;

            case R.id.qualityRep_commitBtn:
                saveOrCommitSummaryRemark(1);
                break;
        }
    }


    /**
     * 提交或保存评语信息
     *
     * @param sendSave
     */
    private void saveOrCommitSummaryRemark(final int sendSave) {
        // Nothing is sent unless both the comment and the signature are non-blank.
        if (checkInput()) {
            // Both buttons stay disabled while the request runs and are enabled again in onNext
            // and onError, so they cannot trigger two requests at once.
            mSaveBtn.setEnabled(false);
            mCommitBtn.setEnabled(false);

            CustomProgressDialog.showLoading(this, "正在提交...");
            Map<String, String> map = new HashMap<>();
            map.put("term_id", mTermId);
            // When mParentRemakeId is "", m_id goes out empty.
            map.put("m_id", mParentRemakeId);
            map.put("sid", mSID);
            map.put("uid", mUID);
            // The same 0/1 values are read back as sendSave "0"/"1" in initParentSaveRemark.
            map.put("send_save", String.valueOf(sendSave));
            map.put("remark", mParentCommentsEt.getText().toString().trim());
            map.put("user_name", mParentSignEt.getText().toString().trim());
            map.put("user_type", "1");
            HttpUtils.getInstance().commitReportRemark(map, new MyObserver<BaseNewBean>() {
                @Override
                public void onNext(BaseNewBean baseNewBean) {
                    super.onNext(baseNewBean);
                    CustomProgressDialog.stopLoading();
                    if ("ok".equals(baseNewBean.getStatus())) {
                        if (sendSave == 0) {
                            Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "已提交", Toast.LENGTH_SHORT).show();
                        }
                        // Reloading all sections recomputes the input lock from the sendSave value
                        // the server returns.
                        initData();
                    } else {
                        ToastUtil.showToast(QualityReportActivity.this, baseNewBean.getMsg());
                    }
                    // Buttons are enabled again whatever the status was.
                    mSaveBtn.setEnabled(true);
                    mCommitBtn.setEnabled(true);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CustomProgressDialog.stopLoading();
                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    mSaveBtn.setEnabled(true);
                    mCommitBtn.setEnabled(true);
                }
            });
        }
    }

    /**
     * 检验输入信息
     */
    private boolean checkInput() {
        // Text is trimmed, so whitespace alone counts as empty. The comment is checked before the
        // signature, so only the first missing field is reported.
        if (TextUtils.isEmpty(mParentCommentsEt.getText().toString().trim())) {
            Toast.makeText(context, "请输入您的评语", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mParentSignEt.getText().toString().trim())) {
            Toast.makeText(context, "请输入您的签名", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 改变学期
     */
    private void changeTerm() {
        // Opens the term list as a drop-down anchored to the change-term icon, using mTermAdapter
        // for its rows.
        DropDownPopupWindow.Builder builder = new DropDownPopupWindow.Builder();
        builder.setAdapter(mTermAdapter).setAlpha(0.3f).setAnchor(mChangeTerm).setClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the chosen row, then takes the new term's id and type.
                mTermAdapter.setPos(position);
                TermBean.DataBean dataBean = mTerms.get(position);
                mTermId = String.valueOf(dataBean.getmId());
                mTermType = String.valueOf(dataBean.getCur()); //学期类型

                mTermNameTv.setText(Html.fromHtml("学期：<span style='color:#4bc975'>" + dataBean.getName() + "</span>"));

                // Inputs are usable only when filling is open and the term type is "1". This is
                // applied at once, but the parent remark response started by initData below may
                // change it again based on sendSave.
                if (mQualitySumState == 1) {
                    if (!mTermType.equals("1")) {
                        mParentCommentsEt.setEnabled(false);
                        mParentSignEt.setEnabled(false);
                        mSaveBtn.setVisibility(View.GONE);
                        mCommitBtn.setVisibility(View.GONE);
                    } else {//当前学期显示评语输入框
                        mParentCommentsEt.setEnabled(true);
                        mParentSignEt.setEnabled(true);
                        mSaveBtn.setVisibility(View.VISIBLE);
                        mCommitBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    mParentCommentsEt.setEnabled(false);
                    mParentSignEt.setEnabled(false);
                    mSaveBtn.setVisibility(View.GONE);
                    mCommitBtn.setVisibility(View.GONE);
                }

                //重置自评,他评适配器
                if (mAdapter != null) {
                    mSumDetailsList.clear();
                    mAdapter.setData(mSumDetailsList);
                    mAdapter.notifyDataSetChanged();
                }

                //重置成绩适配器
                if (mGradeAdapter != null) {
                    mGradeList.clear();
                    mGradeAdapter.setData(mGradeList);
                    mGradeAdapter.notifyDataSetChanged();
                }
                // Reloads every section with the new mTermId.
                initData();
            }
        });
        builder.Build().show(this);
    }


    /**
     * 学期适配器
     */
    class TermBaseAdapter extends BaseAdapter {

        /**
         * -1 means no row is highlighted until setPos is called.
         */
        private int pos = -1;

        @Override
        public int getCount() {
            // Reads the activity's mTerms directly, so it always reflects the list initView
            // parsed.
            return mTerms.size();
        }

        @Override
        public String getItem(int position) {
            return mTerms.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // The TextView is built only when no view is recycled; a reused convertView keeps its
            // size and gravity.
            if (convertView == null) {
                textView = new TextView(QualityReportActivity.this);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_6));
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(CommonUtils.dip2px(QualityReportActivity.this, 120));
                textView.setHeight(CommonUtils.dip2px(QualityReportActivity.this, 40));
                convertView = textView;
            }
            textView = (TextView) convertView;
            // The regex removes each underscore followed by one digit, for example "Term_2"
            // becomes "Term" and "X_12" becomes "X2".
            textView.setText(this.getItem(position).replaceAll("\\_\\d", ""));
            // The colour set at creation is always overwritten here: the selected row gets new_bg
            // and the others text_3.
            if (position == pos) {
                textView.setTextColor(getResources().getColor(R.color.new_bg));
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_3));
            }
            return convertView;
        }

        /**
         * Calls notifyDataSetChanged so an open list redraws the highlight.
         */
        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns false for a null context or an Activity that is finishing or destroyed, and true for
     * any other context.
     */
    public boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
