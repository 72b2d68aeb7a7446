/*
 * Shows the 麦粒 record screen: a ViewPager with two MailiRecordFragment lists (types "0" and "1")
 * and the static earning guide, plus three tab labels. Tabs and pager stay in step both ways.
 * Tapping a tab marks it and moves the pager. Swiping makes MyPagerChangeListener mark the
 * matching tab. setSelectedStatus shows the current tab by enlarging it.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 麦粒记录页面
 */

public class MailiRecordActivity extends BaseActivity {
    @BindView(R.id.mailiRecord_getRecordTv)
    TextView mGetRecordTv;
    @BindView(R.id.mailiRecord_exchangeRecordTv)
    TextView mExchangeRecordTv;
    @BindView(R.id.mailiRecord_howGetMailiTv)
    TextView mHowGetMailiTv;
    @BindView(R.id.mailiRecord_ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private List<Fragment> mList;
    private Fragment mFragment1, mFragment2, mFragment3;
    private TabFragmentPagerAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maili_record);
        // Binding must come before initView, which reads the bound pager, title and tab views.
        ButterKnife.bind(this);

        initView();
    }



    private void initView() {
        mTvTitle.setText("麦粒记录");
        mList = new ArrayList<>();
        mFragment1 = new MailiRecordFragment();//领取麦粒记录
        Bundle bundle = new Bundle();
        // MailiRecordFragment reads the "type" argument, sends it as a request parameter and hides
        // its message bar when the value is "1".
        bundle.putString("type", "0");
        mFragment1.setArguments(bundle);
        mList.add(mFragment1);
        mFragment2 = new MailiRecordFragment();//兑换麦粒记录
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        mFragment2.setArguments(bundle1);
        mList.add(mFragment2);
        mFragment3 = new HowEarnMailiFragment();//如何获得麦粒
        mList.add(mFragment3);

        // A page's index is its position in mList: 0 received, 1 exchanged, 2 how to earn. Both
        // switch statements below use these indexes, so reordering mList means updating them too.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // The page listener is attached only afterwards, so the first tab has to be marked by
        // hand.
        setSelectedStatus(mGetRecordTv);
        mViewPager.addOnPageChangeListener(new MyPagerChangeListener());
    }


    /**
     * The back icon shares this handler with the three tabs. The switch on the view id separates
     * them.
     */
    @OnClick({R.id.mailiRecord_getRecordTv, R.id.mailiRecord_exchangeRecordTv, R.id.mailiRecord_howGetMailiTv, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mailiRecord_getRecordTv:
                setSelectedStatus(mGetRecordTv);
                // The tab is marked at once, before the smooth scroll ends. The page change that
                // follows calls setSelectedStatus again with the same view, which changes nothing.
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.mailiRecord_exchangeRecordTv:
                setSelectedStatus(mExchangeRecordTv);
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.mailiRecord_howGetMailiTv:
                setSelectedStatus(mHowGetMailiTv);
                mViewPager.setCurrentItem(2, true);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions outside 0 to 2 match no case and leave the current tab marking unchanged.
            switch (position) {
                case 0:
                    setSelectedStatus(mGetRecordTv);
                    break;
                case 1:
                    setSelectedStatus(mExchangeRecordTv);
                    break;
                case 2:
                    setSelectedStatus(mHowGetMailiTv);
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Returns the fragments already built in initView instead of creating them in getItem. The
     * count follows the size of the shared list.
     */
    class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mlist;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mlist = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }
    }

    /**
     * Resets all three tabs to normal size, then enlarges the chosen one. For example, selecting
     * the exchange tab leaves scales of 1, 1.2 and 1.
     */
    private void setSelectedStatus(TextView textView) {
        mGetRecordTv.setScaleX(1);
        mGetRecordTv.setScaleY(1);
        mExchangeRecordTv.setScaleX(1);
        mExchangeRecordTv.setScaleY(1);
        mHowGetMailiTv.setScaleX(1);
        mHowGetMailiTv.setScaleY(1);

        textView.setScaleX(1.2f);
        textView.setScaleY(1.2f);
    }
}
