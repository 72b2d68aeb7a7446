package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of circle/getNoRead. No caller reads more than status and msg.
 */
public class CircleIsNoReadBean extends BaseNewBean {
}
