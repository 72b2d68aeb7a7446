/*
 * Shows the family-number list for one device, identified by an sid read from sid.txt, and lets
 * the user add numbers to it. onCreate sends an asynchronous request for the saved contacts and
 * then binds the views, so the list is filled in later when the response arrives. The add button
 * opens AddLoveNumberActivity for a result. A returned name and valid mobile number are posted to
 * the server. Both the load reply and a successful add reply append to the list field handed to
 * the adapter, then create or refresh that adapter.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.adapter.HorizontalSlideAdapter;
import com.dorteno.maipuxiaoyuan.bean.AddLoveNumberBean;
import com.dorteno.maipuxiaoyuan.bean.LoveNumberBean;
import com.dorteno.maipuxiaoyuan.bean.LoveNumberUseBean;
import com.dorteno.maipuxiaoyuan.bean.TelphoneBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亲情号码
 *
 */
public class LoveNumberActivity extends Activity implements View.OnClickListener{
    private LinearLayout backLayout;
    private LinearLayout add_ll;
    /**
     * Holds the last values returned by AddLoveNumberActivity; uploadInformention reads these
     * fields rather than taking parameters.
     */
    private String tel;
    private String name;
    private Intent Add_intent;
    private ListView listView;

    /**
     * Stays null until a load returns at least one contact or the first add succeeds;
     * uploadInformention checks for this.
     */
    private HorizontalSlideAdapter hSlideAdapter;
    private String sid;
    private List<TelphoneBean> mDataList = new ArrayList<TelphoneBean>();
    /**
     * Receives each parsed load response, but only element 0 is ever read.
     */
    List<LoveNumberBean> jsonList = new ArrayList<LoveNumberBean>();
    List<AddLoveNumberBean> dataList = new ArrayList<AddLoveNumberBean>();
    /**
     * Its size also decides the "num" value sent when adding a contact.
     */
    List<LoveNumberUseBean> list =new ArrayList<LoveNumberUseBean>();// 用来装上传，删除，下载亲情号码的bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_number);

        // The request is asynchronous and its callback runs after onCreate returns, by which time
        // initView has assigned listView.
        initData();
        initView();
    }

    private void initData() {
        try {
            // On IOException sid stays null and the request below is still sent with it.
            sid = FileUtils.read(this, "sid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }

        String url = HttpUrlConfig.EQUIP_GETCONTACTS;
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.d("sxx", "-------" + content);
                super.onSuccess(statusCode, content);

                try {
                    if (200 == statusCode) {
                        JSONObject jsonObject = new JSONObject(content);
                        // get returns the raw JSON value, so this matches only when result is the
                        // string "100"; a numeric 100 would not match and the list stays empty.
                        if ("100".equals(jsonObject.get("result"))) {
                            LoveNumberBean loveNumberBean = JSON.parseObject(
                                    jsonObject.toString(),
                                    LoveNumberBean.class);
                            jsonList.add(loveNumberBean);
                            // The adapter is only created when there is at least one contact;
                            // otherwise the ListView has no adapter until an add succeeds.
                            if (jsonList.size() != 0 && jsonList.get(0).getContacts().size() != 0) {
                                for (
                                        int i = 0; i < jsonList.get(0).getContacts().size(); i++) {
                                    // Copies each contact's fields into a LoveNumberUseBean, the
                                    // type that both this load path and the add path store in
                                    // list.
                                    LoveNumberUseBean loveNumberUseBean = new LoveNumberUseBean();
                                    loveNumberUseBean.setFamNum(jsonList.get(0).getContacts().get(i).getFamNum());
                                    loveNumberUseBean.setId(jsonList.get(0).getContacts().get(i).getId());
                                    loveNumberUseBean.setMobile(jsonList.get(0).getContacts().get(i).getMobile());
                                    loveNumberUseBean.setName(jsonList.get(0).getContacts().get(i).getName());
                                    loveNumberUseBean.setSid(jsonList.get(0).getContacts().get(i).getSid());

                                    list.add(loveNumberUseBean);
                                }
                                hSlideAdapter = new HorizontalSlideAdapter(LoveNumberActivity.this, list);

                                listView.setAdapter(hSlideAdapter);

                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.love_back);
        listView = (ListView) findViewById(R.id.lovenumber_listView);
        add_ll = (LinearLayout) findViewById(R.id.love_add);

        backLayout.setOnClickListener(LoveNumberActivity.this);
        add_ll.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.love_back:
                finish();
                break;

            //添加亲情号码
            case R.id.love_add:
                Add_intent = new Intent(LoveNumberActivity.this, AddLoveNumberActivity.class);

                // Request code 1 is not checked on return; onActivityResult switches on the result
                // code only.
                startActivityForResult(Add_intent, 1);

                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 is handled; any other code, including a cancelled return, does
        // nothing.
        switch (resultCode) {
//            2.这里的resultCode必须和setResult()中的resultCode相同。
            case 2:
                name = (String) data.getExtras().get("name");
                tel = (String) data.getExtras().get("tel");

//                3.提交数据给服务器

                //姓名为空
                if (TextUtils.isEmpty(name)) {
                    // A duration of 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(LoveNumberActivity.this, "姓名不能为空", 0).show();
                    break;
                }

                // The upload happens only when the name is non-empty and this check accepts tel;
                // either failure shows a toast and sends nothing.
                if (Utils.isMobileNO(tel)) {
                    uploadInformention();
                } else {
                    Toast.makeText(LoveNumberActivity.this, "手机号格式不对", 0).show();
                    break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts sid, name and mobile plus a "num" derived from how many contacts are already shown; a
     * "100" reply adds the returned contact to the list.
     */
    private void uploadInformention() {
        String url = HttpUrlConfig.QUIP_SAVECONTACT;
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        params.put("name", name);
        params.put("mobile", tel);
        // num is the current contact count plus one for counts 0 to 3, so with two contacts it is
        // "3"; four or more contacts send "0".
        if (list.size() == 0) {
            params.put("num", "1");
        } else if (list.size() == 1) {
            params.put("num", "2");

        } else if (list.size() == 2) {
            params.put("num", "3");

        } else if (list.size() == 3) {
            params.put("num", "4");

        } else {
            params.put("num", "0");
        }

        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.d("sxx", "----------1" + content);
                if (200 == statusCode) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if ("100".equals(jsonObject.get("result"))) {
                            // The added contact is read from the reply rather than from name and
                            // tel, so the row shows the server's id and famNum.
                            AddLoveNumberBean object = JSON.parseObject(jsonObject.toString(), AddLoveNumberBean.class);
                            LoveNumberUseBean bean = new LoveNumberUseBean();
                            bean.setId(object.getContact().getId());
                            bean.setFamNum(object.getContact().getFamNum());
                            bean.setMobile(object.getContact().getMobile());
                            bean.setName(object.getContact().getName());
                            bean.setSid(object.getContact().getSid());

                            list.add(bean);
                            // When the first load returned no contacts the adapter is still null,
                            // so it is created and attached here instead of refreshed.
                            if (hSlideAdapter != null) {
                                hSlideAdapter.notifyDataSetChanged();
                            } else {
                                hSlideAdapter = new HorizontalSlideAdapter(LoveNumberActivity.this, list);
                                listView.setAdapter(hSlideAdapter);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
