package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of version/query. No caller reads more than status and msg.
 */
public class UpdateVersionBean extends BaseNewBean {
}
