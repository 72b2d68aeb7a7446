/*
 * Loads the URL from the "url" extra into a WebView with JavaScript on, and shows the "title"
 * extra in the header. Links clicked in the page open inside the same WebView. A share button
 * opens the Umeng share panel with the originally passed URL, the title and a bundled logo.
 * Passing "isShow" as false hides that button. Leaving the screen clears the WebView cache,
 * history and find-in-page matches.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorteno.maipuxiaoyuan.R;

public class WebAcitivty extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.homeback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        Intent intent = getIntent();
        // title and loadurl are final because the anonymous share listener captures them.
        final String title= intent.getStringExtra("title");
        ((TextView)findViewById(R.id.title)).setText(title);
        final String loadurl = intent.getStringExtra("url");
        WebSettings settings = webView.getSettings();
        //设置WebView不记住密码
        settings.setSavePassword(false);
        //设置js可用
        settings.setJavaScriptEnabled(true);
        //设置webview 可以加载网页内容
        webView.loadUrl(loadurl);
        //点击网页链接时在当前WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // The default is true, so the share button shows unless the caller explicitly passes
        // false.
        boolean isShow = intent.getBooleanExtra("isShow", true);
        TextView share = findViewById(R.id.share);
        if(!isShow){
            // INVISIBLE rather than GONE keeps the button's space in the header layout.
            share.setVisibility(View.INVISIBLE);
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享事件
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.share_logo);
                UMImage image = new UMImage(WebAcitivty.this, bitmap);
                // The shared link is always the URL first passed in, not the page currently shown
                // after in-page navigation.
                UMWeb umWeb = new UMWeb(loadurl);
                umWeb.setTitle("麦励家长");
                // The share description joins a fixed label with the page title passed in the
                // intent.
                umWeb.setDescription("麦励家长--"+title);
                umWeb.setThumb(image);
                // The panel is limited to the four targets listed here.
                new ShareAction(WebAcitivty.this)
                        .withMedia(umWeb)
                        .setDisplayList(
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE
                        )
                        .open();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 将webview的缓存清理
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearMatches();
    }

    public static void main(String[] args) {
        System.out.println("YOUR_PRIVATE_KEY"
                .length());
    }
}
