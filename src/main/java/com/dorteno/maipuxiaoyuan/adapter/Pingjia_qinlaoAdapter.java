/*
 * Hands a LabourBean list to the shared honour adapter, which needs LabourBean to extend AllBean;
 * row binding is unchanged.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

/**
 * 评星解读里劳动一类的荣誉列表
 */
public class Pingjia_qinlaoAdapter extends PingjiaAdapter {
    public Pingjia_qinlaoAdapter(Context context, List<ZhongpingHonorsBean.HonorsBean.LabourBean> list) {
        super(context, list);
    }
}
