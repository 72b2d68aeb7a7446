/*
 * Holds the result of a parent search as a list of hits, each carrying the found parent's uid,
 * name, avatar and school placement as plain fields. A chosen hit can be handed on whole as a
 * serialized extra. No method here ranks, deduplicates or checks the hits.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parents found by a friend search, under "friends".
 */
public class AddSearchFriendBean {

    /**
     * This is null when the reply lacks friends. getFriends returns the stored list itself, not a
     * copy.
     */
    private List<FriendsBean> friends;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    /**
     * One search hit. Serializable, because the detail screen receives it as an Intent extra.
     */
    public static class FriendsBean implements Serializable {

        /**
         * Unlike the friend-request entry, a hit has no id, state, uid or sid, so friendUid is the
         * only identifier it carries. It reads as 0 if absent.
         */
        private int friendUid;
        private int type;
        private String remark;
        private String friendName;
        private String avatar;
        private String areaName;
        private String accessName;
        private String className;

        public int getFriendUid() {
            return friendUid;
        }

        public void setFriendUid(int friendUid) {
            this.friendUid = friendUid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
