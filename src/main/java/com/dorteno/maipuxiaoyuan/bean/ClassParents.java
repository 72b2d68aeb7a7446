/*
 * Carries one parent contact of the class as plain data filled through setters, with no logic of
 * its own and no equals or hashCode. Two objects for the same parent and child therefore compare
 * unequal unless a caller compares the ids itself.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;

/**
 * A parent of the class as a chat contact. Serializable, because picked parents go back in an
 * Intent extra and the detail screen receives one as "message". One parent appears once per
 * child, so friendUid and studentId together name an entry.
 */
public class ClassParents implements Serializable {

    /**
     * A long, so ids beyond the int range are kept; it stays 0 when never set.
     */
    private long friendUid;
    /**
     * Also 0 when never set, in which case two rows of the same parent can no longer be told apart
     * by this pair.
     */
    private long studentId;
    /**
     * A String, while studentId is a long; nothing here ties the two together.
     */
    private String sid;
    private String userName;
    private String friendName;
    private String avatar;
    private String studentName;
    private String relaName;
    private String accessName;
    private String className;
    private String areaName;

    public long getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getRelaName() {
        return relaName;
    }

    public void setRelaName(String relaName) {
        this.relaName = relaName;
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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
