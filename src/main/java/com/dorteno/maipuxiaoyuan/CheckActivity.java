/*
 * Fetches and shows one user's attendance for a date range. onCreate reads a stored sid, initData
 * posts it to an attendance query endpoint without waiting, and initView binds every view field.
 * When the reply arrives, the response handler turns a result of "100" into a KaoqinBean and
 * setText writes it into the fields initView assigned. The page has up to seven day slots, each
 * made of a date row, an up-time row, a down-time row and a divider. setText fills the first N
 * slots for N listed days and hides the rest, placing a single entry by its ampm value and a pair
 * of entries by position. The state shared between these steps is the sid read once, the view
 * fields, and jsonList, whose first element is the only one displayed.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.bean.KaoqinBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤页面
 */


public class CheckActivity extends Activity implements View.OnClickListener{


    /**
     * Container for the back button. initView makes this activity its click listener, and onClick
     * finishes the activity when it is tapped.
     */
    private LinearLayout backLayout;
    /**
     * Read from the app file sid.txt in onCreate and sent as the only POST parameter. It stays
     * null if the read throws. initView hides the whole page body when it is null or empty.
     */
    private String sid;
    /**
     * Receives the bean's start date in setText. initView hides it when sid is empty.
     */
    private TextView start_time;
    /**
     * Receives the bean's end date in setText. It is hidden together with start_time when sid is
     * empty.
     */
    private TextView end_time;
    /**
     * Row container of the first day slot. Each of the seven slots has a date row, an up-time row,
     * a down-time row and a divider, and setText hides the whole group for a slot that has no day
     * in the reply.
     */
    private LinearLayout first_date_ll;
    /**
     * Row for the time of an entry whose ampm is 上午, or for the first of two entries. setText
     * hides it only for slots past the last listed day.
     */
    private LinearLayout first_up_time_ll;
    /**
     * Row for a single entry whose ampm is not 上午, or for the second of two entries. setText hides
     * it when the day's only entry is 上午 and sets it visible again otherwise.
     */
    private LinearLayout first_down_time_ll;
    /**
     * Views of the second slot. Slots three to seven below are declared in the order date row,
     * date text, up row, up text, down row, down text.
     */
    private LinearLayout second_date_ll;
    private LinearLayout second_up_time_ll;
    private LinearLayout second_down_time_ll;
    private TextView second_date_tv;
    private TextView second_up_time_tv3;
    private TextView second_down_time_tv3;
    private LinearLayout third_date_ll;
    private TextView third_date_tv;
    private LinearLayout third_up_time_ll;
    private TextView third_up_time_tv3;
    private LinearLayout third_down_time_ll;
    private TextView third_down_time_tv3;
    private LinearLayout fourth_date_ll;
    private TextView fourth_date_tv;
    private LinearLayout fourth_up_time_ll;
    private TextView fourth_up_time_tv3;
    private LinearLayout fourth_down_time_ll;
    private TextView fourth_down_time_tv3;
    private LinearLayout fifth_date_ll;
    private TextView fifth_date_tv;
    private LinearLayout fifth_up_time_ll;
    private TextView fifth_up_time_tv3;
    private LinearLayout fifth_down_time_ll;
    private TextView fifth_down_time_tv3;
    private LinearLayout six_date_ll;
    private TextView six_date_tv;
    private LinearLayout six_up_time_ll;
    private TextView six_up_time_tv3;
    private LinearLayout six_down_time_ll;
    private TextView six_down_time_tv3;
    private LinearLayout seven_date_ll;
    private TextView seven_date_tv;
    private LinearLayout seven_up_time_ll;
    private TextView seven_up_time_tv3;
    private LinearLayout seven_down_time_ll;
    private TextView seven_down_time_tv3;
    /**
     * The text views of the first slot are declared after slot seven, but initView binds them
     * first together with the rest of slot one.
     */
    private TextView first_date_tv;
    private TextView first_up_time_tv3;
    private TextView first_down_time_tv3;
    /**
     * One divider per slot. setText and initView only ever set these to GONE and never to VISIBLE.
     */
    private TextView first_divide;
    private TextView second_divide;
    private TextView third_divide;
    private TextView fourth_divide;
    private TextView fifth_divide;
    private TextView six_divide;
    private TextView seven_divide;
    /**
     * Holds parsed replies. Each reply with result "100" appends one bean, but setText always
     * reads index 0, so a later append would not change what is displayed.
     */
    List<KaoqinBean> jsonList = new ArrayList<>();

