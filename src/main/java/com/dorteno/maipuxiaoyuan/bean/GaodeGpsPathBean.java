package com.dorteno.maipuxiaoyuan.bean;

/**
 * 高德 一个gps拼接发送
 */

public class GaodeGpsPathBean {

    /**
     * track : [{"loc":"东经1383.672枨北纬517371","type":0,"gpst":1549719612000,"spd":60,"agl":90.08}]
     */
    public String track;

}
