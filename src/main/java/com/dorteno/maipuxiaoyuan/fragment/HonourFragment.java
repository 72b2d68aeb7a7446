/*
 * Draws five integer scores on a SpiderWebChart and, below it, manages a row of six tab TextViews.
 * Each tab swaps an AddKindScoreFragment into R.id.fl through the child fragment manager. The
 * scores and the list arrive through the constructor. onCreateView draws the chart first, then
 * wires the tabs and shows the id 5 category by default. Tapping a chart point opens PopuActivity
 * with the point index as the string extra "location". Tapping a tab recolors the row so that only
 * the chosen tab is highlighted, and it replaces the child with one built for that tab's id.
 */
package com.dorteno.maipuxiaoyuan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.PopuActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.TitleValueEntity;
import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;
import com.dorteno.maipuxiaoyuan.custom.SpiderWebChart;

import java.util.ArrayList;
import java.util.List;

public class HonourFragment extends Fragment implements View.OnClickListener {

    private View view;
    private SpiderWebChart spiderwebchart;
    private TextView zonghe_tv,zhihui_tv,qinlao_tv,tijian_tv,meide_tv,wenyu_tv;

    /**
     * 蜘蛛网状图的数据
     */
    int moral;
    int intel;
    int physic;
    int cultrue;
    int labour;

    /**
     * Passed unchanged to every AddKindScoreFragment child; this fragment never reads it itself.
     */
    List<ZhongpingHonorsBean> list;

    public HonourFragment() {
    }

    /**
     * The values are only stored; the chart reads them once in initSpiderWebChart, so changing the
     * fields later does not redraw it.
     */
    public HonourFragment(int moral, int intel, int physic, int culture, int labour, List<ZhongpingHonorsBean> list) {
        this.moral = moral;
        this.intel = intel;
        this.physic = physic;
        this.cultrue = culture;
        this.labour = labour;
        this.list = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_honour, null);

        // Both helpers look up widgets in view, so they must run after the inflate above.
        initSpiderWebChart();
        initView();

        return view;
    }

    int moral_use;
    int intel_use;
    int physic_use;
    int cultrue_use;
    int labour_use;

    private void initView() {

        zonghe_tv = (TextView) view.findViewById(R.id.zonghe_tv);
        zhihui_tv = (TextView) view.findViewById(R.id.zhihui_tv);
        qinlao_tv = (TextView) view.findViewById(R.id.qinlao_tv);
        tijian_tv = (TextView) view.findViewById(R.id.tijian_tv);
        meide_tv = (TextView) view.findViewById(R.id.meide_tv);
        wenyu_tv = (TextView) view.findViewById(R.id.wenyu_tv);

        zonghe_tv.setOnClickListener(this);
        zhihui_tv.setOnClickListener(this);
        meide_tv.setOnClickListener(this);
        tijian_tv.setOnClickListener(this);
        wenyu_tv.setOnClickListener(this);
        qinlao_tv.setOnClickListener(this);

        // The default child uses id 5, the same as the zonghe_tv case in onClick. No text color is
        // set here, so the tabs keep their inflated colors until the first click. Every call to
        // onCreateView replaces the child with a fresh instance.
        getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list, 5)).commit();

    }


    private void initSpiderWebChart() {
        spiderwebchart = (SpiderWebChart) view.findViewById(R.id.spiderwebchart);
        // Entries go in the order moral, labour, cultrue, physic, intel. This differs from the tab
        // ids used for AddKindScoreFragment (0 moral, 1 intel, 2 physic, 3 culture, 4 labour), so
        // a chart index cannot be reused as a tab id.
        List<TitleValueEntity> data = new ArrayList<>();
        data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), moral));
        data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), labour));
        data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), cultrue));
        data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), physic));
        data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), intel));
        spiderwebchart.setData(data);
        spiderwebchart.setLatitudeNum(3);
        spiderwebchart.setOnItemSelectListener(new SpiderWebChart.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // One intent is built per selection. A position outside 0 to 4 matches no case, so
                // nothing is started.
                Intent intent = new Intent(getActivity(),PopuActivity.class);
                // Each case sends the position as its decimal string, so position 2 becomes
                // "location" = "2".
                switch (position) {
                    case 0:
                        intent.putExtra("location", "0");
                        startActivity(intent);

                        break;
                    case 1:
                        intent.putExtra("location", "1");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("location", "2");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("location", "3");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("location", "4");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Each case colors its own tab #8fc320 and the other five #000000, then shows that tab's
     * category. The mapping is zonghe 5, meide 0, zhihui 1, tijian 2, wenyu 3, qinlao 4. Ids not
     * listed fall through untouched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zonghe_tv:
                zonghe_tv.setTextColor(Color.parseColor("#8fc320"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                // replace removes the previous child, so its scroll position and any request it
                // started are left behind. commit runs the transaction later on the main thread,
                // not immediately.
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list,5)).commit();
                break;
            case R.id.meide_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#8fc320"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list,0)).commit();
                break;
            case R.id.zhihui_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#8fc320"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list,1)).commit();
                break;
            case R.id.tijian_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#8fc320"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list,2)).commit();
                break;
            case R.id.wenyu_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#8fc320"));
                qinlao_tv.setTextColor(Color.parseColor("#000000"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list,3)).commit();
                break;
            case R.id.qinlao_tv:
                zonghe_tv.setTextColor(Color.parseColor("#000000"));
                meide_tv.setTextColor(Color.parseColor("#000000"));
                zhihui_tv.setTextColor(Color.parseColor("#000000"));
                tijian_tv.setTextColor(Color.parseColor("#000000"));
                wenyu_tv.setTextColor(Color.parseColor("#000000"));
                qinlao_tv.setTextColor(Color.parseColor("#8fc320"));
                getChildFragmentManager().beginTransaction().replace(R.id.fl, new AddKindScoreFragment(list,4)).commit();
                break;
        }
    }
}
