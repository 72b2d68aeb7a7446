/*
 * Describes one address-book row with ids, names, avatar, remark and the letter it is grouped
 * under. Like FriendsBean it carries id, uid, userName, avatar and remark, but it keeps sid as a
 * String and adds sortLetters; because it is Serializable, the whole row can be passed to the
 * detail screen.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;

/**
 * A parent friend in the address book list, sorted by sortLetters (the first pinyin letter of
 * name, or "#"). Serializable, because the detail screen receives it as "message".
 */
public class SortModel implements Serializable {

    private int id;
    private int uid;
    private String sid;
    private String name;
    private String userName;
    private String avatar;
    private String remark;
    /**
     * Rows sharing a value fall into one group, so it has to be filled in before the list is
     * sorted; it is null until set.
     */
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
