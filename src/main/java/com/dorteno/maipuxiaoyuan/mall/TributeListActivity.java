/*
 * Shows a ranking list with two tabs, "rich" and "flower", backed by one RecyclerView and one
 * adapter. Each tab tap calls initData with that tab's type, which marks the tab, shows a loading
 * dialog and requests the list for that type. On an "ok" reply the adapter gets the new list and
 * type and redraws; otherwise a toast shows the server message or a load-failure text. The screen
 * opens on the "rich" tab.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.adapter.TributeListAdapter;
import com.dorteno.maipuxiaoyuan.bean.TributeBoardListBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 献礼榜：麦粒榜 (rich) 和献花榜 (flower)
 */
public class TributeListActivity extends BaseActivity implements View.OnClickListener {

    private TextView mRichTv, mFlowerTv;
    private TributeListAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before the first reply arrives. Each successful reply
     * replaces this reference instead of filling the list.
     */
    private List<TributeBoardListBean.TributeBoardBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribute_list);
        ((TextView) findViewById(R.id.tv_title)).setText("献礼榜");
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRichTv = findViewById(R.id.tributeList_richTv);
        mFlowerTv = findViewById(R.id.tributeList_flowerTv);
        mRichTv.setOnClickListener(this);
        mFlowerTv.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.tributeList_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts in "rich" mode to match the first request below.
        mAdapter = new TributeListAdapter(this, mList, "rich");
        recyclerView.setAdapter(mAdapter);
        initData("rich");
    }

    private void initData(final String type) {
        // Selection is set before the request, so the tab highlight changes at once even if
        // loading then fails. Any type other than "rich" selects the flower tab.
        mRichTv.setSelected("rich".equals(type));
        mFlowerTv.setSelected(!"rich".equals(type));
        ShowDialog("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.getInstance().getTributeList(map, new MyObserver<TributeBoardListBean>() {
            @Override
            public void onNext(TributeBoardListBean bean) {
                super.onNext(bean);
                // The dialog is dismissed on both the reply path and the error path, so every
                // dialog opened by ShowDialog gets closed.
                dismissDialog();
                if ("ok".equals(bean.getStatus())) {
                    // A null data list becomes an empty one, so the adapter clears instead of
                    // receiving null.
                    mList = bean.getData() == null ? new ArrayList<TributeBoardListBean.TributeBoardBean>() : bean.getData();
                    // The type is captured from this request, so the adapter's display mode always
                    // matches the data returned for it.
                    mAdapter.setType(type);
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showToast(context, "加载失败！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tributeList_richTv:
                initData("rich");
                break;
            case R.id.tributeList_flowerTv:
                initData("flower");
                break;
        }
    }
}
