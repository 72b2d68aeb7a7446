/*
 * Renders class notices. Each row shows the target class names, the send time, the title, optional
 * text, an optional grid of attached files, an optional voice button and a read marker. For an
 * unread notice the confirm button posts a read report through HttpUtils.msgRead. The student ids
 * in that report come from the bound-student JSON cached in the config SharedPreferences, filtered
 * to students whose class the notice targets. On an ok reply the row switches to the read style
 * and the bean is flagged as read, so later binds keep that style. Tapping the voice button
 * streams the voice URL with a new MediaPlayer and runs the button's frame animation.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.MsgListBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestModel;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooksMsgAdapter extends RecyclerView.Adapter<BooksMsgAdapter.MyViewHolder> {

    private Context mContext;
    private List<MsgListBean.DataBean.ListDataBean> mList;
    /**
     * Scratch list shared across binds for staging file URLs; each bind that fills it clears it
     * again, so it is empty between binds.
     */
    List<String> nub = new ArrayList<>();

    /**
     * Read once in the constructor, so students bound after the adapter is created are not seen
     * until a new adapter is built.
     */
    private String mStuListStr = "";
    private SharedPreferences mConfig;

    public BooksMsgAdapter(Context context, List<MsgListBean.DataBean.ListDataBean> list) {
        this.mContext = context;
        this.mList = list;
        mConfig = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        mStuListStr = mConfig.getString("studentList","");
    }

    /**
     * Only swaps the reference; no notify call happens here, so the rows are not redrawn until the
     * adapter is notified.
     */
    public void setData(List<MsgListBean.DataBean.ListDataBean> list) {
        this.mList = list;

    }

    @Override
    public BooksMsgAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_message_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BooksMsgAdapter.MyViewHolder holder, final int position) {

        // When the list is null, nothing is bound.
        if (mList != null) {

            final MsgListBean.DataBean.ListDataBean data = mList.get(position);

            List<MsgListBean.DataBean.ListDataBean.ClassListBean> classList = data.getClasses();//该通知所属班级列表（一条通知可针对多个班级）
            String classStr = "";
            if (classList != null && classList.size() > 0) {
                // Every class name is followed by a comma, including the last one: classes A and B
                // give "A,B,".
                for (int i = 0; i < classList.size(); i++) {
                    classStr += classList.get(i).getClassName() + ",";//获取通知所属班级列表（多个用“，”分隔）
                }
            }
            holder.tv_class.setText(classStr);
            //设置时间
            holder.time.setText(DateUtils.getStringDate(new Date(data.getAddTime()), "yyyy-MM-dd HH:mm"));
            holder.name.setText(data.getTitle());
            //判断是否已阅读，隐藏unread小红点
            if (data.isRead() == true) {
                holder.unread.setVisibility(View.GONE);
                holder.tv_confirm.setText("已阅读");
                holder.tv_confirm.setTextColor(mContext.getResources().getColor(R.color.black));//字体暗色
                holder.tv_confirm.setEnabled(false);//确认按钮不可点击
            } else {
                holder.unread.setVisibility(View.VISIBLE);
                holder.tv_confirm.setText("确认已读");
                holder.tv_confirm.setTextColor(mContext.getResources().getColor(R.color.title_bg));
                holder.tv_confirm.setEnabled(true);
                // The unread dot is stored as the button's tag, so the asynchronous reply can find
                // it from the clicked view alone, without holding on to the holder.
                holder.tv_confirm.setTag(holder.unread);
                // The listener is set only in the unread branch; the read branch disables the
                // button instead, so a read row does not react to taps.
                holder.tv_confirm.setOnClickListener(v -> {

                    // An empty cache and an empty class or student list both end in the same
                    // toast, and no request is sent.
                    if (!TextUtils.isEmpty(mStuListStr)) {
                        //从缓存中解析出用户绑定的学生
                        List<BindStudentsBean.StudentsBean> stuList = JSON.parseArray(mStuListStr,BindStudentsBean.StudentsBean.class);

                        if (data.getClasses() != null && data.getClasses().size() >0 && stuList != null && stuList.size()>0){
                            String sIds = "";
                            //将通知所属的班级　与 存到缓存里的学生班级做对比，判断学生是否属于该班级
                            for (int i = 0; i < data.getClasses().size(); i++) {
                                for (int j = 0; j < stuList.size(); j++) {
                                    if (data.getClasses().get(i).getClassId().equals(stuList.get(j).getClassId())){
                                        sIds += stuList.get(j).getmId() + ",";
                                    }
                                }
                            }

                            // Drops the trailing comma. A notice aimed at c1 and c2, with student
                            // s1 in c1 and s2 in c2, gives "s1,s2," and then "s1,s2". When no
                            // student matches, sids is sent as an empty string.
                            String mSids = sIds.isEmpty() ? sIds : sIds.substring(0,sIds.length()-1);

                            Map<String,String> readMap = new HashMap<>();
                            // pid is the logged-in account's id from MyApplication; message_ids
                            // carries only this notice's id.
                            readMap.put("pid", MyApplication.getAccount().getmId());
                            readMap.put("message_ids",mList.get(position).getMessageId());
                            readMap.put("sids",mSids);

                            HttpUtils.getInstance().msgRead(readMap, new MyObserver<BaseNewBean>() {
                                @Override
                                public void onNext(BaseNewBean bean) {
                                    super.onNext(bean);
                                    // Only a status of ok changes the UI; any other reply and any
                                    // error leave the button enabled, so the user can tap again.
                                    if ("ok".equals(bean.getStatus())){
                                        TextView view = (TextView) v;
                                        // v is the tapped confirm view captured by the lambda, and
                                        // its tag is the unread dot stored at bind time.
                                        View unread = (View) view.getTag();
                                        unread.setVisibility(View.INVISIBLE);
                                        view.setText("已阅读");
                                        view.setTextColor(mContext.getResources().getColor(R.color.black));//字体暗色
                                        view.setEnabled(false);//确认按钮不可点击
                                        //记录已读状态，重新绑定时保持已读样式
                                        mList.get(position).setRead(true);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                        } else {
                            ToastUtil.showToast(mContext,"未获取到绑定的学生列表！");
                        }
                    } else {
                        ToastUtil.showToast(mContext,"未获取到绑定的学生列表！");
                    }
                });
            }
            // A null content hides the text view, while an empty string still shows it, blank.
            if (data.getContent()!=null){
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.tv_message.setText(data.getContent());
            }else {
                holder.tv_message.setVisibility(View.GONE);
            }

            // Files are comma-separated URLs, one grid cell per URL. When the field is null the
            // grid is hidden.
            String fileurl = mList.get(position).getFileUrls();
            if (fileurl!=null){
                // Splits on commas: "a.jpg,b.jpg" yields two entries and so two grid cells.
                String[] fileurls = fileurl.split("\\,");
                holder.layout.setVisibility(View.VISIBLE);
                List<String> strings = new ArrayList<>();
                for (int i = 0;i<fileurls.length;i++){
                    strings.add(fileurls[i]);
                }
                for (int i = 0;i<strings.size();i++){
                        String url = strings.get(i);
                    nub.add(url);
                }

                NineGridTestModel nineGridTestModel = new NineGridTestModel();
                for (int i = 0;i<nub.size();i++){
                    String  urls =  nub.get(i);
                    nineGridTestModel.urlList.add(urls);
                }
                // Clearing here keeps one row's URLs from carrying into the next row's grid,
                // because nub is a field shared by all binds.
                nub.clear();
                holder.layout.setUrlList(nineGridTestModel.urlList);
            } else {
                holder.layout.setVisibility(View.GONE);
            }

            // The voice button is shown only when a URL exists, and hidden otherwise. The first
            // compound drawable must be an AnimationDrawable, or the cast
            // throws.
            if (data.getVoiceUrl()!=null){
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.sound_show.getCompoundDrawables()[0];

                holder.sound_show.setVisibility(View.VISIBLE);
                holder.sound_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取到音频后並且准备播放
                        MediaPlayer mp = new MediaPlayer();
                        // prepare runs synchronously, so start follows only once the source is
                        // ready. A failure in setup is printed and releases the player; if it
                        // happens before animationDrawable.start, the animation stays idle.
                        try {
                            mp.setDataSource(data.getVoiceUrl());
                            mp.prepare();
                            mp.start();
                            animationDrawable.start();
                            // Attached after start. At completion it resets the animation to its
                            // first frame and stops it when the player reports it is not playing,
                            // then releases the player in both cases.
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (mp.isPlaying()){
                                        animationDrawable.start();
                                    }else {
                                        animationDrawable.selectDrawable(0);
                                        animationDrawable.stop();
                                    }
                                    mp.release();
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                            mp.release();
                        }
                    }
                });
            } else {
                holder.sound_show.setVisibility(View.GONE);
                // Drops any listener bound for an earlier notice when this holder is reused, so
                // the holder no longer keeps that notice's data.
                holder.sound_show.setOnClickListener(null);
            }
        }
    }
    @Override
    public int getItemCount() {

        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        NineGridTestLayout layout;

        View unread;
        TextView tv_class,tv_confirm,time,name,tv_message;
        Button sound_show;
        LinearLayout ll_check;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);

            unread = itemView.findViewById(R.id.unread);
            tv_class = (TextView) itemView.findViewById(R.id.tv_class);
            tv_confirm = (TextView) itemView.findViewById(R.id.tv_confirm);

            time = (TextView) itemView.findViewById(R.id.tv_time);
            name = (TextView) itemView.findViewById(R.id.tv_name);

            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            sound_show = (Button) itemView.findViewById(R.id.sound_show);
            layout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            ll_check = (LinearLayout) itemView.findViewById(R.id.ll_check);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);

        }
    }
}
