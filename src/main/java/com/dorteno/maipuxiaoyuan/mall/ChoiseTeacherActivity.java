/*
 * Lists the teachers a gift can be sent to. initView reads the gift id, count, type, prices and
 * name from the intent extras, creates the HttpUtils instance and hands all the gift values to a
 * ChoiseTeacherAdapter bound to the RecyclerView. initData then requests the teacher list for the
 * current student and account and swaps it into the adapter. initData depends on httpUtils and
 * mAdapter, so it must run after initView. onCreate skips it when initView has already finished
 * the activity.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.adapter.ChoiseTeacherAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiseTeacherActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.choiseTeacher_recyclerView)
    RecyclerView mRecyclerView;

    private String mGiftId;
    private String mGiftCount;
    /**
     * Starts empty so the adapter can be built before the reply arrives; the server list replaces
     * it on success.
     */
    List<TearchFriendsBean.DataBean> mList = new ArrayList<>();
    private HttpUtils httpUtils;
    private ChoiseTeacherAdapter mAdapter;
    private String mType;
    private String mTotalPrice;
    private String mSinglePrice;
    private String mGiftName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_teacher);
        ButterKnife.bind(this);
        initView();
        // initView finishes the activity when extras are missing and leaves httpUtils and mAdapter
        // null, so the request is skipped in that case.
        if (!isFinishing()) {
            initData();
        }
    }
    private void initData(){
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        map.put("uid", MyApplication.getAccount().getmId());
        httpUtils.getTearfriends(map, new MyObserver<TearchFriendsBean>() {
            @Override
            public void onNext(TearchFriendsBean bean) {
                super.onNext(bean);
                // A status other than "ok" leaves the list unchanged and shows no message.
                if ("ok".equals(bean.getStatus())) {
                    // A null or empty list keeps the current rows and shows a toast.
                    if (bean.getData() != null&&bean.getData().size()>0) {
                        mList = bean.getData();
                        // setData hands over the new list, and notifyDataSetChanged makes the
                        // RecyclerView rebind all rows.
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,"没有获取到可选择的老师！",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle==null){
            Toast.makeText(context,"礼物信息加载失败！",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mGiftId = bundle.getString("giftId");
        mGiftCount = bundle.getString("giftCount");
        mType = bundle.getString("type");
        mTotalPrice = bundle.getString("totalValue");
        mSinglePrice = bundle.getString("singlePrice");
        mGiftName = bundle.getString("flowerName");
        tvTitle.setText("选择联系人");
        httpUtils = HttpUtils.getInstance();

        // Each gift value is a String from the extras, and it is null when its key is missing.
        mAdapter = new ChoiseTeacherAdapter(this,mList,mGiftId,mGiftCount,mType,mTotalPrice,mSinglePrice,mGiftName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
