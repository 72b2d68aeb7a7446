/*
 * Shows the result of a gift exchange. The layout gets the gift image and a sentence built from
 * the launching intent's extras, and the close button ends the activity. It reads three extras: a
 * serializable "bean" holding the image address, and the strings "count" and "flowerName".
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.javabean.GiftDetailBean;

/**
 * 兑换成功dialog：兑换的礼品已放入礼品库
 */
public class TributeDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribute_dialog);
        Bundle bundle = getIntent().getExtras();
        // The cast assumes the value stored under "bean" is a GiftDetailBean.GiftDetail. When no
        // bean is present, the image view is left as the layout defines it.
        GiftDetailBean.GiftDetail bean = (GiftDetailBean.GiftDetail) bundle.getSerializable("bean");
        if (bean != null) {
            // If the address fails to load, carnation_bg is shown instead.
            Glide.with(this).load(bean.getImgUrlDetail()).error(R.drawable.carnation_bg).into((ImageView) findViewById(R.id.tributeDia_giftIv));
        }
        ((TextView) findViewById(R.id.tributeDia_contentTv)).setText("您已成功兑换" + bundle.getString("count") + "个"
                + bundle.getString("flowerName") + "，可在礼品库中查看和献礼");
        findViewById(R.id.tributeDia_closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
