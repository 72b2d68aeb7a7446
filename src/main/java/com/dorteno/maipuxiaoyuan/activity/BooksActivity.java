/*
 * Shows homework notices (request type 4) for the current account as a paged list under
 * pull-to-refresh. The title is chosen by the "opop" intent extra. Refresh resets the page
 * counters and loads page 1. Load-more advances mPageNumber and stops without a request once it
 * passes mTotalPage, which each "ok" response updates; a failed load steps the page back. onCreate
 * also checks audio permissions, and if they are granted configures and releases a recorder. It
 * then creates a MediaPlayer that onDestroy releases along with the players in mediaPlayerList,
 * which onPause pauses.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.BooksMsgAdapter;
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
 * 作业通知
 */
public class BooksActivity extends BaseActivity implements View.OnClickListener, IUpdateSoundLength, MediaPlayer.OnCompletionListener {

    private RecyclerView mRecyclerView;
    private BooksMsgAdapter mAdapter;

    /**
     * The page's own player, created by initMediaplayer and released in onDestroy; it is kept
     * apart from mediaPlayerList.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);
        Intent intent = getIntent();
        // Read before initView, which needs it to choose the title.
        intnetn = intent.getStringExtra("opop");
        initView();
        initListener();
        handleStartRecord();
        initMediaplayer();
    }

    private SmartRefreshLayout mRefreshLayout;
    private TextView mTitleTv;
    private String intnetn;

    private void initMediaplayer() {
        // Releasing any earlier player first means a repeat call replaces it instead of leaving it
        // allocated.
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and notifies the adapter before reloading, so stale notices
                // vanish at once instead of being followed by the new first page.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // Both counters go back to 1 so load-more stays allowed until the next response
                // reports the real page count.
                mPageNumber = 1;
                mTotalPage = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mTotalPage 3 and pages 1 to 3 loaded, the next pull makes
                // mPageNumber 4, which exceeds 3, so loading stops and no-more-data is set with no
                // request. A refresh later resets the count.
                mPageNumber++;
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                initData();
            }
        });
    }

    /**
     * Ends both indicators because the same response callback serves both refresh and load-more.
     */
    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("pid", MyApplication.getAccount().getmId());
        map.put("type", "4");
        // Pages are 1-based with a fixed size of 20.
        map.put("pageNumber", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        map.put("version", "1");
        HttpUtils.getInstance().getMsgList(map, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean msgListBean) {
                super.onNext(msgListBean);
                finishLoading();
                if ("ok".equals(msgListBean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> listdata = msgListBean.getData().getListdata();
                    // Taken from each "ok" response, so the limit checked by the next load-more is
                    // the one the server reported last.
                    mTotalPage = msgListBean.getData().getTotalPage();
                    // An empty page shows the no-notices toast, including when a load-more returns
                    // nothing.
                    if (listdata != null && listdata.size() > 0) {
                        // Appends the page to the accumulated list, and the adapter is given that
                        // same list each time.
                        mList.addAll(listdata);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(BooksActivity.this, "您目前还没有作业通知哦！");
                    }
                } else {
                    ToastUtil.showToast(BooksActivity.this, msgListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the load-more increment so that retrying asks for the same page again;
                // page 1 is never stepped below 1.
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                finishLoading();
                ToastUtil.showToast(BooksActivity.this, "请求失败!");
            }
        });
    }

    private int mPageNumber = 1, mTotalPage = 1;
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_text);
        // intnetn must be non-null because equals is called on it; "011" selects the shorter
        // title.
        if (intnetn.equals("011")){
            mTitleTv.setText("作业");
        }else {
            mTitleTv.setText("作业通知");
        }

        // Opens NoticeActivity only on the first visit. The flag in the shared preferences sp is
        // written with commit, which saves it synchronously before continuing.
        if (sp.getBoolean("book_class_first", true)) {
            startActivity(new Intent(context, NoticeActivity.class));
            sp.edit().putBoolean("book_class_first", false).commit();
        }

        findViewById(R.id.add_back).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.bookMsg_recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.bookMsg_refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BooksMsgAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first page load through the refresh listener once initListener has registered
        // it in onCreate.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players recorded in mediaPlayerList, then mMediaPlayer, which is not in that
        // list.
        MediaPlayerManager.getInstance().releaseMediaPlayers(mediaPlayerList);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The players that MediaPlayerManager pauses in onPause and releases in onDestroy.
     */
    List<MediaPlayer> mediaPlayerList = new ArrayList<>();

    private void handleStartRecord() {
        initializeAudio();

        try {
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
        MediaPlayerManager.getInstance().pauseAllSounds(mediaPlayerList);
    }

    @Override
    public void updateSoundLength(int soundLength, MediaPlayer mediaPlayer, String soundLengthTv) {

    }

    /**
     * A relative path handed to the recorder in initPermission.
     */
    String filePath = "file.amr";

    private void initializeAudio() {
        //request permissions
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            initPermission();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Stops at the first result that is not granted. initPermission runs once for each
            // granted result before that point. With both granted it runs twice; with [granted,
            // denied] it runs once, then logs and returns.
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    Log.w("res_file","fail");
                    return;
                }
                initPermission();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    /**
     * Configures a recorder for AMR narrowband audio written to a relative path, but never
     * prepares or starts it, and releases it at the end.
     */
    void initPermission() {
        MediaRecorder mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: the audio source before the output format, and the
        // format before the encoder and output file.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(filePath);
        mediaRecorder.release();
    }
}
