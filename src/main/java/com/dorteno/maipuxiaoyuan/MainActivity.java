/*
 * Hosts the main tabs in one container. Each tab fragment is created on first selection and
 * afterwards hidden and shown rather than replaced, so its state survives switching. Tab indexes
 * map one-to-one onto TAB_IDS and TAB_TEXT_IDS, so the constants and both arrays must stay in the
 * same order. Per tab, the id of the last student shown is remembered; when the current student
 * differs, the tab is refreshed or rebuilt. The activity also listens on EventBus for the
 * class-circle unread count and passes every touch to registered listeners before normal dispatch.
 */
package com.dorteno.maipuxiaoyuan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.eventbus.MessageEvent;
import com.dorteno.maipuxiaoyuan.fragment.ClassCircleFragment;
import com.dorteno.maipuxiaoyuan.fragment.GrowUpFragment;
import com.dorteno.maipuxiaoyuan.fragment.HomeFragment;
import com.dorteno.maipuxiaoyuan.fragment.MainFragment;
import com.dorteno.maipuxiaoyuan.fragment.PatriarchShareFragment;
import com.dorteno.maipuxiaoyuan.fragment.PersonalFragment;
import com.dorteno.maipuxiaoyuan.fragment.PingjiaFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: 一个 fg_fragment 容器加底部标签栏，标签之间用 hide/show 切换。
 * 启动时 jump=1 打开综合素质评价标签。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Each value indexes TAB_IDS, TAB_TEXT_IDS, tabs and tabStudents; for example TAB_PINGJIA = 4
     * pairs with ll_tab_my and tv_my.
     */
    public static final int TAB_MAIN = 0, TAB_CIRCLE = 1, TAB_GROW = 2, TAB_HOME = 3, TAB_PINGJIA = 4,
            TAB_SHARE = 5, TAB_PERSONAL = 6;
    private static final int[] TAB_IDS = {R.id.ll_tab_main, R.id.ll_tab_circle, R.id.ll_tab_grow,
            R.id.ll_tab_homepage, R.id.ll_tab_my, R.id.ll_tab_share, R.id.ll_tab_personal};
    private static final int[] TAB_TEXT_IDS = {R.id.tv_main, R.id.tv_circle, R.id.tv_grow,
            R.id.tv_homepage, R.id.tv_my, R.id.tv_share, R.id.tv_personal};

    /** 班级圈标签上的未读提示 */
    public TextView remind_circle;
    /**
     * Filled by showTab. An entry stays null until its tab is first shown and is reused after
     * that.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /** 每个标签上次显示时的当前学生 */
    private final String[] tabStudents = new String[TAB_IDS.length];
    /**
     * Every listener here sees every touch. A listener stays referenced until it is unregistered.
     */
    private final List<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    /** 首页的手势监听 (左右滑动切换学生) */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        remind_circle = (TextView) findViewById(R.id.remind_circle);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Registered here and unregistered in onDestroy. onEvent depends on remind_circle being
        // found above.
        EventBus.getDefault().register(this);
        // A jump extra of 1 opens the evaluation tab. Any other value, or a missing extra (default
        // 0), opens the main tab.
        showTab(getIntent().getIntExtra("jump", 0) == 1 ? TAB_PINGJIA : TAB_MAIN);
    }

    /** 回到主界面时刷新首页的未读数 (考勤、考试成绩、班级圈) */
    @Override
    protected void onResume() {
        super.onResume();
        // The main tab may not exist yet, for example when the activity opened with jump=1, or may
        // not be attached yet. Only an added MainFragment is asked to reload its unread counts.
        if (tabs[TAB_MAIN] instanceof MainFragment && tabs[TAB_MAIN].isAdded()) {
            ((MainFragment) tabs[TAB_MAIN]).getUnradMsg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view id to its tab index by position in TAB_IDS.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /** 显示一个标签的页面，其余页面隐藏 */
    public void showTab(int index) {
        // A tab is created only once; later calls reuse the same instance.
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
        }
        Fragment f = tabs[index];
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Hides every fragment the manager holds except the target, so only one tab is ever
        // visible.
        for (Fragment other : getSupportFragmentManager().getFragments()) {
            if (other != f) {
                t.hide(other);
            }
        }
        // With no current student, sid is null. TextUtils.equals treats two nulls as equal, so a
        // tab seen without a student does not count as changed while there is still none.
        String sid = MyApplication.getStudent() == null ? null : MyApplication.getStudent().getmId();
        boolean otherStudent = !TextUtils.equals(tabStudents[index], sid);
        // Recorded before the transaction so that the next showTab for this tab compares against
        // this student.
        tabStudents[index] = sid;
        if (f != null) {
            if (f.isAdded()) {
                // 学生在别处切换过：首页刷新数据，其余页面重建视图 (它们在 onCreateView 中读取学生)
                if (otherStudent && f instanceof MainFragment) {
                    ((MainFragment) f).refreshData();
                } else if (otherStudent) {
                    // Detaching and reattaching in one transaction destroys and recreates the
                    // fragment's view, so onCreateView runs again and reads the new student.
                    t.detach(f).attach(f);
                }
                t.show(f);
            } else {
                // A fragment added for the first time builds its view fresh. It needs no refresh,
                // even though otherStudent is true on its first show.
                t.add(R.id.fg_fragment, f);
            }
        }
        // Lets the switch go through even after the activity's state has been saved, at the cost
        // of the change being lost if that state is restored.
        t.commitAllowingStateLoss();
        // Colours the selected tab's label with title_bg and all others with unselected.
        for (int i = 0; i < TAB_TEXT_IDS.length; i++) {
            ((TextView) findViewById(TAB_TEXT_IDS[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.title_bg : R.color.unselected));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_MAIN:
                return new MainFragment();
            case TAB_CIRCLE:
                return new ClassCircleFragment();
            case TAB_GROW:
                return new GrowUpFragment();
            case TAB_HOME:
                return new HomeFragment();
            case TAB_PINGJIA:
                return new PingjiaFragment();
            case TAB_SHARE:
                return new PatriarchShareFragment();
            case TAB_PERSONAL:
                return new PersonalFragment();
            default:
                return null;
        }
    }

    /** 班级圈未读数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only "circle" events are handled. The count is shown when above zero and the badge is
        // hidden at zero or below.
        if ("circle".equals(event.type)) {
            remind_circle.setText(String.valueOf(event.message));
            remind_circle.setVisibility(event.message > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.add(listener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : onTouchListeners) {
            // Return values are ignored, so listeners only observe. The event always continues to
            // normal dispatch.
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
