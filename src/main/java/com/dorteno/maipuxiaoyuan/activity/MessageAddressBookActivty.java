/*
 * Shows the contact book for the current account and student: it fetches parent contacts, then
 * teacher contacts, caches each list as JSON, and builds one sectioned list with the class group,
 * the teachers and the parents. The search box and the letter side bar both work on that list.
 * Tapping a row either opens a chat or, when the "displaySelect" extra is true, adds the contact
 * to recipient lists. Those lists are confirmed in a dialog and returned to the caller as the
 * activity result. A full-screen dialog switches the adapter between showing teachers and showing
 * parents.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.ContactsAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.ClassGroup;
import com.dorteno.maipuxiaoyuan.bean.ClassParents;
import com.dorteno.maipuxiaoyuan.bean.ClassTeacher;
import com.dorteno.maipuxiaoyuan.bean.ContactModel;
import com.dorteno.maipuxiaoyuan.bean.ParFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.chat.ChatActivity;
import com.dorteno.maipuxiaoyuan.custom.SideBar2;
import com.dorteno.maipuxiaoyuan.dialog.ConfirmDialog;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.TextPinyinUtil;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageAddressBookActivty extends BaseActivity {

    private EditText search_edit;
    private SideBar2 sideBar;
    private TextView dialog;
    private Dialog switchDialog;
    private ListView list_view;
    private ContactsAdapter adapter;
    TextView cancel_search;
    /**
     * Raw server rows, filled by the two chained requests and turned into ContactModel rows in
     * updateClass.
     */
    ArrayList<TearchFriendsBean.DataBean> teachers = new ArrayList<>();
    ArrayList<ParFriendsBean.DataBean> parents = new ArrayList<>();
    /**
     * Account id and student id, read once in onCreate; both are sent with each request and form
     * the cache keys.
     */
    private String mPid;
    private String mSid;
    /**
     * Read from the "displaySelect" intent extra; when true, tapping a row picks a recipient
     * instead of opening a chat.
     */
    public boolean displaySelect=false;
    public boolean select=false;
    /**
     * Recipients chosen so far, one list per kind; updateClass uses them to pre-tick rows, and
     * sendMsg returns them as intent extras.
     */
    public ArrayList<ClassTeacher> selectTeacher = new ArrayList<>();
    public ArrayList<ClassParents> selectParent = new ArrayList<>();
    public ArrayList<ClassGroup> selectGroup = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tongxun);
        displaySelect=getIntent().getBooleanExtra("displaySelect",false);
        findViewById(R.id.tongxun_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_switch).setOnClickListener(v -> switchDialog.show());
        // These must be read before initData runs, because the requests and cache keys use them.
        mPid = MyApplication.getAccount().getmId();
        mSid = MyApplication.getStudent().getmId();
        search_edit = (EditText) findViewById(R.id.search_edit);
        search_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter gets the trimmed query, but the visibility check below uses the raw
                // length, so a query of only spaces still shows the cancel button.
                searchFiter(s.toString().trim());
                if (s.toString().length() > 0) {
                    cancel_search.setVisibility(View.VISIBLE);
                } else {
                    cancel_search.setVisibility(View.GONE);
                }
            }
        });
        cancel_search = (TextView) findViewById(R.id.cancel_search);
        cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged, which hides this button and refilters
                // with an empty query, so every row whose name is not empty comes back.
                search_edit.setText("");
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        sideBar = (SideBar2) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar2.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                int position = 0;
                if (adapter != null) {

                    // If the adapter is null, position stays 0 and the list jumps to the first row.
                    position = adapter.getPositionForSection(s);
                }
                // -1 means the adapter has no section for the touched letter, so the list stays
                // where it is.
                if (position != -1) {
                    list_view.setSelection(position);
                }
            }
        });
        list_view = (ListView) findViewById(R.id.list_view);
        displaySelect=getIntent().getBooleanExtra("displaySelect",false);
        // The adapter gets the selection flags at creation; select is still false here, and
        // setSelect can turn the checkbox mode on later.
        adapter = new ContactsAdapter(this,displaySelect,select);
        list_view.setAdapter(adapter);
        initData();
        initDiaglog();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ContactModel item = adapter.getItem(position);
                if (item!=null){
                    if (displaySelect){
                        boolean a=false;
                        // Checkbox mode lets the user toggle several rows; the else branch treats
                        // a single tap as the whole selection and goes straight to confirmation.
                        if (adapter.checkbox){
                            // The model's flag flips first so the adapter can draw the tick; the
                            // branches below keep the three recipient lists in step with it.
                            item.select = !item.select;
                            if (item.type==1){//班级群
                                if (item.select){
                                    selectGroup.add((ClassGroup) item.obj);
                                }else {
                                    selectGroup.remove((ClassGroup) item.obj);
                                }
                            }else if (item.type==2){
                                ClassTeacher teacher= (ClassTeacher) item.obj;
                                if (item.select){
                                    // The contact's user name is compared with the logged-in
                                    // account's, so the user cannot pick themselves; the toggle is
                                    // undone and a toast is shown.
                                    if (!teacher.getUserName().equals(MyApplication.getAccount().getUserName())){
                                        selectTeacher.add(teacher);
                                    }else {
                                        item.select = !item.select;
                                        ToastUtil.showToast(getBaseContext(),"不能和自己聊天！");
                                    }
                                }else {
                                    // Removal matches on friend uid rather than object identity.
                                    // The loop breaks right after remove(), because going on
                                    // through the list it just changed would throw
                                    // ConcurrentModificationException.
                                    for (ClassTeacher t:selectTeacher){
                                        if (t.getFriendUid()==teacher.getFriendUid()){
                                            selectTeacher.remove(t);
                                            break;
                                        }
                                    }
                                }
                            }else if (item.type==3){
                                ClassParents parents= (ClassParents) item.obj;
                                if (item.select){
                                    if (!parents.getUserName().equals(MyApplication.getAccount().getUserName())){
                                        selectParent.add(parents);

                                    }else {
                                        item.select = !item.select;
                                        ToastUtil.showToast(getBaseContext(),"不能和自己聊天！");
                                    }
                                }else {
                                    for (ClassParents p:selectParent){
                                        // A parent entry is keyed by friend uid plus student id,
                                        // so one parent linked to two students counts as two
                                        // separate recipients.
                                        if (p.getFriendUid()==parents.getFriendUid() &&
                                                p.getStudentId()==parents.getStudentId()){
                                            selectParent.remove(p);
                                            break;
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            int i = selectGroup.size();
                            int i1 = selectParent.size();
                            int i2 = selectTeacher.size();
                        }else {
                            // In single-tap mode the tapped contact is added to the recipient
                            // lists and nothing is ever removed from them.
                            if (item.type==1){//班级群
                                selectGroup.add((ClassGroup) item.obj);
                                a=true;
                            }else if (item.type==2){
                                ClassTeacher teacher= (ClassTeacher) item.obj;
                                if (!teacher.getUserName().equals(MyApplication.getAccount().getUserName())){
                                    a=true;
                                    selectTeacher.add(teacher);
                                }else {
                                    ToastUtil.showToast(getBaseContext(),"不能和自己聊天！");
                                }
                            }else if (item.type==3){
                                ClassParents parents= (ClassParents) item.obj;
                                if (!parents.getUserName().equals(MyApplication.getAccount().getUserName())){
                                    a=true;
                                    selectParent.add(parents);
                                }else {
                                    ToastUtil.showToast(getBaseContext(),"不能和自己聊天！");
                                }
                            }
                            // a is set only when a contact was actually added, so sendMsg always
                            // finds at least one name to show.
                            if (a){
                                sendMsg(0);
                            }
                        }
                    }else {

                        // In browse mode, each row type opens ChatActivity with its own extras.
                        if (item.type == 1) {//班级群
                            ClassGroup group = (ClassGroup) item.obj;
                            //跳转到聊天页
                            Intent intent = new Intent(MessageAddressBookActivty.this, ChatActivity.class);
                            intent.putExtra("userId", group.getGroupId());
                            intent.putExtra("groupName", item.name);
                            // chatType 2 marks a group conversation; the group id goes in "userId"
                            // and the group's display name in "groupName".
                            intent.putExtra("chatType", 2);
                            startActivity(intent);
                        } else if (item.type == 2) {//老师
                            TearchFriendsBean.DataBean teacher = (TearchFriendsBean.DataBean) item.obj;
                            Intent intent = new Intent(MessageAddressBookActivty.this, ChatActivity.class);
                            intent.putExtra("userId", teacher.getUserName());
                            intent.putExtra("hxAccount", teacher.getHxAccount());
                            startActivity(intent);
                        } else if (item.type == 3) {//家长
                            ParFriendsBean.DataBean parent = (ParFriendsBean.DataBean) item.obj;
                            // The self-check compares chat accounts; a match shows a toast instead
                            // of opening a chat.
                            if (!parent.getHxAccount().equals(MyApplication.getAccount().getHxAccount())) {
                                Intent intent = new Intent(MessageAddressBookActivty.this, ChatActivity.class);
                                intent.putExtra("userId", parent.getStudentName());
                                intent.putExtra("hxAccount", parent.getHxAccount());
                                startActivity(intent);
                            }else {
                                ToastUtil.showToast(getBaseContext(),"不能和自己聊天！");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the load chain: the loading dialog shown here stays up through both requests and
     * closes only in the teacher callback or on a failure.
     */
    private void initData() {
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> params = new HashMap<>();
        params.put("pid", mPid);
        params.put("sid", mSid);
        HttpUtils.getInstance().getParfriends(params, new MyObserver<ParFriendsBean>
                (MyApplication
                .getInstance()) {
            @Override
            public void onNext(ParFriendsBean parFriendsBean) {
                super.onNext(parFriendsBean);
                if ("ok".equals(parFriendsBean.getStatus()) && parFriendsBean.getData() != null) {
                    parents.addAll(parFriendsBean.getData());
                    // On success the parent list is cached as JSON under a key of the form
                    // classParent_<pid>_<sid>; for pid 7 and sid 12 the key is "classParent_7_12".
                    SPUtils.setString(MyApplication.getInstance(), "classParent_" + mPid + "_" +
                            mSid, new Gson().toJson
                            (parFriendsBean.getData()));
                    // Teachers are requested only after parents succeed, so updateClass always
                    // sees both lists filled.
                    initTeacherData();
                } else {
                    // A non-"ok" status or missing data ends the chain here; the loader closes and
                    // the server's message is shown.
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(MessageAddressBookActivty.this, parFriendsBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(MessageAddressBookActivty.this,"请求失败");
            }
        });
    }


    private void initTeacherData() {
        Map<String, String> params = new HashMap<>();
        params.put("pid", mPid);
        params.put("sid", mSid);
        HttpUtils.getInstance().getTearfriends(params, new MyObserver<TearchFriendsBean>
                (MyApplication.getInstance()) {
            @Override
            public void onNext(TearchFriendsBean tearchFriendsBean) {
                super.onNext(tearchFriendsBean);
                // The loader is stopped before the status check, so it closes on both outcomes of
                // this last request.
                CustomProgressDialog.stopLoading();
                if ("ok".equals(tearchFriendsBean.getStatus()) && tearchFriendsBean.getData()
                        != null) {
                    teachers.addAll(tearchFriendsBean.getData());
                    SPUtils.setString(MyApplication.getInstance(), "classTeacher_" + mPid + "_" +
                            mSid, new Gson().toJson(tearchFriendsBean.getData()));
                    // The teacher list is cached under "classTeacher_<pid>_<sid>" before the
                    // combined list is built.
                    updateClass();
                } else {
                    ToastUtil.showToast(MessageAddressBookActivty.this, tearchFriendsBean.getMsg
                            ());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(MessageAddressBookActivty.this,"请求失败");
            }
        });
    }

    /**
     * Builds the full-screen contact-type picker; it must exist before iv_switch is tapped, and
     * onCreate finishes building it before any tap can be handled.
     */
    private void initDiaglog() {
        View inflate = View.inflate(context, R.layout.switch_contact, null);
        // Each option only changes what the adapter shows and closes the dialog; the underlying
        // contact list is not rebuilt.
        inflate.findViewById(R.id.ll_parent).setOnClickListener(v -> {
            adapter.setShowTeacher(false);
            switchDialog.dismiss();
        });

        inflate.findViewById(R.id.ll_teacher).setOnClickListener(v -> {
            adapter.setShowTeacher(true);
            switchDialog.dismiss();
        });
        switchDialog = new Dialog(context, R.style.student_change);
        switchDialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = switchDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        switchDialog.onWindowAttributesChanged(lp);
        // The translucent status flag lets the dialog's full-screen window extend under the status
        // bar.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Sets the activity window's opacity; on Android, WindowManager alpha runs from 0.0
     * (transparent) to 1.0 (opaque).
     */
    public void setAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }
    /**
     * Builds a confirmation prompt that names at most three recipients, taken in order teachers,
     * parents, then groups, and adds a trailing marker when there are more. With teacher A, parent
     * B and relation X, the text is "A、B(X)".
     */
    public void sendMsg(int position) {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        // Each name is added with a leading separator and the counter i is shared by all three
        // loops, so the cap of three holds across the lists combined.
        for (ClassTeacher t : selectTeacher) {
            if (i<3){
                buffer.append("、"+t.getFriendName());
                i++;
            }
        }
        for (ClassParents p : selectParent) {
            if (i<3) {
                buffer.append("、" + p.getStudentName() + "(" + p.getRelaName() + ")");
                i++;
            }
        }
        for (ClassGroup g : selectGroup) {
            if (i<3) {
                buffer.append("、" + g.getGroupName());
                i++;
            }
        }
        int t = selectParent.size();
        int t1 = selectTeacher.size();
        int count=t+t1+selectGroup.size();
        // Removes the separator in front of the first name; this needs at least one name in the
        // buffer.
        buffer.deleteCharAt(0);
        // The marker is added only when the total across all three lists is above three, which
        // matches when names start being left out.
        ConfirmDialog.newInstance("提示", "确定发送给：" + buffer.toString() +(count>3?"等":"")+ "?")
                .setOklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three ArrayLists go to the caller as Serializable extras with RESULT_OK, so
                // the caller receives every selection, not just the three names shown.
                Intent intent=new Intent();
                intent.putExtra("selectTeacher",selectTeacher);
                intent.putExtra("selectParent",selectParent);
                intent.putExtra("selectGroup",selectGroup);
                MessageAddressBookActivty.this.setResult(RESULT_OK,intent);
                MessageAddressBookActivty.this.finish();
            }
        }).show(getSupportFragmentManager(), "");
    }
    /**
     * The combined rows in display order; searchFiter reads this field, and updateClass only ever
     * adds to it.
     */
    ArrayList<ContactModel> list=new ArrayList<>();
    /**
     * Builds the sectioned list: a class-group header with the matching group, then a teacher
     * header and the teachers, then the parents under headers for their first letter. Rows already
     * in the recipient lists are pre-ticked.
     */
    public void updateClass() {
        Set<Long> teacherIds=new HashSet<>();
        Set<String> parentids=new HashSet<>();
        for (ClassParents p : selectParent) {
            parentids.add(p.getFriendUid()+"_"+p.getStudentId());
        }
        for (ClassTeacher t : selectTeacher) {
            teacherIds.add(t.getFriendUid());
        }
        // Reads the groups the chat SDK's client already holds for this user; no request is sent
        // here.
        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        for (EMGroup g : groups) {
            // A group counts as this class's group when its description equals the student's class
            // id; every group that matches adds another header and row.
            if (g.getDescription().equals(MyApplication.getStudent().getClassId())) {
                list.add(new ContactModel("班级群", "班"));
                ContactModel contactModel = new ContactModel(MyApplication.getStudent().getClassId(),
                        MyApplication.getStudent().getClassName() + "群",
                        "班", 1, "班", "", "", new ClassGroup(g));
                for (ClassGroup gg : selectGroup) {
                    if (gg.getGroupId().equals(g.getGroupId())) {
                        contactModel.select = true;
                    }
                }
                list.add(contactModel);
            }
        }
        list.add(new ContactModel("教师", "师"));
        // Sorting depends on the beans' own compareTo, which also sets the order in which parent
        // letter headers appear.
        Collections.sort(teachers);
        for (TearchFriendsBean.DataBean t : teachers) {
            ContactModel contactModel = new ContactModel(t.getmId(), t.getUserName(), t.getHeadImg(),
                    2, "师", t.getCourses(), t.getHxAccount(),t);
            if (teacherIds.contains(t.getmId())) {
                contactModel.select=true;
            }
            list.add(contactModel);
        }
        Collections.sort(parents);
        Set<String> set = new HashSet<>();
        for (ParFriendsBean.DataBean p : parents) {
            // The section letter is the first pinyin character of the student name, upper-cased;
            // an empty name gives the letter "".
            String first = "";
            if (!TextUtils.isEmpty(p.getStudentName())) {
                first = TextPinyinUtil.getInstance().getPinyin(p.getStudentName()).substring(0, 1).toUpperCase();
            }
            // A header is added the first time each letter is seen, so contiguous sections depend
            // on the parents being sorted by that letter.
            if (!set.contains(first)) {
                list.add(new ContactModel(first, first));
                set.add(first);
            }
            // The row id pid_sid matches the friendUid_studentId keys built into parentids, which
            // is how saved selections are found again.
            ContactModel contactModel = new ContactModel(p.getPid() + "_" + p.getSid(),
                    p.getStudentName(),
                    p.getStudentHeadImg(), 3, first, p.getRelateName(), p.getHxAccount(), p);
            if (parentids.contains(p.getPid() + "_" + p.getSid())) {
                contactModel.select=true;
            }
            list.add(contactModel);
        }
        Log.w("res_size",""+ list.size());
        // The adapter gets the same list object that searchFiter later reads.
        adapter.refresh(list);
    }

    /**
     * Filters the full list by substring match on name, case-sensitive. Header rows whose name
     * contains the query are kept too.
     */
    public void searchFiter(String s) {
        ArrayList<ContactModel> result = new ArrayList<>();
        for (ContactModel r : list) {
            // Any non-empty name contains the empty string, so an empty query returns every named
            // row.
            if (!TextUtils.isEmpty(r.name) && r.name.contains(s)) {
                result.add(r);
                Log.w("res_name",r.name);
            }
        }
        adapter.showSearchResult(s, result);
    }

    /**
     * Switches the adapter between single-tap and checkbox selection and redraws the rows so the
     * checkboxes appear or disappear.
     */
    public void setSelect(boolean select) {
        adapter.checkbox=select;
        adapter.notifyDataSetChanged();
    }
}
