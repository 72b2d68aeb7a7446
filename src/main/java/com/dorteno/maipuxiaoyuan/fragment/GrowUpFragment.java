/*
 * Renders a student's star progress as a path that climbs up the screen. Once the view exists, the
 * fragment requests the grow-road record for the current student. The total star count then picks
 * the progress-bar images, places an avatar at one of 48 fixed points on the path, and shows cloud
 * locks over the tiers not yet reached. The five category scores are reduced to two counts, scores
 * in the 200s and scores of 300 or more, which choose between plain and highlighted images in the
 * upper tiers. Showing the fragment again repeats the request, and hiding it pauses the cloud
 * animations.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.StarExplainActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.GrowRoadBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.dorteno.maipuxiaoyuan.view.FrameAnimation;

import java.util.HashMap;
import java.util.Map;

/**
 * View references are looked up once, in onCreateView and onViewCreated. Each server response
 * redraws progress, avatar and clouds from scratch, so the mutable fields only carry state from
 * one response to the next and to onHiddenChanged.
 */
public class GrowUpFragment extends Fragment {
    /**
     * Root of the inflated layout. initCloud searches this field rather than taking a parameter,
     * so it must be set before onViewCreated runs.
     */
    private View view;
    /**
     * Looping cloud animations for the tiers still locked. Each response replaces them with new
     * instances. They stay in fields only so onHiddenChanged can pause them, and a lock that has
     * never been created stays null.
     */
    private FrameAnimation lock1, lock2, lock3, lock4, lock5;
    /**
     * Stores the star_300 … star_1500 flags that make each unlock animation play only once. It is
     * assigned in onCreateView, which runs before onViewCreated starts any request that reads it.
     */
    private SharedPreferences sp;
    private ScrollView scroll_view;
    /**
     * Four stacked progress segments. iv_1 covers up to 200 stars, iv_2 up to 500, iv_3 up to 1100
     * and iv_4 everything above, and initProgress sets all four on every call.
     */
    private ImageView iv_1, iv_2, iv_3, iv_4;
    private RelativeLayout rl_bg;
    /**
     * bg_width and bg_height hold the unconstrained measured size of rl_bg and are read only by
     * getXY. rl_bg_y is a pixel offset subtracted from each avatar's top margin.
     */
    private int bg_width, bg_height, rl_bg_y;
    /**
     * Static cloud images over the five locked tiers, shown or removed according to the star
     * total.
     */
    private ImageView iv_lock1, iv_lock2, iv_lock3, iv_lock4, iv_lock5;
    /**
     * Targets of the one-shot unlock animation, one per tier boundary of 300, 500, 800, 1100 and
     * 1500 stars.
     */
    private ImageView iv_open_1, iv_open_2, iv_open_3, iv_open_4, iv_open_5;
    /**
     * Boxed counters that stay null until the first successful response resets them to 0.
     * countStar increments them, so calling it before that reset would throw NullPointerException
     * on unboxing.
     */
    private Integer sum200, sum300;
    /**
     * The avatar view currently attached to rl_bg, kept so the next refresh can remove it instead
     * of stacking a second avatar.
     */
    private View ll_avater;
    /**
     * Avatar anchor points on the path, indexed 0 to 47 by the numberCount chosen in initProgress;
     * the trailing //n labels are that index plus one. y falls from 2347 to 194 as the index
     * rises, so more stars move the avatar up, and x zigzags across the width. initAvater passes
     * both values through DensityUtils.dp2px.
     */
    double origin_xy[][] = {
            {262, 2347},//1
            {127, 2347},//2
            {30, 2292},//3
            {166, 2238},//4
            {262, 2217},//5
            {262, 2123},//6
            {127, 2100},//7
            {30, 2060},//8
            {166, 2019},//9
            {262, 1999},//10
            {253, 1912},//11
            {127, 1889},//12
            {30, 1845},//13
            {166, 1811},//14
            {272, 1751},//15
            {127, 1691},//16
            {30, 1659},//17
            {166, 1624},//18
            {272, 1567},//19
            {127, 1508},//20
            {30, 1448},//21
            {166, 1389},//22
            {273, 1357},//23
            {127, 1321},//24
            {30, 1254},//25
            {166, 1206},//26
            {279, 1161},//27
            {127, 1127},//28
            {37, 1067},//29
            {182, 1007},//30
            {279, 975},//31
            {127, 943},//32
            {37, 883},//33
            {182, 824},//34
            {279, 764},//35
            {127, 704},//36
            {37, 673},//37
            {182, 636},//38
            {279, 580},//39
            {127, 521},//40
            {37, 490},//41
            {182, 456},//42
            {279, 398},//43
            {127, 341},//44
            {37, 306},//45
            {182, 273},//46
            {279, 234},//47
            {127, 194},//48
    };

