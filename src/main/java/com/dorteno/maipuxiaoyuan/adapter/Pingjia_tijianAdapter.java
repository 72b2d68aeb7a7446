/*
 * Gives the shared honour adapter a PhysicBean list; PhysicBean has to extend AllBean, and each
 * row is bound the same way.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

/**
 * 评星解读里体育一类的荣誉列表
 */
public class Pingjia_tijianAdapter extends PingjiaAdapter {
    public Pingjia_tijianAdapter(Context context, List<ZhongpingHonorsBean.HonorsBean.PhysicBean> list) {
        super(context, list);
    }
}
