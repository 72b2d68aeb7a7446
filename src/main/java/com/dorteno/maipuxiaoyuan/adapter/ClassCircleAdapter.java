/*
 * Feeds a list of class-circle posts into a ListView and wires each row's controls to network
 * calls. getView binds one EvaluatesBean per row through a ViewHolder. It picks delete or report
 * controls from the adapter's mode string and the post's dataType, builds an HTML caption with a
 * tag prefix and an inline icon span, lays out either one large image or a grid of thumbnails, and
 * splits replies into likes and comments. Like, reply, report and delete requests go through
 * HttpUtils. A successful like, reply or delete updates the bean or the list in place, then
 * notifyDataSetChanged redraws. The hodler field and the isAgree map are shared state that getView
 * fills before the handlers it installs read them.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.FullScreenImageActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleBean.DataBean;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleReplyBean;
import com.dorteno.maipuxiaoyuan.dialog.ConfirmDialog;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;
import com.dorteno.maipuxiaoyuan.utils.FiveDColorUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.view.CenteredImageSpan;
import com.dorteno.maipuxiaoyuan.view.CustomerTagHandler;
import com.dorteno.maipuxiaoyuan.view.MyGridview;
import com.dorteno.maipuxiaoyuan.view.MyListview;
import com.dorteno.maipuxiaoyuan.view.MyToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassCircleAdapter extends BaseAdapter {

    /**
     * Handle to the private "config" preferences file, opened once in the constructor.
     */
    private final SharedPreferences sp;
    /**
     * Kept as MainActivity because the dialogs need getSupportFragmentManager and the single-image
     * layout needs getWindowManager; the constructor's cast throws ClassCastException for any
     * other Activity.
     */
    private MainActivity context;
    /**
     * Never null: the constructor and setData only replace it with a non-empty list, and then hold
     * the caller's own list object, so remove and clear below change that caller's list too.
     */
    List<DataBean.EvaluatesBean> list = new ArrayList<>();
    /**
     * Row mode read by getView. "4" puts a delete button on every row. "3" shows no delete or
     * report control and drops the leading icon span. Any other value decides per post from
     * dataType and ownership.
     */
    String type = "1";
    private String base_url = HttpUrlConfig.BASE_URL;

    /**
     * Maps evaluateId to whether the current user has liked it; rewritten from each bean's state
     * every time a row binds, and read by requsetAgree to refuse a second like.
     */
    HashMap<String, Boolean> isAgree = new HashMap<>();//是否已经点过赞
    /**
     * Ids of the current student and account as strings, read once from MyApplication at
     * construction.
     */
    private String sid;
    private String uid;

    /**
     * Requires MyApplication to already hold a student and an account. A null or empty list leaves
     * the default empty list in place.
     */
    public ClassCircleAdapter(Activity context, List<DataBean.EvaluatesBean> list) {
        super();

        this.context = (MainActivity) context;
        if (list != null && list.size() > 0) {
            this.list = list;
        }
        sid = MyApplication.getStudent().getmId() + "";

        uid = MyApplication.getAccount().getmId() + "";
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * An empty or null list is ignored entirely, including the type. For example,
     * setData(emptyList, "4") keeps the previous rows and the previous mode and does not redraw.
     */
    public void setData(List<DataBean.EvaluatesBean> list, String type) {
        if (list != null && list.size() > 0) {
            this.type = type;
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * No item object or id is exposed; rows are read only by position from list inside getView.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Returning false here and in isEnabled makes the ListView treat rows as not selectable, so
     * row taps fire no item click and show no selector; the child views' own click listeners still
     * work.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    /**
     * Holder of the row currently being bound. getView assigns it before calling showDeletBtn,
     * which reads it, so showDeletBtn is only correct while getView is binding that row.
     */
    public ViewHolder hodler = null;

    /**
     * Every visibility and listener is set again on each bind, because a recycled view still
     * carries the state of whichever row it showed before.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rootView;

        // Standard view recycling: a new row gets its holder stored as the view tag, and a reused
        // row gets it back from the tag.
        if (view == null) {
            rootView = View.inflate(context, R.layout.item_class_circle, null);
            hodler = new ViewHolder(rootView);
            rootView.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
            rootView = view;
        }
        // Reset first because a recycled view may still show report; only the not-owner branch
        // below makes it visible again.
        hodler.tv_report.setVisibility(View.GONE);
        // A position past the end of list returns the view without binding anything.
        if (list.size() > i) {
            // Read fresh on each bind and compared with the post's pid to decide ownership.
            String uid = MyApplication.getAccount().getmId() + "";
            final DataBean.EvaluatesBean datasBean = list.get(i);
            // Counted from the replies below; both stay 0 when there are no replies, which leaves
            // the two counters blank.
            int replySize = 0;
            int zanSize = 0;

            if (datasBean != null) {
                // Control choice: mode "4" gives delete on every row. Mode "3" gives neither
                // control. Otherwise a teacher post (dataType 1) gets neither, the user's own post
                // gets delete, and anyone else's gets report.
                if ("4".equals(type)) {
                    //只显示删除选项
                    showDeletBtn(i, datasBean);
                } else if ("3".equals(type)) {
                    //只是显示内容，title
                    hodler.tv_del.setVisibility(View.GONE);
                } else {
                    //在正常的显示
                    if (1 == datasBean.getDataType()) {
                        hodler.tv_del.setVisibility(View.GONE);
                    } else {
                        // Ownership is the account id string matching the post's pid; a null pid
                        // counts as someone else's post.
                        if (uid.equals(datasBean.getPid())) {
                            //显示删除按钮
                            showDeletBtn(i, datasBean);
                        } else {
                            //显示举报按钮
                            hodler.tv_del.setVisibility(View.GONE);
                            hodler.tv_report.setVisibility(View.VISIBLE);
                            hodler.tv_report.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (1 != datasBean.getDataType()) {
                                        // The report is sent only when the user confirms in the
                                        // dialog.
                                        final ConfirmDialog dialog = ConfirmDialog.newInstance("", "是否举报此消息？");
                                        dialog.setOklistener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                reportMsg(datasBean.getEvaluateId());
                                            }
                                        });
                                        dialog.show(context.getSupportFragmentManager(), "");
                                    } else {
                                        Toast.makeText(context, "不可以投诉教师发布的消息！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                }
                //dataType=1 教师教育事件,
                //dataType=2 学生教育事件
                //dataType=3 事件榜
                if (1 == datasBean.getDataType()) {
                    // Description is class name, then course, then the head-teacher suffix when
                    // master is 1, with nulls turned into empty text. For example, "三年二班" + "语文" +
                    // master 1 gives "三年二班语文(班主任)".
                    hodler.tv_teacher_des.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    sb.append(datasBean.getClassName() == null ? "" : datasBean.getClassName())
                            .append(datasBean.getCourse() == null ? "" : datasBean.getCourse())
                            .append(datasBean.getMaster() == 1 ? "(班主任)" : "");
                    hodler.tv_teacher_des.setText(sb.toString());
                    hodler.tv_name.setText(datasBean.getName());
                } else if (2 == datasBean.getDataType()) {
                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    hodler.tv_teacher_des.setVisibility(View.INVISIBLE);
                    hodler.tv_name.setText(datasBean.getName());
                } else if (3 == datasBean.getDataType()) {
                    hodler.tv_name.setText(datasBean.getName());
                    hodler.tv_teacher_des.setText("");
                }

                //拼接String
                String tagStr;
                // These defaults stay in force for dataType 3 (title rows). For the other types
                // labelCode is replaced by the bean's value, which may be null.
                String labelCode = "1000";
                String color = "#49c372";
                if (3 != datasBean.getDataType()) {
                    labelCode = datasBean.getLabelCode();
                    String labelName = datasBean.getLabelName();

                    if (labelCode != null) {
                        // A non-numeric labelCode throws NumberFormatException here and again at
                        // parsePic below.
                        color = FiveDColorUtils.parseTagColor(Integer.parseInt(labelCode));
                    }
                    if (labelName == null) {
                        labelName = "";
                    }

                    if (labelName.equals("其他")) {
                        if (datasBean.getLabelName() == null) {
                            labelName = "其他";
                        } else {
                            labelName = datasBean.getLabelName();
                        }
                    }
                    // The label is drawn in its category color inside big, after a run of leading
                    // spaces; those leading characters are what the icon span later covers at
                    // positions 0–4.
                    tagStr = "<font  color = '" + color + "'><big>&nbsp;&nbsp;&nbsp; &#160;&#160;" + labelName + "&nbsp;&nbsp;</big></font>";
                } else {
                    // A null title gives the text "#null#".
                    String title = "#" + datasBean.getTitle() + "#";
                    tagStr = "<font color = '" + color + "'>" + title + "</font>";
                }

                // The icon starts as the 6000-range one and is replaced whenever labelCode is
                // non-null. For example, "3050" falls in 3000–3999 and gives ic_tijian_icon, and
                // title rows keep "1000", which gives ic_meide_icon.
                int bitmapCode = parsePic(6000);
                if (labelCode != null) {
                    bitmapCode = parsePic(Integer.parseInt(labelCode));
                }

                //拼接评语字符串
                String str = "";
                // Non-title rows get one sentence per ContentBean, each ending in "。".
                if (datasBean.getContents() != null && datasBean.getContents().size() > 0) {
                    if (3 == datasBean.getDataType()) {
                        //事件榜只显示Title和Contents第一个元素的Content
                        str = datasBean.getContents().get(0).getContent();
                    } else {
                        StringBuilder sb = new StringBuilder();

                        for (DataBean.EvaluatesBean.ContentBean bean : datasBean.getContents()) {
                            // A graded entry (non-empty passLevel) gets colored student names, a
                            // student count, and the work description and level in the level's
                            // color. " +N星" is added only when star is non-zero, so star 2 adds "
                            // +2星".
                            if (bean.getPassLevel() != null && !TextUtils.isEmpty(bean.getPassLevel())) {
                                String starStr = "";
                                if (bean.getStar() != 0) {
                                    starStr = " +" + bean.getStar() + "星";
                                }
                                sb.append(FiveDColorUtils.setMyStudentColor(bean.getStudentNames())).append(FiveDColorUtils.getStuNumStr(bean.getStudentNames())).append("<font  color = '" + FiveDColorUtils.getColorByPassLevel(bean.getPassLevel()) + "'>")
                                        .append(FiveDColorUtils.getClaWorkByCode(datasBean.getTransactionCode(), "在" + datasBean.getEvaCourse() + "作业中表现"))
                                        .append(FiveDColorUtils.getLevelByCode(bean.getPassLevel()))
                                        .append(starStr)
                                        .append("</font>");
                                sb.append("。");
                            } else {
                                // Free-text entry: names, then "同学：", then the content, then the
                                // star text in the tag color, which is added only when star is
                                // non-zero.
                                String star = "<font  color = '" + color + "'>" + " +" + bean.getStar() + "星" + "</font>";
                                sb.append(FiveDColorUtils.setMyStudentColor(bean.getStudentNames())).append("同学：");
                                sb.append(bean.getContent() == null ? "" : bean.getContent());
                                if (bean.getStar() != 0)
                                    sb.append(star);
                                sb.append("。");
                            }
                        }
                        str = sb.toString();
                    }

                }
                // Any img tag in the HTML is resolved by UrlImageGetter and custom tags by
                // CustomerTagHandler. The cast on the next line depends on fromHtml returning a
                // SpannableStringBuilder, which is what the platform's implementation returns.
                Spanned html = Html.fromHtml(tagStr + str, new UrlImageGetter(), new CustomerTagHandler());
                SpannableStringBuilder builder = (SpannableStringBuilder) html;

                if ("3".equals(type)) {
                    //不显示标签图标
                    hodler.tv_content.setText(html);
                } else {
                    // The icon replaces characters 0 to 3 of the caption, so the text must be at
                    // least four characters long or setSpan throws IndexOutOfBoundsException.
                    builder.setSpan(new CenteredImageSpan(context, bitmapCode), 0, 4, 1);
                    hodler.tv_content.setText(builder);
                }
            }

            // Avatars load through Picasso, while post images below load through Glide.
            Picasso.with(context).load(datasBean.getAvatar()).into(hodler.iv_pic);

            // addTime is taken as epoch milliseconds.
            String date = DateUtils.getStringDate(new Date(datasBean.getAddTime()), "yyyy-MM-dd HH:mm:ss");
            hodler.tv_date.setText(date);

            // Opens the comment popup for this post.
            hodler.iv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReplyDailog(datasBean);
                }
            });
            // State 1 means the current user has liked the post: the icon is filled and isAgree is
            // set to true. A successful like sets state to 1, so the next bind keeps both.
            if (1 == datasBean.getState()) {
                hodler.iv_ding.setImageResource(R.drawable.ic_zan_b);
                isAgree.put(datasBean.getEvaluateId(), true);
            } else {
                isAgree.put(datasBean.getEvaluateId(), false);
                hodler.iv_ding.setImageResource(R.drawable.ic_zan_a);
            }
            // picLists holds the thumbnails shown in the row, and resPicLists holds the full
            // images passed to FullScreenImageActivity. A grid position indexes the full list, so
            // the two comma lists must be in the same order.
            final ArrayList<String> picLists = new ArrayList();
            final ArrayList<String> resPicLists = new ArrayList();
            String res_pic = datasBean.getThumbPics();
            String big_pic = datasBean.getPics();
            if (!TextUtils.isEmpty(big_pic)) {
                // Splitting on an escaped comma is the same as splitting on a plain comma; for
                // "a,b," the trailing empty entry is dropped, giving ["a","b"].
                String[] split = big_pic.split("\\,");
                for (String s : split) {
                    resPicLists.add(s);
                }
            }
            if (!TextUtils.isEmpty(res_pic)) {
                // Shown here for posts with pictures, but the reply block below sets it again and
                // hides it whenever there are no replies, so that later step decides.
                hodler.rl_reply.setVisibility(View.VISIBLE);
                String[] split = res_pic.split("\\,");
                for (String s : split) {
                    picLists.add(s);
                }
                Log.w("res_pic", "size=" + picLists.size() + picLists.toString());
                // A single picture gets an ImageView one third of the screen width with wrapped
                // height. For example, on a screen 1080 px wide it is 360 px wide.
                if (picLists.size() == 1) {
                    hodler.iv_single.setVisibility(View.VISIBLE);
                    hodler.iv_single.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No "pos" extra is sent for the single image, so the viewer receives
                            // only the list.
                            Intent intent = new Intent(context, FullScreenImageActivity.class);
                            intent.putStringArrayListExtra("list", resPicLists);
                            context.startActivity(intent);
                        }
                    });
                    hodler.gridView.setVisibility(View.GONE);
                    DisplayMetrics dm = new DisplayMetrics();
                    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    ViewGroup.LayoutParams layoutParams = hodler.iv_single.getLayoutParams();
                    layoutParams.width = screenWidth / 3;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    hodler.iv_single.setLayoutParams(layoutParams);
                    String s = picLists.get(0);
                    Glide.with(context).load(s).into(hodler.iv_single);

                } else {
                    hodler.iv_single.setVisibility(View.GONE);
                    hodler.gridView.setVisibility(View.VISIBLE);
                    // A transparent selector hides the grid's press highlight, and a new
                    // CircleItemPicsAdapter is built on every bind.
                    hodler.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    hodler.gridView.setAdapter(new CircleItemPicsAdapter(context, picLists));
                    hodler.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                            Intent intent = new Intent(context, FullScreenImageActivity.class);
                            // pos is the tapped grid cell, used as an index into the full-size
                            // list.
                            intent.putExtra("pos", pos);
                            intent.putStringArrayListExtra("list", resPicLists);
                            context.startActivity(intent);

                        }
                    });
                }


            } else {
                // Posts without thumbnails hide both image areas.
                hodler.iv_single.setVisibility(View.GONE);
                hodler.gridView.setVisibility(View.GONE);
            }
            List<DataBean.EvaluatesBean.RepliesBean> replies = datasBean.getReplies();
            // This local list holds only the comments and hides the adapter's list field for the
            // rest of getView.
            List<DataBean.EvaluatesBean.RepliesBean> list = new ArrayList<>();
            //拼接点赞人的名字
            StringBuilder sb = new StringBuilder();

            // A reply of type 1 is a like and adds its name to the like list; any other type is a
            // comment. For example, types [1,2,1] give zanSize 2 and replySize 1.
            if (replies == null || replies.size() == 0) {
                hodler.rl_reply.setVisibility(View.GONE);
                hodler.iv_sanjiao.setVisibility(View.GONE);
            } else {
                hodler.iv_sanjiao.setVisibility(View.VISIBLE);
                hodler.rl_reply.setVisibility(View.VISIBLE);
                for (DataBean.EvaluatesBean.RepliesBean repliesBean : replies) {
                    if (repliesBean.getType() == 1) {
                        zanSize++;
                        if (!TextUtils.isEmpty(repliesBean.getName()))
                            sb.append(repliesBean.getName() + ",");
                    } else {
                        replySize++;
                        list.add(repliesBean);
                    }
                }
                if (zanSize == 0) {
                    hodler.ll_zan.setVisibility(View.GONE);
                } else {
                    String zan = sb.toString();
                    // Drops the separator after the last name, so "A,B," becomes "A,B".
                    if (zan.endsWith(","))
                        zan = zan.substring(0, zan.length() - 1);
                    hodler.ll_zan.setVisibility(View.VISIBLE);
                    hodler.tv_comment_name.setText(zan);
                }
                // A new ClassCircleReplyAdapter is set on every bind. The divider shows only when
                // the post has both likes and comments.
                ClassCircleReplyAdapter adapter = new ClassCircleReplyAdapter(context, list);
                hodler.list_reply.setAdapter(adapter);
                if (list.size() == 0) {
                    hodler.divider.setVisibility(View.GONE);
                    hodler.list_reply.setVisibility(View.GONE);
                } else {
                    hodler.list_reply.setVisibility(View.VISIBLE);
                    if (zanSize != 0) {
                        hodler.divider.setVisibility(View.VISIBLE);
                    } else {
                        hodler.divider.setVisibility(View.GONE);
                    }
                }
            }
            // Counters show the count as text, and stay blank when it is zero.
            String zan = zanSize == 0 ? "" : zanSize + "";
            hodler.tv_zan_num.setText(zan);

            String reply = replySize == 0 ? "" : replySize + "";
            hodler.tv_reply_num.setText(reply);
            // Replaces any like listener a recycled view had, so each tap acts on the bean bound
            // last.
            hodler.iv_ding.setOnClickListener((v) -> {
                requsetAgree(datasBean, v);

            });
        }
        return rootView;
    }

    /**
     * Reads the shared hodler, so it must be called from getView while hodler holds this row. The
     * position i is captured here and later used by requestDel to remove the entry from list.
     */
    private void showDeletBtn(int i, DataBean.EvaluatesBean datasBean) {
        hodler.tv_del.setVisibility(View.VISIBLE);
        hodler.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmDialog dialog = ConfirmDialog.newInstance("", "是否确认删除此消息？");
                dialog.setOklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDel(i, datasBean);
                    }
                });
                dialog.show(context.getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Caches the child views of item_class_circle once per inflated row, so recycled rows skip the
     * view lookups.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_teacher_des;
        public TextView tv_content;
        public TextView tv_date;
        public TextView tv_time;
        public ImageView iv_reply;
        public ImageView iv_ding;
        public TextView tv_reply_num;
        public TextView tv_comment_name;
        public MyListview list_reply;
        public MyGridview gridView;
        public TextView tv_del;
        public LinearLayout ll_zan;
        public ImageView iv_single;
        public RelativeLayout rl_reply;
        public ImageView iv_sanjiao;
        public View divider;
        private TextView tv_zan_num;
        private TextView tv_report;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_pic = (ImageView) rootView.findViewById(R.id.iv_pic);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_teacher_des = (TextView) rootView.findViewById(R.id.tv_teacher_des);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            this.tv_date = (TextView) rootView.findViewById(R.id.tv_date);
            this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            this.iv_reply = (ImageView) rootView.findViewById(R.id.iv_reply);
            this.iv_ding = (ImageView) rootView.findViewById(R.id.iv_ding);
            this.tv_reply_num = (TextView) rootView.findViewById(R.id.tv_reply_num);
            this.tv_comment_name = (TextView) rootView.findViewById(R.id.tv_comment_name);
            this.list_reply = (MyListview) rootView.findViewById(R.id.list_reply);
            this.gridView = (MyGridview) rootView.findViewById(R.id.gridView);
            this.tv_del = (TextView) rootView.findViewById(R.id.tv_del);
            this.ll_zan = (LinearLayout) rootView.findViewById(R.id.ll_zan);
            this.iv_single = (ImageView) rootView.findViewById(R.id.iv_single);
            this.rl_reply = (RelativeLayout) rootView.findViewById(R.id.rl_reply);
            this.iv_sanjiao = (ImageView) rootView.findViewById(R.id.iv_sanjiao);
            this.divider = rootView.findViewById(R.id.divider);
            this.tv_report = (TextView) rootView.findViewById(R.id.tv_report);
            this.tv_zan_num = (TextView) rootView.findViewById(R.id.tv_zan_num);
        }

    }

    /**
     * Sends the post id as "evaId". On "ok" it removes position i, as captured when the row was
     * bound, and redraws. A non-ok reply shows the server message, and a failure shows a network
     * error toast.
     */
    private void requestDel(int i, DataBean.EvaluatesBean datasBean) {
        Map<String, String> map = new HashMap<>();
        map.put("evaId", datasBean.getEvaluateId());
        HttpUtils.getInstance().deleteEva(map, new MyObserver<BaseNewBean>(context) {
            @Override
            public void onNext(BaseNewBean baseBean) {
                super.onNext(baseBean);
                if ("ok".equals(baseBean.getStatus())) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    list.remove(i);
                    notifyDataSetChanged();

                } else {
                    ToastUtil.showToast(context, baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a report through the same reply endpoint as likes and comments, using type "3" and the
     * account id as "tid". Success, a server refusal and a failure each get their own toast.
     */
    public void reportMsg(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getAccount().getmId());
        map.put("evaluateId", id);
        map.put("type", "3");
        HttpUtils.getInstance().reply(map, new MyObserver<ClassCircleReplyBean>(context) {
            @Override
            public void onNext(ClassCircleReplyBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())) {
                    Toast.makeText(context, "举报成功！", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToast(context, bean.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(context, "举报失败!");
            }
        });
    }

    /**
     * Disables the tapped view so repeated taps cannot send duplicate requests, and re-enables it
     * on every outcome. A post already liked locally is refused without a request. Otherwise it
     * sends a type "1" reply and, on "ok", marks the post liked and redraws.
     */
    private void requsetAgree(DataBean.EvaluatesBean datasBean, View v) {

        v.setEnabled(false);
        // Binding the row always puts this post's id into isAgree before the listener is set, so
        // an entry exists when the tap arrives.
        if (isAgree.get(datasBean.getEvaluateId())) {
            Toast.makeText(context, "您已经点过赞了", Toast.LENGTH_SHORT).show();
            v.setEnabled(true);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("pid", MyApplication.getAccount().getmId());
            map.put("sid", MyApplication.getStudent().getmId());
            map.put("evaluateId", datasBean.getEvaluateId());
            map.put("type", "1");
            HttpUtils.getInstance().reply(map, new MyObserver<ClassCircleReplyBean>(context) {
                @Override
                public void onNext(ClassCircleReplyBean bean) {
                    super.onNext(bean);
                    v.setEnabled(true);
                    if ("ok".equals(bean.getStatus())) {
                        isAgree.put(datasBean.getEvaluateId(), true);
                        if (bean.getData().getHint() != null)
                            if (!TextUtils.isEmpty(bean.getData().getHint())) {
                                MyToast toast = new MyToast(context, bean.getData().getHint());
                                toast.show(Toast.LENGTH_SHORT);
                            }
                        // The server's returned list replaces the post's replies, so the redraw
                        // shows the new like in the name list and in the count.
                        datasBean.setReplies(bean.getData().getList());
                        datasBean.setState(1);
                        notifyDataSetChanged();

                    } else {
                        ToastUtil.showToast(context, bean.getMsg());

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    v.setEnabled(true);
                    ToastUtil.showToast(context, "点赞失败!");
                }
            });
        }
    }

    /**
     * The comment popup currently shown. Each showReplyDailog call overwrites it, and the close
     * and send callbacks dismiss whichever window is stored at that time.
     */
    private PopupWindow window;

    /**
     * Builds a new bottom popup on each tap, with a 150-character counter and a send button.
     * Sending posts a type "2" reply. On "ok" the post's replies are replaced by the server's list
     * and the list redraws.
     */
    private void showReplyDailog(DataBean.EvaluatesBean datasBean) {

        View inflate = View.inflate(context, R.layout.dailog_comment, null);
        View iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener((v) -> {
            window.dismiss();
        });
        EditText text = (EditText) inflate.findViewById(R.id.ed_reply);
        Button btn_reply = (Button) inflate.findViewById(R.id.btn_reply);
        TextView tv_num = (TextView) inflate.findViewById(R.id.tv_num);
        text.setFocusable(true);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows length/150. Input over 150 is cut back: pasting 160 characters
                // runs delete(149, 160), which leaves 149 characters and fires this callback
                // again, so the counter ends at "149/150".
                int length = editable.length();
                String num = length + "/" + 150;
                tv_num.setText(num);
                if (length > 150) {
                    editable.delete(149, length);
                }
            }
        });
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so a reply of only whitespace counts as empty and is rejected
                // without a request.
                String reply = text.getText().toString().trim();
                if (TextUtils.isEmpty(reply)) {
                    Toast.makeText(context, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled until the request returns; onNext re-enables it through v, which is
                    // this same button, and onError re-enables it directly.
                    btn_reply.setEnabled(false);
                    Map<String, String> map = new HashMap<>();
                    map.put("pid", MyApplication.getAccount().getmId());
                    map.put("sid", MyApplication.getStudent().getmId());
                    map.put("evaluateId", datasBean.getEvaluateId());
                    map.put("content", reply);
                    map.put("type", "2");
                    HttpUtils.getInstance().reply(map, new MyObserver<ClassCircleReplyBean>(context) {
                        @Override
                        public void onNext(ClassCircleReplyBean bean) {
                            super.onNext(bean);
                            v.setEnabled(true);
                            // The popup closes on any server answer, including a non-ok status,
                            // and the typed text goes with it.
                            window.dismiss();
                            if ("ok".equals(bean.getStatus())) {
                                datasBean.setReplies(bean.getData().getList());
                                notifyDataSetChanged();
                                if (bean.getData().getHint() != null)
                                    if (!TextUtils.isEmpty(bean.getData().getHint())) {
                                        MyToast toast = new MyToast(context, bean.getData().getHint());
                                        toast.show(Toast.LENGTH_SHORT);
                                    }
                            } else {
                                ToastUtil.showToast(context, bean.getMsg());

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            btn_reply.setEnabled(true);
                            Toast.makeText(context, "评论失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // 切换软键盘的显示
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling shows the keyboard when it is hidden and hides it when it is already shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Full width at the bottom of the screen. Focusable with INPUT_METHOD_NEEDED lets the
        // EditText take input, ADJUST_RESIZE keeps the popup above the keyboard, and the
        // background drawable lets taps outside dismiss it.
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ignores the source string and returns the 2000-range icon at its intrinsic size for every
     * img tag in the caption HTML.
     */
    public class UrlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String s) {
            Drawable drawable = context.getResources().getDrawable(parsePic(2000));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }

    /**
     * Maps a code to an icon by its thousands range, from 1000–1999 through 6000–6999. A code
     * outside 1000–6999 falls back to ic_meide_icon; for example, 2500 gives ic_zhihui_icon and
     * 7000 gives ic_meide_icon.
     */
    private int parsePic(int modelType) {
        int drawable = R.drawable.ic_meide_icon;
        if (1000 <= modelType && modelType < 2000) {
            drawable = R.drawable.ic_meide_icon;
        } else if (2000 <= modelType && modelType < 3000) {
            drawable = R.drawable.ic_zhihui_icon;
        } else if (3000 <= modelType && modelType < 4000) {
            drawable = R.drawable.ic_tijian_icon;
        } else if (4000 <= modelType && modelType < 5000) {
            drawable = R.drawable.ic_wenyu_icon;
        } else if (5000 <= modelType && modelType < 6000) {
            drawable = R.drawable.ic_qinlao_icon;
        } else if (6000 <= modelType && modelType < 7000) {
            drawable = R.drawable.other_icon;
        }
        return drawable;
    }

    /**
     * Same thousands ranges as parsePic, mapped to hex colors, with "#e75c57" for any code outside
     * 1000–6999. getView gets its colors from FiveDColorUtils.parseTagColor instead.
     */
    private String parseTagColor(int modelType) {
        String color = "#e75c57";
        if (1000 <= modelType && modelType < 2000) {
            color = "#e75c57";
        } else if (2000 <= modelType && modelType < 3000) {
            color = "#eeac00";
        } else if (3000 <= modelType && modelType < 4000) {
            color = "#4ebdbf";
        } else if (4000 <= modelType && modelType < 5000) {
            color = "#f488a8";
        } else if (5000 <= modelType && modelType < 6000) {
            color = "#419cfa";
        } else if (6000 <= modelType && modelType < 7000) {
            color = "#726ff1";
        }
        return color;
    }

    /**
     * Matches exact codes only, so 1500 falls to the default "美德星".
     */
    private String processTypeName(int code) {
        String typeName = "美德星";
        switch (code) {
            case 1000:
                typeName = "认真学习";
                break;
            case 2000:
                typeName = "兴趣爱好";
                break;
            case 3000:
                typeName = "锻炼身体";
                break;
            case 4000:
                typeName = "劳动光荣";
                break;
            case 5000:
                typeName = "助人为乐";
                break;
            case 6000:
                typeName = "批评教育";
                break;
        }
        return typeName;
    }

    /**
     * Empties the shared list in place without notifying, so the ListView keeps its old rows until
     * notifyDataSetChanged is called.
     */
    public void clear() {
        list.clear();
    }
}
