/*
 * Shows a terms article. The title extra is both displayed in the header and sent as the "title"
 * parameter of the service-term request. The returned HTML content is rendered into a plain
 * TextView through Html.fromHtml.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.bean.SeriveTermBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 条款文章 (服务条款、隐私条款)，标题由 title 传入，正文取自服务器
 */
public class ArticleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView content = (TextView) findViewById(R.id.tv_content);
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        // MyObserver is given this activity. onError is not overridden here, so request failures
        // are handled only by MyObserver.
        HttpUtils.getInstance().serviceTerm(map, new MyObserver<SeriveTermBean>(this) {
            @Override
            public void onNext(SeriveTermBean bean) {
                // Only status "ok" with non-null data renders. Anything else toasts the server msg
                // and leaves the content view empty.
                if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
                    content.setText(Html.fromHtml(bean.getData().getContent()));
                } else {
                    ToastUtil.showToast(ArticleActivity.this, bean.getMsg());
                }
            }
        });
    }
}
