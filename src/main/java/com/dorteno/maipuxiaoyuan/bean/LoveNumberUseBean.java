/*
 * Holds one family-number entry: an id, the owner's sid, a contact name and mobile, and famNum,
 * all set through plain setters with no checks.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * One family number as the list of the family-number screen holds it (copied from the server
 * beans).
 */
public class LoveNumberUseBean {

    /**
     * famNum and the other int fields read 0 when never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int famNum;
    private int id;
    private String mobile;
    private String name;
    private int sid;

    public int getFamNum() {
        return famNum;
    }

    public void setFamNum(int famNum) {
        this.famNum = famNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
