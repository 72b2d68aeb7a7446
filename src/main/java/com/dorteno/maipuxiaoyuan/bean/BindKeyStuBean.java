package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of account/setHeadImg. No caller reads more than status and msg.
 */
public class BindKeyStuBean extends BaseNewBean {
}
