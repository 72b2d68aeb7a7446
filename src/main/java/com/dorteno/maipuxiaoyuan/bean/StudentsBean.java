package com.dorteno.maipuxiaoyuan.bean;

/**
 * A student of the parent account; the student card screen only keeps an (unused) field of it.
 */
public class StudentsBean {
}
