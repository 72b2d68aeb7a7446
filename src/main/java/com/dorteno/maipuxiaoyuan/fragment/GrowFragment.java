/*
 * Shows a student's monthly scores as a chart, plus a per-category child fragment, with six text
 * tabs that switch both. onCreateView reads sid from storage, places an AddKindScoreFragment for
 * code 5 in the fl container, posts sid to the GETSTUDITALITEMS URL, and then binds the tabs.
 * initData runs before initView, but its reply is handled on the main thread after onCreateView
 * returns, so layout is already set when the reply uses it. A reply with result "100" is parsed
 * into a GrowBean and appended to jsonList, and every chart reads only its first element. Each tab
 * click recolors the tabs, swaps the child fragment and redraws the chart from one score getter of
 * the same items.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.GrowBean;
import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;
import com.dorteno.maipuxiaoyuan.custom.ChartView;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成长页面
 */

public class GrowFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. initView finds every child view through it, so it must
     * be assigned before initView runs.
     */
    private View view;
    /**
     * The six category tabs. A click on one sets it to #8fc320 and the other five to black. It
     * also chooses the AddKindScoreFragment code and the score getter used for the chart.
     */
    private TextView zonghe_tv;
    private TextView zhihui_tv;
    private TextView qinlao_tv;
    private TextView tijian_tv;
    private TextView meide_tv;
    private TextView wenyu_tv;
    /**
     * Read from sid.txt in onCreateView and sent as the only request parameter, so it must be read
     * before initData builds the params. If the read throws, it keeps its previous value, which is
     * null on a first creation.
     */
    private String sid;
    /**
     * Chart container (R.id.chart) that receives each ChartView. It is assigned in initView and
     * stays null until then, so only code that runs after onCreateView may touch it.
     */
    private LinearLayout layout;
    /**
     * Gets one GrowBean for each reply whose result is "100". Every chart reads only element 0, so
     * entries appended later are never drawn. Its size stays 0 until the first such reply, and the
     * empty checks in onSuccess and onClick test exactly that.
     */
    List<GrowBean> jsonList = new ArrayList<>();
    /**
     * Handed unchanged to every AddKindScoreFragment this class creates. It is null when the
     * no-arg constructor was used.
     */
    List<ZhongpingHonorsBean> list;

    /**
     * Leaves list null. The platform recreates fragments through this no-arg constructor, so a
     * recreated instance passes null to its child fragments.
     */
    public GrowFragment() {
    }

    /**
     * Stores the caller's list reference as it is. Nothing here copies it, so the same object
     * reaches every child fragment created from this instance.
     */
    public GrowFragment(List<ZhongpingHonorsBean> list) {
        this.list = list;
    }

    /**
     * Steps run in this order: load sid, show the default child fragment, start the request, then
     * bind the views. The reply handler runs on this same main thread, so it cannot run before
     * this method returns and initView has set layout.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container. The result is returned at the end and kept in
        // view for the lookups in initView.
        view = inflater.inflate(R.layout.fragment_grow, null);

        try {
            // FileUtils.read is declared to throw IOException. On failure only the stack trace is
            // printed, and sid is sent as whatever it held before.
            sid = FileUtils.read(getActivity(), "sid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 5 is the one the zonghe_tv tab also passes. The chart drawn later in onSuccess uses
        // getIntegral, the same getter as that tab, so the page opens in the zonghe_tv state.
        getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 5)).commit();
        // Only starts the request. The chart appears later, when onSuccess runs with a usable
        // reply.
        initData();
        initView();


        return view;
    }

    /**
     * Sends sid in an asynchronous POST to the items URL, using a new AsyncHttpClient on each
     * call. The anonymous handler parses the reply into jsonList and draws the first chart from
     * getIntegral values.
     */
    private void initData() {
        String url = HttpUrlConfig.GETSTUDITALITEMS;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // sid travels as a form parameter named "sid". This line captures its value at this
        // moment, so sid must already be read.
        params.put("sid", sid);
        // The reply callback uses getContext and getActivity, so a reply that comes after the
        // fragment was left is dropped.
        client.post(url, params, new AsyncHttpResponseHandler() {
            // Failures show nothing and add nothing to jsonList. Tab clicks that follow a failure
            // on first load only recolor the tabs and swap the child fragment, because the empty
            // check returns early.
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // Logs the whole raw reply under tag "sxx" before any status or lifecycle check.
                Log.d("sxx", "---------" + content);
                // Any status other than 200 is ignored in the same way as a failure: nothing is
                // parsed, drawn or shown.
                if (200 == statusCode && isAdded()) {

                    try {
                        // Text that is not a JSON object makes this throw JSONException. The
                        // exception is caught below, so nothing is added or drawn.
                        JSONObject jsonObject = new JSONObject(content);
                        // get throws JSONException when "result" is missing. The test is
                        // String.equals on the value get returns, so only a JSON string "100"
                        // matches. A numeric 100 comes back as a number and matches neither this
                        // branch nor the "102" one.
                        if ("100".equals(jsonObject.get("result"))) {
                            // The parsed object is turned back into text and handed to fastjson,
                            // which maps it onto GrowBean. Its items list feeds every chart in
                            // this class.
                            GrowBean bean = JSON.parseObject(jsonObject.toString(), GrowBean.class);
                            // Appended rather than replacing. If a second reply arrives, for
                            // example after the view is created again on the same instance, the
                            // first bean stays at index 0, and that first bean is the one every
                            // chart draws.
                            jsonList.add(bean);
                            //没有数据时不绘制图表
                            if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                                return;
                            } else if (jsonList.get(0).getItems().size() == 1) {
                                // isAdded was checked above, so getActivity and getContext refer
                                // to the attached activity here.
                                ChartView cv = new ChartView(getContext());
                                // The second array is the same six strings, "0" to "1500" in steps
                                // of 300, in every SetInfo call in this class. The last argument
                                // is the activity's default display.
                                cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                                // Added without first removing earlier children, unlike the tab
                                // handlers, which clear layout before adding.
                                layout.addView(cv);
                            } else if (jsonList.get(0).getItems().size() == 2) {
                                // Two items: for example, months 9 and 10 with integrals 320 and
                                // 450 give labels {"9月","10月","","",""} and values
                                // {"320","450","","",""}.
                                ChartView cv = new ChartView(getContext());
                                cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                                layout.addView(cv);
                            } else if (jsonList.get(0).getItems().size() == 3) {
                                // Three items fill slots 0 to 2 of both label and value arrays and
                                // leave two empty strings in each.
                                ChartView cv = new ChartView(getContext());
                                cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", jsonList.get(0).getItems().get(2).getIntegral() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                                layout.addView(cv);
                            } else if (jsonList.get(0).getItems().size() == 4) {
                                // Four items leave only the fifth slot of each array as an empty
                                // string.
                                ChartView cv = new ChartView(getContext());
                                cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", jsonList.get(0).getItems().get(2).getIntegral() + "", jsonList.get(0).getItems().get(3).getIntegral() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                                layout.addView(cv);
                            } else if (jsonList.get(0).getItems().size() == 5) {
                                // Five items fill every slot. With six or more items none of these
                                // branches matches, so no chart is added and the container keeps
                                // its layout contents.
                                ChartView cv = new ChartView(getContext());
                                cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", jsonList.get(0).getItems().get(2).getIntegral() + "", jsonList.get(0).getItems().get(3).getIntegral() + "", jsonList.get(0).getItems().get(4).getIntegral() + ""}, getActivity().getWindowManager().getDefaultDisplay());

                                layout.addView(cv);
                            }
                        } else if ("102".equals(jsonObject.get("result"))) {
                            // "102" shows only this toast and leaves jsonList and the chart area
                            // untouched. Any other result value does nothing at all.
                            ToastUtil.showToast(getActivity(), "暂无数据");
                        }
                    } catch (JSONException e) {
                        // Catches errors from the JSONObject constructor and from get on "result".
                        // The trace is printed, and the screen stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Must run after view is inflated in onCreateView. It binds the six tabs and the chart
     * container and routes each tab click to onClick.
     */
    private void initView() {
        zonghe_tv = (TextView) view.findViewById(R.id.zonghe_tv);
        zhihui_tv = (TextView) view.findViewById(R.id.zhihui_tv);
        qinlao_tv = (TextView) view.findViewById(R.id.qinlao_tv);
        tijian_tv = (TextView) view.findViewById(R.id.tijian_tv);
        meide_tv = (TextView) view.findViewById(R.id.meide_tv);
        wenyu_tv = (TextView) view.findViewById(R.id.wenyu_tv);
        // Container that onSuccess and onClick add ChartView instances to. It is looked up once
        // and reused for every redraw.
        layout = (LinearLayout) view.findViewById(R.id.chart);

        // All six tabs share this fragment as their listener. onClick tells them apart by view id.
        zonghe_tv.setOnClickListener(this);
        zhihui_tv.setOnClickListener(this);
        meide_tv.setOnClickListener(this);
        tijian_tv.setOnClickListener(this);
        wenyu_tv.setOnClickListener(this);
        qinlao_tv.setOnClickListener(this);

    }

    /**
     * Each case runs the same three steps. It recolors all six tabs so only the clicked one is
     * #8fc320. It replaces the child in fl with a new AddKindScoreFragment for that tab's code. It
     * then rebuilds the chart from jsonList element 0 with that tab's getter. The parameter view
     * hides the field of the same name, so here it is the clicked tab.
     */
    @Override
    public void onClick(View view) {
        // A click from a view whose id matches none of the six cases does nothing.
        switch (view.getId()) {
            // zonghe_tv uses child code 5 and getIntegral scores, the same pair the page shows
            // when it opens.
            case R.id.zonghe_tv:
                zonghe_tv.setTextColor(Color.parseColor("#8fc320"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                // The transaction is committed before the data check, so the child fragment
                // changes even when no chart can be drawn.
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 5)).commit();

                // Returns from onClick when no "100" reply has arrived yet, or when its item list
                // is empty. The tab colors and child fragment have already changed, but the
                // previous chart, if any, stays in layout.
                if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                    return;
                } else if (jsonList.get(0).getItems().size() == 1) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    // Removing the old chart before adding the new one makes a tab switch replace
                    // the chart instead of stacking a second one under it.
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 2) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 3) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", jsonList.get(0).getItems().get(2).getIntegral() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 4) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", jsonList.get(0).getItems().get(2).getIntegral() + "", jsonList.get(0).getItems().get(3).getIntegral() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 5) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntegral() + "", jsonList.get(0).getItems().get(1).getIntegral() + "", jsonList.get(0).getItems().get(2).getIntegral() + "", jsonList.get(0).getItems().get(3).getIntegral() + "", jsonList.get(0).getItems().get(4).getIntegral() + ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                }
                // Six or more items reach this break without taking any branch, so the chart from
                // the previous selection stays while the tab and child fragment change.
                break;
            // meide_tv uses child code 0 and scores from getMoral.
            case R.id.meide_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#8fc320"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                // replace removes whatever fragment fl held, so each click builds a fresh
                // AddKindScoreFragment from list, even when the same tab is clicked twice.
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 0)).commit();


                if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                    return;
                } else if (jsonList.get(0).getItems().size() == 1) {
                    ChartView cv = new ChartView(getContext());
                    // Same slot layout as the zonghe_tv case, but values come from getMoral. For
                    // example, one item of month 9 with moral 80 gives values {"80","","","",""}.
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getMoral() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 2) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getMoral() + "", jsonList.get(0).getItems().get(1).getMoral() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 3) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getMoral() + "", jsonList.get(0).getItems().get(1).getMoral() + "", jsonList.get(0).getItems().get(2).getMoral() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 4) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getMoral() + "", jsonList.get(0).getItems().get(1).getMoral() + "", jsonList.get(0).getItems().get(2).getMoral() + "", jsonList.get(0).getItems().get(3).getMoral() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 5) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getMoral() + "", jsonList.get(0).getItems().get(1).getMoral() + "", jsonList.get(0).getItems().get(2).getMoral() + "", jsonList.get(0).getItems().get(3).getMoral() + "", jsonList.get(0).getItems().get(4).getMoral() + ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                }
                break;
            // zhihui_tv uses child code 1 and scores from getIntel.
            case R.id.zhihui_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#8fc320"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                // This case has no blank line before the empty check, but it follows the same
                // order: commit the child swap, then test jsonList.
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 1)).commit();
                if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                    return;
                } else if (jsonList.get(0).getItems().size() == 1) {
                    ChartView cv = new ChartView(getContext());
                    // Values come from getIntel, one string per item, in the same five-slot layout
                    // as the other cases.
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntel() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 2) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntel() + "", jsonList.get(0).getItems().get(1).getIntel() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 3) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntel() + "", jsonList.get(0).getItems().get(1).getIntel() + "", jsonList.get(0).getItems().get(2).getIntel() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 4) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntel() + "", jsonList.get(0).getItems().get(1).getIntel() + "", jsonList.get(0).getItems().get(2).getIntel() + "", jsonList.get(0).getItems().get(3).getIntel() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 5) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getIntel() + "", jsonList.get(0).getItems().get(1).getIntel() + "", jsonList.get(0).getItems().get(2).getIntel() + "", jsonList.get(0).getItems().get(3).getIntel() + "", jsonList.get(0).getItems().get(4).getIntel() + ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                }
                break;
            // tijian_tv uses child code 2 and scores from getPhysic.
            case R.id.tijian_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#8fc320"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                // As in every case, the fragment swap happens before the data check, so it runs
                // even with an empty jsonList.
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 2)).commit();
                if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                    return;
                } else if (jsonList.get(0).getItems().size() == 1) {
                    ChartView cv = new ChartView(getContext());
                    // Values come from getPhysic. For example, two items with physic 150 and 600
                    // give values {"150","600","","",""}.
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getPhysic() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 2) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getPhysic() + "", jsonList.get(0).getItems().get(1).getPhysic() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 3) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getPhysic() + "", jsonList.get(0).getItems().get(1).getPhysic() + "", jsonList.get(0).getItems().get(2).getPhysic() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 4) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getPhysic() + "", jsonList.get(0).getItems().get(1).getPhysic() + "", jsonList.get(0).getItems().get(2).getPhysic() + "", jsonList.get(0).getItems().get(3).getPhysic() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 5) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getPhysic() + "", jsonList.get(0).getItems().get(1).getPhysic() + "", jsonList.get(0).getItems().get(2).getPhysic() + "", jsonList.get(0).getItems().get(3).getPhysic() + "", jsonList.get(0).getItems().get(4).getPhysic() + ""}, getActivity().getWindowManager().getDefaultDisplay());

                    layout.removeAllViews();
                    layout.addView(cv);
                }
                break;
            // wenyu_tv uses child code 3 and scores from getCulture.
            case R.id.wenyu_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#8fc320"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 3)).commit();

                if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                    return;
                } else if (jsonList.get(0).getItems().size() == 1) {
                    ChartView cv = new ChartView(getContext());
                    // Values come from getCulture. Month labels are built the same way in every
                    // case, from getMonth with 月 appended.
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getCulture() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 2) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getCulture() + "", jsonList.get(0).getItems().get(1).getCulture() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 3) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getCulture() + "", jsonList.get(0).getItems().get(1).getCulture() + "", jsonList.get(0).getItems().get(2).getCulture() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 4) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getCulture() + "", jsonList.get(0).getItems().get(1).getCulture() + "", jsonList.get(0).getItems().get(2).getCulture() + "", jsonList.get(0).getItems().get(3).getCulture() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 5) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getCulture() + "", jsonList.get(0).getItems().get(1).getCulture() + "", jsonList.get(0).getItems().get(2).getCulture() + "", jsonList.get(0).getItems().get(3).getCulture() + "", jsonList.get(0).getItems().get(4).getCulture() + ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                }
                break;
            // qinlao_tv uses child code 4 and scores from getLabour.
            case R.id.qinlao_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#8fc320"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 4)).commit();

                if (jsonList.size() == 0 || jsonList.get(0).getItems().size() == 0) {
                    return;
                } else if (jsonList.get(0).getItems().size() == 1) {
                    ChartView cv = new ChartView(getContext());
                    // Values come from getLabour. For example, three items with labour 100, 200
                    // and 300 give values {"100","200","300","",""}.
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", "", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getLabour() + "", "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 2) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", "", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getLabour() + "", jsonList.get(0).getItems().get(1).getLabour() + "", "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 3) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", "", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getLabour() + "", jsonList.get(0).getItems().get(1).getLabour() + "", jsonList.get(0).getItems().get(2).getLabour() + "", "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 4) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", ""}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getLabour() + "", jsonList.get(0).getItems().get(1).getLabour() + "", jsonList.get(0).getItems().get(2).getLabour() + "", jsonList.get(0).getItems().get(3).getLabour() + "", ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                } else if (jsonList.get(0).getItems().size() == 5) {
                    ChartView cv = new ChartView(getContext());
                    cv.SetInfo(new String[]{jsonList.get(0).getItems().get(0).getMonth() + "月", jsonList.get(0).getItems().get(1).getMonth() + "月", jsonList.get(0).getItems().get(2).getMonth() + "月", jsonList.get(0).getItems().get(3).getMonth() + "月", jsonList.get(0).getItems().get(4).getMonth() + "月"}, new String[]{"0", "" + 300, "600", "900", "1200", "1500"}, new String[]{jsonList.get(0).getItems().get(0).getLabour() + "", jsonList.get(0).getItems().get(1).getLabour() + "", jsonList.get(0).getItems().get(2).getLabour() + "", jsonList.get(0).getItems().get(3).getLabour() + "", jsonList.get(0).getItems().get(4).getLabour() + ""}, getActivity().getWindowManager().getDefaultDisplay());
                    layout.removeAllViews();
                    layout.addView(cv);
                }
                // Ends the last case. The switch has no default branch.
                break;
        }
    }
}
