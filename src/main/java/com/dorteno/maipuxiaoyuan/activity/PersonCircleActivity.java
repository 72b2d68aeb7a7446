/*
 * Shows a feed of share entries for the sid and uid intent extras in a pull-to-refresh list, with
 * a like button on each row. onCreate finds the views and reads the extras, fetches the first page
 * through initHttp2, then hooks the pull gestures. Pull-down repeats that request and replaces
 * listbean. Pull-up asks for entries older than the last one's add time and appends them. listbean
 * is the only list the adapter counts and binds. Tapping an unliked row raises its count on screen
 * and posts the like; a "100" reply marks the bean as liked so later rebinds keep that state.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleShareBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.patriarch.CollapsibleTextView;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestModel;
import com.dorteno.maipuxiaoyuan.patriarch.PullToRefreshLayout;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonCircleActivity extends Activity {
    MyAdapter adapter;

    private PullToRefreshLayout ptrl;
    /**
     * The adapter's only data source: replaced wholesale by initHttp2 on a "100" reply, extended
     * by inithttpEnd, and edited in place when a like succeeds.
     */
    List<ClassCircleShareBean> listbean = new ArrayList<>();
    private ListView listView;
    private LinearLayout person_circle_finish;
    private String uid;
    private MainActivity mActivity;
    /**
     * Loaded once in onCreate and shared by every row's like listener, so it must exist before any
     * row can be clicked.
     */
    private Animation animation;
    private String sid;
    private String sid2;
    private int scrolledX;
    private int scrolledY;
    private boolean isone = true;
    NineGridTestModel model;
    /**
     * Scratch list handed to the adapter; getView adds one model per bound row and clears it again
     * before returning, so it holds nothing between calls.
     */
    private List<NineGridTestModel> mList = new ArrayList<>();
    /**
     * Scratch buffer for one row's picture URLs, emptied after each row's model is built.
     */
    List<String> nub = new ArrayList<>();

    List<NineGridTestModel> pathb = new ArrayList<>();
    ClassCircleShareBean relat;
    int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_circle);
        // inithuoqu must run before the request and the refresh hook: it reads uid and sid from
        // the intent and looks up ptrl and the adapter that both use.
        animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.nn);
        // 页面初始化
        inithuoqu();

        // http:查询互评动态
        inithttp();
        // 刷新加载
        pullToRefresh();
    }

    private void inithuoqu() {
        listView = (ListView) findViewById(R.id.content_view);
        adapter = new MyAdapter(this);
        // The adapter receives mList, but getCount and getView read listbean, so mList never
        // decides the row count.
        adapter.setList(mList);
        listView.setAdapter(adapter);

        person_circle_finish = (LinearLayout) findViewById(R.id.person_circle_finish);
        person_circle_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));

        // Both extras come straight from the launching intent and are sent unchanged as request
        // parameters.
        uid = getIntent().getStringExtra("uid");
        sid = getIntent().getStringExtra("sid");
    }

    /**
     * listview下拉刷新，上拉加载操作
     */
    private void pullToRefresh() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                initHttp2(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // An empty list gives no anchor time, so nothing is requested; ptrl gets no
                // loadmoreFinish call in that case.
                if (listbean.size() != 0){
                    // The add time of the last entry is the endTime anchor for the next page.
                    inithttpEnd(listbean.get(listbean.size() - 1).getAddDateTime());
                }
            }
        });
    }

    /**
     * Posts sid plus endTime to the same share endpoint and appends a "100" reply to listbean, so
     * rows already shown keep their positions.
     */
    private void inithttpEnd(String addDateTime) {
        String shareurl = HttpUrlConfig.CLASSSCIRCLEHAR;
        try {
            RequestParams params = new RequestParams();
            params.put("sid", sid);
            Log.d("sxx", "---------inithttpend" + sid);
            params.put("endTime",addDateTime);
            DbUtils.asyncHttpClient.post(this, shareurl, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    // Code 1 ends the load-more gesture as failed; 0 on success ends it normally.
                    ptrl.loadmoreFinish(1);
                }

                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    try {
                        JSONObject json1 = JSON.parseObject(s);
                        // The result must arrive as the string "100": a numeric 100 would not
                        // match String.equals, and the reply would be ignored.
                        if ("100".equals(json1.get("result"))) {
                            List<ClassCircleShareBean> momentsList = JSON.parseArray(json1.getString("shares"), ClassCircleShareBean.class);
                            listbean.addAll(momentsList);
                            adapter.notifyDataSetChanged();
                        }
                        // Reached for any reply that parses, even when the result is not "100", so
                        // the loading footer still closes.
                        ptrl.loadmoreFinish(0);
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
     * 个人互评动态请求
     */
    private void inithttp() {
        // Passes false because no pull gesture is running on first load, so ptrl must not be told
        // a refresh finished.
        initHttp2(false);

    }

    /**
     * boo is true only for a pull-down refresh; it decides whether ptrl receives refreshFinish.
     * The request sends sid and uid with no endTime.
     */
    private void initHttp2(final boolean boo) {
        final String shareurl = HttpUrlConfig.CLASSSCIRCLEHAR;
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        params.put("uid", uid);
        DbUtils.asyncHttpClient.post(this, shareurl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable t, String s) {
                super.onFailure(t, s);
                if (boo == true) {
                    ptrl.refreshFinish(1);
                }
            }

            @Override
            public void onSuccess(int arg0, String arg1) {
                super.onSuccess(arg0, arg1);
                try {
                    JSONObject jobject = JSON.parseObject(arg1);
                    if ("100".equals(jobject.get("result"))) {
                        List<ClassCircleShareBean> parseArray = JSON.parseArray(jobject.getString("shares"), ClassCircleShareBean.class);
                        // Clearing before adding makes a refresh replace the list instead of
                        // duplicating entries already loaded by paging.
                        listbean.clear();
                        listbean.addAll(parseArray);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs after any reply that parses, so the refresh header closes even when the
                    // result code is not "100".
                    if (boo == true) {
                        ptrl.refreshFinish(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 互评动态的列表适配器
     */
    public class MyAdapter extends BaseAdapter {
        protected LayoutInflater inflater;
        private String[] strarray;
        private List<NineGridTestModel> mList;
        /**
         * Stores the list by reference, so getView's additions and its clear at the end act on the
         * activity's mList.
         */
        public void setList(List<NineGridTestModel> mList) {
            this.mList = mList;

        }

        /**
         * Stores items for callers that pass a list; row data still comes from listbean, not from
         * items.
         */
        public MyAdapter(Activity context, List<String> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        public MyAdapter(Activity context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            // Row count follows listbean, so notifyDataSetChanged after each request is what makes
            // new entries appear.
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
         * One holder field shared by all rows and reassigned on each getView; the like listener
         * takes the views it needs at bind time.
         */
        ViewHolder holder;

        List<String> items;
        Activity context;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {

                holder = new ViewHolder();
                // A new row is inflated only when there is no recycled view; its looked-up
                // children are cached in the holder via setTag.
                convertView = inflater.inflate(R.layout.list_cell_layout, parent, false);
                holder.tv = (CollapsibleTextView) convertView.findViewById(R.id.tv_text);//内容
                holder.ll_ = (LinearLayout) convertView.findViewById(R.id.ll_);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.tv_ = (TextView) convertView.findViewById(R.id.tv_);

                holder.layout = (NineGridTestLayout) convertView.findViewById(R.id.layout_nine_grid);//图片
                holder.im_head = (ImageView) convertView.findViewById(R.id.im_head);
                holder.tvt = (TextView) convertView.findViewById(R.id.tv);
                holder.tv_tv = (TextView) convertView.findViewById(R.id.tv_tv);

                holder.jia_fen = (TextView) convertView.findViewById(R.id.jia_fen);
                holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
                holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.comment = (TextView) convertView.findViewById(R.id.comment);
                holder.comment_image = (ImageView) convertView.findViewById(R.id.comment_image);
                holder.comme = (ImageView) convertView.findViewById(R.id.comme);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (listbean.get(position) != null) {

                // The avatar path from the bean is appended to BASE_URL, so the bean is expected
                // to hold a relative path.
                String im_url = HttpUrlConfig.BASE_URL + listbean.get(position).getAvatar();
                holder.tv.setDesc(listbean.get(position).getRemark(), TextView.BufferType.NORMAL); //内容
                if (listbean.get(position).getPic() != null) {          //如果图片不为空
                    // 复用的行可能之前被隐藏过
                    holder.layout.setVisibility(View.VISIBLE);
                    // The pipe is escaped because split takes a regex; "a.jpg|b.jpg" gives
                    // ["a.jpg","b.jpg"], which become BASE_URL+"a.jpg" and BASE_URL+"b.jpg".
                    String[] split = listbean.get(position).getPic().split("\\|");
                    // A single path gives the same one-URL model the loop below would build.
                    if (split.length == 1) {
                        String url1 = HttpUrlConfig.BASE_URL + split[0];

                        nub.add(url1);

                        model = new NineGridTestModel();

                        model.urlList.add(nub.get(0));
                        mList.add(model);
                        nub.clear();

                        // The grid gets the model's URL list, so clearing nub and later mList does
                        // not empty what the grid shows.
                        holder.layout.setUrlList(model.urlList);
                    } else {
                        for (int i1 = 0; i1 < split.length; i1++) {

                            String url = HttpUrlConfig.BASE_URL + split[i1];
                            nub.add(url);
                        }
                        model = new NineGridTestModel();
                        for (int i1 = 0; i1 < nub.size(); i1++) {
                            model.urlList.add(nub.get(i1));
                        }
                        mList.add(model);   //每一条评论加一个
                        nub.clear();//移除所有的

                        holder.layout.setUrlList(model.urlList);
                    }
                } else {
                    holder.layout.setVisibility(View.GONE);
                }

                if (im_url != null) {
                    Picasso.with(context).load(im_url).placeholder(R.drawable.head)
                            .error(R.drawable.head).into(holder.im_head);
                }

                holder.jia_fen.setText(listbean.get(position).getPoint());
                holder.name_tv.setText(listbean.get(position).getSname());
                holder.time_tv.setText(listbean.get(position).getAddDate());
                holder.comment.setText(listbean.get(position).getSubTypeName());//品德等
                holder.tv_zan.setText(listbean.get(position).getAgrees());//点赞
                holder.tv_tv.setText(listbean.get(position).getTag());
                // Type codes 1000 to 4000 pick a category icon; any other code, including an empty
                // one, falls to the default icon.
                if (listbean.get(position).getType().equals("1000")) { //德育
                    holder.comme.setBackgroundResource(R.drawable.meide);

                } else if (listbean.get(position).getType().equals("2000")) { //智育
                    holder.comme.setBackgroundResource(R.drawable.zhihui);

                } else if (listbean.get(position).getType().equals("3000")) { //体育
                    holder.comme.setBackgroundResource(R.drawable.tijian);
                } else if (listbean.get(position).getType().equals("4000")) { //美育
                    holder.comme.setBackgroundResource(R.drawable.wenyu);
                } else {
                    holder.comme.setBackgroundResource(R.drawable.qinlao);
                }
            }

            // State "0" means not yet liked; after a successful like the bean is set to "1", so
            // the next bind takes the else branch.
            if (listbean.get(position).getState().equals("0")) {//是否点赞过

                holder.comment_image.setBackgroundResource(R.drawable.ic_zan);
                // The click listener is attached only to rows that are not yet liked. A liked row
                // has its listener removed.
                holder.ll_.setOnClickListener(new btnListener(position, holder.ll_, holder.tvt, holder.tv_zan, holder.comment_image));
            } else {
                holder.comment_image.setBackgroundResource(R.drawable.zan);
                // Recycled rows may still carry a listener from an unliked entry, so it is cleared
                // here.
                holder.ll_.setOnClickListener(null);
            }
            // Discards the models added while binding this row, keeping mList empty for the next
            // call.
            mList.clear();
            return convertView;
        }

        /**
         * 点赞判断
         */
        class btnListener implements View.OnClickListener {
            /**
             * Per-listener flag that lets a listener send at most one like; a rebind creates a new
             * listener with the flag reset.
             */
            boolean isone = true;
            private int position;
            private LinearLayout ll;
            private TextView tv;
            private TextView tv_zan;
            private ImageView image;

            /**
             * Captures the row's views and position at bind time; if the row view is recycled
             * before the click, these still point at that view.
             */
            public btnListener(int position, LinearLayout ll, TextView tvt, TextView tv_zan, ImageView comment_image) {

                this.position = position;
                this.ll = ll;
                this.tv_zan = tv_zan;
                this.tv = tvt;
                this.image = comment_image;
            }


            @Override
            public void onClick(View v) {
                if (isone) {

                    tv.setVisibility(View.VISIBLE);

                    tv.startAnimation(animation);
                    // The marker shows for 1000 ms while the animation plays, then the posted
                    // runnable hides it again.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            tv.setVisibility(View.INVISIBLE);


                        }
                    }, 1000);
                    image.setBackgroundResource(R.drawable.zan);
                    // tv_zan must hold a plain integer, as Integer.valueOf parses it; "5" becomes
                    // 5 and then "6" below.
                    int anInt = Integer.valueOf(tv_zan.getText().toString()).intValue();
                    String naumbenr = anInt + 1 + "";
                    tv_zan.setText(naumbenr);

                    // Set before the request is sent, so repeated taps during the request do
                    // nothing.
                    isone = false;
                    String shareurl = HttpUrlConfig.SHARESESE;
                    RequestParams params = new RequestParams();
                    params.put("uid", uid);
                    // The entry's id is sent as the shareId string, with uid naming who likes it.
                    params.put("shareId", listbean.get(position).getId() + "");

                    DbUtils.asyncHttpClient.post(PersonCircleActivity.this, shareurl, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(Throwable t, String s) {
                            super.onFailure(t, s);
                            ToastUtil.showToast(PersonCircleActivity.this, s);
                        }

                        @Override
                        public void onSuccess(int i, String s) {
                            super.onSuccess(i, s);

                            JSONObject json1 = JSON.parseObject(s);
                            // "102" means the entry was not found on the server; the count and
                            // icon set earlier stay as they are.
                            if ("102".equals(json1.get("result"))) {
                                ToastUtil.showToast(PersonCircleActivity.this, "数据不存在");
                            } else if ("100".equals(json1.get("result"))) {
                                // Writing the new state and count back to the bean lets later
                                // rebinds show the liked icon and the raised count without a
                                // refetch.
                                listbean.get(position).setState("1");
                                listbean.get(position).setAgrees(naumbenr);
                            }
                        }
                    });
                }
            }

        }

        /**
         * Caches child views per row so getView can skip repeated findViewById calls on recycled
         * rows.
         */
        private class ViewHolder {
            CollapsibleTextView tv;
            NineGridTestLayout layout;
            ImageView im_head;
            TextView jia_fen, name_tv, time_tv, comment, tvt, tv_tv, tv_;
            ImageView comment_image, comme;
            LinearLayout ll_;
            private TextView tv_zan;
        }
    }
}
