/*
 * Maps the friend entries the server returns into one wrapper that holds the list, plus a nested
 * entry type made of ints and Strings. Each entry keeps both its own id and the other parent's
 * friendUid, because which of the two a follow-up call needs depends on state. An entry can be
 * handed on whole as a serialized extra. The wrapper adds nothing beyond the list, and no method
 * filters, sorts or checks the entries.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Friend requests and suggested friends of a parent (friend/getSecfriends.action, under
 * "friends").
 */
public class AddFriendBean {

    /**
     * This is null when the reply has no friends key. getFriends returns this same list rather
     * than a copy, so changes a caller makes to it show in the bean.
     */
    private List<FriendsBean> friends;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    /**
     * One entry. state: 0 a request to accept (by id), 1 already a friend, 2 can be invited (by
     * friendUid). Serializable, because the detail screen receives it as an Intent extra.
     */
    public static class FriendsBean implements Serializable {

        /**
         * The int fields default to 0, so an entry whose JSON lacks id, friendUid or state reads
         * as 0. For state, 0 falls into the request-to-accept case.
         */
        private int id;
        private int friendUid;
        private int state;
        /**
         * type, uid and sid are carried through unchanged, and no method here reads or combines
         * them.
         */
        private int type;
        private int uid;
        private int sid;
        /**
         * Each String field is null when its key is absent, so any code that shows these fields
         * must allow for null.
         */
        private String remark;
        private String friendName;
        private String userName;
        private String avatar;
        private String areaName;
        private String accessName;
        private String className;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFriendUid() {
            return friendUid;
        }

        public void setFriendUid(int friendUid) {
            this.friendUid = friendUid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFriendName() {
            return friendName;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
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

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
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
}
