package com.dorteno.maipuxiaoyuan.bean;

/**
 * One cell of the timetable grid; the grid adapter returns no item, so it has no fields.
 */
public class Schedule {
}
