package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of user_guide/serviceTerm. No caller reads more than status and msg.
 */
public class SeriveTermBean extends BaseNewBean {
}
