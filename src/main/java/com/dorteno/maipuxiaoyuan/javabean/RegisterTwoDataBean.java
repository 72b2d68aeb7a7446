package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Reply of parent/bindStudent. Callers read only status and msg.
 */
public class RegisterTwoDataBean extends BaseNewBean {
}
