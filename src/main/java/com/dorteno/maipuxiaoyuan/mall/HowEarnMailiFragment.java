/*
 * Inflates a fixed layout explaining how to earn 麦粒 and serves as the third, non-list tab of the
 * record pager. attachToRoot is false so that the pager adds the returned view itself.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorteno.maipuxiaoyuan.R;

public class HowEarnMailiFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_earn_maili_layout, container, false);
        return mView;
    }
}
