/*
 * Class notices reuse the homework-notice adapter unchanged, so row layout, data type and
 * behaviour all come from BooksMsgAdapter.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.MsgListBean;

import java.util.List;

/**
 * 班级通知列表：与作业通知相同的行 (班级、时间、标题、内容、图片、语音、确认已读)
 */
public class ClassMsgAdapter extends BooksMsgAdapter {

    public ClassMsgAdapter(Context context, List<MsgListBean.DataBean.ListDataBean> list) {
        super(context, list);
    }
}
