/*
 * Holds the two envelope fields that every reply subclass inherits, so callers can test status
 * before reading a subclass's data.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Common envelope of every Retrofit reply. status is "ok" on success; msg carries the text to show
 * when it is not.
 */
public class BaseNewBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
