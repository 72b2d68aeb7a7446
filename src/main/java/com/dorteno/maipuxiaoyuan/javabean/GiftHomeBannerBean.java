package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Reply of gift/home/banner. No caller reads more than status and msg.
 */
public class GiftHomeBannerBean extends BaseNewBean {
}
