/*
 * Shows a pull-to-refresh list of class shares and lets the viewer like a share. On create, the
 * activity reads the class and user ids, wires the views and posts for the first page. A reply
 * with result "100" is parsed by Gson into relat, and its shares are copied into listbean. A
 * pull-down clears listbean and reloads the first page into a fresh MyAdapter. A pull-up appends
 * the page that ends at the last share's add time and binds a fresh MyAdapter2. A like shows a
 * rising label, bumps the count at once, then posts to the like endpoint and marks the bean liked
 * when the reply is "100".
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleShareBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.patriarch.CollapsibleTextView;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestModel;
import com.dorteno.maipuxiaoyuan.patriarch.PullToRefreshLayout;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the share feed of the "sid" extra's class, with the likes of the logged-in parent (uid),
 * who is the one liking here. The first page comes in through initHttp2 and MyAdapter. Later
 * pages come in through inithttpEnd and MyAdapter2. Both adapters read the shared listbean rather
 * than a list of their own.
 */
public class PersonCircleActivity extends Activity {

    /**
     * Class id read from the "sid" intent extra; it goes out with both the first-page and
     * next-page feed requests.
     */
    private String sid;
    private Animation animation;
    /**
     * Id of the logged-in account; it is sent with every feed request and as the liker in every
     * like request.
     */
    private String uid;
    private ListView listView;
    private LinearLayout person_circle_finish;
    /**
     * Replaced by a new instance each time a page is appended, so it only ever holds the most
     * recent MyAdapter2.
     */
    private MyAdapter2 adapter2;
    private MainActivity mActivity;
    /**
     * True until the first append binds MyAdapter2; it decides whether that bind jumps to row 10
     * or to the saved mPosition.
     */
    private boolean isone=true;
    private String sid2;
    private int scrolledX;// horizontal scroll offset of the list
    private int scrolledY;// vertical scroll offset of the list
    int mPosition;// first visible item of the list
    /**
     * Pull-to-refresh container; a pull-down reloads the first page and a pull-up appends the next
     * one.
     */
    private PullToRefreshLayout ptrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_circle);
        // initData must run before initHttp2 because the request reads sid and uid, and initView
        // must run before it too, since the reply path binds adapters to listView.
        initData();
        initView();
        initHttp2();
    }


    private void initView() {
        // One animation instance is shared by every like listener in both adapters to lift the
        // like label.
        animation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.nn);
        listView = (ListView) findViewById(R.id.content_view);
        person_circle_finish = (LinearLayout) findViewById(R.id.person_circle_finish);
        person_circle_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both callbacks wait 3000 ms through a Handler made on the main thread, so the request
        // starts on the UI thread.
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator is closed with refreshFinish(0) straight after the request
                // is sent, before its reply comes back; the list is rebuilt later in inintshare2.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        initHttp2();
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The load-more indicator is also closed right after the request starts, not when
                // the page arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                       // relat is null until a first page has been parsed, and a page with no
                       // shares leaves no end time to page from; in both cases no request is sent.
                       if(relat != null && relat.shares.size()!=0){
                           // The end time is the add time of the last share in the most recent
                           // page. For example, if that page ends with a share stamped T, the next
                           // request asks for shares keyed by endTime T.
                           inithttpEnd(relat.shares.get(relat.shares.size() - 1).getAddDateTime());
                       }
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }

    /**
     * Fetches the next page for this sid and uid, keyed by an end time.
     */
    private void inithttpEnd(String time) {
        // Uses the same endpoint as the first page; the only extra parameter is endTime.
        String url = HttpUrlConfig.CLASSSCIRCLEHAR;
        try {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new RequestParams();
            params.put("sid", sid);
            params.put("uid", uid);
            Log.d("sxx", "---------inithttpend" + sid);
            params.put("endTime", time);
            // The reply handler calls back later, so inintshare runs after this method has
            // returned.
            asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    // On failure the raw response content is shown as a toast.
                    ToastUtil.showToast(PersonCircleActivity.this, content);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    try {
                        JSONObject object = new JSONObject(content);
                        // Only result "100" is handled; any other code is dropped without a
                        // message. A reply with no "result" key throws JSONException, which is
                        // caught below.
                        if ("100".equals(object.get("result"))) {
                            inintshare(content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one page. It parses the reply into relat, adds its shares to the end of listbean in
     * order, and rebuilds the list with MyAdapter2.
     */
    protected void inintshare(String content) {
        Gson gson3 = new Gson();
        // relat is overwritten, so it always holds only the latest parsed page; onLoadMore reads
        // its last share to build the next end time.
        relat = gson3.fromJson(content,
                ClassCircleShareBean.class);
        if(relat.shares.size()!=0){
        for (int w = 0; w < relat.shares.size(); w++) {
            listbean.add(relat.shares.get(w));
        }}
        initListView2();
        }

    /**
     * The list both adapters show. inintshare2 clears and refills it, inintshare appends to it,
     * and like replies change the state and agree count of its entries in place.
     */
    List<ClassCircleShareBean.Iteme> listbean = new ArrayList<ClassCircleShareBean.Iteme>();
    private void initListView2() {
        // A new adapter is bound on every append, so setAdapter resets the list position and the
        // selection logic below has to restore it.
        adapter2 = new MyAdapter2(this);
        // The activity's mList is handed over as the adapter's scratch list for picture models;
        // getView fills it per row and clears it again.
        adapter2.setList(mList);
        listView.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
            }
        });
        // Only a change of scroll state records the first visible row and the scroll offsets;
        // onScroll does nothing.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mPosition = listView.getFirstVisiblePosition();
                Log.d("wzhhhh01", "-----------" + mPosition);
                scrolledX = listView.getScrollX();
                scrolledY = listView.getScrollY();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        // The first append jumps to row 10. Every later append returns to the first visible row
        // recorded at the last scroll-state change.
        if (isone) {
            listView.setSelection(10);
            isone = false;
        } else {
            listView.setSelection(mPosition);
        }
        adapter2.notifyDataSetChanged();
    }


    /**
     * Loads the first page, with sid and uid but no endTime, and hands a "100" reply to
     * inintshare2.
     */
    private void initHttp2() {
        String url = HttpUrlConfig.CLASSSCIRCLEHAR;
        try {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            com.loopj.android.http.RequestParams params = new RequestParams();
            params.put("sid", sid);
            params.put("uid", uid);
            Log.d("sxx", "---------initHttp2"+uid);
            Log.d("sxx", "---------initHttp2"+sid);
            asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    ToastUtil.showToast(PersonCircleActivity.this, content);
                }
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    Log.d("wwwwwww","--------"+ content);
                    try {
                        JSONObject object = new JSONObject(content);
                        if ("100".equals(object.get("result"))) {
                            // Runs on each first-page reply, both at start and after every
                            // pull-down.
                            inintshare2(content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the feed. Clearing listbean first keeps a refresh from duplicating rows, then the
     * new page is copied in and bound with MyAdapter.
     */
    protected void inintshare2(String content) {
        if (listbean != null) {
            listbean.clear();
        }
        Gson gson3 = new Gson();
        relat = gson3.fromJson(content,
                ClassCircleShareBean.class);
        // An empty shares list leaves listbean empty, so the rebuilt list shows no rows.
        if(relat.shares.size()!=0){
        for (int w = 0; w < relat.shares.size(); w++) {
            listbean.add(relat.shares.get(w));
        }
            }
        // Unlike initListView2, this sets no scroll listener and no selection, so a refreshed list
        // starts at the top.
        initListView();
    }
    MyAdapter adapter;

    private void initListView() {
        // A fresh adapter per refresh; its row count comes from listbean, which was just refilled.
        adapter = new MyAdapter(this);
        adapter.setList(mList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
            }
        });
    }

    private void initData() {
        // Needs a logged-in account in MyApplication before the activity starts, since getmId is
        // called on it directly.
        uid = MyApplication.getAccount().getmId();
        sid = getIntent().getStringExtra("sid");
    }


    /**
     * Scratch list that both adapters fill with one picture model per bound row and clear at the
     * end of getView.
     */
    private List<NineGridTestModel> mList = new ArrayList<>();
    List<NineGridTestModel> pathb = new ArrayList<>();

    /**
     * Binds the first page. Each row reads listbean at its position, and unliked rows get a
     * btnListener that posts a like.
     */
    public class MyAdapter extends BaseAdapter {

        protected LayoutInflater inflater;
        private List<NineGridTestModel> mList;
        Activity context;
        List<String> items;

        public MyAdapter(Activity context, List<String> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        /**
         * The constructor the activity uses; items stays null here.
         */
        public MyAdapter(Activity context2) {
            this.context = context2;
            inflater = LayoutInflater.from(context2);
        }

        /**
         * Stores the activity's scratch list; it does not affect getCount or getItem.
         */
        public void setList(List<NineGridTestModel> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // The row count and items come from the activity's listbean, not from mList or items.
            return  listbean.size();
        }

        @Override
        public Object getItem(int position) {
            return listbean.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            // A new row view is inflated and its child views are cached in a ViewHolder tag.
            // Recycled views reuse the cached holder, which avoids repeated findViewById calls.
            if(convertView==null){
                holder = new ViewHolder();
                convertView= inflater.inflate(R.layout.list_cell_layout, parent, false);
                holder.tv = (CollapsibleTextView) convertView.findViewById(R.id.tv_text);
                holder.ll_ = (LinearLayout) convertView.findViewById(R.id.ll_);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.tv_=(TextView)convertView.findViewById(R.id.tv_);
                holder.layout = (NineGridTestLayout) convertView.findViewById(R.id.layout_nine_grid);
                holder.im_head = (ImageView) convertView.findViewById(R.id.im_head);
                holder.tvt = (TextView) convertView.findViewById(R.id.tv);
                holder.tv_tv = (TextView) convertView.findViewById(R.id.tv_tv);
                holder.jia_fen = (TextView) convertView.findViewById(R.id.jia_fen);
                holder.name_tv= (TextView) convertView.findViewById(R.id.name_tv);
                holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.comment = (TextView) convertView.findViewById(R.id.comment);
                holder.comment_image = (ImageView) convertView.findViewById(R.id.comment_image);
                holder.comme = (ImageView) convertView.findViewById(R.id.comme);
                convertView.setTag(holder);
            }else{
                holder = (com.dorteno.maipuxiaoyuan.PersonCircleActivity.MyAdapter.ViewHolder) convertView.getTag();
            }
            if(listbean.get(position)!=null){
                // The avatar URL is BASE_URL followed by the share's avatar path.
                String path=HttpUrlConfig.BASE_URL+listbean.get(position).getAvatar();
                holder.tv.setDesc(listbean.get(position).getRemark(), TextView.BufferType.NORMAL);
                    if(listbean.get(position).getPic()!=null){
                    // The picture field holds paths joined by "|". The bar is escaped because
                    // split takes a regex. For example, "a.jpg|b.jpg" yields two paths, and each
                    // one becomes BASE_URL plus the path.
                    String   strarray[] = listbean.get(position).getPic().split("\\|");

                        // With one path the model gets a single URL. With several, all are copied
                        // through nub in order. Either way, nub is cleared afterwards and the grid
                        // gets the model's URL list.
                        if(strarray.length==1){
                            String  patha=HttpUrlConfig.BASE_URL+strarray[0];
                            nub.add(patha);
                            model = new NineGridTestModel();
                            model.urlList.add(nub.get(0));
                            mList.add(model);
                            nub.clear();
                            holder.layout.setUrlList(model.urlList);
                        }else{
                            for(int k=0;k<strarray.length;k++){
                                String  patha=HttpUrlConfig.BASE_URL+strarray[k];
                                nub.add(patha);
                            }
                            model = new NineGridTestModel();
                            for (int i = 0; i < nub.size(); i++) {
                                model.urlList.add(nub.get(i));
                            }
                            mList.add(model);
                            nub.clear();
                            holder.layout.setUrlList(model.urlList);
                        }
                    }else{
                        // A share with no pictures hides the grid.
                        holder.layout.setVisibility(View.GONE);
                    }
                if(path!=null){
                    Picasso.with(context).load(path).placeholder(R.drawable.head).error(R.drawable.head).into(holder.im_head);
                }
                // Points, sender name, add date, subtype name, agree count and tag are copied as
                // strings straight from the bean.
                holder.jia_fen.setText(listbean.get(position).getPoint());
                holder.name_tv.setText(listbean.get(position).getSname());
                holder.time_tv.setText(listbean.get(position).getAddDate());
                holder.comment.setText(listbean.get(position).getSubTypeName());
                holder.tv_zan.setText(listbean.get(position).getAgrees());
                holder.tv_tv.setText(listbean.get(position).getTag());
                // The type code picks the badge image. "1000", "2000", "3000" and "4000" each have
                // their own drawable, and any other code falls to qinlao. getType must not be
                // null, because equals is called on it.
                if(listbean.get(position).getType().equals("1000")){
                    holder.comme.setBackgroundResource(R.drawable.meide);
                }else if(listbean.get(position).getType().equals("2000")){
                    holder.comme.setBackgroundResource(R.drawable.zhihui);
                }else if(listbean.get(position).getType().equals("3000")){
                    holder.comme.setBackgroundResource(R.drawable.tijian);
                }else if(listbean.get(position).getType().equals("4000")){
                    holder.comme.setBackgroundResource(R.drawable.wenyu);
                }else{
                    holder.comme.setBackgroundResource(R.drawable.qinlao);
                }
            }

            // State "0" means the viewer has not liked the share yet. Only those rows get a click
            // listener. Liked rows have any listener from a recycled view cleared.
            if(listbean.get(position).getState().equals("0")){
                holder.comment_image.setBackgroundResource(R.drawable.huise);
                holder.ll_.setOnClickListener(new btnListener(position,holder.ll_,holder.tvt,holder.tv_zan,holder.comment_image));
            }else{
                holder.comment_image.setBackgroundResource(R.drawable.zan);
                holder.ll_.setOnClickListener(null);
            }
            // Emptying the shared scratch list after each row keeps it from growing across binds.
            mList.clear();
            return convertView;
        }

        /**
         * Cached child views of one row.
         */
        private class ViewHolder{
            CollapsibleTextView tv;
            TextView tv_zan;
            LinearLayout ll_;
            TextView tv_;
            TextView tvt;
            TextView name_tv;
            TextView tv_tv;
            TextView jia_fen;
            ImageView im_head;
            ImageView comment_image;
            NineGridTestLayout layout;
            TextView time_tv;
            TextView comment;
            ImageView comme;
        }
        /**
         * Handles a tap on an unliked row. Its isone flag lets one listener instance send at most
         * one like request.
         */
        class btnListener implements View.OnClickListener {
            private int position;
            private LinearLayout ll;
            private TextView tv;
            private TextView tv_zan;
            private ImageView image;
            boolean isone=true;
            public btnListener(int position, LinearLayout ll, TextView tv, TextView tv_zan, ImageView comment_image) {
                this.position=position;
                this.ll=ll;
                this.tv_zan=tv_zan;
                this.tv=tv;
                this.image=comment_image;
            }
            @Override
            public void onClick(View v) {
                // Later taps on the same listener do nothing once isone is false.
                if(isone){
                    tv.setVisibility(v.VISIBLE);
                    tv.startAnimation(animation);
                    // The like label shown above is hidden again 1000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv.setVisibility(v.INVISIBLE);
                        }
                    }, 1000);
                    image.setBackgroundResource(R.drawable.zan);
                    // The new count is the shown count plus one, so "4" becomes 5 and is shown as
                    // "5". The shown text must parse as a whole number, or Integer.valueOf throws.
                    final int naum = Integer.valueOf(tv_zan.getText().toString())+1;
                    final String naumbenr=naum+"";
                    tv_zan.setText(naumbenr);
                    // The UI is updated before the server answers; the bean only changes on a
                    // "100" reply.
                    isone=false;
                    String url = HttpUrlConfig.SHARESESE;
                    AsyncHttpClient  asyncHttpClient = new AsyncHttpClient();
                    RequestParams   params = new RequestParams();
                    params.put("uid", uid);
                    // The share id is read from relat.shares at this row's position, that is, from
                    // the most recently parsed page.
                    params.put("shareId", relat.shares.get(position).getId()+"");
                  Log.d("qwqqqq","----------"+relat.shares.get(position).getId());
                    Log.d("qwqqqquid","----------"+uid);
                    asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(Throwable error, String content) {
                            super.onFailure(error, content);
                            ToastUtil.showToast(PersonCircleActivity.this,content);

                        }
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            super.onSuccess(statusCode, content);
                            try {
                                JSONObject object = new JSONObject(content);
                                // A "102" reply shows a fixed toast message. A "100" reply marks
                                // the bean liked with the new count, so the next bind shows the
                                // liked image and sets no listener.
                                if("102".equals(object.get("result"))){
                                    ToastUtil.showToast(PersonCircleActivity.this,"\u6570\u636e\u4e0d\u5b58\u5728");
                                }else if("100".equals(object.get("result"))){
                                   Log.d("qwqqqq","----------"+content);
                                    listbean.get(position).setState("1");
                                    listbean.get(position).setAgrees(naumbenr);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Last parsed feed response; it is replaced on every first-page or next-page reply.
     */
    ClassCircleShareBean relat;
    /**
     * Scratch picture model, rebuilt for each bound row that has pictures.
     */
    NineGridTestModel model;
    /**
     * Scratch list of full picture URLs for one row, cleared once they are copied into the model.
     */
    List<String> nub = new ArrayList<>();
    /**
     * Binds the list after an append. It reads the same listbean as MyAdapter, so it shows the
     * first page plus all appended pages.
     */
    public class MyAdapter2 extends BaseAdapter {

        protected LayoutInflater inflater;
        private List<NineGridTestModel> mList;
        Activity context;
        List<String> items;
        /**
         * Set to true when any of this adapter's listeners sends a like.
         */
        public boolean isis=false;
        /**
         * The constructor the activity uses; items stays null here.
         */
        public MyAdapter2(Activity context2) {
            this.context = context2;
            inflater = LayoutInflater.from(context2);
        }

        public MyAdapter2(Activity context, List<String> items) {
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        public void setList(List<NineGridTestModel> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // Counts every row in listbean, including rows appended from earlier pages.
            return listbean.size();

        }

        @Override
        public Object getItem(int position) {
            return listbean.get(position);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            // Same holder caching as MyAdapter, using the same row layout.
            if(convertView==null){
                holder = new ViewHolder();
                convertView= inflater.inflate(R.layout.list_cell_layout, parent, false);
                holder.tv = (CollapsibleTextView) convertView.findViewById(R.id.tv_text);
                holder.ll_ = (LinearLayout) convertView.findViewById(R.id.ll_);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.tv_=(TextView)convertView.findViewById(R.id.tv_);
                holder.layout = (NineGridTestLayout) convertView.findViewById(R.id.layout_nine_grid);
                holder.im_head = (ImageView) convertView.findViewById(R.id.im_head);
                holder.tvt = (TextView) convertView.findViewById(R.id.tv);
                holder.tv_tv = (TextView) convertView.findViewById(R.id.tv_tv);
                holder.jia_fen = (TextView) convertView.findViewById(R.id.jia_fen);
                holder.name_tv= (TextView) convertView.findViewById(R.id.name_tv);
                holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
                holder.comment = (TextView) convertView.findViewById(R.id.comment);
                holder.comment_image = (ImageView) convertView.findViewById(R.id.comment_image);
                holder.comme = (ImageView) convertView.findViewById(R.id.comme);
                convertView.setTag(holder);
            }else{
                holder = (com.dorteno.maipuxiaoyuan.PersonCircleActivity.MyAdapter2.ViewHolder) convertView.getTag();
            }
            if(listbean.get(position)!=null){
                // path is a field here, so it keeps its value from one getView call to the next.
                path=HttpUrlConfig.BASE_URL+listbean.get(position).getAvatar();
                holder.tv.setDesc(listbean.get(position).getRemark(), TextView.BufferType.NORMAL);
                if(listbean.get(position).getPic()!=null){
                    // Same "|" split and URL building as in MyAdapter; each path is prefixed with
                    // BASE_URL.
                    String   strarray[] = listbean.get(position).getPic().split("\\|");
                    if(strarray.length==1){
                        String  patha=HttpUrlConfig.BASE_URL+strarray[0];
                        nub.add(patha);
                        model = new NineGridTestModel();
                        model.urlList.add(nub.get(0));
                        mList.add(model);
                        nub.clear();
                        holder.layout.setUrlList(model.urlList);
                    }else{
                        for(int k=0;k<strarray.length;k++){
                            String  patha=HttpUrlConfig.BASE_URL+strarray[k];
                            nub.add(patha);
                        }
                        model = new NineGridTestModel();
                        for (int i = 0; i < nub.size(); i++) {
                            model.urlList.add(nub.get(i));
                        }
                        mList.add(model);
                        nub.clear();
                        holder.layout.setUrlList(model.urlList);
                    }
                }else{
                    // Rows without pictures hide the grid.
                    holder.layout.setVisibility(View.GONE);
                }
                holder.jia_fen.setText(listbean.get(position).getPoint());
                holder.name_tv.setText(listbean.get(position).getSname());
                holder.time_tv.setText(listbean.get(position).getAddDate());
                holder.comment.setText(listbean.get(position).getSubTypeName());
                holder.tv_zan.setText(listbean.get(position).getAgrees());
                holder.tv_tv.setText(listbean.get(position).getTag());
                // Same type-to-badge mapping as MyAdapter; anything other than "1000" to "4000"
                // falls to qinlao.
                if(listbean.get(position).getType().equals("1000")){
                    holder.comme.setBackgroundResource(R.drawable.meide);
                }else if(listbean.get(position).getType().equals("2000")){
                    holder.comme.setBackgroundResource(R.drawable.zhihui);
                }else if(listbean.get(position).getType().equals("3000")){
                    holder.comme.setBackgroundResource(R.drawable.tijian);
                }else if(listbean.get(position).getType().equals("4000")){
                    holder.comme.setBackgroundResource(R.drawable.wenyu);
                }else{
                    holder.comme.setBackgroundResource(R.drawable.qinlao);
                }
            }
             // The avatar load sits outside the bean null check and uses the path field, which was
             // last set by a row whose bean was not null.
             if(path!=null){
                    Picasso.with(context).load(path).placeholder(R.drawable.head).error(R.drawable.head).into(holder.im_head);
                }
            // State "0" rows get a new like listener on every bind. Other rows show the liked
            // image and drop any listener left on the recycled view.
            if(listbean.get(position).getState().equals("0")){
                holder.comment_image.setBackgroundResource(R.drawable.huise);
                holder.ll_.setOnClickListener(new btnListener(position,holder.ll_,holder.tvt,holder.tv_zan,holder.comment_image));
            }else{
                holder.comment_image.setBackgroundResource(R.drawable.zan);
                holder.ll_.setOnClickListener(null);
            }
            // Clears the shared scratch list after each row, as MyAdapter does.
            mList.clear();
            return convertView;
        }
        private String path;
        /**
         * Same one-shot like flow as MyAdapter's listener, but it takes the share id from
         * listbean.
         */
        class btnListener implements View.OnClickListener {
            private int position;
            private LinearLayout ll;
            private TextView tv;
            private TextView tv_zan;
            private ImageView image;
            boolean isone=true;
            public btnListener(int position, LinearLayout ll, TextView tv, TextView tv_zan, ImageView comment_image) {
                this.position=position;
                this.ll=ll;
                this.tv_zan=tv_zan;
                this.tv=tv;
                this.image=comment_image;
            }
            @Override
            public void onClick(View v) {
                if(isone){
                    tv.setVisibility(v.VISIBLE);
                    tv.startAnimation(animation);
                    // Hides the like label 1000 ms after it appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv.setVisibility(v.INVISIBLE);
                        }
                    },1000);
                    isis=true;
                    image.setBackgroundResource(R.drawable.zan);
                    // The shown count plus one, for example "7" becomes "8"; the text must be a
                    // whole number.
                    final int naum = Integer.valueOf(tv_zan.getText().toString())+1;
                    final String naumbenr=naum+"";
                    tv_zan.setText(naumbenr);
                    isone=false;
                    String url = HttpUrlConfig.SHARESESE;
                   // Setup errors in building or sending the request are caught and printed, and
                   // the count shown already stays bumped.
                   try {
                       AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                       com.loopj.android.http.RequestParams params = new RequestParams();
                       params.put("uid", uid);
                       // Reading the id from listbean at the row's position matches the row's own
                       // share, whichever page it came from.
                       params.put("shareId", listbean.get(position).getId()+ "");
                       Log.d("qwqqqq", "----------" +  listbean.get(position).getId());
                       asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
                           @Override
                           public void onFailure(Throwable error, String content) {
                               super.onFailure(error, content);
                               ToastUtil.showToast(PersonCircleActivity.this, content);
                           }

                           @Override
                           public void onSuccess(int statusCode, String content) {
                               super.onSuccess(statusCode, content);
                               try {
                                   JSONObject object = new JSONObject(content);
                                   // A "102" reply shows a fixed toast. A "100" reply stores state
                                   // "1" and the new count in the bean, so later binds show the
                                   // row as liked.
                                   if ("102".equals(object.get("result"))) {
                                       ToastUtil.showToast(PersonCircleActivity.this, "\u8bf7\u6c42\u5931\u8d25");
                                   } else if ("100".equals(object.get("result"))) {
                                       listbean.get(position).setState("1");
                                       listbean.get(position).setAgrees(naumbenr);
                                   }
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                       });
                   } catch (Exception e1) {
                       e1.printStackTrace();
                   }
                }
            }
        }
        /**
         * Cached child views of one MyAdapter2 row.
         */
        private class ViewHolder{
            CollapsibleTextView tv;
            TextView tv_zan;
            LinearLayout ll_;
            TextView tv_;
            TextView tvt;
            TextView name_tv;
            TextView tv_tv;
            TextView jia_fen;
            ImageView im_head;
            ImageView comment_image;
            NineGridTestLayout layout;
            TextView time_tv;
            TextView comment;
            ImageView comme;
        }
    }
}