    /**
     * Builds the view hierarchy and caches the views and preferences that the later callbacks
     * need. No data is requested here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_growup, container, false);

        // Runs before the view is returned, so the size of rl_bg and the avatar offset are
        // computed before any layout pass has happened.
        initView(view);

        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        return view;
    }

    /**
     * Runs after onCreateView. The lock and open images are resolved here first because the
     * response handler in initData writes to them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCloud();
        initData();
    }

    /**
     * 获取云朵动画相关资源Id
     */
    private int[] getRes() {

        // Copies the frame drawable IDs of the looping cloud animation out of a resource array. An
        // entry that is not a resource reference yields -1.
        TypedArray ta = getResources().obtainTypedArray(R.array.cloud_lock);
        int res[] = new int[ta.length()];
        for (int i = 0; i < res.length; i++)
            res[i] = ta.getResourceId(i, -1);
        // Recycling returns the TypedArray to the system pool, and it can't be read afterwards, so
        // every ID is copied into res first.
        ta.recycle(); // 一定要最后recycle
        return res;
    }

    /**
     * Resolves the five lock images and five open images from the root view, ordered from tier 5
     * down to tier 1.
     */
    private void initCloud() {
        iv_lock5 = (ImageView) view.findViewById(R.id.iv_lock_5);
        iv_lock4 = (ImageView) view.findViewById(R.id.iv_lock_4);
        iv_lock3 = (ImageView) view.findViewById(R.id.iv_lock_3);
        iv_lock2 = (ImageView) view.findViewById(R.id.iv_lock_2);
        iv_lock1 = (ImageView) view.findViewById(R.id.iv_lock_1);

        iv_open_5 = (ImageView) view.findViewById(R.id.iv_open_5);
        iv_open_4 = (ImageView) view.findViewById(R.id.iv_open_4);
        iv_open_3 = (ImageView) view.findViewById(R.id.iv_open_3);
        iv_open_2 = (ImageView) view.findViewById(R.id.iv_open_2);
        iv_open_1 = (ImageView) view.findViewById(R.id.iv_open_1);

    }

    /**
     * Maps a position given in half-size units of the background to pixels and returns it as a
     * single {x, y} row. bg_width / 2 is integer division, so a width of 721 gives 360. For x = 1
     * and y = 1, x becomes 360 − dp2px(18) and y becomes (bg_height / 2) × 0.9846 − dp2px(66).
     */
    public double[][] getXY(double x, double y) {
        Log.w("res_2", x + "=" + y + "|||||||" + bg_width + "=" + bg_height);

        // The 18 dp and 66 dp shifts are subtracted after scaling, so they are not multiplied by x
        // or y.
        return new double[][]{{(bg_width / 2) * x -DensityUtils.dp2px(getContext(),18) ,
                (bg_height / 2) * (0.9846*y)-DensityUtils.dp2px(getContext(),66)}};
    }

    /**
     * Finds the scroll container, the four progress segments and the background, and derives the
     * sizes the avatar placement depends on.
     */
    private void initView(View view) {
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        iv_1 = (ImageView) view.findViewById(R.id.iv_1);
        iv_2 = (ImageView) view.findViewById(R.id.iv_2);
        iv_3 = (ImageView) view.findViewById(R.id.iv_3);
        iv_4 = (ImageView) view.findViewById(R.id.iv_4);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        // Both measure specs are 0, which is UNSPECIFIED with no size, so the measured values are
        // the layout's own wanted size. This works even though no layout pass has run yet, when
        // getWidth would still be 0.
        rl_bg.measure(0, 0);
        bg_width = rl_bg.getMeasuredWidth();
        bg_height = rl_bg.getMeasuredHeight();

        //状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier looks up the platform's status-bar height dimen by name, because that
        // resource is not exposed through android.R.
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        // Vertical offset in pixels equal to the status bar plus 70 dp. initAvater subtracts it
        // from every avatar top margin.
        rl_bg_y = statusBarHeight + DensityUtils.dp2px(getContext(), 70);

        Log.w("res_loc", "hei=" + rl_bg_y);
    }

