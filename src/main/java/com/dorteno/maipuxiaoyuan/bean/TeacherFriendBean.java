/*
 * Holds a user's teacher friends as a list of entries with a friend name, a user name, an avatar
 * and a remark. The outer class is a plain wrapper. Only TearchersBean is Serializable, because
 * single entries travel between screens on their own.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Teacher friends (friend/getTearchfriends.action, cached in allsTeacher.txt). The list key is
 * spelled "tearchers".
 */
public class TeacherFriendBean {

    /**
     * Renaming this field changes the key it is matched to, so the spelling has to stay as it is.
     */
    private List<TearchersBean> tearchers;

    public List<TearchersBean> getTearchers() {
        return tearchers;
    }

    public void setTearchers(List<TearchersBean> tearchers) {
        this.tearchers = tearchers;
    }

    /**
     * One teacher. Serializable, because the detail screen receives it as "message".
     */
    public static class TearchersBean implements Serializable {

        /**
         * friendName and userName are separate values; nothing here derives one from the other.
         */
        private String friendName;
        private String userName;
        private String avatar;
        private String remark;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
