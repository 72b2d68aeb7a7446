/*
 * Base fragment that shows a shared state panel, an image above a text, when loading fails or the
 * network errors. A subclass passes its root view to initStateView, which finds the panel views by
 * id, and then calls setErrorState, dataInitError or connectError. Each of those fills and shows
 * the panel only while it is GONE. After connectError, tapping the panel calls onReloadData, which
 * subclasses override, and hides the panel again.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.interfaces.IInitData;

public class BaseFragment extends Fragment implements IInitData {

    /**
     * These stay null until initStateView runs, and the show methods use them without a check.
     */
    public LinearLayout mDataStateIld;
    public ImageView mDataStateIv;
    public TextView mDataStateTv;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initStateView(View view){
        mDataStateIld = (LinearLayout) view.findViewById(R.id.dataStateIld);
        mDataStateIv = (ImageView) view.findViewById(R.id.dataStateIv);
        mDataStateTv = (TextView) view.findViewById(R.id.dataStateTv);
    }

    /**
     *  加载视图
     * @param pic
     * @param msgDetail
     */
    public void setErrorState(int pic, String msgDetail) {
        // A panel that is VISIBLE or INVISIBLE is left as it is, so the first state shown stays
        // until something sets the panel back to GONE.
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(pic);
            mDataStateTv.setText(msgDetail);
        }
    }

    public void dataInitError() {
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(R.drawable.load_failure_bg);
            mDataStateTv.setText("数据加载失败");
        }
    }

    /**
     * 链接超时
     */
    public void connectError() {
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(R.drawable.busy_system_bg);
            mDataStateTv.setText("网络不给力，点击屏幕重试");
            // The panel becomes tappable here, and the listener stays attached after the panel is
            // hidden.
            mDataStateIld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reload starts first, then the panel is hidden so the new content can show.
                    onReloadData();
                    mDataStateIld.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onReloadData() {

    }

}
