package com.dorteno.maipuxiaoyuan.bean;

/**
 * Registration data of the legacy registration screen; the screen only creates one.
 */
public class LogonBean {
}