    /**
     * Sets the layout, loads sid, starts the request and then binds the views. setText
     * dereferences fields that only initView assigns, so the reply must be handled after initView
     * has run; calling setText directly inside initData would meet null view fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_check must contain every id that initView looks up, because each lookup is cast
        // and used without a null check.
        setContentView(R.layout.activity_check);

        try {
            // Reads the stored sid through FileUtils from the app file sid.txt. The value is used
            // unchanged as the request parameter and as the empty check in initView.
            sid = FileUtils.read(this,"sid.txt");
        } catch (IOException e) {
            // A failed read is only logged. sid keeps its null default, the request below is still
            // sent, and initView then hides the page body.
            e.printStackTrace();
        }
        // Only starts the asynchronous POST. The reply is handled later in the handler's
        // callbacks, not in this call.
        initData();
        // Binds the view fields that setText needs. For an empty sid it also hides every
        // attendance row.
        initView();
    }

    /**
     * POSTs sid to HttpUrlConfig.QUERYSCHATTEND using a client created for this call. Its results
     * appear only through the anonymous handler: a toast, the views filled by setText, or nothing
     * at all.
     */
    private void initData() {
        String url = HttpUrlConfig.QUERYSCHATTEND;
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // sid is put as read, so it may be null or an empty string when the file read failed or
        // the file was empty.
        params.put("sid",sid);
        asyncHttpClient.post(url,params,new AsyncHttpResponseHandler(){
            // Connection and HTTP errors reach only the base handler. The user sees no message,
            // and the page keeps the state initView left.
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // Logs the raw body at debug level for every reply that reaches this method.
                Log.d("sxxcontent000","------"+content);
                // Only status 200 is examined. Any other code that reaches this method leaves the
                // page unchanged.
                if (200 == statusCode) {
                    try {
                        // Parses with org.json first, so the result code can be checked before the
                        // body is mapped onto the bean.
                        JSONObject jsonObject = new JSONObject(content);
                        // get returns the stored Java object, and String.equals matches only
                        // another String. The result must therefore arrive as the JSON string
                        // "100"; a numeric 100 would be an Integer, match neither branch and show
                        // nothing. A body without a result key makes get throw, which the catch
                        // below handles.
                        if ("100".equals(jsonObject.get("result")
                                )) {
                            // Serialises the org.json object back to text and lets fastjson map it
                            // onto KaoqinBean. The bean therefore receives the same keys that were
                            // in the body.
                            KaoqinBean kaoqinBean = JSON.parseObject(jsonObject.toString(), KaoqinBean.class);
                            // Appended rather than replacing, so jsonList.get(0) in setText is
                            // always the first bean added.
                            jsonList.add(kaoqinBean);
                            // Fills the views from the bean that was just added. This is the only
                            // caller of setText.
                            setText();
                        } else if ("102".equals(jsonObject.get("result"))){
                            ToastUtil.showToast(CheckActivity.this,"暂无数据");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a body without result, is only logged. The page keeps
                        // the state initView left.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Writes the first bean in jsonList into the slot views. The start and end dates are always
     * set. Then the size of attends, from 1 to 7, selects one branch that writes day i's sday into
     * slot i+1, places that day's entries and hides every slot past the last day. A size above 7
     * matches no branch, so only the two dates change. For each day, one entry goes to up or down
     * by its ampm, two entries go up then down, and any other count leaves that slot's two time
     * texts as they were.
     */
    protected void setText() {
        // Start and end dates are written before any size check, so they appear even when attends
        // is empty.
        start_time.setText(jsonList.get(0).getStartDate());
        end_time.setText(jsonList.get(0).getEndDate());
        // A non-empty attends list goes to the branch for its size. An empty list goes to the else
        // at the bottom, which hides all seven slots.
        if(jsonList.get(0).getAttends().size()!=0){
            // One day fills only slot one. Example: attends [{array [{ampm 上午, stime "08:02"}]}]
            // puts "08:02" in the first up text, blanks the first down text and hides the first
            // down row.
            if(jsonList.get(0).getAttends().size()==1){
                // sday is written as the label of the slot's date row. This happens before any
                // time is placed.
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                // A single entry is routed by its ampm value rather than by its position in the
                // array.
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    // Only the exact text 上午 selects the up row. Any other ampm value sends the
                    // time to the down row.
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        // The down text is cleared as well as hidden, so no earlier value can
                        // remain in the down row.
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        // Set back to VISIBLE because the 上午 case above hides this same row. The
                        // up text is blanked so only one time is displayed for the day.
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                // Hides slots two to seven: first the date rows, then the up rows, the down rows
                // and the dividers. The first divider is not changed here.
                second_date_ll.setVisibility(View.GONE);
                third_date_ll.setVisibility(View.GONE);
                fourth_date_ll.setVisibility(View.GONE);
                fifth_date_ll.setVisibility(View.GONE);
                six_date_ll.setVisibility(View.GONE);
                seven_date_ll.setVisibility(View.GONE);
                second_up_time_ll.setVisibility(View.GONE);
                third_up_time_ll.setVisibility(View.GONE);
                fourth_up_time_ll.setVisibility(View.GONE);
                fifth_up_time_ll.setVisibility(View.GONE);
                six_up_time_ll.setVisibility(View.GONE);
                seven_up_time_ll.setVisibility(View.GONE);
                second_down_time_ll.setVisibility(View.GONE);
                third_down_time_ll.setVisibility(View.GONE);
                fourth_down_time_ll.setVisibility(View.GONE);
                fifth_down_time_ll.setVisibility(View.GONE);
                six_down_time_ll.setVisibility(View.GONE);
                seven_down_time_ll.setVisibility(View.GONE);
                second_divide.setVisibility(View.GONE);
                third_divide.setVisibility(View.GONE);
                fourth_divide.setVisibility(View.GONE);
                fifth_divide.setVisibility(View.GONE);
                six_divide.setVisibility(View.GONE);
                seven_divide.setVisibility(View.GONE);
            }else if(jsonList.get(0).getAttends().size()==2){
                // Dates for all listed days are written first, index 0 to slot one and index 1 to
                // slot two.
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                second_date_tv.setText(jsonList.get(0).getAttends().get(1).getSday());
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                // Places the second day's entries (attends index 1) into the second slot's views.
                // This block is independent of the first day, so each slot can take a different
                // case.
                if(jsonList.get(0).getAttends().get(1).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(1).getArray().get(0).getAmpm().equals("上午")){
                        second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                        second_down_time_tv3.setText("");
                        second_down_time_ll.setVisibility(View.GONE);
                    }else{
                        second_down_time_ll.setVisibility(View.VISIBLE);
                        second_up_time_tv3.setText("");
                        second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(1).getArray().size()==2){
                    second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(1).getStime());
                }
                // Hides slots three to seven in all four kinds of view.
                third_date_ll.setVisibility(View.GONE);
                fourth_date_ll.setVisibility(View.GONE);
                fifth_date_ll.setVisibility(View.GONE);
                six_date_ll.setVisibility(View.GONE);
                seven_date_ll.setVisibility(View.GONE);
                third_up_time_ll.setVisibility(View.GONE);
                fourth_up_time_ll.setVisibility(View.GONE);
                fifth_up_time_ll.setVisibility(View.GONE);
                six_up_time_ll.setVisibility(View.GONE);
                seven_up_time_ll.setVisibility(View.GONE);
                third_down_time_ll.setVisibility(View.GONE);
                fourth_down_time_ll.setVisibility(View.GONE);
                fifth_down_time_ll.setVisibility(View.GONE);
                six_down_time_ll.setVisibility(View.GONE);
                seven_down_time_ll.setVisibility(View.GONE);
                third_divide.setVisibility(View.GONE);
                fourth_divide.setVisibility(View.GONE);
                fifth_divide.setVisibility(View.GONE);
                six_divide.setVisibility(View.GONE);
                seven_divide.setVisibility(View.GONE);
            } else if(jsonList.get(0).getAttends().size()==3){
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                second_date_tv.setText(jsonList.get(0).getAttends().get(1).getSday());
                // The third slot's date comes from attends index 2.
                third_date_tv.setText(jsonList.get(0).getAttends().get(2).getSday());
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(1).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(1).getArray().get(0).getAmpm().equals("上午")){
                        second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                        second_down_time_tv3.setText("");
                        second_down_time_ll.setVisibility(View.GONE);
                    }else{
                        second_down_time_ll.setVisibility(View.VISIBLE);
                        second_up_time_tv3.setText("");
                        second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(1).getArray().size()==2){
                    second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(1).getStime());
                }
                // The third day's entries (attends index 2) go to the third slot. An ampm of 上午
                // here hides only the third down row.
                if(jsonList.get(0).getAttends().get(2).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(2).getArray().get(0).getAmpm().equals("上午")){
                        third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                        third_down_time_tv3.setText("");
                        third_down_time_ll.setVisibility(View.GONE);
                    }else{
                        third_down_time_ll.setVisibility(View.VISIBLE);
                        third_up_time_tv3.setText("");
                        third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(2).getArray().size()==2){
                    third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(1).getStime());
                }
                // Hides slots four to seven: date rows, up rows, down rows and dividers.
                fourth_date_ll.setVisibility(View.GONE);
                fifth_date_ll.setVisibility(View.GONE);
                six_date_ll.setVisibility(View.GONE);
                seven_date_ll.setVisibility(View.GONE);
                fourth_up_time_ll.setVisibility(View.GONE);
                fifth_up_time_ll.setVisibility(View.GONE);
                six_up_time_ll.setVisibility(View.GONE);
                seven_up_time_ll.setVisibility(View.GONE);
                fourth_down_time_ll.setVisibility(View.GONE);
                fifth_down_time_ll.setVisibility(View.GONE);
                six_down_time_ll.setVisibility(View.GONE);
                seven_down_time_ll.setVisibility(View.GONE);
                fourth_divide.setVisibility(View.GONE);
                fifth_divide.setVisibility(View.GONE);
                six_divide.setVisibility(View.GONE);
                seven_divide.setVisibility(View.GONE);
            }else if(jsonList.get(0).getAttends().size()==4){
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                second_date_tv.setText(jsonList.get(0).getAttends().get(1).getSday());
                third_date_tv.setText(jsonList.get(0).getAttends().get(2).getSday());
                // The fourth slot's date comes from attends index 3.
                fourth_date_tv.setText(jsonList.get(0).getAttends().get(3).getSday());
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(1).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(1).getArray().get(0).getAmpm().equals("上午")){
                        second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                        second_down_time_tv3.setText("");
                        second_down_time_ll.setVisibility(View.GONE);
                    }else{
                        second_down_time_ll.setVisibility(View.VISIBLE);
                        second_up_time_tv3.setText("");
                        second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(1).getArray().size()==2){
                    second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(2).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(2).getArray().get(0).getAmpm().equals("上午")){
                        third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                        third_down_time_tv3.setText("");
                        third_down_time_ll.setVisibility(View.GONE);
                    }else{
                        third_down_time_ll.setVisibility(View.VISIBLE);
                        third_up_time_tv3.setText("");
                        third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(2).getArray().size()==2){
                    third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(1).getStime());
                }
                // The fourth day's entries (attends index 3) go to the fourth slot, using the same
                // size-1 and size-2 rules as the earlier slots.
                if(jsonList.get(0).getAttends().get(3).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(3).getArray().get(0).getAmpm().equals("上午")){
                        fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                        fourth_down_time_tv3.setText("");
                        fourth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fourth_down_time_ll.setVisibility(View.VISIBLE);
                        fourth_up_time_tv3.setText("");
                        fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(3).getArray().size()==2){
                    fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(1).getStime());
                }
                // Hides slots five to seven in all four kinds of view.
                fifth_date_ll.setVisibility(View.GONE);
                six_date_ll.setVisibility(View.GONE);
                seven_date_ll.setVisibility(View.GONE);
                fifth_up_time_ll.setVisibility(View.GONE);
                six_up_time_ll.setVisibility(View.GONE);
                seven_up_time_ll.setVisibility(View.GONE);
                fifth_down_time_ll.setVisibility(View.GONE);
                six_down_time_ll.setVisibility(View.GONE);
                seven_down_time_ll.setVisibility(View.GONE);
                fifth_divide.setVisibility(View.GONE);
                six_divide.setVisibility(View.GONE);
                seven_divide.setVisibility(View.GONE);
            }else if(jsonList.get(0).getAttends().size()==5){
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                second_date_tv.setText(jsonList.get(0).getAttends().get(1).getSday());
                third_date_tv.setText(jsonList.get(0).getAttends().get(2).getSday());
                fourth_date_tv.setText(jsonList.get(0).getAttends().get(3).getSday());
                // The fifth slot's date comes from attends index 4.
                fifth_date_tv.setText(jsonList.get(0).getAttends().get(4).getSday());
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(1).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(1).getArray().get(0).getAmpm().equals("上午")){
                        second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                        second_down_time_tv3.setText("");
                        second_down_time_ll.setVisibility(View.GONE);
                    }else{
                        second_down_time_ll.setVisibility(View.VISIBLE);
                        second_up_time_tv3.setText("");
                        second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(1).getArray().size()==2){
                    second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(2).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(2).getArray().get(0).getAmpm().equals("上午")){
                        third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                        third_down_time_tv3.setText("");
                        third_down_time_ll.setVisibility(View.GONE);
                    }else{
                        third_down_time_ll.setVisibility(View.VISIBLE);
                        third_up_time_tv3.setText("");
                        third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(2).getArray().size()==2){
                    third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(3).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(3).getArray().get(0).getAmpm().equals("上午")){
                        fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                        fourth_down_time_tv3.setText("");
                        fourth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fourth_down_time_ll.setVisibility(View.VISIBLE);
                        fourth_up_time_tv3.setText("");
                        fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(3).getArray().size()==2){
                    fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(1).getStime());
                }
                // The fifth day's entries (attends index 4) go to the fifth slot. For example, a
                // two-entry array puts array[0].stime in the up text and array[1].stime in the
                // down text.
                if(jsonList.get(0).getAttends().get(4).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(4).getArray().get(0).getAmpm().equals("上午")){
                        fifth_up_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                        fifth_down_time_tv3.setText("");
                        fifth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fifth_down_time_ll.setVisibility(View.VISIBLE);
                        fifth_up_time_tv3.setText("");
                        fifth_down_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(4).getArray().size()==2){
                    fifth_up_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                    fifth_down_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(1).getStime());
                }
                // Hides slots six and seven: date rows, up rows, down rows and dividers.
                six_date_ll.setVisibility(View.GONE);
                seven_date_ll.setVisibility(View.GONE);
                six_up_time_ll.setVisibility(View.GONE);
                seven_up_time_ll.setVisibility(View.GONE);
                six_down_time_ll.setVisibility(View.GONE);
                seven_down_time_ll.setVisibility(View.GONE);
                six_divide.setVisibility(View.GONE);
                seven_divide.setVisibility(View.GONE);
            }else if(jsonList.get(0).getAttends().size()==6){
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                second_date_tv.setText(jsonList.get(0).getAttends().get(1).getSday());
                third_date_tv.setText(jsonList.get(0).getAttends().get(2).getSday());
                fourth_date_tv.setText(jsonList.get(0).getAttends().get(3).getSday());
                fifth_date_tv.setText(jsonList.get(0).getAttends().get(4).getSday());
                // The sixth slot's date comes from attends index 5.
                six_date_tv.setText(jsonList.get(0).getAttends().get(5).getSday());
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(1).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(1).getArray().get(0).getAmpm().equals("上午")){
                        second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                        second_down_time_tv3.setText("");
                        second_down_time_ll.setVisibility(View.GONE);
                    }else{
                        second_down_time_ll.setVisibility(View.VISIBLE);
                        second_up_time_tv3.setText("");
                        second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(1).getArray().size()==2){
                    second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(2).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(2).getArray().get(0).getAmpm().equals("上午")){
                        third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                        third_down_time_tv3.setText("");
                        third_down_time_ll.setVisibility(View.GONE);
                    }else{
                        third_down_time_ll.setVisibility(View.VISIBLE);
                        third_up_time_tv3.setText("");
                        third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(2).getArray().size()==2){
                    third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(3).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(3).getArray().get(0).getAmpm().equals("上午")){
                        fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                        fourth_down_time_tv3.setText("");
                        fourth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fourth_down_time_ll.setVisibility(View.VISIBLE);
                        fourth_up_time_tv3.setText("");
                        fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(3).getArray().size()==2){
                    fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(4).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(4).getArray().get(0).getAmpm().equals("上午")){
                        fifth_up_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                        fifth_down_time_tv3.setText("");
                        fifth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fifth_down_time_ll.setVisibility(View.VISIBLE);
                        fifth_up_time_tv3.setText("");
                        fifth_down_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(4).getArray().size()==2){
                    fifth_up_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                    fifth_down_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(1).getStime());
                }
                // The sixth day's entries (attends index 5) go to the sixth slot. A size-1 array
                // with an ampm other than 上午 makes the sixth down row visible.
                if(jsonList.get(0).getAttends().get(5).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(5).getArray().get(0).getAmpm().equals("上午")){
                        six_up_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(0).getStime());
                        six_down_time_tv3.setText("");
                        six_down_time_ll.setVisibility(View.GONE);
                    }else{
                        six_down_time_ll.setVisibility(View.VISIBLE);
                        six_up_time_tv3.setText("");
                        six_down_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(5).getArray().size()==2){
                    six_up_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(0).getStime());
                    six_down_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(1).getStime());
                }
                // This branch hides only these three views of slot seven: the date row, the up row
                // and the divider. The seventh down-time row keeps whatever visibility it had.
                seven_date_ll.setVisibility(View.GONE);
                seven_up_time_ll.setVisibility(View.GONE);
                seven_divide.setVisibility(View.GONE);
            }else if(jsonList.get(0).getAttends().size()==7){
                first_date_tv.setText(jsonList.get(0).getAttends().get(0).getSday());
                second_date_tv.setText(jsonList.get(0).getAttends().get(1).getSday());
                third_date_tv.setText(jsonList.get(0).getAttends().get(2).getSday());
                fourth_date_tv.setText(jsonList.get(0).getAttends().get(3).getSday());
                fifth_date_tv.setText(jsonList.get(0).getAttends().get(4).getSday());
                six_date_tv.setText(jsonList.get(0).getAttends().get(5).getSday());
                // The seventh slot's date comes from attends index 6.
                seven_date_tv.setText(jsonList.get(0).getAttends().get(6).getSday());
                if(jsonList.get(0).getAttends().get(0).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(0).getArray().get(0).getAmpm().equals("上午")){
                        first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                        first_down_time_tv3.setText("");
                        first_down_time_ll.setVisibility(View.GONE);
                    }else{
                        first_down_time_ll.setVisibility(View.VISIBLE);
                        first_up_time_tv3.setText("");
                        first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(0).getArray().size()==2){
                    first_up_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(0).getStime());
                    first_down_time_tv3.setText(jsonList.get(0).getAttends().get(0).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(1).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(1).getArray().get(0).getAmpm().equals("上午")){
                        second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                        second_down_time_tv3.setText("");
                        second_down_time_ll.setVisibility(View.GONE);
                    }else{
                        second_down_time_ll.setVisibility(View.VISIBLE);
                        second_up_time_tv3.setText("");
                        second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(1).getArray().size()==2){
                    second_up_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(0).getStime());
                    second_down_time_tv3.setText(jsonList.get(0).getAttends().get(1).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(2).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(2).getArray().get(0).getAmpm().equals("上午")){
                        third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                        third_down_time_tv3.setText("");
                        third_down_time_ll.setVisibility(View.GONE);
                    }else{
                        third_down_time_ll.setVisibility(View.VISIBLE);
                        third_up_time_tv3.setText("");
                        third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(2).getArray().size()==2){
                    third_up_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(0).getStime());
                    third_down_time_tv3.setText(jsonList.get(0).getAttends().get(2).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(3).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(3).getArray().get(0).getAmpm().equals("上午")){
                        fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                        fourth_down_time_tv3.setText("");
                        fourth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fourth_down_time_ll.setVisibility(View.VISIBLE);
                        fourth_up_time_tv3.setText("");
                        fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(3).getArray().size()==2){
                    fourth_up_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(0).getStime());
                    fourth_down_time_tv3.setText(jsonList.get(0).getAttends().get(3).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(4).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(4).getArray().get(0).getAmpm().equals("上午")){
                        fifth_up_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                        fifth_down_time_tv3.setText("");
                        fifth_down_time_ll.setVisibility(View.GONE);
                    }else{
                        fifth_down_time_ll.setVisibility(View.VISIBLE);
                        fifth_up_time_tv3.setText("");
                        fifth_down_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(4).getArray().size()==2){
                    fifth_up_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(0).getStime());
                    fifth_down_time_tv3.setText(jsonList.get(0).getAttends().get(4).getArray().get(1).getStime());
                }
                if(jsonList.get(0).getAttends().get(5).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(5).getArray().get(0).getAmpm().equals("上午")){
                        six_up_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(0).getStime());
                        six_down_time_tv3.setText("");
                        six_down_time_ll.setVisibility(View.GONE);
                    }else{
                        six_down_time_ll.setVisibility(View.VISIBLE);
                        six_up_time_tv3.setText("");
                        six_down_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(5).getArray().size()==2){
                    six_up_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(0).getStime());
                    six_down_time_tv3.setText(jsonList.get(0).getAttends().get(5).getArray().get(1).getStime());
                }
                // The seventh day's entries (attends index 6) go to the seventh slot. This is the
                // only branch that writes these texts.
                if(jsonList.get(0).getAttends().get(6).getArray().size()==1){
                    if(jsonList.get(0).getAttends().get(6).getArray().get(0).getAmpm().equals("上午")){
                        seven_up_time_tv3.setText(jsonList.get(0).getAttends().get(6).getArray().get(0).getStime());
                        seven_down_time_tv3.setText("");
                        seven_down_time_ll.setVisibility(View.GONE);
                    }else{
                        seven_down_time_ll.setVisibility(View.VISIBLE);
                        seven_up_time_tv3.setText("");
                        seven_down_time_tv3.setText(jsonList.get(0).getAttends().get(6).getArray().get(0).getStime());
                    }
                }else if(jsonList.get(0).getAttends().get(6).getArray().size()==2){
                    seven_up_time_tv3.setText(jsonList.get(0).getAttends().get(6).getArray().get(0).getStime());
                    seven_down_time_tv3.setText(jsonList.get(0).getAttends().get(6).getArray().get(1).getStime());
                }
            }
        }else{
            // An empty attends list hides every date row, up row, down row and divider. Only the
            // start and end dates written above stay on screen.
            first_date_ll.setVisibility(View.GONE);
            second_date_ll.setVisibility(View.GONE);
            third_date_ll.setVisibility(View.GONE);
            fourth_date_ll.setVisibility(View.GONE);
            fifth_date_ll.setVisibility(View.GONE);
            six_date_ll.setVisibility(View.GONE);
            seven_date_ll.setVisibility(View.GONE);
            first_up_time_ll.setVisibility(View.GONE);
            second_up_time_ll.setVisibility(View.GONE);
            third_up_time_ll.setVisibility(View.GONE);
            fourth_up_time_ll.setVisibility(View.GONE);
            fifth_up_time_ll.setVisibility(View.GONE);
            six_up_time_ll.setVisibility(View.GONE);
            seven_up_time_ll.setVisibility(View.GONE);
            first_down_time_ll.setVisibility(View.GONE);
            second_down_time_ll.setVisibility(View.GONE);
            third_down_time_ll.setVisibility(View.GONE);
            fourth_down_time_ll.setVisibility(View.GONE);
            fifth_down_time_ll.setVisibility(View.GONE);
            six_down_time_ll.setVisibility(View.GONE);
            seven_down_time_ll.setVisibility(View.GONE);
            first_divide.setVisibility(View.GONE);
            second_divide.setVisibility(View.GONE);
            third_divide.setVisibility(View.GONE);
            fourth_divide.setVisibility(View.GONE);
            fifth_divide.setVisibility(View.GONE);
            six_divide.setVisibility(View.GONE);
            seven_divide.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view by id and stores it in the fields setText uses, so it must run before
     * the reply is handled. When sid is null or empty, it also hides the dates and all slots.
     * setText never sets date rows, up rows or dividers to VISIBLE, so those stay hidden even if a
     * reply is handled later.
     */
    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.check_back);
        // This activity is the listener. onClick dispatches on the view id.
        backLayout.setOnClickListener(this);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);

        // Each slot is bound in the same order: date row and text, up row and text, down row and
        // text, then divider.
        first_date_ll = (LinearLayout) findViewById(R.id.first_date_ll);
        first_date_tv =(TextView) findViewById(R.id.first_date_tv);
        first_up_time_ll = (LinearLayout) findViewById(R.id.first_up_time_ll);
        first_up_time_tv3 = (TextView) findViewById(R.id.first_up_time_tv3);
        first_down_time_ll = (LinearLayout) findViewById(R.id.first_down_time_ll);
        first_down_time_tv3 = (TextView) findViewById(R.id.first_down_time_tv3);
        first_divide = (TextView) findViewById(R.id.first_divide);

        // Slot two. It is filled when attends has two or more days and hidden otherwise.
        second_date_ll = (LinearLayout) findViewById(R.id.second_date_ll);
        second_date_tv = (TextView) findViewById(R.id.second_date_tv);
        second_up_time_ll = (LinearLayout) findViewById(R.id.second_up_time_ll);
        second_up_time_tv3 = (TextView) findViewById(R.id.second_up_time_tv3);
        second_down_time_ll = (LinearLayout) findViewById(R.id.second_down_time_ll);
        second_down_time_tv3 = (TextView) findViewById(R.id.second_down_time_tv3);
        second_divide = (TextView) findViewById(R.id.second_divide);

        third_date_ll = (LinearLayout) findViewById(R.id.third_date_ll);
        third_date_tv = (TextView) findViewById(R.id.third_date_tv);
        third_up_time_ll = (LinearLayout) findViewById(R.id.third_up_time_ll);
        third_up_time_tv3 = (TextView) findViewById(R.id.third_up_time_tv3);
        third_down_time_ll = (LinearLayout) findViewById(R.id.third_down_time_ll);
        third_down_time_tv3 = (TextView) findViewById(R.id.third_down_time_tv3);
        third_divide = (TextView) findViewById(R.id.third_divide);

        fourth_date_ll = (LinearLayout) findViewById(R.id.fourth_date_ll);
        fourth_date_tv = (TextView) findViewById(R.id.fourth_date_tv);
        fourth_up_time_ll = (LinearLayout) findViewById(R.id.fourth_up_time_ll);
        fourth_up_time_tv3 = (TextView) findViewById(R.id.fourth_up_time_tv3);
        fourth_down_time_ll = (LinearLayout) findViewById(R.id.fourth_down_time_ll);
        fourth_down_time_tv3 = (TextView) findViewById(R.id.fourth_down_time_tv3);
        fourth_divide = (TextView) findViewById(R.id.fourth_divide);

        fifth_date_ll = (LinearLayout) findViewById(R.id.fifth_date_ll);
        fifth_date_tv = (TextView) findViewById(R.id.fifth_date_tv);
        fifth_up_time_ll = (LinearLayout) findViewById(R.id.fifth_up_time_ll);
        fifth_up_time_tv3 = (TextView) findViewById(R.id.fifth_up_time_tv3);
        fifth_down_time_ll = (LinearLayout) findViewById(R.id.fifth_down_time_ll);
        fifth_down_time_tv3 = (TextView) findViewById(R.id.fifth_down_time_tv3);
        fifth_divide = (TextView) findViewById(R.id.fifth_divide);

        six_date_ll = (LinearLayout) findViewById(R.id.six_date_ll);
        six_date_tv = (TextView) findViewById(R.id.six_date_tv);
        six_up_time_ll = (LinearLayout) findViewById(R.id.six_up_time_ll);
        six_up_time_tv3 = (TextView) findViewById(R.id.six_up_time_tv3);
        six_down_time_ll = (LinearLayout) findViewById(R.id.six_down_time_ll);
        six_down_time_tv3 = (TextView) findViewById(R.id.six_down_time_tv3);
        six_divide = (TextView) findViewById(R.id.six_divide);

        // Slot seven. It is filled only when attends has exactly seven days.
        seven_date_ll = (LinearLayout) findViewById(R.id.seven_date_ll);
        seven_date_tv = (TextView) findViewById(R.id.seven_date_tv);
        seven_up_time_ll = (LinearLayout) findViewById(R.id.seven_up_time_ll);
        seven_up_time_tv3 = (TextView) findViewById(R.id.seven_up_time_tv3);
        seven_down_time_ll = (LinearLayout) findViewById(R.id.seven_down_time_ll);
        seven_down_time_tv3 = (TextView) findViewById(R.id.seven_down_time_tv3);
        seven_divide = (TextView) findViewById(R.id.seven_divide);

        // TextUtils.isEmpty is true for both null and "", so a failed file read and an empty file
        // lead to the same hidden page.
        if(TextUtils.isEmpty(sid)){
            // The start and end dates are hidden only here. setText writes their text but never
            // changes their visibility.
            start_time.setVisibility(View.GONE);
            end_time.setVisibility(View.GONE);
            first_date_ll.setVisibility(View.GONE);
            second_date_ll.setVisibility(View.GONE);
            third_date_ll.setVisibility(View.GONE);
            fourth_date_ll.setVisibility(View.GONE);
            fifth_date_ll.setVisibility(View.GONE);
            six_date_ll.setVisibility(View.GONE);
            seven_date_ll.setVisibility(View.GONE);
            // Hides the up rows of all slots, including slot one, which setText never makes
            // visible again.
            first_up_time_ll.setVisibility(View.GONE);
            second_up_time_ll.setVisibility(View.GONE);
            third_up_time_ll.setVisibility(View.GONE);
            fourth_up_time_ll.setVisibility(View.GONE);
            fifth_up_time_ll.setVisibility(View.GONE);
            six_up_time_ll.setVisibility(View.GONE);
            seven_up_time_ll.setVisibility(View.GONE);
            // Hides the down rows. setText makes one visible again only when a day has a single
            // entry whose ampm is not 上午.
            first_down_time_ll.setVisibility(View.GONE);
            second_down_time_ll.setVisibility(View.GONE);
            third_down_time_ll.setVisibility(View.GONE);
            fourth_down_time_ll.setVisibility(View.GONE);
            fifth_down_time_ll.setVisibility(View.GONE);
            six_down_time_ll.setVisibility(View.GONE);
            seven_down_time_ll.setVisibility(View.GONE);
            // Hides the dividers of all seven slots.
            first_divide.setVisibility(View.GONE);
            second_divide.setVisibility(View.GONE);
            third_divide.setVisibility(View.GONE);
            fourth_divide.setVisibility(View.GONE);
            fifth_divide.setVisibility(View.GONE);
            six_divide.setVisibility(View.GONE);
            seven_divide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled. Clicks on any other view that this activity listens
        // to are ignored.
        switch (v.getId()){
            case R.id.check_back:
                // Ends this activity. The request already started is not cancelled here.
                finish();
                break;
        }
    }
}
