package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Reply of share/queryParent. No caller reads more than status and msg.
 */
public class ClassCircleBean extends BaseNewBean {
}
