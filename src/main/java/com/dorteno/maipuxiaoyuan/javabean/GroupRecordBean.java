package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Reply of evalua/getHonorStatistics. No caller reads more than status and msg.
 */
public class GroupRecordBean extends BaseNewBean {
}
