/*
 * Shows a full-screen gallery of image addresses from the "list" extra, starting at "pos", with an
 * index label such as 2/5. The pager creates one ImageView per page, loads it with Glide, and
 * removes it when the pager discards that page. Tapping any image closes the screen.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;

import java.util.ArrayList;

/**
 * 全屏看大图: extra "list" 为图片地址, "pos" 为先显示的一张; 左右滑动翻页, 点图片关闭
 */
public class FullScreenImageActivity extends BaseActivity {
    private ArrayList<String> list;
    private TextView tv_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        list = getIntent().getStringArrayListExtra("list");
        // A missing list becomes empty, which gives zero pages and a label of 1/0 for pos 0.
        if (list == null) {
            list = new ArrayList<>();
        }
        int pos = getIntent().getIntExtra("pos", 0);
        tv_index = (TextView) findViewById(R.id.tv_index);
        ViewPager view_pager = (ViewPager) findViewById(R.id.view_pager);
        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView, so comparing identities matches a page to its
                // view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(FullScreenImageActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                Glide.with(FullScreenImageActivity.this).load(list.get(position)).into(iv);
                // The view has to be added to the container here; the pager only keeps track of
                // the returned object.
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        view_pager.setCurrentItem(pos);
        // For pos 0 the current item does not change, so no page-selected callback fires. The
        // label is therefore set directly as well.
        showIndex(pos);
    }

    private void showIndex(int position) {
        // Converts the 0-based position to 1-based; position 2 of 5 shows 3/5.
        tv_index.setText((position + 1) + "/" + list.size());
    }
}
