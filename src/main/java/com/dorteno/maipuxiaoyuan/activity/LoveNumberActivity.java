/*
 * Shows a student's family contact numbers, lets the user add one, and asks the server to write
 * the list to the student's card. onCreate builds the loading dialog, then initData fetches the
 * saved contacts into the shared list that backs the HorizontalSlideAdapter. The add button opens
 * AddLoveNumberActivity for a result. onActivityResult checks the returned name and phone, then
 * uploadInformention posts the contact and appends the server's copy to the same list. While that
 * list holds at most four entries, it then calls saveToCard with the loading dialog shown.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.HorizontalSlideAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AddLoveNumberBean;
import com.dorteno.maipuxiaoyuan.bean.LoveNumberBean;
import com.dorteno.maipuxiaoyuan.bean.LoveNumberUseBean;
import com.dorteno.maipuxiaoyuan.bean.TelphoneBean;
import com.dorteno.maipuxiaoyuan.dialog.LoadingDialog;
import com.dorteno.maipuxiaoyuan.http.BaseIns;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoveNumberActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout backLayout;//返回键
    private Button lovenumber_btn;
    private ListView listView;
    private LinearLayout add_ll;
    private Intent Add_intent;
    private List<TelphoneBean> mDataList = new ArrayList<TelphoneBean>();
    /**
     * Gets one parsed response appended on each successful fetch; only element 0 is ever read
     * back.
     */
    List<LoveNumberBean> jsonList = new ArrayList<>();
    List<AddLoveNumberBean> dataList = new ArrayList<>();
    /**
     * Rows the list view shows. initData and uploadInformention both append to it, and its size
     * picks the slot number sent with a new contact.
     */
    List<LoveNumberUseBean> list = new ArrayList<>();
    private HorizontalSlideAdapter hSlideAdapter;
    /**
     * Set by onActivityResult and read by uploadInformention, which runs right after them.
     */
    private String name,tel;
    /**
     * Created in onCreate before any request, so every later show and cancel has a dialog to act
     * on.
     */
    private Dialog loadingDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_number);
        loadingDialog = LoadingDialog.getLoadingDialog(this,"保存中...");
        // initData only starts the request. listView, which its callback uses, is assigned by
        // initView on the next line.
        initData();
        initView();
    }

    /**
     * Posts the student id to the contacts URL and, on result "100", copies each returned contact
     * into list and attaches a new adapter.
     */
    private void initData() {
        String url= HttpUrlConfig.EQUIP_GETCONTACTS;
        RequestParams params = new RequestParams();
        // The id is concatenated with an empty string to send it as a text parameter.
        params.put("sid",MyApplication.getStudent().getmId()+"");
        DbUtils.asyncHttpClient.post(this, url, params, new AsyncHttpResponseHandler(){
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error,content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.d("sxx","-------"+content);
                super.onSuccess(statusCode,content);
                if(200==statusCode){
                    JSONObject jsonObject = JSON.parseObject(content);
                    // Only the string "100" in the result field counts as success. Any other value
                    // leaves the list empty and the adapter unset.
                    if ("100".equals(jsonObject.get("result"))){
                        // Re-serialises the parsed object and binds it to LoveNumberBean to get
                        // typed access to its contacts.
                        LoveNumberBean loveNumberBean = (LoveNumberBean) JSON.parseObject(jsonObject.toString(), LoveNumberBean.class);
                        jsonList.add(loveNumberBean);
                        // Reads index 0, the first response stored. If there are no contacts,
                        // hSlideAdapter stays null until uploadInformention creates it.
                        if (jsonList.size()!=0 && jsonList.get(0).getContacts().size() !=0)
                        {
                            for (int i = 0; i < jsonList.get(0).getContacts().size(); i++) {
                                LoveNumberUseBean ldb = new LoveNumberUseBean();
                                ldb.setFamNum(jsonList.get(0).getContacts().get(i).getFamNum());
                                ldb.setId(jsonList.get(0).getContacts().get(i).getId());
                                ldb.setMobile(jsonList.get(0).getContacts().get(i).getMobile());
                                ldb.setName(jsonList.get(0).getContacts().get(i).getName());
                                ldb.setSid(jsonList.get(0).getContacts().get(i).getSid());
                                list.add(ldb);
                            }
                            // The adapter holds the same list instance, so later appends only need
                            // notifyDataSetChanged.
                            hSlideAdapter = new HorizontalSlideAdapter(LoveNumberActivity.this, list);
                            listView.setAdapter(hSlideAdapter);
                        }
                    }
                }
            }
        });


    }
    private void initView() {
        backLayout= (LinearLayout) findViewById(R.id.love_back);
        listView= (ListView) findViewById(R.id.lovenumber_listView);
        add_ll= (LinearLayout) findViewById(R.id.love_add);
        lovenumber_btn= (Button) findViewById(R.id.lovenumber_btn);

        backLayout.setOnClickListener(this);
        add_ll.setOnClickListener(this);
        lovenumber_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.love_back://返回键
                finish();
            break;

            case R.id.love_add://添加
                Add_intent = new Intent(LoveNumberActivity.this,AddLoveNumberActivity.class);
                // Request code 1 is not checked in onActivityResult; only the result code decides
                // what happens.
                startActivityForResult(Add_intent, 1);
                overridePendingTransition(R.anim.down_to_up,R.anim.up_to_down);
            break;

            case R.id.lovenumber_btn:
                // The dialog is shown here, and both callbacks in saveToCard cancel it whatever
                // the outcome.
                loadingDialog.show();
                saveToCard();
            break;
        }
    }

    /**
     * 将数据保存到卡
     */
    private void saveToCard() {
        // Sends the student id with the telephone-book instruction and value "1" to the
        // card-setting URL.
        String url= HttpUrlConfig.CARDSET;
        RequestParams params = new RequestParams();
        params.put("sid",MyApplication.getStudent().getmId()+"");
        params.put("ins", BaseIns.INS_CARD_TELEPHONE_BOOK);
        params.put("val","1");

        DbUtils.asyncHttpClient.post(this, url, params, new AsyncHttpResponseHandler(){
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error,content);
                loadingDialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode,content);
                // Cancelled before the status is checked, so a non-200 response still closes the
                // dialog.
                loadingDialog.cancel();
                Log.d("sxx","----------"+content);
                if(200==statusCode) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    // Result "100" has no visible effect. "102" shows a failure toast, and any
                    // other result is silent.
                    if ("100".equals(jsonObject.get("result"))) {

                    }
                    else if("102".equals(jsonObject.get("result"))){
                        Toast.makeText(LoveNumberActivity.this.getBaseContext(),"保存并发送失败",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Acts only on result code 2. Cancelling the add screen or returning any other code leaves the
     * list unchanged. A code of 2 without extras would fail on data.getExtras().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==2){
            name = (String) data.getExtras().get("name");
            tel = (String) data.getExtras().get("tel");
            // Name and phone are validated here, before any request. A failure shows a toast and
            // sends nothing.
            if (TextUtils.isEmpty(name)){
                Toast.makeText(this,"姓名不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            if(!Utils.isMobileNO(tel)){
                Toast.makeText(this,"手机号格式不对",Toast.LENGTH_SHORT).show();
                return;
            }

            uploadInformention();
        }
    }

    /**
     * Posts the validated name and phone with a slot number. On result "100" it adds the server's
     * stored contact to list and refreshes or creates the adapter.
     */
    private void uploadInformention() {
        String url = HttpUrlConfig.QUIP_SAVECONTACT;
        RequestParams params = new RequestParams();
        params.put("sid", MyApplication.getStudent().getmId()+"");
        params.put("name", name);
        params.put("mobile",tel);
        // The slot is the list size plus one for sizes 0 to 3. For example, two existing contacts
        // send "3", and four or more send "0".
        if (list.size()==0){
            params.put("num", "1");
        }else if (list.size()==1){
            params.put("num","2");
        }else if (list.size()==2){
            params.put("num","3");
        }else if (list.size()==3){
            params.put("num","4");
        }else{
            params.put("num","0");
        }

        DbUtils.asyncHttpClient.post(this, url, params, new AsyncHttpResponseHandler(){
            @Override
            public void onFailure(Throwable error, String content) {
                // Failure is not reported to the user, and the list is left as it was.
                super.onFailure(error,content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode,content);
                Log.d("sxx","----------1"+content);
                if(200==statusCode) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if ("100".equals(jsonObject.get("result"))) {
                        // Each row is built from the server's returned contact, not from name and
                        // tel, so it carries the id and family number the server assigned.
                        AddLoveNumberBean loveNumberBean = (AddLoveNumberBean) JSON.parseObject(jsonObject.toString(), AddLoveNumberBean.class);

                            LoveNumberUseBean lb = new LoveNumberUseBean();
                            lb.setId(loveNumberBean.getContact().getId());
                            lb.setFamNum(loveNumberBean.getContact().getFamNum());
                            lb.setMobile(loveNumberBean.getContact().getMobile());
                            lb.setName(loveNumberBean.getContact().getName());
                            lb.setSid(loveNumberBean.getContact().getSid());
                            list.add(lb);

                            // The adapter is null when the first fetch returned no contacts;
                            // otherwise the list it already holds just needs a refresh.
                            if (hSlideAdapter!=null) {
                                hSlideAdapter.notifyDataSetChanged();
                            }
                            else{
                                hSlideAdapter = new HorizontalSlideAdapter(LoveNumberActivity.this, list);
                                listView.setAdapter(hSlideAdapter);
                            }
                        // Checked after the append, so the card is rewritten for the first through
                        // fourth contacts. When a fifth makes the size 5, no card request is made.
                        if (list.size()<=4){
                            loadingDialog.show();
                            saveToCard();
                        }
                    }
                }
            }
        });

    }

}
