package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of account/qiniuToken. No caller reads more than status and msg.
 */
public class QiNiuTokenBean extends BaseNewBean {
}
