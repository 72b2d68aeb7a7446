/*
 * Each checkbox toggle is sent to the card as one setting: the BaseIns instruction code plus "1"
 * or "0" for the new checked state, posted with the sid from sid.txt. The box already shows the
 * new state when the request leaves. Any failure, whether a non-"100" result, unparsable JSON or a
 * network error, flips it back through failed. onCreate does not fetch the current settings, so
 * the boxes start from whatever the layout sets.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.dorteno.maipuxiaoyuan.http.BaseIns;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 接听电话：学生证的来电设置 (陌生来电限制、免提接听)，每次勾选发送到学生证
 */
public class CallActivity extends Activity implements View.OnClickListener {
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        try {
            sid = FileUtils.read(this, "sid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        findViewById(R.id.call_back).setOnClickListener(this);
        findViewById(R.id.call_no_strange).setOnClickListener(this);
        findViewById(R.id.call_hands_free).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_back:
                finish();
                break;
            case R.id.call_no_strange:
                // The cast relies on these two views being CheckBoxes. By the time onClick runs,
                // the click has already flipped the box.
                cardSet((CheckBox) v, BaseIns.INS_CARD_NO_STRANGE);
                break;
            case R.id.call_hands_free:
                cardSet((CheckBox) v, BaseIns.INS_CARD_HANDS_FREE);
                break;
        }
    }

    /** 发送设置；失败时勾选恢复原样 */
    private void cardSet(final CheckBox box, String ins) {
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        params.put("ins", ins);
        // The value is the state after the click: ticking an unticked box sends "1".
        params.put("val", box.isChecked() ? "1" : "0");
        new AsyncHttpClient().post(HttpUrlConfig.CARDSET, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    // Only the string "100" counts as success and returns early. Every other
                    // result, and a JSONException, falls through to failed.
                    if ("100".equals(new JSONObject(content).get("result"))) {
                        ToastUtil.showToast(CallActivity.this, "设置成功");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                failed(box);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                failed(box);
            }
        });
    }

    private void failed(CheckBox box) {
        // Inverting again restores the state from before the click, so a box that failed while
        // being ticked ends up unticked. setChecked does not fire the OnClickListener, so this
        // does not send a new request.
        box.setChecked(!box.isChecked());
        ToastUtil.showToast(this, "设置失败");
    }
}
