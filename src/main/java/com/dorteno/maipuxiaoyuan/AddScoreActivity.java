/*
 * Shows a list of honor records (student name, point, date, remark, optional pictures) that can be
 * filtered by category and subcategory. onCreate reads the session id and calls initHttp, which
 * fetches the categories. inintshare saves the category names and ids as '#'-joined files, then
 * calls initView, which sends the first record request, and then iniPopupWindow, which reads those
 * files back to build the category drop-down. Picking a category or subcategory sets selectedType
 * or selectedSubType, clears listbean and fetches again. Pull-to-refresh repeats the current
 * filter, and load-more pages back using the last record's addDateTime as endTime.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityBean;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.patriarch.CollapsibleTextView;
import com.dorteno.maipuxiaoyuan.patriarch.MyListener;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestModel;
import com.dorteno.maipuxiaoyuan.patriarch.PullToRefreshLayout;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so onClick can switch by view id between the back button, the
 * category label and the subcategory chooser.
 */
public class AddScoreActivity extends Activity implements View.OnClickListener {
    private LinearLayout ll_shar;
    private TextView tv_shar;
    private ListView listView;
    private PopupWindow popupWindow;
    private LinearLayout tv_choose_choose;

    private PopupWindow pwMyPopWindow;
    PopupWindow pwMyPopWindow1;
    List<String> subtypeid = new ArrayList();
    List<String> subtypename = new ArrayList();
    /**
     * Scratch maps rebuilt for each subcategory; map1 goes into moreList1 and map2 into moreList2
     * at the same index.
     */
    Map<String, String> map1, map2;
    private int NUM_OF_VISIBLE_LIST_ROWS = 6; //指定显示的行数
    /**
     * Subcategory display names for the second pop-up, index-aligned with moreList2, which holds
     * the matching subType ids.
     */
    private ArrayList<Map<String, String>> moreList1;

    /**
     * Session id read from sid.txt and sent with every request; stays null if the read fails.
     */
    private String sid;
    /**
     * Starts as the 'kind' intent extra (default 0) and is overwritten with the row index picked
     * in the category pop-up.
     */
    private int kind;
    private PullToRefreshLayout ptrl;
    private AddScoreActivityBean addscoreactivitybean;
    /**
     * Picture-grid models; ListAdapter appends one for each row that has pictures and clears the
     * list at the end of each getView.
     */
    private List<NineGridTestModel> mList = new ArrayList<>();
    private ImageView iv_ji;
    /**
     * First visible row, captured when the scroll state changes; initView passes it to
     * setSelection.
     */
    private int mPosition;
    /**
     * Current category id filter, reused by refresh, load-more and the subcategory pop-up; set
     * from classnameidd when a category is picked.
     */
    private String selectedType;
    ListAdapter adapterlist;
    /**
     * Scratch list of one row's picture URLs, cleared after they are copied into a model.
     */
    List<String> nub = new ArrayList<>();
    private LinearLayout layoutback;
    Context context;
    List<String> list = new ArrayList<>();
    AddScoreActivityMessageBean addscoreactivitymessagebean;
    /**
     * Rows shown by ListAdapter; cleared before a new filter is fetched and appended to by each
     * successful response, so load-more results follow the earlier rows.
     */
    List<AddScoreActivityMessageBean.HonorsBean> listbean = new ArrayList<>();
    private boolean isFirstIn = true;
    private ImageView prelod_iv;
    Map<String, String> map;
    /**
     * Current subType filter; reset to empty whenever a category is picked.
     */
    String selectedSubType;

