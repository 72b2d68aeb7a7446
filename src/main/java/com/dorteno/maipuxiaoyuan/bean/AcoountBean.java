/*
 * Carries the logged-in parent's account as six String properties that a JSON mapper fills through
 * the setters and the app reads through the getters. No accessor checks or changes a value: each
 * getter returns what its setter last stored, or null if nothing was stored. The token rides in
 * the same object, so whatever saves or restores the bean saves or restores the token with it.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * The logged-in parent account: "data.parent" of parent/login, plus the token sent beside it.
 * Kept in preferences as fastjson under "userbean" and restored from there.
 */
public class AcoountBean {

    /**
     * mId : 1
     * account : 13800000000
     * userName : 张三
     * mobile : 13800000000
     * hxAccount : p13800000000
     * token : abc
     */

    private String mId;
    private String account;
    private String userName;
    private String mobile;
    private String hxAccount;
    /**
     * Not part of "parent"; set from "data.token" after login.
     */
    private String token;

    /**
     * These accessors follow the field name mId exactly, so keep getmId and setmId paired if
     * either is renamed.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
