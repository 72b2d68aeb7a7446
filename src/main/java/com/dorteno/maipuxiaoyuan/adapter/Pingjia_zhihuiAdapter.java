/*
 * Wraps an IntelBean list in the shared honour adapter; IntelBean must extend AllBean, so binding
 * matches every other category.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.ZhongpingHonorsBean;

import java.util.List;

/**
 * 评星解读里智育一类的荣誉列表
 */
public class Pingjia_zhihuiAdapter extends PingjiaAdapter {
    public Pingjia_zhihuiAdapter(Context context, List<ZhongpingHonorsBean.HonorsBean.IntelBean> list) {
        super(context, list);
    }
}
