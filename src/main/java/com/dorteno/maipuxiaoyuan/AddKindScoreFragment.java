/*
 * Shows one category of honours in a list, taken from the first bean in the list handed to the
 * constructor. When the view is created, id chooses the category and its adapter, and tapping any
 * row opens the add-score screen. With a null list the fragment shows an empty list with no click
 * handling.
 */
package com.dorteno.maipuxiaoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorteno.maipuxiaoyuan.adapter.PingjiaAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_meideAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_qinlaoAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_tijianAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_wenyuAdapter;
import com.dorteno.maipuxiaoyuan.adapter.Pingjia_zhihuiAdapter;
import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

public class AddKindScoreFragment extends Fragment {

    private View view;
    List<ZhongpingHonorsBean> list;
    private PingjiaAdapter pingjiaAdapter;
    private Pingjia_meideAdapter pingjia_meideAdapter;
    private Pingjia_zhihuiAdapter pingjia_zhihuiAdapter;
    private Pingjia_tijianAdapter pingjia_tijianAdapter;
    private Pingjia_wenyuAdapter pingjia_wenyuAdapter;
    private Pingjia_qinlaoAdapter pingjia_qinlaoAdapter;
    int id;
    private ListView pingjia_listView;


    /**
     * When the system recreates a fragment it uses this constructor, so list stays null and
     * onCreateView returns the empty view.
     */
    public AddKindScoreFragment() {
    }

    /**
     * list is read only at index 0, so when it is not null it must hold at least one bean; id
     * picks the category below.
     */
    public AddKindScoreFragment(List<ZhongpingHonorsBean> list, int id) {
        this.list = list;
        this.id = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhongping_honors, null);
        pingjia_listView = (ListView) view.findViewById(R.id.pingjia_listView);
        if(list==null){
            return view;
        }
        // id mapping: 5 shows all honours, 0 moral, 1 intel, 2 physic, 3 culture and 4 labour. Any
        // other id leaves the list view without an adapter, though the click listener is still
        // set.
        if(id==5){
            pingjiaAdapter=new PingjiaAdapter(getContext(),list.get(0).getHonors().getAll());
            pingjia_listView.setAdapter(pingjiaAdapter);
        }else if(id==0){
            pingjia_meideAdapter=new Pingjia_meideAdapter(getContext(),list.get(0).getHonors().getMoral());
            pingjia_listView.setAdapter(pingjia_meideAdapter);
        }else if(id==1){
            pingjia_zhihuiAdapter=new Pingjia_zhihuiAdapter(getContext(),list.get(0).getHonors().getIntel());
            pingjia_listView.setAdapter(pingjia_zhihuiAdapter);
        }else if(id==2){
            pingjia_tijianAdapter=new Pingjia_tijianAdapter(getContext(),list.get(0).getHonors().getPhysic());
            pingjia_listView.setAdapter(pingjia_tijianAdapter);
        }else if(id==3){
            pingjia_wenyuAdapter=new Pingjia_wenyuAdapter(getContext(),list.get(0).getHonors().getCulture());
            pingjia_listView.setAdapter(pingjia_wenyuAdapter);
        }else if(id==4){
            pingjia_qinlaoAdapter=new Pingjia_qinlaoAdapter(getContext(),list.get(0).getHonors().getLabour());
            pingjia_listView.setAdapter(pingjia_qinlaoAdapter);
        }
        // The tapped position is not passed on; every row opens AddScoreActivity with an empty
        // intent.
        pingjia_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(), AddScoreActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }
}
