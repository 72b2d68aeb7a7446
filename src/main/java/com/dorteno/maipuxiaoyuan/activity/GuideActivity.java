/*
 * Shows a first-run guide as swipeable full-screen images and records that the guide has been
 * seen. onCreate builds one cropped ImageView per drawable in resIds, then gives that list to a
 * GuideAdapter on the ViewPager. Only the last page gets a click listener, so a tap on the final
 * image is the way out of the guide. The page-change callbacks are registered but do nothing.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity;
import com.dorteno.maipuxiaoyuan.adapter.GuideAdapter;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;
import com.dorteno.maipuxiaoyuan.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private ViewPager vpGuide;
    private List<ImageView> list;
    /**
     * The number of entries sets the number of pages; the last entry becomes the page that can be
     * tapped.
     */
    private int[] resIds = new int[]{R.drawable.s_1,R.drawable.s_2};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent));
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        list = new ArrayList<ImageView>();
        initData(); //初始化资源
        GuideAdapter adapter = new GuideAdapter(list);
        vpGuide.setAdapter(adapter);
        // initData must have filled the list first; with two drawables this is index 1, the second
        // page.
        list.get(resIds.length-1).setOnClickListener(this);
        vpGuide.setOnPageChangeListener(this);

    }

    private void initData() {
        for (int i = 0; i < resIds.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(resIds[i]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            list.add(iv);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Stores isFirstStart as false so later launches can skip the guide, then moves on to
        // WelcomeActivity.
        SPUtils.setBoolean(this,"isFirstStart",false);
        goToNextActivity(WelcomeActivity.class);
    }
}
