/*
 * Shows the likes and comments that others left on the current student's class-circle posts, taken
 * from the UnReadBean passed in the "data" extra. The screen marks them read on the server as soon
 * as it opens. Tapping a row stores that row in replyTo and opens the reply bar. Sending posts the
 * text against that row's evaluateId with the current account and student ids, then clears and
 * hides the bar when the status is "ok". The list is fixed for the life of the screen: the adapter
 * reads the same list field, and nothing reloads it.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleReplyBean;
import com.dorteno.maipuxiaoyuan.bean.UnReadBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级圈消息: 别人对我的动态的点赞和评论 (extra "data" 为 UnReadBean), 打开即标为已读;
 * 点一条评论后可在下方回复 (回复到那条动态下)
 */
public class CircleMessage extends BaseActivity {
    /**
     * Starts as an empty list, so a missing extra or null data still gives the adapter and the
     * empty-text check a list to read.
     */
    private List<UnReadBean.UnreadData> list = new ArrayList<>();
    private View ll_reply;
    private EditText ed_reply;
    private Button btn_send;
    /**
     * The row that the next reply answers. It is set when an item is clicked and read by
     * sendReply.
     */
    private UnReadBean.UnreadData replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        UnReadBean bean = (UnReadBean) getIntent().getSerializableExtra("data");
        if (bean != null && bean.getData() != null) {
            list = bean.getData();
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The empty text is decided once here, because the list never changes after onCreate.
        findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        ll_reply = findViewById(R.id.ll_reply);
        ed_reply = (EditText) findViewById(R.id.ed_reply);
        btn_send = (Button) findViewById(R.id.btn_send);
        ListView list_view = (ListView) findViewById(R.id.list_view);
        list_view.setAdapter(new MessageAdapter());
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            replyTo = list.get(position);
            ll_reply.setVisibility(View.VISIBLE);
            ed_reply.setHint("回复" + replyTo.getName() + "：");
        });
        btn_send.setOnClickListener(v -> sendReply());
        // The mark-read request is sent every time the screen opens, whether or not the list has
        // items.
        readReply();
    }

    /**
     * 把我的未读回复标为已读
     */
    private void readReply() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getAccount().getmId());
        map.put("type", "2");
        map.put("studentId", MyApplication.getStudent().getmId());
        // The observer overrides nothing, so the response and any error get only MyObserver's
        // default handling.
        HttpUtils.getInstance().readReply(map, new MyObserver<BaseNewBean>() {
        });
    }

    private void sendReply() {
        String content = ed_reply.getText().toString().trim();
        // The text is trimmed first, so input that is only whitespace is refused here.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "回复内容不能为空");
            return;
        }
        // The button is disabled while the request runs so the reply cannot be sent twice. Both
        // onNext and onError enable it again.
        btn_send.setEnabled(false);
        // evaluateId arrives as a string and is parsed here. A value that is not a decimal integer
        // throws before any request is made.
        HttpUtils.getInstance().sendReply(Integer.parseInt(replyTo.getEvaluateId()), content,
                MyApplication.getAccount().getmId(), MyApplication.getStudent().getmId(),
                new MyObserver<ClassCircleReplyBean>(this) {
                    @Override
                    public void onNext(ClassCircleReplyBean bean) {
                        super.onNext(bean);
                        btn_send.setEnabled(true);
                        // Only the exact status "ok" counts as success. Any other status shows the
                        // server's msg and leaves the typed text and the bar in place.
                        if ("ok".equals(bean.getStatus())) {
                            ToastUtil.showToast(CircleMessage.this, "回复成功");
                            ed_reply.setText("");
                            ll_reply.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(CircleMessage.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btn_send.setEnabled(true);
                        ToastUtil.showToast(CircleMessage.this, "回复失败，请稍后再试!");
                    }
                });
    }

    /**
     * Binds rows from the same list field that the click listener reads, so a position maps to the
     * same item in both places.
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(CircleMessage.this, R.layout.item_circle_message, null);
            }
            UnReadBean.UnreadData data = list.get(position);
            // Rows reuse convertView, but each child is looked up again on every bind. Type 1 rows
            // are likes and show a fixed phrase instead of the content. addTime is wrapped in
            // java.util.Date, so it is read as epoch milliseconds and then formatted as yyyy-MM-dd
            // HH:mm.
            Glide.with(CircleMessage.this).load(data.getAvatar()).into((ImageView) convertView.findViewById(R.id.iv_avatar));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(1 == data.getType() ? "赞了你的动态" : data.getContent());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getStringDate(new Date(data.getAddTime()), "yyyy-MM-dd HH:mm"));
            ((TextView) convertView.findViewById(R.id.tv_eva)).setText(data.getEvaContent());
            return convertView;
        }
    }
}
