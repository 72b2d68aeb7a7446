/*
 * Shows a paged, pull-to-refresh list of class notices (message type 3) for the logged-in account,
 * and holds media player state for sound playback. initView calls autoRefresh, which fires the
 * refresh listener; that listener resets paging and calls initData. Load-more advances mPageNumber
 * until it passes mTotalPage, which each ok response updates. Fetched rows are appended to mList,
 * the same list the adapter was built with. Players in mediaPlayerList are paused in onPause and
 * released along with mMediaPlayer in onDestroy.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.ClassMsgAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.MsgListBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.mediaplayer.IUpdateSoundLength;
import com.dorteno.maipuxiaoyuan.mediaplayer.MediaPlayerManager;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级通知页面
 */

public class ClassMessageActivity extends BaseActivity implements View.OnClickListener, IUpdateSoundLength, MediaPlayer.OnCompletionListener {
    /**
     * Players handed to MediaPlayerManager, which pauses them in onPause and releases them in
     * onDestroy.
     */
    List<MediaPlayer> mediaPlayerList = new ArrayList<>();
    private MediaPlayer mMediaPlayer;
    /**
     * A relative name, passed as-is to MediaRecorder.setOutputFile in initializeAudio.
     */
    String filePath = "file.amr"; // 录音文件的路径
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ClassMsgAdapter mAdapter;
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    /**
     * 1-based page sent as pageNumber; load-more increments it before requesting, and onError
     * steps it back.
     */
    private int mPageNumber = 1;
    /**
     * Page count from the last ok response; it starts at 1, so a load-more after one page stops
     * without a request.
     */
    private int mTotalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.class_message_activity);
        // initView must come first because it assigns mRefreshLayout and mAdapter, which
        // initListener uses.
        initView();
        initListener();
        handleStartRecord();
        initMediaplayer();
    }

    /**
     * Releases any existing player before creating a new one, so calling this again does not leave
     * an old player unreleased.
     */
    private void initMediaplayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新的代码
                mList.clear();
                // Notifying right after clearing stops the RecyclerView from holding rows that no
                // longer exist while page 1 reloads.
                mAdapter.notifyDataSetChanged();
                // With paging reset, initData requests page 1; mTotalPage is replaced by the
                // response.
                mPageNumber = 1;
                mTotalPage = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Increment, then check: with mTotalPage 3 and page 3 shown, the page becomes 4,
                // which exceeds 3, so the indicator stops and no request is sent.
                mPageNumber++;
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    // 没有更多数据
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });
    }


    /**
     * Stops both the load-more and the refresh indicators, so one call serves every completion
     * path whichever gesture started it.
     */
    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void initData() {
        // 加载通知列表数据 参数：pid:人员主键 type:信息类别
        Map<String, String> params = new HashMap<>();
        // Every parameter is a string; the page number is mPageNumber as adjusted by the
        // listeners.
        params.put("pid", MyApplication.getAccount().getmId());
        params.put("type", "3");// 3：班级消息
        params.put("pageNumber", String.valueOf(mPageNumber));
        params.put("pageSize", "20");// 每页条数
        HttpUtils.getInstance().getMsgList(params, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean msgListBean) {
                super.onNext(msgListBean);
                // Indicators stop before the status check, so they stop on both success and a
                // server-side error.
                finishLoading();
                if ("ok".equals(msgListBean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> listdata = msgListBean.getData().getListdata();
                    // The total page count from each ok response bounds later load-more steps.
                    mTotalPage = msgListBean.getData().getTotalPage();
                    // A null or empty page shows the no-notices toast; on a later page this also
                    // happens when the server returns no rows.
                    if (listdata != null && listdata.size() > 0) {
                        mList.addAll(listdata);
                        // mList is the list the adapter was built with; it is passed again before
                        // notifying.
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(ClassMessageActivity.this, "您目前还没有班级通知哦！");
                    }
                } else {
                    // A non-ok status shows the server's message and leaves mList and mTotalPage
                    // unchanged.
                    ToastUtil.showToast(ClassMessageActivity.this, msgListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more steps the page back, so the next load-more requests the same
                // page; page 1 is not decremented.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                finishLoading();
                ToastUtil.showToast(ClassMessageActivity.this, "请求失败!");
            }
        });
    }

    private void initView() {
        findViewById(R.id.btn_back_home).setOnClickListener(v -> finish());

        mRecyclerView = findViewById(R.id.claMsg_recyclerView);
        mRefreshLayout = findViewById(R.id.claMsg_refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mList itself, which the refresh and load paths change in place.
        mAdapter = new ClassMsgAdapter(this,mList);
        mRecyclerView.setAdapter(mAdapter);
        // 首次加载数据 来回调到 onRefresh()
        mRefreshLayout.autoRefresh();

        // 是否第一次进入班级通知界面，第一次跳到NoticeActivity，第二次进入无需跳转
        if (sp.getBoolean("msg_class_first", true)) {
            startActivity(new Intent(context, NoticeActivity.class));
            // commit writes synchronously, so later visits read false and do not open
            // NoticeActivity.
            sp.edit().putBoolean("msg_class_first", false).commit();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the add_back id is handled; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.add_back://返回
                finish();
                break;
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void updateSoundLength(int length, MediaPlayer mp, String pathname) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager releases the list's players; the activity's own mMediaPlayer is released
        // separately and set to null.
        MediaPlayerManager.getInstance().releaseMediaPlayers(mediaPlayerList);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    // 初始化录音并重置播放器
    private void handleStartRecord() {
        initializeAudio();// 初始化录制API
        // 重置多媒体
        try {
            // Any exception from the reset is printed and swallowed, so onCreate continues to
            // initMediaplayer.
            mMediaPlayer.reset();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 退出时暂停所有MediaPlayer
        MediaPlayerManager.getInstance().pauseAllSounds(mediaPlayerList);
    }


    // 完成录制API的初始化
    private void initializeAudio() {

        // The recorder is configured only when both permissions are granted; it is never prepared
        // or started here, and is released at the end of this method.
        MediaRecorder recorder = new MediaRecorder();

        // Permissions are only checked here, not requested; if either is missing, the recorder is
        // released unconfigured.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // MediaRecorder requires this order: audio source, then output format, then encoder
            // and output file.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);

        }
        recorder.release();
    }
}
