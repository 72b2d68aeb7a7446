/*
 * Binds message beans to edit-style rows showing title and text. Each row has a check box that is
 * visible only while the public flage field is true. Check state lives on each bean's isCheck
 * field. Both flage and isCheck are read when a row is bound, so a change to either shows only
 * after the list redraws.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.MessageSystemBean;

import java.util.List;

/**
 * 校园通知列表 (旧接口): 标题、内容；编辑状态 (flage) 下每行有勾选框，勾选记在 isCheck 上
 */
public class AdressDetailsAdapter extends BaseAdapter {
    /** 编辑状态：显示勾选框 */
    public boolean flage = false;
    private Context mContext;
    /**
     * Held by reference and never copied, so every call reads the caller's current list and later
     * edits to it show on the next redraw.
     */
    private List<MessageSystemBean.MessagesBean> mList;

    public AdressDetailsAdapter(Context context, List<MessageSystemBean.MessagesBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MessageSystemBean.MessagesBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is nothing to recycle. The green dot is hidden
            // here once, and a recycled row keeps that state because only this adapter fills it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_adress_edit_item, parent, false);
            // 旧接口没有已读状态
            convertView.findViewById(R.id.iv_grren_poin).setVisibility(View.GONE);
        }
        final MessageSystemBean.MessagesBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.text_desc)).setText(item.getMsg());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
        // The old listener is cleared before setChecked. Otherwise, restoring a recycled row's
        // state would fire the previous row's listener and write this value onto another bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck);
        checkBox.setVisibility(flage ? View.VISIBLE : View.GONE);
        // A fresh listener is made on each bind and captures this row's bean, so a tap updates
        // exactly the item shown.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isCheck = isChecked;
            }
        });
        return convertView;
    }
}