    /**
     * 刷新成长之路页面
     */
    private void initData() {
        // The only request parameter is the current student's id under the key "sid".
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        // The response arrives asynchronously through MyObserver. By the time onNext runs, views
        // that were valid when the request started are used without re-checking.
        HttpUtils.getInstance().getGrowRoad(map, new MyObserver<GrowRoadBean>(getActivity()) {
            @Override
            public void onNext(GrowRoadBean growRoadBean) {
                super.onNext(growRoadBean);
                // Only a status of exactly "ok" is applied. Any other status shows the server's
                // message, and the screen keeps whatever it last drew.
                if ("ok".equals(growRoadBean.getStatus())) {
                    GrowRoadBean.DataBean data = growRoadBean.getData();
                    if (data != null) {
                        // Counts are reset on every response, so repeated refreshes do not
                        // accumulate scores from earlier fetches.
                        sum200 = sum300 = 0;
                        // If any category call throws, the remaining categories are skipped, but
                        // the counts gathered so far are kept and drawing continues.
                        try {
                            countStar(data.getIntel());
                            countStar(data.getCulture());
                            countStar(data.getLabour());
                            countStar(data.getMoral());
                            countStar(data.getPhysic());
                        } catch (Exception e) {
                        }
                        // Both steps take the same total star count. initProgress must run after
                        // the counting because it reads sum200 and sum300.
                        initProgress(data.getStar());
                        initAnimate(data.getStar());
                    }
                } else {
                    ToastUtil.showToast(getActivity(), growRoadBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a network or parsing failure only a toast is shown, and the previous drawing
                // stays on screen.
                ToastUtil.showToast(getActivity(), "请求失败！");
            }


        });
    }


    /**
     * Prints four heap figures from Runtime to standard output. Each figure is in whole megabytes
     * because integer division truncates, so 268,435,456 bytes prints as 256M.
     */
    private void getMemoryInfo() {

        Runtime info = Runtime.getRuntime();
        System.out.println("最大可用内存:" + info.maxMemory() / (1024 * 1024) + "M");
        System.out.println("当前可用内存:" + info.totalMemory() / (1024 * 1024) + "M");
        System.out.println("当前空闲内存:" + info.freeMemory() / (1024 * 1024) + "M");
        System.out.println("当前已使用内存:" + (info.totalMemory() - info.freeMemory()) / (1024 * 1024) + "M");

    }

    /**
     * 状态变化
     */
    private void initAnimate(float v) {
        getMemoryInfo();
        // Below 300 stars all five clouds are shown and animated.
        if (v < 300) {//未解除锁  1
            iv_lock1.setVisibility(View.VISIBLE);
            iv_lock2.setVisibility(View.VISIBLE);
            iv_lock3.setVisibility(View.VISIBLE);
            iv_lock4.setVisibility(View.VISIBLE);
            iv_lock5.setVisibility(View.VISIBLE);

            // Each lock gets a fresh frame array from getRes and a new FrameAnimation. Lock cloud
            // animations are built with true as the last argument, and open animations with false.
            lock5 = new FrameAnimation(iv_lock5, getRes(), 100, true);
            lock4 = new FrameAnimation(iv_lock4, getRes(), 100, true);
            lock3 = new FrameAnimation(iv_lock3, getRes(), 100, true);
            lock2 = new FrameAnimation(iv_lock2, getRes(), 100, true);
            lock1 = new FrameAnimation(iv_lock1, getRes(), 100, true);
            lock5.play(0);
            lock4.play(0);
            lock3.play(0);
            lock2.play(0);
            lock1.play(0);
        } else if (v < 500) {//解除锁1  2
            iv_lock2.setVisibility(View.VISIBLE);
            iv_lock3.setVisibility(View.VISIBLE);
            iv_lock4.setVisibility(View.VISIBLE);
            iv_lock5.setVisibility(View.VISIBLE);

            lock5 = new FrameAnimation(iv_lock5, getRes(), 100, true);
            lock4 = new FrameAnimation(iv_lock4, getRes(), 100, true);
            lock3 = new FrameAnimation(iv_lock3, getRes(), 100, true);
            lock2 = new FrameAnimation(iv_lock2, getRes(), 100, true);
            lock5.play(0);
            lock4.play(0);
            lock3.play(0);
            lock2.play(0);

            iv_lock1.setVisibility(View.GONE);
            // getBoolean defaults to false, so the animation plays on first reaching this tier.
            // The flag is then written with apply(), which saves asynchronously without blocking
            // the UI thread.
            if (!sp.getBoolean("star_300", false)) {
                iv_open_1.setVisibility(View.VISIBLE);
                FrameAnimation open300 = new FrameAnimation(iv_open_1, getOpenRes(), 100, false);
                open300.play(0);
                sp.edit().putBoolean("star_300", true).apply();
            }

        } else if (v < 800) {//解除锁2  3
            iv_lock3.setVisibility(View.VISIBLE);
            iv_lock4.setVisibility(View.VISIBLE);
            iv_lock5.setVisibility(View.VISIBLE);

            lock5 = new FrameAnimation(iv_lock5, getRes(), 100, true);
            lock4 = new FrameAnimation(iv_lock4, getRes(), 100, true);
            lock3 = new FrameAnimation(iv_lock3, getRes(), 100, true);
            lock5.play(0);
            lock4.play(0);
            lock3.play(0);
            iv_lock1.setVisibility(View.GONE);
            iv_lock2.setVisibility(View.GONE);
            if (!sp.getBoolean("star_500", false)) {
                iv_open_2.setVisibility(View.VISIBLE);
                FrameAnimation open500 = new FrameAnimation(iv_open_2, getOpenRes(), 100, false);
                open500.play(0);
                sp.edit().putBoolean("star_500", true).apply();
            }
        } else if (v < 1100) {//解除锁3   4
            iv_lock4.setVisibility(View.VISIBLE);
            iv_lock5.setVisibility(View.VISIBLE);

            lock5 = new FrameAnimation(iv_lock5, getRes(), 100, true);
            lock4 = new FrameAnimation(iv_lock4, getRes(), 100, true);
            lock5.play(0);
            lock4.play(0);
            iv_lock1.setVisibility(View.GONE);
            iv_lock2.setVisibility(View.GONE);
            iv_lock3.setVisibility(View.GONE);
            if (!sp.getBoolean("star_800", false)) {
                iv_open_3.setVisibility(View.VISIBLE);
                FrameAnimation open800 = new FrameAnimation(iv_open_3, getOpenRes(), 100, false);
                open800.play(0);
                sp.edit().putBoolean("star_800", true).apply();
            }

        } else if (v < 1500) {//解除锁   5
            iv_lock5.setVisibility(View.VISIBLE);

            lock5 = new FrameAnimation(iv_lock5, getRes(), 100, true);
            lock5.play(0);
            iv_lock1.setVisibility(View.GONE);
            iv_lock2.setVisibility(View.GONE);
            iv_lock3.setVisibility(View.GONE);
            iv_lock4.setVisibility(View.GONE);
            if (!sp.getBoolean("star_1100", false)) {
                iv_open_4.setVisibility(View.VISIBLE);
                FrameAnimation open1100 = new FrameAnimation(iv_open_4, getOpenRes(), 100, false);
                open1100.play(0);
                sp.edit().putBoolean("star_1100", true).apply();
            }

        } else if (v >= 1500) {//  无
            iv_lock1.setVisibility(View.GONE);
            iv_lock2.setVisibility(View.GONE);
            iv_lock3.setVisibility(View.GONE);
            iv_lock4.setVisibility(View.GONE);
            iv_lock5.setVisibility(View.GONE);

            if (!sp.getBoolean("star_1500", false)) {
                iv_open_5.setVisibility(View.VISIBLE);
                FrameAnimation open1500 = new FrameAnimation(iv_open_5, getOpenRes(), 100, false);
                open1500.play(0);
                sp.edit().putBoolean("star_1500", true).apply();
            }

        }
    }

    /**
     * 获取解锁动画资源ID
     */
    private int[] getOpenRes() {
        // Same extraction as getRes, but for the frames of the unlock animation.
        TypedArray ta = getResources().obtainTypedArray(R.array.clou_open);
        int res[] = new int[ta.length()];
        for (int i = 0; i < res.length; i++)
            res[i] = ta.getResourceId(i, -1);
        ta.recycle(); // 一定要最后recycle
        return res;
    }

    /**
     * Classifies one category score into the two counters. For example, 250 increments sum200, 300
     * or 999 increments sum300, and 199 changes neither.
     */
    public void countStar(float v) {
        if ((v >= 200) && (v < 300)) {
            sum200++;
        } else if (v >= 300) {
            sum300++;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.w("res_visible", hidden + "");
            // A full refetch, so star changes made while the fragment was hidden appear when it
            // returns.
            initData();
        } else {
            // Each lock is null until a response has created it, and it stays null for tiers that
            // were already unlocked, hence the separate checks.
            if (lock5 != null) {
                lock5.pauseAnimation();
            }
            if (lock4 != null) {
                lock4.pauseAnimation();
            }
            if (lock3 != null) {
                lock3.pauseAnimation();
            }
            if (lock2 != null) {
                lock2.pauseAnimation();
            }
            if (lock1 != null) {
                lock1.pauseAnimation();
            }
            Log.w("res_visible", hidden + "");
        }
    }

    /**
     * Replaces the avatar marker with one placed at path point layoutPosition, labelled with the
     * star total. It then scrolls the page toward the marker. Any exception, such as an index
     * outside 0–47 or a missing context, is only logged.
     */
    private void initAvater(int layoutPosition, float v) {
        Log.w("res_pos", layoutPosition + "=" + v);
        try {
            // Removes the previous marker before inflating a new one, so each refresh leaves
            // exactly one avatar on the background.
            rl_bg.removeView(ll_avater);
            ll_avater = View.inflate(getContext(), R.layout.avater, null);
            ImageView iv_avater = (ImageView) ll_avater.findViewById(R.id.iv_avater);
            TextView tv_score = (TextView) ll_avater.findViewById(R.id.tv_score);
            rl_bg.addView(ll_avater);

            // The float total is shown through string concatenation, so 815 stars displays as
            // "815.0".
            tv_score.setText(v + "");

            // The marker box is 51 by 95 dp.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 51), DensityUtils.dp2px(getContext(), 95));
            // The table values are cast to int, which truncates, and then converted with
            // DensityUtils.dp2px. Index 0 gives a left margin from 262.
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(),(int) origin_xy[layoutPosition][0]);
            // rl_bg_y and the extra 6 are subtracted in pixels after the conversion. For index 0
            // the top margin is dp2px(2347) − rl_bg_y − 6.
            layoutParams.topMargin =DensityUtils.dp2px(getContext(),(int) origin_xy[layoutPosition][1]) - rl_bg_y - 6;

            ll_avater.setLayoutParams(layoutParams);

            // Glide loads the student's head image asynchronously into the marker.
            Glide.with(getContext()).load(MyApplication.getStudent().getHeadImg()).into(iv_avater);
            // Tapping the avatar opens StarExplainActivity.
            ll_avater.setOnClickListener(view1 -> startActivity(new Intent(getContext(),StarExplainActivity.class)));

            // Scrolls so the marker ends up 450 px below the top edge of the scrolled area.
            // ScrollView clamps the values to its scrollable range, so a negative y near the top
            // simply stays at 0.
            scroll_view.scrollTo(layoutParams.leftMargin,layoutParams.topMargin-450);

        }catch (Exception e){
            Log.w("res_pos", "erro");
        }

    }

    /**
     * 根据星数显示进度图，并把头像放到对应位置
     */
    private void initProgress(float v) {
        Log.w("res_3", sum200 + "=" + sum300);
        // Starts at 47, the last table entry. Only the branch from 1500 up to Integer.MAX_VALUE
        // leaves this value unchanged.
        int numberCount = 47;
        // Below 20 stars no segment is shown and the avatar sits at the first path point.
        if (v < 20) {
            iv_1.setVisibility(View.INVISIBLE);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            numberCount = 0;
        } else if (v < 40) {
            numberCount = 1;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb20);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 60) {
            numberCount = 2;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb40);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 80) {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb60);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            numberCount = 3;
        } else if (v < 100) {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb80);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            numberCount = 4;
        } else if (v < 120) {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb100_xiuccai);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            numberCount = 5;
        } else if (v < 140) {
            numberCount = 6;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb120);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 160) {
            numberCount = 7;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb140);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 180) {
            numberCount = 8;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb160);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 200) {
            numberCount = 9;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb180);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 220) {
            numberCount = 10;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 240) {
            numberCount = 11;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb220);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 260) {
            numberCount = 12;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb240);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 280) {
            numberCount = 13;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb260);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 300) {
            numberCount = 14;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb280);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 320) {
            numberCount = 15;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb300_juren);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 340) {
            numberCount = 16;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb320);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 360) {
            numberCount = 17;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb340);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 380) {
            numberCount = 18;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb360);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 400) {
            numberCount = 19;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb380);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 420) {
            numberCount = 20;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb400);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 440) {
            numberCount = 21;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb420);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 460) {
            numberCount = 22;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb440);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 480) {
            numberCount = 23;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb460);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 500) {
            numberCount = 24;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb480);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 550) {
            numberCount = 25;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 600) {
            numberCount = 26;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_3.setImageResource(R.drawable.pb550);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 650) {
            numberCount = 27;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_3.setImageResource(R.drawable.pb600);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 700) {
            numberCount = 28;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_3.setImageResource(R.drawable.pb650);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 750) {
            numberCount = 29;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_3.setImageResource(R.drawable.pb700);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 800) {
            numberCount = 30;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_3.setImageResource(R.drawable.pb750);
            iv_4.setVisibility(View.INVISIBLE);
        } else if (v < 850) {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            if (sum200 >= 3) {
                numberCount = 32;
                iv_3.setImageResource(R.drawable.pb800_tanhua_big_highlight);
            } else {
                numberCount = 31;
                iv_3.setImageResource(R.drawable.pb800_tanhua);
            }
        } else if (v < 900) {
            numberCount = 33;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb850_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb850_tanhua_big);
            }

        } else if (v < 950) {
            numberCount = 34;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb900_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb900_tanhua_big);
            }


        } else if (v < 1000) {
            numberCount = 35;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb950_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb950_tanhua_big);
            }


        } else if (v < 1050) {
            numberCount = 36;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_4.setVisibility(View.INVISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1000_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1000_tanhua_big);
            }


        } else if (v < 1100) {
            numberCount = 37;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            iv_3.setImageResource(R.drawable.pb1050_tanhua_big);
            iv_4.setVisibility(View.INVISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1050_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1050_tanhua_big);
            }


        } else if (v < 1150) {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
                numberCount = 39;
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
                numberCount = 38;
            }
            iv_4.setVisibility(View.INVISIBLE);

        } else if (v < 1200) {
            numberCount = 40;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1150_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1150_bangyan_big);
            }

        } else if (v < 1250) {
            numberCount = 41;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1200_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1200_bangyan_big);
            }

        } else if (v < 1300) {
            numberCount = 42;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1250_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1250_bangyan_big);
            }

        } else if (v < 1350) {
            numberCount = 43;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1300_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1300_bangyan_big);
            }

        } else if (v < 1400) {
            numberCount = 44;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1350_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1350_bangyan_big);
            }

        } else if (v < 1450) {
            numberCount = 45;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1400_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1400_bangyan_big);
            }

        } else if (v < 1500) {
            numberCount = 46;
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum200 >= 5) {
                iv_4.setImageResource(R.drawable.pb1450_bangyan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1450_bangyan_big);
            }
        } else if (v < Integer.MAX_VALUE) {
            iv_1.setVisibility(View.VISIBLE);
            iv_1.setImageResource(R.drawable.pb200);
            iv_2.setImageResource(R.drawable.pb500_jinshi);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            if (sum200 >= 3) {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big_highlight);
            } else {
                iv_3.setImageResource(R.drawable.pb1100_tanhua_big);
            }
            iv_4.setVisibility(View.VISIBLE);
            if (sum300 >= 5) {
                iv_4.setImageResource(R.drawable.pb1500_zhuanyuan_big_highlight);
            } else {
                iv_4.setImageResource(R.drawable.pb1500_bangyan_big);
            }
        } else {
            numberCount = 0;
        }
        // Runs on every refresh, so the avatar is rebuilt and the page scrolls again each time
        // data arrives.
        initAvater(numberCount,v);
    }


}
