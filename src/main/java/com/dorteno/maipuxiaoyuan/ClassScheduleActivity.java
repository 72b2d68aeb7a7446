/*
 * Shows a week of class slots and attendance marks for the id stored in sid.txt. onCreate reads
 * that id, starts one asynchronous POST carrying it, and then binds the grid views. The reply
 * arrives later through onSuccess. When the result is the string "100", onSuccess maps the body
 * into a ScheduleBean, appends it to scheduleList and calls setText. setText writes course names
 * and status labels into six days of eight slots, reading only the first bean in the list. Tapping
 * the back area closes the activity.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.bean.ScheduleBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every grid view has its own named field: 48 slots, each with a row container, a name label and a
 * status label. Each slot therefore has its own hand-written branch in setText and its own three
 * lookups in initView. Adding a slot or a day means editing the field list, both methods and the
 * layout together. The names must match the layout ids exactly, since initView looks them up by
 * the same spelling.
 */
public class ClassScheduleActivity extends Activity {
    /**
     * Filled only by onSuccess, which appends one parsed ScheduleBean for each successful reply.
     * setText reads element 0 alone, so a bean appended after the first is stored but never
     * displayed. The list starts empty. setText must therefore never run before an add, or get(0)
     * throws IndexOutOfBoundsException. The field has no access modifier, so other classes in the
     * package can also reach it.
     */
    List<ScheduleBean> scheduleList = new ArrayList<ScheduleBean>();
    /**
     * The back area of the screen. Its click listener, attached as the last step of initView,
     * finishes this activity. The field is assigned once in initView and not read anywhere else.
     */
    private LinearLayout backLayout;
    /**
     * Monday row containers for class slots 1 to 8, fed from schedules index 0. setText switches
     * one to VISIBLE when the reply holds an entry for that slot. No code in this activity ever
     * hides a row, so any visibility change comes only from that call.
     */
    private RelativeLayout mon_first_rl, mon_second_rl, mon_third_rl, mon_fourth_rl, mon_fifth_rl, mon_sixth_rl, mon_seventh_rl, mon_eighth_rl;
    /**
     * Monday labels, paired per slot. Each _class view receives the entry's cname. Each _sign view
     * receives an attendance word, a background colour and a text colour, all chosen from the
     * entry's state code.
     */
    private TextView mon_first_class, mon_first_sign, mon_second_class, mon_second_sign, mon_third_class, mon_third_sign, mon_fourth_class, mon_fourth_sign,
            mon_fifth_class, mon_fifth_sign, mon_sixth_class, mon_sixth_sign, mon_seventh_class, mon_seventh_sign, mon_eighth_class, mon_eighth_sign;

    /**
     * Tuesday row containers, filled from schedules index 1. The prefix is tus in every field,
     * view id and setText branch. New code must keep that exact spelling, or the lookups in
     * initView will not match the layout ids.
     */
    private RelativeLayout tus_first_rl, tus_second_rl, tus_third_rl, tus_fourth_rl, tus_fifth_rl, tus_sixth_rl, tus_seventh_rl, tus_eighth_rl;
    /**
     * Tuesday name and status labels, paired per slot like the Monday ones. Only the Tuesday block
     * of setText writes them, and only when the second day entry is labelled 周二.
     */
    private TextView tus_first_class, tus_first_sign, tus_second_class, tus_second_sign, tus_third_class, tus_third_sign, tus_fourth_class, tus_fourth_sign,
            tus_fifth_class, tus_fifth_sign, tus_sixth_class, tus_sixth_sign, tus_seventh_class, tus_seventh_sign, tus_eighth_class, tus_eighth_sign;

    /**
     * Wednesday row containers, driven by schedules index 2. They are revealed only when that
     * entry's weekin reads 周三 and it holds an entry whose classNo names the slot.
     */
    private RelativeLayout wed_first_rl, wed_second_rl, wed_third_rl, wed_fourth_rl, wed_fifth_rl, wed_sixth_rl, wed_seventh_rl, wed_eighth_rl;
    /**
     * Wednesday name and status labels. Each pair is written only by the Wednesday block of
     * setText; the other day blocks never reference them.
     */
    private TextView wed_first_class, wed_first_sign, wed_second_class, wed_second_sign, wed_third_class, wed_third_sign, wed_fourth_class, wed_fourth_sign,
            wed_fifth_class, wed_fifth_sign, wed_sixth_class, wed_sixth_sign, wed_seventh_class, wed_seventh_sign, wed_eighth_class, wed_eighth_sign;

    /**
     * Thursday row containers, driven by schedules index 3 and matched against the label 周四. A
     * mismatch at that index leaves all eight untouched.
     */
    private RelativeLayout thu_first_rl, thu_second_rl, thu_third_rl, thu_fourth_rl, thu_fifth_rl, thu_sixth_rl, thu_seventh_rl, thu_eighth_rl;
    /**
     * Thursday name and status labels, one pair per slot. The same four-state mapping applies as
     * on every other day.
     */
    private TextView thu_first_class, thu_first_sign, thu_second_class, thu_second_sign, thu_third_class, thu_third_sign, thu_fourth_class, thu_fourth_sign,
            thu_fifth_class, thu_fifth_sign, thu_sixth_class, thu_sixth_sign, thu_seventh_class, thu_seventh_sign, thu_eighth_class, thu_eighth_sign;

    /**
     * Friday row containers, driven by schedules index 4 and matched against the label 周五.
     */
    private RelativeLayout fri_first_rl, fri_second_rl, fri_third_rl, fri_fourth_rl, fri_fifth_rl, fri_sixth_rl, fri_seventh_rl, fri_eighth_rl;
    /**
     * Friday name and status labels, one pair per slot. They are assigned in initView and written
     * only by the Friday block of setText.
     */
    private TextView fri_first_class, fri_first_sign, fri_second_class, fri_second_sign, fri_third_class, fri_third_sign, fri_fourth_class, fri_fourth_sign,
            fri_fifth_class, fri_fifth_sign, fri_sixth_class, fri_sixth_sign, fri_seventh_class, fri_seventh_sign, fri_eighth_class, fri_eighth_sign;


