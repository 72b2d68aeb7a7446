package com.dorteno.maipuxiaoyuan.bean;

/**
 * A phone-book entry of the family-number screen; the screen only keeps an (unused) list of them.
 */
public class TelphoneBean {
}
