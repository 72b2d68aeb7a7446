package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of parent/attend. No caller reads more than status and msg.
 */
public class AttenDanceBean extends BaseNewBean {
}