    /**
     * Sets up the layout and back button, reads the session id, then starts the category request;
     * the rest of the screen is built once that request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = context;
        setContentView(R.layout.activity_add_score);
        prelod_iv = (ImageView) findViewById(R.id.prelod_iv);
        //下拉刷新
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        // This listener is replaced in initView by one that reloads data.
        ptrl.setOnRefreshListener(new MyListener());

        layoutback = (LinearLayout) findViewById(R.id.personal_back);
        layoutback.setOnClickListener(this);
        try {
            // On IOException the trace is printed and sid stays null.
            sid = FileUtils.read(getBaseContext(), "sid.txt");
        } catch (IOException e) {

            e.printStackTrace();
        }
        kind = getIntent().getIntExtra("kind", 0);
        // The category request must come first, because initView and iniPopupWindow depend on the
        // categories it stores.
        initHttp();

    }

    /**
     * Posts a record query filtered by type and subType; endtime is not sent, unlike in
     * initHttpmessageEnd. A string result "100" goes to inintsharemessage, "102" is ignored, and a
     * failure shows the error content as a toast.
     */
    private void initHttpmessage(String string, String endtime, String type, String subType) {
        String url = HttpUrlConfig.ADDSCOREACTIVITYMESSAGE;

        try {

            AsyncHttpClient client = new AsyncHttpClient();//创建异步请求的客户端对象
            RequestParams params = new RequestParams();//存放请求参数
            params.put("sid", string);

            params.put("type", type);   //加分活动
            params.put("subType", subType);

            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    ToastUtil.showToast(AddScoreActivity.this, content);
                    //如果失败提示失败原因
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    Log.d("content", "-------" + content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // jsonObject.get returns the raw value, so these checks match only a JSON
                        // string such as "100", not the number 100; a missing key throws
                        // JSONException, which is caught below.
                        if ("102".equals(jsonObject.get("result"))) {
                        } else if ("100".equals(jsonObject.get("result"))) {
                            inintsharemessage(content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the record list with Gson and appends each honor to listbean in response order; does
     * nothing when honors is absent. Needs initView to have run first, since it uses listView.
     */
    protected void inintsharemessage(String content) {
        Gson gson = new Gson();
        addscoreactivitymessagebean = gson.fromJson(content, AddScoreActivityMessageBean.class);
        if (!(addscoreactivitymessagebean.honors == null)) {
            for (int i = 0; i < addscoreactivitymessagebean.honors.size(); i++) {
                listbean.add(addscoreactivitymessagebean.honors.get(i));
            }
            if (listbean == null) {
                prelod_iv.setVisibility(View.VISIBLE);
                ptrl.setVisibility(View.GONE);
            } else {
                prelod_iv.setVisibility(View.GONE);
                ptrl.setVisibility(View.VISIBLE);
            }
            // A new adapter is set on every response; it reads listbean directly, so rows from
            // earlier pages stay above the appended ones.
            adapterlist = new ListAdapter(this);
            adapterlist.setList(mList);
            listView.setAdapter(adapterlist);
            adapterlist.notifyDataSetChanged();
        }

    }

    /**
     * Fetches the category tree for this sid; only a string result "100" continues, to inintshare,
     * while failures and "102" are dropped without a message.
     */
    private void initHttp() {

        String url = HttpUrlConfig.ADDSCOREACTIVITYS;

        try {

            AsyncHttpClient client = new AsyncHttpClient();//创建异步请求的客户端对象
            RequestParams params = new RequestParams();//存放请求参数
            params.put("sid", sid);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    Log.d("wzhaaaa", "-----------" + content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if ("102".equals(jsonObject.get("result"))) {

                        } else if ("100".equals(jsonObject.get("result"))) {
                            inintshare(content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the parallel classname/classnameid lists from types, then joins them with '#' after a
     * leading all-entry. For example, types A(1000) and B(2000) give s = "全部评价#A#B#" and idd =
     * "0101#1000#2000#", saved to classname.txt and classnameid.txt.
     */
    protected void inintshare(String content) {
        Gson gson = new Gson();
        addscoreactivitybean = gson.fromJson(content, AddScoreActivityBean.class);
        for (int i = 0; i < addscoreactivitybean.types.size(); i++) {
            classname.add(addscoreactivitybean.types.get(i).getTagName());
            classnameid.add(addscoreactivitybean.types.get(i).getType() + "");

        }
        for (int c = 0; c < classname.size(); c++) {
            s = s + classname.get(c) + "#";

            idd = idd + classnameid.get(c) + "#";
        }
        FileUtils.save(this, s, "classname.txt");
        FileUtils.save(this, idd, "classnameid.txt");
        // initView must run before iniPopupWindow: it sets text from the intent, which
        // iniPopupWindow matches to prefill the subcategory lists.
        initView();
        iniPopupWindow();

    }

    /**
     * Category names and ids from the server, index-aligned, without the leading all-entry.
     */
    List<String> classname = new ArrayList<>();
    List<String> classnameid = new ArrayList<>();
    /**
     * Category ids and names read back from the files, so index 0 is the all-entry and index i
     * maps to types.get(i - 1).
     */
    List<String> classnameidd = new ArrayList<>();
    List<String> classnamedd = new ArrayList<>();
    /**
     * Rows of the category pop-up, one map per name under the key share_key.
     */
    List<Map<String, String>> moreList;
    /**
     * '#'-joined names and ids, seeded with the all-entry so that it becomes index 0 after split.
     */
    String s = "全部评价#";
    String idd = "0101#";
    /**
     * Category name passed in the 'namea' extra; null when the screen is opened without one.
     */
    private String text;


    /**
     * Reads the saved category files and builds the category pop-up rows. If a category name
     * equals text, it prefills moreList1 and moreList2 with that category's subcategories. It then
     * creates the category PopupWindow and its click handling.
     */
    private void iniPopupWindow() {
        try {
            String pathname = "classname.txt";
            String pathnameid = "classnameid.txt";
            String name = FileUtils.read(this, pathname);
            String nameid = FileUtils.read(this, pathnameid);
            moreList = new ArrayList<>();

            // String.split drops trailing empty strings, so "全部评价#A#B#" yields three entries, not
            // four.
            String[] strarray = name.split("\\#");
            String[] strarrayid = nameid.split("\\#");
            for (int i = 0; i < strarray.length; i++) {
                Map<String, String> map = new HashMap<>();
                map.put("share_key", strarray[i]);
                moreList.add(map);
            }
            for (int i = 0; i < strarrayid.length; i++) {
                classnameidd.add(strarrayid[i]);
                classnamedd.add(strarray[i]);
            }
            for (int i = 0; i < strarray.length; i++) {
                // An index into the split names is one ahead of types because of the prepended
                // all-entry, hence types.get(i - 1).
                if (classnamedd.get(i).equals(text)) {
                    Log.d("wwww000", "----------====" + addscoreactivitybean.types.get(i - 1).getArray());
                    Log.d("wwww1111", "----------====" + addscoreactivitybean.types.get(i - 1).getArray().size());
                    moreList1 = new ArrayList<>();
                    moreList2 = new ArrayList<>();
                    // Each subcategory adds its name to moreList1 and its subType id to moreList2
                    // at the same index.
                    for (int w = 0; w < addscoreactivitybean.types.get(i - 1).getArray().size(); w++) {
                        map1 = new HashMap<>();
                        map2 = new HashMap<>();
                        if (i == 0) {
                            map1.put("share_key", "");
                            map2.put("share_key", "");
                        } else {

                            Log.d("wwww222", "----------====" + addscoreactivitybean.types.get(i - 1).getArray());
                            Log.d("wwww333", "----------====" + addscoreactivitybean.types.get(i - 1).getArray().size());
                            map1.put("share_key", addscoreactivitybean.types.get(i - 1).getArray().get(w).getSubTypeName());
                            map2.put("share_key", addscoreactivitybean.types.get(i - 1).getArray().get(w).getSubType() + "");
                        }
                        moreList1.add(map1);
                        moreList2.add(map2);
                        Log.d("wwwwmap2", "----------====" + map2);
                    }

                }

            }

        } catch (Exception e) {
            // Any failure above, such as a file that cannot be read, is only logged; the pop-up is
            // still built below.
            e.printStackTrace();
            Log.d("Exception", "----------====" + e);
        }

        //创建并实例化一个弹出窗口对象
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.task_detail_popupwindow, null);

        layoutInflater.inflate(R.layout.list_item_popupwindow2, null);
        ListView lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list); //找到布局控件
        // Width 80 is a placeholder; the measured list width replaces it below.
        pwMyPopWindow = new PopupWindow(layout, 80, ViewGroup.LayoutParams.WRAP_CONTENT); //创建PopupWindow对象
        pwMyPopWindow.setFocusable(true); //pop获取焦点

        ClassAdapter adapter = new ClassAdapter(this);
        lvPopupList.setAdapter(adapter); //为列表绑定数据

        // Picking row i sets the category filter from classnameidd/classnamedd and disables the
        // subcategory chooser for the all-entry. It also resets the subcategory filter and fetches
        // again into an emptied listbean.
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                kind = i;
                String classid = classnameidd.get(kind);
                String classnam = classnamedd.get(kind);
                selectedType = classid;
                selectedSubType = "";
                tv_shar.setText(classnam);
                if (tv_shar.getText().equals("全部评价")) {
                    tv_choose_choose.setClickable(false);
                } else {
                    tv_choose_choose.setClickable(true);
                }
                // Subcategory lists are rebuilt from scratch; for row 0 they stay empty, so the
                // subcategory pop-up then has no rows.
                moreList1 = new ArrayList<>();
                moreList2 = new ArrayList<>();
                //设置内容
                if (i == 0) {
                    // Row 0 sends empty type and subType instead of the all-entry id.
                    pwMyPopWindow.dismiss();
                    listbean.clear();
                    initHttpmessage(sid, "", "", "");
                    if (adapterlist != null) adapterlist.notifyDataSetChanged();
                } else {
                    listbean.clear();
                    // Other rows fetch by the picked id and fill moreList1/moreList2 from
                    // types.get(i - 1), with the same offset as above.
                    initHttpmessage(sid, "", classid, "");
                    pwMyPopWindow.dismiss();
                    for (int w = 0; w < addscoreactivitybean.types.get(i - 1).getArray().size(); w++) {
                        map1 = new HashMap<>();
                        map2 = new HashMap<>();
                        if (i == 0) {
                            map1.put("share_key", "");
                            map2.put("share_key", "");
                        } else {

                            map1.put("share_key", addscoreactivitybean.types.get(i - 1).getArray().get(w).getSubTypeName());
                            map2.put("share_key", addscoreactivitybean.types.get(i - 1).getArray().get(w).getSubType() + "");
                        }
                        moreList1.add(map1);
                        moreList2.add(map2);
                    }

                }
            }
        });
        //当弹出框消失的时候
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the arrow icon that onClick switches to the down state when opening the
                // pop-up.
                iv_ji.setBackgroundResource(R.drawable.up_o);
            }
        });
        // measure(0, 0) uses an unspecified measure spec, giving the list's natural size without a
        // parent.
        lvPopupList.measure(0, 0);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());    //设置弹出窗口的宽度
        // Height is (measured height + 6) times NUM_OF_VISIBLE_LIST_ROWS; a measured 40 px gives
        // (40 + 6) * 6 = 276 px.
        pwMyPopWindow.setHeight((lvPopupList.getMeasuredHeight() + 6) * NUM_OF_VISIBLE_LIST_ROWS);
        //设置一个背景
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pupo));
        // With a background set and outside touches enabled, a tap outside dismisses the window,
        // which fires the dismiss listener above.
        pwMyPopWindow.setOutsideTouchable(true);

    }

    /**
     * Binds views and listeners and installs the list, scroll, item-click and refresh handlers. It
     * then resolves the intent's category name to an id and sends the first record request.
     */
    private void initView() {
        ll_shar = (LinearLayout) findViewById(R.id.ll_shar);
        tv_choose_choose = (LinearLayout) findViewById(R.id.tv_choose);
        tv_shar = (TextView) findViewById(R.id.tv_shar);
        tv_shar.setOnClickListener(this);
        ll_shar.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.content_view);
        // This first adapter is later replaced by adapterlist in inintsharemessage; both read
        // listbean.
        ListAdapter adapter = new ListAdapter(this);
        iv_ji = (ImageView) findViewById(R.id.iv_ji);
        adapter.setList(mList);
        adapter.notifyDataSetChanged();
        tv_choose_choose.setOnClickListener(this);
        // This reads the label as the layout inflated it, because tv_shar gets its text further
        // down in this method.
        if (tv_shar.getText().equals("全部评价")) {
            tv_choose_choose.setClickable(false);
        } else {
            tv_choose_choose.setClickable(true);
            Log.d("sxx", "---------------asdasd");
        }

        adapter.setList(mList);
        listView.setAdapter(adapter);
        //设置一个监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //根据position获取选中的条目
                AddScoreActivityMessageBean.HonorsBean item = (AddScoreActivityMessageBean.HonorsBean) listView.getAdapter()
                        .getItem(position);

                // Opens AddScoreViewActivity for the tapped honor, passing the honor as 'key' and
                // its position as 'val'.
                Intent intentdetails = new Intent(AddScoreActivity.this, AddScoreViewActivity.class);
                intentdetails.putExtra("key", item);
                intentdetails.putExtra("val", position);

                startActivity(intentdetails);
            }
        });

        // Only the scroll-state change does anything: it stores the first visible row in
        // mPosition.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //获取当前显示的第一项的位置
                mPosition = listView.getFirstVisiblePosition();
                Log.d("wzhhhh", "-----------" + mPosition);
                listView.getScrollX();
                listView.getScrollY();

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // No scroll has happened yet when this first runs, so mPosition is 0 and the top row is
        // selected.
        listView.setSelection(mPosition);
        adapter.notifyDataSetChanged();
        // Replaces the MyListener set in onCreate.
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The work runs on a Handler 3000 ms later. It clears the rows, fetches again with
                // the current filters and ends the refresh right after sending the request,
                // without waiting for the response.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        listbean.clear();
                        if (adapterlist != null) adapterlist.notifyDataSetChanged();
                        initHttpmessage(sid, "", selectedType, selectedSubType);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Load-more pages by time: it sends the addDateTime of the last honor in the
                // latest response as endTime, and only when that response had honors.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (addscoreactivitymessagebean != null && addscoreactivitymessagebean.honors != null && addscoreactivitymessagebean.honors.size() != 0) {
                            initHttpmessageEnd("", addscoreactivitymessagebean.honors.get(addscoreactivitymessagebean.honors.size() - 1).getAddDateTime(), selectedType, selectedSubType);
                        }
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }
        });
        // text has to be set here, before iniPopupWindow runs, since that method matches it to
        // prefill the subcategories.
        text = getIntent().getStringExtra("namea");
        String classid = null;
        // Looks up the id of the named category; if names repeat, the last match wins, and with no
        // match classid stays null.
        for (int o = 0; o < classnameid.size(); o++) {
            if (classname.get(o).equals(text)) {
                classid = classnameid.get(o);
            }
        }
        if (text == null) {
            tv_shar.setText("全部评价");
        } else {
            tv_shar.setText(text);

        }
        // Clears the rows before the first record request, filtered by that id and with no
        // subcategory.
        listbean.clear();
        Log.d("wwwww", "-----------" + classid);
        selectedType = classid;
        initHttpmessage(sid, "", classid, "");
    }

    /**
     * Dispatches by view id: back finishes the activity, the category label toggles the category
     * pop-up, and the subcategory chooser rebuilds and shows its pop-up.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_back:
                finish();
                break;
            case R.id.tv_shar:
                iv_ji.setBackgroundResource(R.drawable.down);
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                } else {
                    // Drop-down offsets of -15 dp on x and -9 dp on y, converted to pixels by
                    // DensityUtils.
                    pwMyPopWindow.showAsDropDown(tv_shar, -DensityUtils.dp2px(getBaseContext(), 15), -DensityUtils.dp2px(getBaseContext(), 9));
                }
                break;
            case R.id.tv_choose:
                // Rebuilt on every tap so it lists the subcategories of the currently selected
                // category.
                iniPopupWindow2();
                if (pwMyPopWindow1.isShowing()) {
                    pwMyPopWindow1.dismiss();
                } else {
                    pwMyPopWindow1.showAsDropDown(tv_choose_choose, -DensityUtils.dp2px(getBaseContext(), 25), -DensityUtils.dp2px(getBaseContext(), 12));
                }
                break;
        }
    }

    /**
     * Builds the subcategory pop-up from the moreList1 names; a pick takes the id from moreList2
     * at the same index and fetches again with the current category.
     */
    private void iniPopupWindow2() {
        //创建并实例化一个弹出窗口对象
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.task_detail_popupwindow, null);

        layoutInflater.inflate(R.layout.list_item_popupwindow, null);
        ListView lvPopupList = (ListView) layout.findViewById(R.id.lv_popup_list); //找到布局控件
        pwMyPopWindow1 = new PopupWindow(layout, 80, ViewGroup.LayoutParams.WRAP_CONTENT); //创建PopupWindow对象
        pwMyPopWindow1.setFocusable(true); //pop获取焦点
        ClassAdapter1 adapter = new ClassAdapter1(this);
        lvPopupList.setAdapter(adapter); //为列表绑定数据

        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same index in moreList1 and moreList2 refers to the same subcategory, so the
                // name shown matches the id sent.
                selectedSubType = moreList2.get(i).get("share_key");
                listbean.clear();
                initHttpmessage(sid, "", selectedType, selectedSubType);
                pwMyPopWindow1.dismiss();


            }
        });
        lvPopupList.measure(0, 0);
        pwMyPopWindow1.setWidth(lvPopupList.getMeasuredWidth());    //设置弹出窗口的宽度
        // With subcategories, the height is (measured height + 14) times their count, e.g. 40 px
        // and 3 entries give 162 px; with none, the WRAP_CONTENT height stays.
        if (!(moreList2 == null || moreList2.size() == 0)) {
            pwMyPopWindow1.setHeight((lvPopupList.getMeasuredHeight() + 14) * moreList2.size());
        }
        //设置一个背景
        pwMyPopWindow1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        pwMyPopWindow1.setOutsideTouchable(true);
    }

    /**
     * Adapter for the category pop-up, backed by moreList; getItem returns null.
     */
    private class ClassAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater = null;
        /**
         * Holder kept in the row view's tag, so findViewById runs once per inflated row.
         */
        private AddScoreActivity.ViewHodler viewHodler;

        public ClassAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }


        @Override
        public int getCount() {
            return moreList.size();
        }

        @Override
        public Map<String, String> getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                viewHodler = new AddScoreActivity.ViewHodler();
                view = mInflater.inflate(R.layout.list_item_popupwindow2, null);
                viewHodler.tvName = (TextView) view.findViewById(R.id.tv_list_item);
                view.setTag(viewHodler);
            } else {
                viewHodler = (AddScoreActivity.ViewHodler) view.getTag();
            }
            viewHodler.tvName.setText(moreList.get(i).get("share_key"));
            // Row 0 uses popup_bg; later rows use popup_bg2 or popup_bg1 depending on their
            // position.
            if (i == 0) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));

            } else if (i == moreList.size()) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg2));

            } else {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg1));
            }
            return view;
        }
    }

    private ArrayList<Map<String, String>> moreList2;

    /**
     * Adapter for the subcategory pop-up, backed by moreList1; it shows no rows while that list is
     * null or empty.
     */
    private class ClassAdapter1 extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater = null;
        private AddScoreActivity.ViewHodler viewHodler;

        public ClassAdapter1(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            if (!(moreList1 == null || moreList1.size() == 0)) {
                return moreList1.size();
            } else {
                return 0;
            }
        }

        @Override
        public Map<String, String> getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                viewHodler = new AddScoreActivity.ViewHodler();
                view = mInflater.inflate(R.layout.list_item_popupwindow2, null);
                viewHodler.tvName = (TextView) view.findViewById(R.id.tv_list_item);
                view.setTag(viewHodler);
            } else {
                viewHodler = (AddScoreActivity.ViewHodler) view.getTag();
            }
            viewHodler.tvName.setText(moreList1.get(i).get("share_key"));
            if (i == 0) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));

            } else if (i == moreList1.size()) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg2));

            } else {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg1));
            }
            return view;
        }
    }

    //内部类
    class ViewHodler {
        /**
         * The single label of a pop-up row, found once and kept in the view tag.
         */
        TextView tvName;
    }

    /**
     * Picture model built for each row in ListAdapter.getView and handed to the nine-grid layout.
     */
    NineGridTestModel model;

    /**
     * Adapter for honor rows. Count and items come from the activity's listbean, while the list
     * passed to setList only collects picture models during binding.
     */
    private class ListAdapter extends BaseAdapter implements View.OnClickListener {

        private Context mContext;
        protected LayoutInflater inflater;
        private List<NineGridTestModel> mList;

        public ListAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
        }


        /**
         * Stores the given list as this adapter's mList; getView appends to that same list and
         * clears it.
         */
        public void setList(List<NineGridTestModel> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return listbean.size();
        }

        @Override
        public Object getItem(int position) {
            return listbean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row's ViewHolder, then fills text, badges, pictures, avatar and type icon
         * from listbean at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_myevaluate_layout, parent, false);
                holder = new ViewHolder(convertView);
                // These lookups repeat the constructor's and also set tv_tv and tv_, which the
                // constructor leaves unset.
                holder.tv = (CollapsibleTextView) convertView.findViewById(R.id.tv_text);
                holder.tv_ = (TextView) convertView.findViewById(R.id.tv_);
                holder.layout = (NineGridTestLayout) convertView.findViewById(R.id.layout_nine_grid);
                holder.im_head = (ImageView) convertView.findViewById(R.id.im_head);
                holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.tv_tv = (TextView) convertView.findViewById(R.id.tv_tv);
                holder.tv_jing02 = (TextView) convertView.findViewById(R.id.tv_jing02);
                holder.tv_jing01 = (TextView) convertView.findViewById(R.id.tv_jing01);
                holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.comment = (TextView) convertView.findViewById(R.id.comment);
                holder.jia_fen = (TextView) convertView.findViewById(R.id.jia_fen);
                holder.comme = (ImageView) convertView.findViewById(R.id.comme);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (listbean.get(position) != null) {
                holder.tv.setDesc(listbean.get(position).getRemark(), TextView.BufferType.NORMAL);
                String path = HttpUrlConfig.BASE_URL + listbean.get(position).getAvatar();
                String ppath = listbean.get(position).getPic();
                holder.tv_tv.setText(listbean.get(position).getTag());
                // The two badges show only when the honor has a tag.
                if (!(listbean.get(position).getTag() == null)) {
                    holder.tv_jing02.setVisibility(View.VISIBLE);
                    holder.tv_jing01.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_jing02.setVisibility(View.GONE);
                    holder.tv_jing01.setVisibility(View.GONE);
                }
                // pic holds '|'-separated paths: "a.jpg|b.jpg" becomes BASE_URL + "a.jpg" and
                // BASE_URL + "b.jpg" in a new model shown by the nine-grid. Without pic, the grid
                // is hidden.
                if (!(ppath == null)) {
                    holder.layout.setVisibility(View.VISIBLE);
                    String[] strarray = ppath.split("\\|");
                    for (int i = 0; i < strarray.length; i++) {
                        String patha = HttpUrlConfig.BASE_URL + strarray[i];
                        nub.add(patha);
                    }
                    model = new NineGridTestModel();
                    for (int y = 0; y < nub.size(); y++) {
                        model.urlList.add(nub.get(y));
                    }
                    mList.add(model);
                    nub.clear();
                    holder.layout.setUrlList(model.urlList);
                    notifyDataSetChanged();
                } else {
                    holder.layout.setVisibility(View.GONE);
                }
                // path comes from string concatenation, so it is never null, and Picasso loads the
                // avatar on every bind.
                if (!(path == null)) {
                    Picasso.with(AddScoreActivity.this).load(path).into(holder.im_head);
                }
                holder.name_tv.setText(listbean.get(position).getStudentName());
                holder.time_tv.setText(listbean.get(position).getAddDate());
                holder.comment.setText(listbean.get(position).getSubTypeName());
                holder.jia_fen.setText(listbean.get(position).getPoint() + "");
                // The honor's numeric type picks the icon: 1000, 2000, 3000 and 4000 each have
                // their own drawable, and any other value gets qinlao.
                if (listbean.get(position).getType() == 1000) {
                    holder.comme.setBackgroundResource(R.drawable.meide);
                } else if (listbean.get(position).getType() == 2000) {
                    holder.comme.setBackgroundResource(R.drawable.zhihui);
                } else if (listbean.get(position).getType() == 3000) {
                    holder.comme.setBackgroundResource(R.drawable.tijian);
                } else if (listbean.get(position).getType() == 4000) {
                    holder.comme.setBackgroundResource(R.drawable.wenyu);
                } else {
                    holder.comme.setBackgroundResource(R.drawable.qinlao);
                }
                // Empties the shared picture-model list once the row is bound.
                mList.clear();
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Caches the row's views; the constructor finds most of them in the inflated layout.
         */
        private class ViewHolder {
            TextView tv_jing01;
            TextView tv_jing02;
            TextView tv_;
            TextView tv_tv;
            NineGridTestLayout layout;
            CollapsibleTextView tv;
            TextView name_tv;
            TextView time_tv;
            TextView comment;
            TextView jia_fen;
            ImageView im_head;
            ImageView comme;


            public ViewHolder(View view) {
                tv = (CollapsibleTextView) view.findViewById(R.id.tv_text);
                name_tv = (TextView) view.findViewById(R.id.name_tv);
                time_tv = (TextView) view.findViewById(R.id.time_tv);
                comment = (TextView) view.findViewById(R.id.comment);
                jia_fen = (TextView) view.findViewById(R.id.jia_fen);
                tv_jing02 = (TextView) view.findViewById(R.id.tv_jing02);
                tv_jing01 = (TextView) view.findViewById(R.id.tv_jing01);
                layout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
                im_head = (ImageView) view.findViewById(R.id.im_head);
                comme = (ImageView) view.findViewById(R.id.comme);

            }
        }
    }

    /**
     * The same request as initHttpmessage plus endTime, used by load-more. It sends the field sid
     * rather than its first argument, and it shows a no-data toast on result "102".
     */
    private void initHttpmessageEnd(String string, String endtime, String type, String subType) {
        String url = HttpUrlConfig.ADDSCOREACTIVITYMESSAGE;

        try {

            AsyncHttpClient client = new AsyncHttpClient();//创建异步请求的客户端对象
            RequestParams params = new RequestParams();//存放请求参数
            params.put("sid", sid);

            params.put("type", type);   //加分活动
            params.put("subType", subType);

            params.put("endTime", endtime);

            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    ToastUtil.showToast(AddScoreActivity.this, content);
                    //如果失败提示失败原因
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    Log.d("wzhaaaasdfgdfsgfd", "-----------" + content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if ("102".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(AddScoreActivity.this, "暂无数据");
                        } else if ("100".equals(jsonObject.get("result"))) {
                            // Results are appended to listbean, so older records follow the ones
                            // already shown.
                            inintsharemessage(content);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
