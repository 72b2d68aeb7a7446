/*
 * Shows the detail page for a contact or a friend candidate, and lets the user chat, accept a
 * request or send a friend invitation from it. onCreate calls initData first, which reads the "id"
 * extra into i and takes one of two bean types from the "item" extra. It then calls initView,
 * which fills the header, location and origin text and hides rows based on i, the entry's state
 * and its type. The bottom button starts out opening ChatActivity; where a server action is
 * needed, initView replaces that listener with one that calls refreshData. refreshData posts to
 * the accept URL or the invite URL with the asynchronous HTTP client and reports the outcome
 * through the button text or a toast.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.PersonCircleActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AddFriendBean;
import com.dorteno.maipuxiaoyuan.bean.AddSearchFriendBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

public class DetailAbnormalActivity extends Activity implements OnClickListener {
    private ImageView                         head_image;
    private TextView                          name_tv;
    private LinearLayout                      subject_ll;
    private TextView                          remark_tv;
    private TextView                          subject_tv;
    private LinearLayout                      location_ll;
    private TextView                          location_tv;
    private LinearLayout                      come_ll;
    private TextView                          come_tv;
    private LinearLayout                      account_ll;
    private TextView                          account_tv;
    private LinearLayout                      person_ll;
    private LinearLayout                      phone_ll;
    /**
     * Entry shown when i is 1; it stays null otherwise.
     */
    private AddFriendBean.FriendsBean         item;
    /**
     * Entry shown when i is 2; it stays null otherwise.
     */
    private AddSearchFriendBean.FriendsBean   item2;
    private TextView                          phone_num;
    private LinearLayout                      line_ll1;
    private LinearLayout                      line_ll2;
    private LinearLayout                      line_ll3;
    private Button                            btn;
    private LinearLayout                      backLayout;
    /**
     * Source selector read from the "id" extra. A value of 1 means item is set and 2 means item2
     * is set; the default 0, or any other value, sets neither, so every branch in initView and
     * refreshData that reads an entry is skipped.
     */
    private int                               i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_abnormal);
        // initData must run before initView, because every branch in initView reads i and the
        // entry that initData selected.
        initData();
        initView();

    }

    private void initData() {
        i = getIntent().getIntExtra("id", 0);
        if (i == 1) {
            // The "item" extra is cast to the bean type that matches i, so a bean of the other
            // type under the same key fails with ClassCastException.
            item = (AddFriendBean.FriendsBean) getIntent().getExtras().get("item");
        } else if (i == 2) {
            item2 = (AddSearchFriendBean.FriendsBean) getIntent().getExtras().get("item");

        }

    }

    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.add_abnormal_back);
        backLayout.setOnClickListener(this);
        head_image = (ImageView) findViewById(R.id.head_image);
        name_tv = (TextView) findViewById(R.id.name_tv);
        subject_ll = (LinearLayout) findViewById(R.id.subject_ll);
        remark_tv = (TextView) findViewById(R.id.remark_tv);
        subject_tv = (TextView) findViewById(R.id.subject_tv);
        location_ll = (LinearLayout) findViewById(R.id.location_ll);
        location_tv = (TextView) findViewById(R.id.location_tv);
        come_ll = (LinearLayout) findViewById(R.id.come_ll);
        come_tv = (TextView) findViewById(R.id.come_tv);
        account_ll = (LinearLayout) findViewById(R.id.account_ll);
        account_tv = (TextView) findViewById(R.id.account_tv);
        person_ll = (LinearLayout) findViewById(R.id.person_ll);
        phone_ll = (LinearLayout) findViewById(R.id.phone_ll);
        phone_num = (TextView) findViewById(R.id.phone_num);
        line_ll1 = (LinearLayout) findViewById(R.id.line_ll1);
        line_ll2 = (LinearLayout) findViewById(R.id.line_ll2);
        line_ll3 = (LinearLayout) findViewById(R.id.line_ll3);
        btn = (Button) findViewById(R.id.btn);
        // 所在地区和来自
        if (i == 1) {
            // A null or empty area name sets the location text to an empty string.
            if (!TextUtils.isEmpty(item.getAreaName())) {
                location_tv.setText(item.getAreaName());
            } else {
                location_tv.setText("");
            }
            // The four branches cover every mix of empty and non-empty access name and class name.
            // When both are present they are joined with no separator, so access "A" and class "3"
            // show as "A3"; when one is missing, only the other is shown.
            if (!TextUtils.isEmpty(item.getAccessName()) && !TextUtils.isEmpty(item.getClassName())) {
                come_tv.setText(item.getAccessName() + item.getClassName());
            } else if (TextUtils.isEmpty(item.getAccessName()) && TextUtils.isEmpty(item.getClassName())) {
                come_tv.setText("");
            } else if (TextUtils.isEmpty(item.getAccessName()) && !TextUtils.isEmpty(item.getClassName())) {
                come_tv.setText(item.getClassName());
            } else if (!TextUtils.isEmpty(item.getAccessName()) && TextUtils.isEmpty(item.getClassName())) {
                come_tv.setText(item.getAccessName());
            }
        } else if (i == 2) {
            // Same location and origin rules as above, applied to the search-result bean.
            if (!TextUtils.isEmpty(item2.getAreaName())) {
                location_tv.setText(item2.getAreaName());
            } else {
                location_tv.setText("");
            }
            if (!TextUtils.isEmpty(item2.getAccessName()) && !TextUtils.isEmpty(item2.getClassName())) {
                come_tv.setText(item2.getAccessName() + item2.getClassName());
            } else if (TextUtils.isEmpty(item2.getAccessName()) && TextUtils.isEmpty(item2.getClassName())) {
                come_tv.setText("");
            } else if (TextUtils.isEmpty(item2.getAccessName()) && !TextUtils.isEmpty(item2.getClassName())) {
                come_tv.setText(item2.getClassName());
            } else if (!TextUtils.isEmpty(item2.getAccessName()) && TextUtils.isEmpty(item2.getClassName())) {
                come_tv.setText(item2.getAccessName());
            }

        }

        // Default action: open ChatActivity with the entry's user name as "userId", or with an
        // empty string when that name is null. The code below replaces this listener when i is 1
        // with state 0 or 2, and whenever i is 2. So it stays in effect only when i is 1 with any
        // other state, or when i is neither 1 nor 2.
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getUserName() != null) {
                    startActivity(new Intent(DetailAbnormalActivity.this, ChatActivity.class).putExtra("userId",
                        item.getUserName()));
                } else {
                    startActivity(new Intent(DetailAbnormalActivity.this, ChatActivity.class).putExtra("userId", ""));
                }
            }
        });

        if (i == 1) {
            name_tv.setText(item.getFriendName());
            // The avatar is a path appended to HttpUrlConfig.BASE_URL and loaded into the header
            // image by Picasso.
            Picasso.with(getBaseContext()).load(HttpUrlConfig.BASE_URL + item.getAvatar()).into(head_image);
        } else if (i == 2) {
            // For the search bean, a null name leaves the layout's name text as it was; for i of 1
            // the name is set unconditionally.
            if (item2.getFriendName() != null) {
                name_tv.setText(item2.getFriendName());
            }

            Picasso.with(getBaseContext()).load(HttpUrlConfig.BASE_URL + item2.getAvatar()).into(head_image);
        }

        if (i == 1) {
            // States 0 and 2 are the only ones refreshData acts on for this bean. Only the subject
            // row and line_ll1 stay visible, and the button sends the server request instead of
            // opening chat.
            if (item.getState() == 0 || item.getState() == 2) {
                account_ll.setVisibility(View.GONE);
                person_ll.setVisibility(View.GONE);
                phone_ll.setVisibility(View.GONE);
                line_ll2.setVisibility(View.GONE);
                line_ll3.setVisibility(View.GONE);
                // Type 0 relabels the remark row as a relationship label; any other type keeps the
                // layout's label and shows the same remark text.
                if (item.getType() == 0) {
                    remark_tv.setText("关系：");
                    subject_tv.setText(item.getRemark());
                } else {
                    subject_tv.setText(item.getRemark());
                }
                btn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        refreshData();
                    }
                });
            } else {
                // Remaining states: type 0 shows the person row, which opens PersonCircleActivity,
                // and type 1 shows the phone row filled with the user name. Both relabel the
                // button as send message and keep the chat listener set above. A type other than 0
                // or 1 leaves every row visible and keeps the layout's button text.
                if (item.getType() == 0) {
                    account_ll.setVisibility(View.GONE);
                    phone_ll.setVisibility(View.GONE);
                    line_ll1.setVisibility(View.GONE);
                    line_ll3.setVisibility(View.GONE);
                    remark_tv.setText("关系：");
                    subject_tv.setText(item.getRemark());
                    btn.setText("发消息");
                    person_ll.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(DetailAbnormalActivity.this, PersonCircleActivity.class);
                            // uid and sid are turned into strings by concatenation with "" before
                            // they are passed.
                            it.putExtra("uid", item.getUid() + "");
                            it.putExtra("sid", item.getSid() + "");
                            startActivity(it);
                        }
                    });
                } else if (item.getType() == 1) {
                    subject_tv.setText(item.getRemark());
                    person_ll.setVisibility(View.GONE);
                    account_ll.setVisibility(View.GONE);
                    line_ll2.setVisibility(View.GONE);
                    phone_num.setText(item.getUserName());
                    btn.setText("发消息");
                }
            }

        } else if (i == 2) {
            // Search results always get the reduced layout and the invite action, whatever their
            // state.
            account_ll.setVisibility(View.GONE);
            person_ll.setVisibility(View.GONE);
            phone_ll.setVisibility(View.GONE);
            line_ll2.setVisibility(View.GONE);
            line_ll3.setVisibility(View.GONE);
            if (item2.getType() == 0) {
                remark_tv.setText("关系：");
                subject_tv.setText(item2.getRemark());
            } else {
                subject_tv.setText(item2.getRemark());
            }
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });
        }
    }

    /**
     * Called only from the button listeners set in initView. When i is 1 with state 0, it accepts
     * an existing request by entry id. When i is 1 with state 2, and whenever i is 2, it sends an
     * invitation built from the signed-in account id, the current student id, the entry's type and
     * its friend uid. Any other state sends nothing.
     */
    protected void refreshData() {
        String addurl = HttpUrlConfig.ACCEPT;
        String inviteurl = HttpUrlConfig.INVITE;

        if (i == 1) {
            if (item.getState() == 0) {
                RequestParams params2 = new RequestParams();
                // The server identifies the request to accept by the entry's id, sent as a string.
                params2.put("fid", "" + item.getId());
                DbUtils.asyncHttpClient.post(this, addurl, params2, new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        // Only status 200 is handled. Success means the response's "result" field
                        // equals the string "100": then the button text changes to say the contact
                        // was added; otherwise an accept-failed toast appears. onFailure adds no
                        // handling beyond the superclass.
                        if (200 == statusCode) {
                            if ("100".equals(JSON.parseObject(content).get("result"))) {
                                btn.setText("已添加到通讯录");
                            } else {
                                ToastUtil.showToast(DetailAbnormalActivity.this, "接受失败");
                            }
                        }
                    }
                });
            } else if (item.getState() == 2) {
                RequestParams params2 = new RequestParams();
                // The sender's identity comes from MyApplication: the account id goes in as uid
                // and the active student id as sid.
                params2.put("uid", "" + MyApplication.getAccount().getmId());
                params2.put("sid", "" + MyApplication.getStudent().getmId());
                params2.put("type", "" + item.getType());
                params2.put("friendUid", "" + item.getFriendUid());
                DbUtils.asyncHttpClient.post(this, inviteurl, params2, new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        if (200 == statusCode) {
                            // Same success rule as the accept call: a "result" of "100" shows a
                            // toast saying the request was sent and awaits confirmation; anything
                            // else shows a send-failure toast.
                            if ("100".equals(JSON.parseObject(content).get("result"))) {
                                ToastUtil.showToast(DetailAbnormalActivity.this, "请求已发送，等待对方确认");
                            } else {
                                ToastUtil.showToast(DetailAbnormalActivity.this, "请求发送失败");
                            }
                        }
                    }
                });
            }
        } else if (i == 2) {
            // Same invitation request as for state 2 above, built from item2 instead of item.
            RequestParams params2 = new RequestParams();
            params2.put("uid", "" + MyApplication.getAccount().getmId());
            params2.put("sid", "" + MyApplication.getStudent().getmId());
            params2.put("type", "" + item2.getType());
            params2.put("friendUid", "" + item2.getFriendUid());
            DbUtils.asyncHttpClient.post(this, inviteurl, params2, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    if (200 == statusCode) {
                        if ("100".equals(JSON.parseObject(content).get("result"))) {
                            ToastUtil.showToast(DetailAbnormalActivity.this, "请求已发送，等待对方确认");
                        } else {
                            ToastUtil.showToast(DetailAbnormalActivity.this, "请求发送失败");
                        }
                    }
                }
            });

        }

    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered with this listener, and clicking it closes the
        // screen.
        switch (v.getId()) {
            case R.id.add_abnormal_back:
                finish();
                break;
        }
    }

}