    /**
     * Saturday row containers, driven by schedules index 5 and matched against 周六. No fields exist
     * for a seventh day, and setText reads only indices 0 to 5. Any further day entries in the
     * reply are therefore ignored.
     */
    private RelativeLayout sat_first_rl, sat_second_rl, sat_third_rl, sat_fourth_rl, sat_fifth_rl, sat_sixth_rl, sat_seventh_rl, sat_eighth_rl;
    /**
     * Saturday name and status labels. Index 5 is the last one setText reads, so a reply with
     * fewer than six day entries fails before these are reached.
     */
    private TextView sat_first_class, sat_first_sign, sat_second_class, sat_second_sign, sat_third_class, sat_third_sign, sat_fourth_class, sat_fourth_sign,
            sat_fifth_class, sat_fifth_sign, sat_sixth_class, sat_sixth_sign, sat_seventh_class, sat_seventh_sign, sat_eighth_class, sat_eighth_sign;
    /**
     * The identifier read from sid.txt in onCreate and sent as the sid form field of the schedule
     * request. If the read throws IOException, the assignment never happens and the field keeps
     * its default null. initData is still called afterwards, so the request is sent either way.
     */
    private String sid;

    /**
     * Runs setup in a fixed order: layout, id file, request, view binding. The request starts
     * before the views are looked up. That works because loopj delivers callbacks through the main
     * thread's message queue, and that thread is busy running this method. onSuccess, and with it
     * setText, therefore cannot run until onCreate has returned and initView has assigned every
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView. findViewById searches the content set here, so without it every
        // lookup would yield null and the later setText would fail on its first view access.
        setContentView(R.layout.activity_class_schedule);
        // A failed read only prints the stack trace. The activity carries on with sid unset rather
        // than closing or telling the user. The request built in initData then goes out without a
        // valid id.
        try {
            sid = FileUtils.read(ClassScheduleActivity.this, "sid.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // initData only queues the POST and returns at once. Swapping this call with initView
        // would not change behaviour, because the reply cannot be handled until this method ends
        // and control goes back to the main looper.
        initData();
        // Binds 145 views: three per slot for 48 slots, plus the back area. Every field that
        // setText touches is assigned here, so this call must finish before any reply is
        // processed.
        initView();
    }

    /**
     * Posts the stored sid as a form parameter to the schedule address and handles the reply in an
     * anonymous AsyncHttpResponseHandler. Nothing is returned. Depending on the reply, the
     * callback either appends to scheduleList and calls setText, shows a toast, or does nothing.
     * The request runs on loopj's worker threads, while both callbacks run on the main thread.
     */
    private void initData() {
        // The address comes from the shared HttpUrlConfig constant. Changing the endpoint is done
        // there, and the same constant may serve other screens.
        String Url = HttpUrlConfig.GETSCHEDULE;
        // A new client is built on each call and held only by this local variable. Nothing in this
        // class keeps it for reuse or later cancellation.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Sent as a url-encoded form field named sid in the POST body. The server must read it
        // under exactly this key; renaming it here breaks the lookup on the other side.
        params.put("sid", sid);
        // post returns immediately, and initData finishes before any network traffic completes.
        // The handler's callbacks come back later on the main thread, which is why they can call
        // setText and touch views directly without extra thread switching.
        client.post(Url, params, new AsyncHttpResponseHandler() {
            // A connection error or an HTTP error status ends here. Only the base implementation
            // runs: no toast, no log and no retry. The grid keeps whatever state the layout gave
            // it, and nothing is added to scheduleList.
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            // Handles a completed reply through three gates. The status must be 200, the body must
            // parse as a JSON object, and its result field must be "100" to fill the grid or "102"
            // to show a toast. Any other result leaves the screen unchanged without feedback.
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // Logs the raw body at debug level under tag sxx before any check. Even replies
                // rejected by the gates below appear in logcat, which helps when the server's
                // field layout changes.
                Log.d("sxx", "----------" + content);
                // One try block wraps parsing, mapping and the whole of setText. Any exception in
                // that chain is swallowed by the empty catch below, including one thrown halfway
                // through drawing the grid. Slots drawn before the failure stay on screen, and
                // nothing is logged.
                try {
                    // Any status other than 200 passed to onSuccess, for example 204, skips
                    // everything silently. There is no toast and no log beyond the line above.
                    if (200 == statusCode) {
                        // org.json throws JSONException when the body is not a JSON object, for
                        // example an HTML error page or an empty string. The catch absorbs it, so
                        // the user sees nothing.
                        JSONObject jsonObject = new JSONObject(content);
                        // get throws when result is absent, and equals compares against a String.
                        // The value must therefore arrive as the JSON string "100". A bare number
                        // 100 is parsed as an Integer, so "100".equals(100) is false, and it
                        // matches neither this branch nor the 102 branch.
                        if ("100".equals(jsonObject.get("result"))) {
                            // The org.json object is serialised back to text and parsed again by
                            // fastjson into ScheduleBean. setText walks the bean's getSchedules
                            // list of days and each day's getArray list of entries. Field names in
                            // the reply must match the bean's properties for fastjson to fill
                            // them.
                            ScheduleBean scheduleBean = JSON.parseObject(jsonObject.toString(), ScheduleBean.class);
                            // Appended, not replaced. setText reads only get(0), so only the first
                            // bean ever added decides what is shown. A later successful reply
                            // within the same activity instance would have no visible effect.
                            scheduleList.add(scheduleBean);
                            // Called right after the append, so the list has at least one element
                            // when setText starts reading index 0.
                            setText();
                        } else if ("102".equals(jsonObject.get("result"))) {
                            // Result 102 shows the text 暂无数据 (no data yet) through ToastUtil and
                            // leaves the grid as laid out. Any result code other than 100 or 102
                            // falls through both branches and does nothing.
                            ToastUtil.showToast(ClassScheduleActivity.this, "暂无数据");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 赋值
     */
    protected void setText() {
         /*周一*/
        if ("周一".equals(scheduleList.get(0).getSchedules().get(0).getWeekin())) {
            // Walks schedules indices 0 to 5 in a fixed order, each tied to one day's fields. A
            // day is filled only when its weekin equals the expected label, 周一 (Monday) through 周六
            // (Saturday), so the day is matched by position, not searched for by name. If the
            // reply's days are reordered, a day is skipped. If the list has fewer than six
            // elements, get throws IndexOutOfBoundsException after the earlier days are drawn, and
            // the caller's catch swallows it. Here the Monday entries are visited in array order.
            for (int i = 0; i < scheduleList.get(0).getSchedules().get(0).getArray().size(); i++) {
                // Each entry's classNo selects exactly one of eight slots through this else-if
                // chain. A value outside 1 to 8 matches nothing, and the entry is dropped without
                // notice. If two entries share a classNo, both write the same slot and the later
                // one in the array wins.
                if (1 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // The row is only ever switched to VISIBLE. Nothing here hides a row, so a
                    // slot that has no entry keeps whatever visibility the layout declares for it.
                    mon_first_rl.setVisibility(View.VISIBLE);
                    // The entry's cname becomes the first-slot label text. The name is written
                    // before the state chain, so an unknown state still leaves the course name
                    // showing in a visible row.
                    mon_first_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    // State codes 0 to 3 each map to one label and one background colour, with the
                    // same text colour for all four. For example, an entry with classNo 1 and
                    // state 3 shows 迟到 (late) here. A state outside 0 to 3 leaves this label's
                    // text and colours as they were, even though the row was just made visible.
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        // State 0 is labelled 缺勤 (absent).
                        mon_first_sign.setText("缺勤");
                        // Color.parseColor is called on every assignment and accepts the #RRGGBB
                        // form used here. A malformed string would throw IllegalArgumentException
                        // and end setText through the caller's catch, leaving later slots and days
                        // undrawn.
                        mon_first_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        // The text colour is set in every state branch with the same value. A
                        // label therefore looks the same whichever of the four states produced it,
                        // apart from its background.
                        mon_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        // State 1 is labelled 已到 (present) and gets its own background.
                        mon_first_sign.setText("已到");
                        mon_first_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        // State 2 is labelled 请假 (on leave). getState is called again in each
                        // else-if, so the value is read up to four times per entry; the getter
                        // must return a stable value.
                        mon_first_sign.setText("请假");
                        mon_first_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        // State 3 is labelled 迟到 (late). The four codes appear in the same order,
                        // with the same strings and colours, in every slot of every day. Changing
                        // a label or colour means editing all 48 copies.
                        mon_first_sign.setText("迟到");
                        mon_first_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (2 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Slot 2 repeats the slot-1 pattern with the mon_second views. For example, an
                    // entry with classNo 2, cname X and state 0 reveals mon_second_rl, writes X,
                    // and shows 缺勤.
                    mon_second_rl.setVisibility(View.VISIBLE);
                    mon_second_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_second_sign.setText("缺勤");
                        mon_second_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_second_sign.setText("已到");
                        mon_second_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_second_sign.setText("请假");
                        mon_second_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_second_sign.setText("迟到");
                        mon_second_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (3 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Slot 3 reads cname and state for the same array element i. Only the
                    // comparison value and the field prefix differ from the blocks above.
                    mon_third_rl.setVisibility(View.VISIBLE);
                    mon_third_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_third_sign.setText("缺勤");
                        mon_third_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_third_sign.setText("已到");
                        mon_third_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_third_sign.setText("请假");
                        mon_third_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_third_sign.setText("迟到");
                        mon_third_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (4 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Between these blocks, the slot number and the field names are the only
                    // things that change. They must be edited together. For example, changing 4 to
                    // 5 here without renaming the mon_fourth views would send fifth-period data
                    // into the fourth row.
                    mon_fourth_rl.setVisibility(View.VISIBLE);
                    mon_fourth_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_fourth_sign.setText("缺勤");
                        mon_fourth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_fourth_sign.setText("已到");
                        mon_fourth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_fourth_sign.setText("请假");
                        mon_fourth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_fourth_sign.setText("迟到");
                        mon_fourth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (5 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Slot 5. Array order does not matter: an entry for slot 5 listed before one
                    // for slot 1 still lands in its own row, because dispatch goes by classNo and
                    // not by position.
                    mon_fifth_rl.setVisibility(View.VISIBLE);
                    mon_fifth_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_fifth_sign.setText("缺勤");
                        mon_fifth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_fifth_sign.setText("已到");
                        mon_fifth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_fifth_sign.setText("请假");
                        mon_fifth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_fifth_sign.setText("迟到");
                        mon_fifth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (6 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Slot 6 follows the same pattern. An entry here can only be reached if the
                    // array also passed the Monday weekin check above.
                    mon_sixth_rl.setVisibility(View.VISIBLE);
                    mon_sixth_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_sixth_sign.setText("缺勤");
                        mon_sixth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_sixth_sign.setText("已到");
                        mon_sixth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_sixth_sign.setText("请假");
                        mon_sixth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_sixth_sign.setText("迟到");
                        mon_sixth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (7 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Slot 7. Each entry reaches at most one of the eight blocks, because the
                    // chain is else-if and stops at the first matching classNo.
                    mon_seventh_rl.setVisibility(View.VISIBLE);
                    mon_seventh_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_seventh_sign.setText("缺勤");
                        mon_seventh_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_seventh_sign.setText("已到");
                        mon_seventh_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_seventh_sign.setText("请假");
                        mon_seventh_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_seventh_sign.setText("迟到");
                        mon_seventh_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (8 == scheduleList.get(0).getSchedules().get(0).getArray().get(i).getClassNo()) {
                    // Slot 8 is the last slot handled. There are no fields for a ninth period, so
                    // an entry with classNo 9 falls out of the chain silently.
                    mon_eighth_rl.setVisibility(View.VISIBLE);
                    // As in the other slots, the name is set unconditionally and the status label
                    // only for a known state.
                    mon_eighth_class.setText(scheduleList.get(0).getSchedules().get(0).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 0) {
                        mon_eighth_sign.setText("缺勤");
                        mon_eighth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        mon_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 1) {
                        mon_eighth_sign.setText("已到");
                        mon_eighth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        mon_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 2) {
                        mon_eighth_sign.setText("请假");
                        mon_eighth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        mon_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(0).getArray().get(i).getState() == 3) {
                        mon_eighth_sign.setText("迟到");
                        mon_eighth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        mon_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    /*周二*/
        if ("周二".equals(scheduleList.get(0).getSchedules().get(1).getWeekin())) {
            // Tuesday uses schedules index 1 and requires weekin 周二. If the reply's second day
            // entry carries another label, the Tuesday fields stay as laid out. The Wednesday to
            // Saturday checks still run, because each day is a separate if rather than part of a
            // chain.
            for (int i = 0; i < scheduleList.get(0).getSchedules().get(1).getArray().size(); i++) {
                // Same classNo dispatch as Monday, indexing into the Tuesday entry list. Every
                // access repeats the full chain from scheduleList.get(0), so any change to the
                // bean path must be applied to every occurrence in the block.
                if (1 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    // The first Tuesday row becomes visible only for an entry whose classNo is 1.
                    // The tus prefix matches the spelling used in the layout ids.
                    tus_first_rl.setVisibility(View.VISIBLE);
                    tus_first_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    // The Tuesday status mapping matches Monday's. For example, an entry with
                    // classNo 1 and state 2 writes 请假 (on leave) into tus_first_sign.
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_first_sign.setText("缺勤");
                        tus_first_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_first_sign.setText("已到");
                        tus_first_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_first_sign.setText("请假");
                        tus_first_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_first_sign.setText("迟到");
                        tus_first_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (2 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    // Tuesday slot 2. An entry here overwrites any text a previous entry with
                    // classNo 2 left in the same two labels.
                    tus_second_rl.setVisibility(View.VISIBLE);
                    tus_second_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_second_sign.setText("缺勤");
                        tus_second_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_second_sign.setText("已到");
                        tus_second_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_second_sign.setText("请假");
                        tus_second_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_second_sign.setText("迟到");
                        tus_second_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (3 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    tus_third_rl.setVisibility(View.VISIBLE);
                    tus_third_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_third_sign.setText("缺勤");
                        tus_third_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_third_sign.setText("已到");
                        tus_third_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_third_sign.setText("请假");
                        tus_third_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_third_sign.setText("迟到");
                        tus_third_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (4 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    tus_fourth_rl.setVisibility(View.VISIBLE);
                    tus_fourth_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_fourth_sign.setText("缺勤");
                        tus_fourth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_fourth_sign.setText("已到");
                        tus_fourth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_fourth_sign.setText("请假");
                        tus_fourth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_fourth_sign.setText("迟到");
                        tus_fourth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (5 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    tus_fifth_rl.setVisibility(View.VISIBLE);
                    tus_fifth_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_fifth_sign.setText("缺勤");
                        tus_fifth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_fifth_sign.setText("已到");
                        tus_fifth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_fifth_sign.setText("请假");
                        tus_fifth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_fifth_sign.setText("迟到");
                        tus_fifth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (6 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    tus_sixth_rl.setVisibility(View.VISIBLE);
                    tus_sixth_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_sixth_sign.setText("缺勤");
                        tus_sixth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_sixth_sign.setText("已到");
                        tus_sixth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_sixth_sign.setText("请假");
                        tus_sixth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_sixth_sign.setText("迟到");
                        tus_sixth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (7 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    tus_seventh_rl.setVisibility(View.VISIBLE);
                    tus_seventh_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_seventh_sign.setText("缺勤");
                        tus_seventh_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_seventh_sign.setText("已到");
                        tus_seventh_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_seventh_sign.setText("请假");
                        tus_seventh_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_seventh_sign.setText("迟到");
                        tus_seventh_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (8 == scheduleList.get(0).getSchedules().get(1).getArray().get(i).getClassNo()) {
                    // Tuesday slot 8 ends the chain. An entry with any other classNo has already
                    // matched a block above or is dropped.
                    tus_eighth_rl.setVisibility(View.VISIBLE);
                    tus_eighth_class.setText(scheduleList.get(0).getSchedules().get(1).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 0) {
                        tus_eighth_sign.setText("缺勤");
                        tus_eighth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        tus_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 1) {
                        tus_eighth_sign.setText("已到");
                        tus_eighth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        tus_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 2) {
                        tus_eighth_sign.setText("请假");
                        tus_eighth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        tus_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(1).getArray().get(i).getState() == 3) {
                        tus_eighth_sign.setText("迟到");
                        tus_eighth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        tus_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    /*周三*/
        if ("周三".equals(scheduleList.get(0).getSchedules().get(2).getWeekin())) {
            // Wednesday reads schedules index 2 and requires 周三. A mismatch at this position does
            // not stop Thursday to Saturday from being checked.
            for (int i = 0; i < scheduleList.get(0).getSchedules().get(2).getArray().size(); i++) {
                // Wednesday entries are dispatched to the wed views by classNo. An entry with
                // classNo 0 or a negative value matches no branch.
                if (1 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    // Only this branch can reveal wed_first_rl. Entries for other days never reach
                    // the wed fields.
                    wed_first_rl.setVisibility(View.VISIBLE);
                    wed_first_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    // For example, a Wednesday entry with classNo 1 and state 1 shows 已到 (present)
                    // with its matching background.
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_first_sign.setText("缺勤");
                        wed_first_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_first_sign.setText("已到");
                        wed_first_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_first_sign.setText("请假");
                        wed_first_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_first_sign.setText("迟到");
                        wed_first_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (2 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    wed_second_rl.setVisibility(View.VISIBLE);
                    wed_second_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_second_sign.setText("缺勤");
                        wed_second_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_second_sign.setText("已到");
                        wed_second_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_second_sign.setText("请假");
                        wed_second_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_second_sign.setText("迟到");
                        wed_second_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (3 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    wed_third_rl.setVisibility(View.VISIBLE);
                    wed_third_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_third_sign.setText("缺勤");
                        wed_third_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_third_sign.setText("已到");
                        wed_third_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_third_sign.setText("请假");
                        wed_third_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_third_sign.setText("迟到");
                        wed_third_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (4 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    wed_fourth_rl.setVisibility(View.VISIBLE);
                    wed_fourth_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_fourth_sign.setText("缺勤");
                        wed_fourth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_fourth_sign.setText("已到");
                        wed_fourth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_fourth_sign.setText("请假");
                        wed_fourth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_fourth_sign.setText("迟到");
                        wed_fourth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (5 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    wed_fifth_rl.setVisibility(View.VISIBLE);
                    wed_fifth_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_fifth_sign.setText("缺勤");
                        wed_fifth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_fifth_sign.setText("已到");
                        wed_fifth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_fifth_sign.setText("请假");
                        wed_fifth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_fifth_sign.setText("迟到");
                        wed_fifth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (6 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    wed_sixth_rl.setVisibility(View.VISIBLE);
                    wed_sixth_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_sixth_sign.setText("缺勤");
                        wed_sixth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_sixth_sign.setText("已到");
                        wed_sixth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_sixth_sign.setText("请假");
                        wed_sixth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_sixth_sign.setText("迟到");
                        wed_sixth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (7 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    wed_seventh_rl.setVisibility(View.VISIBLE);
                    wed_seventh_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_seventh_sign.setText("缺勤");
                        wed_seventh_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_seventh_sign.setText("已到");
                        wed_seventh_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_seventh_sign.setText("请假");
                        wed_seventh_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_seventh_sign.setText("迟到");
                        wed_seventh_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (8 == scheduleList.get(0).getSchedules().get(2).getArray().get(i).getClassNo()) {
                    // Wednesday slot 8, the last one for this day. Any entry numbered beyond it is
                    // ignored.
                    wed_eighth_rl.setVisibility(View.VISIBLE);
                    wed_eighth_class.setText(scheduleList.get(0).getSchedules().get(2).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 0) {
                        wed_eighth_sign.setText("缺勤");
                        wed_eighth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        wed_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 1) {
                        wed_eighth_sign.setText("已到");
                        wed_eighth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        wed_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 2) {
                        wed_eighth_sign.setText("请假");
                        wed_eighth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        wed_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(2).getArray().get(i).getState() == 3) {
                        wed_eighth_sign.setText("迟到");
                        wed_eighth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        wed_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    /*周四*/
        if ("周四".equals(scheduleList.get(0).getSchedules().get(3).getWeekin())) {
            // Thursday reads schedules index 3 and requires 周四. If the list holds only three day
            // entries, get(3) throws here, after Monday to Wednesday were already drawn. The
            // remaining days are then left blank by the caller's catch.
            for (int i = 0; i < scheduleList.get(0).getSchedules().get(3).getArray().size(); i++) {
                // Thursday dispatch by classNo into the thu views, in the same else-if form as the
                // earlier days.
                if (1 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_first_rl.setVisibility(View.VISIBLE);
                    thu_first_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    // The same four state codes as every other day. For example, an entry with
                    // state 0 gives 缺勤 (absent) on thu_first_sign.
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_first_sign.setText("缺勤");
                        thu_first_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_first_sign.setText("已到");
                        thu_first_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_first_sign.setText("请假");
                        thu_first_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_first_sign.setText("迟到");
                        thu_first_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (2 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_second_rl.setVisibility(View.VISIBLE);
                    thu_second_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_second_sign.setText("缺勤");
                        thu_second_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_second_sign.setText("已到");
                        thu_second_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_second_sign.setText("请假");
                        thu_second_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_second_sign.setText("迟到");
                        thu_second_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (3 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_third_rl.setVisibility(View.VISIBLE);
                    thu_third_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_third_sign.setText("缺勤");
                        thu_third_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_third_sign.setText("已到");
                        thu_third_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_third_sign.setText("请假");
                        thu_third_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_third_sign.setText("迟到");
                        thu_third_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (4 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_fourth_rl.setVisibility(View.VISIBLE);
                    thu_fourth_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_fourth_sign.setText("缺勤");
                        thu_fourth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_fourth_sign.setText("已到");
                        thu_fourth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_fourth_sign.setText("请假");
                        thu_fourth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_fourth_sign.setText("迟到");
                        thu_fourth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (5 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_fifth_rl.setVisibility(View.VISIBLE);
                    thu_fifth_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_fifth_sign.setText("缺勤");
                        thu_fifth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_fifth_sign.setText("已到");
                        thu_fifth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_fifth_sign.setText("请假");
                        thu_fifth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_fifth_sign.setText("迟到");
                        thu_fifth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (6 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_sixth_rl.setVisibility(View.VISIBLE);
                    thu_sixth_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_sixth_sign.setText("缺勤");
                        thu_sixth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_sixth_sign.setText("已到");
                        thu_sixth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_sixth_sign.setText("请假");
                        thu_sixth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_sixth_sign.setText("迟到");
                        thu_sixth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (7 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    thu_seventh_rl.setVisibility(View.VISIBLE);
                    thu_seventh_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_seventh_sign.setText("缺勤");
                        thu_seventh_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_seventh_sign.setText("已到");
                        thu_seventh_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_seventh_sign.setText("请假");
                        thu_seventh_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_seventh_sign.setText("迟到");
                        thu_seventh_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (8 == scheduleList.get(0).getSchedules().get(3).getArray().get(i).getClassNo()) {
                    // Thursday slot 8 closes the chain for this day.
                    thu_eighth_rl.setVisibility(View.VISIBLE);
                    thu_eighth_class.setText(scheduleList.get(0).getSchedules().get(3).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 0) {
                        thu_eighth_sign.setText("缺勤");
                        thu_eighth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        thu_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 1) {
                        thu_eighth_sign.setText("已到");
                        thu_eighth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        thu_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 2) {
                        thu_eighth_sign.setText("请假");
                        thu_eighth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        thu_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(3).getArray().get(i).getState() == 3) {
                        thu_eighth_sign.setText("迟到");
                        thu_eighth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        thu_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    /*周五*/
        if ("周五".equals(scheduleList.get(0).getSchedules().get(4).getWeekin())) {
            // Friday reads schedules index 4 and requires 周五. The loop bound is re-read from
            // getArray().size() on each pass, over the same list used inside the body.
            for (int i = 0; i < scheduleList.get(0).getSchedules().get(4).getArray().size(); i++) {
                // Friday dispatch by classNo. An empty entry array skips the loop body, leaving
                // every Friday slot as laid out.
                if (1 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_first_rl.setVisibility(View.VISIBLE);
                    fri_first_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    // For example, a Friday entry with classNo 1 and state 3 writes 迟到 (late) into
                    // fri_first_sign.
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_first_sign.setText("缺勤");
                        fri_first_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_first_sign.setText("已到");
                        fri_first_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_first_sign.setText("请假");
                        fri_first_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_first_sign.setText("迟到");
                        fri_first_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (2 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_second_rl.setVisibility(View.VISIBLE);
                    fri_second_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_second_sign.setText("缺勤");
                        fri_second_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_second_sign.setText("已到");
                        fri_second_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_second_sign.setText("请假");
                        fri_second_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_second_sign.setText("迟到");
                        fri_second_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (3 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_third_rl.setVisibility(View.VISIBLE);
                    fri_third_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_third_sign.setText("缺勤");
                        fri_third_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_third_sign.setText("已到");
                        fri_third_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_third_sign.setText("请假");
                        fri_third_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_third_sign.setText("迟到");
                        fri_third_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (4 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_fourth_rl.setVisibility(View.VISIBLE);
                    fri_fourth_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_fourth_sign.setText("缺勤");
                        fri_fourth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_fourth_sign.setText("已到");
                        fri_fourth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_fourth_sign.setText("请假");
                        fri_fourth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_fourth_sign.setText("迟到");
                        fri_fourth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (5 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_fifth_rl.setVisibility(View.VISIBLE);
                    fri_fifth_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_fifth_sign.setText("缺勤");
                        fri_fifth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_fifth_sign.setText("已到");
                        fri_fifth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_fifth_sign.setText("请假");
                        fri_fifth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_fifth_sign.setText("迟到");
                        fri_fifth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (6 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_sixth_rl.setVisibility(View.VISIBLE);
                    fri_sixth_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_sixth_sign.setText("缺勤");
                        fri_sixth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_sixth_sign.setText("已到");
                        fri_sixth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_sixth_sign.setText("请假");
                        fri_sixth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_sixth_sign.setText("迟到");
                        fri_sixth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (7 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    fri_seventh_rl.setVisibility(View.VISIBLE);
                    fri_seventh_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_seventh_sign.setText("缺勤");
                        fri_seventh_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_seventh_sign.setText("已到");
                        fri_seventh_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_seventh_sign.setText("请假");
                        fri_seventh_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_seventh_sign.setText("迟到");
                        fri_seventh_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (8 == scheduleList.get(0).getSchedules().get(4).getArray().get(i).getClassNo()) {
                    // Friday slot 8 is the last Friday branch.
                    fri_eighth_rl.setVisibility(View.VISIBLE);
                    fri_eighth_class.setText(scheduleList.get(0).getSchedules().get(4).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 0) {
                        fri_eighth_sign.setText("缺勤");
                        fri_eighth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        fri_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 1) {
                        fri_eighth_sign.setText("已到");
                        fri_eighth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        fri_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 2) {
                        fri_eighth_sign.setText("请假");
                        fri_eighth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        fri_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(4).getArray().get(i).getState() == 3) {
                        fri_eighth_sign.setText("迟到");
                        fri_eighth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        fri_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    /*周六*/
        if ("周六".equals(scheduleList.get(0).getSchedules().get(5).getWeekin())) {
            // Saturday reads schedules index 5 and requires 周六. It is the last index setText
            // reads. A reply with only five day entries throws at get(5) after Monday to Friday
            // are drawn, and a reply with seven has its seventh entry ignored.
            for (int i = 0; i < scheduleList.get(0).getSchedules().get(5).getArray().size(); i++) {
                // Saturday dispatch by classNo into the sat views, using the same range of 1 to 8.
                if (1 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_first_rl.setVisibility(View.VISIBLE);
                    sat_first_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    // The Saturday status mapping is identical. For example, state 2 shows 请假 (on
                    // leave) in sat_first_sign.
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_first_sign.setText("缺勤");
                        sat_first_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_first_sign.setText("已到");
                        sat_first_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_first_sign.setText("请假");
                        sat_first_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_first_sign.setText("迟到");
                        sat_first_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_first_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (2 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_second_rl.setVisibility(View.VISIBLE);
                    sat_second_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_second_sign.setText("缺勤");
                        sat_second_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_second_sign.setText("已到");
                        sat_second_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_second_sign.setText("请假");
                        sat_second_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_second_sign.setText("迟到");
                        sat_second_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_second_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (3 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_third_rl.setVisibility(View.VISIBLE);
                    sat_third_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_third_sign.setText("缺勤");
                        sat_third_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_third_sign.setText("已到");
                        sat_third_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_third_sign.setText("请假");
                        sat_third_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_third_sign.setText("迟到");
                        sat_third_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_third_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (4 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_fourth_rl.setVisibility(View.VISIBLE);
                    sat_fourth_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_fourth_sign.setText("缺勤");
                        sat_fourth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_fourth_sign.setText("已到");
                        sat_fourth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_fourth_sign.setText("请假");
                        sat_fourth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_fourth_sign.setText("迟到");
                        sat_fourth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_fourth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (5 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_fifth_rl.setVisibility(View.VISIBLE);
                    sat_fifth_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_fifth_sign.setText("缺勤");
                        sat_fifth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_fifth_sign.setText("已到");
                        sat_fifth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_fifth_sign.setText("请假");
                        sat_fifth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_fifth_sign.setText("迟到");
                        sat_fifth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_fifth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (6 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_sixth_rl.setVisibility(View.VISIBLE);
                    sat_sixth_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_sixth_sign.setText("缺勤");
                        sat_sixth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_sixth_sign.setText("已到");
                        sat_sixth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_sixth_sign.setText("请假");
                        sat_sixth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_sixth_sign.setText("迟到");
                        sat_sixth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_sixth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (7 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    sat_seventh_rl.setVisibility(View.VISIBLE);
                    sat_seventh_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_seventh_sign.setText("缺勤");
                        sat_seventh_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_seventh_sign.setText("已到");
                        sat_seventh_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_seventh_sign.setText("请假");
                        sat_seventh_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_seventh_sign.setText("迟到");
                        sat_seventh_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_seventh_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                } else if (8 == scheduleList.get(0).getSchedules().get(5).getArray().get(i).getClassNo()) {
                    // The final branch of setText. After Saturday slot 8 the method returns, and
                    // the caller's try block ends without further work.
                    sat_eighth_rl.setVisibility(View.VISIBLE);
                    sat_eighth_class.setText(scheduleList.get(0).getSchedules().get(5).getArray().get(i).getCname());
                    // As elsewhere, a state outside 0 to 3 leaves sat_eighth_sign unchanged while
                    // its row stays visible.
                    if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 0) {
                        sat_eighth_sign.setText("缺勤");
                        sat_eighth_sign.setBackgroundColor(Color.parseColor("#fc320a"));
                        sat_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 1) {
                        sat_eighth_sign.setText("已到");
                        sat_eighth_sign.setBackgroundColor(Color.parseColor("#8fc320"));
                        sat_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 2) {
                        sat_eighth_sign.setText("请假");
                        sat_eighth_sign.setBackgroundColor(Color.parseColor("#00b8ee"));
                        sat_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    } else if (scheduleList.get(0).getSchedules().get(5).getArray().get(i).getState() == 3) {
                        sat_eighth_sign.setText("迟到");
                        sat_eighth_sign.setBackgroundColor(Color.parseColor("#fccb31"));
                        sat_eighth_sign.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    }



    /**
     * 初始化控件
     */
    private void initView() {
        // Must finish before any setText call, because every field assigned here starts out null.
        // findViewById returns null for an id that activity_class_schedule does not contain, and
        // the cast passes null through. A missing id would therefore surface only later, as a
        // NullPointerException inside setText that the caller's catch hides.
        backLayout = (LinearLayout) findViewById(R.id.class_back);
        // Monday lookups come three per slot: row, name label, status label. The id names mirror
        // the field names one to one.
        mon_first_rl = (RelativeLayout) findViewById(R.id.mon_first_rl);
        mon_first_class = (TextView) findViewById(R.id.mon_first_class);
        mon_first_sign = (TextView) findViewById(R.id.mon_first_sign);
        mon_second_rl = (RelativeLayout) findViewById(R.id.mon_second_rl);
        mon_second_class = (TextView) findViewById(R.id.mon_second_class);
        mon_second_sign = (TextView) findViewById(R.id.mon_second_sign);
        mon_third_rl = (RelativeLayout) findViewById(R.id.mon_third_rl);
        mon_third_class = (TextView) findViewById(R.id.mon_third_class);
        mon_third_sign = (TextView) findViewById(R.id.mon_third_sign);
        mon_fourth_rl = (RelativeLayout) findViewById(R.id.mon_fourth_rl);
        mon_fourth_class = (TextView) findViewById(R.id.mon_fourth_class);
        mon_fourth_sign = (TextView) findViewById(R.id.mon_fourth_sign);
        mon_fifth_rl = (RelativeLayout) findViewById(R.id.mon_fifth_rl);
        mon_fifth_class = (TextView) findViewById(R.id.mon_fifth_class);
        mon_fifth_sign = (TextView) findViewById(R.id.mon_fifth_sign);
        mon_sixth_rl = (RelativeLayout) findViewById(R.id.mon_sixth_rl);
        mon_sixth_class = (TextView) findViewById(R.id.mon_sixth_class);
        mon_sixth_sign = (TextView) findViewById(R.id.mon_sixth_sign);
        mon_seventh_rl = (RelativeLayout) findViewById(R.id.mon_seventh_rl);
        mon_seventh_class = (TextView) findViewById(R.id.mon_seventh_class);
        mon_seventh_sign = (TextView) findViewById(R.id.mon_seventh_sign);
        mon_eighth_rl = (RelativeLayout) findViewById(R.id.mon_eighth_rl);
        mon_eighth_class = (TextView) findViewById(R.id.mon_eighth_class);
        // The last Monday lookup. All 24 Monday fields are assigned by this point.
        mon_eighth_sign = (TextView) findViewById(R.id.mon_eighth_sign);

        // Tuesday lookups use the tus ids, matching the fields and the setText branches.
        tus_first_rl = (RelativeLayout) findViewById(R.id.tus_first_rl);
        tus_first_class = (TextView) findViewById(R.id.tus_first_class);
        tus_first_sign = (TextView) findViewById(R.id.tus_first_sign);
        tus_second_rl = (RelativeLayout) findViewById(R.id.tus_second_rl);
        tus_second_class = (TextView) findViewById(R.id.tus_second_class);
        tus_second_sign = (TextView) findViewById(R.id.tus_second_sign);
        tus_third_rl = (RelativeLayout) findViewById(R.id.tus_third_rl);
        tus_third_class = (TextView) findViewById(R.id.tus_third_class);
        tus_third_sign = (TextView) findViewById(R.id.tus_third_sign);
        tus_fourth_rl = (RelativeLayout) findViewById(R.id.tus_fourth_rl);
        tus_fourth_class = (TextView) findViewById(R.id.tus_fourth_class);
        tus_fourth_sign = (TextView) findViewById(R.id.tus_fourth_sign);
        tus_fifth_rl = (RelativeLayout) findViewById(R.id.tus_fifth_rl);
        tus_fifth_class = (TextView) findViewById(R.id.tus_fifth_class);
        tus_fifth_sign = (TextView) findViewById(R.id.tus_fifth_sign);
        tus_sixth_rl = (RelativeLayout) findViewById(R.id.tus_sixth_rl);
        tus_sixth_class = (TextView) findViewById(R.id.tus_sixth_class);
        tus_sixth_sign = (TextView) findViewById(R.id.tus_sixth_sign);
        tus_seventh_rl = (RelativeLayout) findViewById(R.id.tus_seventh_rl);
        tus_seventh_class = (TextView) findViewById(R.id.tus_seventh_class);
        tus_seventh_sign = (TextView) findViewById(R.id.tus_seventh_sign);
        tus_eighth_rl = (RelativeLayout) findViewById(R.id.tus_eighth_rl);
        tus_eighth_class = (TextView) findViewById(R.id.tus_eighth_class);
        tus_eighth_sign = (TextView) findViewById(R.id.tus_eighth_sign);

        // Wednesday lookups, three per slot, for the wed views that setText fills from schedules
        // index 2.
        wed_first_rl = (RelativeLayout) findViewById(R.id.wed_first_rl);
        wed_first_class = (TextView) findViewById(R.id.wed_first_class);
        wed_first_sign = (TextView) findViewById(R.id.wed_first_sign);
        wed_second_rl = (RelativeLayout) findViewById(R.id.wed_second_rl);
        wed_second_class = (TextView) findViewById(R.id.wed_second_class);
        wed_second_sign = (TextView) findViewById(R.id.wed_second_sign);
        wed_third_rl = (RelativeLayout) findViewById(R.id.wed_third_rl);
        wed_third_class = (TextView) findViewById(R.id.wed_third_class);
        wed_third_sign = (TextView) findViewById(R.id.wed_third_sign);
        wed_fourth_rl = (RelativeLayout) findViewById(R.id.wed_fourth_rl);
        wed_fourth_class = (TextView) findViewById(R.id.wed_fourth_class);
        wed_fourth_sign = (TextView) findViewById(R.id.wed_fourth_sign);
        wed_fifth_rl = (RelativeLayout) findViewById(R.id.wed_fifth_rl);
        wed_fifth_class = (TextView) findViewById(R.id.wed_fifth_class);
        wed_fifth_sign = (TextView) findViewById(R.id.wed_fifth_sign);
        wed_sixth_rl = (RelativeLayout) findViewById(R.id.wed_sixth_rl);
        wed_sixth_class = (TextView) findViewById(R.id.wed_sixth_class);
        wed_sixth_sign = (TextView) findViewById(R.id.wed_sixth_sign);
        wed_seventh_rl = (RelativeLayout) findViewById(R.id.wed_seventh_rl);
        wed_seventh_class = (TextView) findViewById(R.id.wed_seventh_class);
        wed_seventh_sign = (TextView) findViewById(R.id.wed_seventh_sign);
        wed_eighth_rl = (RelativeLayout) findViewById(R.id.wed_eighth_rl);
        wed_eighth_class = (TextView) findViewById(R.id.wed_eighth_class);
        wed_eighth_sign = (TextView) findViewById(R.id.wed_eighth_sign);

        // Thursday lookups for the thu views, filled from schedules index 3.
        thu_first_rl = (RelativeLayout) findViewById(R.id.thu_first_rl);
        thu_first_class = (TextView) findViewById(R.id.thu_first_class);
        thu_first_sign = (TextView) findViewById(R.id.thu_first_sign);
        thu_second_rl = (RelativeLayout) findViewById(R.id.thu_second_rl);
        thu_second_class = (TextView) findViewById(R.id.thu_second_class);
        thu_second_sign = (TextView) findViewById(R.id.thu_second_sign);
        thu_third_rl = (RelativeLayout) findViewById(R.id.thu_third_rl);
        thu_third_class = (TextView) findViewById(R.id.thu_third_class);
        thu_third_sign = (TextView) findViewById(R.id.thu_third_sign);
        thu_fourth_rl = (RelativeLayout) findViewById(R.id.thu_fourth_rl);
        thu_fourth_class = (TextView) findViewById(R.id.thu_fourth_class);
        thu_fourth_sign = (TextView) findViewById(R.id.thu_fourth_sign);
        thu_fifth_rl = (RelativeLayout) findViewById(R.id.thu_fifth_rl);
        thu_fifth_class = (TextView) findViewById(R.id.thu_fifth_class);
        thu_fifth_sign = (TextView) findViewById(R.id.thu_fifth_sign);
        thu_sixth_rl = (RelativeLayout) findViewById(R.id.thu_sixth_rl);
        thu_sixth_class = (TextView) findViewById(R.id.thu_sixth_class);
        thu_sixth_sign = (TextView) findViewById(R.id.thu_sixth_sign);
        thu_seventh_rl = (RelativeLayout) findViewById(R.id.thu_seventh_rl);
        thu_seventh_class = (TextView) findViewById(R.id.thu_seventh_class);
        thu_seventh_sign = (TextView) findViewById(R.id.thu_seventh_sign);
        thu_eighth_rl = (RelativeLayout) findViewById(R.id.thu_eighth_rl);
        thu_eighth_class = (TextView) findViewById(R.id.thu_eighth_class);
        thu_eighth_sign = (TextView) findViewById(R.id.thu_eighth_sign);

        // Friday lookups for the fri views, filled from schedules index 4.
        fri_first_rl = (RelativeLayout) findViewById(R.id.fri_first_rl);
        fri_first_class = (TextView) findViewById(R.id.fri_first_class);
        fri_first_sign = (TextView) findViewById(R.id.fri_first_sign);
        fri_second_rl = (RelativeLayout) findViewById(R.id.fri_second_rl);
        fri_second_class = (TextView) findViewById(R.id.fri_second_class);
        fri_second_sign = (TextView) findViewById(R.id.fri_second_sign);
        fri_third_rl = (RelativeLayout) findViewById(R.id.fri_third_rl);
        fri_third_class = (TextView) findViewById(R.id.fri_third_class);
        fri_third_sign = (TextView) findViewById(R.id.fri_third_sign);
        fri_fourth_rl = (RelativeLayout) findViewById(R.id.fri_fourth_rl);
        fri_fourth_class = (TextView) findViewById(R.id.fri_fourth_class);
        fri_fourth_sign = (TextView) findViewById(R.id.fri_fourth_sign);
        fri_fifth_rl = (RelativeLayout) findViewById(R.id.fri_fifth_rl);
        fri_fifth_class = (TextView) findViewById(R.id.fri_fifth_class);
        fri_fifth_sign = (TextView) findViewById(R.id.fri_fifth_sign);
        fri_sixth_rl = (RelativeLayout) findViewById(R.id.fri_sixth_rl);
        fri_sixth_class = (TextView) findViewById(R.id.fri_sixth_class);
        fri_sixth_sign = (TextView) findViewById(R.id.fri_sixth_sign);
        fri_seventh_rl = (RelativeLayout) findViewById(R.id.fri_seventh_rl);
        fri_seventh_class = (TextView) findViewById(R.id.fri_seventh_class);
        fri_seventh_sign = (TextView) findViewById(R.id.fri_seventh_sign);
        fri_eighth_rl = (RelativeLayout) findViewById(R.id.fri_eighth_rl);
        fri_eighth_class = (TextView) findViewById(R.id.fri_eighth_class);
        fri_eighth_sign = (TextView) findViewById(R.id.fri_eighth_sign);

        // Saturday lookups for the sat views, filled from schedules index 5. They are the last
        // grid views bound.
        sat_first_rl = (RelativeLayout) findViewById(R.id.sat_first_rl);
        sat_first_class = (TextView) findViewById(R.id.sat_first_class);
        sat_first_sign = (TextView) findViewById(R.id.sat_first_sign);
        sat_second_rl = (RelativeLayout) findViewById(R.id.sat_second_rl);
        sat_second_class = (TextView) findViewById(R.id.sat_second_class);
        sat_second_sign = (TextView) findViewById(R.id.sat_second_sign);
        sat_third_rl = (RelativeLayout) findViewById(R.id.sat_third_rl);
        sat_third_class = (TextView) findViewById(R.id.sat_third_class);
        sat_third_sign = (TextView) findViewById(R.id.sat_third_sign);
        sat_fourth_rl = (RelativeLayout) findViewById(R.id.sat_fourth_rl);
        sat_fourth_class = (TextView) findViewById(R.id.sat_fourth_class);
        sat_fourth_sign = (TextView) findViewById(R.id.sat_fourth_sign);
        sat_fifth_rl = (RelativeLayout) findViewById(R.id.sat_fifth_rl);
        sat_fifth_class = (TextView) findViewById(R.id.sat_fifth_class);
        sat_fifth_sign = (TextView) findViewById(R.id.sat_fifth_sign);
        sat_sixth_rl = (RelativeLayout) findViewById(R.id.sat_sixth_rl);
        sat_sixth_class = (TextView) findViewById(R.id.sat_sixth_class);
        sat_sixth_sign = (TextView) findViewById(R.id.sat_sixth_sign);
        sat_seventh_rl = (RelativeLayout) findViewById(R.id.sat_seventh_rl);
        sat_seventh_class = (TextView) findViewById(R.id.sat_seventh_class);
        sat_seventh_sign = (TextView) findViewById(R.id.sat_seventh_sign);
        // The final grid lookup. After it, every row and label field that setText touches is
        // assigned.
        sat_eighth_rl = (RelativeLayout) findViewById(R.id.sat_eighth_rl);
        sat_eighth_class = (TextView) findViewById(R.id.sat_eighth_class);
        sat_eighth_sign = (TextView) findViewById(R.id.sat_eighth_sign);

        // The listener is attached after all lookups, once backLayout has been assigned above. A
        // tap on the back area calls finish on this activity and sets no result.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the activity. No result is set, and no state in scheduleList or sid is
                // saved anywhere.
                finish();
            }
        });
    }

}
