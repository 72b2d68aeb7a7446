/*
 * Sends a CultureBean list to the shared honour adapter; CultureBean must be an AllBean subtype,
 * and rows render as elsewhere.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

/**
 * 评星解读里文娱一类的荣誉列表
 */
public class Pingjia_wenyuAdapter extends PingjiaAdapter {
    public Pingjia_wenyuAdapter(Context context, List<ZhongpingHonorsBean.HonorsBean.CultureBean> list) {
        super(context, list);
    }
}
