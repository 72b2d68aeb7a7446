package com.dorteno.maipuxiaoyuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.AttendanceRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.CircleMessage;
import com.dorteno.maipuxiaoyuan.activity.ClassCircleNewActivity;
import com.dorteno.maipuxiaoyuan.adapter.ClassCircleAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.CardFuncBean;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleBean;
import com.dorteno.maipuxiaoyuan.bean.UnReadBean;
import com.dorteno.maipuxiaoyuan.eventbus.MessageEvent;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class circle screen with four tabs, each with its own type code; it pages posts into mList and
 * shows an unread-reply banner and an attendance entry.
 */
public class ClassCircleFragment extends Fragment{
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tv_student_status)
    CheckedTextView tv_status;
    @BindView(R.id.tv_class)
    CheckedTextView tv_class;
    @BindView(R.id.tv_map_coin)
    CheckedTextView tv_map_coin;
    @BindView(R.id.tv_my_msg)
    CheckedTextView tv_my_msg;
    @BindView(R.id.btn_new)
    ImageView btn_new;
    @BindView(R.id.ll_remind)
    RelativeLayout ll_remind;
    @BindView(R.id.rem_circle)
    ImageView rem_circle;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.line_2)
    View line_2;
    @BindView(R.id.line_3)
    View line_3;
    @BindView(R.id.line_4)
    View line_4;
    @BindView(R.id.rl_error_refresh)
    RelativeLayout rl_error_refresh;
    @BindView(R.id.circle_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.attendanceRecord)
    TextView mAttendRecord;
    @BindView(R.id.circle_refreshLayoutHeader)
    MaterialHeader mRefreshHeader;
    private Unbinder butterKnife;
    private UnReadBean unreadData;
    private ClassCircleAdapter adapter;
    private MainActivity context;
    private SharedPreferences config;
    private String sid;
    private List<UnReadBean.UnreadData> unreadMsg;
    private String type="1";
    private List<ClassCircleBean.DataBean.EvaluatesBean> mList = new ArrayList<>();
    /**
     * Pages are 1-based; mTotalPage is updated from each response and limits load-more.
     */
    private int mPageNumber = 1;
    private int mTotalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classcircle, null);
        butterKnife = ButterKnife.bind(this, view);
        // Registered here but unregistered in onStop, so it is registered once per view creation.
        EventBus.getDefault().register(this);
        init();
        initView();
        initListener();
        initAttendceActive();
        initUnreadMsg();
        return view;
    }

    private void init() {
        context = (MainActivity) getActivity();
        config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Posts a "circle" event as soon as the fragment is set up; this fragment itself reacts
        // only to "circle_refresh".
        EventBus.getDefault().post(new MessageEvent("circle", 0));
    }

    public void loadData() {
        // Concatenating with "" makes sid non-empty even if the id is null, since that gives the
        // text "null".
        sid = "" + MyApplication.getStudent().getmId();
        if (TextUtils.isEmpty(sid)) {
            Toast.makeText(context, "您还没有绑定学生，暂时无法查看班级圈！", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(mPageNumber));
        map.put("uid",MyApplication.getAccount().getmId());
        map.put("studentId",MyApplication.getStudent().getmId());
        // The request type "2" is sent for every tab; the tab code in the type field is passed
        // separately below.
        map.put("type","2");
        map.put("classId",MyApplication.getStudent().getClassId());

        HttpUtils.getInstance().getClassCircle(type,map, new MyObserver<ClassCircleBean>(getActivity()) {
            @Override
            public void onNext(ClassCircleBean bean) {
                super.onNext(bean);
                if (mRefreshLayout == null) {
                    return;
                }
                if ("ok".equals(bean.getStatus())){
                    rl_error_refresh.setVisibility(View.GONE);
                    mTotalPage = bean.getData().getTotalPage();
                    List<ClassCircleBean.DataBean.EvaluatesBean> list = bean.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Pages are appended, so callers must clear mList before loading page 1 or
                        // posts will repeat.
                        mList.addAll(list);
                        adapter.setData(mList,type);
                    }else{
                        // An empty page shows this toast even when it is a later page after
                        // earlier results.
                        ToastUtil.showToast(getActivity(),"您还没有班级圈信息！");
                    }
                }else{
                    rl_error_refresh.setVisibility(View.VISIBLE);
                    // The retry calls loadData for the same page number and does not clear the
                    // list first.
                    rl_error_refresh.setOnClickListener(v -> loadData());
                    ToastUtil.showToast(getActivity(),bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                // Both error and completion stop the refresh and load-more animations, otherwise
                // they would keep spinning.
                finishLoading();
                Toast.makeText(context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishLoading();
            }
        });

    }

    /**
     * Calling both is harmless when only one of them is running.
     */
    private void finishLoading() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }


    private void initUnreadMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("uid",MyApplication.getAccount().getmId());
        map.put("type","2");
        map.put("studentId",MyApplication.getStudent().getmId());
        HttpUtils.getInstance().queryUnReadReply(map, new MyObserver<UnReadBean>(getActivity()) {
            @Override
            public void onNext(UnReadBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())){
                    unreadData = bean;
                    // When data is null, any earlier unreadMsg stays as it was, so the banner can
                    // show the previous count.
                    if (bean.getData() != null) {
                        unreadMsg = bean.getData();
                    }
                    if (unreadMsg != null && unreadMsg.size() > 0) {
                        ll_remind.setVisibility(View.VISIBLE);
                        // The banner shows only the first sender's avatar plus the total count,
                        // for example "3未读消息".
                        String avatar = unreadMsg.get(0).getAvatar();
                        Glide.with(context).load(avatar).into(rem_circle);
                        tv_msg.setText(unreadMsg.size()+"未读消息");
                    } else {
                        ll_remind.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initAttendceActive() {
        Map<String, String> map = new HashMap<>();
        map.put("uid",MyApplication.getAccount().getmId());
        map.put("sid",MyApplication.getStudent().getmId());
        map.put("type","2");

        HttpUtils.getInstance().hasCardFunc(map, new MyObserver<CardFuncBean>(getActivity()) {
            @Override
            public void onNext(CardFuncBean bean) {
                super.onNext(bean);
                // The attendance entry is shown only when the status is ok and result is true;
                // anything else hides it.
                if("ok".equals(bean.getStatus()) && bean.getData() != null){
                    if (bean.getData().isResult()){
                        mAttendRecord.setVisibility(View.VISIBLE);
                    }else{
                        mAttendRecord.setVisibility(View.GONE);
                    }
                }else{
                    mAttendRecord.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a refresh, which clears the list and reloads page 1.
        mRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("circle_refresh".equals(event.type)) {
            //此处要做的是刷新本界面
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        adapter = new ClassCircleAdapter(context, mList);
        listView.setAdapter(adapter);
        // Also starts a refresh, so a newly created view may refresh both here and again in
        // onResume.
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {
        mRefreshHeader.setColorSchemeColors(Color.parseColor("#4bc975"));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新是无需判断是否是最后一页
                // Page 1 reload: clear the list and reset the counters before loadData so the new
                // page is not appended to old items.
                mList.clear();
                adapter.notifyDataSetChanged();
                mPageNumber = 1;
                mTotalPage = 1;
                loadData();
                // A pull-to-refresh also updates the unread banner.
                initUnreadMsg();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载更多需判断是否是最后一页
                // Incremented before the check; if the last page has been reached, the counter
                // stays one past mTotalPage until the next reset.
                mPageNumber++;
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    // Once set, no-more-data is not cleared anywhere in this class.
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnife.unbind();
    }

    /**
     * A single handler for all tabs and action buttons; the tab cases differ only in the checked
     * tab, underline and type code.
     */
    @OnClick({R.id.btn_new, R.id.tv_student_status, R.id.tv_class, R.id.tv_map_coin, R.id.tv_my_msg,R.id.attendanceRecord,R.id.ll_remind})
    public void switchTag(View view) {
        switch (view.getId()) {
            case R.id.tv_student_status:
                //学生动态
                tv_status.setChecked(true);
                tv_class.setChecked(false);
                tv_map_coin.setChecked(false);
                tv_my_msg.setChecked(false);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.VISIBLE);
                line_3.setVisibility(View.GONE);
                line_4.setVisibility(View.GONE);
                type = "2";
                // Switching tabs resets paging and clears the list before autoRefresh, whose
                // refresh listener reloads page 1 with the new type.
                mPageNumber = 1;
                mTotalPage = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_class:
                //班级圈
                tv_class.setChecked(true);
                tv_status.setChecked(false);
                tv_map_coin.setChecked(false);
                tv_my_msg.setChecked(false);
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                line_4.setVisibility(View.GONE);
                type = "1";
                mPageNumber = 1;
                mTotalPage = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_map_coin:
                tv_map_coin.setChecked(true);
                tv_class.setChecked(false);
                tv_status.setChecked(false);
                tv_my_msg.setChecked(false);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.VISIBLE);
                line_4.setVisibility(View.GONE);
                type = "3";
                mPageNumber = 1;
                mTotalPage = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_my_msg:
                //我的消息
                tv_my_msg.setChecked(true);
                tv_class.setChecked(false);
                tv_status.setChecked(false);
                tv_map_coin.setChecked(false);
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                line_3.setVisibility(View.GONE);
                line_4.setVisibility(View.VISIBLE);
                type = "4";
                mPageNumber = 1;
                mTotalPage = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                mRefreshLayout.autoRefresh();
                break;
            case R.id.btn_new:
                //发布动态
                startActivity(new Intent(context, ClassCircleNewActivity.class));
                break;
            case R.id.attendanceRecord:
                //考勤跳转
                startActivity(new Intent(context, AttendanceRecordActivity.class));
                break;
            case R.id.ll_remind:
                Intent intent = new Intent(context, CircleMessage.class);
                //传递消息详情
                intent.putExtra("data",unreadData);
                //跳转页面
                startActivity(intent);
                break;
        }
    }

}
