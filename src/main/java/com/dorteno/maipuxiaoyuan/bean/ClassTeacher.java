/*
 * Carries one teacher contact of the class as plain data set through its setters. Unlike
 * ClassParents it has no student fields. There is no equals or hashCode, so entries compare by
 * identity.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;

/**
 * A teacher of the class as a chat contact. Serializable, because picked teachers go back in an
 * Intent extra and the detail screen receives one as "message". userName is the phone number.
 */
public class ClassTeacher implements Serializable {

    /**
     * A long, matching ClassParents.friendUid, so both kinds of contact carry ids of the same
     * type.
     */
    private long friendUid;
    /**
     * Being the phone number, it is a String, so leading zeros and any formatting are kept.
     */
    private String userName;
    private String friendName;
    private String avatar;
    private String remark;
    private String accessName;
    private String className;

    public long getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccessName() {
        return accessName;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
