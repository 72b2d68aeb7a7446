/*
 * Builds the home screen for a parent account. It shows a feature grid whose tiles come from a
 * pipe-separated list saved in kind.txt, and a student card with avatar, name, points, a battery
 * reading, five category star ratings and the latest one or two honor records. It also shows a
 * location line with a weather icon and today's date. onCreateView reads the saved uid and sid,
 * then starts several asynchronous HTTP posts whose callbacks fill fields and views and save text
 * files for other screens. The student request is the hub: its response replaces sid, re-registers
 * the battery receiver, redraws the ratings and re-requests honors and contacts for that sid.
 * Swipes forwarded by MainActivity resend it with flag "prev" or "next", and a reordered grid
 * returns through onActivityResult and is written back to kind.txt.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.AddScoreActivity;
import com.dorteno.maipuxiaoyuan.AddScoreViewActivity;
import com.dorteno.maipuxiaoyuan.activity.BooksActivity;
import com.dorteno.maipuxiaoyuan.CardManageActivity;
import com.dorteno.maipuxiaoyuan.CheckActivity;
import com.dorteno.maipuxiaoyuan.ClassScheduleActivity;
import com.dorteno.maipuxiaoyuan.DifferenceActivity;
import com.dorteno.maipuxiaoyuan.HelpActivity;
import com.dorteno.maipuxiaoyuan.HomeMoreActivity;
import com.dorteno.maipuxiaoyuan.LogonRegisterStudentBound;
import com.dorteno.maipuxiaoyuan.activity.LoveNumberActivity;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.activity.MessageAddressBookActivty;
import com.dorteno.maipuxiaoyuan.PersonalMessageActivity;
import com.dorteno.maipuxiaoyuan.PingjiaActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.Home_Adapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean;
import com.dorteno.maipuxiaoyuan.bean.MessageBean;
import com.dorteno.maipuxiaoyuan.bean.StuParVo;
import com.dorteno.maipuxiaoyuan.bean.WeatherBean;
import com.dorteno.maipuxiaoyuan.custom.GifMovieView;
import com.dorteno.maipuxiaoyuan.gaodemap.GaodeMapActivity;
import com.dorteno.maipuxiaoyuan.homemore.ChannelItem;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//功能主页
public class HomeFragment extends Fragment implements View.OnClickListener, TabHost.TabContentFactory,
        GestureDetector.OnGestureListener, AMapLocationListener {
    /**
     * Root view inflated in onCreateView; every findViewById in initView searches this view, so
     * initView must run after the inflate.
     */
    private View v;
    private GridView home_gridView;
    /**
     * Grid tiles. initData fills it before initView hands this same list to Home_Adapter. It is
     * serialized to HomeMoreActivity, replaced by a copy in onActivityResult, and cleared in
     * onDestroyView so that a recreated view does not add its tiles a second time.
     */
    List<ChannelItem> data = new ArrayList<>();
    private Home_Adapter home_Adapter;
    private Intent intent;
    private LinearLayout home_more, home_meide, home_tijian, home_zhihui, home_wenyu, home_qinlao, location_ll;
    private ImageView add_card, elec_image;
    private LinearLayout linearLayout2;
    private TextView tv_qinlao, tv_oc, tv_wenyu, tv_tijian, tv_zhihui, headside_textView, tv_meide, tv_address, tv_datas;
    private ImageView iv_image;
    private ChannelItem item;
    private TextView userName_tv, achiName_tv;
    private ImageView head_image;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private String cityname;
    /**
     * Last parsed message-count response; inintshare reads its parmsg counts from here.
     */
    MessageBean schoolKaoqinBean;
    /**
     * Unread counts written by inintshare and saved together, in the order sys, cla, job, sch, to
     * messagezong.txt.
     */
    private int sysnoc, jobnoc, clanoc, schnoc;
    private TextView tv_a;
    private TextView integral_tv;
    private ImageView tijianStar_image, meideStar_image, qinlaoStar_image, wenyuStar_image, zhihuiStar_image;
    private ImageView tijianScore_image, meideScore_image, qinlaoScore_image, wenyuScore_image, zhihuiScore_image;
    private TextView tv_fen1, tv_data1, tv_xing1, connect_status, elec_status;
    private ImageView iv_one1, iv_one;
    private TextView tv_fen, tv_data, tv_xing;
    /**
     * Non-null only while registered. initDatas unregisters it before deciding whether to register
     * a new one, and onDestroyView releases it, so a swipe that reloads the student never leaves
     * two receivers active.
     */
    private BatteryReceiver receiver;
    private LinearLayout ll_xingxing;
    /**
     * Raw contents of kind.txt and its pipe-split pieces; initData walks the pieces in order to
     * build one tile per position.
     */
    private String kind;
    private String[] split;
    /**
     * Scores parsed in judgeGif from the student response. They are fields because gifcompelete's
     * network callback runs later and still needs the values from the first set to draw the
     * ratings.
     */
    private int his_moral, his_intel, his_physic, his_culture, his_labour, cur_curmoral, cur_curintel, cur_curphysic,
            cur_curculture, cur_curlabour;
    private AnimationDrawable animationDrawable;
    private ImageView gifIv;
    /**
     * Shared by the three bottom dialogs and the rating animation. Whichever dialog was created
     * last is the one that onClick (up and down buttons) and the animation's delayed runnable
     * dismiss.
     */
    private Dialog dialog;
    private ImageView up_image, down_image;
    private Button cancel_btn, tel_btn;
    private LinearLayout detail_add1;
    private LinearLayout detail_add2;
    private View inflate;
    private TextView tv_zonghe, tv_home;
    private ImageView iv_zonghe, iv_home;
    /**
     * Last successful fix from onLocationChanged; the pair is also handed straight to
     * initWaetherData.
     */
    private double latitude, longitude;
    private ImageView imageViewIv;
    /**
     * Latest honors response from initHttp. onClick reads it again when a detail row is tapped, so
     * both rows refer to the records currently on screen.
     */
    AddScoreActivityMessageBean addscoreactivitymessagebean;
    private View linearLayout1;
    /**
     * Colour values loaded in initView and used to restyle the tab views in the grid's evaluation
     * branch.
     */
    private int selected;
    private int unselected;

    /**
     * Adds nothing beyond the default; all setup runs in onCreateView because it needs the
     * inflated view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. initData must fill data before initView creates the adapter. initView
     * must bind the views before any network callback writes to them. initHttp and the student
     * request read the sid and uid loaded just above.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the framework attaches the returned view to the container
        // itself.
        v = inflater.inflate(R.layout.fragment_home, null);
        // If either read throws, the exception is printed, that field stays null, and the requests
        // below still go out with it.
        try {
            uid = FileUtils.read(getActivity(), "classuid.txt");
            sid = FileUtils.read(getActivity(), "sid.txt");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // intcity starts location only; its result arrives later through onLocationChanged, after
        // initView has bound tv_address and iv_image.
        initData();
        intcity();
        initDatas();
        initView();
        // Four independent posts start here: message counts, honors for the saved sid, and, from
        // the three-argument initDatas, the student record. Their callbacks can finish in any
        // order.
        inithttp();
        initHttp(sid);
        // The empty flag is what separates this first load from the "prev" and "next" values that
        // flingLeft and flingRight send for the same request.
        flag = "";
        initDatas(sid, uid, flag);
        // The detector calls back into this fragment's OnGestureListener methods. MainActivity
        // feeds it raw touch events through the registered listener, and onDestroyView must
        // unregister the same instance.
        GestureDetector mGestureDetector = new GestureDetector(getActivity(), this);//构造手势监听器
        myOnTouchListener = new MainActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                boolean result = mGestureDetector.onTouchEvent(ev);//view的onTouchEvent
                return result;
            }
        };
        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);//添加手势触摸监听器
        return v;
    }

    /**
     * Creates a location client with this fragment as listener, sets high-accuracy mode, and
     * starts it. Each fix, or each error, is delivered to onLocationChanged.
     */
    private void intcity() {
        //初始化AMapLocationClient，并设置监听。
        AMapLocationClient mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();

        mlocationClient.setLocationListener(this);
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(100000000);

//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    /**
     * Only the default behaviour; the receiver and the touch listener are released in
     * onDestroyView instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the given sid with rows "2" to fetch recent honor records. The body is handed to
     * inintsharemessage only when its "result" value is the JSON string "100"; a numeric 100 would
     * come back as an Integer and fail the equals check.
     */
    private void initHttp(String stuid) {
        String url = HttpUrlConfig.CLASttt;
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("sid", stuid);
        params.put("rows", "2");
        Log.d("wcvomcoa", "--------" + stuid);

        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // A body that is not JSON, or lacks "result", throws JSONException. The exception
                // is printed and the honor rows keep whatever they showed before.
                try {
                    if ("100".equals(new JSONObject(content).get("result"))) {
                        inintsharemessage(content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the honors response with Gson and lays out two rows. With zero records the whole
     * strip is hidden. With one record, row 1 is filled and row 2 hidden. With two records, row 1
     * shows honors[0] and row 2 shows honors[1]. With three or more records, both rows end up
     * hidden, because the size==2 block is the only place row 2 is shown.
     */
    protected void inintsharemessage(String content) {

        Gson gson = new Gson();
        addscoreactivitymessagebean = gson.fromJson(content, AddScoreActivityMessageBean.class);

        // A null bean or an empty list hides the strip and skips every row update, so the old text
        // in the row views stays untouched but invisible.
        if (addscoreactivitymessagebean == null || addscoreactivitymessagebean.honors.size() == 0) {
            ll_xingxing.setVisibility(View.GONE);

        } else {
            ll_xingxing.setVisibility(View.VISIBLE);

            // Single record: only row 1 is visible. The "" concatenation turns a numeric point or
            // a null date into text.
            if (addscoreactivitymessagebean.honors.size() == 1) {
                detail_add1.setVisibility(View.VISIBLE);
                detail_add2.setVisibility(View.GONE);
                tv_fen1.setText(addscoreactivitymessagebean.honors.get(0).getPoint() + "");

                tv_data1.setText(addscoreactivitymessagebean.honors.get(0).getAddDateTime() + "");
                if (addscoreactivitymessagebean.honors.get(0).getSubTypeName() != null) {
                    tv_xing1.setText(addscoreactivitymessagebean.honors.get(0).getSubTypeName() + "");
                }
                // The type code picks the icon: 1000 meide, 2000 zhihui, 3000 tijian, 4000 wenyu,
                // and any other value qinlao. The same mapping is repeated for both rows below.
                if (addscoreactivitymessagebean.honors.get(0).getType() == 1000) {
                    iv_one1.setBackgroundResource(R.drawable.meide_access);
                } else if (addscoreactivitymessagebean.honors.get(0).getType() == 2000) {
                    iv_one1.setBackgroundResource(R.drawable.zhihui_access);
                } else if (addscoreactivitymessagebean.honors.get(0).getType() == 3000) {
                    iv_one1.setBackgroundResource(R.drawable.tijian_access);
                } else if (addscoreactivitymessagebean.honors.get(0).getType() == 4000) {
                    iv_one1.setBackgroundResource(R.drawable.wenyu_access);
                } else {
                    iv_one1.setBackgroundResource(R.drawable.qinlao_access);
                }
            } else {
                // Two or more records reach here. Both rows are first hidden, and the size==2
                // block right after re-shows them; the inner size==1 test cannot match on this
                // path.
                detail_add1.setVisibility(View.GONE);
                if (addscoreactivitymessagebean.honors.size() == 1) {
                    detail_add2.setVisibility(View.GONE);
                } else {

                    detail_add2.setVisibility(View.GONE);
                }

            }
            // Example: size 2 shows both rows; size 3 falls to the else branch and hides row 2,
            // while row 1 is still hidden from the branch above.
            if (addscoreactivitymessagebean.honors.size() == 2) {
                detail_add2.setVisibility(View.VISIBLE);
                detail_add1.setVisibility(View.VISIBLE);
                if (addscoreactivitymessagebean.honors.size() == 2) {
                    tv_fen1.setText(addscoreactivitymessagebean.honors.get(0).getPoint() + "");

                    tv_data1.setText(addscoreactivitymessagebean.honors.get(0).getAddDateTime() + "");
                    if (addscoreactivitymessagebean.honors.get(0).getSubTypeName() != null) {
                        tv_xing1.setText(addscoreactivitymessagebean.honors.get(0).getSubTypeName() + "");
                    }
                    if (addscoreactivitymessagebean.honors.get(0).getType() == 1000) {
                        iv_one1.setBackgroundResource(R.drawable.meide_access);
                    } else if (addscoreactivitymessagebean.honors.get(0).getType() == 2000) {
                        iv_one1.setBackgroundResource(R.drawable.zhihui_access);
                    } else if (addscoreactivitymessagebean.honors.get(0).getType() == 3000) {
                        iv_one1.setBackgroundResource(R.drawable.tijian_access);
                    } else if (addscoreactivitymessagebean.honors.get(0).getType() == 4000) {
                        iv_one1.setBackgroundResource(R.drawable.wenyu_access);
                    } else {
                        iv_one1.setBackgroundResource(R.drawable.qinlao_access);
                    }

                    // Row 2 mirrors row 1 but reads index 1 and writes tv_fen, tv_data, tv_xing
                    // and iv_one.
                    tv_fen.setText(addscoreactivitymessagebean.honors.get(1).getPoint() + "");
                    tv_data.setText(addscoreactivitymessagebean.honors.get(1).getAddDateTime() + "");
                    if (addscoreactivitymessagebean.honors.get(1).getSubTypeName() != null) {
                        tv_xing.setText(addscoreactivitymessagebean.honors.get(1).getSubTypeName() + "");
                    }
                    if (addscoreactivitymessagebean.honors.get(1).getType() == 1000) {
                        iv_one.setBackgroundResource(R.drawable.meide_access);
                    } else if (addscoreactivitymessagebean.honors.get(1).getType() == 2000) {
                        iv_one.setBackgroundResource(R.drawable.zhihui_access);
                    } else if (addscoreactivitymessagebean.honors.get(1).getType() == 3000) {
                        iv_one.setBackgroundResource(R.drawable.tijian_access);
                    } else if (addscoreactivitymessagebean.honors.get(1).getType() == 4000) {
                        iv_one.setBackgroundResource(R.drawable.wenyu_access);
                    } else {
                        iv_one.setBackgroundResource(R.drawable.qinlao_access);
                    }
                }
            } else {
                detail_add2.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Location callback. An error code of 0 is a good fix: the address line is rebuilt, the city
     * and coordinates are stored, and the weather is requested. Any other code is only logged, and
     * a null location is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                String scountry = amapLocation.getProvince();//省份

                String scity = amapLocation.getCity();//城市

                String sproName = amapLocation.getDistrict();//区

                String sroad = amapLocation.getStreet();//街道

                String sstreetnum = amapLocation.getStreetNum();//门牌号

                float sprecision = amapLocation.getAccuracy();

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间

                // cityname, latitude and longitude are overwritten on every good fix.
                cityname = scity;
                latitude = amapLocation.getLatitude();

                longitude = amapLocation.getLongitude();
                // Plain string concatenation, so a null part such as a missing street number
                // appears as the text "null" in the address.
                String saddress = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict()
                        + amapLocation.getStreet() + amapLocation.getStreetNum();//地址

                tv_address.setText(saddress);
                Log.d("sqqqqqq", "----" + saddress);

                // Longitude is passed first, so the weather query's location value reads
                // longitude,latitude.
                initWaetherData(longitude, latitude);//获取天气
            } else {
//定位失败,可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }


    }

    /**
     * Options object built and applied in intcity; no other code shown here reads it.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Requests weather for the coordinates as "location=first,second" with JSON output, through a
     * POST with no body parameters. On a 200 response it sets the temperature text, the weather
     * icon and today's date.
     */
    private void initWaetherData(double latitude2, double longitude2) {
        String weatherUrl = HttpUrlConfig.WEATHER + "?location=" + latitude2 + "," + longitude2 + "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE";
        RequestParams params = new RequestParams();
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(weatherUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // Only a 200 status is parsed; other statuses leave the weather views as they
                // were.
                if (200 == statusCode) {
                    Gson gson = new Gson();
                    WeatherBean weatherbean = gson.fromJson(content, WeatherBean.class);
                    // A status other than "success" skips the temperature and icon but still falls
                    // through to the date label below.
                    if (weatherbean.getStatus().equals("success")) {//获取数据是否正确
                        String date = weatherbean.getResults().get(0).getWeather_data().get(0).getDate();

                        // The label keeps the text after the full-width colon with ")" removed;
                        // for a value "abc：25℃)" it shows "25℃". A date without that colon has no
                        // index 1 and throws.
                        String[] arrdate = date.split("：");
                        arrdate[1] = arrdate[1].replace(")", "");
                        tv_oc.setText(arrdate[1]);

                        // Daytime here means hours 7 through 17, since the test is hour > 6 and
                        // hour < 18. At 18:00 the night icon is used; at 06:59 the hour is 6, so
                        // it is also night.
                        Time t = new Time();
                        t.setToNow();

                        int hour = t.hour; // 24小时
                        Log.d("wwwqqqqq", "-----------" + hour);
                        String weath = weatherbean.getResults().get(0).getWeather_data().get(0).getWeather();
                        // Independent exact-match checks on the weather description. A description
                        // not listed leaves the previous icon in place. Several rain and snow
                        // entries use the same icon for day and night.
                        if (weath.equals("晴")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_sunnyday3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_nsunnyday3x);
                            }
                        }
                        if (weath.equals("阴")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_cloud3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_ncleartovercast3x);
                            }
                        }
                        if (weath.equals("多云")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_cloud3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_ncleartovercast3x);
                            }
                        }
                        if (weath.equals("雨")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_smallrain3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_smallrain3x);
                            }
                        }

                        if (weath.equals("雪")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_smallsnow3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_smallsnow3x);
                            }
                        }

                        if (weath.equals("大雨转晴")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_showerrain3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_nshowerrain);
                            }
                        }
                        if (weath.equals("阴转晴")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_cloud3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_ncleartoovercast3x);
                            }
                        }
                        if (weath.equals("晴转多云")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_cloud3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_ncleartoovercast3x);
                            }
                        }
                        if (weath.equals("雨加雪")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_rainandsnowx);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_rainandsnowx);
                            }
                        }
                        if (weath.equals("阵雨")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_showerrain3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_nshowerrain);
                            }
                        }
                        if (weath.equals("雷阵雨")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_thunder3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_nthunder3x);
                            }
                        }

                        if (weath.equals("中雨")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_middlerain3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_middlerain3x);
                            }
                        }
                        if (weath.equals("小雨")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_smallrain3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_smallrain3x);
                            }
                        }
                        if (weath.equals("大雨")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.wdayu3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.wdayu3x);
                            }
                        }
                        if (weath.equals("中雪")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_snowshower3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_snowshower3x);
                            }
                        }
                        if (weath.equals("大雪")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.wdaxue3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.wdaxue3x);
                            }
                        }

                        if (weath.equals("雷阵雨转多云")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_thunderraintocloud3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_thunderraintocloud3x);
                            }
                        }
                        if (weath.equals("阴转多云")) {
                            if (hour < 18 && hour > 6) {
                                iv_image.setBackgroundResource(R.drawable.w_cloud3x);
                            } else {
                                iv_image.setBackgroundResource(R.drawable.w_ncleartovercast3x);
                            }
                        }
                    }
                    // The date shown comes from the device clock in yyyy-MM-dd form, not from the
                    // response, and is set on any 200 response.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    String str = formatter.format(curDate);
                    tv_datas.setText(str);
                }
            }
        });
    }

    /**
     * Recreated empty by each student request and given at most one entry. Index 0 is what
     * judgeGif, the grid click handler and onClick read, so it is empty until the first successful
     * response.
     */
    List<StuParVo> studentList;

    /**
     * Posts sid, uid and flag to fetch one student. On a "100" result it saves profile fields to
     * private files, updates the card views, picks the battery source, draws the ratings, and
     * re-requests honors and contacts with the sid from the response. The same method serves the
     * first load (flag "") and the swipe loads ("prev", "next").
     */
    private void initDatas(String sid2, String uid2, String flag2) {
        studentList = new ArrayList<>();
        String url = HttpUrlConfig.STUDENTMESSAGE;

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("sid", sid2);
        params.put("uid", uid2);
        params.put("flag", flag2);

        Log.d("home_uid", "-------" + uid2);
        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Log.d("sddddd", "----失败");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.d("sddddd", "----" + content);
                try {
                    // The status must be 200 and the JSON "result" must be the string "100". The
                    // "student" object is then mapped by fastjson into StuParVo.
                    if (200 == statusCode) {
                        JSONObject jsonObject = new JSONObject(content);

                        if ("100".equals(jsonObject.get("result"))) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("student");
                            StuParVo stuParVo = JSON.parseObject(jsonObject2.toString(), StuParVo.class);

                            // A missing mapping becomes a blank StuParVo, so index 0 exists,
                            // though its getters may return null.
                            if (stuParVo == null) {
                                stuParVo = new StuParVo();
                            }
                            studentList.add(stuParVo);
                            // The avatar path and type go through this class's save method; the
                            // other values use FileUtils.save. Both write to the app's private
                            // files.
                            String atavar = studentList.get(0).getAvatar();
                            save(atavar, "atavar.txt");
                            String type = studentList.get(0).getType() + "";
                            save(type, "type.txt");
                            // The response's sid replaces the field and sid.txt. Later swipes,
                            // honors and contacts therefore follow the student now shown rather
                            // than the one read at start-up.
                            sid = studentList.get(0).getSid().toString();

                            FileUtils.save(getActivity(), sid, "sid.txt");
                            MyApplication.selectStudent(sid);

                            FileUtils.save(getActivity(), studentList.get(0).getParName(), "parentName.txt");
                            FileUtils.save(getActivity(), studentList.get(0).getRelate().toString(), "PersonalRelate.txt");


                            // Blank QQ and Weixin values are saved as empty strings. This
                            // overwrites what an earlier student left in QQName.txt and
                            // WXname.txt.
                            if (!TextUtils.isEmpty(studentList.get(0).getQq())) {
                                FileUtils.save(getActivity(), studentList.get(0).getQq(), "QQName.txt");
                            } else {
                                FileUtils.save(getActivity(), "", "QQName.txt");
                            }
                            if (!TextUtils.isEmpty(studentList.get(0).getWeixin())) {
                                FileUtils.save(getActivity(), studentList.get(0).getWeixin(), "WXname.txt");
                            } else {
                                FileUtils.save(getActivity(), "", "WXname.txt");
                            }

                            // A sex value of "0" is saved as 男 and any other non-empty value as 女.
                            // An empty value leaves childSex.txt unchanged.
                            if (!TextUtils.isEmpty(studentList.get(0).getSex().toString())) {
                                if ("0".equals(studentList.get(0).getSex().toString())) {
                                    FileUtils.save(getActivity(), "男", "childSex.txt");
                                } else {
                                    FileUtils.save(getActivity(), "女", "childSex.txt");
                                }
                            }

                            if (!TextUtils.isEmpty(studentList.get(0).getUserName())) {
                                userName_tv.setText(studentList.get(0).getUserName());
                            } else {
                                userName_tv.setText("");
                            }
                            if (!TextUtils.isEmpty(studentList.get(0).getAchiName())) {
                                achiName_tv.setText(studentList.get(0).getAchiName());
                            } else {
                                achiName_tv.setText("");
                            }
                            // The avatar is a path relative to BASE_URL; Picasso loads it
                            // asynchronously into head_image.
                            Picasso.with(getContext()).load(HttpUrlConfig.BASE_URL + studentList.get(0).getAvatar()).into(head_image);

                            // Releasing the previous receiver first keeps a single registration
                            // across repeated loads. Type "0" then reads the phone's own battery
                            // through broadcasts; any other type shows the elec value from the
                            // response via judgeElec.
                            if (receiver != null) {
                                getActivity().unregisterReceiver(receiver);
                                receiver = null;
                            }
                            if ("0".equals(studentList.get(0).getType().toString())) {
                                receiver = new BatteryReceiver();
                                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                                getActivity().registerReceiver(receiver, filter);
                            } else {
                                judgeElec(studentList.get(0).getElec().toString());
                            }
                            // judgeGif may open the rating animation dialog; the integral text is
                            // set right after, whether or not the dialog is showing.
                            judgeGif(sid);

                            integral_tv.setText(studentList.get(0).getIntegral().toString());

                            // Runs after sid was replaced, so honors and the teacher contact list
                            // are fetched for the student just loaded.
                            initHttp(sid);
                            initDatas();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Parses the two sets of five category scores from studentList[0]. If every category's
     * hundreds digit is the same in both sets, the ratings are drawn at once. Otherwise a
     * full-screen animation dialog is shown; tapping it plays a GIF, and 580 ms later the dialog
     * closes and gifcompelete syncs with the server before drawing.
     */
    private void judgeGif(final String sid) {
        his_moral = Integer.parseInt(studentList.get(0).getMoral().toString());
        his_intel = Integer.parseInt(studentList.get(0).getIntel().toString());
        his_physic = Integer.parseInt(studentList.get(0).getPhysic().toString());
        his_culture = Integer.parseInt(studentList.get(0).getCulture().toString());
        his_labour = Integer.parseInt(studentList.get(0).getLabour().toString());

        cur_curmoral = Integer.parseInt(studentList.get(0).getCurMoral().toString());
        cur_curintel = Integer.parseInt(studentList.get(0).getCurIntel().toString());
        cur_curphysic = Integer.parseInt(studentList.get(0).getCurPhysic().toString());
        cur_curculture = Integer.parseInt(studentList.get(0).getCurCulture().toString());
        cur_curlabour = Integer.parseInt(studentList.get(0).getCurLabour().toString());

        // Compares star levels, not raw scores. Example: Moral 345 and CurMoral 310 both give 3,
        // so this category matches. Moral 345 and CurMoral 290 give 3 and 2, which sends control
        // to the animation branch.
        if (his_moral / 100 - cur_curmoral / 100 == 0 && his_intel / 100 - cur_curintel / 100 == 0 && his_physic / 100
                - cur_curphysic / 100 == 0 && his_culture / 100 - cur_curculture / 100 == 0 && his_labour / 100
                - cur_curlabour / 100 == 0) {

            // R.drawable.star_0 为星级图片资源的起始 id
            meideStar_image.setBackgroundResource(his_moral / 100 + R.drawable.star_0);
            zhihuiStar_image.setBackgroundResource(his_intel / 100 + R.drawable.star_0);
            tijianStar_image.setBackgroundResource(his_physic / 100 + R.drawable.star_0);
            wenyuStar_image.setBackgroundResource(his_culture / 100 + R.drawable.star_0);
            qinlaoStar_image.setBackgroundResource(his_labour / 100 + R.drawable.star_0);

            // The remainder picks the score image. For 345, 345 % 100 = 45 selects image[45],
            // while the star view gets offset 3. The array has 100 entries, covering remainders 0
            // through 99.
            meideScore_image.setBackgroundResource(image[his_moral % 100]);
            zhihuiScore_image.setBackgroundResource(image[his_intel % 100]);
            tijianScore_image.setBackgroundResource(image[his_physic % 100]);
            wenyuScore_image.setBackgroundResource(image[his_culture % 100]);
            qinlaoScore_image.setBackgroundResource(image[his_labour % 100]);
        } else {
            // The animation view is inflated fresh each time, and the dialog is stored in the
            // shared dialog field so the delayed runnable can dismiss it.
            View view = getActivity().getLayoutInflater().inflate(R.layout.home_animation, null);

            imageViewIv = (ImageView) view.findViewById(R.id.animationIv);
            final GifMovieView gif1 = (GifMovieView) view.findViewById(R.id.gif1);
            gif1.setMovieResource(R.drawable.anim);

            dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
            dialog.setContentView(view, new ViewGroup.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                    android.app.ActionBar.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是设置dialog显示的位置,在屏幕底部
            wl.x = 0;
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            // 设置dialog的宽度为当前手机屏幕的宽度
            wl.width = android.app.ActionBar.LayoutParams.MATCH_PARENT;
            wl.height = android.app.ActionBar.LayoutParams.MATCH_PARENT;
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // The frame animation is started after show(). Tapping it hides the frames and reveals
            // the GIF view inflated with it.
            imageViewIv.setImageResource(R.drawable.home_animation);
            animationDrawable = (AnimationDrawable) imageViewIv.getDrawable();
            animationDrawable.start();
            imageViewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageViewIv.setVisibility(View.GONE);
                    gif1.setVisibility(View.VISIBLE);
                    // The Handler is created on the click's thread, so the dismissal and the sync
                    // request run there 580 ms after the tap.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            HomeFragment.this.dialog.dismiss();
                            gifcompelete(sid);
                        }
                    }, 580);

                }
            });
        }
    }

    /**
     * Does nothing for a null sid. Otherwise it posts the sid to the sync endpoint. Only on a 200
     * status with "result" equal to "100" does it draw the stars and scores, from the first score
     * set that judgeGif stored. On failure the rating images stay unset.
     */
    private void gifcompelete(String sid) {

        if (sid != null) {
            String url = HttpUrlConfig.SYNSTUDTALLY;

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
                    super.onSuccess(statusCode, content);
                    if (200 == statusCode) {
                        try {
                            if ("100".equals(new JSONObject(content).get("result"))) {
                                meideStar_image.setBackgroundResource(his_moral / 100 + R.drawable.star_0);
                                zhihuiStar_image.setBackgroundResource(his_intel / 100 + R.drawable.star_0);
                                tijianStar_image.setBackgroundResource(his_physic / 100 + R.drawable.star_0);
                                wenyuStar_image.setBackgroundResource(his_culture / 100 + R.drawable.star_0);
                                qinlaoStar_image.setBackgroundResource(his_labour / 100 + R.drawable.star_0);

                                meideScore_image.setBackgroundResource(image[his_moral % 100]);
                                zhihuiScore_image.setBackgroundResource(image[his_intel % 100]);
                                tijianScore_image.setBackgroundResource(image[his_physic % 100]);
                                wenyuScore_image.setBackgroundResource(image[his_culture % 100]);
                                qinlaoScore_image.setBackgroundResource(image[his_labour % 100]);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps a battery percentage to an icon and a status text. Zero or below shows elec0 with
     * "通讯中断". Values 1 to 100 show "通讯连接", the number, and the icon of their range. Most ranges
     * are 5 wide; 30–39, 40–49, 70–79 and 80–89 are 10 wide. Example: 37 gives elec30 and 45 gives
     * elec40. Above 100, only the connection text changes.
     */
    private void judgeElec(String string) {
        // A non-numeric string throws NumberFormatException to the caller. From initDatas it ends
        // in that response's catch; BatteryReceiver always passes digits.
        int elecData = Integer.parseInt(string);
        if (elecData <= 0) {
            elec_image.setBackgroundResource(R.drawable.elec0);
            elec_status.setText(elecData + "");
            connect_status.setText("通讯中断");
        } else {
            connect_status.setText("通讯连接");
            if (elecData > 0 && elecData < 5) {
                elec_image.setBackgroundResource(R.drawable.elec0);
                elec_status.setText(elecData + "");
            } else if (elecData >= 5 && elecData < 10) {
                elec_image.setBackgroundResource(R.drawable.elec5);
                elec_status.setText(elecData + "");
            } else if (elecData >= 10 && elecData < 15) {
                elec_image.setBackgroundResource(R.drawable.elec10);
                elec_status.setText(elecData + "");
            } else if (elecData >= 15 && elecData < 20) {
                elec_image.setBackgroundResource(R.drawable.elec15);
                elec_status.setText(elecData + "");
            } else if (elecData >= 20 && elecData < 25) {
                elec_image.setBackgroundResource(R.drawable.elec20);
                elec_status.setText(elecData + "");
            } else if (elecData >= 25 && elecData < 30) {
                elec_image.setBackgroundResource(R.drawable.elec25);
                elec_status.setText(elecData + "");
            } else if (elecData >= 30 && elecData < 40) {
                elec_image.setBackgroundResource(R.drawable.elec30);
                elec_status.setText(elecData + "");
            } else if (elecData >= 40 && elecData < 50) {
                elec_image.setBackgroundResource(R.drawable.elec40);
                elec_status.setText(elecData + "");
            } else if (elecData >= 50 && elecData < 55) {
                elec_image.setBackgroundResource(R.drawable.elec50);
                elec_status.setText(elecData + "");
            } else if (elecData >= 55 && elecData < 60) {
                elec_image.setBackgroundResource(R.drawable.elec55);
                elec_status.setText(elecData + "");
            } else if (elecData >= 60 && elecData < 65) {
                elec_image.setBackgroundResource(R.drawable.elec60);
                elec_status.setText(elecData + "");
            } else if (elecData >= 65 && elecData < 70) {
                elec_image.setBackgroundResource(R.drawable.elec65);
                elec_status.setText(elecData + "");
            } else if (elecData >= 70 && elecData < 80) {
                elec_image.setBackgroundResource(R.drawable.elec70);
                elec_status.setText(elecData + "");
            } else if (elecData >= 80 && elecData < 90) {
                elec_image.setBackgroundResource(R.drawable.elec80);
                elec_status.setText(elecData + "");
            } else if (elecData >= 90 && elecData < 95) {
                elec_image.setBackgroundResource(R.drawable.elec90);
                elec_status.setText(elecData + "");
            } else if (elecData >= 95 && elecData < 100) {
                elec_image.setBackgroundResource(R.drawable.elec95);
                elec_status.setText(elecData + "");
            } else if (elecData == 100) {
                elec_image.setBackgroundResource(R.drawable.elec100);
                elec_status.setText(elecData + "");
            }
        }
    }

    /**
     * Turns kind.txt into grid tiles: each pipe-separated name becomes a ChannelItem with id
     * position+1 and the icon for that name. The names must be spelled exactly as in the grid
     * click switch for a tap to do anything. The branches for positions 0 through 13 are
     * identical, so only the position number differs between tiles.
     */
    private void initData() {
        Log.d("sxxx", "------------a");
        try {
            kind = FileUtils.read(getActivity(), "kind.txt");
            // String.split takes a regex, so the pipe is escaped. An unescaped "|" would match the
            // empty string and split between every character. A trailing pipe yields no extra
            // empty piece, since split drops trailing empty strings.
            split = kind.split("\\|");
            Log.d("sxxx", "------------b");
            // Positions above 13 match no branch, so no new ChannelItem is built for them.
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 1) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 2) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 3) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 4) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 5) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 6) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 7) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 8) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 9) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 10) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 11) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 12) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                } else if (i == 13) {
                    if (split[i].equals("GPS定位")) {
                        item = new ChannelItem(i + 1, "GPS定位", R.drawable.home_location1);
                    } else if (split[i].equals("远程聆听")) {
                        item = new ChannelItem(i + 1, "远程聆听", R.drawable.home_listen);
                    } else if (split[i].equals("考勤")) {
                        item = new ChannelItem(i + 1, "考勤", R.drawable.home_attendance);
                    } else if (split[i].equals("课程表")) {
                        item = new ChannelItem(i + 1, "课程表", R.drawable.home_schedule);
                    } else if (split[i].equals("作业")) {
                        item = new ChannelItem(i + 1, "作业", R.drawable.home_work);
                    } else if (split[i].equals("学生证管理")) {
                        item = new ChannelItem(i + 1, "学生证管理", R.drawable.home_studentcard);
                    } else if (split[i].equals("一键呼叫")) {
                        item = new ChannelItem(i + 1, "一键呼叫", R.drawable.home_call);
                    } else if (split[i].equals("评星详情")) {
                        item = new ChannelItem(i + 1, "评星详情", R.drawable.home_detail);
                    } else if (split[i].equals("通讯录")) {
                        item = new ChannelItem(i + 1, "通讯录", R.drawable.home_message);
                    } else if (split[i].equals("远程遥控")) {
                        item = new ChannelItem(i + 1, "远程遥控", R.drawable.home_distance);
                    } else if (split[i].equals("综合素质评价")) {
                        item = new ChannelItem(i + 1, "综合素质评价", R.drawable.home_access);
                    } else if (split[i].equals("评星解读")) {
                        item = new ChannelItem(i + 1, "评星解读", R.drawable.home_unscramble);
                    } else if (split[i].equals("帮助与反馈")) {
                        item = new ChannelItem(i + 1, "帮助与反馈", R.drawable.home_help);
                    } else if (split[i].equals("学生证通讯录")) {
                        item = new ChannelItem(i + 1, "学生证通讯录", R.drawable.card_tongxun);
                    }
                }
                // Runs once per position and adds the current value of the shared item field.
                data.add(item);
            }
            // The add tile always comes last with id 15 and an empty name. Its empty name matches
            // no case in the click switch, so tapping it falls to default. It is skipped if an
            // exception stopped the loop above.
            ChannelItem item2 = new ChannelItem(15, "", R.drawable.home_add);
            data.add(item2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds every view used by the callbacks, registers this fragment as the click listener for
     * the fixed views, and attaches the grid adapter and its item-click switch. It must run before
     * any network callback touches these fields.
     */
    private void initView() {
        // Seeds messagezong.txt with zero counts in the same "a|b|c|d|" form that inintshare
        // writes. Readers see zeros until the count request succeeds and overwrites it.
        String arrnumber = "0" + "|" + "0" + "|" + "0" + "|" + "0" + "|";
        FileUtils.save(getContext(), arrnumber, "messagezong.txt");
        home_gridView = (GridView) v.findViewById(R.id.home_gridView);
        home_more = (LinearLayout) v.findViewById(R.id.home_more);
        home_meide = (LinearLayout) v.findViewById(R.id.home_meide);
        ll_xingxing = (LinearLayout) v.findViewById(R.id.ll_xingxing);
        home_qinlao = (LinearLayout) v.findViewById(R.id.home_qinlao);
        home_tijian = (LinearLayout) v.findViewById(R.id.home_tijian);
        home_wenyu = (LinearLayout) v.findViewById(R.id.home_wenyu);
        home_zhihui = (LinearLayout) v.findViewById(R.id.home_zhihui);
        add_card = (ImageView) v.findViewById(R.id.imageView3);
        detail_add1 = (LinearLayout) v.findViewById(R.id.home_detail1);
        linearLayout2 = (LinearLayout) v.findViewById(R.id.linearLayout2);
        detail_add2 = (LinearLayout) v.findViewById(R.id.home_detail2);
        headside_textView = (TextView) v.findViewById(R.id.textView4);
        linearLayout1 = v.findViewById(R.id.linearLayout1);
        tv_address = (TextView) v.findViewById(R.id.tv_address);
        tv_qinlao = (TextView) v.findViewById(R.id.tv_qinlao);
        tv_oc = (TextView) v.findViewById(R.id.tv_oc);
        tv_wenyu = (TextView) v.findViewById(R.id.tv_wenyu);
        tv_tijian = (TextView) v.findViewById(R.id.tv_tijian);
        tv_zhihui = (TextView) v.findViewById(R.id.tv_zhihui);
        tv_meide = (TextView) v.findViewById(R.id.tv_meide);
        tv_datas = (TextView) v.findViewById(R.id.tv_datas);
        userName_tv = (TextView) v.findViewById(R.id.textView2);
        achiName_tv = (TextView) v.findViewById(R.id.textView3);
        head_image = (ImageView) v.findViewById(R.id.imageView1);
        integral_tv = (TextView) v.findViewById(R.id.integral_tv);
        connect_status = (TextView) v.findViewById(R.id.connect_status);

        elec_status = (TextView) v.findViewById(R.id.elec_status);
        tv_fen = (TextView) v.findViewById(R.id.tv_fen);
        tv_data = (TextView) v.findViewById(R.id.tv_data);
        tv_xing = (TextView) v.findViewById(R.id.tv_xing);
        iv_one = (ImageView) v.findViewById(R.id.iv_one);
        iv_image = (ImageView) v.findViewById(R.id.iv_image);
        tv_fen1 = (TextView) v.findViewById(R.id.tv_fen1);
        tv_data1 = (TextView) v.findViewById(R.id.tv_data1);
        tv_xing1 = (TextView) v.findViewById(R.id.tv_xing1);
        iv_one1 = (ImageView) v.findViewById(R.id.iv_one1);
        elec_image = (ImageView) v.findViewById(R.id.elec_image);

        meideStar_image = (ImageView) v.findViewById(R.id.meideStar_image);
        zhihuiStar_image = (ImageView) v.findViewById(R.id.zhihuiStar_image);
        tijianStar_image = (ImageView) v.findViewById(R.id.tijianStar_image);
        wenyuStar_image = (ImageView) v.findViewById(R.id.wenyuStar_image);
        qinlaoStar_image = (ImageView) v.findViewById(R.id.qinlaoStar_image);

        meideScore_image = (ImageView) v.findViewById(R.id.meideScore_image);
        zhihuiScore_image = (ImageView) v.findViewById(R.id.zhihuiScore_image);
        tijianScore_image = (ImageView) v.findViewById(R.id.tijianScore_image);
        wenyuScore_image = (ImageView) v.findViewById(R.id.wenyuScore_image);
        qinlaoScore_image = (ImageView) v.findViewById(R.id.qinlaoScore_image);

        // Colours read once here and applied in the grid's evaluation branch.
        selected = getResources().getColor(R.color.title_bg);
        unselected = getResources().getColor(R.color.unselected);

        // All of these go through onClick, which dispatches on the view id. Each id listed here
        // needs a case there, or the tap does nothing.
        home_more.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        home_meide.setOnClickListener(this);
        home_qinlao.setOnClickListener(this);
        home_tijian.setOnClickListener(this);
        home_wenyu.setOnClickListener(this);
        home_zhihui.setOnClickListener(this);
        add_card.setOnClickListener(this);
        head_image.setOnClickListener(this);
        detail_add1.setOnClickListener(this);
        detail_add2.setOnClickListener(this);
        headside_textView.setOnClickListener(this);
        achiName_tv.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        // The adapter receives the same list object that initData filled. Replacing this.data
        // later in onActivityResult does not affect it, so a new adapter is created there.
        home_Adapter = new Home_Adapter(getContext(), data);

        home_gridView.setAdapter(home_Adapter);

        // Opens the screen for the tapped tile by its name. For device features (location,
        // listening, card management, one-key call, remote control and card contacts), a student
        // of type 0 is sent to DifferenceActivity instead.
        home_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private Intent intent2;
            private Intent intent3;
            private Intent intent4;
            private Intent intent5;
            private Intent intent6;
            private Intent intent7;
            private Intent intent8;
            private Intent intent9;
            private Intent intent10;
            private Intent intent11;
            private Intent intent12;
            private Intent intent13;
            private Intent intent14;
            private Intent intent1;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Built on every tap; it is the target whenever a device feature is tapped while
                // the student's type is 0.
                intent8 = new Intent(getContext(), DifferenceActivity.class);
                ChannelItem item = (ChannelItem) parent.getItemAtPosition(position);
                // When the student response has not filled the list yet, a blank StuParVo is added
                // so the type checks below have an index 0 to read.
                if (studentList == null || studentList.size() == 0) {
                    studentList.add(new StuParVo());
                }
                // Switch on the tile name, so the case labels must equal the names initData and
                // HomeMoreActivity use.
                switch (item.getName()) {
                    case "GPS定位":
                        if (studentList.get(0).getType() == 0) {
                            startActivity(intent8);
                        } else {
                            intent1 = new Intent(getContext(), GaodeMapActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case "远程聆听":

                        if (studentList.get(0).getType() == 0) {
                            startActivity(intent8);
                        } else {
                            showDistanceDialog();
                        }
                        break;
                    case "考勤":
                        intent3 = new Intent(getContext(), CheckActivity.class);
                        startActivity(intent3);
                        break;
                    case "课程表":
                        intent4 = new Intent(getContext(), ClassScheduleActivity.class);
                        startActivity(intent4);
                        break;
                    case "作业":
                        intent5 = new Intent(getContext(), BooksActivity.class);
                        // The homework screen is opened with extra "opop" set to "011".
                        intent5.putExtra("opop", "011");
                        startActivity(intent5);
                        break;
                    case "学生证管理":
                        if (studentList.get(0).getType() == 0) {
                            startActivity(intent8);
                        } else {
                            intent6 = new Intent(getContext(), CardManageActivity.class);
                            startActivity(intent6);
                        }
                        break;
                    case "一键呼叫":
                        if (studentList.get(0).getType() == 0) {
                            startActivity(intent8);
                        } else {
                            showOneKeyDialog();
                        }
                        break;
                    case "评星详情":
                        intent11 = new Intent(getContext(), AddScoreActivity.class);
                        startActivity(intent11);
                        break;
                    case "通讯录":
                        intent9 = new Intent(getContext(), MessageAddressBookActivty.class);
                        startActivity(intent9);
                        break;
                    case "远程遥控":

                        if (studentList.get(0).getType() == 0) {
                            startActivity(intent8);
                        } else {
                            showDialogs();
                        }
                        break;
                    case "综合素质评价":
                        inflate = View.inflate(getActivity(), R.layout.activity_main, null);

                        iv_zonghe = (ImageView) inflate.findViewById(R.id.iv_my);
                        tv_zonghe = (TextView) inflate.findViewById(R.id.tv_my);
                        iv_home = (ImageView) inflate.findViewById(R.id.iv_homepage);
                        tv_home = (TextView) inflate.findViewById(R.id.tv_homepage);

                        iv_home.setBackgroundResource(R.drawable.home0);
                        tv_home.setTextColor(unselected);

                        iv_zonghe.setBackgroundResource(R.drawable.access1);
                        tv_zonghe.setTextColor(selected);


                        // Swaps this fragment out of the fg_fragment container for
                        // PingjiaFragment; this fragment's onDestroyView then clears data and
                        // releases its listeners.
                        FragmentManager fm = HomeFragment.this.getFragmentManager();
                        FragmentTransaction beginTransaction = fm.beginTransaction();
                        beginTransaction.replace(R.id.fg_fragment, new PingjiaFragment()).commit();
                        break;
                    case "评星解读":
                        intent12 = new Intent(getContext(), PingjiaActivity.class);
                        startActivity(intent12);
                        break;
                    case "帮助与反馈":
                        intent13 = new Intent(getContext(), HelpActivity.class);
                        startActivity(intent13);
                        break;
                    case "学生证通讯录":
                        if (studentList.get(0).getType() == 0) {
                            startActivity(intent8);
                        } else {
                            intent14 = new Intent(getContext(), LoveNumberActivity.class);
                            startActivity(intent14);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Full-screen bottom dialog offering a call to the shown number. It places the call through
     * ACTION_CALL, which needs the call permission; without it the dialer is opened instead.
     */
    protected void showOneKeyDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.onekey_pop, null);

        cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        tel_btn = (Button) view.findViewById(R.id.tel_btn);

        // Stored in the shared dialog field, so the cancel button below closes this dialog.
        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                android.app.ActionBar.LayoutParams.MATCH_PARENT));

        tel_btn.setOnClickListener(new View.OnClickListener() {

            private Intent intent2;

            @Override
            public void onClick(View v) {
                intent2 = new Intent("android.intent.action.CALL");
                intent2.setData(Uri.parse("tel:400-000-0000"));
                try {
                    startActivity(intent2);
                } catch (SecurityException e) {
                    intent2.setAction(Intent.ACTION_DIAL);
                    startActivity(intent2);
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是设置dialog显示的位置,在屏幕底部
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 设置dialog的宽度为当前手机屏幕的宽度
        wl.width = android.app.ActionBar.LayoutParams.MATCH_PARENT;
        wl.height = android.app.ActionBar.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Same bottom dialog pattern as showOneKeyDialog but with the distance_pop layout. The call
     * button tries ACTION_CALL, and if a SecurityException shows the call permission is missing,
     * it resends the same intent as ACTION_DIAL.
     */
    protected void showDistanceDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.distance_pop, null);

        cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        tel_btn = (Button) view.findViewById(R.id.tel_btn);

        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                android.app.ActionBar.LayoutParams.MATCH_PARENT));

        tel_btn.setOnClickListener(new View.OnClickListener() {

            private Intent intent2;

            @Override
            public void onClick(View v) {
                intent2 = new Intent("android.intent.action.CALL");
                intent2.setData(Uri.parse("tel:400-000-0000"));
                try {
                    startActivity(intent2);
                } catch (SecurityException e) {
                    intent2.setAction(Intent.ACTION_DIAL);
                    startActivity(intent2);
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是设置dialog显示的位置,在屏幕底部
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 设置dialog的宽度为当前手机屏幕的宽度
        wl.width = android.app.ActionBar.LayoutParams.MATCH_PARENT;
        wl.height = android.app.ActionBar.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Shows the remote-control panel in the shared dialog field. Unlike the two call dialogs, its
     * width is WRAP_CONTENT. The up and down images route to onClick, which just dismisses the
     * dialog.
     */
    protected void showDialogs() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_detance_control, null);
        up_image = (ImageView) view.findViewById(R.id.up);
        down_image = (ImageView) view.findViewById(R.id.down);
        up_image.setOnClickListener(this);
        down_image.setOnClickListener(this);

        dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                android.app.ActionBar.LayoutParams.MATCH_PARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是设置dialog显示的位置,在屏幕底部
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = android.app.ActionBar.LayoutParams.WRAP_CONTENT;
        wl.height = android.app.ActionBar.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Rebuilt for AddScoreActivity at the start of every onClick. The five category cases add
     * their label and start it; the other cases ignore it.
     */
    private Intent intent2;

    /**
     * Single click handler for the fixed views and the remote-control buttons, dispatched by view
     * id.
     */
    @Override
    public void onClick(View view) {
        intent2 = new Intent(getContext(), AddScoreActivity.class);
        switch (view.getId()) {
            case R.id.linearLayout1:
                Intent intent21 = new Intent(getContext(), PingjiaActivity.class);
                startActivity(intent21);
                break;
            // Both remote-control buttons just close the dialog stored in the dialog field.
            case R.id.down:
                dialog.dismiss();

                break;
            case R.id.up:
                dialog.dismiss();

                break;
            case R.id.home_more:
                this.intent = new Intent(getContext(), HomeMoreActivity.class);
                // The cast works because data is an ArrayList; the whole tile list, including the
                // add tile, goes to HomeMoreActivity.
                this.intent.putExtra("data", (Serializable) data);

                // Reads index 0 of studentList, so it expects the student request to have filled
                // the list. A null type is sent as 0.
                if (studentList.get(0).getType() != null) {
                    this.intent.putExtra("type", studentList.get(0).getType());
                } else {
                    this.intent.putExtra("type", 0);
                }

                // Request code 2; the reply is handled in onActivityResult, which checks only the
                // result code.
                startActivityForResult(this.intent, 2);
                break;
            case R.id.imageView3:
                Intent intent3 = new Intent(getContext(), LogonRegisterStudentBound.class);
                startActivity(intent3);
                break;
            case R.id.imageView1:
                Intent intent4 = new Intent(getContext(), PersonalMessageActivity.class);
                startActivity(intent4);
                break;
            // The achievement label and linearLayout2 both replace this fragment with
            // PingjiaFragment in the fg_fragment container.
            case R.id.textView3:
                getFragmentManager().beginTransaction().replace(R.id.fg_fragment, new PingjiaFragment()).commit();
                break;
            case R.id.linearLayout2:
                getFragmentManager().beginTransaction().replace(R.id.fg_fragment, new PingjiaFragment()).commit();
                break;
            case R.id.textView4:
                Intent intent5 = new Intent(getContext(), PingjiaActivity.class);
                startActivity(intent5);
                break;
            // Each category tile opens AddScoreActivity with its on-screen label as "namea".
            case R.id.home_meide:
                intent2.putExtra("namea", tv_meide.getText());
                startActivity(intent2);
                break;
            case R.id.home_zhihui:
                intent2.putExtra("namea", tv_zhihui.getText());
                startActivity(intent2);
                break;
            case R.id.home_tijian:
                intent2.putExtra("namea", tv_tijian.getText());
                startActivity(intent2);
                break;
            case R.id.home_wenyu:
                intent2.putExtra("namea", tv_wenyu.getText());
                startActivity(intent2);
                break;
            case R.id.home_qinlao:
                intent2.putExtra("namea", tv_qinlao.getText());
                startActivity(intent2);
                break;
            // Row 1 needs at least one honor. Row 2 needs exactly two, which matches when
            // inintsharemessage makes that row visible. The tapped record goes to
            // AddScoreViewActivity as "key", with "val" set to 1.
            case R.id.home_detail1:
                if (addscoreactivitymessagebean!=null && addscoreactivitymessagebean.honors.size()>0){
                    AddScoreActivityMessageBean.HonorsBean item = addscoreactivitymessagebean.honors.get(0);
                    Intent intentdetails = new Intent(getActivity(), AddScoreViewActivity.class);
                    intentdetails.putExtra("key",item);
                    intentdetails.putExtra("val", 1);
                    startActivity(intentdetails);
                }
                break;
            case R.id.home_detail2:
                if (addscoreactivitymessagebean!=null && addscoreactivitymessagebean.honors.size()==2){
                    AddScoreActivityMessageBean.HonorsBean item = addscoreactivitymessagebean.honors.get(1);
                    Intent intentdetails = new Intent(getActivity(), AddScoreViewActivity.class);
                    intentdetails.putExtra("key",item);
                    intentdetails.putExtra("val", 1);
                    startActivity(intentdetails);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Acts only when resultCode is 1, whatever the request code. The returned list must hold at
     * least 14 entries, because names 0 through 13 are joined for kind.txt. Example: names A
     * through N are saved as "A|B|…|N" without a trailing pipe, and initData splits that into 14
     * tiles next time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == resultCode) {
            list = (List<ChannelItem>) data.getSerializableExtra("databack");
            // this.data gets a copy while the new adapter shows list itself, so the next
            // HomeMoreActivity launch sends the copy.
            this.data = new ArrayList<>(list);
            home_Adapter2 = new Home_Adapter(getContext(), list);
            home_gridView.setAdapter(home_Adapter2);
            FileUtils.save(getActivity(), list.get(0).getName() + "|" + list.get(1).getName() + "|"
                    + list.get(2).getName() + "|" + list.get(3).getName() + "|" + list.get(4).getName() + "|"
                    + list.get(5).getName() + "|" + list.get(6).getName() + "|" + list.get(7).getName() + "|"
                    + list.get(8).getName() + "|" + list.get(9).getName() + "|" + list.get(10).getName() + "|"
                    + list.get(11).getName() + "|" + list.get(12).getName() + "|" + list.get(13).getName(), "kind.txt");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing data lets the next onCreateView rebuild the tiles from kind.txt without duplicates.
     * The touch listener and the battery receiver registered during this view's life are released
     * before the default teardown.
     */
    @Override
    public void onDestroyView() {
        data.clear();
        ((MainActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    /**
     * uid and sid are loaded from files in onCreateView; sid is replaced by each student response.
     * flag holds the last value sent with the student request.
     */
    String uid;
    String sid;
    String flag;
    private MainActivity.MyOnTouchListener myOnTouchListener;
    /**
     * Read from classuid.txt again in inithttp, separately from uid, and used only for the
     * message-count request.
     */
    String uidS;
    private List<ChannelItem> list;
    private Home_Adapter home_Adapter2;
    private String jobdate;

    /**
     * Reached from a swipe whose finger moved right. It resends the student request with flag
     * "prev" and sets the "flingLeft" preference to true.
     */
    public void flingLeft() {
        Log.d("sxxflingLeft", "----------flingLeft");
        flag = "prev";
        SPUtils.setBoolean(getActivity(), "flingLeft", true);
        initDatas(sid, uid, flag);
    }

    /**
     * Reached from a swipe whose finger moved left. It sends flag "next" and sets the same
     * "flingLeft" preference to true, just as flingLeft does.
     */
    public void flingRight() {
        Log.d("sxxflingRight", "----------flingRight");
        flag = "next";
        SPUtils.setBoolean(getActivity(), "flingLeft", true);

        initDatas(sid, uid, flag);
    }

    /**
     * Returning true makes the detector's onTouchEvent report the down event as handled, and that
     * value goes back to MainActivity through the touch listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * A swipe counts only when it starts above y = 400 and moves more than 89 pixels sideways.
     * Example: from x 100 to x 250, e1 − e2 is −150, so flingLeft sends "prev". From 300 to 150 it
     * is +150, so flingRight sends "next". Velocity and the end point's y are ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        boolean result = false;

        try {
            if (e1.getX() - e2.getX() < -89 && e1.getY() < 400) {
                flingLeft();
                result = true;
            } else if (e1.getX() - e2.getX() > 89 && e1.getY() < 400) {
                flingRight();
                result = true;
            }
        } catch (Exception e) {

        }
        return result;

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Returns no view for any tag; this fragment does not build tab content.
     */
    @Override
    public View createTabContent(String tag) {

        return null;
    }

    /**
     * Overwrites the named private file with the text's bytes in the platform default charset.
     * File and I/O errors are swallowed, so a failed write leaves the previous file contents with
     * no sign to the caller.
     */
    public void save(String text, String filetext) {
        try {
            FileOutputStream outStream = getActivity().openFileOutput(filetext, Context.MODE_PRIVATE);
            outStream.write(text.getBytes());
            outStream.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

    }

    /**
     * Fetches contact lists for the current uid. The parent list is saved to allsPatriarch.txt,
     * and, when sid is set, the teacher list for that student goes to allsTeacher.txt. Each file
     * is written only for a 200 status with "result" equal to "100", so a failed request keeps the
     * last saved list.
     */
    private void initDatas() {

        String url = HttpUrlConfig.GETPARFRIENDS;

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("uid", uid);

        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                if (200 == statusCode) {
                    try {
                        if ("100".equals(new JSONObject(content).get("result"))) {
                            FileUtils.save(getActivity(), content, "allsPatriarch.txt");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The teacher request reuses the same client and needs a student; it runs at start-up and
        // again after each student response.
        if (sid != null) {
            String url1 = HttpUrlConfig.GETTEARCHFRIENDS;
            RequestParams params2 = new RequestParams();
            params2.put("uid", uid);
            params2.put("sid", sid);

            asyncHttpClient.post(url1, params2, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    if (200 == statusCode) {
                        try {
                            if ("100".equals(new JSONObject(content).get("result"))) {
                                FileUtils.save(getActivity(), content, "allsTeacher.txt");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Posts the uid read again from classuid.txt to fetch unread message counts. The body goes to
     * inintshare on any success callback, whatever the status code, and inintshare's own catch
     * absorbs bodies it cannot parse.
     */
    private void inithttp() {

        try {
            uidS = FileUtils.read(getActivity(), "classuid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }

        String url = HttpUrlConfig.MESAGESCHEDULE;
        try {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("uid", uidS);
            asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    inintshare(content);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the counts and saves them as "sys|cla|job|sch|". Example: counts 3, 0, 1 and 2 are
     * written as "3|0|1|2|", replacing the zero seed from initView. Any parse failure leaves the
     * file as it was.
     */
    private void inintshare(String content) {
        try {

            JSONObject jsonObject = new JSONObject(content);
            schoolKaoqinBean = JSON.parseObject(jsonObject.toString(), MessageBean.class);
            sysnoc = schoolKaoqinBean.getParmsg().getSysNoc();// 系统消息
            clanoc = schoolKaoqinBean.getParmsg().getClaNoc();// 班类信息
            jobnoc = schoolKaoqinBean.getParmsg().getJobNoc();// 作业信息
            schnoc = schoolKaoqinBean.getParmsg().getSchNoc();// 学校消息

            String arrnumber = sysnoc + "|" + clanoc + "|" + jobnoc + "|" + schnoc + "|";
            FileUtils.save(getContext(), arrnumber, "messagezong.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered only for students of type 0. Each battery broadcast converts level and scale to a
     * percentage and draws it through judgeElec.
     */
    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int current = intent.getExtras().getInt("level");
            int total = intent.getExtras().getInt("scale");
            // Integer arithmetic: level 37 with scale 100 gives 37, which draws elec30. Level 7
            // with scale 50 gives 14, which draws elec10.
            int percent = current * 100 / total;
            judgeElec(percent + "");
        }
    }

    /**
     * Score images indexed by a category score modulo 100, so entry n is shown for a remainder of
     * n; the 100 entries cover remainders 0 through 99.
     */
    int[] image = {R.drawable.star_0, R.drawable.star_1, R.drawable.star_2, R.drawable.star_3, R.drawable.star_4,
            R.drawable.star_5, R.drawable.star_6, R.drawable.star_7, R.drawable.star_8, R.drawable.star_9,
            R.drawable.star_10, R.drawable.star_11, R.drawable.star_12, R.drawable.star_13, R.drawable.star_14,
            R.drawable.star_15, R.drawable.star_16, R.drawable.star_17, R.drawable.star_18, R.drawable.star_19,
            R.drawable.star_20, R.drawable.star_21, R.drawable.star_22, R.drawable.star_23, R.drawable.star_24,
            R.drawable.star_25, R.drawable.star_26, R.drawable.star_27, R.drawable.star_28, R.drawable.star_29,
            R.drawable.star_30, R.drawable.star_31, R.drawable.star_32, R.drawable.star_33, R.drawable.star_34,
            R.drawable.star_35, R.drawable.star_36, R.drawable.star_37, R.drawable.star_38, R.drawable.star_39,
            R.drawable.star_40, R.drawable.star_41, R.drawable.star_42, R.drawable.star_43, R.drawable.star_44,
            R.drawable.star_45, R.drawable.star_46, R.drawable.star_47, R.drawable.star_48, R.drawable.star_49,
            R.drawable.star_50, R.drawable.star_51, R.drawable.star_52, R.drawable.star_53, R.drawable.star_54,
            R.drawable.star_55, R.drawable.star_56, R.drawable.star_57, R.drawable.star_58, R.drawable.star_59,
            R.drawable.star_60, R.drawable.star_61, R.drawable.star_62, R.drawable.star_63, R.drawable.star_64,
            R.drawable.star_65, R.drawable.star_66, R.drawable.star_67, R.drawable.star_68, R.drawable.star_69,
            R.drawable.star_70, R.drawable.star_71, R.drawable.star_72, R.drawable.star_73, R.drawable.star_74,
            R.drawable.star_75, R.drawable.star_76, R.drawable.star_77, R.drawable.star_78, R.drawable.star_79,
            R.drawable.star_80, R.drawable.star_81, R.drawable.star_82, R.drawable.star_83, R.drawable.star_84,
            R.drawable.star_85, R.drawable.star_86, R.drawable.star_87, R.drawable.star_88, R.drawable.star_89,
            R.drawable.star_90, R.drawable.star_91, R.drawable.star_92, R.drawable.star_93, R.drawable.star_94,
            R.drawable.star_95, R.drawable.star_96, R.drawable.star_97, R.drawable.star_98, R.drawable.star_99};
    boolean isShow = true;
}
