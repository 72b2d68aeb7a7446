/*
 * Passes a MoralBean list to the shared honour adapter; MoralBean must extend AllBean for this to
 * compile, and rows bind identically.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

/**
 * 评星解读里德育一类的荣誉列表
 */
public class Pingjia_meideAdapter extends PingjiaAdapter {
    public Pingjia_meideAdapter(Context context, List<ZhongpingHonorsBean.HonorsBean.MoralBean> list) {
        super(context, list);
    }
}
