package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of account/saveapp. No caller reads more than status and msg.
 */
public class SaveAppInfoBean extends BaseNewBean {
}
