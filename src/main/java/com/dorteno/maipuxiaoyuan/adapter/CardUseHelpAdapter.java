/*
 * Reuses the help-article row adapter unchanged, so card-help titles render exactly like app-help
 * titles from the same bean type.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.HelpActivtyBean;

import java.util.List;

/**
 * 帮助与反馈里"学生证使用帮助"一栏的文章列表 (标题)，与 APP使用帮助 的列表相同
 */
public class CardUseHelpAdapter extends AppUseHelpAdapter {
    public CardUseHelpAdapter(Context context, List<HelpActivtyBean.NewsBean.ArrayBean> list) {
        super(context, list);
    }
}
