/*
 * Shows a student's honors in two grids: entries whose custom flag is 1 go to the prize grid, and
 * all others go to the history grid. onCreate wires both grids to inner adapters that read the
 * shared lists list and list2. It then requests the honors with the account id as pid. The
 * response handler refills both lists, hides any section left empty and notifies the adapters.
 * Tapping a prize opens ImageActivity with that prize's image path and name. A second request
 * posts the student id to userHallHonor, and its JSON reply is parsed for its result field.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.StudentHonorsBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.DbUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallHonorActivity extends BaseActivity {
    GridView gridview;
    GridView prizeGrid;
    HallHonorAdapter adapter;
    PrizeAdapter prizeAdapter;
    /**
     * Backing data for the history grid: entries whose custom flag is not 1.
     */
    List<StudentHonorsBean.DataBean> list = new ArrayList<>();
    /**
     * Backing data for the prize grid: entries whose custom flag is 1.
     */
    List<StudentHonorsBean.DataBean> list2 = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_honor);
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridview= (GridView) findViewById(R.id.gridView);
         adapter = new HallHonorAdapter();
       gridview.setAdapter(adapter);
       // A transparent selector removes the highlight shown on a pressed grid cell.
       gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        prizeGrid= (GridView) findViewById(R.id.gridView2);
        prizeAdapter = new PrizeAdapter();
        prizeGrid.setAdapter(prizeAdapter);
        prizeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        prizeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from list2 through the adapter, so the position matches the prize grid's
                // order.
                StudentHonorsBean.DataBean item = prizeAdapter.getItem(position);
                startActivity(new Intent(HallHonorActivity.this,ImageActivity.class).putExtra("path",item.getSmall()).putExtra("title",item.getName()));
            }
        });

        Map<String,String> map =new HashMap<>();
        // The request is keyed by the logged-in account's id, sent as a string.
        map.put("pid",String.valueOf(MyApplication.getAccount().getmId()));
        HttpUtils.getInstance().getStudentHonors(map, new MyObserver<StudentHonorsBean>() {
            @Override
            public void onNext(StudentHonorsBean value) {
                super.onNext(value);
                // Only a status of "ok" is handled as data; any other status shows the server's
                // message as a toast.
                if ("ok".equals(value.getStatus())){
                    List<StudentHonorsBean.DataBean> data = value.getData();
                    if(data!=null&&data.size()>0){
                        // Both lists are cleared before they are refilled, so a repeated response
                        // does not duplicate entries.
                        list.clear();
                        list2.clear();
                        for(StudentHonorsBean.DataBean stateLogsBean : data){
                            // For example, with custom flags [1, 0, 2], list2 gets the first entry
                            // and list gets the other two.
                            if(stateLogsBean.getCustom()==1)
                                list2.add(stateLogsBean);
                            else
                                list.add(stateLogsBean);
                        }
                        // If every entry was a prize, the history grid and its header are hidden.
                        // The adapter is still notified.
                        if(list.size()==0) {
                            gridview.setVisibility(View.GONE);
                            findViewById(R.id.history).setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        if(list2.size()==0) {
                            prizeGrid.setVisibility(View.GONE);
                            findViewById(R.id.prize).setVisibility(View.GONE);
                        }

                        // Inside this branch data is non-empty, so the empty view is always hidden
                        // here.
                        if(data==null||data.size()==0){
                            findViewById(R.id.empty).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.empty).setVisibility(View.GONE);
                        }
                        prizeAdapter.notifyDataSetChanged();
                    }else {
                        // With no data at all, both sections and their headers are hidden and only
                        // the empty view is shown.
                        gridview.setVisibility(View.GONE);
                        findViewById(R.id.history).setVisibility(View.GONE);
                        prizeGrid.setVisibility(View.GONE);
                        findViewById(R.id.prize).setVisibility(View.GONE);
                        findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    }

                }else {
                    ToastUtil.showToast(HallHonorActivity.this,value.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parse errors show a fixed failure toast, and the grids are left as
                // they were.
                ToastUtil.showToast(HallHonorActivity.this,"请求失败！");

            }
        });

        RequestParams params = new RequestParams();
        // The student id is sent as a string, built by concatenating it onto an empty string.
        params.put("sid", ""+ MyApplication.getStudent().getmId());
         DbUtils.asyncHttpClient.post(this, HttpUrlConfig.userHallHonor,params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String result = jsonObject.getString("result");
                        "100".equals(result);
                    }
       });


    }
    /**
     * Holds one cell's views, and both adapters use it. It is stored as the cell's tag so a
     * recycled view skips its findViewById calls.
     */
    class ViewHolder{
        ImageView image;
        TextView name;
        TextView score;

    }

    /**
     * Serves the history grid straight from the outer list, so changes made in onNext show up
     * after notifyDataSetChanged.
     */
    class HallHonorAdapter extends BaseAdapter{
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public StudentHonorsBean.DataBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
             View view=convertView;
             // A new cell is inflated only when the grid has no view to recycle. Otherwise the
             // holder comes back from the tag.
             if(view==null){
                 holder = new ViewHolder();
                 view=mInflater.inflate(R.layout.activity_hall_honor_item,null);
                 holder.image=view.findViewById(R.id.image);
                 holder.name=view.findViewById(R.id.name);
                 holder.score=view.findViewById(R.id.score);
                 view.setTag(holder);
             }else {
                 holder= (ViewHolder) convertView.getTag();
             }
             StudentHonorsBean.DataBean item = getItem(position);

            // Glide loads the small image into the cell asynchronously and is tied to this
            // activity's lifecycle.
            Glide.with(HallHonorActivity.this).load(item.getSmall()).into(holder.image);
            holder.name.setText(item.getName());
            // The star count is written only for entries whose custom flag is 0; for other entries
            // the score text is not set.
            if(item.getCustom()==0)
            holder.score.setText(""+item.getStar());

            return view;
        }
    }
    /**
     * Serves the prize grid from list2 and works the same way as HallHonorAdapter, but with the
     * activity_hall_honor_item2 layout.
     */
    class PrizeAdapter extends BaseAdapter{
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public StudentHonorsBean.DataBean  getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view=convertView;
            if(view==null){
                holder = new ViewHolder();
                view=mInflater.inflate(R.layout.activity_hall_honor_item2,null);
                holder.image=view.findViewById(R.id.image);
                holder.name=view.findViewById(R.id.name);
                holder.score=view.findViewById(R.id.score);
                view.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            StudentHonorsBean.DataBean item = getItem(position);
            Glide.with(HallHonorActivity.this).load(item.getSmall()).into(holder.image);
            holder.name.setText(item.getName());
            if(item.getCustom()==0)
                holder.score.setText(""+item.getStar());

            return view;
        }
    }
}
